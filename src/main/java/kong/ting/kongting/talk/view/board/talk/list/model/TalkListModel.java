/*
 * Fetches the talk board's posts from the server and pushes them into an adapter.
 * setTalkListAdapter must be called before loadTalkList, because the load's callback writes into
 * that adapter. getTalkList shows a loading dialog, reads the device phone number and sends it
 * through Retrofit with the method name and app index. Each path hides the dialog again, including
 * the early return when phone permissions are missing. Posts reach the adapter only through
 * TalkListCallback, after a successful reply.
 */
package kong.ting.kongting.talk.view.board.talk.list.model;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

import kong.ting.kongting.talk.adapter.IAdapter;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.result.MenuData;
import kong.ting.kongting.talk.server.talk.result.TalkListResult;
import kong.ting.kongting.talk.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TalkListModel {
    /**
     * Target for loaded posts, typed as IAdapter so any adapter of MenuData can receive them.
     */
    private IAdapter<MenuData> talkListAdapter;

    public void setTalkListAdapter(IAdapter<MenuData> boardListAdapter) {
        this.talkListAdapter = boardListAdapter;
    }

    /**
     * clearBeforeAdd only decides whether the current items are cleared before the new list is
     * added; the request is the same in both cases.
     */
    public void loadTalkList(Context context, boolean clearBeforeAdd) {
        getTalkList(context, "proc_board_list_text", ServerApi.APP_IDX, new TalkListCallback() {
            @Override
            public void onDataLoaded(ArrayList<MenuData> boardListData) {
                // addItems takes boardListData in place of the current items, so a load without
                // clearing lists no post twice.
                if(clearBeforeAdd) talkListAdapter.clearItems();
                talkListAdapter.addItems(boardListData);
                talkListAdapter.notifyAdapter();
            }
        });
    }

    /**
     * Returns as soon as the request is enqueued; callback runs later, when Retrofit delivers the
     * response.
     */
    private void getTalkList(Context context, String method, String appIdx, TalkListCallback callback) {
        AppUtil.getInstance().showLoadingDialog(context, "리스트 로딩중...");
        TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // The request is skipped only when none of the three phone permissions is granted, so any
        // one of them lets it go ahead. The dialog is hidden before returning because no response
        // will arrive to hide it.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            AppUtil.getInstance().hideLoadingDialog();
            return;
        }
        // Rewrites a leading country code to a domestic prefix, e.g. "+821012345678" becomes
        // "01012345678". Any other "+82" in the string would also be replaced. A missing number is
        // sent empty.
        String userPhone = (tMgr.getLine1Number() != null ? tMgr.getLine1Number() : "").replace("+82","0");
        // Sends the method name, the app index and the phone number together as one request.
        Call<TalkListResult> requestTalkList = new ServerApi().getTalkService(context).getTalkList(method, appIdx, userPhone);
        requestTalkList.enqueue(new Callback<TalkListResult>() {
            @Override
            public void onResponse(Call<TalkListResult> call, Response<TalkListResult> response) {
                if (response.isSuccessful()) {
                    // The callback runs only when the HTTP call succeeds and the result code is
                    // "Y".
                    if (response.body().getResultItem().getResult().equals("Y")) {
                        if (callback != null) {
                            callback.onDataLoaded(response.body().getMenuItem());
                        }
                    } else {
                        AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                    }
                } else {
                    AppUtil.getInstance().showToast(context, "로딩 실패. 인터넷연결을 확인해 주세요");
                }
                // Runs after every branch of onResponse, so the dialog does not stay up once any
                // response arrives.
                AppUtil.getInstance().hideLoadingDialog();
            }
            @Override
            public void onFailure(Call<TalkListResult> call, Throwable t) {
                // Network errors and response-conversion errors end up here; they get the same
                // toast and the dialog is hidden.
                AppUtil.getInstance().showToast(context, "로딩 실패. 인터넷연결을 확인해 주세요");
                AppUtil.getInstance().hideLoadingDialog();
            }
        });
    }

}
