/*
 * Declares Retrofit form POSTs for the photo board, all sent to one PHP endpoint where the method
 * field picks the server procedure. The comment and delete calls reuse the talk board result
 * types, so their replies are parsed with the same shapes as talk board replies.
 */
package kong.ting.kongting.talk.server.photo;

import kong.ting.kongting.talk.server.photo.result.PhotoDetailResult;
import kong.ting.kongting.talk.server.photo.result.PhotoListResult;
import kong.ting.kongting.talk.server.talk.result.TalkCommentResult;
import kong.ting.kongting.talk.server.talk.result.TalkPostResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 사진첩. List and detail share one procedure; the detail call sends wr_id instead of u_phone.
 * New posts and comments go through CommonService.uploadNewContent with bo_table "photo".
 */
public interface PhotoService {

    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<PhotoListResult> getPhotoList(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("u_phone") String u_phone);

    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<PhotoDetailResult> getPhotoDetail(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("wr_id") String wr_id);

    /**
     * Returns the talk comment type, so photo comments are parsed exactly like talk comments.
     */
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<TalkCommentResult> getPhotoComment(
            @Field("method") String method,
            @Field("wr_id") String wr_id,
            @Field("board_type") String board_type);

    /**
     * Deletion names the board by bo_table and the owner by u_id along with the post id, and its
     * reply is parsed as TalkPostResult.
     */
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<TalkPostResult> deletePost(
            @Field("method") String method,
            @Field("bo_table") String bo_table,
            @Field("u_id") String u_id,
            @Field("wr_id") String wr_id);
}
