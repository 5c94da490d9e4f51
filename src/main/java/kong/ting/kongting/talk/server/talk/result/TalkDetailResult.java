/*
 * Response body for the detail call: the shared status block sits under "resultItem", and the rows
 * under "MenuItem" are parsed into the nested MenuItem class. Each row maps the server's
 * snake_case keys onto Java fields through @SerializedName. Text values, timestamps and ids all
 * stay as strings, with a nested UserData object and one boxed number. Every field carries
 * @Expose, so the mapping also holds for a Gson built to skip fields without that annotation.
 */
package kong.ting.kongting.talk.server.talk.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.result.ResultItem;
import kong.ting.kongting.talk.server.result.UserData;

public class TalkDetailResult {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * Starts as null, so a reply without "MenuItem" makes getMenuItem return null; callers must
     * check before iterating.
     */
    @SerializedName("MenuItem")
    @Expose
    private ArrayList<MenuItem> menuItem = null;

    public ResultItem getResultItem() {
        return resultItem;
    }

    public void setResultItem(ResultItem resultItem) {
        this.resultItem = resultItem;
    }

    public ArrayList<MenuItem> getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(ArrayList<MenuItem> menuItem) {
        this.menuItem = menuItem;
    }

    /**
     * One row of the detail list. As a non-static inner class, each instance belongs to an
     * enclosing TalkDetailResult.
     */
    public class MenuItem {

        @SerializedName("wr_id")
        @Expose
        private String wrId;

        @SerializedName("wr_content")
        @Expose
        private String wrContent;


        /**
         * Kept as the raw string the server sends; no date parsing happens here, so any formatting
         * is left to the caller.
         */
        @SerializedName("wr_datetime")
        @Expose
        private String wrDatetime;

        @SerializedName("u_id")
        @Expose
        private String uId;

        @SerializedName("wr_name")
        @Expose
        private String wrName;

        @SerializedName("wr_comment")
        @Expose
        private String wrComment;

        /**
         * The nested JSON object under "user_data" is parsed into UserData in the same Gson pass
         * as the row.
         */
        @SerializedName("user_data")
        @Expose
        private UserData userData;

        /**
         * A boxed Integer, so it stays null when the key is missing instead of defaulting to 0.
         */
        @SerializedName("num")
        @Expose
        private Integer num;

        public String getWrId() {
            return wrId;
        }

        public void setWrId(String wrId) {
            this.wrId = wrId;
        }

        public String getWrContent() {
            return wrContent;
        }

        public void setWrContent(String wrContent) {
            this.wrContent = wrContent;
        }

        public String getWrDatetime() {
            return wrDatetime;
        }

        public void setWrDatetime(String wrDatetime) {
            this.wrDatetime = wrDatetime;
        }

        public String getUId() {
            return uId;
        }

        public void setUId(String uId) {
            this.uId = uId;
        }

        public String getWrName() {
            return wrName;
        }

        public void setWrName(String wrName) {
            this.wrName = wrName;
        }

        public String getWrComment() {
            return wrComment;
        }

        public void setWrComment(String wrComment) {
            this.wrComment = wrComment;
        }

        public UserData getUserData() {
            return userData;
        }

        public void setUserData(UserData userData) {
            this.userData = userData;
        }

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

    }
}
