/*
 * Holds the reply to a chat room delete; Gson fills resultItem from the JSON key of that name and
 * leaves it null if the key is absent.
 */
package kong.ting.kongting.talk.server.chat.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kong.ting.kongting.talk.server.result.ResultItem;

public class ChatDeleteItem {
    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    public ResultItem getResultItem() {
        return resultItem;
    }

    public void setResultItem(ResultItem resultItem) {
        this.resultItem = resultItem;
    }
}
