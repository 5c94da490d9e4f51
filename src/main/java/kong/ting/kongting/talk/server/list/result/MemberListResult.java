/*
 * Holds a member list response as Gson parses it: the shared status envelope plus one MenuItem per
 * member, each a flat set of string fields read through getters. Nothing here converts types, so
 * age and star count arrive as strings, and the reader must parse them.
 */
package kong.ting.kongting.talk.server.list.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 회원 목록 (also the ideal-type world cup candidates).
 */
public class MemberListResult {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * Null when the response omits the "MenuItem" key; an empty JSON array gives an empty list.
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
     * One member row. Every value, numeric ones included, is kept as the raw JSON string, and a
     * missing key leaves its field null.
     */
    public static class MenuItem {

        @SerializedName("u_id")
        @Expose
        private String uId;

        @SerializedName("u_photo_small")
        @Expose
        private String uPhotoSmall;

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

        @SerializedName("u_photo_view_str")
        @Expose
        private String uPhotoViewStr;

        @SerializedName("u_intro")
        @Expose
        private String uIntro;

        @SerializedName("u_star")
        @Expose
        private String uStar;

        @SerializedName("u_fav_nm")
        @Expose
        private String uFavNm;

        public String getUId() {
            return uId;
        }

        public String getUPhotoSmall() {
            return uPhotoSmall;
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

        /**
         * Spelled with a lower-case u, unlike the other getters, so callers must use this exact
         * name.
         */
        public String getuPhotoViewStr() {
            return uPhotoViewStr;
        }

        public String getUIntro() {
            return uIntro;
        }

        public String getUStar() {
            return uStar;
        }

        public String getUFavNm() {
            return uFavNm;
        }
    }
}
