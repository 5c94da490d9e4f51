/*
 * Second sign-up step: it collects a greeting, up to three profile photos and two agreement
 * checkboxes, then submits them with the profile values carried over from the previous screen.
 * onCreate binds the views, init reads those earlier values from the intent extras, and
 * initListener wires up the controls. Each photo slot keeps its chosen image's file path in the
 * image view's tag. Picking a photo sets the tag through a result launcher after a permission
 * check, deleting clears it, and doJoin reads all three. A successful join restarts the app at the
 * splash screen in a fresh task.
 */
package kong.ting.kongting.talk.view.join;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.setting.result.AreaResult;
import kong.ting.kongting.talk.server.setting.result.FavResult;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.util.FileUploadHelper;
import kong.ting.kongting.talk.view.join.model.JoinModel;
import kong.ting.kongting.talk.view.splash.SplashActivity;

public class JoinMember02Activity extends AppCompatActivity {
    private JoinModel joinModel;
    private String selectFavCode;
    private String selectAreaCode;
    private String selectAge;
    /**
     * Filled once in init from the launching intent's extras and passed unchanged to the server
     * call in doJoin; any extra that was not supplied stays null.
     */
    private String intentNick, intentGender, intentAge, intentArea, intentCharacter, intentJob, intentTendency, intentFashion;

    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.cb_agree2)
    CheckBox cbAgree2;
    @BindView(R.id.civ_join_photo_1)
    CircleImageView photo1;
    @BindView(R.id.civ_join_photo_2)
    CircleImageView photo2;
    @BindView(R.id.civ_join_photo_3)
    CircleImageView photo3;
    @BindView(R.id.tv_photo_1)
    TextView tvPhoto1;
    @BindView(R.id.tv_photo_2)
    TextView tvPhoto2;
    @BindView(R.id.tv_photo_3)
    TextView tvPhoto3;
    @BindView(R.id.tv_delete_1)
    TextView tvDelete1;
    @BindView(R.id.tv_delete_2)
    TextView tvDelete2;
    @BindView(R.id.tv_delete_3)
    TextView tvDelete3;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_join)
    Button btnJoin;


    /**
     * Launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity is started. On RESULT_OK with a data URI, the resolved file path
     * goes into photo1's tag for doJoin to read. NO_CACHE keeps Picasso from reusing a
     * memory-cached bitmap when the same URI is picked again.
     */
    ActivityResultLauncher<Intent> photo1ImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData().getData() != null) {
                        Uri uri = result.getData().getData();

                        String realPath = AppUtil.getInstance().getRealPathFromUri(JoinMember02Activity.this, uri);
                        photo1.setTag(realPath);
                        Picasso.get().load(uri).memoryPolicy(MemoryPolicy.NO_CACHE).into(photo1);
                    }
                }
            });

    /**
     * Same flow as the first launcher, but for the second photo slot.
     */
    ActivityResultLauncher<Intent> photo2ImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData().getData() != null) {
                        Uri uri = result.getData().getData();

                        String realPath = AppUtil.getInstance().getRealPathFromUri(JoinMember02Activity.this, uri);
                        photo2.setTag(realPath);
                        Picasso.get().load(uri).memoryPolicy(MemoryPolicy.NO_CACHE).into(photo2);
                    }
                }
            });

    /**
     * Same flow as the first launcher, but for the third photo slot.
     */
    ActivityResultLauncher<Intent> photo3ImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData().getData() != null) {
                        Uri uri = result.getData().getData();

                        String realPath = AppUtil.getInstance().getRealPathFromUri(JoinMember02Activity.this, uri);
                        photo3.setTag(realPath);
                        Picasso.get().load(uri).memoryPolicy(MemoryPolicy.NO_CACHE).into(photo3);
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join02);
        // Must follow setContentView so the bound ids exist in the inflated layout; init and
        // initListener both rely on the bound fields.
        ButterKnife.bind(this);

        init();
        initListener();

    }

    private void init() {
        intentGender = getIntent().getStringExtra("joinGender");
        intentNick = getIntent().getStringExtra("joinNick");
        intentAge = getIntent().getStringExtra("joinAge");
        intentArea = getIntent().getStringExtra("joinArea");
        intentCharacter = getIntent().getStringExtra("joinCharacter");
        intentJob = getIntent().getStringExtra("joinJob");
        intentTendency = getIntent().getStringExtra("joinTendency");
        intentFashion = getIntent().getStringExtra("joinFashion");

        joinModel = new JoinModel();

        // Birth years run from 70 to 19 years before the current year. If the current year is Y,
        // that gives Y-70 through Y-19, which is 52 years after the placeholder at index 0.
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        int startYear = nowYear - 70;
        int endYear = nowYear - 19;
        ArrayList<String> ageList = new ArrayList<String>(endYear - startYear + 1);
        ageList.add("생년을 선택하세요");
        for (int i = startYear; i <= endYear; i++) {
            ageList.add(String.valueOf(i));
        }

        // The topic and area lists likewise start with a placeholder prompt, followed by each
        // cached item's name in the order AppData holds them.
        int favSize = AppData.getInstance().getFavItems().size();
        ArrayList<String> favItems = new ArrayList<String>(favSize + 1);
        favItems.add("대화주제를 선택하세요");
        for (int i = 0; i < favSize; i++) {
            FavResult.Item info = AppData.getInstance().getFavItems().get(i);
            favItems.add(info.getCdNm());
        }


        int areaSize = AppData.getInstance().getAreaItems().size();
        ArrayList<String> areaItems = new ArrayList<String>(areaSize + 1);
        areaItems.add("지역을 선택하세요");
        for (int i = 0; i < areaSize; i++) {
            AreaResult.Item info = AppData.getInstance().getAreaItems().get(i);
            areaItems.add(info.getCdNm());
        }

    }


    private void initListener() {
        // The length filter stops input at 50 characters, and the Korean filter comes from
        // AppUtil.
        etIntro.setFilters(new InputFilter[]{AppUtil.getInstance().getFilterKorea(getApplicationContext()), new InputFilter.LengthFilter(50)});
        etIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = etIntro.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    int length = content.length();
                    // A toast appears once the text reaches 50 characters, the most the filter
                    // allows. For example, typing the 50th character gives length 50 > 49, so the
                    // toast is shown.
                    if (length > 49) {
                        AppUtil.getInstance().showToast(JoinMember02Activity.this, "인사말은 최대 50자입니다.");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvPhoto1.setOnClickListener(v -> {
            showBottomPicker(photo1ImageLauncher);
        });

        tvPhoto2.setOnClickListener(v -> {
            showBottomPicker(photo2ImageLauncher);
        });

        tvPhoto3.setOnClickListener(v -> {
            showBottomPicker(photo3ImageLauncher);
        });

        tvDelete1.setOnClickListener(v -> {
            // Clearing the tag is what removes the photo from the submission, because getTagString
            // then returns null for this slot. Showing the default icon is only visual.
            photo1.setTag(null);
            Picasso.get().load(R.drawable.ico_profile_default).fit().into(photo1);
        });

        tvDelete2.setOnClickListener(v -> {
            photo2.setTag(null);
            Picasso.get().load(R.drawable.ico_profile_default).fit().into(photo2);
        });

        tvDelete3.setOnClickListener(v -> {
            photo3.setTag(null);
            Picasso.get().load(R.drawable.ico_profile_default).fit().into(photo3);
        });

        btnBack.setOnClickListener(v -> {
            finish();
        });

        btnJoin.setOnClickListener(v -> {
            doJoin();
        });

    }

    private void clearFocus() {
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
    }

    /**
     * The picker opens only after the permission is granted. API 29 and up asks for
     * ACCESS_MEDIA_LOCATION, while older versions ask for WRITE_EXTERNAL_STORAGE. On API 33 and up
     * the system photo picker is used, and otherwise a generic ACTION_PICK for images.
     */
    private void showBottomPicker(ActivityResultLauncher<Intent> launcher) {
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
                launcher.launch(intent);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> arrayList) {
                AppUtil.getInstance().showToast(getApplicationContext(), "권한 설정 후 이용가능합니다.");
            }
        };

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
     * The terms checkbox is checked first, then the privacy checkbox, and only one toast is shown
     * per tap. The photo paths are read before validation, but they are sent only when both boxes
     * are checked.
     */
    private void doJoin() {
        String intro = etIntro.getText().toString();

        String file1 = getTagString(photo1);
        String file2 = getTagString(photo2);
        String file3 = getTagString(photo3);

        if (!cbAgree.isChecked()) {
            AppUtil.getInstance().showToast(this, "이용약관에 동의해 주세요");
        } else if (!cbAgree2.isChecked()) {
            AppUtil.getInstance().showToast(this, "개인정보 취급방침에 동의해 주세요");
        } else {
            // Empty photo slots are passed as null file paths. The three "Y" values and the empty
            // string are fixed arguments.
            joinModel.doJoin(this, "proc_add_member", ServerApi.APP_IDX, intentNick, intentGender, intentAge, intentArea, intro, AppData.getInstance().getPhoneNum(), file1, file2, file3, "Y", "Y", "Y", "", intentJob, intentTendency, intentCharacter, intentFashion, result -> {
                // A null result leaves the user on this screen. A non-null result starts the
                // splash screen with CLEAR_TASK plus NEW_TASK, which removes every activity in the
                // task, including this one. The joinMode extra tells the splash screen it was
                // reached from sign-up.
                if (result != null) {
                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("joinMode", true);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    /**
     * Returns the tag only when it is a String, so a missing tag or a non-String tag both yield
     * null.
     */
    private String getTagString(View view) {
        Object object = view.getTag();
        if (object != null) {
            if (object instanceof String) {
                return String.valueOf(object);
            }
        }
        return null;
    }


    /**
     * @param bitmap  Source Bitmap
     * @param degrees Rotation Degree
     * @return Rotated Bitmap
     * 이미지 돌리는 부분
     */
    public Bitmap rotate(Bitmap bitmap, int degrees) {
        // A zero angle or a null bitmap returns the input as is. When a new bitmap is created, the
        // source is recycled, so callers must use only the returned bitmap. If memory runs out,
        // the original is returned unrotated.
        if (degrees != 0 && bitmap != null) {
            Matrix m = new Matrix();
            // The rotation pivots on the bitmap's center. createBitmap then sizes the output to
            // the rotated bounds, so 90 degrees on a 400x300 image gives 300x400.
            m.setRotate(degrees, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
            try {
                Bitmap converted = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                if (bitmap != converted) {
                    bitmap.recycle();
                    bitmap = converted;
                }
            } catch (OutOfMemoryError ex) {
                // 메모리가 부족하여 회전시키지 못할 경우 그냥 원본을 반환합니다.
            }
        }
        return bitmap;
    }

    public Uri getImageUri(String path, Bitmap image) {
        // Creates the folder, including any missing parents, if it does not exist yet. The JPEG is
        // written at quality 100.
        File dir = new File(path);
        if (!dir.exists()) {//경로에 폴더가 없으면 만든다
            dir.mkdirs();
        }
        try {
            // Every call writes to the same kongting.jpg, so each call overwrites the previous
            // image. A failed write returns null. The stream is not closed if compress throws.
            FileOutputStream fos = new FileOutputStream(dir + "/kongting.jpg");//어디에 저장될지 알려주는 부분
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            //이미지를 어떤 포맷으로 저장할지, 퀄리티 몇으로 저장할낀지 알려주는 부분
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String resultPath = dir + "/kongting.jpg";
        return Uri.fromFile(new File(resultPath));
    }

    /**
     * Deletes the tree depth first: files directly, subdirectories recursively, then the directory
     * itself. If listFiles returns null, for example because the path is missing or is not a
     * directory, nothing is deleted.
     */
    private void deleteDir(String path) {
        File dir = new File(path);
        File[] childFileList = dir.listFiles();
        if (childFileList != null) {
            for (File childFile : childFileList) {
                if (childFile.isDirectory()) {
                    deleteDir(childFile.getAbsolutePath()); //하위 디렉토리 루프
                } else {
                    childFile.delete(); //하위 파일삭제
                }
            }
            dir.delete(); //root 삭제
        }
    }

    @Override
    protected void onDestroy() {
        // Temporary upload files are removed through FileUploadHelper before the superclass
        // teardown runs.
        FileUploadHelper.getInstance().deleteTemp(this);
        super.onDestroy();
    }

    /**
     * Maps the three EXIF rotation tags to clockwise degrees for rotate. Every other value,
     * including normal, undefined and the flip orientations, maps to 0, so no rotation is applied.
     */
    public int exifOrientationToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }
}
