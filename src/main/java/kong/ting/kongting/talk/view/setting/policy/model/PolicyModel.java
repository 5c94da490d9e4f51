/*
 * Loads either the terms or the privacy text from the common service. Each public method shows the
 * loading dialog, starts its own request and uses a response handler built by getCallback. That
 * handler passes the item on a "Y" result and toasts the server's message on any other result. It
 * toasts a fixed connection text on network failure and hides the dialog in every case.
 */
package kong.ting.kongting.talk.view.setting.policy.model;

import android.content.Context;

import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.common.result.SettingItem;
import kong.ting.kongting.talk.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 이용약관 / 개인정보처리방침
 */
public class PolicyModel {

    // 이용약관
    public void getPolicy(Context context, PolicyCallback callback) {
        AppUtil.getInstance().showLoadingDialog(context, "로딩중...");
        new ServerApi().getCommonService(context).getCsPolicy(ServerApi.API_CS_POLICY_METHOD, ServerApi.APP_IDX)
                .enqueue(getCallback(context, callback));
    }

    // 개인정보처리방침
    public void getPrivacy(Context context, PolicyCallback callback) {
        AppUtil.getInstance().showLoadingDialog(context, "로딩중...");
        new ServerApi().getCommonService(context).getCsPrivacy(ServerApi.API_CS_PRIVACY_METHOD, ServerApi.APP_IDX)
                .enqueue(getCallback(context, callback));
    }

    /**
     * A new handler is built for each request and captures that request's context and callback, so
     * overlapping calls each answer their own caller.
     */
    private Callback<SettingItem> getCallback(Context context, PolicyCallback callback) {
        return new Callback<SettingItem>() {
            @Override
            public void onResponse(Call<SettingItem> call, Response<SettingItem> response) {
                if (response.isSuccessful()) {
                    if (response.body().getResultItem().getResult().equals("Y")) {
                        if (callback != null) {
                            // The callback may be null; a successful result is then dropped, but
                            // the dialog still closes.
                            callback.onDataLoaded(response.body().getMenuItem());
                        }
                    } else {
                        AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                    }
                }
                AppUtil.getInstance().hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<SettingItem> call, Throwable t) {
                AppUtil.getInstance().showToast(context, "연결 실패. 인터넷을 확인해 주세요");
                AppUtil.getInstance().hideLoadingDialog();
            }
        };
    }
}
