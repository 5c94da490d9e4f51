/*
 * Binds fourteen views of a chat screen's layout into fields of ChatActivity, and clears them
 * again. The one-argument constructor looks the views up in the activity window's decor view, so
 * it must run after the activity's content view is set. The two-argument constructor accepts any
 * root view. Each lookup uses findRequiredViewAsType, which throws if the id is missing or the
 * view has another type. A layout change therefore breaks at bind time instead of leaving a null
 * field. unbind may be called only once.
 */
package kong.ting.kongting.talk.view.chat.detail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null once unbind has run, which is how a
   * second unbind call is detected.
   */
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the view cannot be found or
    // cast.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvMbAreaAge = Utils.findRequiredViewAsType(source, R.id.tv_mb_area_age, "field 'tvMbAreaAge'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.llExit = Utils.findRequiredViewAsType(source, R.id.ll_exit, "field 'llExit'", LinearLayout.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.ivChatPlus = Utils.findRequiredViewAsType(source, R.id.iv_chat_plus, "field 'ivChatPlus'", ImageView.class);
    target.etChatMessage = Utils.findRequiredViewAsType(source, R.id.et_chat_message, "field 'etChatMessage'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.ivImgDetail = Utils.findRequiredViewAsType(source, R.id.iv_img_detail, "field 'ivImgDetail'", ImageView.class);
    target.llImgDetail = Utils.findRequiredViewAsType(source, R.id.ll_img_detail, "field 'llImgDetail'", LinearLayout.class);
    target.llProfile = Utils.findRequiredViewAsType(source, R.id.ll_profile, "field 'llProfile'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so that the activity's view fields can still be cleared after this
    // binder drops its own reference.
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivMenu = null;
    target.llTop = null;
    target.tvMbAreaAge = null;
    target.llLike = null;
    target.llExit = null;
    target.rvChat = null;
    target.ivChatPlus = null;
    target.etChatMessage = null;
    target.btnSend = null;
    target.ivImgDetail = null;
    target.llImgDetail = null;
    target.llProfile = null;
  }
}
