/*
 * Hosts a board screen with three tabs, photo, talk and rank, that swap a child fragment inside
 * the fl_board frame. Each tab click recolors the three labels so the chosen one gets a main_color
 * background with white text and the others white with black, then replaces the child through the
 * child fragment manager. The floating button checks at click time which child sits in the frame
 * and forwards to it, so that child is the only state the button depends on. The photo tab is
 * selected when the view is first created.
 */
package kong.ting.kongting.talk.view.board.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.view.board.idealtype.IdealTypeFragment;
import kong.ting.kongting.talk.view.board.photo.list.PhotoListFragment;
import kong.ting.kongting.talk.view.board.talk.list.TalkListFragment;
import kong.ting.kongting.talk.view.rank.RankFragment;

public class BoardListFragment extends Fragment {

    @BindView(R.id.fl_board)
    FrameLayout flBoard;

    @BindView(R.id.iv_floating_btn)
    ImageView btnFloating;

    @BindView(R.id.tv_photo)
    TextView photoText;

    @BindView(R.id.tv_talk)
    TextView talkText;

    @BindView(R.id.tv_rank)
    TextView rankText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_board, container, false);
        // Binding must come before initView and initListener, because both dereference the bound
        // fields and would hit nulls otherwise.
        ButterKnife.bind(this, view);

        initView();
        initListener();

        return view;
    }

    /**
     * Same coloring as the photo tab's click handler; the two must be changed together if tab
     * styling changes.
     */
    private void initView() {
        photoText.setBackgroundResource(R.color.main_color);
        talkText.setBackgroundResource(R.color.White);
        rankText.setBackgroundResource(R.color.White);

        photoText.setTextColor(getResources().getColor(R.color.White));
        talkText.setTextColor(getResources().getColor(R.color.Black));
        rankText.setTextColor(getResources().getColor(R.color.Black));

        // The photo list is the default child, so the floating button starts hidden.
        showPhotoList();
    }

    private void initListener() {
        // Each handler always builds a new child fragment, even when its tab is already selected,
        // so a repeated click reloads that list from scratch.
        photoText.setOnClickListener(view -> {
            photoText.setBackgroundResource(R.color.main_color);
            talkText.setBackgroundResource(R.color.White);
            rankText.setBackgroundResource(R.color.White);

            photoText.setTextColor(getResources().getColor(R.color.White));
            talkText.setTextColor(getResources().getColor(R.color.Black));
            rankText.setTextColor(getResources().getColor(R.color.Black));

            showPhotoList();
        });

        talkText.setOnClickListener(view -> {
            photoText.setBackgroundResource(R.color.White);
            talkText.setBackgroundResource(R.color.main_color);
            rankText.setBackgroundResource(R.color.White);

            photoText.setTextColor(getResources().getColor(R.color.Black));
            talkText.setTextColor(getResources().getColor(R.color.White));
            rankText.setTextColor(getResources().getColor(R.color.Black));

            showTalkList();
        });

        rankText.setOnClickListener(view -> {
            photoText.setBackgroundResource(R.color.White);
            talkText.setBackgroundResource(R.color.White);
            rankText.setBackgroundResource(R.color.main_color);

            photoText.setTextColor(getResources().getColor(R.color.Black));
            talkText.setTextColor(getResources().getColor(R.color.Black));
            rankText.setTextColor(getResources().getColor(R.color.White));

            showRankList();
        });

        // Acts on whichever child currently sits in fl_board; on rank it opens the ideal type,
        // on ideal type the button is hidden.
        btnFloating.setOnClickListener(view -> {
            // findFragmentById returns the fragment most recently committed into fl_board; since a
            // FragmentTransaction commit is applied asynchronously, the result reflects only
            // transactions that have already run.
            Fragment frg = getChildFragmentManager().findFragmentById(R.id.fl_board);

            // If the child is an IdealTypeFragment or no child is present, no branch matches and
            // the click is ignored.
            if (frg instanceof PhotoListFragment) {
                ((PhotoListFragment) frg).moveToNew();
            } else if (frg instanceof TalkListFragment) {
                ((TalkListFragment) frg).moveToNew();
            } else if (frg instanceof RankFragment) {
                // 랭킹 탭의 플로팅 버튼은 이상형 월드컵을 연다
                showIdealType();
            }
        });
    }

    /**
     * Called from the floating button on the rank tab.
     */
    private void showIdealType() {
        // Every show method but showRankList hides the floating button, so it shows only on the
        // rank tab.
        btnFloating.setVisibility(View.GONE);

        // replace removes the RankFragment, and no back stack entry is added, so the back key does
        // not return to the rank list; the user reaches it again only through the rank tab, which
        // builds a new instance.
        IdealTypeFragment frg = new IdealTypeFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_board, frg);
        fragmentTransaction.commit();
    }

    private void showPhotoList() {
        btnFloating.setVisibility(View.GONE);

        PhotoListFragment frg = new PhotoListFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_board, frg);
        fragmentTransaction.commit();
    }

    private void showTalkList() {
        btnFloating.setVisibility(View.GONE);

        TalkListFragment frg = new TalkListFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_board, frg);
        fragmentTransaction.commit();
    }

    private void showRankList() {
        // This is the only place the floating button becomes visible.
        btnFloating.setVisibility(View.VISIBLE);

        RankFragment frg = new RankFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_board, frg);
        fragmentTransaction.commit();
    }
}
