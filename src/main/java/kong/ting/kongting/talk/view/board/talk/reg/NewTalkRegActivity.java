/*
 * Uploads the trimmed text as a new talk-board post, with no photo, through BoardRegModel. The
 * screen closes with RESULT_OK only when the server accepts the post.
 */
package kong.ting.kongting.talk.view.board.talk.reg;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.view.board.reg.model.BoardRegModel;

/**
 * Writes a new talk post. Started by TalkListFragment (request REQUEST_CODE_NEW_BOARD); RESULT_OK
 * after the upload.
 */
public class NewTalkRegActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.btn_reg)
    Button btnReg;

    private BoardRegModel boardRegModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_talk);
        ButterKnife.bind(this);

        boardRegModel = new BoardRegModel();

        ivBack.setOnClickListener(view -> finish());
        btnReg.setOnClickListener(view -> upload(etContent.getText().toString().trim()));
    }

    private void upload(String content) {
        // 빈 글은 올리지 않는다
        if (TextUtils.isEmpty(content)) {
            AppUtil.getInstance().showToast(this, "내용을 입력해 주세요");
            return;
        }

        // "0" marks a top-level post, and null means no photo is read or attached.
        boardRegModel.uploadContent(this, ServerApi.BOARD_TALK, content, ServerApi.POST_TEXT, "0", null, isUploaded -> {
            // If the upload fails, the model has already shown a toast, and the screen stays open
            // with the text intact for another try.
            if (isUploaded) {
                AppUtil.getInstance().showToast(this, "등록되었습니다");
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
