/*
 * Parses the photo list reply into the status envelope and a list of shared board rows.
 */
package kong.ting.kongting.talk.server.photo.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.result.MenuData;
import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 사진첩 목록; same rows as the talk board.
 */
public class PhotoListResult {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * Uses the shared row type rather than a nested class. Gson leaves it null when "MenuItem" is
     * absent and gives an empty list for an empty array.
     */
    @SerializedName("MenuItem")
    @Expose
    private ArrayList<MenuData> menuItem = null;

    public ResultItem getResultItem() {
        return resultItem;
    }

    public ArrayList<MenuData> getMenuItem() {
        return menuItem;
    }
}
