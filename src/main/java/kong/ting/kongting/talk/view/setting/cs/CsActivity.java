/*
 * Customer-centre screen with two tabs over one container. Each tab click marks its own label
 * selected, clears the other, and replaces the container with a new fragment, so returning to a
 * tab reloads it from scratch. onCreate opens the new-inquiry tab.
 */
package kong.ting.kongting.talk.view.setting.cs;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.view.setting.cs.list.CsListFragment;
import kong.ting.kongting.talk.view.setting.cs.reg.CsNewFragment;

/**
 * 고객센터: tabs for a new 1:1 inquiry (shown first) and the inquiry history.
 */
public class CsActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_cs_new_tab)
    TextView tvCsNewTab;

    @BindView(R.id.tv_cs_list_tab)
    TextView tvCsListTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cs);
        // Binding must follow setContentView, because the views are looked up in the content set
        // there.
        ButterKnife.bind(this);

        initListener();

        // Runs on every onCreate, including recreation, so the new-inquiry tab is shown again in
        // that case.
        showCsNew();
    }

    private void initListener() {
        ivBack.setOnClickListener(view -> finish());

        tvCsNewTab.setOnClickListener(view -> showCsNew());

        tvCsListTab.setOnClickListener(view -> showCsList());
    }

    // 1:1 문의하기
    private void showCsNew() {
        tvCsNewTab.setSelected(true);
        tvCsListTab.setSelected(false);
        setFragment(new CsNewFragment());
    }

    // 문의내역
    private void showCsList() {
        tvCsNewTab.setSelected(false);
        tvCsListTab.setSelected(true);
        setFragment(new CsListFragment());
    }

    /**
     * replace is used with no back stack entry, so Back closes the activity instead of stepping
     * through tabs.
     */
    private void setFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_cs, fragment)
                .commit();
    }
}
