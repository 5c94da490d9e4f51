/*
 * Gson model of the notice answer: resultItem gives the status and message, and "MenuItem" is
 * parsed as a list, with many rows for the list call and one row for the detail call.
 */
package kong.ting.kongting.talk.server.common.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 공지사항 목록 (the detail call answers with a single row).
 */
public class NoticeItem {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * Even a detail answer is read as a list, so its single row is element 0.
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

        @SerializedName("wr_id")
        @Expose
        private String wrId;

        @SerializedName("wr_subject")
        @Expose
        private String wrSubject;

        @SerializedName("wr_content")
        @Expose
        private String wrContent;

        /**
         * The date is kept as the server's string; nothing here parses it.
         */
        @SerializedName("wr_datetime")
        @Expose
        private String wrDatetime;

        public String getWrId() {
            return wrId;
        }

        public String getWrSubject() {
            return wrSubject;
        }

        public String getWrContent() {
            return wrContent;
        }

        public String getWrDatetime() {
            return wrDatetime;
        }
    }
}
