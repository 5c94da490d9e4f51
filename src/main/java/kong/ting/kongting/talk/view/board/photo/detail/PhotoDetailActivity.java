/*
 * Shows one photo post, chosen by the wrIdx intent extra, with its author's profile and a comment
 * list, and lets the user comment, delete their own post, open the author's profile or the full
 * image, or start a chat. onCreate binds views, then init builds the PhotoDetailModel and the
 * comment adapter, initView asks the model to load the post and its comments, and initListener
 * wires the buttons. The model answers through the PhotoDetailView callbacks: updateView fills the
 * screen and sets targetMemberId and isDiffSex, which the chat button reads, while uploadComment
 * and deletePost receive the outcome of the matching requests.
 */
package kong.ting.kongting.talk.view.board.photo.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import kong.ting.kongting.talk.server.photo.result.PhotoDetailResult;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.view.board.photo.detail.adapter.PhotoCommentAdapter;
import kong.ting.kongting.talk.view.board.photo.detail.model.PhotoDetailModel;
import kong.ting.kongting.talk.view.board.photo.detail.model.PhotoDetailView;
import kong.ting.kongting.talk.view.chat.detail.ChatActivity;
import kong.ting.kongting.talk.view.photo.ShowPhotoActivity;
import kong.ting.kongting.talk.view.profile.another.ProfileActivity;

public class PhotoDetailActivity extends AppCompatActivity implements PhotoDetailView {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    @BindView(R.id.iv_fav)
    ImageView ivFav;

    @BindView(R.id.iv_crown)
    ImageView ivCrown;

    @BindView(R.id.iv_mb_img)
    ImageView ivMbImg;

    @BindView(R.id.tv_mb_name)
    TextView tvMbName;

    @BindView(R.id.tv_mb_star)
    TextView tvMbStar;

    @BindView(R.id.tv_mb_area_age)
    TextView tvMbAreaAge;

    @BindView(R.id.ll_mb_intro)
    LinearLayout llMbIntro;

    @BindView(R.id.tv_mb_intro)
    TextView tvMbIntro;

    @BindView(R.id.ll_chat_start)
    LinearLayout llChatStart;

    @BindView(R.id.iv_photo_img)
    ImageView ivPhotoImg;

    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.rv_photo_detail_comment)
    RecyclerView rvPhotoDetailComment;

    @BindView(R.id.et_comment)
    EditText etComment;

    @BindView(R.id.btn_reg_comment)
    Button btnRegComment;

    private String wrIdx;
    private PhotoDetailModel photoDetailModel;
    private PhotoCommentAdapter photoCommentAdapter;

    /**
     * Both stay at their defaults, false and null, until updateView runs, so a chat click before
     * the post loads only shows the toast.
     */
    private boolean isDiffSex;
    private String targetMemberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_detail);
        ButterKnife.bind(this);

        // init must run first because initView calls into photoDetailModel, which init creates.
        init();
        initView();
        initListener();
    }

    public void init() {
        // getStringExtra returns null when the extra is absent, so wrIdx can still end up null
        // despite this empty default.
        wrIdx = "";

        Intent intent = getIntent();

        if (intent != null) {
            wrIdx = intent.getStringExtra("wrIdx");
        }

        photoDetailModel = new PhotoDetailModel(this);

        photoCommentAdapter = new PhotoCommentAdapter(this);
        // The same adapter instance goes to the model and to the RecyclerView, so comment data the
        // model supplies reaches the list.
        photoDetailModel.setCommentAdapter(photoCommentAdapter);
        rvPhotoDetailComment.setAdapter(photoCommentAdapter);

        etComment.setFilters(new InputFilter[]{AppUtil.getInstance().getFilterKorea(this)});
    }

    public void initView() {
        llPhoto.setVisibility(View.VISIBLE);

        photoDetailModel.loadItems(this, wrIdx, false);
        photoDetailModel.loadComments(this, wrIdx, false);

        rvPhotoDetailComment.setLayoutManager(new LinearLayoutManager(this));
        rvPhotoDetailComment.setNestedScrollingEnabled(false);
    }

    public void initListener() {
        ivBack.setOnClickListener(view -> finish());

        // The text is trimmed first, so input made only of spaces counts as empty and is rejected
        // in uploadComment.
        btnRegComment.setOnClickListener(view -> uploadComment(etComment.getText().toString().trim()));

        ivDelete.setOnClickListener(view -> deletePost());

        llChatStart.setOnClickListener(view -> {
            if (isDiffSex) {
                Intent intent = new Intent(this, ChatActivity.class);

                intent.putExtra("myId", AppData.getInstance().getMemberId());
                intent.putExtra("youId", targetMemberId);

                startActivity(intent);
            } else {
                AppUtil.getInstance().showToast(this, "이성끼리 채팅만 가능합니다");
            }
        });
    }

    private void uploadComment(String content) {

        if (TextUtils.isEmpty(content)) {
            AppUtil.getInstance().showToast(this, "댓글을 입력해 주세요");
        } else {
            // The keyboard is hidden and the field cleared before the request is sent, so the
            // typed text is gone whatever the upload's outcome.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);

            etComment.setText("");

            photoDetailModel.uploadComment(this, wrIdx, content);
        }
    }

    private void deletePost() {
        // Deletion is requested only from the positive button; its result comes back through
        // deletePost(boolean).
        AlertDialog.Builder builder = AppUtil.getInstance().showDefaultDialog(this, "", "게시글을 삭제하시겠습니까?");

        builder.setPositiveButton("삭제", (dialog, which) -> {
            photoDetailModel.deletePost(this, wrIdx);
        });

        builder.setNegativeButton("취소", (dialog, which) -> {
            dialog.cancel();
        });

        builder.create();
        builder.show();
    }

    @Override
    public void updateView(ArrayList<PhotoDetailResult.MenuItem> res) {
        // Only the first item is used; res must hold at least one element or get(0) throws.
        PhotoDetailResult.MenuItem item = res.get(0);

        String uId = item.getUId();
        String uPhotoSmall = item.getUserData().getUPhotoSmall();
        String uIntro = item.getUserData().getUIntro();
        String uNick = item.getUserData().getUNick();
        String uAge = item.getUserData().getUAge();
        String uAreaNm = item.getUserData().getUAreaNm();
        String uSex = item.getUserData().getUSex();
        String uStar = item.getUserData().getUStar();
        String wrContent = item.getWrContent();
        String imgThum = item.getImgThum();
        String imgBig = item.getImgBig();

        targetMemberId = uId;
        // Compares the author's sex code with the signed-in member's; uSex must be non-null or
        // equals throws.
        isDiffSex = !uSex.equals(AppData.getInstance().getMemberDetail().getUSex());

        boolean isFemale = false;

        if (uSex.equals("F")) {
            isFemale = true;
        }

        ivFav.setSelected(isFemale);

        // uStar must be a decimal integer string or parseInt throws. With an app crown threshold
        // of 10, uStar "12" shows the crown and "9" hides it.
        int starCount = Integer.parseInt(uStar);

        if (AppData.getInstance().getAppSettingItem().getAppCrown() <= starCount) {
            ivCrown.setSelected(isFemale);
            ivCrown.setVisibility(View.VISIBLE);
        } else {
            ivCrown.setVisibility(View.GONE);
        }

        // The chat row is only ever made visible here, never hidden, so for the member's own post
        // it keeps whatever visibility the layout gives it.
        if (!targetMemberId.equals(AppData.getInstance().getMemberId())) {
            llChatStart.setVisibility(View.VISIBLE);
        }

        String photoViewStr = item.getUserData().getUPhotoViewStr();

        // Without a small photo, photoViewStr picks the placeholder: "" or "삭제" loads the default
        // profile icon, "승인대기" loads check_imge_icon, and any other value falls back to the
        // default icon with fit.
        if (TextUtils.isEmpty(uPhotoSmall)) {
            if (photoViewStr.equals("")) {
                Picasso.get().load(R.drawable.ico_profile_default).into(ivMbImg);
            } else if (photoViewStr.equals("승인대기")) {
                Picasso.get().load(R.drawable.check_imge_icon).into(ivMbImg);
            } else if (photoViewStr.equals("삭제")) {
                Picasso.get().load(R.drawable.ico_profile_default).into(ivMbImg);
            } else if (TextUtils.isEmpty(uPhotoSmall)) {
                Picasso.get().load(R.drawable.ico_profile_default).fit().into(ivMbImg);
            } else {
                Picasso.get().load(uPhotoSmall).fit().into(ivMbImg);
            }
        } else if (TextUtils.isEmpty(uPhotoSmall)) {
            Picasso.get().load(R.drawable.ico_profile_default).fit().into(ivMbImg);
        } else {
            Picasso.get().load(uPhotoSmall).fit().into(ivMbImg);
        }

        if (TextUtils.isEmpty(uIntro)) {
            llMbIntro.setVisibility(View.GONE);
        } else {
            llMbIntro.setVisibility(View.VISIBLE);
            tvMbIntro.setText(uIntro);
        }

        // Posts without a thumbnail show the check_img_img drawable in place of the photo.
        if (TextUtils.isEmpty(imgThum)) {
            Picasso.get().load(R.drawable.check_img_img).into(ivPhotoImg);
        } else {
            Picasso.get().load(imgThum).into(ivPhotoImg);
        }

        // Only the author sees the delete icon; INVISIBLE rather than GONE keeps its space in the
        // toolbar layout.
        if (AppData.getInstance().getMemberId().equals(uId)) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.INVISIBLE);
        }

        // For example area "Seoul" and age "25" give "Seoul/25세".
        tvMbAreaAge.setText(String.format("%s/%s세", uAreaNm, uAge));
        tvMbName.setText(uNick);
        tvContent.setText(wrContent);
        tvMbStar.setText(uStar);

        // These listeners capture this call's imgBig and uId, so each later updateView call
        // replaces them with the newest post data.
        ivPhotoImg.setOnClickListener(v -> {
            Intent intent = new Intent(PhotoDetailActivity.this, ShowPhotoActivity.class);
            intent.putExtra("imgUrl", imgBig);
            startActivity(intent);
        });

        ivMbImg.setOnClickListener(v -> ProfileActivity.startActivity(PhotoDetailActivity.this, uId));
    }

    @Override
    public void uploadComment(boolean isUploaded) {

        if (isUploaded) {
            // Only a successful upload triggers a reload of the comment list; a failed one leaves
            // the list as it was.
            photoDetailModel.loadComments(this, wrIdx, true);
        }
    }

    @Override
    public void deletePost(boolean isDeleted) {

        if (isDeleted) {
            // RESULT_OK tells the calling screen the post is gone before this one closes; when
            // isDeleted is false the screen simply stays open.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
