package kong.ting.kongting.talk.view.chat.profile.edit.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.view.chat.profile.edit.data.ProfilePhotoItem;

/**
 * One photo slot of the profile edit screens. It shows the slot's picked photo, its server photo
 * or the default icon, and remembers whether the user deleted it.
 */
public class ProfileEditPhotoView extends FrameLayout {

    private ImageView ivPhoto;

    /**
     * May be null until an item is set. updateImage creates one when it is needed.
     */
    private ProfilePhotoItem mItem;

    /**
     * This is kept apart from the item, so the server urls stay while the slot shows the default
     * icon.
     */
    private boolean isDeleted = false;

    public ProfileEditPhotoView(Context context) {
        super(context);
        init(context);
    }

    public ProfileEditPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfileEditPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors inflate the same layout into this FrameLayout.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_profile_edit_photo, this, true);
        ivPhoto = findViewById(R.id.iv_edit_photo);
    }

    /**
     * This does not redraw; call updateView after setting the item.
     */
    public void setProfilePhotoItem(ProfilePhotoItem item) {
        this.mItem = item;
    }

    public ProfilePhotoItem getProfilePhotoItem() {
        return mItem;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * A newly picked photo replaces the slot and cancels an earlier delete.
     */
    public void updateImage(Uri uri) {
        // A slot with no item gets an empty one to hold the picked Uri.
        if (mItem == null) {
            mItem = new ProfilePhotoItem();
        }
        mItem.setLocalUri(uri);
        isDeleted = false;
        updateView();
    }

    /**
     * Marks the slot deleted; the upload then sends its delete flag instead of a photo.
     */
    public void deleteImage() {
        // With no item, only the deleted flag changes.
        if (mItem != null) {
            mItem.setLocalUri(null);
        }
        isDeleted = true;
        updateView();
    }

    /**
     * 사진 표시: 새로 고른 사진 > 서버 사진 > 기본 아이콘
     */
    public void updateView() {
        Picasso picasso = Picasso.get();
        // A deleted slot shows the default icon even though its server urls are still in the item.
        if (mItem == null || isDeleted) {
            picasso.load(R.drawable.ico_profile_default).fit().centerCrop().into(ivPhoto);
        } else if (mItem.getLocalUri() != null) {
            picasso.load(mItem.getLocalUri()).fit().centerCrop().into(ivPhoto);
        } else if (!TextUtils.isEmpty(mItem.getSmallImg())) {
            picasso.load(mItem.getSmallImg()).fit().centerCrop().into(ivPhoto);
        } else {
            picasso.load(R.drawable.ico_profile_default).fit().centerCrop().into(ivPhoto);
        }
    }

    /**
     * The whole slot is the click target.
     */
    public void setClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
