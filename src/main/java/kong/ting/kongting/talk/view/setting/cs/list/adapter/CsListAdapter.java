/*
 * Adapter for inquiry history rows: it creates a CsListViewHolder per row and hands it the item at
 * the position.
 */
package kong.ting.kongting.talk.view.setting.cs.list.adapter;

import android.content.Context;
import android.view.ViewGroup;

import kong.ting.kongting.talk.adapter.BaseRecyclerViewAdapter;
import kong.ting.kongting.talk.server.common.result.CsHistoryItem;
import kong.ting.kongting.talk.view.setting.cs.list.viewholder.CsListViewHolder;

/**
 * 1:1 문의내역 adapter.
 */
public class CsListAdapter extends BaseRecyclerViewAdapter<CsHistoryItem.MenuItem, CsListViewHolder> {

    public CsListAdapter(Context context) {
        super(context);
    }

    @Override
    public CsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike the other list adapters here, no click listener is passed to the holder.
        return new CsListViewHolder(mContext, parent);
    }

    @Override
    public void onBindViewHolder(CsListViewHolder holder, int position) {
        CsHistoryItem.MenuItem item = getItem(position);
        // A null item skips binding and leaves the recycled row's previous content.
        if (item != null) {
            holder.onBind(item);
        }
    }
}
