/*
 * Response body for the comment call, holding the shared status block under "resultItem" and the
 * rows under "MenuItem" as MenuData items.
 */
package kong.ting.kongting.talk.server.talk.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.result.MenuData;
import kong.ting.kongting.talk.server.result.ResultItem;

public class TalkCommentResult {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * Starts as an empty list, so when the reply has no "MenuItem" key Gson leaves it empty rather
     * than null; an explicit JSON null still replaces it.
     */
    @SerializedName("MenuItem")
    @Expose
    private ArrayList<MenuData> menuItem = new ArrayList<>();

    public ResultItem getResultItem() {
        return resultItem;
    }

    public void setResultItem(ResultItem resultItem) {
        this.resultItem = resultItem;
    }

    public ArrayList<MenuData> getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(ArrayList<MenuData> menuItem) {
        this.menuItem = menuItem;
    }
}
