/*
 * Connects MainActivity's @BindView fields to the views in its layout and releases them again. The
 * one-argument constructor searches the window's decor view, and the other searches any root it is
 * given. Each of the nine lookups fails if the id is missing or the view has another type. unbind
 * nulls the same fields and may run only once.
 */
package kong.ting.kongting.talk.view.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

/**
 * 메인 엑티비티 뷰 바인딩
 */

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when this lookup fails.
    target.ivMenuMember = Utils.findRequiredViewAsType(source, R.id.iv_menu_member, "field 'ivMenuMember'", ImageView.class);
    target.ivMenuCommunity = Utils.findRequiredViewAsType(source, R.id.iv_menu_community, "field 'ivMenuCommunity'", ImageView.class);
    target.ivMenuPlay = Utils.findRequiredViewAsType(source, R.id.iv_menu_play, "field 'ivMenuPlay'", ImageView.class);
    target.ivMenuMyInfo = Utils.findRequiredViewAsType(source, R.id.iv_menu_my_info, "field 'ivMenuMyInfo'", ImageView.class);
    target.flMenuChat = Utils.findRequiredViewAsType(source, R.id.fl_menu_chat, "field 'flMenuChat'", FrameLayout.class);
    target.ivMenuChat = Utils.findRequiredViewAsType(source, R.id.iv_menu_chat, "field 'ivMenuChat'", ImageView.class);
    target.tvNewMsg = Utils.findRequiredViewAsType(source, R.id.tv_new_msg, "field 'tvNewMsg'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvTitle'", TextView.class);
    target.frameMainContent = Utils.findRequiredViewAsType(source, R.id.frame_main_content, "field 'frameMainContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenuMember = null;
    target.ivMenuCommunity = null;
    target.ivMenuPlay = null;
    target.ivMenuMyInfo = null;
    target.flMenuChat = null;
    target.ivMenuChat = null;
    target.tvNewMsg = null;
    target.tvTitle = null;
    target.frameMainContent = null;
  }
}
