/*
 * Shows the notice list. init creates a NoticeAdapter, gives it to a NoticeModel and attaches it
 * to a vertical RecyclerView. initView then asks the model to load the list, and the model fills
 * that same adapter when the server answers. Back closes the screen.
 */
package kong.ting.kongting.talk.view.setting.notice.list;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.view.setting.notice.list.adapter.NoticeAdapter;
import kong.ting.kongting.talk.view.setting.notice.list.model.NoticeModel;

/**
 * 공지사항
 */
public class NoticeActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;

    private NoticeAdapter noticeAdapter;
    private NoticeModel noticeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);

        // init must run before initView, because loadNoticeList pushes rows into the adapter that
        // is set here and would fail without it.
        init();
        initView();
        initListener();
    }

    private void init() {
        noticeAdapter = new NoticeAdapter(this);
        noticeModel = new NoticeModel();
        noticeModel.setNoticeAdapter(noticeAdapter);

        rvNotice.setLayoutManager(new LinearLayoutManager(this));
        rvNotice.setAdapter(noticeAdapter);
    }

    private void initView() {
        noticeModel.loadNoticeList(this);
    }

    private void initListener() {
        ivBack.setOnClickListener(view -> finish());
    }
}
