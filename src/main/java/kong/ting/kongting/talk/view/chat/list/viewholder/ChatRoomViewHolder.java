/*
 * Renders one room row and forwards its two touch targets to the adapter's listener by position.
 * The constructor binds the views and installs both click handlers once, with the listener the
 * adapter passed in. onBind then fills the nickname, area and age, a summary of the last message,
 * the short date, the unread badge and the partner's small photo.
 */
package kong.ting.kongting.talk.view.chat.list.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.adapter.OnItemClickListener;
import kong.ting.kongting.talk.server.chat.result.ChatHistoryItem;
import kong.ting.kongting.talk.util.CalendarUtil;
import kong.ting.kongting.talk.view.chat.list.model.ChatListModel;

/**
 * 채팅방 한 줄: 상대 프로필, 마지막 메시지, 날짜, 안읽은 수. The row opens the room (onClicked) and
 * the delete button reports through onViewClicked.
 */
public class ChatRoomViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_room_profile)
    ImageView ivProfile;
    @BindView(R.id.tv_room_nick)
    TextView tvNick;
    @BindView(R.id.tv_room_area_age)
    TextView tvAreaAge;
    @BindView(R.id.tv_room_msg)
    TextView tvMsg;
    @BindView(R.id.tv_room_date)
    TextView tvDate;
    @BindView(R.id.tv_room_unread)
    TextView tvUnread;
    @BindView(R.id.tv_room_delete)
    TextView tvDelete;

    private Context mContext;

    public ChatRoomViewHolder(Context context, ViewGroup parent, OnItemClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.item_chat_room, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = context;

        itemView.setOnClickListener(view -> {
            // A negative position means the holder is not bound to an item, so the tap is dropped.
            // A null listener drops it too.
            int position = getAdapterPosition();
            if (position >= 0 && listener != null) {
                listener.onClicked(position);
            }
        });

        // 채팅방 삭제
        tvDelete.setOnClickListener(view -> {
            // The delete tap goes to onViewClicked together with the tapped view, so the listener
            // can tell it apart by id.
            int position = getAdapterPosition();
            if (position >= 0 && listener != null) {
                listener.onViewClicked(view, position);
            }
        });
    }

    public void onBind(ChatHistoryItem.MenuItem item) {
        tvNick.setText(item.getUNick());
        // For example, area "서울" and age "25" give "서울 / 25세"; a null field is printed as "null".
        tvAreaAge.setText(String.format("%s / %s세", item.getUAreaNm(), item.getUAge()));

        // 마지막 메시지, 사진과 음성은 종류만 표시
        String sendType = item.getSendType();
        if ("photo".equals(sendType)) {
            tvMsg.setText("사진");
        } else if ("voice".equals(sendType)) {
            tvMsg.setText("음성 메시지");
        } else {
            tvMsg.setText(item.getMsg());
        }

        // Reformats the server timestamp from yyyy-MM-dd HH:mm:ss to MM-dd HH:mm, dropping the
        // year and seconds.
        tvDate.setText(CalendarUtil.getInstance().parseTime(item.getInsDt(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));

        // Uses the same parsing as ChatListModel, so the badge shows for exactly the rooms that
        // turn on the new-message mark. The GONE branch clears the badge on recycled rows.
        int noReadCount = ChatListModel.getNoReadCount(item);
        if (noReadCount > 0) {
            tvUnread.setVisibility(View.VISIBLE);
            tvUnread.setText(String.valueOf(noReadCount));
        } else {
            tvUnread.setVisibility(View.GONE);
        }

        // Loaded on every bind, the default icon included, so a recycled row never keeps the
        // previous partner's photo.
        if (TextUtils.isEmpty(item.getUPhotoSmall())) {
            Picasso.get().load(R.drawable.ico_profile_default).fit().into(ivProfile);
        } else {
            Picasso.get().load(item.getUPhotoSmall()).fit().into(ivProfile);
        }
    }
}
