/*
 * Fetches the notice list asynchronously and writes it into an adapter that must be set
 * beforehand. loadNoticeList calls getNoticeList with the notice method and the app index. On a
 * "Y" result it adds the items and notifies the adapter. Any other result toasts the server's
 * message, a network failure toasts a fixed text, and the loading dialog is hidden on every path.
 */
package kong.ting.kongting.talk.view.setting.notice.list.model;

import android.content.Context;

import java.util.ArrayList;

import kong.ting.kongting.talk.adapter.IAdapter;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.common.result.NoticeItem;
import kong.ting.kongting.talk.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 공지사항 목록: fetches the notices and pushes them into the injected adapter.
 */
public class NoticeModel {
    /**
     * Must be set through setNoticeAdapter before loadNoticeList, which uses it without a null
     * check.
     */
    private IAdapter<NoticeItem.MenuItem> noticeAdapter;

    public void setNoticeAdapter(IAdapter<NoticeItem.MenuItem> adapter) {
        this.noticeAdapter = adapter;
    }

    public void loadNoticeList(Context context) {
        getNoticeList(context, ServerApi.API_NOTICE_METHOD, ServerApi.APP_IDX, items -> {
            // A null list is swapped for an empty one, so addItems never receives null and
            // notifyAdapter still runs.
            noticeAdapter.addItems(items == null ? new ArrayList<>() : items);
            noticeAdapter.notifyAdapter();
        });
    }

    private void getNoticeList(Context context, String proc, String site, NoticeCallback callback) {
        AppUtil.getInstance().showLoadingDialog(context, "로딩중...");
        new ServerApi().getCommonService(context).getNoticeList(proc, site).enqueue(new Callback<NoticeItem>() {
            @Override
            public void onResponse(Call<NoticeItem> call, Response<NoticeItem> response) {
                if (response.isSuccessful()) {
                    if (response.body().getResultItem().getResult().equals("Y")) {
                        if (callback != null) {
                            callback.onDataLoaded(response.body().getMenuItem());
                        }
                    } else {
                        AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                    }
                }
                AppUtil.getInstance().hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<NoticeItem> call, Throwable t) {
                AppUtil.getInstance().showToast(context, "연결 실패. 인터넷을 확인해 주세요");
                AppUtil.getInstance().hideLoadingDialog();
            }
        });
    }
}
