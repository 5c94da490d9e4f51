/*
 * Gson model for the interest code list: resultItem holds the server status and MenuItem the rows.
 * Its Item has the same cd_c / cd_nm shape as AreaResult.Item but is a separate type, so the two
 * lists can't be passed for each other.
 */
package kong.ting.kongting.talk.server.setting.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 관심사 코드 목록 (proc_base_code).
 */
public class FavResult {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * Null when the response has no "MenuItem" key.
     */
    @SerializedName("MenuItem")
    @Expose
    private ArrayList<Item> menuItem;

    public ResultItem getResultItem() {
        return resultItem;
    }

    public ArrayList<Item> getMenuItem() {
        return menuItem;
    }

    public static class Item {

        @SerializedName("cd_c")
        @Expose
        private String cdC;

        @SerializedName("cd_nm")
        @Expose
        private String cdNm;

        public String getCdC() {
            return cdC;
        }

        public String getCdNm() {
            return cdNm;
        }
    }
}
