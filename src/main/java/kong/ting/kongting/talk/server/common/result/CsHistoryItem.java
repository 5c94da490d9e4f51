/*
 * Gson model of the 1:1 inquiry list: resultItem gives the status and message, and "MenuItem"
 * holds a list of rows with the same fields as CsHistoryDetailItem.Item. Each row pairs the
 * question with its answer through the _a suffixed fields, and qa_status tells whether an answer
 * exists yet.
 */
package kong.ting.kongting.talk.server.common.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 1:1 문의 내역 목록.
 */
public class CsHistoryItem {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * Unlike the detail answer, this key is an array, and each inquiry becomes one MenuItem.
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

        @SerializedName("qa_id")
        @Expose
        private String qaId;

        /**
         * "0" while unanswered.
         */
        @SerializedName("qa_status")
        @Expose
        private String qaStatus;

        @SerializedName("qa_content")
        @Expose
        private String qaContent;

        @SerializedName("qa_content_a")
        @Expose
        private String qaContentA;

        @SerializedName("qa_datetime")
        @Expose
        private String qaDatetime;

        @SerializedName("qa_datetime_a")
        @Expose
        private String qaDatetimeA;

        public String getQaId() {
            return qaId;
        }

        /**
         * The status is a string, so compare it with "0".equals(...) to detect an unanswered
         * inquiry.
         */
        public String getQaStatus() {
            return qaStatus;
        }

        public String getQaContent() {
            return qaContent;
        }

        public String getQaContentA() {
            return qaContentA;
        }

        public String getQaDatetime() {
            return qaDatetime;
        }

        public String getQaDatetimeA() {
            return qaDatetimeA;
        }
    }
}
