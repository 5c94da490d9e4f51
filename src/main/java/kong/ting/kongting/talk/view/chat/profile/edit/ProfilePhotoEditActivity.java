/*
 * Lets the user manage three profile photo slots and resubmit the member profile with the photo
 * changes. onCreate binds the views, gives each slot an empty ProfilePhotoItem, then asks
 * ProfileModel to load user info, which calls back into loadMemberInfo to fill the slots and cache
 * the non-photo fields. Picking a photo passes a permission check, then opens a system image
 * picker whose result launcher is tied to one slot, while the delete buttons mark a slot as
 * deleted. Upload turns each slot into a delete flag or a file-path Uri and sends everything
 * through modifyMember, and a non-null result returns RESULT_OK and closes the screen.
 */
package kong.ting.kongting.talk.view.chat.profile.edit;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.member.result.MemberResult;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.util.FileUploadHelper;
import kong.ting.kongting.talk.view.chat.profile.edit.data.ProfilePhotoItem;
import kong.ting.kongting.talk.view.chat.profile.edit.ui.ProfileEditPhotoView;
import kong.ting.kongting.talk.view.chat.profile.model.ProfileModel;
import kong.ting.kongting.talk.view.chat.profile.model.ProfileView;

public class ProfilePhotoEditActivity extends AppCompatActivity implements ProfileView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.pv_1)
    ProfileEditPhotoView pv1;
    @BindView(R.id.pv_2)
    ProfileEditPhotoView pv2;
    @BindView(R.id.pv_3)
    ProfileEditPhotoView pv3;
    @BindView(R.id.tv_delete_1)
    TextView tvDelete1;
    @BindView(R.id.tv_delete_2)
    TextView tvDelete2;
    @BindView(R.id.tv_delete_3)
    TextView tvDelete3;
    @BindView(R.id.tv_photo_1)
    TextView tvPhoto1;
    @BindView(R.id.tv_photo_2)
    TextView tvPhoto2;
    @BindView(R.id.tv_photo_3)
    TextView tvPhoto3;

    @BindView(R.id.iv_profile)
    CircleImageView civProfile;

    /**
     * Built in init with this activity as its ProfileView, so loaded member data arrives through
     * loadMemberInfo.
     */
    private ProfileModel profileModel;

    /**
     * These cached profile fields are filled by loadMemberInfo and sent back unchanged by the
     * upload button, so the non-photo parts of the profile are resubmitted as loaded; they stay
     * null until that callback arrives.
     */
    private String selectAreaCode;
    private String selectFavCode;
    private String intro;

    private String fcmSound;
    private String fcmVibe;
    private String fcmChat;

    private String job;
    private String style;
    private String character;
    private String fashion;

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; only a RESULT_OK pick that carries a Uri replaces slot 1's
     * image.
     */
    ActivityResultLauncher<Intent> pv1ImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK && result.getData().getData() != null) {
                    pv1.updateImage(result.getData().getData());
                }
            });

    /**
     * Same as the slot 1 launcher, but the picked Uri goes to slot 2.
     */
    ActivityResultLauncher<Intent> pv2ImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK && result.getData().getData() != null) {
                    pv2.updateImage(result.getData().getData());
                }
            });

    /**
     * Same as the slot 1 launcher, but the picked Uri goes to slot 3.
     */
    ActivityResultLauncher<Intent> pv3ImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK && result.getData().getData() != null) {
                    pv3.updateImage(result.getData().getData());
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_photo_edit);
        ButterKnife.bind(this);

        // init must run before initView, because loadMemberInfo writes into the ProfilePhotoItems
        // that init creates.
        init();
        initView();
        initListener();
    }

    private void init() {
        profileModel = new ProfileModel(this);

        // Each slot starts with an empty item, so the later getProfilePhotoItem calls in
        // loadMemberInfo and upload have an object to fill and read.
        pv1.setProfilePhotoItem(new ProfilePhotoItem());
        pv2.setProfilePhotoItem(new ProfilePhotoItem());
        pv3.setProfilePhotoItem(new ProfilePhotoItem());
    }

    private void initView() {
        profileModel.loadUserInfo(this);
    }

    private void initListener() {

        ivBack.setOnClickListener(view -> {
            finish();
        });

        btnUpload.setOnClickListener(view -> {

            // Each slot sends either a delete flag ("Y") or the real path of a newly picked photo
            ProfilePhotoItem user1Item = pv1.getProfilePhotoItem();
            Uri photoUri1 = null;
            String delFlag1 = null;
            // A deleted slot sends only the flag, and any locally picked Uri is ignored. A slot
            // that was neither deleted nor re-picked sends null for both, for example an untouched
            // slot 2 gives photoUri2 = null and delFlag2 = null.
            if (pv1.isDeleted()) {
                delFlag1 = "Y";
            } else {
                Uri user1Uri = user1Item.getLocalUri();
                if (user1Uri != null) {
                    // The picker's content Uri is resolved to a file-system path string and then
                    // wrapped back into a Uri for the upload.
                    photoUri1 = Uri.parse(AppUtil.getInstance().getRealPathFromUri(this, user1Uri));
                }
            }

            ProfilePhotoItem user2Item = pv2.getProfilePhotoItem();
            Uri photoUri2 = null;
            String delFlag2 = null;
            if (pv2.isDeleted()) {
                delFlag2 = "Y";
            } else {
                Uri user2Uri = user2Item.getLocalUri();
                if (user2Uri != null) {
                    photoUri2 = Uri.parse(AppUtil.getInstance().getRealPathFromUri(this, user2Uri));
                }
            }

            ProfilePhotoItem user3Item = pv3.getProfilePhotoItem();
            Uri photoUri3 = null;
            String delFlag3 = null;
            if (pv3.isDeleted()) {
                delFlag3 = "Y";
            } else {
                Uri user3Uri = user3Item.getLocalUri();
                if (user3Uri != null) {
                    photoUri3 = Uri.parse(AppUtil.getInstance().getRealPathFromUri(this, user3Uri));
                }
            }

            // Arguments are positional: the three photo Uris come first, then the three delete
            // flags in slot order, then the cached fields from loadMemberInfo.
            profileModel.modifyMember(this, "proc_edit_member", ServerApi.APP_IDX, AppData.getInstance().getMemberId(),
                    selectAreaCode, selectFavCode, intro, photoUri1, photoUri2, photoUri3, delFlag1, delFlag2, delFlag3,
                    fcmSound, fcmVibe, fcmChat, job, style, character, fashion, joinResult -> {
                        // On a null result the screen stays open and no result is set, so the user
                        // can press upload again.
                        if (joinResult != null) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        });

        // Tapping a slot previews that slot's small image URL in the round profile view, falling
        // back to the default drawable when the URL is empty. A locally picked Uri is not read
        // here.
        pv1.setClickListener(view -> {
            ProfilePhotoItem user1Item = pv1.getProfilePhotoItem();
            String small = user1Item.getSmallImg();
            if (TextUtils.isEmpty(small)) {
                Picasso.get().load(R.drawable.ico_profile_default).fit().into(civProfile);
            } else {
                Picasso.get().load(small).fit().into(civProfile);
            }
        });

        pv2.setClickListener(view -> {
            ProfilePhotoItem user2Item = pv2.getProfilePhotoItem();
            String small = user2Item.getSmallImg();
            if (TextUtils.isEmpty(small)) {
                Picasso.get().load(R.drawable.ico_profile_default).fit().into(civProfile);
            } else {
                Picasso.get().load(small).fit().into(civProfile);
            }
        });

        pv3.setClickListener(view -> {
            ProfilePhotoItem user3Item = pv3.getProfilePhotoItem();
            String small = user3Item.getSmallImg();
            if (TextUtils.isEmpty(small)) {
                Picasso.get().load(R.drawable.ico_profile_default).fit().into(civProfile);
            } else {
                Picasso.get().load(small).fit().into(civProfile);
            }
        });

        // Each photo button passes the launcher of its own slot, which decides where the picked
        // image lands.
        tvPhoto1.setOnClickListener(view -> {
            showBottomPicker(pv1ImageLauncher);
        });

        tvPhoto2.setOnClickListener(view -> {
            showBottomPicker(pv2ImageLauncher);
        });

        tvPhoto3.setOnClickListener(view -> {
            showBottomPicker(pv3ImageLauncher);
        });

        // Deletion only marks the slot; nothing is sent until the upload button is pressed.
        tvDelete1.setOnClickListener(view -> {
            pv1.deleteImage();
        });

        tvDelete2.setOnClickListener(view -> {
            pv2.deleteImage();
        });

        tvDelete3.setOnClickListener(view -> {
            pv3.deleteImage();
        });
    }

    /**
     * Gates the image picker behind a runtime permission check; the launcher argument selects
     * which slot receives the picked image.
     */
    private void showBottomPicker(ActivityResultLauncher<Intent> imageLauncher) {

        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                } else {
                    intent = new Intent(Intent.ACTION_PICK);
                }
                intent.setType("image/*");
                imageLauncher.launch(intent);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // On denial only a toast is shown and no picker is launched.
                AppUtil.getInstance().showToast(ProfilePhotoEditActivity.this.getApplicationContext(), "권한 설정 후 이용가능합니다.");
            }
        };

        // From API 29 the storage permission is replaced by ACCESS_MEDIA_LOCATION; the picker
        // needs no camera and starts once that is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new TedPermission(getApplicationContext())
                    .setPermissionListener(permissionListener)
                    .setDeniedMessage("권한설정이 거부되었습니다")
                    .setPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
                    .check();
        } else {
            // Below API 29 the picker is gated on WRITE_EXTERNAL_STORAGE instead.
            new TedPermission(getApplicationContext())
                    .setPermissionListener(permissionListener)
                    .setDeniedMessage("권한설정이 거부되었습니다")
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .check();
        }

    }

    @Override
    public void loadMemberInfo(MemberResult.MenuItem data) {

        if (data != null) {
            selectAreaCode = data.getUArea();
            selectFavCode = data.getUFav();
            intro = data.getUIntro();
            fcmSound = data.getFcmSoundYn();
            fcmVibe = data.getFcmVibrationYn();
            fcmChat = data.getFcmYn();
            job = data.getUJobs();
            style = data.getUStyle();
            character = data.getUCharacter();
            fashion = data.getUFashion();

            String user1Small = data.getUPhotoSmallOri();
            String user1Big = data.getUPhotoBigOri();

            ProfilePhotoItem user1 = pv1.getProfilePhotoItem();
            // A slot is marked as server-backed only when its small URL is non-empty, e.g. an
            // empty string gives false.
            user1.setServer(!TextUtils.isEmpty(user1Small));
            user1.setSmallImg(user1Small);
            user1.setBigImg(user1Big);

            String user2Small = data.getUPhotoSmallOri2();
            String user2Big = data.getUPhotoBigOri2();

            ProfilePhotoItem user2 = pv2.getProfilePhotoItem();
            user2.setServer(!TextUtils.isEmpty(user2Small));
            user2.setSmallImg(user2Small);
            user2.setBigImg(user2Big);

            String user3Small = data.getUPhotoSmallOri3();
            String user3Big = data.getUPhotoBigOri3();

            ProfilePhotoItem user3 = pv3.getProfilePhotoItem();
            user3.setServer(!TextUtils.isEmpty(user3Small));
            user3.setSmallImg(user3Small);
            user3.setBigImg(user3Big);

            // Views are refreshed only after all three items are filled, so each slot renders its
            // complete server state.
            pv1.updateView();
            pv2.updateView();
            pv3.updateView();

            // The main avatar always shows slot 1's small photo, or the default drawable when it
            // is empty.
            if (TextUtils.isEmpty(data.getUPhotoSmallOri())) {
                Picasso.get().load(R.drawable.ico_profile_default).fit().into(civProfile);
            } else {
                Picasso.get().load(data.getUPhotoSmallOri()).fit().into(civProfile);
            }
        }
    }

    /**
     * Deletes depth-first, removing children before their directory. If listFiles returns null
     * (not a directory or unreadable), nothing is deleted, not even the path itself.
     */
    private void deleteDir(String dir) {
        File file = new File(dir);
        File[] childFileList = file.listFiles();

        if (childFileList != null) {
            for (File childFile : childFileList) {
                if (childFile.isDirectory()) {
                    deleteDir(childFile.getAbsolutePath());
                } else {
                    childFile.delete();
                }
            }

            file.delete();
        }
    }

    @Override
    protected void onDestroy() {
        // Temporary upload files are removed before super.onDestroy, while the activity can still
        // serve as the Context.
        FileUploadHelper.getInstance().deleteTemp(this);
        super.onDestroy();
    }
}
