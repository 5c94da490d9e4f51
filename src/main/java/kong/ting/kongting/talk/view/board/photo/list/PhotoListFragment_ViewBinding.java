/*
 * Sets the fragment's RecyclerView and write-button fields from the inflated layout by id, and
 * sets them back to null on unbind. The constructor runs when the fragment calls ButterKnife.bind.
 * unbind works once: it clears target, so a second call finds it null and throws.
 */
package kong.ting.kongting.talk.view.board.photo.list;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class PhotoListFragment_ViewBinding implements Unbinder {
    private PhotoListFragment target;

    @UiThread
    public PhotoListFragment_ViewBinding(PhotoListFragment target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the view with this id is
        // missing.
        target.rvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'rvPhotoList'", RecyclerView.class);
        target.writeImg = Utils.findRequiredViewAsType(source, R.id.iv_photo_write, "field 'writeImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPhotoList = null;
        target.writeImg = null;
    }
}
