/*
 * Declares Retrofit calls for general app features: policy, privacy and help texts, reading and
 * giving a star between two members, push setting flags, notices, and support questions with their
 * history. One multipart post uploads content with a file; every other call is a form post. All of
 * them hit the same path, so requests are told apart only by their form fields. Several calls
 * share a reply type; for example, the three text lookups all return SettingItem.
 */
package kong.ting.kongting.talk.server.common;

import kong.ting.kongting.talk.server.common.result.CsHistoryItem;
import kong.ting.kongting.talk.server.common.result.CsNewItem;
import kong.ting.kongting.talk.server.common.result.NoticeItem;
import kong.ting.kongting.talk.server.common.result.SettingItem;
import kong.ting.kongting.talk.server.common.result.StarItem;
import kong.ting.kongting.talk.server.member.result.JoinResult;
import kong.ting.kongting.talk.server.result.ResultItem;
import kong.ting.kongting.talk.server.talk.result.TalkPostResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface CommonService {
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<SettingItem> getCsPolicy(
            @Field("method") String method,
            @Field("app_idx") String app_idx);

    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<SettingItem> getCsPrivacy(
            @Field("method") String method,
            @Field("app_idx") String app_idx);

    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<SettingItem> getCsHelp(
            @Field("method") String method,
            @Field("app_idx") String app_idx);

    /**
     * starState and giveStar send identical fields and return the same StarItem; only the values
     * passed, such as method, make the requests differ.
     */
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<StarItem> starState(@Field("method") String method,
                             @Field("app_idx") String app_idx,
                             @Field("type") String type,
                             @Field("send_id") String send_id,
                             @Field("recive_id") String recive_id);

    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<StarItem> giveStar(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("type") String type,
            @Field("send_id") String send_id,
            @Field("recive_id") String recive_id);

    /**
     * The three flags are sent as separate string fields, so the caller passes each setting's
     * value as text rather than as a boolean.
     */
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<JoinResult> setPushState(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("u_id") String u_id,
            @Field("fcm_sound_yn") String fcm_sound_yn,
            @Field("fcm_vibration_yn") String fcm_vibration_yn,
            @Field("fcm_yn") String fcm_yn);

    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<ResultItem> callNotPay(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("u_id") String u_id);


    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<NoticeItem> getNoticeList(
            @Field("method") String method,
            @Field("app_idx") String app_idx);


    /**
     * Unlike the form calls, each text value here must be wrapped in a RequestBody by the caller.
     * The file part is unnamed in the annotation because MultipartBody.Part names itself.
     */
    @Multipart
    @POST("/json/proc_json.php")
    Call<TalkPostResult> uploadNewContent(
            @Part(value = "method") RequestBody method,
            @Part(value = "app_idx") RequestBody App_idx,
            @Part(value = "u_id") RequestBody u_id,
            @Part(value = "wr_content") RequestBody content,
            @Part(value = "bo_table") RequestBody bo_table,
            @Part(value = "wr_is_comment") RequestBody wr_is_comment,
            @Part(value = "wr_parent") RequestBody wr_parent,
            @Part MultipartBody.Part file
    );


    /**
     * Uses the same NoticeItem reply type as getNoticeList, narrowed by the wr_id field.
     */
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<NoticeItem> getNoticeDetail(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("wr_id") String wr_id);

    /**
     * Sends the contact email and question text of a new support question along with the member
     * id.
     */
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<CsNewItem> uploadCsNew(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("u_id") String u_id,
            @Field("qa_email") String qa_email,
            @Field("qa_content") String qa_content);

    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<CsHistoryItem> getCsHistoryList(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("u_id") String u_id);
}
