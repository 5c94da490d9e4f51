package kong.ting.kongting.talk.server.chat.result;

import com.google.gson.annotations.SerializedName;

/**
 * Sent as the "chatstart" payload to join the chat room of this pair; it is built on the client and
 * never parsed from the server.
 */
public class LoginItem {
    @SerializedName("send_id")
    private String sendId;
    /**
     * The key is spelled "recive_id", as in ChatMessageItem.
     */
    @SerializedName("recive_id")
    private String reciveId;
    /**
     * appIdx has no getter and is only written out.
     */
    @SerializedName("app_idx")
    private String appIdx;

    /**
     * Values are kept as given. Gson by default leaves null fields out of the payload, so a null
     * id drops its key.
     */
    public LoginItem(String sendId, String reciveId, String appIdx) {
        this.sendId = sendId;
        this.reciveId = reciveId;
        this.appIdx = appIdx;
    }

    public String getSendId() {
        return sendId;
    }

    public String getReciveId() {
        return reciveId;
    }
}
