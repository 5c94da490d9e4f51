/*
 * Finds the back button, photo picker image, text field and register button of the new photo
 * screen by id and assigns them to the activity; unbind clears them again.
 */
package kong.ting.kongting.talk.view.board.photo.reg;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

/**
 * Binds the views of activity_new_photo into NewPhotoRegActivity.
 */
public class NewPhotoRegActivity_ViewBinding implements Unbinder {
    private NewPhotoRegActivity target;

    public NewPhotoRegActivity_ViewBinding(NewPhotoRegActivity target) {
        // With no explicit root, the activity's decor view is searched, so setContentView must
        // have run before this.
        this(target, target.getWindow().getDecorView());
    }

    public NewPhotoRegActivity_ViewBinding(NewPhotoRegActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivPhotoSelect = Utils.findRequiredViewAsType(source, R.id.iv_photo_select, "field 'ivPhotoSelect'", ImageView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.btnReg = Utils.findRequiredViewAsType(source, R.id.btn_reg, "field 'btnReg'", Button.class);
    }

    @Override
    public void unbind() {
        NewPhotoRegActivity target = this.target;
        // Unbinding twice throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivPhotoSelect = null;
        target.etContent = null;
        target.btnReg = null;
    }
}
