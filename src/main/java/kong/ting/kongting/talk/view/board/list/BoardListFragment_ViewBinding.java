/*
 * Finds the frame, the floating button and the three tab labels in BoardListFragment's layout and
 * assigns them to its fields; unbind nulls the same five fields. It is the binding that
 * ButterKnife.bind(this, view) in onCreateView resolves to, and each lookup throws if its id is
 * missing or has the wrong type.
 */
package kong.ting.kongting.talk.view.board.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class BoardListFragment_ViewBinding implements Unbinder {
  private BoardListFragment target;

  public BoardListFragment_ViewBinding(BoardListFragment target, View source) {
    this.target = target;

    target.flBoard = Utils.findRequiredViewAsType(source, R.id.fl_board, "field 'flBoard'", FrameLayout.class);
    target.btnFloating = Utils.findRequiredViewAsType(source, R.id.iv_floating_btn, "field 'btnFloating'", ImageView.class);
    target.photoText = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'photoText'", TextView.class);
    target.talkText = Utils.findRequiredViewAsType(source, R.id.tv_talk, "field 'talkText'", TextView.class);
    target.rankText = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'rankText'", TextView.class);
  }

  @Override
  public void unbind() {
    BoardListFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBoard = null;
    target.btnFloating = null;
    target.photoText = null;
    target.talkText = null;
    target.rankText = null;
  }
}
