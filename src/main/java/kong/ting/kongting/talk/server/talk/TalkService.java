/*
 * Retrofit interface whose four calls each POST a form-encoded request to the same endpoint,
 * /json/proc_json.php, and have the reply parsed into a matching result class by the Retrofit
 * converter. The server tells the operations apart by the "method" form field, so every call takes
 * it as its first argument. The remaining fields differ per call.
 */
package kong.ting.kongting.talk.server.talk;

import kong.ting.kongting.talk.server.talk.result.TalkCommentResult;
import kong.ting.kongting.talk.server.talk.result.TalkDetailResult;
import kong.ting.kongting.talk.server.talk.result.TalkListResult;
import kong.ting.kongting.talk.server.talk.result.TalkPostResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TalkService {

    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<TalkListResult> getTalkList(
            @Field("method") String method,
            @Field("app_idx") String appIdx,
            @Field("u_phone") String uPhone
    );

    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<TalkDetailResult> getTalkDetail(
            @Field("method") String method,
            @Field("app_idx") String appIdx,
            @Field("wr_id") String wrId
    );

    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<TalkCommentResult> getTalkComment(
            @Field("method") String method,
            @Field("wr_id") String wrId,
            @Field("board_type") String boardType
    );

    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<TalkPostResult> deletePost(
            @Field("method") String method,
            @Field("bo_table") String bo_table,
            @Field("u_id") String u_id,
            @Field("wr_id") String wr_id
    );

}
