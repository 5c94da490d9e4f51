/*
 * Looks up each view of the member list screen inside the given root and stores it in the matching
 * field of MemberListFragment, then clears those same fields on unbind. The constructor must run
 * after the root view is inflated, because every lookup is required and throws when the id is
 * missing or the view has another class, naming the field in the message. unbind is the only way
 * back: it drops the stored fragment first and then nulls every field, so a second call throws
 * instead of doing nothing.
 */
package kong.ting.kongting.talk.view.member;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import kong.ting.kongting.talk.R;

/**
 * Binds the list, the tab labels, the area/age grids and the search panel of MemberListFragment.
 */
public class MemberListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private MemberListFragment target;

  /**
   * source is the inflated fragment root, and lookups search only inside it, so views outside this
   * root cannot be bound here.
   */
  public MemberListFragment_ViewBinding(MemberListFragment target, View source) {
    // Stored before any lookup so that unbind knows which fragment to clear; if a lookup throws,
    // the fields assigned before it stay set.
    this.target = target;

    // The class argument is checked against the found view, so changing a view's type in the
    // layout without changing the field fails here at bind time rather than later at first use.
    target.memberList = Utils.findRequiredViewAsType(source, R.id.rv_member_list, "field 'memberList'", RecyclerView.class);
    target.spInterest = Utils.findRequiredViewAsType(source, R.id.sp_interest, "field 'spInterest'", MaterialSpinner.class);
    target.tvMbAll = Utils.findRequiredViewAsType(source, R.id.tv_mb_all, "field 'tvMbAll'", TextView.class);
    target.tvMbArea = Utils.findRequiredViewAsType(source, R.id.tv_mb_area, "field 'tvMbArea'", TextView.class);
    target.tvMbRecent = Utils.findRequiredViewAsType(source, R.id.tv_mb_recent, "field 'tvMbRecent'", TextView.class);
    target.ivMbSearch = Utils.findRequiredViewAsType(source, R.id.iv_mb_search, "field 'ivMbSearch'", ImageView.class);
    target.memberListLayout = Utils.findRequiredViewAsType(source, R.id.rl_member_list, "field 'memberListLayout'", RelativeLayout.class);
    // The three included panels are fetched with findRequiredView, which checks only that the view
    // exists and not its class, so these fields receive a plain View and any view type in the
    // layout is accepted.
    target.inArea = Utils.findRequiredView(source, R.id.in_area_list, "field 'inArea'");
    target.inAge = Utils.findRequiredView(source, R.id.in_age_list, "field 'inAge'");
    target.inSearch = Utils.findRequiredView(source, R.id.in_search_list, "field 'inSearch'");
    // There are six age cells, numbered 01 to 06, and each number has its own id, so adding a cell
    // means adding a layout id, a field, and a line in both the constructor and unbind.
    target.ivAgeMenu01 = Utils.findRequiredViewAsType(source, R.id.iv_age_menu01, "field 'ivAgeMenu01'", ImageView.class);
    target.ivAgeMenu02 = Utils.findRequiredViewAsType(source, R.id.iv_age_menu02, "field 'ivAgeMenu02'", ImageView.class);
    target.ivAgeMenu03 = Utils.findRequiredViewAsType(source, R.id.iv_age_menu03, "field 'ivAgeMenu03'", ImageView.class);
    target.ivAgeMenu04 = Utils.findRequiredViewAsType(source, R.id.iv_age_menu04, "field 'ivAgeMenu04'", ImageView.class);
    target.ivAgeMenu05 = Utils.findRequiredViewAsType(source, R.id.iv_age_menu05, "field 'ivAgeMenu05'", ImageView.class);
    target.ivAgeMenu06 = Utils.findRequiredViewAsType(source, R.id.iv_age_menu06, "field 'ivAgeMenu06'", ImageView.class);
    // There are eighteen area cells, 01 to 18, bound like the age cells; field numbers follow the
    // ids one to one, so renumbering one side without the other binds the wrong cell.
    target.ivAreaMenu01 = Utils.findRequiredViewAsType(source, R.id.iv_area_menu01, "field 'ivAreaMenu01'", ImageView.class);
    target.ivAreaMenu02 = Utils.findRequiredViewAsType(source, R.id.iv_area_menu02, "field 'ivAreaMenu02'", ImageView.class);
    target.ivAreaMenu03 = Utils.findRequiredViewAsType(source, R.id.iv_area_menu03, "field 'ivAreaMenu03'", ImageView.class);
    target.ivAreaMenu04 = Utils.findRequiredViewAsType(source, R.id.iv_area_menu04, "field 'ivAreaMenu04'", ImageView.class);
    target.ivAreaMenu05 = Utils.findRequiredViewAsType(source, R.id.iv_area_menu05, "field 'ivAreaMenu05'", ImageView.class);
    target.ivAreaMenu06 = Utils.findRequiredViewAsType(source, R.id.iv_area_menu06, "field 'ivAreaMenu06'", ImageView.class);
    target.ivAreaMenu07 = Utils.findRequiredViewAsType(source, R.id.iv_area_menu07, "field 'ivAreaMenu07'", ImageView.class);
    target.ivAreaMenu08 = Utils.findRequiredViewAsType(source, R.id.iv_area_menu08, "field 'ivAreaMenu08'", ImageView.class);
    target.ivAreaMenu09 = Utils.findRequiredViewAsType(source, R.id.iv_area_menu09, "field 'ivAreaMenu09'", ImageView.class);
    target.ivAreaMenu10 = Utils.findRequiredViewAsType(source, R.id.iv_area_menu10, "field 'ivAreaMenu10'", ImageView.class);
    target.ivAreaMenu11 = Utils.findRequiredViewAsType(source, R.id.iv_area_menu11, "field 'ivAreaMenu11'", ImageView.class);
    target.ivAreaMenu12 = Utils.findRequiredViewAsType(source, R.id.iv_area_menu12, "field 'ivAreaMenu12'", ImageView.class);
    target.ivAreaMenu13 = Utils.findRequiredViewAsType(source, R.id.iv_area_menu13, "field 'ivAreaMenu13'", ImageView.class);
    target.ivAreaMenu14 = Utils.findRequiredViewAsType(source, R.id.iv_area_menu14, "field 'ivAreaMenu14'", ImageView.class);
    target.ivAreaMenu15 = Utils.findRequiredViewAsType(source, R.id.iv_area_menu15, "field 'ivAreaMenu15'", ImageView.class);
    target.ivAreaMenu16 = Utils.findRequiredViewAsType(source, R.id.iv_area_menu16, "field 'ivAreaMenu16'", ImageView.class);
    target.ivAreaMenu17 = Utils.findRequiredViewAsType(source, R.id.iv_area_menu17, "field 'ivAreaMenu17'", ImageView.class);
    target.ivAreaMenu18 = Utils.findRequiredViewAsType(source, R.id.iv_area_menu18, "field 'ivAreaMenu18'", ImageView.class);
    // The search panel has six rows (age, area, character, job, style, fashion), and each row is
    // bound as a container, a label and an arrow image, in that order.
    target.rlSearchAge = Utils.findRequiredViewAsType(source, R.id.rl_search_age, "field 'rlSearchAge'", RelativeLayout.class);
    target.tvSearchAge = Utils.findRequiredViewAsType(source, R.id.tv_search_age, "field 'tvSearchAge'", TextView.class);
    target.ivSearchAgeArrow = Utils.findRequiredViewAsType(source, R.id.iv_search_age_arrow, "field 'ivSearchAgeArrow'", ImageView.class);
    target.rlSearchArea = Utils.findRequiredViewAsType(source, R.id.rl_search_area, "field 'rlSearchArea'", RelativeLayout.class);
    target.tvSearchArea = Utils.findRequiredViewAsType(source, R.id.tv_search_area, "field 'tvSearchArea'", TextView.class);
    target.ivSearchAreaArrow = Utils.findRequiredViewAsType(source, R.id.iv_search_area_arrow, "field 'ivSearchAreaArrow'", ImageView.class);
    target.rlSearchCharacter = Utils.findRequiredViewAsType(source, R.id.rl_search_character, "field 'rlSearchCharacter'", RelativeLayout.class);
    target.tvSearchCharacter = Utils.findRequiredViewAsType(source, R.id.tv_search_character, "field 'tvSearchCharacter'", TextView.class);
    target.ivSearchCharacterArrow = Utils.findRequiredViewAsType(source, R.id.iv_search_character_arrow, "field 'ivSearchCharacterArrow'", ImageView.class);
    target.rlSearchJob = Utils.findRequiredViewAsType(source, R.id.rl_search_job, "field 'rlSearchJob'", RelativeLayout.class);
    target.tvSearchJob = Utils.findRequiredViewAsType(source, R.id.tv_search_job, "field 'tvSearchJob'", TextView.class);
    target.ivSearchJobArrow = Utils.findRequiredViewAsType(source, R.id.iv_search_job_arrow, "field 'ivSearchJobArrow'", ImageView.class);
    target.rlSearchStyle = Utils.findRequiredViewAsType(source, R.id.rl_search_style, "field 'rlSearchStyle'", RelativeLayout.class);
    target.tvSearchStyle = Utils.findRequiredViewAsType(source, R.id.tv_search_style, "field 'tvSearchStyle'", TextView.class);
    target.ivSearchStyleArrow = Utils.findRequiredViewAsType(source, R.id.iv_search_style_arrow, "field 'ivSearchStyleArrow'", ImageView.class);
    target.rlSearchFashion = Utils.findRequiredViewAsType(source, R.id.rl_search_fashion, "field 'rlSearchFashion'", RelativeLayout.class);
    target.tvSearchFashion = Utils.findRequiredViewAsType(source, R.id.tv_search_fashion, "field 'tvSearchFashion'", TextView.class);
    target.ivSearchFashionArrow = Utils.findRequiredViewAsType(source, R.id.iv_search_fashion_arrow, "field 'ivSearchFashionArrow'", ImageView.class);
    // The clear and search buttons are the last lookups, so a missing id in any earlier row stops
    // binding before these two are set.
    target.btnSearchClear = Utils.findRequiredViewAsType(source, R.id.btn_search_clear, "field 'btnSearchClear'", Button.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  /**
   * After this runs, none of the fields holds a view of the old layout, so a later bind starts
   * from empty fields.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the per-field clearing below.
    MemberListFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields so that this binding keeps no reference to the fragment once
    // unbind returns.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order; a field added to one
    // list must also be added to the other, or it keeps its view after unbind.
    target.memberList = null;
    target.spInterest = null;
    target.tvMbAll = null;
    target.tvMbArea = null;
    target.tvMbRecent = null;
    target.ivMbSearch = null;
    target.memberListLayout = null;
    target.inArea = null;
    target.inAge = null;
    target.inSearch = null;
    // The grid cells are cleared along with the rest, so any code that touches these fields after
    // unbind sees null.
    target.ivAgeMenu01 = null;
    target.ivAgeMenu02 = null;
    target.ivAgeMenu03 = null;
    target.ivAgeMenu04 = null;
    target.ivAgeMenu05 = null;
    target.ivAgeMenu06 = null;
    target.ivAreaMenu01 = null;
    target.ivAreaMenu02 = null;
    target.ivAreaMenu03 = null;
    target.ivAreaMenu04 = null;
    target.ivAreaMenu05 = null;
    target.ivAreaMenu06 = null;
    target.ivAreaMenu07 = null;
    target.ivAreaMenu08 = null;
    target.ivAreaMenu09 = null;
    target.ivAreaMenu10 = null;
    target.ivAreaMenu11 = null;
    target.ivAreaMenu12 = null;
    target.ivAreaMenu13 = null;
    target.ivAreaMenu14 = null;
    target.ivAreaMenu15 = null;
    target.ivAreaMenu16 = null;
    target.ivAreaMenu17 = null;
    target.ivAreaMenu18 = null;
    // The search rows are cleared as container, label and arrow, mirroring the constructor.
    target.rlSearchAge = null;
    target.tvSearchAge = null;
    target.ivSearchAgeArrow = null;
    target.rlSearchArea = null;
    target.tvSearchArea = null;
    target.ivSearchAreaArrow = null;
    target.rlSearchCharacter = null;
    target.tvSearchCharacter = null;
    target.ivSearchCharacterArrow = null;
    target.rlSearchJob = null;
    target.tvSearchJob = null;
    target.ivSearchJobArrow = null;
    target.rlSearchStyle = null;
    target.tvSearchStyle = null;
    target.ivSearchStyleArrow = null;
    target.rlSearchFashion = null;
    target.tvSearchFashion = null;
    target.ivSearchFashionArrow = null;
    target.btnSearchClear = null;
    target.btnSearch = null;
  }
}
