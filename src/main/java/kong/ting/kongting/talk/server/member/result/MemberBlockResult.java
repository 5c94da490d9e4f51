/*
 * Parses the block reply into the status envelope and a single MenuItem object whose only field is
 * the message text.
 */
package kong.ting.kongting.talk.server.member.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 회원 차단 결과; msg is shown to the user.
 */
public class MemberBlockResult {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * Null if the reply lacks "MenuItem", so check it before calling getMsg.
     */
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

        @SerializedName("msg")
        @Expose
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
