package kong.ting.kongting.talk.server.authentication.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Flat answer of the SMS procedures: result ("Y" = ok) and message, without an envelope.
 */
public class AuthenticationData {

    /**
     * Gson leaves result null when the key is absent, so compare as "Y".equals(getResult()).
     */
    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("message")
    @Expose
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
