/*
 * Renders one talk post row: nickname, area and age, date, content and profile image, styled by
 * the poster's sex code. The constructor inflates the row, binds its views and forwards whole-row
 * taps to the shared OnItemClickListener by adapter position. onBind fills the views for the
 * current item and sets a new chat-icon click handler each time, so a recycled row always chats
 * with its latest poster. Chat starts only when the two sex codes differ.
 */
package kong.ting.kongting.talk.view.board.talk.list.viewholder;

import android.content.Context;
import android.content.Intent;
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
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.result.MenuData;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.util.CalendarUtil;
import kong.ting.kongting.talk.view.chat.detail.ChatActivity;

public class TalkListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_mb_name)
    TextView tvMbName;
    @BindView(R.id.tv_mb_area_age)
    TextView tvMbAreaAge;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_profile_img)
    ImageView ivProfile;
    @BindView(R.id.iv_talk_chat)
    ImageView ivChat;

    /**
     * Context used for inflation, for the toast and for starting ChatActivity from the chat icon.
     */
    private Context mContext;
    /**
     * Pixel size read from the profile_img_radius_size dimension, once per holder.
     */
    private int radiusDp;

    public TalkListViewHolder(Context context, ViewGroup parent, final OnItemClickListener onItemClickListener) {
        super(LayoutInflater.from(context).inflate(R.layout.item_talk_list, parent, false));
        ButterKnife.bind(this, this.itemView);
        this.mContext = context;
        radiusDp = context.getResources().getDimensionPixelSize(R.dimen.profile_img_radius_size);

        itemView.setOnClickListener(view -> {
            // The position is read when the tap happens rather than when the row is bound, so the
            // tap goes to the row's current position after items shift. A negative value, meaning
            // the row has no position, is ignored.
            int position = getAdapterPosition();
            if (position >= 0 && onItemClickListener != null) {
                onItemClickListener.onClicked(position);
            }
        });
    }

    public void onBind(MenuData menuItem) {
        String uId = menuItem.getUId();
        String wrContent = menuItem.getWrContent();
        String uNick = menuItem.getUserData().getUNick();
        String uStar = menuItem.getUserData().getUStar();
        String uSexNm = menuItem.getUserData().getUSexNm();
        String uSex = menuItem.getUserData().getUSex();
        String uPhotoSmall = menuItem.getUserData().getUPhotoSmall();
        String uAreaNm = menuItem.getUserData().getUAreaNm();
        String uAge = menuItem.getUserData().getUAge();
        String wrComment = menuItem.getWrComment();
        // Keeps only the date part of the post time: a value in yyyy-MM-dd HH:mm:ss form is shown
        // in yyyy-MM-dd form.
        String parseTime = CalendarUtil.getInstance().parseTime(menuItem.getWrDatetime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");

        // Rows whose poster has sex code "F" are marked selected, which lets the row's state-based
        // drawables style them differently; every other code gets the unselected look.
        boolean isSelected = uSex.equals("F");
        tvMbName.setSelected(isSelected);
        tvContent.setSelected(isSelected);
        itemView.setSelected(isSelected);

        // uStar must hold an integer string, because parseInt throws on anything else, including
        // null.
        int starCount = Integer.parseInt(uStar);
        tvMbAreaAge.setText(String.format("%s/%s세", uAreaNm, uAge));
        tvMbName.setText(uNick);
        tvContent.setText(wrContent);
        tvDate.setText(parseTime);

        itemView.setSelected(isSelected);
        tvContent.setSelected(isSelected);
        // A null or empty photo URL falls back to the default profile drawable; fit() scales the
        // image to the ImageView's size.
        if(!TextUtils.isEmpty(uPhotoSmall )) {
            Picasso.get().load(uPhotoSmall).fit().into(ivProfile);
        } else {
            Picasso.get().load(R.drawable.ico_profile_default).fit().into(ivProfile);
        }

        // The chat icon is chosen by the same "F" test as the selected state.
        if(isSelected) ivChat.setBackgroundResource(R.drawable.ico_chat_w);
        else ivChat.setBackgroundResource(R.drawable.ico_chat_m);

        // Set again on every bind so the lambda captures this item's uId and uSex rather than
        // those of an item the row showed earlier.
        ivChat.setOnClickListener(view -> {
            // A poster with the same sex code as the signed-in member gets a toast instead of a
            // chat screen.
            if(!uSex.equals(AppData.getInstance().getMemberDetail().getUSex())) {
                Intent chatIntent = new Intent(mContext, ChatActivity.class);
                chatIntent.putExtra("myId", AppData.getInstance().getMemberId());
                chatIntent.putExtra("youId", uId);
                mContext.startActivity(chatIntent);
            } else {
                AppUtil.getInstance().showToast(mContext, "이성끼리 채팅만 가능합니다");
            }
        });
    }
}
