/*
 * Shows a member list with an all tab, an own-area tab, a recent tab, and a search form, plus area
 * and age picker grids and an interest spinner. onCreateView binds the views and then calls init,
 * initView and initListener in that order. init builds the model, the adapter and the parallel
 * button and code lists, initView highlights the all tab and starts the first load, and
 * initListener wires the controls. Most handlers switch the list against three overlay panels,
 * update three mode flags and ask MemberListModel to load a filtered set into the shared adapter.
 * The public set*Layout and get* methods let other code open the panels and read the flags.
 */
package kong.ting.kongting.talk.view.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.adapter.OnItemClickListener;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.dialog.SelectDialog;
import kong.ting.kongting.talk.server.list.result.MemberListResult;
import kong.ting.kongting.talk.server.setting.result.AreaResult;
import kong.ting.kongting.talk.server.setting.result.FavResult;
import kong.ting.kongting.talk.view.member.adapter.MemberListAdapter;
import kong.ting.kongting.talk.view.member.model.MemberListModel;
import kong.ting.kongting.talk.view.member.model.MemberView;
import kong.ting.kongting.talk.view.profile.another.ProfileActivity;

public class MemberListFragment extends Fragment implements MemberView {

    @BindView(R.id.rv_member_list) RecyclerView memberList;
    @BindView(R.id.sp_interest) MaterialSpinner spInterest;
    @BindView(R.id.tv_mb_all) TextView tvMbAll;
    @BindView(R.id.tv_mb_area) TextView tvMbArea;
    @BindView(R.id.tv_mb_recent) TextView tvMbRecent;
    @BindView(R.id.iv_mb_search) ImageView ivMbSearch;
    @BindView(R.id.rl_member_list) RelativeLayout memberListLayout;
    /**
     * Overlay panels for the area grid, the age grid and the search form. The click handlers and
     * the set*Layout methods show or hide them against memberListLayout.
     */
    @BindView(R.id.in_area_list) View inArea;
    @BindView(R.id.in_age_list) View inAge;
    @BindView(R.id.in_search_list) View inSearch;

    /**
     * Age grid buttons. init adds them to ageImgArray in this order, so each button's position
     * picks the same position in ageStrArray.
     */
    @BindView(R.id.iv_age_menu01) ImageView ivAgeMenu01;
    @BindView(R.id.iv_age_menu02) ImageView ivAgeMenu02;
    @BindView(R.id.iv_age_menu03) ImageView ivAgeMenu03;
    @BindView(R.id.iv_age_menu04) ImageView ivAgeMenu04;
    @BindView(R.id.iv_age_menu05) ImageView ivAgeMenu05;
    @BindView(R.id.iv_age_menu06) ImageView ivAgeMenu06;

    /**
     * Eighteen area grid buttons, paired by position with the eighteen codes that init puts in
     * areaStrArray.
     */
    @BindView(R.id.iv_area_menu01) ImageView ivAreaMenu01;
    @BindView(R.id.iv_area_menu02) ImageView ivAreaMenu02;
    @BindView(R.id.iv_area_menu03) ImageView ivAreaMenu03;
    @BindView(R.id.iv_area_menu04) ImageView ivAreaMenu04;
    @BindView(R.id.iv_area_menu05) ImageView ivAreaMenu05;
    @BindView(R.id.iv_area_menu06) ImageView ivAreaMenu06;
    @BindView(R.id.iv_area_menu07) ImageView ivAreaMenu07;
    @BindView(R.id.iv_area_menu08) ImageView ivAreaMenu08;
    @BindView(R.id.iv_area_menu09) ImageView ivAreaMenu09;
    @BindView(R.id.iv_area_menu10) ImageView ivAreaMenu10;
    @BindView(R.id.iv_area_menu11) ImageView ivAreaMenu11;
    @BindView(R.id.iv_area_menu12) ImageView ivAreaMenu12;
    @BindView(R.id.iv_area_menu13) ImageView ivAreaMenu13;
    @BindView(R.id.iv_area_menu14) ImageView ivAreaMenu14;
    @BindView(R.id.iv_area_menu15) ImageView ivAreaMenu15;
    @BindView(R.id.iv_area_menu16) ImageView ivAreaMenu16;
    @BindView(R.id.iv_area_menu17) ImageView ivAreaMenu17;
    @BindView(R.id.iv_area_menu18) ImageView ivAreaMenu18;

    /**
     * Each search criterion has a row, a text holding the picked value and an arrow. The row and
     * arrow switch between on and off drawables, and btnSearch reads the text.
     */
    @BindView(R.id.rl_search_age) RelativeLayout rlSearchAge;
    @BindView(R.id.tv_search_age) TextView tvSearchAge;
    @BindView(R.id.iv_search_age_arrow) ImageView ivSearchAgeArrow;

    @BindView(R.id.rl_search_area) RelativeLayout rlSearchArea;
    @BindView(R.id.tv_search_area) TextView tvSearchArea;
    @BindView(R.id.iv_search_area_arrow) ImageView ivSearchAreaArrow;

    @BindView(R.id.rl_search_character) RelativeLayout rlSearchCharacter;
    @BindView(R.id.tv_search_character) TextView tvSearchCharacter;
    @BindView(R.id.iv_search_character_arrow) ImageView ivSearchCharacterArrow;

    @BindView(R.id.rl_search_job) RelativeLayout rlSearchJob;
    @BindView(R.id.tv_search_job) TextView tvSearchJob;
    @BindView(R.id.iv_search_job_arrow) ImageView ivSearchJobArrow;

    @BindView(R.id.rl_search_style) RelativeLayout rlSearchStyle;
    @BindView(R.id.tv_search_style) TextView tvSearchStyle;
    @BindView(R.id.iv_search_style_arrow) ImageView ivSearchStyleArrow;

    @BindView(R.id.rl_search_fashion) RelativeLayout rlSearchFashion;
    @BindView(R.id.tv_search_fashion) TextView tvSearchFashion;
    @BindView(R.id.iv_search_fashion_arrow) ImageView ivSearchFashionArrow;

    @BindView(R.id.btn_search_clear) Button btnSearchClear;
    @BindView(R.id.btn_search) Button btnSearch;

    private MemberListAdapter memberListAdapter;
    private MemberListModel memberListModel;
    /**
     * Spinner entries. A prompt sits at index 0 and each favourite item's name follows it, so
     * spinner position p maps to favourite item p - 1.
     */
    private ArrayList<String> mFavList;
    /**
     * ageImgArray and ageStrArray are parallel lists, as are areaImgArray and areaStrArray. A grid
     * button at index i loads with the string at index i.
     */
    private ArrayList<ImageView> ageImgArray;
    private ArrayList<ImageView> areaImgArray;
    private ArrayList<String> areaStrArray;
    private ArrayList<String> ageStrArray;
    /**
     * Code of the interest last chosen in the spinner. initSort resets it to empty.
     */
    private String mbFav;
    /**
     * These flags record which mode produced the list: an area-grid pick, an age-grid pick or the
     * search form. The tab handlers clear all three.
     */
    private Boolean areaSelected = false;
    private Boolean ageSelected = false;
    private Boolean searchSelected = false;
    /**
     * Area code chosen in the search dialog. It is kept apart from tvSearchArea because the search
     * sends this code rather than the label. It is null until a pick is made and again after
     * setInitialization.
     */
    private String selectAreaCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order matters here: init creates the model, the adapter and the button lists that
        // initView and initListener then use.
        View view = inflater.inflate(R.layout.fragment_member_list, container, false);
        ButterKnife.bind(this, view);
        init();
        initView();
        initListener();

        return view;
    }

    public void init() {

        // Runs first, so mbFav is empty before any spinner pick.
        initSort();
        // The fragment is passed to the model as its MemberView. The same adapter instance goes to
        // both the model and the RecyclerView.
        memberListModel = new MemberListModel(MemberListFragment.this);
        memberListAdapter = new MemberListAdapter(getContext());
        mFavList = new ArrayList<>();

        memberListModel.setMemberAdapter(memberListAdapter);
        memberList.setAdapter(memberListAdapter);

        // Placeholder at index 0. The spinner listener ignores position 0 and subtracts one for
        // every other position.
        mFavList.add("관심사를 선택해 주세요");

        // When no favourite items are loaded, the spinner holds only the placeholder.
        if (AppData.getInstance().getFavItems() != null) {
            for (int i = 0; i < AppData.getInstance().getFavItems().size(); i++) {

                String cdNm = AppData.getInstance().getFavItems().get(i).getCdNm();
                mFavList.add(cdNm);
            }
        }

        spInterest.setItems(mFavList);

        // -- Area List -- //
        areaImgArray = new ArrayList<>();

        areaImgArray.add(ivAreaMenu01);
        areaImgArray.add(ivAreaMenu02);
        areaImgArray.add(ivAreaMenu03);
        areaImgArray.add(ivAreaMenu04);
        areaImgArray.add(ivAreaMenu05);
        areaImgArray.add(ivAreaMenu06);
        areaImgArray.add(ivAreaMenu07);
        areaImgArray.add(ivAreaMenu08);
        areaImgArray.add(ivAreaMenu09);
        areaImgArray.add(ivAreaMenu10);
        areaImgArray.add(ivAreaMenu11);
        areaImgArray.add(ivAreaMenu12);
        areaImgArray.add(ivAreaMenu13);
        areaImgArray.add(ivAreaMenu14);
        areaImgArray.add(ivAreaMenu15);
        areaImgArray.add(ivAreaMenu16);
        areaImgArray.add(ivAreaMenu17);
        areaImgArray.add(ivAreaMenu18);

        // -- Age List -- //
        ageImgArray = new ArrayList<>();

        ageImgArray.add(ivAgeMenu01);
        ageImgArray.add(ivAgeMenu02);
        ageImgArray.add(ivAgeMenu03);
        ageImgArray.add(ivAgeMenu04);
        ageImgArray.add(ivAgeMenu05);
        ageImgArray.add(ivAgeMenu06);

        areaStrArray = new ArrayList<>();

        // Codes follow the same order as the area buttons. For example, ivAreaMenu02 is at index 1
        // and loads with the code at index 1.
        areaStrArray.add("ALL");
        areaStrArray.add("SEO");
        areaStrArray.add("GUG");
        areaStrArray.add("ICN");
        areaStrArray.add("DJN");
        areaStrArray.add("DGU");
        areaStrArray.add("PSN");
        areaStrArray.add("GJU");
        areaStrArray.add("USN");
        areaStrArray.add("CBU");
        areaStrArray.add("CNA");
        areaStrArray.add("JBU");
        areaStrArray.add("JNA");
        areaStrArray.add("KBU");
        areaStrArray.add("KNA");
        areaStrArray.add("KWN");
        areaStrArray.add("JJU");
        areaStrArray.add("OUT");

        ageStrArray = new ArrayList<>();

        // Index 0 is an empty string, so the first age button calls loadAgeItems with "".
        // ivAgeMenu03 is at index 2 and sends "30".
        ageStrArray.add("");
        ageStrArray.add("20");
        ageStrArray.add("30");
        ageStrArray.add("40");
        ageStrArray.add("50");
        ageStrArray.add("60");
    }

    public void initView() {

        // Start on the all tab: it gets the highlighted background and white text, while the other
        // two tabs stay plain.
        tvMbAll.setBackgroundResource(R.color.main_color);
        tvMbArea.setBackgroundResource(R.color.White);
        tvMbRecent.setBackgroundResource(R.color.White);

        tvMbAll.setTextColor(getResources().getColor(R.color.White));
        tvMbArea.setTextColor(getResources().getColor(R.color.Black));
        tvMbRecent.setTextColor(getResources().getColor(R.color.Black));

        // The first load happens here. The spinner is set to the placeholder before its listener
        // is attached in initListener, and position 0 is ignored anyway.
        memberListModel.loadAllItems(getContext());
        spInterest.setSelectedIndex(0);
        memberList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void initListener() {

        // Each tab handler highlights its own tab and turns the search icon off. It then shows the
        // list, hides all three panels, clears the flags, loads its data and wipes the search
        // form.
        tvMbAll.setOnClickListener((v) -> {
            tvMbAll.setBackgroundResource(R.color.main_color);
            tvMbArea.setBackgroundResource(R.color.White);
            tvMbRecent.setBackgroundResource(R.color.White);
            ivMbSearch.setBackgroundResource(R.drawable.btn_search_off);

            tvMbAll.setTextColor(getResources().getColor(R.color.White));
            tvMbArea.setTextColor(getResources().getColor(R.color.Black));
            tvMbRecent.setTextColor(getResources().getColor(R.color.Black));

            memberListLayout.setVisibility(View.VISIBLE);
            inArea.setVisibility(View.GONE);
            inAge.setVisibility(View.GONE);
            inSearch.setVisibility(View.GONE);
            areaSelected = false;
            ageSelected = false;
            searchSelected = false;

            memberListModel.loadAllItems(getContext());
            setInitialization();

        });

        tvMbArea.setOnClickListener((v) -> {
            tvMbAll.setBackgroundResource(R.color.White);
            tvMbArea.setBackgroundResource(R.color.main_color);
            tvMbRecent.setBackgroundResource(R.color.White);
            ivMbSearch.setBackgroundResource(R.drawable.btn_search_off);

            tvMbAll.setTextColor(getResources().getColor(R.color.Black));
            tvMbArea.setTextColor(getResources().getColor(R.color.White));
            tvMbRecent.setTextColor(getResources().getColor(R.color.Black));

            memberListLayout.setVisibility(View.VISIBLE);
            inArea.setVisibility(View.GONE);
            inAge.setVisibility(View.GONE);
            inSearch.setVisibility(View.GONE);
            areaSelected = false;
            ageSelected = false;
            searchSelected = false;
            // The area tab filters by the signed-in member's own area, so AppData must hold a
            // member detail when it is tapped.
            memberListModel.loadAreaItems(getContext(), AppData.getInstance().getMemberDetail().getUArea());
            setInitialization();

        });

        tvMbRecent.setOnClickListener((v) -> {
            tvMbAll.setBackgroundResource(R.color.White);
            tvMbArea.setBackgroundResource(R.color.White);
            tvMbRecent.setBackgroundResource(R.color.main_color);
            ivMbSearch.setBackgroundResource(R.drawable.btn_search_off);

            tvMbAll.setTextColor(getResources().getColor(R.color.Black));
            tvMbArea.setTextColor(getResources().getColor(R.color.Black));
            tvMbRecent.setTextColor(getResources().getColor(R.color.White));

            memberListLayout.setVisibility(View.VISIBLE);
            inArea.setVisibility(View.GONE);
            inAge.setVisibility(View.GONE);
            inSearch.setVisibility(View.GONE);
            areaSelected = false;
            ageSelected = false;
            searchSelected = false;
            memberListModel.loadRecentItems(getContext());
            setInitialization();

        });

        // The search icon opens the form instead of loading anything. It hides the list, shows
        // inSearch, sets searchSelected and then empties the form.
        ivMbSearch.setOnClickListener((v) -> {
            tvMbAll.setBackgroundResource(R.color.White);
            tvMbArea.setBackgroundResource(R.color.White);
            tvMbRecent.setBackgroundResource(R.color.White);
            ivMbSearch.setBackgroundResource(R.drawable.btn_search_on);

            tvMbAll.setTextColor(getResources().getColor(R.color.Black));
            tvMbArea.setTextColor(getResources().getColor(R.color.Black));
            tvMbRecent.setTextColor(getResources().getColor(R.color.Black));

            memberListLayout.setVisibility(View.GONE);
            inArea.setVisibility(View.GONE);
            inAge.setVisibility(View.GONE);
            inSearch.setVisibility(View.VISIBLE);
            areaSelected = false;
            ageSelected = false;
            searchSelected = true;
            setInitialization();
        });

        // finalI copies the loop index because the lambda needs an effectively final value. Each
        // button closes the grid, marks the list as area-filtered and loads its paired code.
        for (int i = 0; i < areaImgArray.size(); i++) {
            int finalI = i;
            areaImgArray.get(i).setOnClickListener((v) -> {
                memberListLayout.setVisibility(View.VISIBLE);
                inArea.setVisibility(View.GONE);
                inAge.setVisibility(View.GONE);
                inSearch.setVisibility(View.GONE);
                areaSelected = true;
                ageSelected = false;
                searchSelected = false;
                memberListModel.loadAreaItems(getContext(), areaStrArray.get(finalI));

            });
        }

        // Age buttons work the same way: each closes the grid, sets ageSelected and loads with its
        // paired age string.
        for (int i = 0; i < ageImgArray.size(); i++) {
            int finalI = i;
            ageImgArray.get(i).setOnClickListener((v) -> {
                memberListLayout.setVisibility(View.VISIBLE);
                inArea.setVisibility(View.GONE);
                inAge.setVisibility(View.GONE);
                inSearch.setVisibility(View.GONE);
                areaSelected = false;
                ageSelected = true;
                searchSelected = false;
                memberListModel.loadAgeItems(getContext(), ageStrArray.get(finalI));
            });
        }

        // A row tap reads the item at that adapter position and opens ProfileActivity with its
        // uId. onViewClicked does nothing.
        memberListAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClicked(int position) {
                MemberListResult.MenuItem menuItem = memberListAdapter.getItem(position);
                String uId = menuItem.getUId();
                ProfileActivity.startActivity(getActivity(), uId);
            }

            @Override
            public void onViewClicked(View view, int position) {

            }
        });

        // Position 0 is the placeholder and does nothing. Any other position indexes the favourite
        // items at pos - 1; for example, pos 3 reads item 2, and that item's code becomes mbFav
        // for loadInterestItems. This relies on getFavItems still matching the list built in init.
        spInterest.setOnItemSelectedListener((view, pos, id, item) -> {

            if (pos == 0) return;
            mbFav = AppData.getInstance().getFavItems().get(pos - 1).getCdC();
            memberListModel.loadInterestItems(getContext(), mbFav);
        });

        // -- Search List 선택 -- //
        rlSearchAge.setOnClickListener((v) -> {

            // Each dialog is single-choice. Its callback writes the pick into the row text with
            // square brackets removed, so a value printed as [X] shows as X, and then switches the
            // row and arrow to their on drawables.
            String[] ageArray = getResources().getStringArray(R.array.search_age_array);

            SelectDialog selectDialog = new SelectDialog(getContext(), "연령", "최대 1개까지 선택가능", "single", "age", ageArray, (index, selected) -> {
                tvSearchAge.setText(selected.toString().replace("[", "").replace("]", ""));
                rlSearchAge.setBackgroundResource(R.drawable.search_select_on);
                ivSearchAgeArrow.setBackgroundResource(R.drawable.search_select_on_arrow);
            });
            selectDialog.show();
        });

        rlSearchArea.setOnClickListener((v) -> {
            String[] areaArray = getResources().getStringArray(R.array.search_area_array);

            SelectDialog selectDialog = new SelectDialog(getContext(), "지역", "최대 1개까지 선택가능", "single", "area", areaArray, (index, selected) -> {
                tvSearchArea.setText(selected.toString().replace("[", "").replace("]", ""));
                rlSearchArea.setBackgroundResource(R.drawable.search_select_on);
                ivSearchAreaArrow.setBackgroundResource(R.drawable.search_select_on_arrow);
                // Only the area row keeps a code. The dialog index looks up the same position in
                // AppData's area items, so search_area_array must list the areas in that same
                // order.
                selectAreaCode = AppData.getInstance().getAreaItems().get(index).getCdC();
            });
            selectDialog.show();
        });

        rlSearchCharacter.setOnClickListener((v) -> {
            // When the member's USex equals "F", the male character options are offered; otherwise
            // the female ones are. The style and fashion rows choose their arrays the same way.
            String[] characterArray = AppData.getInstance().getMemberDetail().getUSex().equals("F") ?
                    getResources().getStringArray(R.array.search_male_character_array) :
                    getResources().getStringArray(R.array.search_female_character_array);


            SelectDialog selectDialog = new SelectDialog(getContext(), "성격", "최대 1개까지 선택가능", "single", "character", characterArray, (index, selected) -> {
                tvSearchCharacter.setText(selected.toString().replace("[", "").replace("]", ""));
                rlSearchCharacter.setBackgroundResource(R.drawable.search_select_on);
                ivSearchCharacterArrow.setBackgroundResource(R.drawable.search_select_on_arrow);
            });
            selectDialog.show();
        });

        rlSearchJob.setOnClickListener((v) -> {

            String[] jobArray = getResources().getStringArray(R.array.search_job_array);

            SelectDialog selectDialog = new SelectDialog(getContext(), "직업", "최대 1개까지 선택가능", "single", "job", jobArray, (index, selected) -> {
                tvSearchJob.setText(selected.toString().replace("[", "").replace("]", ""));
                rlSearchJob.setBackgroundResource(R.drawable.search_select_on);
                ivSearchJobArrow.setBackgroundResource(R.drawable.search_select_on_arrow);
            });
            selectDialog.show();
        });

        rlSearchStyle.setOnClickListener((v) -> {
            String[] styleArray = AppData.getInstance().getMemberDetail().getUSex().equals("F") ?
                    getResources().getStringArray(R.array.search_male_style_array) :
                    getResources().getStringArray(R.array.search_female_style_array);


            SelectDialog selectDialog = new SelectDialog(getContext(), "선호스타일", "최대 1개까지 선택가능", "single", "style", styleArray, (index, selected) -> {
                tvSearchStyle.setText(selected.toString().replace("[", "").replace("]", ""));
                rlSearchStyle.setBackgroundResource(R.drawable.search_select_on);
                ivSearchStyleArrow.setBackgroundResource(R.drawable.search_select_on_arrow);
            });
            selectDialog.show();
        });

        rlSearchFashion.setOnClickListener((v) -> {
            String[] fashionArray = AppData.getInstance().getMemberDetail().getUSex().equals("F") ?
                    getResources().getStringArray(R.array.search_male_fashion_array) :
                    getResources().getStringArray(R.array.search_female_fashion_array);

            SelectDialog selectDialog = new SelectDialog(getContext(), "패션스타일", "최대 1개까지 선택가능", "single", "fashion", fashionArray, (index, selected) -> {
                tvSearchFashion.setText(selected.toString().replace("[", "").replace("]", ""));
                rlSearchFashion.setBackgroundResource(R.drawable.search_select_on);
                ivSearchFashionArrow.setBackgroundResource(R.drawable.search_select_on_arrow);
            });
            selectDialog.show();
        });

        // Clear resets only the form; the current list and the flags stay as they are.
        btnSearchClear.setOnClickListener((v) -> {
            setInitialization();
        });

        // The query is built from the row texts plus selectAreaCode. After setInitialization, any
        // unpicked row reads back as an empty string and the area code is null. Arguments go to
        // loadSearchItems in the order age, area, style, character, fashion, job.
        btnSearch.setOnClickListener((v) -> {

            String age = tvSearchAge.getText().toString();
            String area = selectAreaCode;
            String style = tvSearchStyle.getText().toString();
            String character = tvSearchCharacter.getText().toString();
            String fashion = tvSearchFashion.getText().toString();
            String job = tvSearchJob.getText().toString();

            memberListLayout.setVisibility(View.VISIBLE);
            inArea.setVisibility(View.GONE);
            inAge.setVisibility(View.GONE);
            inSearch.setVisibility(View.GONE);

            // searchSelected stays true after a search, whereas the grid picks clear it.
            areaSelected = false;
            ageSelected = false;
            searchSelected = true;
            memberListModel.loadSearchItems(getContext(), age, area, style, character, fashion, job);
        });
    }

    public void initSort() {
        mbFav = "";
    }

    @Override
    public void loadComplete(boolean scrollToTop) {
        // Posting puts the scroll on the RecyclerView's message queue, so it runs after work
        // already queued on that view. When scrollToTop is false, nothing happens.
        memberList.post(() -> {
            if (scrollToTop) {
                memberList.scrollToPosition(0);
            }
        });

    }

    /**
     * Reloads the full list whatever tab or filter was active, without changing the tab colours,
     * panels or flags.
     */
    public void onRefresh() {
        memberListModel.loadAllItems(getContext());
    }

    /**
     * Puts every search row back to its empty, off state and drops selectAreaCode. The tabs, the
     * search icon and Clear call it; grid picks and searches do not.
     */
    private void setInitialization() {
        tvSearchAge.setText(null);
        tvSearchArea.setText(null);
        selectAreaCode = null;
        tvSearchCharacter.setText(null);
        tvSearchJob.setText(null);
        tvSearchStyle.setText(null);
        tvSearchFashion.setText(null);

        rlSearchAge.setBackgroundResource(R.drawable.search_select_off);
        rlSearchArea.setBackgroundResource(R.drawable.search_select_off);
        rlSearchCharacter.setBackgroundResource(R.drawable.search_select_off);
        rlSearchJob.setBackgroundResource(R.drawable.search_select_off);
        rlSearchStyle.setBackgroundResource(R.drawable.search_select_off);
        rlSearchFashion.setBackgroundResource(R.drawable.search_select_off);

        ivSearchAgeArrow.setBackgroundResource(R.drawable.search_select_off_arrow);
        ivSearchAreaArrow.setBackgroundResource(R.drawable.search_select_off_arrow);
        ivSearchCharacterArrow.setBackgroundResource(R.drawable.search_select_off_arrow);
        ivSearchJobArrow.setBackgroundResource(R.drawable.search_select_off_arrow);
        ivSearchStyleArrow.setBackgroundResource(R.drawable.search_select_off_arrow);
        ivSearchFashionArrow.setBackgroundResource(R.drawable.search_select_off_arrow);
    }

    /**
     * These getters unbox the Boolean flags. The fields start as false and are only ever assigned
     * true or false, so they are never null here.
     */
    public boolean getAreaSelected() {
        return areaSelected;
    }

    public boolean getAgeSelected() {
        return ageSelected;
    }

    public boolean getSearchSelected() {
        return searchSelected;
    }

    /**
     * These getters return the three overlay panels so callers can read or change their
     * visibility.
     */
    public View getAreaLayout() {
        return inArea;
    }

    public View getAgeLayout() {
        return inAge;
    }

    public View getSearchLayout() {
        return inSearch;
    }

    /**
     * Opens the area grid over the list and clears the area and age flags. inSearch visibility and
     * searchSelected are left unchanged.
     */
    public void setAreaLayout() {
        memberListLayout.setVisibility(View.GONE);
        inArea.setVisibility(View.VISIBLE);
        inAge.setVisibility(View.GONE);
        ageSelected = false;
        areaSelected = false;
    }

    /**
     * Works like setAreaLayout but opens the age grid; inSearch is again left unchanged.
     */
    public void setAgeLayout() {
        memberListLayout.setVisibility(View.GONE);
        inArea.setVisibility(View.GONE);
        inAge.setVisibility(View.VISIBLE);
        ageSelected = false;
        areaSelected = false;
    }

    /**
     * Opens the search form and clears all three flags, including searchSelected, whereas the
     * search icon handler sets it. The form contents are not reset.
     */
    public void setSearchLayout() {
        memberListLayout.setVisibility(View.GONE);
        inArea.setVisibility(View.GONE);
        inAge.setVisibility(View.GONE);
        inSearch.setVisibility(View.VISIBLE);
        ageSelected = false;
        areaSelected = false;
        searchSelected = false;
    }
}
