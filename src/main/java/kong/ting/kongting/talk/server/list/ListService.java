package kong.ting.kongting.talk.server.list;

import kong.ting.kongting.talk.server.list.result.EventResult;
import kong.ting.kongting.talk.server.list.result.MemberListResult;
import kong.ting.kongting.talk.server.list.result.RankResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 회원 목록, 랭킹, 이상형 월드컵, 이벤트 팝업. All calls post form fields to proc_json.php, and
 * "method" picks the server action.
 */
public interface ListService {

    // 회원 리스트 (하위)
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<MemberListResult> getMbListBottom(
            @Field("method") String method,
            @Field("limit") String limit,
            @Field("app_idx") String app_idx,
            @Field("u_id") String u_id,
            @Field("mode") String mode,
            @Field("u_age") String u_age,
            @Field("u_area") String u_area,
            @Field("u_fav") String u_fav);

    // 회원 리스트 (상위)
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<MemberListResult> getMbListTop(
            @Field("method") String method,
            @Field("limit") String limit,
            @Field("app_idx") String app_idx,
            @Field("u_id") String u_id,
            @Field("mode") String mode,
            @Field("u_age") String u_age,
            @Field("u_area") String u_area,
            @Field("u_fav") String u_fav);

    /**
     * 상세 검색. u_age is the label as shown (e.g. "20대"), u_area the area code, and the other
     * four are the labels picked in the search panel.
     */
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<MemberListResult> getSearchMbListBottom(
            @Field("method") String method,
            @Field("limit") String limit,
            @Field("app_idx") String app_idx,
            @Field("u_id") String u_id,
            @Field("mode") String mode,
            @Field("u_age") String u_age,
            @Field("u_area") String u_area,
            @Field("u_style") String u_style,
            @Field("u_character") String u_character,
            @Field("u_fashion") String u_fashion,
            @Field("u_jobs") String u_jobs);

    // 랭킹 리스트
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<RankResult> getRankList(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("limit") String limit,
            @Field("u_id") String u_id,
            @Field("mode") String mode,
            @Field("mode_value") String mode_value);

    // 이상형 월드컵 후보 리스트
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<MemberListResult> getIdealTypeList(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("u_id") String u_id);

    // 이벤트 팝업
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<EventResult> getEventData(
            @Field("method") String method,
            @Field("app_idx") String app_idx);
}
