/*
 * Shows the FAQ screen. onCreate binds the back button and the text view, creates a HelpModel and
 * asks it once for the help text. The callback writes the returned content into the text view, and
 * the back button closes the screen.
 */
package kong.ting.kongting.talk.view.setting.help;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.view.setting.help.model.HelpModel;

/**
 * 자주묻는 질문
 */
public class HelpActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_help_content)
    TextView tvHelpContent;

    private HelpModel helpModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must come before initView and initListener, because both use the bound views.
        ButterKnife.bind(this);

        helpModel = new HelpModel();

        initView();
        initListener();
    }

    private void initView() {
        helpModel.getHelp(this, item -> {
            if (item != null) {
                tvHelpContent.setText(item.getContent());
            }
        });
    }

    private void initListener() {
        ivBack.setOnClickListener(view -> finish());
    }
}
