/*
 * Declares Retrofit calls for chat: form posts that fetch chat history and delete a room, and
 * multipart uploads of an image or a voice file to a separate upload path. Each returns a Call
 * that does nothing until it is executed or enqueued, and the reply is mapped onto the item type
 * named in its signature.
 */
package kong.ting.kongting.talk.server.chat;

import kong.ting.kongting.talk.server.chat.result.ChatDeleteItem;
import kong.ting.kongting.talk.server.chat.result.ChatHistoryItem;
import kong.ting.kongting.talk.server.chat.result.ImageItem;
import kong.ting.kongting.talk.server.chat.result.VoiceItem;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ChatService {
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<ChatHistoryItem> getChatHistoryList(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("u_id") String u_id);

    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<ChatDeleteItem> deleteChatRoom(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("ridx") String ridx,
            @Field("u_id") String u_id);

    /**
     * The file part carries its own name inside MultipartBody.Part, so Retrofit requires this
     * annotation to have no value.
     */
    @Multipart
    @POST("/chat_program/api.fileupload.php")
    Call<ImageItem> sendImage(
            @Part(value = "SqlType") RequestBody type,
            @Part MultipartBody.Part file
    );

    @Multipart
    @POST("/chat_program/api.fileupload.php")
    Call<VoiceItem> sendVoice(
            @Part(value = "SqlType") RequestBody type,
            @Part MultipartBody.Part file
    );

}
