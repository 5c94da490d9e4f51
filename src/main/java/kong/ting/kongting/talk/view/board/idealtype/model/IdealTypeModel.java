/*
 * Fetches world cup candidates for the current member and hands them to the callback. A loading
 * dialog is shown for the request and hidden on every completion path. The callback runs only on
 * an HTTP success with result "Y". A non-"Y" result shows the server's message, and a network
 * failure shows a fixed toast.
 */
package kong.ting.kongting.talk.view.board.idealtype.model;

import android.content.Context;

import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.list.result.MemberListResult;
import kong.ting.kongting.talk.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the ideal-type world cup candidates (proc_list_worldcup).
 */
public class IdealTypeModel {

    public void loadCandidates(Context context, IdealTypeCallback callback) {
        AppUtil.getInstance().showLoadingDialog(context, "로딩중...");
        new ServerApi().getListService(context).getIdealTypeList(ServerApi.API_IDEALTYPE_METHOD, ServerApi.APP_IDX, AppData.getInstance().getMemberId()).enqueue(new Callback<MemberListResult>() {
            @Override
            public void onResponse(Call<MemberListResult> call, Response<MemberListResult> response) {
                // A non-2xx response gets neither a toast nor a callback; only the dialog is
                // hidden.
                if (response.isSuccessful()) {
                    if (response.body().getResultItem().getResult().equals("Y")) {
                        // The callback is optional; with null, the dialog is still shown and
                        // hidden.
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
            public void onFailure(Call<MemberListResult> call, Throwable t) {
                AppUtil.getInstance().showToast(context, "로딩 실패. 인터넷연결을 확인해 주세요");
                AppUtil.getInstance().hideLoadingDialog();
            }
        });
    }
}
