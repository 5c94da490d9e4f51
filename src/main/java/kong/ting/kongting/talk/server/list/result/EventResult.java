/*
 * Maps the event popup response. Gson fills the shared status envelope and a list of
 * subject/content pairs. Both are read through plain getters with no setters, so the object is
 * only filled by parsing.
 */
package kong.ting.kongting.talk.server.list.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 이벤트 팝업 목록; MenuItem may be empty.
 */
public class EventResult {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * Gson leaves this null when the response has no "MenuItem" key, so check for null and for
     * size before indexing.
     */
    @SerializedName("MenuItem")
    @Expose
    private ArrayList<MenuItem> menuItem;

    public ResultItem getResultItem() {
        return resultItem;
    }

    public ArrayList<MenuItem> getMenuItem() {
        return menuItem;
    }

    public static class MenuItem {

        @SerializedName("nw_subject")
        @Expose
        private String nwSubject;

        @SerializedName("nw_content")
        @Expose
        private String nwContent;

        public String getNwSubject() {
            return nwSubject;
        }

        public String getNwContent() {
            return nwContent;
        }
    }
}
