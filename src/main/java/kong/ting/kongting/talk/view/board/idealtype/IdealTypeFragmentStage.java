/*
 * Runs a single-elimination pick between member candidates. Candidates load asynchronously through
 * IdealTypeModel; start trims them to the largest bracket of 8, 4 or 2 and enables the buttons.
 * Each pick calls select, which rotates the queue in entries and advances stageIdx. showStage then
 * redraws the two front candidates with the round image, or the lone winner once only one entry is
 * left.
 */
package kong.ting.kongting.talk.view.board.idealtype;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.list.result.MemberListResult;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.view.board.idealtype.model.IdealTypeModel;

/**
 * Runs the world cup: two candidates per match, the picked one goes on, until one winner is left.
 * Stages follow AppData: quarterfinal 1-4, semifinal 1-2, final, then FinalStageFinal (winner).
 */
public class IdealTypeFragmentStage extends Fragment {

    @BindView(R.id.iv_photo01)
    CircleImageView photo01Img;
    @BindView(R.id.btn_select01)
    Button select01Btn;
    @BindView(R.id.tv_name01)
    TextView name01Text;
    @BindView(R.id.tv_like01)
    TextView like01Text;
    @BindView(R.id.tv_area_age01)
    TextView areaage01Text;
    @BindView(R.id.tv_content01)
    TextView content01Text;

    @BindView(R.id.iv_photo02)
    CircleImageView photo02Img;
    @BindView(R.id.btn_select02)
    Button select02Btn;
    @BindView(R.id.tv_name02)
    TextView name02Text;
    @BindView(R.id.tv_like02)
    TextView like02Text;
    @BindView(R.id.tv_area_age02)
    TextView areaage02Text;
    @BindView(R.id.tv_content02)
    TextView content02Text;

    @BindView(R.id.iv_stage)
    ImageView stageImg;

    // 경기 순서 (8강 4경기, 4강 2경기, 결승)
    private static final String[] STAGES = {
            AppData.QuarterFinalStage1, AppData.QuarterFinalStage2, AppData.QuarterFinalStage3, AppData.QuarterFinalStage4,
            AppData.SemiFinalStage1, AppData.SemiFinalStage2, AppData.FinalStage1
    };

    // 대기열: 맨 앞 두 명이 겨루고 승자는 맨 뒤로 간다
    private ArrayList<MemberListResult.MenuItem> entries = new ArrayList<>();
    /**
     * Index of the current match in STAGES order: 0–3 are quarterfinals, 4–5 semifinals and 6 the
     * final. Only its range is used, to choose the round image.
     */
    private int stageIdx;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ideal_type_stage, container, false);
        ButterKnife.bind(this, view);

        select01Btn.setOnClickListener(v -> select(0));
        select02Btn.setOnClickListener(v -> select(1));
        // Disabled until candidates arrive, since select would index an empty list.
        select01Btn.setEnabled(false);
        select02Btn.setEnabled(false);

        // Items are delivered only on a "Y" result, so on any error the buttons stay disabled.
        new IdealTypeModel().loadCandidates(getContext(), items -> {
            // 응답 전에 화면을 떠났으면 무시
            if (getView() != null) start(items);
        });

        return view;
    }

    /**
     * Halving from 8 picks the largest bracket that fits: 5 candidates give 4, 3 give 2, and 1 or
     * 0 end below 2 and only show a toast. Candidates beyond the bracket are dropped, keeping the
     * server's order.
     */
    private void start(ArrayList<MemberListResult.MenuItem> items) {
        // 8강, 모자라면 4강 또는 결승부터
        int size = 8;
        while (size > items.size()) size /= 2;

        if (size < 2) {
            AppUtil.getInstance().showToast(getContext(), "참가할 회원이 부족합니다");
            return;
        }

        entries = new ArrayList<>(items.subList(0, size));
        // Starts later brackets partway through the sequence so the round image matches: 8 gives 7
        // - 7 = 0, 4 gives 7 - 3 = 4, and 2 gives 7 - 1 = 6.
        stageIdx = STAGES.length - (size - 1);
        select01Btn.setEnabled(true);
        select02Btn.setEnabled(true);
        showStage();
    }

    private void select(int position) {
        MemberListResult.MenuItem winner = entries.get(position);
        // Both front entries leave and the pick joins the back, so after a round's matches only
        // its winners remain, in order. 8 entries become 4 after four picks, then 2, then 1.
        entries.subList(0, 2).clear();
        entries.add(winner);
        // One increment per match keeps stageIdx in step with the rounds traced above.
        stageIdx++;
        showStage();
    }

    private void showStage() {
        if (entries.size() == 1) {
            // 우승자만 남긴다
            bindCandidate(entries.get(0), photo01Img, name01Text, like01Text, areaage01Text, content01Text);
            ((View) select02Btn.getParent()).setVisibility(View.GONE);
            select01Btn.setVisibility(View.GONE);
            stageImg.setImageResource(R.drawable.board_ideal_winner);
            return;
        }

        bindCandidate(entries.get(0), photo01Img, name01Text, like01Text, areaage01Text, content01Text);
        bindCandidate(entries.get(1), photo02Img, name02Text, like02Text, areaage02Text, content02Text);

        // These ranges match STAGES: below 4 is a quarterfinal, 4–5 a semifinal, and 6 or more the
        // final.
        if (stageIdx < 4) {
            stageImg.setImageResource(R.drawable.board_ideal_quarter);
        } else if (stageIdx < 6) {
            stageImg.setImageResource(R.drawable.board_ideal_semi);
        } else {
            stageImg.setImageResource(R.drawable.board_ideal_final);
        }
    }

    private void bindCandidate(MemberListResult.MenuItem item, CircleImageView photo, TextView name,
                               TextView like, TextView areaAge, TextView content) {
        // An empty photo URL shows the default profile icon; otherwise Picasso fits and
        // center-crops the image into the circle view.
        if (TextUtils.isEmpty(item.getUPhotoSmall())) {
            photo.setImageResource(R.drawable.ico_profile_default);
        } else {
            Picasso.get().load(item.getUPhotoSmall()).noFade().fit().centerCrop().into(photo);
        }

        name.setText(item.getUNick());
        like.setText(item.getUStar());
        // Area and age are joined as "area/age세"; e.g. area "Seoul" and age "25" give "Seoul/25세".
        areaAge.setText(String.format("%s/%s세", item.getUAreaNm(), item.getUAge()));
        content.setText(item.getUIntro());
    }
}
