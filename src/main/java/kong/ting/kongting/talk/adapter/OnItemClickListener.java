/*
 * Receives item clicks, with or without the clicked view.
 */
package kong.ting.kongting.talk.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onViewClicked(View v, final int position);
    void onClicked(final int position);
}
