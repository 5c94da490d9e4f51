/*
 * Fills and clears the four menu-row fields of ChatRoomMenuActivity. The one-argument constructor
 * searches the activity window's decor view, so it must run after setContentView. Each lookup
 * throws if an id is missing or the view is not a LinearLayout, so layout edits fail at bind time.
 * unbind nulls all four fields and throws IllegalStateException on a second call, because target
 * is already null by then.
 */
package kong.ting.kongting.talk.view.chat.detail.menu;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class ChatRoomMenuActivity_ViewBinding implements Unbinder {
  private ChatRoomMenuActivity target;

  @UiThread
  public ChatRoomMenuActivity_ViewBinding(ChatRoomMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomMenuActivity_ViewBinding(ChatRoomMenuActivity target, View source) {
    this.target = target;

    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    target.llBlock = Utils.findRequiredViewAsType(source, R.id.ll_block, "field 'llBlock'", LinearLayout.class);
    target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", LinearLayout.class);
    target.llExit = Utils.findRequiredViewAsType(source, R.id.ll_exit, "field 'llExit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the activity's fields can be cleared after the binder's own reference
    // is dropped.
    ChatRoomMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llVoice = null;
    target.llBlock = null;
    target.llReport = null;
    target.llExit = null;
  }
}
