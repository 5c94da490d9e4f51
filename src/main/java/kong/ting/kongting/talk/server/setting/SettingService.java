package kong.ting.kongting.talk.server.setting;

import kong.ting.kongting.talk.server.common.result.AppSettingItem;
import kong.ting.kongting.talk.server.setting.result.AreaResult;
import kong.ting.kongting.talk.server.setting.result.FavResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 앱 설정값과 기본 코드(지역, 관심사, 신고 사유). The code lists all come from proc_base_code,
 * chosen by cd_type ("AREA", "FAV", "REPORT").
 */
public interface SettingService {

    /**
     * All calls post a form to the same proc_json.php. The method field picks the server
     * procedure, so it must match the result type the call is declared with.
     */
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<AppSettingItem> getAppSettingData(
            @Field("method") String method,
            @Field("app_idx") String app_idx);

    /**
     * cd_type picks which base-code list comes back. Area, interest and report lists differ only
     * in this value.
     */
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<AreaResult> getAreaData(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("cd_type") String cd_type);

    /**
     * Same request as getAreaData. Only cd_type and the declared result type differ.
     */
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<FavResult> getFavData(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("cd_type") String cd_type);

    // 신고 사유 (same cd_c / cd_nm rows as the area list)
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<AreaResult> getReportData(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("cd_type") String cd_type);
}
