/*
 * Fills and clears the two row views of AddImageDialog. The one-argument constructor searches the
 * dialog window's decor view, so the content view must already be set. Each lookup throws if the
 * id is missing or the view is not a LinearLayout. unbind throws IllegalStateException when called
 * a second time.
 */
package kong.ting.kongting.talk.view.chat.detail.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class AddImageDialog_ViewBinding implements Unbinder {
  private AddImageDialog target;

  @UiThread
  public AddImageDialog_ViewBinding(AddImageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddImageDialog_ViewBinding(AddImageDialog target, View source) {
    this.target = target;

    target.llGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'llGallery'", LinearLayout.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy lets the fields be nulled after this binder has released its target.
    AddImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGallery = null;
    target.llCamera = null;
  }
}
