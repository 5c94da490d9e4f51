/*
 * Sends the profile edit form to the server as one multipart request, and loads the current member
 * for the edit screen. modifyMember shows a loading dialog, turns each text field into a
 * plain-text part while leaving null fields out, normalizes the three delete flags to "Y" or "N",
 * and attaches up to three photos as resized files. On a "Y" result it shows a success toast and
 * passes the JoinResult to the callback. Other results show the server's message, and a network
 * failure shows a toast. Both handlers hide the dialog.
 */
package kong.ting.kongting.talk.view.chat.profile.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import kong.ting.kongting.talk.data.MemberDataManager;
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
 * 프로필 수정 (정보 / 사진)
 */
public class ProfileModel {

    /**
     * May be null; loadUserInfo checks it before handing over the member.
     */
    private ProfileView mView;

    public ProfileModel(ProfileView view) {
        this.mView = view;
    }

    /**
     * Loads the logged-in member and hands it to the view; nothing is called back on failure.
     */
    public void loadUserInfo(Context context) {
        // The member comes from MemberDataManager, and mView is checked inside the callback
        // because the callback runs later.
        MemberDataManager.getInstance().getMemberDetail(context, item -> {
            if (mView != null) {
                mView.loadMemberInfo(item);
            }
        });
    }

    /**
     * Sends the edited profile. A null photo Uri keeps that slot as it is; a delete flag "Y"
     * removes it (null counts as "N"). Photos are uploaded as resized copies, as on sign-up.
     */
    public void modifyMember(Context context, String proc, String appIdx, String memberId,
                             String areaCode, String favCode, String intro,
                             Uri photo1, Uri photo2, Uri photo3,
                             String delFlag1, String delFlag2, String delFlag3,
                             String fcmSound, String fcmVibrate, String fcmChat,
                             String job, String style, String character, String fashion,
                             final ProfileModifyCallback callback) {

        // 다이얼로그 활성화
        AppUtil.getInstance().showLoadingDialog(context, "프로필 수정중...");

        // 사진
        MultipartBody.Part part1 = getPhotoPart(context, "u_photo", photo1);
        // Each slot is converted on its own. A null Uri, or one with an empty path, gives a null
        // part, so only picked photos are attached.
        MultipartBody.Part part2 = getPhotoPart(context, "u_photo2", photo2);
        MultipartBody.Part part3 = getPhotoPart(context, "u_photo3", photo3);

        // 네트워크 통신 요청
        new ServerApi().getMemberService(context).modifyMember(
                getText(proc), getText(appIdx), getText(memberId),
                getText(areaCode), getText(favCode), getText(intro),
                part1, part2, part3,
                getText(getFlag(delFlag1)), getText(getFlag(delFlag2)), getText(getFlag(delFlag3)),
                getText(fcmSound), getText(fcmVibrate), getText(fcmChat),
                getText(job), getText(style), getText(character), getText(fashion)
        ).enqueue(new Callback<JoinResult>() {
            @Override
            public void onResponse(Call<JoinResult> call, Response<JoinResult> response) {
                // Hidden first, so every path through onResponse, a non-2xx status included,
                // closes the dialog.
                AppUtil.getInstance().hideLoadingDialog();
                // A non-2xx status ends here with no toast and no callback.
                if (response.isSuccessful()) {
                    if (response.body().getResultItem().getResult().equals("Y")) {
                        AppUtil.getInstance().showToast(context, "프로필이 수정되었습니다");
                        if (callback != null) {
                            callback.onDataLoaded(response.body());
                        }
                    } else {
                        AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JoinResult> call, Throwable t) {
                AppUtil.getInstance().hideLoadingDialog();
                AppUtil.getInstance().showToast(context, "로딩 실패. 인터넷연결을 확인해 주세요");
            }
        });
    }

    // null 값은 보내지 않는다 (서버 값 유지)
    private RequestBody getText(String value) {
        // Only null is left out of the request; an empty string is still sent as an empty part.
        if (value == null) {
            return null;
        }
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private String getFlag(String flag) {
        // Anything but an exact "Y" becomes "N": "y", "" and null all send "N". The delete flags
        // are therefore never left out of the request.
        return "Y".equals(flag) ? "Y" : "N";
    }

    private MultipartBody.Part getPhotoPart(Context context, String name, Uri photo) {
        // A photo needs a file path. No Uri, or a Uri whose getPath is empty, sends no part for
        // that slot.
        if (photo == null || TextUtils.isEmpty(photo.getPath())) {
            return null;
        }
        // The part carries the resized copy and its file name, not the picked file. The form name,
        // such as "u_photo2", is what tells the server which slot it fills.
        File comprFile = FileUploadHelper.getInstance().getResizeFile(context, photo.getPath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), comprFile);
        return MultipartBody.Part.createFormData(name, comprFile.getName(), requestBody);
    }
}
