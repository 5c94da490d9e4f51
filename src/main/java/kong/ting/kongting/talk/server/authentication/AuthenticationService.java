/*
 * Declares Retrofit form posts for checking a phone number by SMS: one asks for a code to be sent
 * to a phone, and the other two submit the code the user typed, the last one also with a member
 * id. All three post to the same path, so only the form fields tell them apart.
 */
package kong.ting.kongting.talk.server.authentication;

import kong.ting.kongting.talk.server.authentication.result.AuthenticationData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthenticationService {
    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<AuthenticationData> proc_sms_send(
            @Field("method") String method,
            @Field("app_idx") String app_idx,
            @Field("phone") String phone
    );

    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<AuthenticationData> proc_sms_check(
            @Field("method") String method,
            @Field("check_number") String check_number,
            @Field("phone") String phone
    );

    @FormUrlEncoded
    @POST("/json/proc_json.php")
    Call<AuthenticationData> proc_sms_check_certify(
            @Field("method") String method,
            @Field("check_number") String check_number,
            @Field("phone") String phone,
            @Field("mb_id") String mb_id
    );
}
