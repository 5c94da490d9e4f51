/*
 * Gson model for the author block of a board row. Each field is filled from the JSON key in its
 * @SerializedName, and @Expose marks it for Gson setups that read only exposed fields. There are
 * getters but no setters, so values are read-only after parsing. Any key missing from the response
 * leaves its field null.
 */
package kong.ting.kongting.talk.server.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Author block of a board row, under "user_data".
 */
public class UserData {

    @SerializedName("u_sex")
    @Expose
    private String uSex;

    @SerializedName("u_sex_nm")
    @Expose
    private String uSexNm;

    @SerializedName("u_photo_small")
    @Expose
    private String uPhotoSmall;

    @SerializedName("u_area_nm")
    @Expose
    private String uAreaNm;

    /**
     * Age arrives as a string like every other field here, so a caller that needs a number must
     * parse it.
     */
    @SerializedName("u_age")
    @Expose
    private String uAge;

    @SerializedName("u_nick")
    @Expose
    private String uNick;

    @SerializedName("u_star")
    @Expose
    private String uStar;

    @SerializedName("u_intro")
    @Expose
    private String uIntro;

    @SerializedName("u_photo_view_str")
    @Expose
    private String uPhotoViewStr;

    public String getUSex() {
        return uSex;
    }

    public String getUSexNm() {
        return uSexNm;
    }

    public String getUPhotoSmall() {
        return uPhotoSmall;
    }

    public String getUAreaNm() {
        return uAreaNm;
    }

    public String getUAge() {
        return uAge;
    }

    public String getUNick() {
        return uNick;
    }

    public String getUStar() {
        return uStar;
    }

    public String getUIntro() {
        return uIntro;
    }

    public String getUPhotoViewStr() {
        return uPhotoViewStr;
    }
}
