/*
 * Builds the member sign-up request as a multipart upload, sends it, and reports the outcome.
 * doJoin wraps every text value as a plain-text part and turns each non-empty photo path into a
 * resized file part. It then enqueues one asynchronous call to the member service. A loading
 * dialog opens before the request and is closed on the response and failure paths. A server result
 * code of "Y" marks success, and only that case reaches the JoinMemberCallback.
 */
package kong.ting.kongting.talk.view.join.model;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.member.result.JoinResult;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.util.FileUploadHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 회원 가입
 */
public class JoinModel {
    /**
     * The text arguments are sent unchanged. The three photo paths are optional, and each one can
     * leave its part out. The context is kept by the async callback for toasts and the dialog. The
     * callback is reached only when the server confirms the join, so a rejection or a network
     * failure never reaches the caller.
     */
    public void doJoin(Context context, String method, String appIdx,
                       String userNick, String userSex, String userBirth,
                       String userArea, String userIntro, String userPhone,
                       String photo1Path, String photo2Path, String photo3Path,
                       String fcmSoundYn, String fcmVibrationYn, String fcmYn,
                       String userFav, String userJobs, String userStyle,
                       String userCharacter, String userFashion, final JoinMemberCallback callback) {

        // 다이얼로그 활성화
        AppUtil.getInstance().showLoadingDialog(context, "회원가입 요청중...");
        // method
        RequestBody methodBody = RequestBody.create(MediaType.parse("text/plain"), method);
        // app_idx
        RequestBody appIdxBody = RequestBody.create(MediaType.parse("text/plain"), appIdx);
        // nick
        RequestBody nick = RequestBody.create(MediaType.parse("text/plain"), userNick);
        // sex
        RequestBody sex = RequestBody.create(MediaType.parse("text/plain"), userSex);
        // birth
        RequestBody birth = RequestBody.create(MediaType.parse("text/plain"), userBirth);
        // area
        RequestBody area = RequestBody.create(MediaType.parse("text/plain"), userArea);
        // intro
        RequestBody intro = RequestBody.create(MediaType.parse("text/plain"), userIntro);
        // phone
        RequestBody phone = RequestBody.create(MediaType.parse("text/plain"), userPhone);

        // fcm sound
        RequestBody fcmSound = RequestBody.create(MediaType.parse("text/plain"), fcmSoundYn);
        // fcm vibration
        RequestBody fcmVibration = RequestBody.create(MediaType.parse("text/plain"), fcmVibrationYn);
        // fcm
        RequestBody fcm = RequestBody.create(MediaType.parse("text/plain"), fcmYn);
        // fav
        RequestBody fav = RequestBody.create(MediaType.parse("text/plain"), userFav);
        // jobs
        RequestBody jobs = RequestBody.create(MediaType.parse("text/plain"), userJobs);
        // style
        RequestBody style = RequestBody.create(MediaType.parse("text/plain"), userStyle);
        // character
        RequestBody character = RequestBody.create(MediaType.parse("text/plain"), userCharacter);
        // fashion
        RequestBody fashion = RequestBody.create(MediaType.parse("text/plain"), userFashion);

        // 사진 1
        MultipartBody.Part photo1 = null;
        // TextUtils.isEmpty treats null and "" alike, so a missing photo leaves photo1 null, and
        // it is passed to joinMember as null.
        if (!TextUtils.isEmpty(photo1Path)) {
            // The upload uses the resized copy returned by FileUploadHelper, not the original
            // path, and that copy's file name becomes the part's filename.
            File comprFile = FileUploadHelper.getInstance().getResizeFile(context, photo1Path);
            RequestBody photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), comprFile);
            // Each slot goes under its own form field: u_photo for the first, u_photo2 for the
            // second and u_photo3 for the third.
            photo1 = MultipartBody.Part.createFormData("u_photo", comprFile.getName(), photoBody);
        }

        // 사진 2
        MultipartBody.Part photo2 = null;
        // Same steps as the first photo, under field u_photo2.
        if (!TextUtils.isEmpty(photo2Path)) {
            File comprFile = FileUploadHelper.getInstance().getResizeFile(context, photo2Path);
            RequestBody photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), comprFile);
            photo2 = MultipartBody.Part.createFormData("u_photo2", comprFile.getName(), photoBody);
        }

        // 사진 3
        MultipartBody.Part photo3 = null;
        // Same steps again, under field u_photo3.
        if (!TextUtils.isEmpty(photo3Path)) {
            File comprFile = FileUploadHelper.getInstance().getResizeFile(context, photo3Path);
            RequestBody photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), comprFile);
            photo3 = MultipartBody.Part.createFormData("u_photo3", comprFile.getName(), photoBody);
        }

        // 네트워크 통신 요청
        new ServerApi().getMemberService(context).joinMember(
                methodBody, appIdxBody, nick, sex, birth,
                area, intro, phone, photo1, photo2, photo3,
                fcmSound, fcmVibration, fcm, fav,
                jobs, style, character, fashion
        ).enqueue(new Callback<JoinResult>() {
            @Override
            public void onResponse(Call<JoinResult> call, Response<JoinResult> response) {
                // This checks only for an HTTP success; the body's result code still decides
                // whether the join went through.
                if (response.isSuccessful()) {
                    // A result of "Y" means the server accepted the join. Any other value carries
                    // a message, which is shown as a toast instead.
                    if (response.body().getResultItem().getResult().equals("Y")) {
                        // The success toast, closing the dialog and delivering the result all sit
                        // inside this null check.
                        if (callback != null) {
                            AppUtil.getInstance().showToast(context, "회원가입 성공!!");
                            AppUtil.getInstance().hideLoadingDialog();
                            callback.onDataLoaded(response.body());
                        }
                    } else {
                        AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                        AppUtil.getInstance().hideLoadingDialog();
                    }
                } else {
                    // A non-2xx HTTP response only closes the dialog; no message is shown and the
                    // callback is not called.
                    AppUtil.getInstance().hideLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<JoinResult> call, Throwable t) {
                // Network or conversion errors end here: the dialog is closed and a connectivity
                // toast is shown.
                AppUtil.getInstance().hideLoadingDialog();
                AppUtil.getInstance().showToast(context, "로딩 실패. 인터넷연결을 확인해 주세요");
            }
        });

    }
}
