package kong.ting.kongting.talk.server.chat.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the chat file upload script for a voice message; file names the stored file.
 */
public class VoiceItem {

    /**
     * This has the same shape as ImageItem but without img_thumb. Without the "data" key the
     * result is null.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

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
         * ok is text and has to be compared as a string.
         */
        public String getOk() {
            return ok;
        }

        public String getMsg() {
            return msg;
        }

        public String getFile() {
            return file;
        }
    }
}
