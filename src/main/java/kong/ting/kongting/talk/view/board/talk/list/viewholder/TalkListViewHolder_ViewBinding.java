/*
 * Finds each of the row's six views in the inflated item layout and assigns it to the holder's
 * field, then nulls them all on unbind. findRequiredViewAsType throws when an id is missing or the
 * view has another type, and names the field in its message. The target reference is cleared
 * before the fields, so a second unbind fails the null check and throws IllegalStateException
 * instead of doing nothing.
 */
package kong.ting.kongting.talk.view.board.talk.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class TalkListViewHolder_ViewBinding implements Unbinder {
    private TalkListViewHolder target;

    public TalkListViewHolder_ViewBinding(TalkListViewHolder target, View source) {
        this.target = target;

        target.tvMbName = Utils.findRequiredViewAsType(source, R.id.tv_mb_name, "field 'tvMbName'", TextView.class);
        target.tvMbAreaAge = Utils.findRequiredViewAsType(source, R.id.tv_mb_area_age, "field 'tvMbAreaAge'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile_img, "field 'ivProfile'", ImageView.class);
        target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_talk_chat, "field 'ivChat'", ImageView.class);
    }

    @Override
    public void unbind() {
        TalkListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMbName = null;
        target.tvMbAreaAge = null;
        target.tvDate = null;
        target.tvContent = null;
        target.ivProfile = null;
        target.ivChat = null;
    }
}
