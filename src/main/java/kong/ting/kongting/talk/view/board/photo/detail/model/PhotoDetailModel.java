/*
 * Backs the photo detail screen: each method starts one request and reports back through
 * PhotoDetailView, while comment rows go straight into the adapter given to setCommentAdapter.
 * loadItems and loadComments are independent calls, so the post and its comments may arrive in
 * either order. Posting a comment is delegated to BoardRegModel, and deleting sends the current
 * member id from AppData with the post index.
 */
package kong.ting.kongting.talk.view.board.photo.detail.model;

import android.content.Context;

import kong.ting.kongting.talk.adapter.IAdapter;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.photo.result.PhotoDetailResult;
import kong.ting.kongting.talk.server.result.MenuData;
import kong.ting.kongting.talk.server.talk.result.TalkCommentResult;
import kong.ting.kongting.talk.server.talk.result.TalkPostResult;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.view.board.reg.model.BoardRegModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Photo post detail: the post, its comments, a new comment and deleting the post (PhotoService).
 */
public class PhotoDetailModel {

    private PhotoDetailView mView;
    /**
     * Must be set through setCommentAdapter before a comments response arrives, because
     * loadComments writes to it without a null check.
     */
    private IAdapter<MenuData> commentAdapter;

    public PhotoDetailModel(PhotoDetailView view) {
        mView = view;
    }

    public void setCommentAdapter(IAdapter<MenuData> adapter) {
        commentAdapter = adapter;
    }

    /**
     * isRefresh 이면 로딩 다이얼로그 없이 다시 불러온다.
     */
    public void loadItems(Context context, String wrIdx, boolean isRefresh) {
        // A refresh runs without a dialog. Completion still calls hideLoadingDialog, which does
        // nothing when no dialog is tracked.
        if (!isRefresh) AppUtil.getInstance().showLoadingDialog(context, "로딩중...");
        new ServerApi().getPhotoService(context).getPhotoDetail(ServerApi.API_PHOTO_DETAIL_METHOD, ServerApi.APP_IDX, wrIdx).enqueue(new Callback<PhotoDetailResult>() {
            @Override
            public void onResponse(Call<PhotoDetailResult> call, Response<PhotoDetailResult> response) {
                // Only an HTTP success reaches the body; a non-2xx response just hides the dialog
                // with no message.
                if (response.isSuccessful()) {
                    // 게시글이 없으면(삭제 등) 화면에 반영하지 않는다
                    if (response.body().getResultItem().getResult().equals("Y")
                            && response.body().getMenuItem() != null && !response.body().getMenuItem().isEmpty()) {
                        mView.updateView(response.body().getMenuItem());
                    } else {
                        // Covers both a non-"Y" result and an empty or missing post list; the
                        // server message is shown either way.
                        AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                    }
                }
                AppUtil.getInstance().hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<PhotoDetailResult> call, Throwable t) {
                AppUtil.getInstance().showToast(context, "로딩 실패. 인터넷연결을 확인해 주세요");
                AppUtil.getInstance().hideLoadingDialog();
            }
        });
    }

    /**
     * refresh 이면 기존 댓글을 비우고 다시 채운다.
     */
    public void loadComments(Context context, String wrIdx, boolean refresh) {
        // Sends the comment method with the post index and the photo board code, with no loading
        // dialog and no member id.
        new ServerApi().getPhotoService(context).getPhotoComment(ServerApi.API_PHOTO_COMMENT_METHOD, wrIdx, ServerApi.BOARD_PHOTO).enqueue(new Callback<TalkCommentResult>() {
            @Override
            public void onResponse(Call<TalkCommentResult> call, Response<TalkCommentResult> response) {
                // A non-"Y" result or an HTTP error leaves the list unchanged and shows nothing.
                if (response.isSuccessful() && response.body().getResultItem().getResult().equals("Y")) {
                    // On refresh, clearing before adding makes the re-fetched comments replace the
                    // list rather than duplicate it; otherwise new rows are appended.
                    if (refresh) commentAdapter.clearItems();
                    commentAdapter.addItems(response.body().getMenuItem());
                    commentAdapter.notifyAdapter();
                }
            }

            @Override
            public void onFailure(Call<TalkCommentResult> call, Throwable t) {
                AppUtil.getInstance().showToast(context, "댓글 로딩 실패. 인터넷연결을 확인해 주세요");
            }
        });
    }

    public void uploadComment(Context context, String wrIdx, String content) {
        // Posts the text as a photo-board comment on wrIdx with null in the file slot, then
        // forwards the boolean result to mView.uploadComment.
        new BoardRegModel().uploadContent(context, ServerApi.BOARD_PHOTO, content, ServerApi.COMMENT_TEXT, wrIdx, null,
                isUploaded -> mView.uploadComment(isUploaded));
    }

    public void deletePost(Context context, String wrIdx) {
        new ServerApi().getPhotoService(context).deletePost(ServerApi.API_DELETE_POST_METHOD, ServerApi.BOARD_PHOTO, AppData.getInstance().getMemberId(), wrIdx).enqueue(new Callback<TalkPostResult>() {
            @Override
            public void onResponse(Call<TalkPostResult> call, Response<TalkPostResult> response) {
                // The view gets true only for an HTTP success with "Y"; every other outcome
                // reports false exactly once.
                if (response.isSuccessful() && response.body().getResultItem().getResult().equals("Y")) {
                    mView.deletePost(true);
                } else {
                    // The server message exists only on a successful HTTP response, so an error
                    // status reports false without a toast.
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
