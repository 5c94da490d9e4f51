/*
 * Holds the bubble logic shared by both message holders and one voice player for the whole list.
 * The constructor routes taps on a row to an optional listener. Subclasses call bindMessage from
 * bind with their own views; it hides all three content views and shows one of them according to
 * the send type. Tapping a voice bubble calls playVoice, which releases any player still held in
 * the static field before it creates a new one, so at most one voice message plays across all
 * holders.
 */
package kong.ting.kongting.talk.view.chat.detail.viewholder;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import kong.ting.kongting.talk.adapter.OnItemClickListener;
import kong.ting.kongting.talk.server.chat.result.ChatMessageItem;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.view.photo.ShowPhotoActivity;

/**
 * 채팅 말풍선 공통. Subclasses bind their own views and call bindMessage with them; the send type
 * ("text", "photo", "voice") decides which of the three is shown.
 */
public abstract class ChatViewHolder extends RecyclerView.ViewHolder {

    // 재생중인 음성 (한번에 하나만)
    private static MediaPlayer voicePlayer;

    /**
     * Used to start ShowPhotoActivity and to show toasts; it is the context the holder was created
     * with.
     */
    protected Context mContext;

    public ChatViewHolder(Context context, @NonNull View itemView, OnItemClickListener listener) {
        super(itemView);
        mContext = context;

        // The adapter's listener is optional (ChatActivity sets none).
        itemView.setOnClickListener(view -> {
            // getAdapterPosition is negative while the holder has no bound position, for example
            // during removal, so such taps are dropped.
            int position = getAdapterPosition();
            if (position >= 0 && listener != null) {
                listener.onClicked(position);
            }
        });
    }

    public abstract void bind(ChatMessageItem item);

    /** 메시지 내용 표시 */
    protected void bindMessage(ChatMessageItem item, TextView tvMsg, ImageView ivPhoto, View llVoice, TextView tvDate) {
        String sendType = item.getSendType();
        // All three views are hidden first because holders are recycled. Otherwise a holder that
        // showed a photo would keep it visible when rebound to a text message.
        tvMsg.setVisibility(View.GONE);
        ivPhoto.setVisibility(View.GONE);
        llVoice.setVisibility(View.GONE);

        if ("photo".equals(sendType)) {
            // Each URL falls back to the other. With an empty thumb and photo "a.jpg", both
            // thumbUrl and imgUrl become "a.jpg". With both empty, the image view is shown but
            // nothing is loaded into it.
            String thumbUrl = TextUtils.isEmpty(item.getPhotoThumUrl()) ? item.getPhotoUrl() : item.getPhotoThumUrl();
            String imgUrl = TextUtils.isEmpty(item.getPhotoUrl()) ? thumbUrl : item.getPhotoUrl();
            ivPhoto.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(thumbUrl)) {
                Picasso.get().load(thumbUrl).into(ivPhoto);
            }
            // 사진 크게 보기
            ivPhoto.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, ShowPhotoActivity.class);
                intent.putExtra("imgUrl", imgUrl);
                mContext.startActivity(intent);
            });
        } else if ("voice".equals(sendType)) {
            llVoice.setVisibility(View.VISIBLE);
            // The URL is captured per bind, like imgUrl above; the empty case is handled inside
            // playVoice.
            String voiceUrl = item.getVoiceUrl();
            // 음성 재생
            llVoice.setOnClickListener(view -> playVoice(voiceUrl));
        } else {
            // Any send type other than "photo" or "voice", including null, is shown as text.
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(item.getMsg());
        }

        tvDate.setText(item.getShowDate());
    }

    /** 음성 메시지 재생, 재생중이던 음성은 멈춤 */
    private void playVoice(String voiceUrl) {
        if (TextUtils.isEmpty(voiceUrl)) {
            AppUtil.getInstance().showToast(mContext, "음성 파일을 찾을 수 없습니다");
            return;
        }
        // Releasing the earlier player first means tapping a second voice message cuts off the
        // first one.
        stopVoice();
        try {
            MediaPlayer player = new MediaPlayer();
            // The player is stored before setup, so the error paths below, which call stopVoice,
            // release this player as well.
            voicePlayer = player;
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            player.setDataSource(voiceUrl);
            // prepareAsync returns at once; playback starts only when preparation finishes and
            // this listener fires.
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> stopVoice());
            player.setOnErrorListener((mp, what, extra) -> {
                stopVoice();
                AppUtil.getInstance().showToast(mContext, "음성 재생 실패");
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            stopVoice();
            AppUtil.getInstance().showToast(mContext, "음성 재생 실패");
        }
    }

    /**
     * Static because one player is shared by all holders. Release frees it, and null lets the next
     * playVoice start fresh.
     */
    private static void stopVoice() {
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }
    }
}
