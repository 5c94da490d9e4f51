/*
 * Binds a message this member sent. The shared bubble logic in ChatViewHolder fills the text,
 * photo or voice part and the date, and then this holder adds the read mark.
 */
package kong.ting.kongting.talk.view.chat.detail.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.adapter.OnItemClickListener;
import kong.ting.kongting.talk.server.chat.result.ChatMessageItem;

/**
 * 내가 보낸 메시지. Shows "1" beside the bubble until the partner has read it (view_yn "Y").
 */
public class ChatMeViewHolder extends ChatViewHolder {
    @BindView(R.id.tv_chat_msg)
    TextView tvMsg;
    @BindView(R.id.iv_chat_photo)
    ImageView ivPhoto;
    @BindView(R.id.ll_chat_voice)
    LinearLayout llVoice;
    @BindView(R.id.tv_chat_date)
    TextView tvDate;
    @BindView(R.id.tv_chat_read)
    TextView tvRead;

    public ChatMeViewHolder(Context context, ViewGroup parent, OnItemClickListener listener) {
        super(context, LayoutInflater.from(context).inflate(R.layout.item_chat_me, parent, false), listener);
        // Binding runs after super has stored itemView; every field used by bind is null until
        // this line.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ChatMessageItem item) {
        // The read mark below is hidden only for an exact "Y". A null or "N" view_yn leaves it
        // visible, and a recycled holder has its visibility set again on each bind.
        bindMessage(item, tvMsg, ivPhoto, llVoice, tvDate);

        // 읽음 표시
        tvRead.setVisibility("Y".equals(item.getViewYn()) ? View.GONE : View.VISIBLE);
    }
}
