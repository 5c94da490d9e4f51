/*
 * Shows the member's 1:1 inquiry history. onCreateView binds the list, init creates the model and
 * an empty adapter, and initView asks the model for the current member's history; the callback
 * appends the returned items to the adapter and refreshes it.
 */
package kong.ting.kongting.talk.view.setting.cs.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.view.setting.cs.list.adapter.CsListAdapter;
import kong.ting.kongting.talk.view.setting.cs.model.CsModel;

/**
 * 1:1 문의내역
 */
public class CsListFragment extends Fragment {

    @BindView(R.id.rv_cs_list)
    RecyclerView rvCsList;

    private CsModel csModel;
    private CsListAdapter csListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cs_list, container, false);
        ButterKnife.bind(this, v);
        init();
        // initView needs csModel and csListAdapter, so it must run after init.
        initView();
        return v;
    }

    public void init() {
        csModel = new CsModel();
        csListAdapter = new CsListAdapter(getContext());
        rvCsList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCsList.setAdapter(csListAdapter);
    }

    public void initView() {
        csModel.getCsHistory(getContext(), ServerApi.API_CS_HISTORY_METHOD, ServerApi.APP_IDX, AppData.getInstance().getMemberId(), items -> {
            // Items are appended, not replaced; because a new adapter is made each time the view
            // is created, the list starts empty each time.
            csListAdapter.addItems(items);
            csListAdapter.notifyAdapter();
        });
    }
}
