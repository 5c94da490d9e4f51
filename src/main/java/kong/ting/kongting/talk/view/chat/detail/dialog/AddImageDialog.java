/*
 * Dialog that offers camera and gallery rows for adding a chat image. Tapping the camera row first
 * checks that external storage is mounted and that some app can handle image capture. It then
 * builds a timestamped .png path under a "path" folder of external storage and wraps that path in
 * a FileProvider content URI. The camera is started through the owner activity with CAMERA_CODE,
 * so the result arrives in that activity's onActivityResult. That activity then reads the target
 * path through getCurrentPhotoPath.
 */
package kong.ting.kongting.talk.view.chat.detail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kong.ting.kongting.talk.R;

public class AddImageDialog extends Dialog {
    /**
     * Request codes that the owner activity matches in onActivityResult. selectPhoto sends
     * CAMERA_CODE.
     */
    public static final int CAMERA_CODE = 1111;
    public static final int GALLERY_CODE = 1112;

    private View.OnClickListener cameraClickListener;
    private View.OnClickListener galleryClickListener;

    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.ll_gallery)
    LinearLayout llGallery;


    /**
     * Kept because startActivityForResult has to be called on an activity, and the result is
     * delivered to that activity rather than to the dialog.
     */
    private Activity ownerActivity;
    private Uri photoUri;
    private String mImageCaptureName;
    private String currentPhotoPath;

    public AddImageDialog(@NonNull Activity activity) {
        super(activity);
        ownerActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_add_image);

        // Must come after setContentView, because binding looks the views up in the content that
        // was just set.
        ButterKnife.bind(this);

        llGallery.setOnClickListener(view -> {

        });

        llCamera.setOnClickListener(view -> {
            selectPhoto();
        });
    }

    private void selectPhoto() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no app matches the capture intent, resolveActivity returns null and the tap
            // does nothing.
            if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {

                }
                // photoFile stays null if createImageFile throws, and in that case no camera is
                // started.
                if (photoFile != null) {
                    // The authority is the package name plus ".provider", which must match a
                    // FileProvider declared for the app. The camera app writes through this URI.
                    photoUri = FileProvider.getUriForFile(getContext(),
                            getContext().getPackageName() + ".provider",
                            photoFile);
                    // EXTRA_OUTPUT makes the camera save the full image at photoUri instead of
                    // returning a small bitmap in the result.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
                    ownerActivity.startActivityForResult(takePictureIntent, CAMERA_CODE);
                }
            }
        }
    }

    /**
     * Creates the folder if needed but not the file itself. It only picks the path and records it
     * in currentPhotoPath for getCurrentPhotoPath.
     */
    private File createImageFile() throws IOException{
            File storageDir = new File(Environment.getExternalStorageDirectory() + "/path/");   //external경로로 지정

            /* 디렉토리가 없으면 생성함 */
            if (storageDir.exists() == false) storageDir.mkdirs();

            /* 이미지 파일 이름 */
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            // The name is eight date digits, an underscore and six time digits, so two captures in
            // the same second get the same file name.
            String timeStamp = timeStampFormat.format(new Date());  //날짜 + 시간을 이름으로 하는 파일 생성

            String imageFileName = timeStamp + ".png";              //최종 파일명

            mImageCaptureName = imageFileName;

            /* 이미지 파일 생성 */
            File image = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/path/" + imageFileName);

            /* 파일 위치 및 경로 String에 저장 */
            currentPhotoPath = image.getAbsolutePath();

            return image;
            }

    /**
     * Where the camera writes the photo; the owner reads it when the CAMERA_CODE result arrives.
     */
    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public void setCameraClickListener(View.OnClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    public void setGalleryClickListener(View.OnClickListener galleryClickListener) {
        this.galleryClickListener = galleryClickListener;
    }
}
