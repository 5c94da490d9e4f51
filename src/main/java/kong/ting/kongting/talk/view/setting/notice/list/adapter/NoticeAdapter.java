/*
 * Adapts notice items to NoticeViewHolder rows, using the list kept by BaseRecyclerViewAdapter.
 */
package kong.ting.kongting.talk.view.setting.notice.list.adapter;

import android.content.Context;
import android.view.ViewGroup;

import kong.ting.kongting.talk.adapter.BaseRecyclerViewAdapter;
import kong.ting.kongting.talk.server.common.result.NoticeItem;
import kong.ting.kongting.talk.view.setting.notice.list.viewholder.NoticeViewHolder;

public class NoticeAdapter extends BaseRecyclerViewAdapter<NoticeItem.MenuItem, NoticeViewHolder> {

    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item_notice layout, so viewType plays no part here.
        return new NoticeViewHolder(mContext, parent);
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        NoticeItem.MenuItem item = getItem(position);
        // Null entries are skipped rather than bound.
        if (item != null) {
            holder.onBind(item);
        }
    }
}
