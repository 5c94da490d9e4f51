/*
 * Finds the fragment's list and write icon in the inflated root view and assigns them to its
 * fields, then nulls them on unbind. findRequiredViewAsType throws if a view id is absent or has
 * the wrong type. unbind refuses a second call because the first call nulls the target.
 */
package kong.ting.kongting.talk.view.board.talk.list;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class TalkListFragment_ViewBinding implements Unbinder {
    private TalkListFragment target;

    public TalkListFragment_ViewBinding(TalkListFragment target, View source) {
        this.target = target;

        target.talkListRv = Utils.findRequiredViewAsType(source, R.id.rv_talk_list, "field 'talkListRv'", RecyclerView.class);
        target.writeImg = Utils.findRequiredViewAsType(source, R.id.iv_talk_write, "field 'writeImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        TalkListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.talkListRv = null;
        target.writeImg = null;
    }
}
