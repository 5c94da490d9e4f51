/*
 * Works with TalkService for one talk post: it fetches the post, fetches the post's comments into
 * an adapter, adds a comment through BoardRegModel, and deletes the post. Results go to the screen
 * through the TalkDetailView given at construction, while comments go straight into the adapter,
 * so setCommentAdapter must be called before loadComments. Every call is asynchronous and
 * independent; nothing here orders the post request against the comment request.
 */
package kong.ting.kongting.talk.view.board.talk.detail.model;

import android.content.Context;

import kong.ting.kongting.talk.adapter.IAdapter;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.result.MenuData;
import kong.ting.kongting.talk.server.talk.result.TalkCommentResult;
import kong.ting.kongting.talk.server.talk.result.TalkDetailResult;
import kong.ting.kongting.talk.server.talk.result.TalkPostResult;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.view.board.reg.model.BoardRegModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Talk post detail: the post, its comments, a new comment and deleting the post (TalkService).
 */
public class TalkDetailModel {

    private TalkDetailView mView;
    /**
     * setCommentAdapter sets this, and only loadComments uses it.
     */
    private IAdapter<MenuData> commentAdapter;

    public TalkDetailModel(TalkDetailView view) {
        mView = view;
    }

    public void setCommentAdapter(IAdapter<MenuData> adapter) {
        commentAdapter = adapter;
    }

    public void loadItems(Context context, String wrIdx) {
        // The dialog is hidden on both callback paths, after the success or message handling.
        AppUtil.getInstance().showLoadingDialog(context, "로딩중...");
        new ServerApi().getTalkService(context).getTalkDetail(ServerApi.API_TALK_DETAIL_METHOD, ServerApi.APP_IDX, wrIdx).enqueue(new Callback<TalkDetailResult>() {
            @Override
            public void onResponse(Call<TalkDetailResult> call, Response<TalkDetailResult> response) {
                // A non-2xx response gets no toast and no view update; only the dialog is hidden.
                if (response.isSuccessful()) {
                    // 게시글이 없으면(삭제 등) 화면에 반영하지 않는다
                    if (response.body().getResultItem().getResult().equals("Y")
                            && response.body().getMenuItem() != null && !response.body().getMenuItem().isEmpty()) {
                        mView.updateView(response.body().getMenuItem());
                    } else {
                        AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                    }
                }
                AppUtil.getInstance().hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<TalkDetailResult> call, Throwable t) {
                AppUtil.getInstance().showToast(context, "로딩 실패. 인터넷연결을 확인해 주세요");
                AppUtil.getInstance().hideLoadingDialog();
            }
        });
    }

    /**
     * refresh 이면 기존 댓글을 비우고 다시 채운다.
     */
    public void loadComments(Context context, String wrIdx, boolean refresh) {
        // Comments are looked up by post id and the talk board table. Unlike loadItems, no app id
        // is sent and no loading dialog is shown.
        new ServerApi().getTalkService(context).getTalkComment(ServerApi.API_TALK_COMMENT_METHOD, wrIdx, ServerApi.BOARD_TALK).enqueue(new Callback<TalkCommentResult>() {
            @Override
            public void onResponse(Call<TalkCommentResult> call, Response<TalkCommentResult> response) {
                if (response.isSuccessful() && response.body().getResultItem().getResult().equals("Y")) {
                    // With refresh false, new comments are added after any already in the adapter.
                    // With true, the adapter is emptied first, which is what a reload after
                    // posting needs.
                    if (refresh) commentAdapter.clearItems();
                    commentAdapter.addItems(response.body().getMenuItem());
                    // The adapter is told to redraw only after the clearing and adding are both
                    // done.
                    commentAdapter.notifyAdapter();
                }
            }

            @Override
            public void onFailure(Call<TalkCommentResult> call, Throwable t) {
                AppUtil.getInstance().showToast(context, "댓글 로딩 실패. 인터넷연결을 확인해 주세요");
            }
        });
    }

    /**
     * A comment is an upload to the talk board flagged COMMENT_TEXT, with the post id as parent
     * and no photo. The boolean result is passed to the view unchanged.
     */
    public void uploadComment(Context context, String wrIdx, String content) {
        new BoardRegModel().uploadContent(context, ServerApi.BOARD_TALK, content, ServerApi.COMMENT_TEXT, wrIdx, null,
                isUploaded -> mView.uploadComment(isUploaded));
    }

    public void deletePost(Context context, String wrIdx) {
        // The request carries the logged-in member id along with the board and the post id.
        new ServerApi().getTalkService(context).deletePost(ServerApi.API_DELETE_POST_METHOD, ServerApi.BOARD_TALK, AppData.getInstance().getMemberId(), wrIdx).enqueue(new Callback<TalkPostResult>() {
            @Override
            public void onResponse(Call<TalkPostResult> call, Response<TalkPostResult> response) {
                if (response.isSuccessful() && response.body().getResultItem().getResult().equals("Y")) {
                    mView.deletePost(true);
                } else {
                    // A refusal from the server shows its message; an HTTP error shows nothing.
                    // Both report false.
                    if (response.isSuccessful()) {
                        AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                    }
                    mView.deletePost(false);
                }
            }

            @Override
            public void onFailure(Call<TalkPostResult> call, Throwable t) {
                AppUtil.getInstance().showToast(context, "삭제 실패. 인터넷연결을 확인해 주세요");
                mView.deletePost(false);
            }
        });
    }
}
