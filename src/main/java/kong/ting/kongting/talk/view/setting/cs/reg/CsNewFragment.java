/*
 * Screen for writing a new customer-support inquiry. onCreateView binds the views. Then init
 * creates the model, initView fills a profile header from the logged-in member held in AppData,
 * and initListener wires the done button. Pressing the button trims both inputs and rejects empty
 * ones with a toast. Otherwise it posts them through CsModel, and on a "Y" result it shows a
 * confirmation toast and finishes the host activity.
 */
package kong.ting.kongting.talk.view.setting.cs.reg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.member.result.LoginMemberResult;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.view.setting.cs.model.CsModel;

public class CsNewFragment extends Fragment {


    @BindView(R.id.et_cs_email)
    EditText etCsEmail;
    @BindView(R.id.et_cs_content)
    EditText etCsContent;
    @BindView(R.id.btn_done)
    Button btnDone;

    private CsModel csModel;
    private FragmentManager fm;
    private FragmentTransaction transaction;

    @BindView(R.id.iv_mb_img)
    CircleImageView ivMbImg;
    @BindView(R.id.tv_mb_name)
    TextView tvMbName;
    @BindView(R.id.iv_mb_gender)
    ImageView ivMbGender;
    @BindView(R.id.tv_mb_age)
    TextView tvMbAge;
    @BindView(R.id.tv_mb_star)
    TextView tvMbStar;
    @BindView(R.id.iv_fav)
    ImageView ivFav;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cs_new, container, false);
        ButterKnife.bind(this, v);
        // Order matters: the bound views must exist before initView writes to them and before
        // initListener attaches the click handler.
        init();
        initView();
        initListener();
        return v;
    }

    public void init() {
        fm = getFragmentManager();
        csModel = new CsModel();
    }

    public void initView(){
        LoginMemberResult.Item item = AppData.getInstance().getMemberDetail();
        String uNick = item.getUNick();
        String uAge = item.getUAge();
        String sex = item.getUSex();
        String star = item.getUStar();
        String uPhotoSmall = item.getUPhotoSmall();

        tvMbName.setText(uNick);
        tvMbStar.setText(star);
        tvMbAge.setText(uAge);

        // A sex value of "F" puts the name, gender icon, favorite icon and star views into the
        // selected state; any other value clears it.
        boolean isFemale = sex.equals("F");
        tvMbName.setSelected(isFemale);
        ivMbGender.setSelected(isFemale);
        ivFav.setSelected(isFemale);
        tvMbStar.setSelected(isFemale);

        String uPhotoViewStr = item.getUPhotoViewStr();
        // With no small photo URL, the placeholder depends on the photo status: "승인대기" loads the
        // check icon, while an empty string, "삭제" or any other value loads the default profile
        // icon. With a URL, Picasso loads the image resized to fit the circle view.
        if(TextUtils.isEmpty( uPhotoSmall ) ) {
            if(uPhotoViewStr.equals("")) {
                Picasso.get().load(R.drawable.ico_profile_default).into(ivMbImg);
            } else if(uPhotoViewStr.equals("승인대기")) {
                Picasso.get().load(R.drawable.check_imge_icon).into(ivMbImg);
            } else if(uPhotoViewStr.equals("삭제")) {
                Picasso.get().load(R.drawable.ico_profile_default).into(ivMbImg);
            }
            else if(TextUtils.isEmpty(uPhotoSmall)){
                Picasso.get().load(R.drawable.ico_profile_default).into(ivMbImg);
            } else {
                Picasso.get().load(uPhotoSmall).fit().into(ivMbImg);
            }
        }
        else if(TextUtils.isEmpty(uPhotoSmall)){
            Picasso.get().load(R.drawable.ico_profile_default).into(ivMbImg);
        } else {
            Picasso.get().load(uPhotoSmall).fit().into(ivMbImg);
        }
    }

    public void initListener() {
        // Both fields are trimmed, so input made only of spaces counts as empty.
        btnDone.setOnClickListener((v) -> { uploadCs(etCsEmail.getText().toString().trim(), etCsContent.getText().toString().trim()); });
    }

    public void uploadCs(String email, String content) {
        if(TextUtils.isEmpty(email) || TextUtils.isEmpty(content)) {
            AppUtil.getInstance().showToast(getContext(), "입력값을 확인해 주세요");
        } else {
            // The site comes from ServerApi.APP_IDX and the member id from AppData. This lambda
            // runs only when CsModel has already seen a "Y" result.
            csModel.uploadCsNew( getContext(), "proc_board_write_qna", ServerApi.APP_IDX, AppData.getInstance().getMemberId(), email,content, (item) -> {
                if(item.getResult().equals("Y")) {
                    AppUtil.getInstance().showToast(getContext(), "문의내용이 정상적으로 등록되었습니다.");
                    // The fragment may be detached by the time the response arrives. In that case
                    // getActivity returns null and nothing is finished.
                    if(getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }
}
