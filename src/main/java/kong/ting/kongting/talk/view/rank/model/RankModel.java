/*
 * Fetches the member ranking and the event popup data from the server with Retrofit and pushes the
 * results to the screen. Rank rows pass through getRank into the shared adapter and then to
 * RankView.updateRankingComplete; event data passes through getEventData straight to
 * RankView.updateEventPopup. setAdapter must be called before a rank load succeeds, because the
 * callback uses the adapter field directly. Both requests are enqueued asynchronously, so results
 * arrive after the load methods return.
 */
package kong.ting.kongting.talk.view.rank.model;

import android.content.Context;

import kong.ting.kongting.talk.adapter.IAdapter;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.list.result.EventResult;
import kong.ting.kongting.talk.server.list.result.RankResult;
import kong.ting.kongting.talk.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankModel {
    /**
     * Shared with the screen's RecyclerView; set by setAdapter and changed only inside the rank
     * load callback.
     */
    private IAdapter<RankResult.MenuItem> adapter;
    private RankView view;

    public RankModel(RankView view) {
        this.view = view;
    }

    public void setAdapter(IAdapter<RankResult.MenuItem> adapter) {
        this.adapter = adapter;
    }

    /**
     * isReset clears existing rows first; either way the adapter then takes the loaded rows as its
     * list.
     */
    public void loadRankItems(Context context, boolean isReset) {
        // Asks for the ranking with limit "100", mode "u_star" and an empty mode value, for the
        // member id held in AppData.
        getRank(context,
                "proc_list_member",
                ServerApi.APP_IDX,
                "100",
                AppData.getInstance().getMemberId(),
                "u_star",
                "",
                menuItems -> {
                    // A null row list skips every update, so the old rows stay and
                    // updateRankingComplete is not called.
                    if (menuItems != null) {
                        if (isReset) {
                            adapter.clearItems();
                        }

                        adapter.addItems(menuItems);
                        adapter.notifyAdapter();

                        view.updateRankingComplete();
                    }
                });
    }

    public void loadEventPopup(Context context) {
        getEventData(context,
                eventData -> view.updateEventPopup(eventData));
    }

    private void getRank(Context context, String proc, String appIdx, String limit, String memberId, String mode, String modeValue,
                         RankDataCallback callback) {
        // The loading dialog opens before the call and is hidden on every response, successful or
        // not, and on failure.
        AppUtil.getInstance().showLoadingDialog(context, "리스트 로딩중...");

        new ServerApi().getListService(context).getRankList(proc, appIdx, limit, memberId, mode, modeValue).enqueue(new Callback<RankResult>() {
            @Override
            public void onResponse(Call<RankResult> call, Response<RankResult> response) {
                if (response.isSuccessful()) {
                    // A result other than "Y" shows the server's message as a toast instead of
                    // delivering rows; an unsuccessful HTTP status shows nothing.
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
            public void onFailure(Call<RankResult> call, Throwable t) {
                AppUtil.getInstance().showToast(context, "로딩 실패. 인터넷연결을 확인해 주세요");
                AppUtil.getInstance().hideLoadingDialog();
            }
        });
    }

    private void getEventData(Context context, EventDataCallback callback) {
        // Unlike getRank, this shows no loading dialog, and a non-"Y" result or an HTTP error is
        // dropped silently; only a transport failure shows a toast.
        new ServerApi().getListService(context).getEventData("proc_newwin", ServerApi.APP_IDX).enqueue(new Callback<EventResult>() {
            @Override
            public void onResponse(Call<EventResult> call, Response<EventResult> response) {
                if (response.isSuccessful() && response.body().getResultItem().getResult().equals("Y")) {

                    if (callback != null) {
                        callback.onEventDataLoaded(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<EventResult> call, Throwable t) {
                AppUtil.getInstance().showToast(context, "인터넷 연결을 확인해 주세요.");
            }
        });
    }
}
