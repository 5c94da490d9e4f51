/*
 * Turns member-list results into rows: each row gets a new MemberListViewHolder that carries the
 * shared click listener, and binding hands the item at the position to that holder.
 */
package kong.ting.kongting.talk.view.member.adapter;

import android.content.Context;
import android.view.ViewGroup;

import kong.ting.kongting.talk.adapter.BaseRecyclerViewAdapter;
import kong.ting.kongting.talk.server.list.result.MemberListResult;
import kong.ting.kongting.talk.view.member.viewholder.MemberListViewHolder;

/**
 * 멤버 리스트 어댑터
 */
public class MemberListAdapter extends BaseRecyclerViewAdapter<MemberListResult.MenuItem, MemberListViewHolder> {

    public MemberListAdapter(Context context) {
        super(context);
    }

    @Override
    public MemberListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is read when the holder is created, so a listener set later reaches only
        // holders made after it.
        return new MemberListViewHolder(mContext, parent, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(MemberListViewHolder holder, int position) {
        MemberListResult.MenuItem item = getItem(position);

        // A null item skips binding and leaves the recycled row showing whatever it was last bound
        // to.
        if (item != null) {
            holder.onBind(item);
        }
    }
}
