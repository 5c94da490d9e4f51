/*
 * Shows another member's profile: a main photo, a list of three photos, details, and buttons to
 * give a star or open a chat. onCreate binds the views, builds three blank photo items, wires the
 * listeners, then asks MemberDataManager for the member named by the "uId" extra, and the
 * showMember callback fills the views and those three items in place. selectedPhotoUrl is shared
 * state: it is set from the main photo, replaced on each list tap, and decides which image a tap
 * on the profile view opens in ShowPhotoActivity.
 */
package kong.ting.kongting.talk.view.profile.another;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.adapter.OnItemClickListener;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.data.MemberDataManager;
import kong.ting.kongting.talk.server.ServerManager;
import kong.ting.kongting.talk.server.member.result.MemberResult;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.view.chat.detail.ChatActivity;
import kong.ting.kongting.talk.view.photo.ShowPhotoActivity;
import kong.ting.kongting.talk.view.profile.another.adapter.ProfilePhotoListAdapter;
import kong.ting.kongting.talk.view.profile.another.item.ProfilePhotoItem;

public class ProfileActivity extends AppCompatActivity {

    /**
     * Holds the bindings made in onCreate, and onDestroy releases them.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.iv_profile)
    ImageView ivProfile;
    @BindView(R.id.tv_mb_name)
    TextView tvMbName;
    @BindView(R.id.tv_mb_star)
    TextView tvMbStar;
    @BindView(R.id.tv_mb_area_age)
    TextView tvMbAreaAge;
    @BindView(R.id.tv_mb_interest)
    TextView tvMbInterest;
    @BindView(R.id.tv_mb_intro)
    TextView tvMbIntro;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_crown)
    ImageView ivCrown;
    @BindView(R.id.iv_fav)
    ImageView ivFav;

    //회원 이미지들
    private String selectedPhotoUrl;
    /**
     * Member id from the "uId" extra; it stays null when the intent has no extras, and then no
     * details are fetched.
     */
    private String targetMemberId;
    /**
     * Stays false until showMember runs, so a chat tap before the details arrive shows the toast
     * instead of opening the chat.
     */
    private boolean isDiffSex;

    //Adapter
    private ProfilePhotoListAdapter profilePhotoListAdapter;

    @BindView(R.id.tv_character)
    TextView tvCharacter;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_tendency)
    TextView tvTendency;
    @BindView(R.id.tv_fashion)
    TextView tvFashion;

    /**
     * Opened for result with request code REQUEST_CODE_SHOW_PROFILE. onBackPressed always answers
     * RESULT_OK.
     */
    public static void startActivity(Activity activity ,String memberId){
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.putExtra("uId", memberId);
        activity.startActivityForResult(intent, AppData.REQUEST_CODE_SHOW_PROFILE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        unbinder = ButterKnife.bind(this);

        initView();
        initListener();
        initData();
    }

    private void initView() {
        // initView must run before initListener, which sets the item click listener on this
        // adapter.
        profilePhotoListAdapter = new ProfilePhotoListAdapter(this);

        ArrayList<ProfilePhotoItem> items = new ArrayList<>();
        // Three blank items are added up front so that showMember can fill positions 0, 1 and 2
        // with getItem without adding items itself.
        for (int i = 0; i < 3; i++) {
            ProfilePhotoItem profilePhotoItem = new ProfilePhotoItem();
            profilePhotoItem.setSmallImg("");
            profilePhotoItem.setBigImg("");
            profilePhotoItem.setPhotoAccept("");
            items.add(profilePhotoItem);
        }

        //Adapter
        profilePhotoListAdapter.addItems(items);
        rvImgs.setLayoutManager(new LinearLayoutManager(this));
        rvImgs.setAdapter(profilePhotoListAdapter);

        //ChatProfile
        String chatProfile = getIntent().getStringExtra("chatProfile");
        // Any non-empty "chatProfile" extra hides the chat button.
        if(!TextUtils.isEmpty(chatProfile)) llChat.setVisibility(View.GONE);
    }

    public void initListener() {
        // Going through onBackPressed makes the close icon also return RESULT_OK.
        ivClose.setOnClickListener(view -> onBackPressed());

        ivProfile.setOnClickListener(view -> {
            // Nothing opens while no big image URL is known, for example before showMember runs or
            // after tapping a list item whose big image is empty.
            if (!TextUtils.isEmpty(selectedPhotoUrl)) {
                Intent intent2 = new Intent(ProfileActivity.this, ShowPhotoActivity.class);
                intent2.putExtra("imgUrl", selectedPhotoUrl);
                startActivity(intent2);
            }
        });

        llChat.setOnClickListener(v -> {
            if(isDiffSex){
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("myId", AppData.getInstance().getMemberId());
                intent.putExtra("youId", targetMemberId);
                startActivity(intent);
            }
            else{
                AppUtil.getInstance().showToast(this, "이성끼리 채팅만 가능합니다");
            }
        });

        llLike.setOnClickListener(v -> {
            // Only the on-screen count changes after a successful call; for example "12" becomes
            // "13". Empty text is left as it is, and text that is not a decimal integer makes
            // parseInt throw.
            ServerManager.getInstance().giveStar(this, targetMemberId, success -> {
                if (success) {
                    String starText = tvMbStar.getText().toString();
                    if (!TextUtils.isEmpty(starText)) {
                        int starCount = Integer.parseInt(starText);
                        tvMbStar.setText(String.valueOf(starCount + 1));
                    }
                }
            });

        });

        //Adapter에 있는 이미지 클릭했을 때 호출되는 이벤트
        profilePhotoListAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClicked(int position) {
                ProfilePhotoItem profilePhotoItem = profilePhotoListAdapter.getItem(position);
                // Tapping an item makes its big image the one the profile view opens, while the
                // profile view itself is redrawn from the item's small image.
                selectedPhotoUrl = profilePhotoItem.getBigImg();
                String photoAccept = profilePhotoItem.getPhotoAccept();
                String photoThumbnail = profilePhotoItem.getSmallImg();

                showPhotoView(photoThumbnail, photoAccept);
            }

            @Override
            public void onViewClicked(View view, int position) {

            }
        });

    }

    private void initData(){
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            targetMemberId = intent.getStringExtra("uId");

            // showMember is passed as the callback, so the views are filled only when the detail
            // result arrives.
            MemberDataManager.getInstance().getMemberDetail(this, targetMemberId, this::showMember);
        }
    }

    private void showMember(MemberResult.MenuItem mbInfo) {
        // A null result leaves every view and the blank items untouched.
        if (mbInfo != null) {
            // Compares with the signed-in member's sex; the chat button opens ChatActivity only
            // when the two differ.
            isDiffSex = !mbInfo.getUSex().equals(AppData.getInstance().getMemberDetail().getUSex());

            tvTitle.setText(String.format("%s 님의 프로필", mbInfo.getUNick()));
            tvMbName.setText(mbInfo.getUNick());
            tvMbAreaAge.setText(String.format("%s / %s세", mbInfo.getUAreaNm(), mbInfo.getUAge()));
            tvMbInterest.setText(mbInfo.getUFavNm());

            tvMbIntro.setText(mbInfo.getUIntro());
            tvMbStar.setText(mbInfo.getUStar());

            // Only the exact value "F" counts as female; any other value clears the selected state
            // of the views below.
            boolean isFemale = mbInfo.getUSex().equals("F");

            //Male, Female
            tvMbName.setSelected(isFemale);
            ivFav.setSelected(isFemale);
            tvMbStar.setSelected(isFemale);
            tvMbInterest.setSelected(isFemale);

            //Star가 일정 수준 이미 갖고 있느냐에 따라 왕관을 보여줄지 말지를 결정한다
            int uStar = Integer.parseInt(mbInfo.getUStar());
            if (AppData.getInstance().getAppSettingItem().getAppCrown() <= uStar) {
                ivCrown.setSelected(isFemale);
                ivCrown.setVisibility(View.VISIBLE);
            } else {
                ivCrown.setVisibility(View.GONE);
            }

            //Main Photo
            String mainPhotoThumbnail = mbInfo.getUPhotoSmall(); //섬네일 url
            selectedPhotoUrl = mbInfo.getUPhotoBig(); //이미지 url
            String photoStatus = mbInfo.getUPhotoViewStr(); //사진 상태
            // At this point the profile view is drawn from the big image, while list taps draw it
            // from the small one.
            showPhotoView(selectedPhotoUrl, photoStatus);

            //Photo - 첫번째 사진
            ProfilePhotoItem mainProfilePhotoitem = profilePhotoListAdapter.getItem(0);
            // The main photo fills slot 0 and starts selected; slots 1 and 2 start unselected.
            mainProfilePhotoitem.setBigImg(selectedPhotoUrl);
            mainProfilePhotoitem.setSmallImg(mainPhotoThumbnail);
            mainProfilePhotoitem.setPhotoAccept(photoStatus);
            mainProfilePhotoitem.setSelected(true);

            //Photo - 두번째 사진
            String photoThumbnail2 = mbInfo.getUPhotoSmall2(); //섬네일 url
            String photoBig2 = mbInfo.getUPhotoBig2(); //이미지 url
            ProfilePhotoItem photoItem2 = profilePhotoListAdapter.getItem(1);
            photoItem2.setBigImg(photoBig2);
            photoItem2.setSmallImg(photoThumbnail2);
            // All three slots reuse the main photo's status string.
            photoItem2.setPhotoAccept(photoStatus);
            photoItem2.setSelected(false);

            //Photo - 세번째 사진
            String photoThumbnail3 = mbInfo.getUPhotoSmall3(); //섬네일 url
            String photoBig3 = mbInfo.getUPhotoBig3(); //이미지 url
            ProfilePhotoItem photoItem3 = profilePhotoListAdapter.getItem(2);
            photoItem3.setBigImg(photoBig3);
            photoItem3.setSmallImg(photoThumbnail3);
            photoItem3.setPhotoAccept(photoStatus);
            photoItem3.setSelected(false);

            // The items were changed in place, so the adapter has to be told to redraw them.
            profilePhotoListAdapter.notifyAdapter();

            //추가 정보 입력
            tvCharacter.setText(mbInfo.getUCharacter());
            tvJob.setText(mbInfo.getUJobs());
            tvTendency.setText(mbInfo.getUStyle());
            tvFashion.setText(mbInfo.getUFashion());
        }
    }

    /**
     * 회원 이미지 셋팅
     */
    private void showPhotoView(String imgPath, String photoStatus) {
        // The status decides the drawable only when imgPath is empty, and photoStatus must then be
        // non-null. "" and "삭제" give the default icon, "승인대기" gives the check icon fitted to the
        // view, and any other status gives the default icon fitted to the view. A non-empty
        // imgPath is loaded as given.
        Picasso picasso = Picasso.get();

        //1. 회원이미지가 없을때 (photo status only use)
        if (TextUtils.isEmpty(imgPath)) {
            if (photoStatus.equals("")) picasso.load(R.drawable.ico_profile_default).into(ivProfile);
            else if (photoStatus.equals("승인대기")) picasso.load(R.drawable.check_imge_icon).fit().into(ivProfile);
            else if (photoStatus.equals("삭제")) picasso.load(R.drawable.ico_profile_default).into(ivProfile);
            else {
                //사진이미지가 없으면 -> 기본
                if(TextUtils.isEmpty(imgPath)) picasso.load(R.drawable.ico_profile_default).fit().into(ivProfile);
                else picasso.load(imgPath).into(ivProfile);
            }
        } else {
            if(TextUtils.isEmpty(imgPath)) picasso.load(R.drawable.ico_profile_default).fit().into(ivProfile);
            else picasso.load(imgPath).into(ivProfile);
        }
    }


    @Override
    protected void onDestroy() {
        // Unbinding sets the bound view fields back to null before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
