/*
 * Collects the first page of sign-up details (gender, a nickname, and single or multiple picks for
 * birth year, area, character, job, tendency and fashion) and hands them to JoinMember02Activity.
 * onCreate binds the views with ButterKnife, then init and initListener run. Each selection row
 * opens a SelectDialog whose callback writes the chosen labels into that row's TextView and
 * switches the row to its selected drawables. The two gender rows are kept mutually exclusive
 * through their selected state, and that state decides which gender's string arrays the character,
 * tendency and fashion dialogs show. doJoin reads the row texts back, validates them in screen
 * order and starts the next screen with them as extras.
 */
package kong.ting.kongting.talk.view.join;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.dialog.SelectDialog;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.util.FileUploadHelper;
import kong.ting.kongting.talk.view.join.model.JoinModel;

public class JoinMember01Activity extends AppCompatActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    // 성별 선택
    @BindView(R.id.ll_sex_m)
    LinearLayout llSexMan;
    @BindView(R.id.iv_sex_m)
    ImageView ivSexMan;
    @BindView(R.id.tv_sex_m)
    TextView tvSexMan;
    @BindView(R.id.ll_sex_w)
    LinearLayout llSexWoman;
    @BindView(R.id.iv_sex_w)
    ImageView ivSexWoman;
    @BindView(R.id.tv_sex_w)
    TextView tvSexWoman;

    @BindView(R.id.et_nick)
    EditText etNick;

    // 필터
    @BindView(R.id.rl_join_age)
    RelativeLayout ageLayout;
    @BindView(R.id.rl_join_area)
    RelativeLayout areaLayout;
    @BindView(R.id.rl_join_character)
    RelativeLayout characterLayout;
    @BindView(R.id.rl_join_job)
    RelativeLayout jobLayout;
    @BindView(R.id.rl_join_tendency)
    RelativeLayout tendencyLayout;
    @BindView(R.id.rl_join_fashion)
    RelativeLayout fashionLayout;

    @BindView(R.id.tv_join_age)
    TextView ageText;
    @BindView(R.id.tv_join_area)
    TextView areaText;
    @BindView(R.id.tv_join_character)
    TextView characterText;
    @BindView(R.id.tv_join_job)
    TextView jobText;
    @BindView(R.id.tv_join_tendency)
    TextView tendencyText;
    @BindView(R.id.tv_join_fashion)
    TextView fashionText;

    @BindView(R.id.iv_join_age_arrow)
    ImageView ageArrowImg;
    @BindView(R.id.iv_join_area_arrow)
    ImageView areaArrowImg;
    @BindView(R.id.iv_join_character_arrow)
    ImageView characterArrowImg;
    @BindView(R.id.iv_join_job_arrow)
    ImageView jobArrowImg;
    @BindView(R.id.iv_join_tendency_arrow)
    ImageView tendencyArrowImg;
    @BindView(R.id.iv_join_fashion_arrow)
    ImageView fashionArrowImg;

    @BindView(R.id.btn_next)
    Button nextBtn;

    private JoinModel joinModel;
    private String selectAge;
    /**
     * Area code looked up from AppData by the index the area dialog returns; doJoin sends this
     * code as joinArea instead of the area name shown on screen.
     */
    private String selectAreaCode;
    private String selectFavCode;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the annotated fields resolve against the
        // inflated layout, and it must precede initListener, which dereferences those fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join01);
        ButterKnife.bind(this);
        init();
        initListener();
    }

    private void init() {
        joinModel = new JoinModel();

        // 출생년도 리스트 생성
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Birth years run from 70 to 19 years before the current year, inclusive; if the current
        // year is Y, that is Y-70 through Y-19, 52 entries, with the prompt line placed ahead of
        // them at index 0.
        int startYear = thisYear - 70;
        int endYear = thisYear - 19;
        List<String> ageList = new ArrayList<>(endYear - startYear + 1);
        ageList.add("생년을 선택하세요");
        for (int i = startYear; i <= endYear; i++) {
            ageList.add(String.valueOf(i));
        }

        // 대화주제 리스트 생성
        int favSize = AppData.getInstance().getFavItems().size();
        List<String> favList = new ArrayList<>(favSize + 1);
        favList.add("대화주제를 선택하세요");
        for (int i = 0; i < favSize; i++) {
            favList.add(AppData.getInstance().getFavItems().get(i).getCdNm());
        }

        // 지역 리스트 생성
        int areaSize = AppData.getInstance().getAreaItems().size();
        List<String> areaList = new ArrayList<>(areaSize + 1);
        areaList.add("지역을 선택하세요");
        for (int i = 0; i < areaSize; i++) {
            areaList.add(AppData.getInstance().getAreaItems().get(i).getCdNm());
        }
    }

    private void initListener() {
        // The length filter caps typed input at 8 characters, the same limit doJoin checks again
        // before moving on.
        etNick.setFilters(new InputFilter[]{
                AppUtil.getInstance().getFilterKorea(getApplicationContext())
                , new InputFilter.LengthFilter(8)
        });
        // Picking one gender marks its row, icon and label as selected and clears the other
        // gender's three views, so at most one gender row is selected; doJoin and the
        // gender-dependent dialogs read only the row's selected state.
        llSexMan.setOnClickListener(v -> {
           v.setSelected(true);
           ivSexMan.setSelected(true);
           tvSexMan.setSelected(true);

           llSexWoman.setSelected(false);
           ivSexWoman.setSelected(false);
           tvSexWoman.setSelected(false);
        });

        llSexWoman.setOnClickListener(v -> {
           v.setSelected(true);
           ivSexWoman.setSelected(true);
           tvSexWoman.setSelected(true);

           llSexMan.setSelected(false);
           ivSexMan.setSelected(false);
           tvSexMan.setSelected(false);
        });

        // 나이
        ageLayout.setOnClickListener(v -> {
            // Dropping focus first takes the cursor out of the nickname field before a dialog
            // opens over it.
            clearFocus();
            // Same 52-year range as in init, but without the prompt entry, so dialog index 0 is
            // the earliest year.
            int thisYear = Calendar.getInstance().get(Calendar.YEAR);
            int startYear = thisYear - 70;
            int endYear = thisYear - 19;
            ArrayList<String> ageList = new ArrayList<>(endYear - startYear + 1);
            for (int i = startYear; i <= endYear; i++) {
                ageList.add(String.valueOf(i));
            }

            SelectDialog selectDialog = new SelectDialog(this, "나이", "최대 1개까지 선택가능"
                    , "single", "age", ageList, (index, selectList) -> {
                // If selectList is a standard List, its string form is bracketed and comma
                // separated; stripping the brackets turns picks a and b into the shown text a, b.
                ageText.setText(selectList.toString().replace("[","").replace("]",""));
                ageLayout.setBackgroundResource(R.drawable.search_select_on);
                ageArrowImg.setBackgroundResource(R.drawable.search_select_on_arrow);
            });
            selectDialog.show();
        });

        // 지역
        areaLayout.setOnClickListener(v -> {
            clearFocus();

            ArrayList<String> areaList;
            // The list is rebuilt on each click from AppData in getAreaItems order, so the index
            // the dialog returns lines up with the matching area item.
            int areaSize = AppData.getInstance().getAreaItems().size();
            areaList = new ArrayList<>(areaSize + 1);
            for (int i = 0; i < areaSize; i++) {
                areaList.add(AppData.getInstance().getAreaItems().get(i).getCdNm());
            }

            SelectDialog selectDialog = new SelectDialog(this, "지역", "최대 1개까지 선택가능"
                    , "single", "area", areaList, (index, selectList) -> {
                areaText.setText(selectList.toString().replace("[","").replace("]",""));
                areaLayout.setBackgroundResource(R.drawable.search_select_on);
                areaArrowImg.setBackgroundResource(R.drawable.search_select_on_arrow);
                // The code is read by position, which relies on the dialog list and AppData's area
                // list having the same order and length.
                selectAreaCode = AppData.getInstance().getAreaItems().get(index).getCdC();
            });
            selectDialog.show();
        });

        // 성격
        characterLayout.setOnClickListener(v -> {
            clearFocus();

            String gender;
            // Male is checked first; if neither row is selected, a toast asks for a gender and no
            // dialog opens, because the choices differ by gender.
            if (llSexMan.isSelected()) {
                gender = "M";
            } else if (llSexWoman.isSelected()) {
                gender = "F";
            } else {
                AppUtil.getInstance().showToast(JoinMember01Activity.this, "성별을 선택해 주세요");
                return;
            }
            String[] characterList;
            // Gender picks between the female and male string arrays for this row.
            if (gender.equals("F")) {
                characterList = getResources().getStringArray(R.array.search_female_character_array);
            } else {
                characterList = getResources().getStringArray(R.array.search_male_character_array);
            }
            SelectDialog selectDialog = new SelectDialog(this, "성격", "최대 3개까지 선택가능"
                    , "multi", "character", characterList, (index, selectList) -> {
                characterText.setText(selectList.toString().replace("[","").replace("]",""));
                characterLayout.setBackgroundResource(R.drawable.search_select_on);
                characterArrowImg.setBackgroundResource(R.drawable.search_select_on_arrow);
            });
            selectDialog.show();
        });

        // 직업 (남녀 동일항목)
        jobLayout.setOnClickListener(v -> {
            clearFocus();
            // Jobs come from one array shared by both genders, so this row needs no gender check.
            String[] jobList = getResources().getStringArray(R.array.search_job_array);
            SelectDialog selectDialog = new SelectDialog(this, "직업", "최대 1개까지 선택가능"
                    , "single", "job", jobList, (index, selectList) -> {
                jobText.setText(selectList.toString().replace("[","").replace("]",""));
                jobLayout.setBackgroundResource(R.drawable.search_select_on);
                jobArrowImg.setBackgroundResource(R.drawable.search_select_on_arrow);
            });
            selectDialog.show();
        });

        // 내성향
        tendencyLayout.setOnClickListener(v -> {
            clearFocus();
            String gender;
            if (llSexMan.isSelected()) {
                gender = "M";
            } else if (llSexWoman.isSelected()) {
                gender = "F";
            } else {
                AppUtil.getInstance().showToast(JoinMember01Activity.this, "성별을 선택해 주세요");
                return;
            }
            String[] styleList;
            if (gender.equals("F")) {
                styleList = getResources().getStringArray(R.array.search_female_style_array);
            } else {
                styleList = getResources().getStringArray(R.array.search_male_style_array);
            }
            SelectDialog selectDialog = new SelectDialog(this, "내성향", "최대 4개까지 선택가능"
                    , "multi", "style", styleList, (index, selectList) -> {
                tendencyText.setText(selectList.toString().replace("[","").replace("]",""));
                tendencyLayout.setBackgroundResource(R.drawable.search_select_on);
                tendencyArrowImg.setBackgroundResource(R.drawable.search_select_on_arrow);
            });
            selectDialog.show();
        });

        // 패션
        fashionLayout.setOnClickListener(v -> {
            clearFocus();
            String gender;
            if (llSexMan.isSelected()) {
                gender = "M";
            } else if (llSexWoman.isSelected()) {
                gender = "F";
            } else {
                AppUtil.getInstance().showToast(JoinMember01Activity.this, "성별을 선택해 주세요");
                return;
            }

            String[] fashionList;
            if (gender.equals("F")) {
                fashionList = getResources().getStringArray(R.array.search_female_fashion_array);
            } else {
                fashionList = getResources().getStringArray(R.array.search_male_fashion_array);
            }
            SelectDialog selectDialog = new SelectDialog(this, "패션스타일", "최대 2개까지 선택가능"
                    , "multi", "fashion", fashionList, (index, selectList) -> {
                fashionText.setText(selectList.toString().replace("[","").replace("]",""));
                fashionLayout.setBackgroundResource(R.drawable.search_select_on);
                fashionArrowImg.setBackgroundResource(R.drawable.search_select_on_arrow);
            });
            selectDialog.show();
        });

        nextBtn.setOnClickListener(v -> {
            // Focus is cleared before validation so the nickname field is no longer being edited
            // when its text is read.
            clearFocus();
            doJoin();
        });

    }

    private void clearFocus() {
        View focus = getCurrentFocus();
        if (focus != null) {
            focus.clearFocus();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: gender, then
     * nickname empty or longer than 8, then each selection row's text in screen order. A row's
     * text is filled only by its dialog callback, so an empty text is taken to mean that row was
     * never chosen.
     */
    private void doJoin() {
        String gender;
        if (llSexMan.isSelected()) {
            gender = "M";
        } else if (llSexWoman.isSelected()) {
            gender = "F";
        } else {
            AppUtil.getInstance().showToast(JoinMember01Activity.this, "성별을 선택해 주세요");
            return;
        }

        String nickStr = etNick.getText().toString();
        String ageStr = ageText.getText().toString();
        String areaStr = areaText.getText().toString();
        String characterStr = characterText.getText().toString();
        String jobStr = jobText.getText().toString();
        String tendencyStr = tendencyText.getText().toString();
        String fashionStr = fashionText.getText().toString();


        if (TextUtils.isEmpty(nickStr)) {
            AppUtil.getInstance().showToast(JoinMember01Activity.this, "닉네임을 입력해 주세요");
            return;
        } else if (nickStr.length() > 8) {
            AppUtil.getInstance().showToast(JoinMember01Activity.this, "닉네임은 최대 8글자 까지 입력 가능합니다");
            return;
        } else if (TextUtils.isEmpty(ageStr)) {
            AppUtil.getInstance().showToast(JoinMember01Activity.this, "나이를 선택해 주세요");
            return;
        } else if (TextUtils.isEmpty(areaStr)) {
            AppUtil.getInstance().showToast(JoinMember01Activity.this, "지역을 선택해 주세요");
            return;
        } else if (TextUtils.isEmpty(characterStr)) {
            AppUtil.getInstance().showToast(JoinMember01Activity.this, "성격을 선택해 주세요");
            return;
        } else if (TextUtils.isEmpty(jobStr)) {
            AppUtil.getInstance().showToast(JoinMember01Activity.this, "직업을 선택해 주세요");
            return;
        } else if (TextUtils.isEmpty(tendencyStr)) {
            AppUtil.getInstance().showToast(JoinMember01Activity.this, "내성향을 선택해 주세요");
            return;
        } else if (TextUtils.isEmpty(fashionStr)) {
            AppUtil.getInstance().showToast(JoinMember01Activity.this, "패션스타일을 선택해 주세요");
            return;
        }

        // Every extra carries the displayed text except joinArea, which carries selectAreaCode;
        // that code is set in the same callback that fills areaText, so it is present whenever the
        // area check passes.
        Intent intent = new Intent(this, JoinMember02Activity.class);

        intent.putExtra("joinGender", gender);
        intent.putExtra("joinNick", nickStr);
        intent.putExtra("joinAge", ageStr);
        intent.putExtra("joinArea", selectAreaCode);
        intent.putExtra("joinCharacter", characterStr);
        intent.putExtra("joinJob", jobStr);
        intent.putExtra("joinTendency", tendencyStr);
        intent.putExtra("joinFashion", fashionStr);

        startActivity(intent);
    }

    /**
     * Returns the view's tag as a String, or null when the tag is missing or is of another type.
     */
    private String getTagString(View view) {
        Object select = view.getTag();
        if (select == null || !(select instanceof String)) {
            return null;
        } else {
            return String.valueOf(select);
        }
    }
    @Override
    protected void onDestroy() {
        // Asks FileUploadHelper to delete its temp data for this context before the activity's own
        // teardown runs.
        FileUploadHelper.getInstance().deleteTemp(this);
        super.onDestroy();
    }
}
