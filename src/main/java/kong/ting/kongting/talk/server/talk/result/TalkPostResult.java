/*
 * Response body for the delete call: the shared status block plus a "MenuItem" value read as one
 * number.
 */
package kong.ting.kongting.talk.server.talk.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kong.ting.kongting.talk.server.result.ResultItem;

public class TalkPostResult {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * Here "MenuItem" is a single Integer rather than a list, so this class only fits replies
     * where that key holds a number; it is null when missing.
     */
    @SerializedName("MenuItem")
    @Expose
    private Integer menuItem;

    public ResultItem getResultItem() {
        return resultItem;
    }

    public void setResultItem(ResultItem resultItem) {
        this.resultItem = resultItem;
    }

    public Integer getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(Integer menuItem) {
        this.menuItem = menuItem;
    }

}
