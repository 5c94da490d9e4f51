/*
 * Parses the photo detail reply into the status envelope and a MenuItem list. Its rows extend the
 * shared board row with a big image URL. Each row carries the post text, author, comment count,
 * both image sizes and nested user data, all read-only after parsing.
 */
package kong.ting.kongting.talk.server.photo.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.result.ResultItem;
import kong.ting.kongting.talk.server.result.UserData;

/**
 * 사진첩 상세; MenuItem holds the one post asked for.
 */
public class PhotoDetailResult {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * Only one post is expected, but the key holds a JSON array, so reading the post means taking
     * element 0 after checking that the list is non-null and non-empty. Gson leaves it null when
     * the key is absent.
     */
    @SerializedName("MenuItem")
    @Expose
    private ArrayList<MenuItem> menuItem = null;

    public ResultItem getResultItem() {
        return resultItem;
    }

    public ArrayList<MenuItem> getMenuItem() {
        return menuItem;
    }

    /**
     * Has the same keys as MenuData plus img_big, so MenuData cannot stand in for it without
     * losing the large image.
     */
    public static class MenuItem {

        @SerializedName("wr_id")
        @Expose
        private String wrId;

        @SerializedName("u_id")
        @Expose
        private String uId;

        @SerializedName("wr_content")
        @Expose
        private String wrContent;

        @SerializedName("wr_datetime")
        @Expose
        private String wrDatetime;

        @SerializedName("wr_name")
        @Expose
        private String wrName;

        @SerializedName("wr_comment")
        @Expose
        private String wrComment;

        @SerializedName("img_thum")
        @Expose
        private String imgThum;

        @SerializedName("img_big")
        @Expose
        private String imgBig;

        @SerializedName("user_data")
        @Expose
        private UserData userData;

        public String getWrId() {
            return wrId;
        }

        public String getUId() {
            return uId;
        }

        public String getWrContent() {
            return wrContent;
        }

        public String getWrDatetime() {
            return wrDatetime;
        }

        public String getWrName() {
            return wrName;
        }

        public String getWrComment() {
            return wrComment;
        }

        public String getImgThum() {
            return imgThum;
        }

        public String getImgBig() {
            return imgBig;
        }

        public UserData getUserData() {
            return userData;
        }
    }
}
