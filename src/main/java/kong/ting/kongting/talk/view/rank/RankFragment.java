/*
 * Shows the star ranking list and an event popup. onCreateView binds the views; init creates the
 * model and adapter, hands the adapter to the model and starts loading both the ranking and the
 * events; initListener then attaches the row and chat-button handlers. The model answers through
 * RankView: updateRankingComplete scrolls to the top and updateEventPopup shows the first event in
 * a dialog.
 */
package kong.ting.kongting.talk.view.rank;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.adapter.OnItemClickListener;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.list.result.EventResult;
import kong.ting.kongting.talk.server.list.result.RankResult;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.view.chat.detail.ChatActivity;
import kong.ting.kongting.talk.view.profile.another.ProfileActivity;
import kong.ting.kongting.talk.view.rank.adapter.RankListAdapter;
import kong.ting.kongting.talk.view.rank.model.RankModel;
import kong.ting.kongting.talk.view.rank.model.RankView;

/**
 * 인기(스타) 랭킹 리스트
 */
public class RankFragment extends Fragment implements RankView {
    @BindView(R.id.rv_rank_list)
    RecyclerView rvRankList;

    private RankModel rankModel;
    /**
     * Shared between the RecyclerView and the model, which fills it.
     */
    private RankListAdapter rankListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        ButterKnife.bind(this, view);

        // init must come before initListener, which uses the adapter that init creates.
        init();
        initListener();

        return view;
    }

    public void init() {
        rankModel = new RankModel(this);
        rankListAdapter = new RankListAdapter(getContext());
        // The adapter is given to the model before loading starts, so results have somewhere to
        // go.
        rankModel.setAdapter(rankListAdapter);

        rvRankList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRankList.setAdapter(rankListAdapter);

        rankModel.loadRankItems(getContext(), true);
        rankModel.loadEventPopup(getContext());
    }

    public void initListener() {
        rankListAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClicked(int position) {
                // 회원 프로필
                RankResult.MenuItem item = rankListAdapter.getItem(position);
                // getActivity is null when the fragment is detached, so no profile opens in that
                // case.
                if (item != null && getActivity() != null) {
                    ProfileActivity.startActivity(getActivity(), item.getUId());
                }
            }

            @Override
            public void onViewClicked(View view, int position) {
                // Only the chat-start view is handled; clicks on other child views do nothing.
                switch (view.getId()) {
                    case R.id.ll_chat_start:
                        RankResult.MenuItem item = rankListAdapter.getItem(position);
                        if (item == null) return;
                        // 이성끼리만 채팅
                        if (!item.getUSex().equals(AppData.getInstance().getMemberDetail().getUSex())) {
                            // Chat opens only when this row's sex differs from the logged-in
                            // member's; if they are the same, a toast is shown instead.
                            Intent chatIntent = new Intent(getContext(), ChatActivity.class);
                            // Both ids are sent as extras: myId comes from AppData and youId from
                            // the row.
                            chatIntent.putExtra("myId", AppData.getInstance().getMemberId());
                            chatIntent.putExtra("youId", item.getUId());
                            startActivity(chatIntent);
                        } else {
                            AppUtil.getInstance().showToast(getContext(), "이성끼리 채팅만 가능합니다");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void updateRankingComplete() {
        // Called after the model finishes a ranking update, and jumps back to the first row.
        rvRankList.scrollToPosition(0);
    }

    @Override
    public void updateEventPopup(EventResult eventResult) {
        // 이벤트가 있을 때만 첫 번째 이벤트 팝업
        if (getContext() == null || eventResult.getMenuItem() == null || eventResult.getMenuItem().isEmpty()) return;
        // Only the first event is shown, even when several are returned.
        EventResult.MenuItem event = eventResult.getMenuItem().get(0);
        // The OK button only dismisses the dialog.
        AppUtil.getInstance().showDefaultDialog(getContext(), event.getNwSubject(), event.getNwContent())
                .setPositiveButton("확인", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
