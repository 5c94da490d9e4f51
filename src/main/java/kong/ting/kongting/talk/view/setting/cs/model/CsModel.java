/*
 * Wraps two asynchronous Retrofit calls for customer support: listing a member's inquiry history
 * and posting a new inquiry. Each method shows a loading dialog and enqueues the request. It
 * passes data to the caller's callback only when the body's result code is "Y", and otherwise
 * toasts the server's message. The dialog is hidden on every path, including a network failure.
 */
package kong.ting.kongting.talk.view.setting.cs.model;

import android.content.Context;

import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.common.result.CsHistoryItem;
import kong.ting.kongting.talk.server.common.result.CsNewItem;
import kong.ting.kongting.talk.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CsModel {

    public void getCsHistory(Context context, String proc, String site, String memberId, CsHistoryCallback callback) {
        AppUtil.getInstance().showLoadingDialog(context, "로딩중...");
        // A new ServerApi is built on every call. The method returns at once, and data arrives
        // later on the callback.
        new ServerApi().getCommonService(context).getCsHistoryList(proc, site, memberId).enqueue(new Callback<CsHistoryItem>() {
            @Override
            public void onResponse(Call<CsHistoryItem> call, Response<CsHistoryItem> response) {
                // A non-2xx HTTP response produces no toast and no callback; only the dialog is
                // closed.
                if (response.isSuccessful()) {
                    if (response.body().getResultItem().getResult().equals("Y")) {
                        if (callback != null) {
                            callback.onDataLoaded(response.body().getMenuItem());
                        }
                    } else {
                        AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                    }
                }

                // Runs after the callback returns, so anything the callback starts, such as
                // finishing the screen, happens while the loading dialog is still showing.
                AppUtil.getInstance().hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<CsHistoryItem> call, Throwable t) {
                // Reached on transport errors such as no connection or a timeout; the caller's
                // callback is not invoked.
                AppUtil.getInstance().showToast(context, "연결 실패. 인터넷을 확인해 주세요");
                AppUtil.getInstance().hideLoadingDialog();
            }
        });
    }

    public void uploadCsNew(Context context, String proc, String site, String memberId, String email, String content, CsNewCallback callback) {
        AppUtil.getInstance().showLoadingDialog(context, "로딩중...");
        new ServerApi().getCommonService(context).uploadCsNew(proc, site, memberId, email, content).enqueue(new Callback<CsNewItem>() {
            @Override
            public void onResponse(Call<CsNewItem> call, Response<CsNewItem> response) {
                if (response.isSuccessful()) {
                    if (response.body().getResultItem().getResult().equals("Y")) {
                        if (callback != null) {
                            // Passes only the result item rather than the whole body, which
                            // matches CsNewCallback.
                            callback.onDataLoaded(response.body().getResultItem());
                        }
                    } else {
                        AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                    }
                }

                AppUtil.getInstance().hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<CsNewItem> call, Throwable t) {
                AppUtil.getInstance().showToast(context, "연결 실패. 인터넷을 확인해 주세요");
                AppUtil.getInstance().hideLoadingDialog();
            }
        });
    }
}
