package kong.ting.kongting.talk.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

/**
 * ButterKnife binding for ReportDialog. The two-argument constructor finds the radio group, the
 * text field and the two buttons by id under the given root and stores them in the dialog's
 * fields. The one-argument form uses the window's decor view as that root. Each lookup throws if
 * the id is absent or of another type, and unbind nulls the fields once, failing on a repeated
 * call.
 */
public class ReportDialog_ViewBinding implements Unbinder {
    private ReportDialog target;

    @UiThread
    public ReportDialog_ViewBinding(ReportDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportDialog_ViewBinding(ReportDialog target, View source) {
        this.target = target;

        target.rgReport = Utils.findRequiredViewAsType(source, R.id.rg_report, "field 'rgReport'", RadioGroup.class);
        target.etReportContent = Utils.findRequiredViewAsType(source, R.id.et_report_content, "field 'etReportContent'", EditText.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_report_confirm, "field 'tvConfirm'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_report_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgReport = null;
        target.etReportContent = null;
        target.tvConfirm = null;
        target.tvCancel = null;
    }
}
