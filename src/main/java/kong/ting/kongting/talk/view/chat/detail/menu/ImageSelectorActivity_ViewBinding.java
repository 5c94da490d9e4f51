/*
 * Fills and clears the gallery and camera row fields of ImageSelectorActivity. The one-argument
 * constructor searches the window's decor view, so setContentView must come first. A missing id or
 * a view that is not a LinearLayout throws during binding. unbind nulls both fields and throws
 * IllegalStateException if they were already cleared.
 */
package kong.ting.kongting.talk.view.chat.detail.menu;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class ImageSelectorActivity_ViewBinding implements Unbinder {
  private ImageSelectorActivity target;

  @UiThread
  public ImageSelectorActivity_ViewBinding(ImageSelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageSelectorActivity_ViewBinding(ImageSelectorActivity target, View source) {
    this.target = target;

    target.llGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'llGallery'", LinearLayout.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the two fields be nulled after this binder has let go of its target.
    ImageSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGallery = null;
    target.llCamera = null;
  }
}
