/*
 * Binds a message from the chat partner. The shared bubble logic fills the content and date, and
 * then the sender's profile photo is loaded, or the default icon when there is none.
 */
package kong.ting.kongting.talk.view.chat.detail.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.adapter.OnItemClickListener;
import kong.ting.kongting.talk.server.chat.result.ChatMessageItem;

/**
 * 상대가 보낸 메시지, with the sender's profile photo.
 */
public class ChatYouViewHolder extends ChatViewHolder {
    @BindView(R.id.iv_chat_profile)
    ImageView ivProfile;
    @BindView(R.id.tv_chat_msg)
    TextView tvMsg;
    @BindView(R.id.iv_chat_photo)
    ImageView ivPhoto;
    @BindView(R.id.ll_chat_voice)
    LinearLayout llVoice;
    @BindView(R.id.tv_chat_date)
    TextView tvDate;

    public ChatYouViewHolder(Context context, ViewGroup parent, OnItemClickListener listener) {
        super(context, LayoutInflater.from(context).inflate(R.layout.item_chat_you, parent, false), listener);
        // Views are bound after super has stored itemView; bind needs every one of them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ChatMessageItem item) {
        // The profile image is loaded again on every bind, the default icon included, so a
        // recycled holder never keeps the previous sender's photo. TextUtils.isEmpty treats both
        // null and "" as no photo.
        bindMessage(item, tvMsg, ivPhoto, llVoice, tvDate);

        // 프로필 사진이 없으면 기본 이미지
        if (TextUtils.isEmpty(item.getProfileImg())) {
            Picasso.get().load(R.drawable.ico_profile_default).fit().into(ivProfile);
        } else {
            Picasso.get().load(item.getProfileImg()).fit().into(ivProfile);
        }
    }
}
