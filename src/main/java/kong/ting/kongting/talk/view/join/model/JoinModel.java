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
    public void doJoin(Context context, String userId, String userPw,
                       String userName, String userNick, String userBirth,
                       String userPhone, String userEmail, String userArea,
                       String photo1Path, String photo2Path, String photo3Path,
                       String userGender, String userInfo1, String userInfo2,
                       String userInfo3, String userInfo4, String userInfo5,
                       String userInfo6, String userInfo7, final JoinMemberCallback callback) {

        // 다이얼로그 활성화
        AppUtil.getInstance().showLoadingDialog(context, "회원가입 요청중...");
        // id
        RequestBody id = RequestBody.create(MediaType.parse("text/plain"), userId);
        // password
        RequestBody pw = RequestBody.create(MediaType.parse("text/plain"), userPw);
        // name
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), userName);
        // nick
        RequestBody nick = RequestBody.create(MediaType.parse("text/plain"), userNick);
        // birth
        RequestBody birth = RequestBody.create(MediaType.parse("text/plain"), userBirth);
        // phone
        RequestBody phone = RequestBody.create(MediaType.parse("text/plain"), userPhone);
        // email
        RequestBody email = RequestBody.create(MediaType.parse("text/plain"), userEmail);
        // area
        RequestBody area = RequestBody.create(MediaType.parse("text/plain"), userArea);

        // gender
        RequestBody gender = RequestBody.create(MediaType.parse("text/plain"), userGender);
        // info 1
        RequestBody info1 = RequestBody.create(MediaType.parse("text/plain"), userInfo1);
        // info 2
        RequestBody info2 = RequestBody.create(MediaType.parse("text/plain"), userInfo2);
        // info 3
        RequestBody info3 = RequestBody.create(MediaType.parse("text/plain"), userInfo3);
        // info 4
        RequestBody info4 = RequestBody.create(MediaType.parse("text/plain"), userInfo4);
        // info 5
        RequestBody info5 = RequestBody.create(MediaType.parse("text/plain"), userInfo5);
        // info 6
        RequestBody info6 = RequestBody.create(MediaType.parse("text/plain"), userInfo6);
        // info 7
        RequestBody info7 = RequestBody.create(MediaType.parse("text/plain"), userInfo7);

        // 사진 1
        MultipartBody.Part photo1 = null;
        if (!TextUtils.isEmpty(photo1Path)) {
            File comprFile = FileUploadHelper.getInstance().getResizeFile(context, photo1Path);
            RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), comprFile);
            photo1 = MultipartBody.Part.createFormData("u_photo", comprFile.getName(), requestBody1);
        }

        // 사진 2
        MultipartBody.Part photo2 = null;
        if (!TextUtils.isEmpty(photo2Path)) {
            File comprFile = FileUploadHelper.getInstance().getResizeFile(context, photo2Path);
            RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), comprFile);
            photo2 = MultipartBody.Part.createFormData("u_photo2", comprFile.getName(), requestBody1);
        }

        // 사진 3
        MultipartBody.Part photo3 = null;
        if (!TextUtils.isEmpty(photo3Path)) {
            File comprFile = FileUploadHelper.getInstance().getResizeFile(context, photo3Path);
            RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), comprFile);
            photo3 = MultipartBody.Part.createFormData("u_photo3", comprFile.getName(), requestBody1);
        }

        // 네트워크 통신 요청
        new ServerApi().getMemberService(context).joinMember(
                id, pw, name, nick, birth,
                phone, email, area, photo1, photo2, photo3,
                gender, info1, info2, info3, info4,
                info5, info6, info7
        ).enqueue(new Callback<JoinResult>() {
            @Override
            public void onResponse(Call<JoinResult> call, Response<JoinResult> response) {
                if (response.isSuccessful()) {
                    if (response.body().getResultItem().getResult().equals("Y")) {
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
                    AppUtil.getInstance().hideLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<JoinResult> call, Throwable t) {
                AppUtil.getInstance().hideLoadingDialog();
                AppUtil.getInstance().showToast(context, "로딩 실패. 인터넷연결을 확인해 주세요");
            }
        });

    }
}
