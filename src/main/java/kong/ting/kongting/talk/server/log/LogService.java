package kong.ting.kongting.talk.server.log;

import kong.ting.kongting.talk.server.log.result.IABResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 로그 / 결제 기록. Fields passed as null are left out of the request.
 */
public interface LogService {

    /**
     * IAB 영수증 전송. ridx and recive_id are the chat room and partner when the purchase starts in
     * a chat, and empty otherwise. pay_yn "N" records a cancelled purchase.
     */
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<IABResult> callIab(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("ridx") String ridx,
            @Field("u_id") String u_id,
            @Field("recive_id") String recive_id,
            @Field("purchase_time") String purchase_time,
            @Field("order_id") String order_id,
            @Field("product_price") String product_price,
            @Field("pay_yn") String pay_yn,
            @Field("product_id") String product_id,
            @Field("pay_type") String pay_type,
            @Field("purchase_token") String purchase_token,
            @Field("purchase_package") String purchase_package);
}
