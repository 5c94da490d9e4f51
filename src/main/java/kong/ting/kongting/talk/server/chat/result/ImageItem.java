package kong.ting.kongting.talk.server.chat.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the chat file upload script for a photo. It has no resultItem envelope: ok is
 * "true" on success and file/img_thumb name the stored image and thumbnail.
 */
public class ImageItem {

    /**
     * The whole answer sits under "data". Without that key getData() is null.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * ok is text, not a JSON boolean, so compare it as a string.
         */
        @SerializedName("ok")
        @Expose
        private String ok;

        @SerializedName("msg")
        @Expose
        private String msg;

        @SerializedName("file")
        @Expose
        private String file;

        /**
         * Only the photo answer has a thumbnail. VoiceItem has no such field.
         */
        @SerializedName("img_thumb")
        @Expose
        private String imgThumb;

        public String getOk() {
            return ok;
        }

        public String getMsg() {
            return msg;
        }

        public String getFile() {
            return file;
        }

        public String getImgThumb() {
            return imgThumb;
        }
    }
}
