/*
 * Lets the user pick one image from the gallery, shows a preview, and uploads it with the trimmed
 * text as a new photo-board post through BoardRegModel. The result launcher stores the picked Uri
 * in photoUri. The register button refuses to upload until photoUri is set, and the screen closes
 * with RESULT_OK only when the server reports success.
 */
package kong.ting.kongting.talk.view.board.photo.reg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.view.board.reg.model.BoardRegModel;

/**
 * Writes a new photo post: one photo picked from the gallery plus optional text. Started by
 * PhotoListFragment (request REQUEST_CODE_NEW_BOARD); RESULT_OK after the upload.
 */
public class NewPhotoRegActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_photo_select)
    ImageView ivPhotoSelect;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.btn_reg)
    Button btnReg;

    private BoardRegModel boardRegModel;
    /**
     * Only the picker result sets this. It stays null until then, and while it is null upload is
     * blocked.
     */
    private Uri photoUri;

    /**
     * Registered as a field initializer so the launcher exists before the activity is STARTED.
     */
    ActivityResultLauncher<Intent> imageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled pick, or a result without a data Uri, is ignored, so any earlier
                // photo and its preview stay in place.
                if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                    photoUri = result.getData().getData();
                    // fit() and centerCrop() scale the preview to the image view's size and crop
                    // whatever overflows.
                    Picasso.get().load(photoUri).fit().centerCrop().into(ivPhotoSelect);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_photo);
        ButterKnife.bind(this);

        boardRegModel = new BoardRegModel();

        ivBack.setOnClickListener(view -> finish());

        // 갤러리 실행
        ivPhotoSelect.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // The picked image comes back to imageLauncher's callback, not to onActivityResult.
            imageLauncher.launch(intent);
        });

        btnReg.setOnClickListener(view -> upload(etContent.getText().toString().trim()));
    }

    private void upload(String content) {
        // 사진첩 글은 사진이 있어야 올린다
        if (photoUri == null) {
            AppUtil.getInstance().showToast(this, "사진을 선택해 주세요");
            return;
        }

        // Unlike the talk board, the text may be empty here; "0" as parent marks a top-level post.
        // If the upload fails, the model has already shown its message and the screen stays open
        // for another try.
        boardRegModel.uploadContent(this, ServerApi.BOARD_PHOTO, content, ServerApi.POST_TEXT, "0", photoUri, isUploaded -> {
            if (isUploaded) {
                AppUtil.getInstance().showToast(this, "등록되었습니다");
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
