/*
 * Transparent activity that gets a chat image from the gallery or the camera and returns it to its
 * caller. It asks for permissions on start, and the rows get click handlers only once the
 * permissions are granted. The gallery path returns the picked URI as intent data, while the
 * camera path returns a path string under "file_path". Both put the request code under
 * "photo_type" so the caller can tell them apart. photoUri and cameraPhotoPath are set before the
 * camera starts and read when it returns, which is why they are saved across recreation.
 */
package kong.ting.kongting.talk.view.chat.detail.menu;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.util.AppUtil;

public class ImageSelectorActivity extends Activity {
    /**
     * Request codes for the two child activities, also sent back to the caller as the "photo_type"
     * extra.
     */
    public static final int CAMERA_CODE = 1111;
    public static final int GALLERY_CODE = 1112;

    public static final String NAME_FILE_PATH = "selected_file_path";

    @BindView(R.id.ll_gallery)
    LinearLayout llGallery;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;

    /**
     * The camera's write target: a MediaStore entry on Android 10 and later, a FileProvider URI
     * before that.
     */
    private Uri photoUri;
    private String mImageCaptureName;
    /**
     * Absolute path of the capture file that is returned as "file_path" below Android 10.
     */
    private String cameraPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.activity_chat_add_image);

        ButterKnife.bind(this);

        // Recreated while the camera app was in front: the capture target is still needed.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            cameraPhotoPath = savedInstanceState.getString("cameraPhotoPath");
        }

        // The rows stay inert until the grant callback attaches their listeners.
        checkPermission();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These two fields hold the camera target from the moment the camera starts until
        // onActivityResult runs.
        outState.putParcelable("photoUri", photoUri);
        outState.putString("cameraPhotoPath", cameraPhotoPath);
    }

    private void checkPermission(){
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // 권한 요청 성공
                initListener();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // 권한 요청 실패
                AppUtil.getInstance().showToast(getApplicationContext(), "권한 설정 후 이용가능합니다.");
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
            }
        };

        // On Android 10 (Q) and later the request covers media location and camera. Earlier
        // versions ask for external storage write and camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new TedPermission(getApplicationContext())
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage("권한설정이 거부되었습니다")
                    .setPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION,
                            Manifest.permission.CAMERA)
                    .check();

        } else {
            new TedPermission(getApplicationContext())
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage("권한설정이 거부되었습니다")
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .check();
        }
    }

    private void initListener(){
        llGallery.setOnClickListener(view -> {
            selectGallery();
        });

        llCamera.setOnClickListener(view -> {
            selectPhoto();
        });
    }

    private void selectPhoto() {
        String state = Environment.getExternalStorageState();
        // If storage is not mounted or no camera app matches, the tap does nothing.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {

                }
                // photoFile is null when createImageFile threw, and then no camera starts. On
                // Android 10 and later the file only acts as this gate, because the capture goes
                // to a MediaStore entry instead.
                if (photoFile != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        String timeStamp = timeStampFormat.format(new Date());  //날짜 + 시간을 이름으로 하는 파일 생성

                        String imageFileName = timeStamp + ".png";              //최종 파일명

                        // The image is placed in a subfolder of the shared Pictures directory.
                        String relativePath = Environment.DIRECTORY_PICTURES + File.separator + "fireting";

                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName);
                        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);

                        // insert creates an empty image row and returns its URI for the camera to
                        // fill. A cancelled capture deletes this row in onActivityResult.
                        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                    } else {
                        // The authority is the package name plus ".provider", and it must match a
                        // FileProvider declared for the app.
                        photoUri = FileProvider.getUriForFile(this,
                                getPackageName() + ".provider",
                                photoFile);
                    }

                    // EXTRA_OUTPUT makes the camera write the full image to photoUri, so the
                    // result intent carries no image of its own.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(takePictureIntent, CAMERA_CODE);
                }
            }
        }
    }

    private void selectGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The picked image's URI comes back as the result's data and is handed on unchanged in
        // handleFinishGallery.
        startActivityForResult(intent, GALLERY_CODE);
    }

    /**
     * Picks and records the path without creating the file; only the folder is made. Names are
     * eight date digits, an underscore, six time digits and .png.
     */
    private File createImageFile() throws IOException {
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/path/");   //external경로로 지정

        /* 디렉토리가 없으면 생성함 */
        if (storageDir.exists() == false) storageDir.mkdirs();

        /* 이미지 파일 이름 */
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = timeStampFormat.format(new Date());  //날짜 + 시간을 이름으로 하는 파일 생성

        String imageFileName = timeStamp + ".png";              //최종 파일명

        mImageCaptureName = imageFileName;

        /* 이미지 파일 생성 */
        File image = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/path/" + imageFileName);

        /* 파일 위치 및 경로 String에 저장 */
        cameraPhotoPath = image.getAbsolutePath();

        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return nothing and leave this activity open; a cancelled
        // capture removes the empty MediaStore entry made for it.
        if (resultCode != RESULT_OK) {
            // Only on Android 10 and later was a MediaStore row inserted, so only in that case is
            // there an entry to delete.
            if (requestCode == CAMERA_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && photoUri != null) getContentResolver().delete(photoUri, null, null);
            return;
        }

        // A request code other than these two sets no result and leaves the activity open.
        switch (requestCode) {
            case GALLERY_CODE:
                // 갤러리
                handleFinishGallery(data.getData());
                break;

            case CAMERA_CODE:
                handleFinishCamera();
                break;
        }
    }

    /**
     * Reads the MediaStore DATA column for the URI and returns that path. It returns null when the
     * query gives no cursor.
     */
    private String getRealPathFromURI(Uri contentUri){
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        String path = null;
        if(cursor != null) {
            int column_index = 0;
            if (cursor.moveToFirst()) {
                column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            }
            path = cursor.getString(column_index);
            // The cursor is closed here once its single value has been read.
            cursor.close();
        }

        return path;
    }

    /**
     * 선택된 파일 전송
     * @param galleryUri
     */

    private void handleFinishGallery(Uri galleryUri){
        // The gallery result keeps the content URI as intent data, unlike the camera result, which
        // sends a path string.
        Intent intent = new Intent();
        intent.setData(galleryUri);
        intent.putExtra("photo_type", GALLERY_CODE);
        setResult(RESULT_OK, intent);

        finish();
    }

    private void handleFinishCamera(){
        Intent intent = new Intent();
        intent.putExtra("photo_type", CAMERA_CODE);
        // On Android 10 and later the capture lives in MediaStore, so its path is looked up from
        // photoUri. Earlier versions return the path that createImageFile chose.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            intent.putExtra("file_path", getRealPathFromURI(photoUri));
        }
        else {
            intent.putExtra("file_path", cameraPhotoPath);
        }
        setResult(RESULT_OK, intent);

        finish();
    }
}
