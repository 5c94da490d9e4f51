/*
 * Generic RecyclerView adapter base that holds an item list and a click listener and implements
 * IAdapter's list and notify operations, leaving view holder creation and binding to subclasses.
 * The list comes in by reference through addItems, so addItem and clearItems change the caller's
 * list and do nothing until one is set.
 */
package kong.ting.kongting.talk.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH>
    implements IAdapter<T>
{
    protected Context mContext;
    protected OnItemClickListener mOnItemClickListener;

    /**
     * Null until addItems runs; each accessor below treats null as an empty list.
     */
    protected ArrayList<T> mItems;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void notifyAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public void notifyInsert(int position) {
        notifyItemInserted(position);
    }

    @Override
    public void addItems(ArrayList<T> lst) {
        // Keeps the given list itself rather than a copy, and sends no change notification, so
        // notifyAdapter is needed afterwards to redraw.
        mItems = lst;
    }

    @Override
    public void clearItems() {
        if (mItems != null){
            mItems.clear();
        }
    }

    @Override
    public T getItem(int position) {
        if( mItems != null && mItems.size() > position ){
            return mItems.get( position );
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0:mItems.size();
    }

    @Override
    public void addItem(T item) {
        if (mItems != null){
            mItems.add(item);
        }
    }
}
