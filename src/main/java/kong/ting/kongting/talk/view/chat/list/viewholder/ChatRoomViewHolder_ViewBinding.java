/*
 * Connects the seven views of ChatRoomViewHolder, the delete button included, to their ids in the
 * inflated item_chat_room view, and nulls them on unbind. The holder installs the delete button's
 * click handler right after binding, so tv_room_delete must be present.
 */
package kong.ting.kongting.talk.view.chat.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class ChatRoomViewHolder_ViewBinding implements Unbinder {
    private ChatRoomViewHolder target;

    public ChatRoomViewHolder_ViewBinding(ChatRoomViewHolder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type fails at bind time
        // instead of leaving a null field.
        target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_room_profile, "field 'ivProfile'", ImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_room_nick, "field 'tvNick'", TextView.class);
        target.tvAreaAge = Utils.findRequiredViewAsType(source, R.id.tv_room_area_age, "field 'tvAreaAge'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_room_msg, "field 'tvMsg'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_room_date, "field 'tvDate'", TextView.class);
        target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_room_unread, "field 'tvUnread'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_room_delete, "field 'tvDelete'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatRoomViewHolder target = this.target;
        // Unbind works once; target is cleared before the fields, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivProfile = null;
        target.tvNick = null;
        target.tvAreaAge = null;
        target.tvMsg = null;
        target.tvDate = null;
        target.tvUnread = null;
        target.tvDelete = null;
    }
}
