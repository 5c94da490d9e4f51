/*
 * Sends a post or comment for either board as one multipart request: each text field becomes a
 * text/plain part and the optional photo a "bf_file" part. The caller learns the outcome only
 * through BoardRegCallback, called once per upload. A loading dialog covers the network call and
 * is hidden on both the response path and the failure path.
 */
package kong.ting.kongting.talk.view.board.reg.model;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.talk.result.TalkPostResult;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.util.FileUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads a board post or comment through CommonService.uploadNewContent (multipart).
 * Posts and comments of both boards ("text", "photo") use this one call.
 */
public class BoardRegModel {

    /**
     * @param boTable   ServerApi.BOARD_TALK 또는 ServerApi.BOARD_PHOTO
     * @param isComment ServerApi.POST_TEXT(글) 또는 ServerApi.COMMENT_TEXT(댓글)
     * @param wrParent  댓글이면 원글 wr_id, 글이면 "0"
     * @param photoUri  첨부 사진, 없으면 null
     */
    public void uploadContent(Context context, String boTable, String content, String isComment,
                              String wrParent, Uri photoUri, BoardRegCallback callback) {
        // 사진은 ContentResolver 로 읽어서 "bf_file" 파트로 보낸다
        MultipartBody.Part file = null;
        // The whole image is read into memory before the request is built. A read error or
        // RuntimeException shows a toast and reports false without contacting the server or
        // opening the loading dialog.
        if (photoUri != null) {
            try (InputStream is = context.getContentResolver().openInputStream(photoUri)) {
                byte[] data = FileUtil.inputStreamToByteArray(is);
                // The part is always named photo.jpg, whatever the picked image's real format.
                file = MultipartBody.Part.createFormData("bf_file", "photo.jpg",
                        RequestBody.create(MediaType.parse("multipart/form-data"), data));
            } catch (IOException | RuntimeException e) {
                AppUtil.getInstance().showToast(context, "사진을 읽을 수 없습니다");
                callback.onUploaded(false);
                return;
            }
        }

        // The dialog is shown only after the photo has been read, so the early return above never
        // leaves it open.
        AppUtil.getInstance().showLoadingDialog(context, "업로드중...");

        // The part order must match uploadNewContent's parameters: method, app id, member id,
        // content, board table, post/comment flag, parent id, then file. file is null for
        // text-only uploads.
        new ServerApi().getCommonService(context).uploadNewContent(
                toBody(ServerApi.API_UPLOAD_CONTENT_METHOD),
                toBody(ServerApi.APP_IDX),
                toBody(AppData.getInstance().getMemberId()),
                toBody(content),
                toBody(boTable),
                toBody(isComment),
                toBody(wrParent),
                file
        ).enqueue(new Callback<TalkPostResult>() {
            @Override
            public void onResponse(Call<TalkPostResult> call, Response<TalkPostResult> response) {
                AppUtil.getInstance().hideLoadingDialog();
                // Success needs an HTTP 2xx, a parsed body and a result of "Y". Any other answer
                // counts as failure, and the server's message is shown when there is a body.
                if (response.isSuccessful() && response.body() != null
                        && response.body().getResultItem().getResult().equals("Y")) {
                    callback.onUploaded(true);
                } else {
                    if (response.body() != null) {
                        AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                    }
                    callback.onUploaded(false);
                }
            }

            @Override
            public void onFailure(Call<TalkPostResult> call, Throwable t) {
                AppUtil.getInstance().hideLoadingDialog();
                AppUtil.getInstance().showToast(context, "업로드 실패. 인터넷연결을 확인해 주세요");
                callback.onUploaded(false);
            }
        });
    }

    private RequestBody toBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
