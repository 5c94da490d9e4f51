package kong.ting.kongting.talk.server.chat.result;

import com.google.gson.annotations.SerializedName;

/**
 * The sender id is sent and read under the key "view_id", not "send_id".
 */
public class ViewMessageItem {
    @SerializedName("ridx")
    private String rIdx;
    @SerializedName("midx")
    private String mIdx;
    @SerializedName("view_id")
    private String sendId;

    /**
     * This is built on the client with all three values. There is no no-arg constructor, so Gson
     * must create instances without one when parsing.
     */
    public ViewMessageItem(String rIdx, String mIdx, String sendId) {
        this.rIdx = rIdx;
        this.mIdx = mIdx;
        this.sendId = sendId;
    }

    public String getrIdx() {
        return rIdx;
    }

    public void setrIdx(String rIdx) {
        this.rIdx = rIdx;
    }

    public String getmIdx() {
        return mIdx;
    }

    public void setmIdx(String mIdx) {
        this.mIdx = mIdx;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }
}
