/*
 * Connects the five views of ChatMeViewHolder to their ids in the inflated item_chat_me view, and
 * nulls them on unbind. The holder's fields therefore hold views only between these two calls.
 */
package kong.ting.kongting.talk.view.chat.detail.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class ChatMeViewHolder_ViewBinding implements Unbinder {
    private ChatMeViewHolder target;

    public ChatMeViewHolder_ViewBinding(ChatMeViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails here, at bind
        // time, instead of leaving a null field for bind to hit later.
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg, "field 'tvMsg'", TextView.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_chat_photo, "field 'ivPhoto'", ImageView.class);
        target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_chat_voice, "field 'llVoice'", LinearLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_chat_date, "field 'tvDate'", TextView.class);
        target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_chat_read, "field 'tvRead'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatMeViewHolder target = this.target;
        // Unbind may run once; target is cleared before the fields, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsg = null;
        target.ivPhoto = null;
        target.llVoice = null;
        target.tvDate = null;
        target.tvRead = null;
    }
}
