/*
 * Gson model of the chat room list answer: resultItem carries the status and message, and
 * MenuItem, under that capitalised JSON key, holds one row per room. Every row field is a String,
 * counts and dates included, so callers must parse them themselves.
 */
package kong.ting.kongting.talk.server.chat.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 채팅방 목록. MenuItem holds one row per room with the partner's profile, the last message and
 * the count of unread messages.
 */
public class ChatHistoryItem {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * The annotation, not the field name, fixes the JSON key "MenuItem", so the Java field can be
     * renamed without affecting parsing.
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

    public static class MenuItem {

        /**
         * Identifies the room; its getter is spelled getrIdx, unlike the other getters.
         */
        @SerializedName("ridx")
        @Expose
        private String rIdx;

        @SerializedName("u_id")
        @Expose
        private String uId;

        @SerializedName("u_nick")
        @Expose
        private String uNick;

        @SerializedName("u_sex")
        @Expose
        private String uSex;

        /**
         * Age arrives as a string, not a number.
         */
        @SerializedName("u_age")
        @Expose
        private String uAge;

        @SerializedName("u_area_nm")
        @Expose
        private String uAreaNm;

        @SerializedName("u_photo_small")
        @Expose
        private String uPhotoSmall;

        @SerializedName("u_photo_view_str")
        @Expose
        private String uPhotoViewStr;

        /**
         * Last message text; empty for a photo or voice message.
         */
        @SerializedName("msg")
        @Expose
        private String msg;

        /**
         * Read this together with msg, which is empty for photo and voice messages.
         */
        @SerializedName("send_type")
        @Expose
        private String sendType;

        /**
         * "yyyy-MM-dd HH:mm:ss" of the last message.
         */
        @SerializedName("ins_dt")
        @Expose
        private String insDt;

        /**
         * Unread message count as a string.
         */
        @SerializedName("no_read_cnt")
        @Expose
        private String noReadCnt;

        /**
         * Lower-case r after get, unlike getUId and the rest, so callers must use this exact name.
         */
        public String getrIdx() {
            return rIdx;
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

        public String getUPhotoSmall() {
            return uPhotoSmall;
        }

        public String getUPhotoViewStr() {
            return uPhotoViewStr;
        }

        public String getMsg() {
            return msg;
        }

        public String getSendType() {
            return sendType;
        }

        public String getInsDt() {
            return insDt;
        }

        /**
         * Numeric checks need parsing first, and Integer.parseInt throws on a null or empty value.
         */
        public String getNoReadCnt() {
            return noReadCnt;
        }
    }
}
