/*
 * Wraps two server actions, giving a star to a member and blocking a member, as asynchronous
 * Retrofit calls. Each action reports back by toast and a single boolean callback. Both read the
 * local member id from AppData, take a service proxy from a newly created ServerApi and enqueue
 * the call, so the method returns at once and the result arrives later on the Android main thread.
 * One shared instance is exposed through the nested Singleton holder.
 */
package kong.ting.kongting.talk.server;

import android.content.Context;

import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.common.CommonService;
import kong.ting.kongting.talk.server.common.result.StarItem;
import kong.ting.kongting.talk.server.member.MemberService;
import kong.ting.kongting.talk.server.member.result.MemberBlockResult;
import kong.ting.kongting.talk.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServerManager
{
    public static ServerManager getInstance()
    {
        return Singleton.instance;
    }

    /**
     * The listener gets true only when the response is 2xx, the result is "Y" and the menu item's
     * ok value equals "add". For example, result "Y" with ok "add" shows the menu message and then
     * calls onResponse(true). A "Y" result with any other ok value, a non-"Y" result, an HTTP
     * error or a transport failure all end in false, and a null listener is skipped.
     */
    public void giveStar(final Context context, String memberId, final OnResponseListener responseListener)
    {
        CommonService commonService = new ServerApi().getCommonService(context);
        // Arguments in order: procedure name, app index, the STAR mode, the local member id from
        // AppData, then the target memberId.
        Call<StarItem> call = commonService.giveStar(ServerApi.API_GIVE_STAR_METHOD, ServerApi.APP_IDX, ServerApi.STAR, AppData.getInstance().getMemberId(), memberId);
        call.enqueue(new Callback<StarItem>()
        {
            @Override
            public void onResponse(Call<StarItem> call, Response<StarItem> response)
            {
                if (response.isSuccessful())
                {
                    // Only a 2xx response reaches this point. The body's result field then chooses
                    // between showing the menu message and showing the server's error message.
                    if (response.body().getResultItem().getResult().equals("Y"))
                    {
                        StarItem.MenuItem menuItem = response.body().getMenuItem();
                        AppUtil.getInstance().showToast(context, menuItem.getMsg());

                        if (responseListener != null)
                            responseListener.onResponse(menuItem.getOk().equals("add"));
                    }
                    else
                    {
                        AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());

                        if (responseListener != null)
                            responseListener.onResponse(false);
                    }
                }
                else
                {
                    // Non-2xx statuses show the same failure text as onFailure, so the user cannot
                    // tell an HTTP error from a lost connection.
                    AppUtil.getInstance().showToast(context, "인터넷 연결 실패");

                    if (responseListener != null)
                        responseListener.onResponse(false);
                }
            }

            @Override
            public void onFailure(Call<StarItem> call, Throwable t)
            {
                AppUtil.getInstance().showToast(context, "인터넷 연결 실패");

                if (responseListener != null)
                    responseListener.onResponse(false);
            }
        });
    }

    /**
     * The callback gets true only for a 2xx response whose result is "Y". Server refusals, HTTP
     * errors and transport failures all give false after a toast.
     */
    public void blockMember(final Context context, String id, final MemberBlockCallback responseListener)
    {
        MemberService memberService = new ServerApi().getMemberService(context);
        Call<MemberBlockResult> call = memberService.blockMember(ServerApi.API_BLOCK_MEMBER_METHOD, ServerApi.APP_IDX, AppData.getInstance().getMemberId(), id);
        call.enqueue(new Callback<MemberBlockResult>()
        {
            @Override
            public void onResponse(Call<MemberBlockResult> call, Response<MemberBlockResult> response)
            {
                if (response.isSuccessful())
                {
                    // The result field separates a block the server accepted from one it refused.
                    // A refusal shows the server's own message instead of the menu message.
                    if (response.body().getResultItem().getResult().equals("Y"))
                    {
                        if (responseListener != null)
                        {
                            AppUtil.getInstance().showToast(context, response.body().getMenuItem().getMsg());
                            responseListener.onBlocked(true);
                        }
                    }
                    else
                    {
                        AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());

                        if (responseListener != null)
                            responseListener.onBlocked(false);
                    }
                }
                else
                {
                    AppUtil.getInstance().showToast(context, "인터넷 연결을 확인해 주세요");

                    if (responseListener != null)
                        responseListener.onBlocked(false);
                }
            }

            @Override
            public void onFailure(Call<MemberBlockResult> call, Throwable t)
            {
                AppUtil.getInstance().showToast(context, "인터넷 연결을 확인해 주세요");

                if (responseListener != null)
                    responseListener.onBlocked(false);
            }
        });
    }

    /**
     * The JVM initializes this holder class once, the first time getInstance reads it, so every
     * getInstance caller receives the same ServerManager.
     */
    private static class Singleton
    {
        private static final ServerManager instance = new ServerManager();
    }
}
