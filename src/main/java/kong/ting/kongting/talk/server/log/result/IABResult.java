/*
 * Parses the reply to a purchase receipt upload: the status envelope plus a single MenuItem
 * object, not a list, that holds the payment flag.
 */
package kong.ting.kongting.talk.server.log.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 결제 영수증 전송 결과. pay_yn is "Y" when the member is paid.
 */
public class IABResult {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * Null if the reply has no "MenuItem" key, so callers must check it before reading pay_yn.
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

        @SerializedName("pay_yn")
        @Expose
        private String payYn;

        public String getPayYn() {
            return payYn;
        }
    }
}
