/*
 * Holds one board row as parsed by Gson: string fields for id, author, thumbnail, date and
 * content, plus a nested UserData object, all with getters only.
 */
package kong.ting.kongting.talk.server.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One board row (post or comment) in the "MenuItem" list of the talk and photo boards.
 * wr_comment is the comment count as a string.
 */
public class MenuData {

    @SerializedName("wr_id")
    @Expose
    private String wrId;

    @SerializedName("u_id")
    @Expose
    private String uId;

    @SerializedName("img_thum")
    @Expose
    private String imgThum;

    @SerializedName("wr_name")
    @Expose
    private String wrName;

    /**
     * Because the count is a string, it must be parsed before any arithmetic; an absent key leaves
     * it null, not "0".
     */
    @SerializedName("wr_comment")
    @Expose
    private String wrComment;

    @SerializedName("wr_datetime")
    @Expose
    private String wrDatetime;

    @SerializedName("wr_content")
    @Expose
    private String wrContent;

    /**
     * Gson parses this nested object into UserData and leaves it null if the row has no
     * "user_data" key, so check it before reading from it.
     */
    @SerializedName("user_data")
    @Expose
    private UserData userData;

    public String getWrId() {
        return wrId;
    }

    public String getUId() {
        return uId;
    }

    public String getImgThum() {
        return imgThum;
    }

    public String getWrName() {
        return wrName;
    }

    public String getWrComment() {
        return wrComment;
    }

    public String getWrDatetime() {
        return wrDatetime;
    }

    public String getWrContent() {
        return wrContent;
    }

    public UserData getUserData() {
        return userData;
    }
}
