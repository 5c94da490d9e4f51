/*
 * Fetches one member's profile from the server on a background call and delivers it to a callback,
 * with a loading dialog shown during the request. When the requested id matches the logged-in id,
 * the result is first merged into AppData's cached login detail. If the server reports failure or
 * the request fails, a toast is shown and the callback is not called. The loading dialog is hidden
 * on every path.
 */
package kong.ting.kongting.talk.data;

import android.content.Context;

import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.member.result.MemberResult;
import kong.ting.kongting.talk.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberDataManager {

    private static class Singleton {
        private static MemberDataManager instance = new MemberDataManager();
    }

    public static MemberDataManager getInstance() {
        return Singleton.instance;
    }

    private MemberDataManager() {
    }

    /**
     * Loads the logged-in member's own profile, using the id currently stored in AppData.
     */
    public void getMemberDetail(Context ctx, MemberCallback callback) {
        getMemberDetail(ctx, AppData.getInstance().getMemberId(), callback);
    }

    public void getMemberDetail(Context ctx, String memberId, MemberCallback callback) {
        // Evaluated before the request is sent, so the check uses the id as it was at call time.
        final boolean isMy = AppData.getInstance().getMemberId().equals(memberId);
        AppUtil.getInstance().showLoadingDialog(ctx, "회원정보 로딩중...");

        Call<MemberResult> call = new ServerApi().getMemberService(ctx).getMemberDetail("proc_info_member", memberId);
        call.enqueue(new Callback<MemberResult>() {
            @Override
            public void onResponse(Call<MemberResult> call, Response<MemberResult> response) {
                if(response.isSuccessful()) {
                    // A result of "Y" means success; any other value shows the server's message as
                    // a toast.
                    if(response.body().getResultItem().getResult().equals("Y")) {
                        // Both the cache update and the callback sit inside this check, so passing
                        // a null callback also skips refreshing the cached detail.
                        if(callback != null) {
                            MemberResult.MenuItem menuItem = response.body().getMenuItem();
                            if(isMy) {
                                AppData.getInstance().updateMemberDetail(menuItem);
                            }
                            callback.onDataLoaded(menuItem);
                        }
                    } else {
                        AppUtil.getInstance().showToast(ctx, response.body().getResultItem().getMessage());
                    }
                } else {
                    AppUtil.getInstance().showToast(ctx, "로딩 실패. 인터넷연결을 확인해 주세요");
                }
                // Placed after both branches, so the dialog closes on every response.
                AppUtil.getInstance().hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<MemberResult> call, Throwable t) {
                AppUtil.getInstance().showToast(ctx, "로딩 실패. 인터넷연결을 확인해 주세요");
                AppUtil.getInstance().hideLoadingDialog();
            }
        });
    }
}
