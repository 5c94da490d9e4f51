/*
 * Looks up each view the fragment needs, by id, inside the inflated layout and stores it in the
 * matching SettingFragment field, then clears those fields again on unbind. The constructor
 * receives the fragment and the root view of fragment_setting. Every lookup is required, so a
 * layout that lacks one of these ids, or holds a view of another type there, fails at bind time
 * rather than later when the field is used. One binding object serves one fragment instance, and
 * unbind can succeed only once.
 */
package kong.ting.kongting.talk.view.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import kong.ting.kongting.talk.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared on unbind; null here means the bindings are already gone.
   */
  private SettingFragment target;

  /**
   * Must run on the UI thread. The quoted field name passed to each lookup is what the error
   * message names if that view is missing or has the wrong type.
   */
  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // The requested class must match the view in the layout; for example, iv_profile has to be a
    // CircleImageView.
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", CircleImageView.class);
    target.tvMbName = Utils.findRequiredViewAsType(source, R.id.tv_mb_name, "field 'tvMbName'", TextView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.tvMbStar = Utils.findRequiredViewAsType(source, R.id.tv_mb_star, "field 'tvMbStar'", TextView.class);
    target.tvMbAreaAge = Utils.findRequiredViewAsType(source, R.id.tv_mb_area_age, "field 'tvMbAreaAge'", TextView.class);
    target.tvMbIntro = Utils.findRequiredViewAsType(source, R.id.tv_mb_intro, "field 'tvMbIntro'", TextView.class);
    target.llNoticeBtn = Utils.findRequiredViewAsType(source, R.id.ll_notice_btn, "field 'llNoticeBtn'", LinearLayout.class);
    target.llHelpBtn = Utils.findRequiredViewAsType(source, R.id.ll_help_btn, "field 'llHelpBtn'", LinearLayout.class);
    target.llPrivacyBtn = Utils.findRequiredViewAsType(source, R.id.ll_privacy_btn, "field 'llPrivacyBtn'", LinearLayout.class);
    target.llCsBtn = Utils.findRequiredViewAsType(source, R.id.ll_cs_btn, "field 'llCsBtn'", LinearLayout.class);
    target.llPushBtn = Utils.findRequiredViewAsType(source, R.id.ll_push_btn, "field 'llPushBtn'", LinearLayout.class);
    target.llSignOutBtn = Utils.findRequiredViewAsType(source, R.id.ll_sign_out_btn, "field 'llSignOutBtn'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", Button.class);
    target.btnCall2 = Utils.findRequiredViewAsType(source, R.id.btn_call2, "field 'btnCall2'", Button.class);
    target.btnPayNot = Utils.findRequiredViewAsType(source, R.id.btn_not_pay, "field 'btnPayNot'", Button.class);
    target.tvNotPay = Utils.findRequiredViewAsType(source, R.id.tv_not_pay, "field 'tvNotPay'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.tvInfoEdit = Utils.findRequiredViewAsType(source, R.id.tv_info_edit, "field 'tvInfoEdit'", TextView.class);
    target.tvPhotoEdit = Utils.findRequiredViewAsType(source, R.id.tv_photo_edit, "field 'tvPhotoEdit'", TextView.class);
    target.tvMemberShip = Utils.findRequiredViewAsType(source, R.id.tv_membership, "field 'tvMemberShip'", TextView.class);
    target.ivMembership = Utils.findRequiredViewAsType(source, R.id.iv_membership, "field 'ivMembership'", ImageView.class);
    target.tvCharacter = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tvCharacter'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvTendency = Utils.findRequiredViewAsType(source, R.id.tv_tendency, "field 'tvTendency'", TextView.class);
    target.tvFashion = Utils.findRequiredViewAsType(source, R.id.tv_fashion, "field 'tvFashion'", TextView.class);
  }

  /**
   * Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second call finds target already null and throws, instead of quietly nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a partly finished unbind counts as done.
    this.target = null;

    // Every bound field is set to null so the fragment stops holding the old view tree; any code
    // that touches these fields afterwards sees null.
    target.ivProfile = null;
    target.tvMbName = null;
    target.ivFav = null;
    target.tvMbStar = null;
    target.tvMbAreaAge = null;
    target.tvMbIntro = null;
    target.llNoticeBtn = null;
    target.llHelpBtn = null;
    target.llPrivacyBtn = null;
    target.llCsBtn = null;
    target.llPushBtn = null;
    target.llSignOutBtn = null;
    target.banner = null;
    target.btnCall = null;
    target.btnCall2 = null;
    target.btnPayNot = null;
    target.tvNotPay = null;
    target.rvImgs = null;
    target.tvInfoEdit = null;
    target.tvPhotoEdit = null;
    target.tvMemberShip = null;
    target.ivMembership = null;
    target.tvCharacter = null;
    target.tvJob = null;
    target.tvTendency = null;
    target.tvFashion = null;
  }
}
