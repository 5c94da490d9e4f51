/*
 * Holds the ranking list response parsed by Gson: the status envelope plus a list of ranked member
 * rows. Each row carries its rank and the member summary shown with it, all as strings with no
 * setters.
 */
package kong.ting.kongting.talk.server.list.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 인기 랭킹 목록.
 */
public class RankResult {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * Stays null when the "MenuItem" key is missing; the list keeps the order of the JSON array.
     */
    @SerializedName("MenuItem")
    @Expose
    private ArrayList<MenuItem> menuItem;

    public ResultItem getResultItem() {
        return resultItem;
    }

    public ArrayList<MenuItem> getMenuItem() {
        return menuItem;
    }

    /**
     * Shares most keys with the member list row but has no intro, photo view string or favorite
     * name.
     */
    public static class MenuItem {

        /**
         * The rank arrives as a string, so it must be parsed before rows are compared or sorted by
         * it; compared as text, "10" sorts before "9".
         */
        @SerializedName("rank")
        @Expose
        private String rank;

        @SerializedName("u_id")
        @Expose
        private String uId;

        @SerializedName("u_nick")
        @Expose
        private String uNick;

        @SerializedName("u_sex")
        @Expose
        private String uSex;

        @SerializedName("u_age")
        @Expose
        private String uAge;

        @SerializedName("u_area_nm")
        @Expose
        private String uAreaNm;

        @SerializedName("u_star")
        @Expose
        private String uStar;

        @SerializedName("u_photo_small")
        @Expose
        private String uPhotoSmall;

        public String getRank() {
            return rank;
        }

        public String getUId() {
            return uId;
        }

        public String getUNick() {
            return uNick;
        }

        public String getUSex() {
            return uSex;
        }

        public String getUAge() {
            return uAge;
        }

        public String getUAreaNm() {
            return uAreaNm;
        }

        public String getUStar() {
            return uStar;
        }

        public String getUPhotoSmall() {
            return uPhotoSmall;
        }
    }
}
