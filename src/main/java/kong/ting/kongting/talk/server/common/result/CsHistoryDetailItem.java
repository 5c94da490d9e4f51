/*
 * Gson model of one 1:1 inquiry detail: resultItem gives the status and message, and the
 * "MenuItem" key holds a single Item object rather than a list. Item stores the question and the
 * answer as paired fields, with the _a suffix marking the answer side.
 */
package kong.ting.kongting.talk.server.common.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 1:1 문의 상세. MenuItem is a single inquiry.
 */
public class CsHistoryDetailItem {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * The JSON key is "MenuItem" but the value is read as one object; Gson fails if the server
     * sends an array here.
     */
    @SerializedName("MenuItem")
    @Expose
    private Item item;

    public ResultItem getResultItem() {
        return resultItem;
    }

    public Item getItem() {
        return item;
    }

    public static class Item {

        @SerializedName("qa_id")
        @Expose
        private String qaId;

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

        /**
         * Answer time, paired with qa_datetime in the same way qa_content_a is paired with
         * qa_content.
         */
        @SerializedName("qa_datetime_a")
        @Expose
        private String qaDatetimeA;

        public String getQaId() {
            return qaId;
        }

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
