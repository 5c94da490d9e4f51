/*
 * Response body for the list call: the shared status block under "resultItem" and the list rows
 * under "MenuItem" as MenuData items.
 */
package kong.ting.kongting.talk.server.talk.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.result.MenuData;
import kong.ting.kongting.talk.server.result.ResultItem;

public class TalkListResult {
    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * Starts as null, so a reply without "MenuItem" leaves getMenuItem returning null and callers
     * must check for it.
     */
    @SerializedName("MenuItem")
    @Expose
    private ArrayList<MenuData> menuItem = null;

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
