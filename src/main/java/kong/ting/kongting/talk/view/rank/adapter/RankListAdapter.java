/*
 * Shows rank rows in a RecyclerView: the base adapter holds the rows and the click listener, each
 * row gets a new RankViewHolder, and binding passes the row at a position to that holder.
 */
package kong.ting.kongting.talk.view.rank.adapter;

import android.content.Context;
import android.view.ViewGroup;

import kong.ting.kongting.talk.adapter.BaseRecyclerViewAdapter;
import kong.ting.kongting.talk.server.list.result.RankResult;
import kong.ting.kongting.talk.view.rank.viewholder.RankViewHolder;

public class RankListAdapter extends BaseRecyclerViewAdapter<RankResult.MenuItem, RankViewHolder> {

    public RankListAdapter(Context context) {
        super(context);
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(mContext, parent, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        RankResult.MenuItem item = getItem(position);

        // A null row is skipped, so the holder keeps whatever it showed last.
        if (item != null) {
            holder.onBind(item);
        }
    }
}
