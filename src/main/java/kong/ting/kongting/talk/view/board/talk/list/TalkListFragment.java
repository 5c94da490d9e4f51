/*
 * Shows the talk board as a scrolling list and routes taps to the detail, chat and new-post
 * screens. onCreateView binds the views through ButterKnife, then init wires a TalkListModel to a
 * TalkListAdapter, initView starts the first load, and initListener attaches click handlers. This
 * order matters because each step uses fields set by the one before. The model fills the adapter
 * asynchronously, so rows appear once the server answers. The list reloads in onResume and after a
 * successful return from the detail or new-post screen, and the view binding is released in
 * onDestroyView.
 */
package kong.ting.kongting.talk.view.board.talk.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.adapter.OnItemClickListener;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.result.MenuData;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.view.board.talk.detail.TalkDetailActivity;
import kong.ting.kongting.talk.view.board.talk.list.adapter.TalkListAdapter;
import kong.ting.kongting.talk.view.board.talk.list.model.TalkListModel;
import kong.ting.kongting.talk.view.board.talk.reg.NewTalkRegActivity;
import kong.ting.kongting.talk.view.chat.detail.ChatActivity;

import static android.app.Activity.RESULT_OK;

public class TalkListFragment extends Fragment {
    @BindView(R.id.rv_talk_list)
    RecyclerView talkListRv;
    @BindView(R.id.iv_talk_write)
    ImageView writeImg;

    /**
     * Shared by the RecyclerView and the model: the model writes loaded posts into it and the
     * click handlers read items from it by position.
     */
    private TalkListAdapter talkListAdapter;
    private TalkListModel talkListModel;
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can release the bound view
     * references.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_talk_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        init();
        initView();
        initListener();
        return rootView;
    }

    /**
     * Must run after binding, since it sets the adapter on talkListRv; the model gets this same
     * adapter instance so its loads show up in this list.
     */
    public void init() {
        talkListModel = new TalkListModel();
        talkListAdapter = new TalkListAdapter(getContext());
        talkListModel.setTalkListAdapter(talkListAdapter);
        talkListRv.setAdapter(talkListAdapter);
    }

    public void initView() {
        // Loads without clearing; onResume, which follows on first show, then loads again with
        // clearing.
        talkListModel.loadTalkList(getContext(), false);
        talkListRv.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    public void initListener() {
        talkListAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClicked(int position) {
                // Guarded so that a tap arriving after the fragment is detached starts nothing.
                // The post's wrId is passed as "wrIdx", and the request code lets onActivityResult
                // reload afterwards.
                if(getActivity() != null) {
                    Intent talkDetailIntent = new Intent(getContext(), TalkDetailActivity.class);
                    talkDetailIntent.putExtra("wrIdx", talkListAdapter.getItem(position).getWrId());
                    startActivityForResult(talkDetailIntent, AppData.REQUEST_CODE_BOARD_DETAIL);
                }
            }

            @Override
            public void onViewClicked(View view, int position) {
                // Only the chat icon id is handled; any other view id does nothing.
                switch (view.getId()) {
                    case R.id.iv_talk_chat:
                        MenuData item = talkListAdapter.getItem(position);
                        String uSex = item.getUserData().getUSex();
                        // Chat opens only when the poster's sex code differs from the signed-in
                        // member's, otherwise a toast is shown. For example, poster "F" and member
                        // "M" opens ChatActivity with both ids.
                        if(!uSex.equals(AppData.getInstance().getMemberDetail().getUSex())) {
                            Intent chatIntent = new Intent(getContext(), ChatActivity.class);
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

        // The write icon opens the new-post screen for a result.
        writeImg.setOnClickListener(view -> {
            moveToNew();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with clearing each time the fragment becomes visible again, so posts changed on
        // other screens show up.
        talkListModel.loadTalkList(getContext(), true);
    }

    public void moveToNew() {
        Intent intent = new Intent(getContext(), NewTalkRegActivity.class);
        startActivityForResult(intent, AppData.REQUEST_CODE_NEW_BOARD);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references; the binding throws if unbind is called a
        // second time.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the detail screen and the new-post screen trigger a reload on RESULT_OK. That reload
        // does not clear first, but the adapter takes the new list in place of the old; onResume
        // then reloads again with clearing.
        if(resultCode == RESULT_OK && (requestCode == AppData.REQUEST_CODE_BOARD_DETAIL || requestCode == AppData.REQUEST_CODE_NEW_BOARD)) {
            talkListModel.loadTalkList(getContext(), false);
        }
    }
}
