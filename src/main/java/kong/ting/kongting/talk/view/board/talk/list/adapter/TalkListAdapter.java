/*
 * Adapts MenuData posts to TalkListViewHolder rows, using the item store, context and click
 * listener held by BaseRecyclerViewAdapter. Each new holder gets the shared context and listener.
 * Binding skips positions whose item is null, which leaves that row showing its previous content.
 */
package kong.ting.kongting.talk.view.board.talk.list.adapter;

import android.content.Context;
import android.view.ViewGroup;

import kong.ting.kongting.talk.adapter.BaseRecyclerViewAdapter;
import kong.ting.kongting.talk.server.result.MenuData;
import kong.ting.kongting.talk.view.board.talk.list.viewholder.TalkListViewHolder;

public class TalkListAdapter extends BaseRecyclerViewAdapter<MenuData, TalkListViewHolder> {
    public TalkListAdapter(Context context) {
        super(context);
    }

    @Override
    public TalkListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TalkListViewHolder(mContext, parent, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(TalkListViewHolder holder, int position) {
        MenuData item = getItem(position);
        if (item != null) {
            holder.onBind(item);
        }
    }

}
