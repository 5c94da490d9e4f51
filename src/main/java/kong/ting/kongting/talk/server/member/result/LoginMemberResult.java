/*
 * Parses the login reply into the status envelope and one member object. Gson accepts the member
 * under any of three keys. Some member fields have setters, so the object can be updated in place
 * after login, while the id and photo fields stay as parsed.
 */
package kong.ting.kongting.talk.server.member.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 로그인 결과. The member is a single object under "Item" ("MenuItem" and "item" are read too).
 */
public class LoginMemberResult {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * Gson fills this from whichever of the three names appears; if more than one is present, the
     * last one it reads wins, and if none is present the field is null.
     */
    @SerializedName(value = "Item", alternate = {"MenuItem", "item"})
    @Expose
    private Item item;

    public ResultItem getResultItem() {
        return resultItem;
    }

    public Item getItem() {
        return item;
    }

    /**
     * Member summary returned at login. All values are strings, and a key missing from the reply
     * leaves its field null.
     */
    public static class Item {

        @SerializedName("u_id")
        @Expose
        private String uId;

        @SerializedName("u_sex")
        @Expose
        private String uSex;

        /**
         * "Y" once the phone number is certified.
         */
        @SerializedName("u_certify_flag")
        @Expose
        private String u_certify_flag;

        @SerializedName("u_area")
        @Expose
        private String uArea;

        @SerializedName("u_area_nm")
        @Expose
        private String uAreaNm;

        @SerializedName("u_nick")
        @Expose
        private String uNick;

        @SerializedName("u_age")
        @Expose
        private String uAge;

        @SerializedName("u_star")
        @Expose
        private String uStar;

        @SerializedName("u_photo_small")
        @Expose
        private String uPhotoSmall;

        @SerializedName("u_photo_view_str")
        @Expose
        private String uPhotoViewStr;

        public String getUId() {
            return uId;
        }

        public String getUSex() {
            return uSex;
        }

        /**
         * Sex, certify flag, area, area name, nickname, age and star have setters that only assign
         * the local field, so code holding this object can change those values without sending
         * anything to the server.
         */
        public void setUSex(String uSex) {
            this.uSex = uSex;
        }

        public String getU_certify_flag() {
            return u_certify_flag;
        }

        public void setU_certify_flag(String u_certify_flag) {
            this.u_certify_flag = u_certify_flag;
        }

        public String getUArea() {
            return uArea;
        }

        public void setUArea(String uArea) {
            this.uArea = uArea;
        }

        public String getUAreaNm() {
            return uAreaNm;
        }

        public void setUAreaNm(String uAreaNm) {
            this.uAreaNm = uAreaNm;
        }

        public String getUNick() {
            return uNick;
        }

        public void setUNick(String uNick) {
            this.uNick = uNick;
        }

        public String getUAge() {
            return uAge;
        }

        public void setUAge(String uAge) {
            this.uAge = uAge;
        }

        public String getUStar() {
            return uStar;
        }

        public void setUStar(String uStar) {
            this.uStar = uStar;
        }

        /**
         * The id and both photo fields have no setters, so they change only when a new reply is
         * parsed.
         */
        public String getUPhotoSmall() {
            return uPhotoSmall;
        }

        public String getUPhotoViewStr() {
            return uPhotoViewStr;
        }
    }
}
