/*
 * Inflates the item_notice layout for one row and binds its title, date and content text views. It
 * installs one click listener per holder. onBind refills the texts each time the row is reused.
 */
package kong.ting.kongting.talk.view.setting.notice.list.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.server.common.result.NoticeItem;

/**
 * One notice: the subject and date are always shown, and a tap opens or closes the content.
 */
public class NoticeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.tv_notice_date)
    TextView tvNoticeDate;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;

    public NoticeViewHolder(Context context, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself.
        super(LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false));
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(v -> {
            // Any state other than VISIBLE, such as the GONE set by onBind, counts as closed, so
            // the first tap opens the content.
            boolean isOpen = tvNoticeContent.getVisibility() == View.VISIBLE;
            tvNoticeContent.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        });
    }

    public void onBind(NoticeItem.MenuItem item) {
        tvNoticeTitle.setText(item.getWrSubject());
        tvNoticeDate.setText(item.getWrDatetime());
        tvNoticeContent.setText(item.getWrContent());
        // A recycled row starts closed.
        tvNoticeContent.setVisibility(View.GONE);
    }
}
