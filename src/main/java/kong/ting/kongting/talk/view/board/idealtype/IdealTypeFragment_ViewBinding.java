/*
 * Looks up the start button in the given layout and stores it in IdealTypeFragment.btnStart;
 * unbind nulls it and throws if called a second time.
 */
package kong.ting.kongting.talk.view.board.idealtype;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class IdealTypeFragment_ViewBinding implements Unbinder {
  private IdealTypeFragment target;

  public IdealTypeFragment_ViewBinding(IdealTypeFragment target, View source) {
    this.target = target;

    // Throws at bind time if btn_ideal_start is missing or is not a Button.
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_ideal_start, "field 'btnStart'", Button.class);
  }

  @Override
  public void unbind() {
    IdealTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStart = null;
  }
}
