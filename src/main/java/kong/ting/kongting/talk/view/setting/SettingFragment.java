/*
 * Shows the signed-in member's own profile and the settings menu. onCreateView binds the views,
 * fills the photo strip with three blank slots, asks SettingModel for the member's details and
 * wires the click listeners. SettingModel answers through the SettingView method updateView, which
 * fills the text fields, copies the three photo URLs and their review states into the adapter
 * slots, and paints the big profile image from the first photo. A tapped thumbnail goes through
 * the view holder, which moves the selection, then back here to repaint the big image. The edit
 * screens come back through onActivityResult, which reloads the member and runs updateView again.
 */
package kong.ting.kongting.talk.view.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.adapter.OnItemClickListener;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.data.MemberDataManager;
import kong.ting.kongting.talk.dialog.MemberShipDialog;
import kong.ting.kongting.talk.dialog.NotPayDialog;
import kong.ting.kongting.talk.dialog.PayNotDialog;
import kong.ting.kongting.talk.dialog.PushDialog;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.member.result.MemberResult;
import kong.ting.kongting.talk.server.member.result.SignOutResult;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.util.EventBusProvider;
import kong.ting.kongting.talk.util.RoundedTransformation;
import kong.ting.kongting.talk.view.chat.profile.edit.ProfileEditActivity;
import kong.ting.kongting.talk.view.chat.profile.edit.ProfilePhotoEditActivity;
import kong.ting.kongting.talk.view.profile.another.item.ProfilePhotoItem;
import kong.ting.kongting.talk.view.setting.cs.CsActivity;
import kong.ting.kongting.talk.view.setting.help.HelpActivity;
import kong.ting.kongting.talk.view.setting.model.SettingModel;
import kong.ting.kongting.talk.view.setting.model.SettingView;
import kong.ting.kongting.talk.view.setting.notice.list.NoticeActivity;
import kong.ting.kongting.talk.view.setting.policy.PolicyActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements SettingView so that SettingModel can hand the loaded member to updateView.
 */
public class SettingFragment extends Fragment implements SettingView {

    /**
     * The big profile image; showPhotoView repaints it both when the member loads and when a
     * thumbnail is tapped.
     */
    @BindView(R.id.iv_profile)
    CircleImageView ivProfile;
    @BindView(R.id.tv_mb_name)
    TextView tvMbName;
    @BindView(R.id.iv_fav)
    ImageView ivFav;
    @BindView(R.id.tv_mb_star)
    TextView tvMbStar;
    @BindView(R.id.tv_mb_area_age)
    TextView tvMbAreaAge;
    @BindView(R.id.tv_mb_intro)
    TextView tvMbIntro;
    @BindView(R.id.ll_notice_btn)
    LinearLayout llNoticeBtn;
    @BindView(R.id.ll_help_btn)
    LinearLayout llHelpBtn;
    @BindView(R.id.ll_privacy_btn)
    LinearLayout llPrivacyBtn;
    @BindView(R.id.ll_cs_btn)
    LinearLayout llCsBtn;
    @BindView(R.id.ll_push_btn)
    LinearLayout llPushBtn;
    @BindView(R.id.ll_sign_out_btn)
    LinearLayout llSignOutBtn;

    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.btn_call)
    Button btnCall;
    @BindView(R.id.btn_call2)
    Button btnCall2;
    @BindView(R.id.btn_not_pay)
    Button btnPayNot;
    @BindView(R.id.tv_not_pay)
    TextView tvNotPay;

    /**
     * The list of photo thumbnails; init gives it a vertical LinearLayoutManager and mAdapter.
     */
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;

    @BindView(R.id.tv_info_edit)
    TextView tvInfoEdit;
    @BindView(R.id.tv_photo_edit)
    TextView tvPhotoEdit;

    @BindView(R.id.tv_membership)
    TextView tvMemberShip;
    @BindView(R.id.iv_membership)
    ImageView ivMembership;


    @BindView(R.id.tv_character)
    TextView tvCharacter;

    @BindView(R.id.tv_job)
    TextView tvJob;

    @BindView(R.id.tv_tendency)
    TextView tvTendency;

    @BindView(R.id.tv_fashion)
    TextView tvFashion;

    /**
     * Owns the three ProfilePhotoItem slots created in init. updateView writes into those same
     * objects by index 0, 1 and 2, so the list must hold three entries before updateView runs.
     */
    private SettingPhotoAdapter mAdapter;

    /**
     * Created in initView and given this fragment through setSettingView before getMemberDetail is
     * called, so that it can report back through the SettingView methods.
     */
    private SettingModel settingModel;

    /**
     * Gender and level from the last updateView; they decide the membership badge and whether the
     * membership text stays clickable.
     */
    private String mMbGender;
    private String mMemberLevel;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        // Binding must come before init, initView and initListener, because each of them uses the
        // bound view fields.
        ButterKnife.bind(this, view);

        // init must come before initListener, which registers a click listener on mAdapter, and
        // before any updateView, which reads slots 0 to 2 from it.
        init();

        initView();

        initListener();

        return view;
    }

    /**
     * Seeds three empty photo slots so that updateView can overwrite them by index. With an empty
     * small image and an empty review state, the holder draws the default icon until real data
     * arrives.
     */
    public void init() {

        mAdapter = new SettingPhotoAdapter(getContext());

        ArrayList<ProfilePhotoItem> items = new ArrayList<>();

        // Three matches the three photo field groups (1, 2, 3) that updateView copies from
        // MemberResult.
        int MAX_COUNT = 3;
        for (int i = 0; i < MAX_COUNT; i++) {
            ProfilePhotoItem item = new ProfilePhotoItem();
            item.setSmallImg("");
            item.setBigImg("");
            item.setPhotoAccept("");
            items.add(item);
        }
        mAdapter.addItems(items);
        rvImgs.setLayoutManager(new LinearLayoutManager(getContext()));
        rvImgs.setAdapter(mAdapter);
    }

    /**
     * Only starts the member detail request; the result arrives later through updateView, so
     * nothing here waits for it.
     */
    public void initView() {

        settingModel = new SettingModel();
        settingModel.setSettingView(this);

        settingModel.getMemberDetail(getContext());
    }

    /**
     * Renders one MenuItem in order: text fields, gender styling, the three photo slots, then the
     * membership badge. It runs both for the first load and after an edit screen returns, so each
     * field is set again every time.
     */
    @Override
    public void updateView(MemberResult.MenuItem result) {

        String memberImg_s = result.getUPhotoSmall();
        String memberImg_b = result.getUPhotoBig();
        String memberName = result.getUNick();
        String memberAge = result.getUAge();
        String memberArea = result.getUAreaNm();
        String memberStar = result.getUStar();
        String memberGender = result.getUSex();
        String memberLevel = result.getULevel();
        String memberIntro = result.getUIntro();
        String memberChar = result.getUCharacter();
        String memberJob = result.getUJobs();
        String memberTen = result.getUStyle();
        String memberFashion = result.getUFashion();

        tvMbName.setText(memberName);
        // Example: area "Seoul" and age "25" give "Seoul / 25세".
        tvMbAreaAge.setText(String.format("%s / %s세", memberArea, memberAge));
        tvMbStar.setText(memberStar);
        tvMbIntro.setText(memberIntro);

        String photoViewStr = result.getUPhotoViewStr();


        // Only the exact value "F" counts as female; any other value takes the non-female path,
        // and the selected state set below follows that result.
        boolean isFemale = memberGender.equals("F");
        ivFav.setSelected(isFemale);
        tvMbName.setSelected(isFemale);
        tvMbStar.setSelected(isFemale);

        // This branch only hides the two views; nothing in updateView makes them visible again.
        if (isFemale) {
            tvNotPay.setVisibility(View.GONE);
            tvMemberShip.setVisibility(View.GONE);
        }

        this.mMbGender = memberGender;
        this.mMemberLevel = memberLevel;


        // The big image starts with the first photo, which matches slot 0 being marked selected
        // below.
        showPhotoView(memberImg_b, photoViewStr);

        // Slot 0 is selected and slots 1 and 2 are cleared, so every reload moves the highlight
        // back to the first thumbnail, even if another one had been tapped.
        ProfilePhotoItem photoItem1 = mAdapter.getItem(0);
        photoItem1.setBigImg(memberImg_b);
        photoItem1.setSmallImg(memberImg_s);
        photoItem1.setPhotoAccept(result.getUPhotoViewStr());
        photoItem1.setSelected(true);

        String memberImg_s2 = result.getUPhotoSmall2();
        String memberImg_b2 = result.getUPhotoBig2();
        ProfilePhotoItem photoItem2 = mAdapter.getItem(1);
        photoItem2.setBigImg(memberImg_b2);
        photoItem2.setSmallImg(memberImg_s2);
        photoItem2.setPhotoAccept(result.getUPhotoViewStr2());
        photoItem2.setSelected(false);

        String memberImg_s3 = result.getUPhotoSmall3();
        String memberImg_b3 = result.getUPhotoBig3();
        ProfilePhotoItem photoItem3 = mAdapter.getItem(2);
        photoItem3.setBigImg(memberImg_b3);
        photoItem3.setSmallImg(memberImg_s3);
        photoItem3.setPhotoAccept(result.getUPhotoViewStr3());
        photoItem3.setSelected(false);

        // The items were edited in place, so the adapter is told to rebind them; otherwise the
        // strip would keep showing the blank slots from init.
        mAdapter.notifyAdapter();


        tvCharacter.setText(memberChar);
        tvJob.setText(memberJob);
        tvTendency.setText(memberTen);
        tvFashion.setText(memberFashion);

        // Female members, and non-female members whose level is not "FREE", lose the listener set
        // in initListener. Example: gender "M" and level "FREE" give the free badge and a
        // clickable text that opens the membership dialog; gender "M" with any other level gives
        // the regular badge and no click.
        if (mMbGender.equals("F")) {

            tvMemberShip.setOnClickListener(null);

        } else {
            if (mMemberLevel.equals("FREE")) {
                ivMembership.setBackgroundResource(R.drawable.membership_free);
            } else {
                ivMembership.setBackgroundResource(R.drawable.membership_regular);

                tvMemberShip.setOnClickListener(null);
            }
        }
    }


    /**
     * Loads a drawable resource into the big image, rounded by profile_img_radius_size and sized
     * to the view by fit.
     */
    private void setProfileImage(int drawable) {
        int radius = getResources().getDimensionPixelSize(R.dimen.profile_img_radius_size);
        Picasso.get()
                .load(drawable)
                .transform(new RoundedTransformation(radius, 0))
                .fit().into(ivProfile);
    }


    /**
     * Falls back to the default icon when the URL is null or empty and loads the URL otherwise;
     * both paths use the same rounded transformation.
     */
    private void setProfileImage(String drawable) {
        int radius = getResources().getDimensionPixelSize(R.dimen.profile_img_radius_size);
        if (TextUtils.isEmpty(drawable)) {
            Picasso.get()
                    .load(R.drawable.ico_profile_default)
                    .transform(new RoundedTransformation(radius, 0))
                    .fit().into(ivProfile);

        } else {
            Picasso.get()
                    .load(drawable)
                    .transform(new RoundedTransformation(radius, 0))
                    .fit().into(ivProfile);
        }

    }

    /**
     * Registers every click handler each time the view is created. updateView may later set
     * tvMemberShip's listener to null, depending on the member.
     */
    public void initListener() {

        llNoticeBtn.setOnClickListener(view -> {
            Intent i = new Intent(getContext(), NoticeActivity.class);
            startActivity(i);
        });

        llHelpBtn.setOnClickListener(view -> {
            Intent i = new Intent(getContext(), HelpActivity.class);
            startActivity(i);
        });

        llPrivacyBtn.setOnClickListener(view -> {
            Intent i = new Intent(getContext(), PolicyActivity.class);
            startActivity(i);
        });

        llCsBtn.setOnClickListener(view -> {
            Intent i = new Intent(getContext(), CsActivity.class);
            startActivity(i);
        });

        // Both the push and sign-out rows open dialogs; the sign-out row must first be confirmed
        // before signOut runs.
        llPushBtn.setOnClickListener(view -> showPushDialog());

        llSignOutBtn.setOnClickListener(view -> showOutDialog());

        // Each of the two buttons opens a fixed web address in an external app through
        // ACTION_VIEW.
        btnCall.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.cyber1388.kr:447/"));
            startActivity(intent);
        });

        btnCall2.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.police.go.kr/main.html"));
            startActivity(intent);
        });

        banner.setOnClickListener(view -> {
        });

        btnPayNot.setOnClickListener(v -> {
            NotPayDialog dialog = new NotPayDialog(getContext());
            dialog.show();
        });

        // The lambda passed to PayNotDialog opens CsActivity when the dialog invokes it.
        tvNotPay.setOnClickListener(v -> {
            PayNotDialog dialog = new PayNotDialog(getContext(), () -> {
                Intent intent = new Intent(getContext(), CsActivity.class);
                startActivity(intent);
            });
            dialog.show();
        });

        // Only onClicked does any work here; it receives the adapter position of the tapped
        // thumbnail.
        mAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClicked(int position) {
                ProfilePhotoItem photoItem = mAdapter.getItem(position);

                String photoAccept = photoItem.getPhotoAccept();

                String memberImg_b = photoItem.getBigImg();

                // Tapping a thumbnail shows its big image in the big profile view, as updateView
                // does for the main photo. The view holder has already moved the selection before
                // this callback runs.
                showPhotoView(memberImg_b, photoAccept);


            }

            @Override
            public void onViewClicked(View view, int position) {

            }
        });

        // startActivityForResult on the fragment sends the result back to this fragment's
        // onActivityResult.
        tvInfoEdit.setOnClickListener(v -> {

            Intent i = new Intent(getContext(), ProfileEditActivity.class);
            startActivityForResult(i, AppData.REQUEST_CODE_PROFILE_EDIT);
        });

        tvPhotoEdit.setOnClickListener(v -> {

            Intent i = new Intent(getContext(), ProfilePhotoEditActivity.class);
            startActivityForResult(i, AppData.REQUEST_CODE_PROFILE_EDIT);
        });

        // The confirm button closes the dialog and posts the string event "membership_purchase" on
        // the shared event bus. Any subscriber to that event handles the purchase from there.
        tvMemberShip.setOnClickListener(v -> {
            MemberShipDialog dialog = new MemberShipDialog(getContext());
            dialog.setConfirmListener(v1 -> {
                dialog.dismiss();
                EventBusProvider.getInstance().post("membership_purchase");
            });
            dialog.show();
        });
    }


    /**
     * Only the positive button calls signOut; the negative button cancels the dialog and nothing
     * else happens.
     */
    private void showOutDialog() {
        AlertDialog.Builder dialogBuilder = AppUtil.getInstance().showDefaultDialog(getContext(), "회원탈퇴", "회원 탈퇴 하시겠습니까?");
        dialogBuilder.setPositiveButton("탈퇴", (dialog, which) -> signOut());

        dialogBuilder.setNegativeButton("취소", (dialog, which) -> dialog.cancel());
        dialogBuilder.create().show();
    }

    /**
     * Removes the local "isFirst" flag before the server call, so the flag is gone even if the
     * request later fails or returns something other than "Y".
     */
    private void signOut() {

        SharedPreferences pref = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove("isFirst");
        editor.apply();

        // The request carries the action name "proc_out_member", the app index and the member id
        // held in AppData.
        Call<SignOutResult> result = new ServerApi().getMemberService(getContext())
                .signOut("proc_out_member", ServerApi.APP_IDX, AppData.getInstance().getMemberId());
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they can show toasts directly.
        result.enqueue(new Callback<SignOutResult>() {
            @Override
            public void onResponse(Call<SignOutResult> call, Response<SignOutResult> response) {
                // Only a successful HTTP response whose result is "Y" ends the process. Any other
                // result leaves the screen as it was with no message; a network failure shows one.
                if (response.isSuccessful()) {
                    SignOutResult signOutResult = response.body();
                    if (signOutResult.getResultItem().getResult().equals("Y")) {
                        AppUtil.getInstance().showToast(getContext(), "회원 탈퇴 성공");
                        // the account is gone, so the app shuts itself down once the toast (2 s) has shown
                        new Handler(Looper.getMainLooper()).postDelayed(() -> android.os.Process.killProcess(android.os.Process.myPid()), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<SignOutResult> call, Throwable t) {
                // A network failure removes nothing beyond the local flag that was already cleared
                // above.
                AppUtil.getInstance().showToast(getContext(), "인터넷 연결을 확인해 주세요");
            }
        });
    }

    private void showPushDialog() {
        PushDialog push = new PushDialog(getContext());
        push.show();
    }


    /**
     * Picks what to draw in the big image from the image URL and its review state. When a URL is
     * present it is loaded whatever the state; the state is consulted only when the URL is null or
     * empty. Then "승인대기" shows check_imge_icon, and an empty string, "삭제" or any other state shows
     * the default icon. Example: img "" with accept "승인대기" gives check_imge_icon.
     */
    private void showPhotoView(String img, String accept) {
        Picasso picasso = Picasso.get();
        if (TextUtils.isEmpty(img)) {
            if (accept.equals("")) {
                picasso.load(R.drawable.ico_profile_default).into(ivProfile);
            } else if (accept.equals("승인대기")) {

                picasso.load(R.drawable.check_imge_icon).fit().into(ivProfile);
            } else if (accept.equals("삭제")) {
                picasso.load(R.drawable.ico_profile_default).into(ivProfile);
            } else {
                if (TextUtils.isEmpty(img)) {
                    picasso.load(R.drawable.ico_profile_default).fit().into(ivProfile);
                } else {
                    picasso.load(img).into(ivProfile);

                }
            }
        } else {
            if (TextUtils.isEmpty(img)) {
                picasso.load(R.drawable.ico_profile_default).fit().into(ivProfile);
            } else {
                picasso.load(img).into(ivProfile);

            }

        }

    }


    /**
     * A result other than RESULT_OK leaves the view as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            // The info edit screen and the photo edit screen share request code
            // REQUEST_CODE_PROFILE_EDIT. Either one returning RESULT_OK reloads the member and
            // re-renders the whole view.
            if (requestCode == AppData.REQUEST_CODE_PROFILE_EDIT) {
                // Reloads through MemberDataManager rather than settingModel; a null item means
                // nothing is redrawn.
                MemberDataManager.getInstance().getMemberDetail(getContext(), item -> {
                    if (item != null) {
                        updateView(item);
                    }
                });
            }
        }
    }

    /**
     * Required by SettingView; this fragment does nothing with popup state or with cash payment
     * reports.
     */
    @Override
    public void updatePopupState(boolean isVisible) {

    }

    @Override
    public void cashPayed(boolean isCashPayed) {

    }
}
