/*
 * Looks up the comment row's three text views by id, stores them in the holder's fields, and
 * clears them again on unbind.
 */
package kong.ting.kongting.talk.view.board.photo.detail.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

/**
 * Binds the three text views of item_comment.
 */
public class PhotoCommentViewHolder_ViewBinding implements Unbinder {
    private PhotoCommentViewHolder target;

    public PhotoCommentViewHolder_ViewBinding(PhotoCommentViewHolder target, View source) {
        this.target = target;

        // Each lookup is required. A missing id or a view of another class throws an exception
        // that names the field, so a layout mismatch fails at bind time.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvContent'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoCommentViewHolder target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvContent = null;
        target.tvDate = null;
    }
}
