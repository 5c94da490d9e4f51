package kong.ting.kongting.talk.server.common.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 앱 초기 설정값. MenuItem is a single object.
 */
public class AppSettingItem {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * Here MenuItem is a single object, not a list. Gson fails to parse the answer if an array
     * arrives under this key.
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

        /**
         * 무통장 입금 안내 문구
         */
        @SerializedName("app_not_pay")
        @Expose
        private String appNotPay;

        /**
         * Star count from which a crown is shown.
         */
        @SerializedName("app_crown")
        @Expose
        private int appCrown;

        public String getAppNotPay() {
            return appNotPay;
        }

        public int getAppCrown() {
            return appCrown;
        }
    }
}
