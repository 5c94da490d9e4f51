/*
 * Loads filtered member lists from the server and pushes them into a shared adapter, then tells
 * the view whether anything was found. Each public load method picks a fixed procedure, mode and
 * filter values, passes them positionally to a request helper, and supplies a lambda that replaces
 * the adapter's contents. The helpers enqueue an asynchronous Retrofit call, show and hide a
 * loading dialog, toast server or network errors, and invoke the lambda on success. The adapter
 * must be set with setMemberAdapter before any response arrives, since every lambda dereferences
 * it without a null check.
 */
package kong.ting.kongting.talk.view.member.model;

import android.content.Context;

import kong.ting.kongting.talk.adapter.IAdapter;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.list.result.MemberListResult;
import kong.ting.kongting.talk.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberListModel {

  /**
   * Shared by every load method; each response replaces its whole contents.
   */
  private IAdapter<MemberListResult.MenuItem> memberAdapter;
  /**
   * Told after each replacement whether the list ended up non-empty.
   */
  private MemberView memberView;


  public MemberListModel(MemberView memberView){
    this.memberView = memberView;
  }

  public void setMemberAdapter(IAdapter<MemberListResult.MenuItem> memberAdapter){
    this.memberAdapter = memberAdapter;
  }

  /**
   * Requests every member in "u_star_day" mode with no age, area or favorite filter; after the
   * member id the positional order is mode, age, area, favorite.
   */
  public void loadAllItems(Context context){
    requestMemberList(context, "proc_list_member", "", ServerApi.APP_IDX, AppData.getInstance().getMemberId(), "u_star_day", "", "", "", items -> {
      // Clearing first makes each load replace the list rather than append to it, so a null items
      // value from a non-"Y" result leaves the list empty.
      memberAdapter.clearItems();

      if(items != null) {
        memberAdapter.addItems(items);
      }
      // Notified after both the clear and the add, so the view redraws once for the new contents.
      memberAdapter.notifyAdapter();

      // Reads the count after the refill: zero items or a null response gives loadComplete(false),
      // three items gives loadComplete(true).
      memberView.loadComplete(memberAdapter.getItemCount() > 0);
    });
  }
  /**
   * Same mode as loadRecentItems, but restricted to the area stored in the current member's own
   * detail.
   */
  public void loadNearItems(Context context){
    requestMemberList(context, "proc_list_member", "", ServerApi.APP_IDX, AppData.getInstance().getMemberId(), "u_today_login", "", AppData.getInstance().getMemberDetail().getUArea(), "", items -> {
      memberAdapter.clearItems();

      if(items != null) {
        memberAdapter.addItems(items);
      }
      memberAdapter.notifyAdapter();

      memberView.loadComplete(memberAdapter.getItemCount() > 0);
    });
  }
  /**
   * Uses "u_today_login" mode with every filter left empty.
   */
  public void loadRecentItems(Context context){
    requestMemberList(context, "proc_list_member", "", ServerApi.APP_IDX, AppData.getInstance().getMemberId(), "u_today_login", "", "", "", items -> {
      memberAdapter.clearItems();

      if(items != null) {
        memberAdapter.addItems(items);
      }
      memberAdapter.notifyAdapter();

      memberView.loadComplete(memberAdapter.getItemCount() > 0);
    });
  }

  /**
   * Passes interest in the favorite slot, the last filter before the callback.
   */
  public void loadInterestItems(Context context, String interest){
    requestMemberList(context, "proc_list_member", "", ServerApi.APP_IDX, AppData.getInstance().getMemberId(), "u_star_day", "", "", interest, items -> {
      memberAdapter.clearItems();

      if(items != null) {
        memberAdapter.addItems(items);
      }
      memberAdapter.notifyAdapter();

      memberView.loadComplete(memberAdapter.getItemCount() > 0);
    });
  }

  /**
   * Passes area in the area slot, with "u_star_day" mode.
   */
  public void loadAreaItems(Context context, String area){
    requestMemberList(context, "proc_list_member", "", ServerApi.APP_IDX, AppData.getInstance().getMemberId(), "u_star_day", "", area, "", items -> {
      memberAdapter.clearItems();

      if(items != null) {
        memberAdapter.addItems(items);
      }
      memberAdapter.notifyAdapter();

      memberView.loadComplete(memberAdapter.getItemCount() > 0);
    });
  }
  /**
   * Passes age in the age slot; area and favorite stay empty.
   */
  public void loadAgeItems(Context context, String age){
    requestMemberList(context, "proc_list_member", "", ServerApi.APP_IDX, AppData.getInstance().getMemberId(), "u_star_day", age, "", "", items -> {
      memberAdapter.clearItems();

      if(items != null) {
        memberAdapter.addItems(items);
      }
      memberAdapter.notifyAdapter();

      memberView.loadComplete(memberAdapter.getItemCount() > 0);
    });
  }
  /**
   * Search goes through a separate request that takes age, area, style, character, fashion and job
   * instead of age, area and favorite.
   */
  public void loadSearchItems(Context context, String age, String area, String style, String character, String fashion, String job){
    // The six search filters follow the mode in the order age, area, style, character, fashion,
    // job, matching the helper's parameters.
    requestSearchMemberList(context, "proc_list_member", "", ServerApi.APP_IDX, AppData.getInstance().getMemberId(), "u_star_day", age, area, style, character, fashion, job, items -> {
      memberAdapter.clearItems();

      if(items != null) {
        memberAdapter.addItems(items);
      }
      memberAdapter.notifyAdapter();

      memberView.loadComplete(memberAdapter.getItemCount() > 0);
    });
  }


  private void getTopMemberList(Context context, String procedure, String limit, String appIdx, String memberId, String mode, String age, String area, String favorite, MemberDataLoaded callback) {

    new ServerApi().getListService(context).getMbListTop(procedure, limit, appIdx, memberId, mode, age, area, favorite).enqueue(new Callback<MemberListResult>() {
      @Override
      public void onResponse(Call<MemberListResult> call, Response<MemberListResult> response) {
        if (response.isSuccessful()) {
          if (response.body().getResultItem().getResult().equals("Y")) {
            if (callback != null) {
              callback.onDataLoaded(response.body().getMenuItem());
            }
          } else {
            AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
          }
        }
      }

      @Override
      public void onFailure(Call<MemberListResult> call, Throwable t) {
        AppUtil.getInstance().showToast(context, "\ub85c\ub529 \uc2e4\ud328. \uc778\ud130\ub137\uc5f0\uacb0\uc744 \ud655\uc778\ud574 \uc8fc\uc138\uc694");
      }
    });
  }


  /**
   * Shows a loading dialog that every path through the response and failure handlers hides again.
   * On a non-"Y" result the callback gets null so the caller still clears its list. On an
   * unsuccessful HTTP status the callback is never invoked; the failure toast is shown, as on a
   * network failure.
   */
  private void requestMemberList(Context context, String procedure, String limit, String appIdx, String memberId, String mode, String age, String area, String favorite, MemberDataLoaded callback) {
    AppUtil.getInstance().showLoadingDialog(context, "리스트 로딩중...");
    // Each call builds a fresh ServerApi and list service; enqueue returns at once and Retrofit
    // delivers the result later on the Android main thread, so the dialog and toast calls inside
    // run on the UI thread.
    new ServerApi().getListService(context).getMbListBottom(procedure, limit, appIdx, memberId, mode, age, area, favorite).enqueue(new Callback<MemberListResult>() {
      @Override
      public void onResponse(Call<MemberListResult> call, Response<MemberListResult> response) {
        if (response.isSuccessful()) {
          // A successful HTTP body still carries its own result code; only the exact string "Y"
          // counts as success.
          if (response.body().getResultItem().getResult().equals("Y")) {
            if (callback != null) {
              callback.onDataLoaded(response.body().getMenuItem());
            }
          } else {
            AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
            if (callback != null) {
              callback.onDataLoaded(null);
            }
          }
        } else {
          AppUtil.getInstance().showToast(context, "\ub85c\ub529 \uc2e4\ud328. \uc778\ud130\ub137\uc5f0\uacb0\uc744 \ud655\uc778\ud574 \uc8fc\uc138\uc694");
        }
        // Hidden after the callback, so the dialog stays up while the adapter is refilled.
        AppUtil.getInstance().hideLoadingDialog();
      }

      @Override
      public void onFailure(Call<MemberListResult> call, Throwable t) {
        // Network errors and exceptions raised while building the request land here; the list
        // keeps its previous contents because the callback is not called.
        AppUtil.getInstance().hideLoadingDialog();
        AppUtil.getInstance().showToast(context, "\ub85c\ub529 \uc2e4\ud328. \uc778\ud130\ub137\uc5f0\uacb0\uc744 \ud655\uc778\ud574 \uc8fc\uc138\uc694");
      }
    });
  }

  /**
   * Mirrors requestMemberList's dialog, result-code and error handling, but calls the search
   * endpoint with six filters in place of age, area and favorite.
   */
  private void requestSearchMemberList(Context context, String procedure, String limit, String appIdx, String memberId, String mode, String age, String area, String style, String character, String fashion, String job, MemberDataLoaded callback) {
    AppUtil.getInstance().showLoadingDialog(context, "리스트 로딩중...");
    new ServerApi().getListService(context).getSearchMbListBottom(procedure, limit, appIdx, memberId, mode, age, area, style, character, fashion, job).enqueue(new Callback<MemberListResult>() {
      @Override
      public void onResponse(Call<MemberListResult> call, Response<MemberListResult> response) {
        if (response.isSuccessful()) {
          if (response.body().getResultItem().getResult().equals("Y")) {
            if (callback != null) {
              callback.onDataLoaded(response.body().getMenuItem());
            }
          } else {
            AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
            if (callback != null) {
              callback.onDataLoaded(null);
            }
          }
        } else {
          AppUtil.getInstance().showToast(context, "\ub85c\ub529 \uc2e4\ud328. \uc778\ud130\ub137\uc5f0\uacb0\uc744 \ud655\uc778\ud574 \uc8fc\uc138\uc694");
        }
        AppUtil.getInstance().hideLoadingDialog();
      }

      @Override
      public void onFailure(Call<MemberListResult> call, Throwable t) {
        AppUtil.getInstance().hideLoadingDialog();
        AppUtil.getInstance().showToast(context, "\ub85c\ub529 \uc2e4\ud328. \uc778\ud130\ub137\uc5f0\uacb0\uc744 \ud655\uc778\ud574 \uc8fc\uc138\uc694");
      }
    });
  }

}
