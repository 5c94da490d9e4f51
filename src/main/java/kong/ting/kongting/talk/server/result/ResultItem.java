package kong.ting.kongting.talk.server.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result envelope under "resultItem". result is "Y" on success, otherwise message says why.
 */
public class ResultItem {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null if the key is missing, so compare with "Y".equals(getResult()) to avoid a
     * NullPointerException.
     */
    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
