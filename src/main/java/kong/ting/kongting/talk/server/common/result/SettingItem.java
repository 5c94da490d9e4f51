/*
 * Gson model of the text pages: resultItem gives the status and message, and "MenuItem" is one
 * object whose content field holds the page text.
 */
package kong.ting.kongting.talk.server.common.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 이용약관, 개인정보처리방침, 자주묻는 질문 text. MenuItem is a single object.
 */
public class SettingItem {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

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
         * The whole page body arrives as one string in this field.
         */
        @SerializedName("content")
        @Expose
        private String content;

        public String getContent() {
            return content;
        }
    }
}
