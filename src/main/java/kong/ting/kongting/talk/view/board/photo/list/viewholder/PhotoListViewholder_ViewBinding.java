/*
 * Sets a photo list row's eight view fields from the inflated item layout by id when the holder
 * calls ButterKnife.bind, and sets them back to null in unbind. Each lookup passes its field name
 * so that a missing view raises an error naming that field. The holder discards the Unbinder that
 * bind returns, so unbind runs only if some other code calls it. unbind also clears target, so it
 * can succeed only once.
 */
package kong.ting.kongting.talk.view.board.photo.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class PhotoListViewholder_ViewBinding implements Unbinder {
    private PhotoListViewholder target;

    @UiThread
    public PhotoListViewholder_ViewBinding(PhotoListViewholder target, View source) {
        this.target = target;

        // The lookup fails on a missing id or a view of another type, rather than leaving the
        // field null.
        target.ivThumbImg = Utils.findRequiredViewAsType(source, R.id.iv_thumb_img, "field 'ivThumbImg'", ImageView.class);
        target.tvMbName = Utils.findRequiredViewAsType(source, R.id.tv_mb_name, "field 'tvMbName'", TextView.class);
        target.commentCntTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_cnt, "field 'commentCntTv'", TextView.class);
        target.commentIcon = Utils.findRequiredViewAsType(source, R.id.iv_comment_icon, "field 'commentIcon'", ImageView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_photo_area, "field 'tvArea'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_photo_age, "field 'tvAge'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_photo_date, "field 'tvDate'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_photo_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoListViewholder target = this.target;
        // A second unbind finds target already cleared and throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The holder object outlives this call, so each view field is set back to null by hand.
        target.ivThumbImg = null;
        target.tvMbName = null;
        target.commentCntTv = null;
        target.commentIcon = null;
        target.tvArea = null;
        target.tvAge = null;
        target.tvDate = null;
        target.tvContent = null;
    }
}
