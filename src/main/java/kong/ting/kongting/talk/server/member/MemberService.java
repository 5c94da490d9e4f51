package kong.ting.kongting.talk.server.member;

import kong.ting.kongting.talk.server.member.result.JoinResult;
import kong.ting.kongting.talk.server.member.result.LoginMemberResult;
import kong.ting.kongting.talk.server.member.result.MemberBlockResult;
import kong.ting.kongting.talk.server.member.result.MemberResult;
import kong.ting.kongting.talk.server.member.result.ReportResultResult;
import kong.ting.kongting.talk.server.member.result.SignOutResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 회원관리. Join and modify are multipart because they carry the profile photos; their file parts
 * (u_photo, u_photo2, u_photo3) are named by the caller and may be null.
 */
public interface MemberService {

    // 회원 상세정보
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<MemberResult> getMemberDetail(
            @Field("method") String method,
            @Field("u_id") String u_id);

    // 회원 차단
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<MemberBlockResult> blockMember(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("send_id") String send_id,
            @Field("recive_id") String recive_id);

    // 회원 신고 (ridx is the chat room in which the member is reported)
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<ReportResultResult> reportMember(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("u_id") String u_id,
            @Field("ridx") String ridx,
            @Field("report_title") String report_title,
            @Field("report_content") String report_content);

    // 로그인 (휴대폰 번호)
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<LoginMemberResult> loginMember(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("u_phone") String u_phone,
            @Field("fcm_token") String fcm_token);

    /**
     * 회원가입. u_birth is the birth year; the three fcm flags start as "Y".
     */
    @Multipart
    @POST("/json/proc_json.php")
    Call<JoinResult> joinMember(
            @Part("method") RequestBody method,
            @Part("app_idx") RequestBody app_idx,
            @Part("u_nick") RequestBody u_nick,
            @Part("u_sex") RequestBody u_sex,
            @Part("u_birth") RequestBody u_birth,
            @Part("u_area") RequestBody u_area,
            @Part("u_intro") RequestBody u_intro,
            @Part("u_phone") RequestBody u_phone,
            @Part MultipartBody.Part u_photo,
            @Part MultipartBody.Part u_photo2,
            @Part MultipartBody.Part u_photo3,
            @Part("fcm_sound_yn") RequestBody fcm_sound_yn,
            @Part("fcm_vibration_yn") RequestBody fcm_vibration_yn,
            @Part("fcm_yn") RequestBody fcm_yn,
            @Part("u_fav") RequestBody u_fav,
            @Part("u_jobs") RequestBody u_jobs,
            @Part("u_style") RequestBody u_style,
            @Part("u_character") RequestBody u_character,
            @Part("u_fashion") RequestBody u_fashion);

    /**
     * 회원정보 수정. u_photo_del* is "Y" to delete the photo in that slot, "N" to keep it.
     */
    @Multipart
    @POST("/json/proc_json.php")
    Call<JoinResult> modifyMember(
            @Part("method") RequestBody method,
            @Part("app_idx") RequestBody app_idx,
            @Part("u_id") RequestBody u_id,
            @Part("u_area") RequestBody u_area,
            @Part("u_fav") RequestBody u_fav,
            @Part("u_intro") RequestBody u_intro,
            @Part MultipartBody.Part u_photo,
            @Part MultipartBody.Part u_photo2,
            @Part MultipartBody.Part u_photo3,
            @Part("u_photo_del") RequestBody u_photo_del,
            @Part("u_photo_del2") RequestBody u_photo_del2,
            @Part("u_photo_del3") RequestBody u_photo_del3,
            @Part("fcm_sound_yn") RequestBody fcm_sound_yn,
            @Part("fcm_vibration_yn") RequestBody fcm_vibration_yn,
            @Part("fcm_yn") RequestBody fcm_yn,
            @Part("u_jobs") RequestBody u_jobs,
            @Part("u_style") RequestBody u_style,
            @Part("u_character") RequestBody u_character,
            @Part("u_fashion") RequestBody u_fashion);

    // 회원 탈퇴
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<SignOutResult> signOut(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("u_id") String u_id);
}
