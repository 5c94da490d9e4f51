/*
 * Carries a room index, a message index and a reader id. It is built through the constructor, and
 * Gson writes or reads it under the keys ridx, midx and view_id.
 */
package kong.ting.kongting.talk.server.chat.result;

import com.google.gson.annotations.SerializedName;

/**
 * The id of the member who read the message is sent and read under the key "view_id".
 */
public class ViewMessageItem {
    @SerializedName("ridx")
    private String rIdx;
    @SerializedName("midx")
    private String mIdx;
    @SerializedName("view_id")
    private String viewId;

    /**
     * All three values are stored as given, with no check for null or empty strings.
     */
    public ViewMessageItem(String rIdx, String mIdx, String viewId) {
        this.rIdx = rIdx;
        this.mIdx = mIdx;
        this.viewId = viewId;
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

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }
}
