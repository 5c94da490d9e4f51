/*
 * Wraps each server call the chat screen needs in an asynchronous Retrofit request made from a new
 * ServerApi, turning the answer into a callback or a toast. Most answers carry a result item whose
 * "Y" decides between calling back and toasting the server's message; uploads check an "ok" value
 * of "true" instead. Every network failure shows a fixed toast and skips the callback. Uploads
 * send the proc name as a text/plain part beside the file part and keep a loading dialog up until
 * the answer or failure arrives. Results reach callers later, from enqueue, never as return
 * values.
 */
package kong.ting.kongting.talk.view.chat.detail.model;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

import kong.ting.kongting.talk.data.MemberCallback;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.chat.result.ChatDeleteItem;
import kong.ting.kongting.talk.server.chat.result.ImageItem;
import kong.ting.kongting.talk.server.chat.result.VoiceItem;
import kong.ting.kongting.talk.server.log.result.IABResult;
import kong.ting.kongting.talk.server.member.result.MemberResult;
import kong.ting.kongting.talk.server.member.result.ReportResultResult;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.util.FileUploadHelper;
import kong.ting.kongting.talk.util.FileUtil;
import kong.ting.kongting.talk.view.chat.detail.callback.IabSTCcallback;
import kong.ting.kongting.talk.view.chat.detail.callback.ImageDataCallback;
import kong.ting.kongting.talk.view.chat.detail.callback.ReportMemberCallback;
import kong.ting.kongting.talk.view.chat.detail.callback.VoiceDataCallback;
import kong.ting.kongting.talk.view.chat.list.model.ChatDeleteCallback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatModel {

    /**
     * The arguments are forwarded to the log service in this order. The callback gets true only
     * for result "Y" with payYn "Y". With result "Y" and payYn "N" it gets false, and with result
     * "N" it also gets false. A non-2xx answer gives no callback and no toast.
     */
    public void callIab(Context context, String proc, String app_idx, String r_idx, String member_idx,
                        String recive_id, String purchase_time, String order_id,
                        String product_price, String pay_yn, String product_id, String pay_type,
                        String purchase_token, String purchase_package, IabSTCcallback callback){

        new ServerApi().getLogService(context).callIab(proc,app_idx, r_idx, member_idx, recive_id,
                purchase_time, order_id, product_price, pay_yn, product_id, pay_type,
                purchase_token, purchase_package).enqueue(new Callback<IABResult>() {
            @Override
            public void onResponse(Call<IABResult> call, Response<IABResult> response) {
                if (response.isSuccessful()) {
                    if (response.body().getResultItem().getResult().equals("Y")) {
                        if(response.body().getMenuItem().getPayYn().equals("Y")){
                            if(callback != null){
                                callback.onResult(true);
                            }
                        }else{
                            if(callback!= null){
                                callback.onResult(false);
                            }
                        }
                    }else {
                        if(callback!= null){
                            callback.onResult(false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<IABResult> call, Throwable t) {
                AppUtil.getInstance().showToast(context, "인터넷 연결을 확인하세요.");
            }
        });
    }

    /**
     * On "Y" the server's message is shown and the callback runs only if the callback is non-null;
     * with a null callback even the success message is skipped. On any other result only the
     * message is shown.
     */
    public void reportMember(Context context, String proc, String appIdx, String memberIdx, String roomIdx, String title, String content, ReportMemberCallback callback) {
        new ServerApi().getMemberService(context).reportMember(proc, appIdx, memberIdx, roomIdx, title, content).enqueue(new Callback<ReportResultResult>() {
            @Override
            public void onResponse(Call<ReportResultResult> call, Response<ReportResultResult> response) {
                if (response.isSuccessful()) {
                    if (response.body().getResultItem().getResult().equals("Y")) {
                        if(callback != null) {
                            AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                            callback.onDataLoaded(response.body().getResultItem());
                        }
                    } else {
                        AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ReportResultResult> call, Throwable t) {
                AppUtil.getInstance().showToast(context, "인터넷 연결을 확인해 주세요");
            }
        });
    }

    /**
     * The callback is not null-checked here and receives the member detail from the menu item only
     * on a "Y" result.
     */
    public void loadUserInfo(Context context, String proc, String member_idx, MemberCallback callback) {
        new ServerApi().getMemberService(context).getMemberDetail(proc, member_idx).enqueue(new Callback<MemberResult>() {
            @Override
            public void onResponse(Call<MemberResult> call, Response<MemberResult> response) {
                if (response.isSuccessful()) {
                    if (response.body().getResultItem().getResult().equals("Y")) {
                        callback.onDataLoaded(response.body().getMenuItem());
                    } else {
                        AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<MemberResult> call, Throwable t) {
                AppUtil.getInstance().showToast(context, "로딩 실패. 인터넷연결을 확인해 주세요");
            }
        });
    }

    public void uploadImage(Context context, String proc, Uri uri, ImageDataCallback callback) {
        // Every answer and a network failure hide the loading dialog again.
        AppUtil.getInstance().showLoadingDialog(context, "업로드중...");

        // The proc name travels as its own text/plain part alongside the file part.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), proc);
        // With a null uri no file is read and photoInput is passed to sendImage as null.
        MultipartBody.Part photoInput = null;
        if(uri != null) {
            // The file is taken from the uri's path string, resized by FileUploadHelper, and its
            // name becomes the uploaded file name.
            File file = FileUploadHelper.getInstance().getResizeFile(context, uri.getPath());
            photoInput = MultipartBody.Part.createFormData("photo_input", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        new ServerApi().getChatService(context).sendImage(requestBody, photoInput).enqueue(new Callback<ImageItem>() {
            @Override
            public void onResponse(Call<ImageItem> call, Response<ImageItem> response) {
                AppUtil.getInstance().hideLoadingDialog();
                if (response.isSuccessful()) {
                    // The "ok" field is compared as the string "true"; any other value shows the
                    // server's msg instead of calling back.
                    if (response.body().getData().getOk().equals("true")) {
                        if(callback != null) {
                            callback.onDataLoaded(response.body().getData());
                        }
                    } else {
                        AppUtil.getInstance().showToast(context, response.body().getData().getMsg());
                    }
                } else {
                    // A non-2xx answer shows the same toast as a network failure.
                    AppUtil.getInstance().showToast(context, "로딩 실패. 인터넷연결을 확인해 주세요");
                }
            }

            @Override
            public void onFailure(Call<ImageItem> call, Throwable t) {
                AppUtil.getInstance().hideLoadingDialog();
                AppUtil.getInstance().showToast(context, "로딩 실패. 인터넷연결을 확인해 주세요");
            }
        });
    }

    /**
     * The whole stream is read into a byte array here, before the request is queued, so the
     * recording is held in memory and read on the calling thread.
     */
    public void uploadVoice(Context context, String proc, String fileName, InputStream voiceData, VoiceDataCallback callback) {
        AppUtil.getInstance().showLoadingDialog(context, "업로드중...");

        // The part is named "voice_input" and keeps the caller's fileName unchanged.
        MultipartBody.Part file = MultipartBody.Part.createFormData("voice_input", fileName,
                RequestBody.create(MediaType.parse("multipart/form-data"), FileUtil.inputStreamToByteArray(voiceData)));
        RequestBody procRequestBody = RequestBody.create(MediaType.parse("text/plain"), proc);
        new ServerApi().getChatService(context).sendVoice(procRequestBody, file).enqueue(new Callback<VoiceItem>() {
            @Override
            public void onResponse(Call<VoiceItem> call, Response<VoiceItem> response) {
                if (response.isSuccessful()) {
                    // As with images, success needs the "ok" string "true"; otherwise the server's
                    // msg is toasted.
                    if(response.body().getData().getOk().equals("true")) {
                        if(callback != null) {
                            callback.onDataLoaded(response.body().getData());
                        }
                    } else {
                        AppUtil.getInstance().showToast(context, response.body().getData().getMsg());
                    }
                } else {
                    // A non-2xx answer gives no callback, only this fixed toast.
                    AppUtil.getInstance().showToast(context, "음성 메시지 전송 실패.");
                }
                // Hidden after the toast or callback, whatever the answer.
                AppUtil.getInstance().hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<VoiceItem> call, Throwable t) {
                AppUtil.getInstance().hideLoadingDialog();
                AppUtil.getInstance().showToast(context, "음성 메시지 전송 실패.");
            }
        });
    }

    // Chat Room 나가기
    public void deleteChatRoom(Context context, String proc, String app_idx, String r_idx, String member_idx, ChatDeleteCallback callback) {
        // Like reportMember, on "Y" both the toast and onDeleted run only with a non-null
        // callback; any other result only shows the server's message.
        new ServerApi().getChatService(context).deleteChatRoom(proc, app_idx, r_idx, member_idx).enqueue(new Callback<ChatDeleteItem>() {
            @Override
            public void onResponse(Call<ChatDeleteItem> call, Response<ChatDeleteItem> response) {
                if (response.isSuccessful()) {
                    if (response.body().getResultItem().getResult().equals("Y")) {
                        if(callback != null) {
                            AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                            callback.onDeleted(response.body().getResultItem());
                        }
                    } else {
                        AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ChatDeleteItem> call, Throwable t) {
                // A network failure shows this toast and never calls onDeleted, so the caller
                // stays in the room.
                AppUtil.getInstance().showToast(context, "삭제 실패. 인터넷연결을 확인해 주세요");
            }
        });
    }

}
