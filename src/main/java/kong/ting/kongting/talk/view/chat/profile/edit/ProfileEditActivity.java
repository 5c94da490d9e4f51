/*
 * Lets the signed-in member edit their profile: three notification switches, three photo slots, an
 * intro text, and area, character, job, style and fashion choices. onCreate binds the views,
 * creates a ProfileModel, gives each slot an empty ProfilePhotoItem and asks the model to load the
 * member. The model hands the member to loadMemberInfo, which fills every field and stores the
 * area and fav codes. Picker dialogs write their choices straight into the text views, and the
 * upload button reads those texts back, validates them and passes them to modifyMember with the
 * photo URIs and delete flags. Tapping pv1 opens the gallery through imageLauncher, whose result
 * is shown in that slot.
 */
package kong.ting.kongting.talk.view.chat.profile.edit;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.dialog.SelectDialog;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.member.result.MemberResult;
import kong.ting.kongting.talk.server.setting.result.AreaResult;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.util.FileUploadHelper;
import kong.ting.kongting.talk.view.chat.profile.edit.data.ProfilePhotoItem;
import kong.ting.kongting.talk.view.chat.profile.edit.ui.ProfileEditPhotoView;
import kong.ting.kongting.talk.view.chat.profile.model.ProfileModel;
import kong.ting.kongting.talk.view.chat.profile.model.ProfileView;

/**
 * 프로필 수정
 */
public class ProfileEditActivity extends AppCompatActivity implements ProfileView {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.sw_sound)
    SwitchCompat swSound;

    @BindView(R.id.sw_vibrate)
    SwitchCompat swVibrate;

    @BindView(R.id.sw_chat_alarm)
    SwitchCompat swChatAlarm;

    @BindView(R.id.et_intro)
    EditText etIntro;

    @BindView(R.id.btn_upload)
    Button btnUpload;

    @BindView(R.id.pv_1)
    ProfileEditPhotoView pv1;

    @BindView(R.id.pv_2)
    ProfileEditPhotoView pv2;

    @BindView(R.id.pv_3)
    ProfileEditPhotoView pv3;

    @BindView(R.id.tv_delete)
    TextView tvDelete;


    @BindView(R.id.rl_edit_area)
    RelativeLayout areaLayout;

    @BindView(R.id.rl_edit_character)
    RelativeLayout characterLayout;

    @BindView(R.id.rl_edit_job)
    RelativeLayout jobLayout;

    @BindView(R.id.rl_edit_style)
    RelativeLayout styleLayout;

    @BindView(R.id.rl_edit_fashion)
    RelativeLayout fashionLayout;

    @BindView(R.id.tv_edit_area)
    TextView areaText;

    @BindView(R.id.tv_edit_character)
    TextView characterText;

    @BindView(R.id.tv_edit_job)
    TextView jobText;
    @BindView(R.id.tv_edit_style)
    TextView styleText;

    @BindView(R.id.tv_edit_fashion)
    TextView fashionText;

    /**
     * Created in init before initView uses it. It loads the member and sends the edit request, and
     * this activity receives the loaded data through the ProfileView method loadMemberInfo.
     */
    private ProfileModel profileModel;


    /**
     * Set from the loaded profile and replaced by the area dialog's choice. The upload stops with
     * a toast while this is null or empty.
     */
    private String selectAreaCode;
    /**
     * Taken from the loaded profile's getUFav value and sent back unchanged, since nothing on this
     * screen edits it.
     */
    private String selectFavCode;



    /**
     * Registered as a field initializer so it exists before the activity starts, because the
     * Activity Result API requires registration before onStart. Results other than RESULT_OK are
     * ignored.
     */
    ActivityResultLauncher<Intent> imageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    // The outer getData is the returned Intent, and its getData is the picked
                    // image URI. Nothing is shown when the picker returns no URI.
                    if (result.getData().getData() != null) {
                        pv1.updateImage(result.getData().getData());
                    }
                }
            });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        // Must follow setContentView so the views can be found. Every @BindView field stays null
        // until this call.
        ButterKnife.bind(this);

        // init must run first because initView needs profileModel, and loadMemberInfo fills the
        // photo items that init creates.
        init();
        initView();
        initListener();
    }

    private void init() {

        profileModel = new ProfileModel(this);

        // loadMemberInfo later fills these same objects in place, and the upload reads them back
        // with getProfilePhotoItem. So no slot returns a null item.
        pv1.setProfilePhotoItem(new ProfilePhotoItem());
        pv2.setProfilePhotoItem(new ProfilePhotoItem());
        pv3.setProfilePhotoItem(new ProfilePhotoItem());
    }

    private void initView() {

        // The loaded member is delivered to loadMemberInfo, which fills the form. Until then the
        // fields stay empty.
        profileModel.loadUserInfo(this);
    }

    private void initListener() {

        ivBack.setOnClickListener(view -> {

            finish();
        });


        areaLayout.setOnClickListener(view -> {

            // Names are read from the cached area list in AppData in list order. So position i in
            // the dialog matches area item i, and the callback relies on that to look up the code.
            final int count = AppData.getInstance().getAreaItems().size();
            ArrayList<String> items = new ArrayList<>(count + 1);

            for (int i = 0; i < count; i++) {

                AreaResult.Item item = AppData.getInstance().getAreaItems().get(i);
                items.add(item.getCdNm());
            }

            // Single-choice dialog. For example, picking the third name gives index 2, and
            // selectAreaCode becomes the getCdC value of the area item at position 2.
            final SelectDialog dialog = new SelectDialog(ProfileEditActivity.this, "지역", "최대 1개까지 선택가능", "single", "area", items, (index, selected) -> {

                // 선택값 출력
                areaText.setText(selected.toString().replace("[", "").replace("]", ""));
                selectAreaCode = AppData.getInstance().getAreaItems().get(index).getCdC();
            });

            dialog.show();
        });

        characterLayout.setOnClickListener(view -> {

            String[] values;

            // The options depend on the member's sex in AppData. F selects the female array, and
            // any other value selects the male one. getUSex must be non-null because equals is
            // called on it.
            String sex = AppData.getInstance().getMemberDetail().getUSex();
            if (sex.equals("F")) {

                values = getResources().getStringArray(R.array.search_female_character_array);

            } else {

                values = getResources().getStringArray(R.array.search_male_character_array);

            }

            // Multi-choice dialog. The chosen values are shown as joined text: a selection that
            // prints as [A, B] becomes A, B once the brackets are removed. The upload later sends
            // this text as it is.
            final SelectDialog dialog = new SelectDialog(ProfileEditActivity.this, "성격", "최대 3개까지 선택가능", "multi", "character", values, (index, selected) -> {

                // 선택값 출력
                characterText.setText(selected.toString().replace("[", "").replace("]", ""));
            });

            dialog.show();
        });

        jobLayout.setOnClickListener(view -> {

            final String[] values = getResources().getStringArray(R.array.search_job_array);

            // Single-choice job list, which is the same for both sexes. The selection text becomes
            // the job value the upload sends.
            final SelectDialog dialog = new SelectDialog(ProfileEditActivity.this, "직업", "최대 1개까지 선택가능", "single", "job", values, (index, selected) -> {

                // 선택값 출력
                jobText.setText(selected.toString().replace("[", "").replace("]", ""));

            });

            dialog.show();
        });

        styleLayout.setOnClickListener(view -> {

            String[] values;

            // Same sex rule as for character, here with up to four style choices.
            String sex = AppData.getInstance().getMemberDetail().getUSex();
            if (sex.equals("F")) {

                values = getResources().getStringArray(R.array.search_female_style_array);

            } else {
                values = getResources().getStringArray(R.array.search_male_style_array);
            }

            final SelectDialog dialog = new SelectDialog(ProfileEditActivity.this, "선호스타일", "최대 4개까지 선택가능", "multi", "style", values, (index, selected) -> {

                // 선택값 출력
                styleText.setText(selected.toString().replace("[", "").replace("]", ""));
            });

            dialog.show();
        });

        fashionLayout.setOnClickListener(view -> {

            String[] values;

            String sex = AppData.getInstance().getMemberDetail().getUSex();
            if (sex.equals("F")) {

                values = getResources().getStringArray(R.array.search_female_fashion_array);

            } else {
                values = getResources().getStringArray(R.array.search_male_fashion_array);
            }

            // Same sex rule again, with up to two fashion choices. Its text is the fashion value
            // the upload sends.
            final SelectDialog dialog = new SelectDialog(ProfileEditActivity.this, "패션스타일", "최대 2개까지 선택가능", "multi", "fashion", values, (index, selected) -> {

                // 선택값 출력
                fashionText.setText(selected.toString().replace("[", "").replace("]", ""));
            });

            dialog.show();
        });


        // Input first passes AppUtil's filter and then a 50-character cap, so pasted text longer
        // than 50 characters is cut to 50.
        etIntro.setFilters(new InputFilter[]{AppUtil.getInstance().getFilterKorea(getApplicationContext()), new InputFilter.LengthFilter(50)});

        etIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String intro = etIntro.getText().toString();

                if (!TextUtils.isEmpty(intro)) {

                    // Because the filter caps the text at 50 characters, this toast appears
                    // whenever a change leaves the text at exactly 50 characters, for example when
                    // the 50th character is typed.
                    if (intro.length() > 49) {

                        AppUtil.getInstance().showToast(ProfileEditActivity.this, "인사말은 최대 50자입니다.");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });


        // On upload, each slot sends the real path of a newly picked photo, or its delete flag.
        btnUpload.setOnClickListener(view -> {

            // A deleted slot sends no URI. Otherwise only a local URI, meaning a newly picked
            // image, is converted, so a slot still showing its server photo sends null.
            ProfilePhotoItem item1 = pv1.getProfilePhotoItem();
            Uri photoUri1 = null;
            if (!pv1.isDeleted()) {
                Uri item1Uri = item1.getLocalUri();
                // getRealPathFromUri turns the content URI into a file path, and Uri.parse wraps
                // that path so the model receives a Uri.
                if (item1Uri != null) photoUri1 = Uri.parse(AppUtil.getInstance().getRealPathFromUri(this, item1Uri));
            }

            ProfilePhotoItem item2 = pv2.getProfilePhotoItem();
            Uri photoUri2 = null;
            if (!pv2.isDeleted()) {
                Uri item2Uri = item2.getLocalUri();
                if (item2Uri != null) photoUri2 = Uri.parse(AppUtil.getInstance().getRealPathFromUri(this, item2Uri));
            }


            ProfilePhotoItem item3 = pv3.getProfilePhotoItem();
            Uri photoUri3 = null;
            if (!pv3.isDeleted()) {
                Uri item3Uri = item3.getLocalUri();
                if (item3Uri != null) photoUri3 = Uri.parse(AppUtil.getInstance().getRealPathFromUri(this, item3Uri));
            }


            String intro = etIntro.getText().toString();

            String job = jobText.getText().toString();
            String style = styleText.getText().toString();
            String character = characterText.getText().toString();
            String fashion = fashionText.getText().toString();

            // The checks run in this order and stop at the first failure with a toast: area, job,
            // style, character, fashion, intro. Area is checked by its code, the others by the
            // text on screen.
            if (TextUtils.isEmpty(selectAreaCode)) {

                AppUtil.getInstance().showToast(this, "지역을 선택해 주세요");
                return;
            }

            if (TextUtils.isEmpty(job)) {

                AppUtil.getInstance().showToast(this, "직업을 선택해 주세요");
                return;
            }

            if (TextUtils.isEmpty(style)) {

                AppUtil.getInstance().showToast(this, "선호스타일을 선택해 주세요");
                return;
            }


            if (TextUtils.isEmpty(character)) {

                AppUtil.getInstance().showToast(this, "성격을 선택해 주세요");
                return;
            }


            if (TextUtils.isEmpty(fashion)) {

                AppUtil.getInstance().showToast(this, "패션스타일을 선택해 주세요");
                return;
            }


            if (TextUtils.isEmpty(intro)) {

                AppUtil.getInstance().showToast(this, "인사말을 입력해 주세요");
                return;
            }

            // Each switch becomes a Y or N string, matching the Y comparison used when the
            // switches are loaded.
            String notificationSound = swSound.isChecked() ? "Y" : "N";
            String notificationVibrate = swVibrate.isChecked() ? "Y" : "N";
            String chatAlarm = swChatAlarm.isChecked() ? "Y" : "N";


            // Each slot's delete flag is sent as Y or N next to its URI. A deleted slot therefore
            // sends Y with a null URI.
            profileModel.modifyMember(this, "proc_edit_member", ServerApi.APP_IDX, AppData.getInstance().getMemberId()
                    , selectAreaCode, selectFavCode, intro
                    , photoUri1, photoUri2, photoUri3, pv1.isDeleted() ? "Y" : "N", pv2.isDeleted() ? "Y" : "N", pv3.isDeleted() ? "Y" : "N", notificationSound, notificationVibrate, chatAlarm, job, style, character, fashion, joinResult -> {

                        // A null result leaves the screen open for another try. A non-null result
                        // returns RESULT_OK to the caller and closes the screen.
                        if (joinResult != null) {

                            setResult(RESULT_OK);
                            finish();
                        }
                    });


        });

        // Tapping pv1 asks for permission first and opens the picker only after that. The picked
        // image then arrives through imageLauncher.
        pv1.setClickListener(view -> {

            showBottomPicker(imageLauncher);
        });

        tvDelete.setOnClickListener(view -> {

            // The upload later reads pv1.isDeleted. When it is true, the upload sends no URI for
            // that slot and sends its flag as Y.
            pv1.deleteImage();
        });
    }


    /**
     * Asks TedPermission for one storage-related permission, chosen by SDK level, and launches the
     * given launcher only once that permission is granted. A denial shows a toast and opens
     * nothing.
     */
    private void showBottomPicker(ActivityResultLauncher<Intent> activityResultLauncher) {

        final PermissionListener permissionListener = new PermissionListener() {

            @Override
            public void onPermissionGranted() {

                // 갤러리 실행
                Intent intent;
                // Android 13 and later use the system photo picker action, and older versions use
                // ACTION_PICK. Both are limited to image types by setType.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    intent = new Intent(MediaStore.ACTION_PICK_IMAGES);

                } else {
                    intent = new Intent(Intent.ACTION_PICK);
                }

                intent.setType("image/*");
                activityResultLauncher.launch(intent);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                AppUtil.getInstance().showToast(getApplicationContext(), "권한 설정 후 이용가능합니다.");
            }
        };

        // From Android 10 (Q) the request asks for ACCESS_MEDIA_LOCATION instead of
        // WRITE_EXTERNAL_STORAGE; the gallery needs no camera, and it opens once that is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            new TedPermission(getApplicationContext())
                    .setPermissionListener(permissionListener)
                    .setDeniedMessage("권한설정이 거부되었습니다")
                    .setPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
                    .check();
        } else {

            new TedPermission(getApplicationContext())
                    .setPermissionListener(permissionListener)
                    .setDeniedMessage("권한설정이 거부되었습니다")
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .check();
        }
    }

    /**
     * Fills the form from the loaded member, and a null item changes nothing. The three
     * notification values must be non-null because equals is called on each of them.
     */
    @Override
    public void loadMemberInfo(MemberResult.MenuItem item) {

        if (item != null) {

            String fcmSoundYn = item.getFcmSoundYn();
            String fcmVibrationYn = item.getFcmVibrationYn();
            String fcmYn = item.getFcmYn();


            swSound.setChecked(fcmSoundYn.equals("Y"));
            swVibrate.setChecked(fcmVibrationYn.equals("Y"));
            swChatAlarm.setChecked(fcmYn.equals("Y"));


            String intro = item.getUIntro();

            etIntro.setText(intro);

            // 사진

            String smallImgUrl1 = item.getUPhotoSmallOri();
            String bigImgUrl1 = item.getUPhotoBigOri();

            ProfilePhotoItem item1 = pv1.getProfilePhotoItem();
            // A slot counts as a server photo only when its small image URL is non-empty. A null
            // or empty URL marks it as not coming from the server.
            item1.setServer(!TextUtils.isEmpty(smallImgUrl1));
            item1.setSmallImg(smallImgUrl1);
            item1.setBigImg(bigImgUrl1);



            String smallImgUrl2 = item.getUPhotoSmallOri2();
            String bigImgUrl2 = item.getUPhotoBigOri2();

            ProfilePhotoItem item2 = pv2.getProfilePhotoItem();
            item2.setServer(!TextUtils.isEmpty(smallImgUrl2));
            item2.setSmallImg(smallImgUrl2);
            item2.setBigImg(bigImgUrl2);

            String smallImgUrl3 = item.getUPhotoSmallOri3();
            String bigImgUrl3 = item.getUPhotoBigOri3();

            ProfilePhotoItem item3 = pv3.getProfilePhotoItem();
            item3.setServer(!TextUtils.isEmpty(smallImgUrl3));
            item3.setSmallImg(smallImgUrl3);
            item3.setBigImg(bigImgUrl3);

            // The views are refreshed after all three items are filled, because the items were
            // changed in place and the views have not redrawn yet.
            pv1.updateView();
            pv2.updateView();
            pv3.updateView();


            // Kept only so it can be sent back on upload.
            selectFavCode = item.getUFav();

            //  지역
            selectAreaCode = item.getUArea();
            // The area code and the area name both come from the profile. So an unchanged area
            // passes the upload's area check without opening the dialog.
            String areaNm = item.getUAreaNm();
            areaText.setText(areaNm);

            // 성격
            characterText.setText(item.getUCharacter());

            // 직업
            jobText.setText(item.getUJobs());

            // 패션스타일
            fashionText.setText(item.getUFashion());

            // 스타일
            styleText.setText(item.getUStyle());

            // 패션스타일
            fashionText.setText(item.getUFashion());


        }
    }

    @Override
    protected void onDestroy() {

        // FileUploadHelper's temporary files are cleared whenever this screen is destroyed,
        // including after a successful upload calls finish.
        FileUploadHelper.getInstance().deleteTemp(this);

        super.onDestroy();
    }
}
