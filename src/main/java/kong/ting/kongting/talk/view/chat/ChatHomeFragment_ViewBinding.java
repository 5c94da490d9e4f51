/*
 * Connects ChatHomeFragment's rvChatRoom field to the view with id rv_chat_room in the inflated
 * layout, and sets it back to null on unbind.
 */
package kong.ting.kongting.talk.view.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class ChatHomeFragment_ViewBinding implements Unbinder {
    private ChatHomeFragment target;

    public ChatHomeFragment_ViewBinding(ChatHomeFragment target, View source) {
        this.target = target;

        // A lookup that is required fails at bind time when the id is absent or the view is not a
        // RecyclerView, instead of leaving a null field.
        target.rvChatRoom = Utils.findRequiredViewAsType(source, R.id.rv_chat_room, "field 'rvChatRoom'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChatHomeFragment target = this.target;
        // Unbind works once; target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChatRoom = null;
    }
}
