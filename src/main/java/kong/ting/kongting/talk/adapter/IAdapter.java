/*
 * Contract for adapters that hold a list of items and pass data-change notifications on to their
 * view.
 */
package kong.ting.kongting.talk.adapter;

import java.util.ArrayList;

public interface IAdapter<T> {
    void notifyAdapter();
    void notifyInsert(int position);

    void addItems(ArrayList<T> lst);
    void addItem(T item);
    void clearItems();

    T getItem(int position);
    int getItemCount();
}
