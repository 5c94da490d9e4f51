/*
 * Finds the back button, text field and register button of the new talk screen by id and assigns
 * them to the activity; unbind clears them.
 */
package kong.ting.kongting.talk.view.board.talk.reg;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

/**
 * Binds the views of activity_new_talk into NewTalkRegActivity.
 */
public class NewTalkRegActivity_ViewBinding implements Unbinder {
    private NewTalkRegActivity target;

    public NewTalkRegActivity_ViewBinding(NewTalkRegActivity target) {
        // Searches from the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public NewTalkRegActivity_ViewBinding(NewTalkRegActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.btnReg = Utils.findRequiredViewAsType(source, R.id.btn_reg, "field 'btnReg'", Button.class);
    }

    @Override
    public void unbind() {
        NewTalkRegActivity target = this.target;
        // Only one unbind is allowed; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.etContent = null;
        target.btnReg = null;
    }
}
