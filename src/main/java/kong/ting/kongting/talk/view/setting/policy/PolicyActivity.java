/*
 * Binds the back button, the two tab labels and the shared content view, then loads the terms.
 * Each tab click marks its own tab selected, clears the other, blanks the text and asks
 * PolicyModel for that document. Both requests end in updateContent.
 */
package kong.ting.kongting.talk.view.setting.policy;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.server.common.result.SettingItem;
import kong.ting.kongting.talk.view.setting.policy.model.PolicyModel;

/**
 * 이용약관 / 개인정보처리방침: two tabs over one text view; the terms tab is shown first.
 */
public class PolicyActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_policy_tab)
    TextView tvPolicyTab;

    @BindView(R.id.tv_privacy_tab)
    TextView tvPrivacyTab;

    @BindView(R.id.tv_policy_content)
    TextView tvPolicyContent;

    private PolicyModel policyModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        ButterKnife.bind(this);

        policyModel = new PolicyModel();

        initListener();
        // initListener runs first, but the first load is started here directly, so the screen
        // opens on the terms without a click.
        showPolicy();
    }

    private void initListener() {
        ivBack.setOnClickListener(view -> finish());

        tvPolicyTab.setOnClickListener(view -> showPolicy());

        tvPrivacyTab.setOnClickListener(view -> showPrivacy());
    }

    private void showPolicy() {
        tvPolicyTab.setSelected(true);
        tvPrivacyTab.setSelected(false);
        // Blanking the text before the request keeps the other tab's text from showing while this
        // one loads. If the result is not "Y", the view stays empty.
        tvPolicyContent.setText("");
        policyModel.getPolicy(this, this::updateContent);
    }

    private void showPrivacy() {
        tvPolicyTab.setSelected(false);
        tvPrivacyTab.setSelected(true);
        tvPolicyContent.setText("");
        policyModel.getPrivacy(this, this::updateContent);
    }

    private void updateContent(SettingItem.MenuItem item) {
        // A null item leaves the blank text in place.
        if (item != null) {
            tvPolicyContent.setText(item.getContent());
        }
    }
}
