/*
 * Gson model of the star answer: resultItem gives the request status, and the single MenuItem
 * object carries msg and ok for the star action itself.
 */
package kong.ting.kongting.talk.server.common.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 인기도(별) 확인/주기 결과. ok is "add" when a star was added.
 */
public class StarItem {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    @SerializedName("MenuItem")
    @Expose
    private MenuItem menuItem;

    public ResultItem getResultItem() {
        return resultItem;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public static class MenuItem {

        /**
         * Server text about the star action, separate from resultItem's message.
         */
        @SerializedName("msg")
        @Expose
        private String msg;

        /**
         * Check it with "add".equals(getOk()), which also copes with a missing key.
         */
        @SerializedName("ok")
        @Expose
        private String ok;

        public String getMsg() {
            return msg;
        }

        public String getOk() {
            return ok;
        }
    }
}
