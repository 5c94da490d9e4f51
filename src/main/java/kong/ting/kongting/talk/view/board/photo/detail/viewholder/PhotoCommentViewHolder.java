/*
 * Inflates one item_comment row and fills its writer name, content and date from a MenuData item.
 * The three text views are bound once in the constructor, so onBind can be called again and again
 * as the RecyclerView recycles the holder.
 */
package kong.ting.kongting.talk.view.board.photo.detail.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.server.result.MenuData;
import kong.ting.kongting.talk.util.CalendarUtil;

/**
 * One comment row: writer, content and date.
 */
public class PhotoCommentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_comment_name)
    TextView tvName;
    @BindView(R.id.tv_comment_content)
    TextView tvContent;
    @BindView(R.id.tv_comment_date)
    TextView tvDate;

    /**
     * Inflates with attachToRoot false because RecyclerView adds the item view to the parent
     * itself. Binding must come after super so that itemView already exists.
     */
    public PhotoCommentViewHolder(@NonNull Context context, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void onBind(MenuData menuItem) {
        // 예: "2020-01-02 13:45:00" -> "2020-01-02 13:45"
        String dateStr = CalendarUtil.getInstance().parseTime(menuItem.getWrDatetime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");

        tvName.setText(menuItem.getWrName());
        tvContent.setText(menuItem.getWrContent());
        tvDate.setText(dateStr);
    }
}
