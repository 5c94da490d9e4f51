/*
 * Finds the ten views of the talk detail screen by id and assigns them to the activity's fields:
 * header image and texts, back and delete buttons, comment list, comment box and send button.
 * unbind clears the same fields.
 */
package kong.ting.kongting.talk.view.board.talk.detail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

/**
 * Binds the views of activity_talk_detail into TalkDetailActivity.
 */
public class TalkDetailActivity_ViewBinding implements Unbinder {
    private TalkDetailActivity target;

    public TalkDetailActivity_ViewBinding(TalkDetailActivity target) {
        // The decor view is the root that is searched, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public TalkDetailActivity_ViewBinding(TalkDetailActivity target, View source) {
        this.target = target;

        // Every lookup is required. A missing id or a view of another class throws an exception
        // naming the field, and binding stops at the first bad view.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.ivMbImg = Utils.findRequiredViewAsType(source, R.id.iv_mb_img, "field 'ivMbImg'", ImageView.class);
        target.tvMbName = Utils.findRequiredViewAsType(source, R.id.tv_mb_name, "field 'tvMbName'", TextView.class);
        target.tvMbAreaAge = Utils.findRequiredViewAsType(source, R.id.tv_mb_area_age, "field 'tvMbAreaAge'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The comment list is bound as a plain RecyclerView; the activity sets its layout manager
        // and adapter later.
        target.rvTalkDetailComment = Utils.findRequiredViewAsType(source, R.id.rv_talk_detail_comment, "field 'rvTalkDetailComment'", RecyclerView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.btnRegComment = Utils.findRequiredViewAsType(source, R.id.btn_reg_comment, "field 'btnRegComment'", Button.class);
    }

    @Override
    public void unbind() {
        TalkDetailActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivDelete = null;
        target.ivMbImg = null;
        target.tvMbName = null;
        target.tvMbAreaAge = null;
        target.tvDate = null;
        target.tvContent = null;
        target.rvTalkDetailComment = null;
        target.etComment = null;
        target.btnRegComment = null;
    }
}
