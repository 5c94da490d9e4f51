/*
 * Gson model of the inquiry registration answer, which carries only resultItem with its result and
 * message, and no MenuItem.
 */
package kong.ting.kongting.talk.server.common.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 1:1 문의 등록 결과.
 */
public class CsNewItem {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    public ResultItem getResultItem() {
        return resultItem;
    }
}
