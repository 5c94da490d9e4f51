/*
 * Shows the logged-in member's chat rooms in a list fed by ChatListModel and reacts to the model's
 * two callbacks. onCreateView binds the views, then init builds the model and adapter and links
 * them, and only then does initListener attach the click listener, so the listener exists before
 * any load creates rows. Every onResume reloads the list. A confirmed delete goes through the
 * model, and chatRoomDeleted reloads again. After each load the model reports whether any room has
 * unread messages, and updateNewMessage passes that flag to MainActivity when it is the host.
 */
package kong.ting.kongting.talk.view.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.adapter.OnItemClickListener;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.chat.result.ChatHistoryItem;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.view.chat.detail.ChatActivity;
import kong.ting.kongting.talk.view.chat.list.adapter.ChatRoomAdapter;
import kong.ting.kongting.talk.view.chat.list.model.ChatListModel;
import kong.ting.kongting.talk.view.chat.list.model.ChatListView;
import kong.ting.kongting.talk.view.main.MainActivity;

/**
 * 채팅함 (MainActivity "CHAT" tab): the member's rooms. A row opens ChatActivity, the delete button
 * removes the room, and the main screen's new-message mark follows the unread counts.
 */
public class ChatHomeFragment extends Fragment implements ChatListView {
    @BindView(R.id.rv_chat_room)
    RecyclerView rvChatRoom;

    /**
     * Shared with chatListModel, which fills it on each load; both click handlers read items back
     * from it by adapter position.
     */
    private ChatRoomAdapter chatRoomAdapter;
    private ChatListModel chatListModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat_home, container, false);
        // Binding has to come before init, which hands rvChatRoom its layout manager and adapter;
        // until then the field is null.
        ButterKnife.bind(this, rootView);
        init();
        initListener();
        return rootView;
    }

    public void init() {
        chatListModel = new ChatListModel(this);
        chatRoomAdapter = new ChatRoomAdapter(getContext());
        // The model receives the adapter as its IAdapter and writes into it when a load finishes.
        // This link must exist before the first onResume load.
        chatListModel.setAdapter(chatRoomAdapter);
        rvChatRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChatRoom.setAdapter(chatRoomAdapter);
    }

    public void initListener() {
        chatRoomAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClicked(int position) {
                // Besides a null item, this checks that the fragment is still attached before it
                // starts a new activity.
                ChatHistoryItem.MenuItem item = chatRoomAdapter.getItem(position);
                if (getActivity() != null && item != null) {
                    Intent chatIntent = new Intent(getContext(), ChatActivity.class);
                    // ChatActivity gets both sides of the conversation: this member as myId and
                    // the room partner's getUId as youId.
                    chatIntent.putExtra("myId", AppData.getInstance().getMemberId());
                    chatIntent.putExtra("youId", item.getUId());
                    startActivity(chatIntent);
                }
            }

            @Override
            public void onViewClicked(View view, int position) {
                // Only the delete button is handled here; taps reported for any other child view
                // are ignored. The room is identified by getrIdx, not by the partner's id.
                if (view.getId() == R.id.tv_room_delete) {
                    ChatHistoryItem.MenuItem item = chatRoomAdapter.getItem(position);
                    if (item != null) {
                        showDeleteDialog(item.getrIdx());
                    }
                }
            }
        });
    }

    /** 채팅방 삭제 dialog */
    private void showDeleteDialog(String roomIdx) {
        AlertDialog.Builder deleteDialog = AppUtil.getInstance().showDefaultDialog(getContext(), "", "대화방을 삭제하시겠습니까?");
        // Confirming only starts the server delete; the list is refreshed later, through
        // chatRoomDeleted, once the model reports back.
        deleteDialog.setPositiveButton("삭제", (dialog, which) -> chatListModel.deleteChatRoom(getContext(), roomIdx));
        deleteDialog.setNegativeButton("취소", (dialog, which) -> dialog.cancel());
        deleteDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 채팅방에서 돌아오면 안읽은 수가 바뀌므로 매번 다시 로딩
        chatListModel.loadChatList(getContext());
    }

    @Override
    public void updateNewMessage(boolean hasNewMessage) {
        // The new-message mark lives on MainActivity. Under any other host, or when detached (a
        // null activity fails instanceof), the flag is dropped.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).checkNewMsg(hasNewMessage);
        }
    }

    @Override
    public void chatRoomDeleted() {
        // The delete answer can arrive after the fragment has been detached; without a context the
        // reload is skipped.
        if (getContext() != null) {
            chatListModel.loadChatList(getContext());
        }
    }
}
