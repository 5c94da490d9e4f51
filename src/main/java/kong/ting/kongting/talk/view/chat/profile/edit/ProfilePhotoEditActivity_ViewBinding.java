/*
 * ButterKnife view binding for ProfilePhotoEditActivity: the constructor looks up each bound id
 * under a root view and assigns the cast view into the matching activity field, and unbind clears
 * those fields. ButterKnife.bind in the activity's onCreate creates it, so the fields are usable
 * only after that call.
 */
package kong.ting.kongting.talk.view.chat.profile.edit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.view.chat.profile.edit.ui.ProfileEditPhotoView;

public class ProfilePhotoEditActivity_ViewBinding implements Unbinder {
    private ProfilePhotoEditActivity target;

    /**
     * Uses the window's decor view as the lookup root, so ids from the layout set by
     * setContentView are found.
     */
    public ProfilePhotoEditActivity_ViewBinding(ProfilePhotoEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfilePhotoEditActivity_ViewBinding(ProfilePhotoEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type;
        // the quoted field name appears in that error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
        target.pv1 = Utils.findRequiredViewAsType(source, R.id.pv_1, "field 'pv1'", ProfileEditPhotoView.class);
        target.pv2 = Utils.findRequiredViewAsType(source, R.id.pv_2, "field 'pv2'", ProfileEditPhotoView.class);
        target.pv3 = Utils.findRequiredViewAsType(source, R.id.pv_3, "field 'pv3'", ProfileEditPhotoView.class);
        target.tvDelete1 = Utils.findRequiredViewAsType(source, R.id.tv_delete_1, "field 'tvDelete1'", TextView.class);
        target.tvDelete2 = Utils.findRequiredViewAsType(source, R.id.tv_delete_2, "field 'tvDelete2'", TextView.class);
        target.tvDelete3 = Utils.findRequiredViewAsType(source, R.id.tv_delete_3, "field 'tvDelete3'", TextView.class);
        target.tvPhoto1 = Utils.findRequiredViewAsType(source, R.id.tv_photo_1, "field 'tvPhoto1'", TextView.class);
        target.tvPhoto2 = Utils.findRequiredViewAsType(source, R.id.tv_photo_2, "field 'tvPhoto2'", TextView.class);
        target.tvPhoto3 = Utils.findRequiredViewAsType(source, R.id.tv_photo_3, "field 'tvPhoto3'", TextView.class);
        target.civProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'civProfile'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        ProfilePhotoEditActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is cleared on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.btnUpload = null;
        target.pv1 = null;
        target.pv2 = null;
        target.pv3 = null;
        target.tvDelete1 = null;
        target.tvDelete2 = null;
        target.tvDelete3 = null;
        target.tvPhoto1 = null;
        target.tvPhoto2 = null;
        target.tvPhoto3 = null;
        target.civProfile = null;
    }
}
