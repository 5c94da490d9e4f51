/*
 * Shows one talk-board post identified by the "wrIdx" extra and lists its comments. The user can
 * add a comment, and can delete the post when they wrote it. All server work goes through
 * TalkDetailModel, which answers through TalkDetailView: updateView fills the header,
 * uploadComment reloads the comments, and deletePost closes the screen. RESULT_OK is set after a
 * successful comment or delete so the list that opened this screen can reload.
 */
package kong.ting.kongting.talk.view.board.talk.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.talk.result.TalkDetailResult;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.util.CalendarUtil;
import kong.ting.kongting.talk.view.board.photo.detail.adapter.PhotoCommentAdapter;
import kong.ting.kongting.talk.view.board.talk.detail.model.TalkDetailModel;
import kong.ting.kongting.talk.view.board.talk.detail.model.TalkDetailView;

/**
 * Shows one talk post with its comments; the author can delete it. Started by TalkListFragment
 * with extra "wrIdx" (request REQUEST_CODE_BOARD_DETAIL); RESULT_OK tells the list to reload.
 */
public class TalkDetailActivity extends AppCompatActivity implements TalkDetailView {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    @BindView(R.id.iv_mb_img)
    ImageView ivMbImg;

    @BindView(R.id.tv_mb_name)
    TextView tvMbName;

    @BindView(R.id.tv_mb_area_age)
    TextView tvMbAreaAge;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.rv_talk_detail_comment)
    RecyclerView rvTalkDetailComment;

    @BindView(R.id.et_comment)
    EditText etComment;

    @BindView(R.id.btn_reg_comment)
    Button btnRegComment;

    /**
     * Starts as an empty string and is then replaced by the extra; getStringExtra gives null when
     * the intent has no "wrIdx".
     */
    private String wrIdx;
    private TalkDetailModel talkDetailModel;
    private PhotoCommentAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_detail);
        ButterKnife.bind(this);

        init();
        initView();
        initListener();
    }

    /**
     * Must run before initView, which uses the wrIdx, model and adapter set up here.
     */
    public void init() {
        wrIdx = "";

        Intent intent = getIntent();

        if (intent != null) {
            wrIdx = intent.getStringExtra("wrIdx");
        }

        talkDetailModel = new TalkDetailModel(this);

        commentAdapter = new PhotoCommentAdapter(this);
        // The model writes arriving comments straight into this adapter; the photo board's comment
        // adapter type is reused here.
        talkDetailModel.setCommentAdapter(commentAdapter);
        rvTalkDetailComment.setLayoutManager(new LinearLayoutManager(this));
        rvTalkDetailComment.setAdapter(commentAdapter);

        etComment.setFilters(new InputFilter[]{AppUtil.getInstance().getFilterKorea(this)});
    }

    public void initView() {
        // 작성자 확인 전까지 삭제 버튼은 숨긴다
        ivDelete.setVisibility(View.INVISIBLE);

        // The post request and the comment request run in parallel. Comments are appended (refresh
        // false) into the adapter, which is still empty at this point.
        talkDetailModel.loadItems(this, wrIdx);
        talkDetailModel.loadComments(this, wrIdx, false);
    }

    public void initListener() {
        ivBack.setOnClickListener(view -> finish());

        btnRegComment.setOnClickListener(view -> uploadComment(etComment.getText().toString().trim()));

        ivDelete.setOnClickListener(view -> deletePost());
    }

    /**
     * Because the caller trims first, blank or whitespace-only input never reaches the server. The
     * box is emptied before the upload result is known, so the typed text is gone whatever the
     * outcome.
     */
    private void uploadComment(String content) {
        if (TextUtils.isEmpty(content)) {
            AppUtil.getInstance().showToast(this, "댓글을 입력해 주세요");
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Hides the keyboard so the reloaded comment list can be seen.
            imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);

            etComment.setText("");

            talkDetailModel.uploadComment(this, wrIdx, content);
        }
    }

    private void deletePost() {
        AlertDialog.Builder builder = AppUtil.getInstance().showDefaultDialog(this, "", "게시글을 삭제하시겠습니까?");

        builder.setPositiveButton("삭제", (dialog, which) -> {
            // Deletion is sent only after the user confirms, and the model reports back through
            // deletePost(boolean).
            talkDetailModel.deletePost(this, wrIdx);
        });

        builder.setNegativeButton("취소", (dialog, which) -> {
            dialog.cancel();
        });

        builder.create();
        builder.show();
    }

    @Override
    public void updateView(ArrayList<TalkDetailResult.MenuItem> res) {
        // The model calls this only with a non-empty list, so the first item is the post.
        TalkDetailResult.MenuItem item = res.get(0);

        String uId = item.getUId();
        String uPhotoSmall = item.getUserData().getUPhotoSmall();

        // An empty or null photo URL falls back to the default profile icon.
        if (TextUtils.isEmpty(uPhotoSmall)) {
            Picasso.get().load(R.drawable.ico_profile_default).fit().into(ivMbImg);
        } else {
            Picasso.get().load(uPhotoSmall).fit().into(ivMbImg);
        }

        // 본인 글만 삭제 가능
        if (AppData.getInstance().getMemberId().equals(uId)) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.INVISIBLE);
        }

        tvMbName.setText(item.getUserData().getUNick());
        // Formats area and age together; for example, area "A" and age "25" give "A/25세".
        tvMbAreaAge.setText(String.format("%s/%s세", item.getUserData().getUAreaNm(), item.getUserData().getUAge()));
        // Drops the seconds field from the server timestamp before showing it.
        tvDate.setText(CalendarUtil.getInstance().parseTime(item.getWrDatetime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        tvContent.setText(item.getWrContent());
    }

    @Override
    public void uploadComment(boolean isUploaded) {
        if (isUploaded) {
            // 댓글 수가 바뀌었으므로 목록도 다시 불러오게 한다
            setResult(RESULT_OK);
            // refresh true empties the adapter first, so the existing comments are not listed
            // twice.
            talkDetailModel.loadComments(this, wrIdx, true);
        }
    }

    @Override
    public void deletePost(boolean isDeleted) {
        // On failure the model has already shown a toast, so the screen stays open.
        if (isDeleted) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
