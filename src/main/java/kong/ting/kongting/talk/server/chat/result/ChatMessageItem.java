/*
 * Maps one chat message from the server's JSON onto fields by Gson key names, and adds two derived
 * values for display: which side of the chat the message belongs to, and a short time text.
 * getViewType compares the sender with the signed-in member held by AppData, and getShowDate
 * reformats the stored insert time through CalendarUtil. Some fields, such as memberSex and
 * sendProfile, have getters only, so they are set only when Gson reads a reply.
 */
package kong.ting.kongting.talk.server.chat.result;

import com.google.gson.annotations.SerializedName;

import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.util.CalendarUtil;

public class ChatMessageItem {

    /**
     * Java names differ from the JSON keys in several places (rIdx for ridx, profileImg for
     * send_profile_img, memberSex for send_sex, date for ins_dt), so search by the annotation
     * value, not the field name, when the reply format changes.
     */
    @SerializedName("ridx")
    private String rIdx;
    @SerializedName("app_idx")
    private String appIdx;
    @SerializedName("send_id")
    private String sendId;
    /**
     * The JSON key is spelled "recive_id" and must stay that way for Gson to map it.
     */
    @SerializedName("recive_id")
    private String reciveId;
    @SerializedName("msg")
    private String msg;
    @SerializedName("photo")
    private String photo;
    /**
     * photo_thum is kept here, while photo_thum_url is a separate key stored in photoThumUrl;
     * neither value is derived from the other in this class.
     */
    @SerializedName("photo_thum")
    private String photoThumb;
    @SerializedName("voice")
    private String voice;
    @SerializedName("send_type")
    private String sendType;
    @SerializedName("photo_url")
    private String photoUrl;
    @SerializedName("photo_thum_url")
    private String photoThumUrl;
    @SerializedName("send_profile_img")
    private String profileImg;
    @SerializedName("voice_url")
    private String voiceUrl;
    @SerializedName("midx")
    private String mIdx;
    @SerializedName("view_id")
    private String viewId;
    @SerializedName("view_yn")
    private String viewYn;
    @SerializedName("photo_view")
    private String photoView;

    @SerializedName("send_sex")
    private String memberSex;

    @SerializedName("send_profile")
    private String sendProfile;

    /**
     * Insert time as the server sends it; getShowDate expects it in the pattern yyyy-MM-dd
     * HH:mm:ss.
     */
    @SerializedName("ins_dt")
    private String date;

    public String getViewYn() {
        return viewYn;
    }

    public void setViewYn(String viewYn) {
        this.viewYn = viewYn;
    }

    public String getmIdx() {
        return mIdx;
    }

    public void setmIdx(String mIdx) {
        this.mIdx = mIdx;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public String getrIdx() {
        return rIdx;
    }

    public void setrIdx(String rIdx) {
        this.rIdx = rIdx;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoThumUrl() {
        return photoThumUrl;
    }

    public void setPhotoThumUrl(String photoThumUrl) {
        this.photoThumUrl = photoThumUrl;
    }

    public String getAppIdx() {
        return appIdx;
    }

    public void setAppIdx(String appIdx) {
        this.appIdx = appIdx;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getReciveId() {
        return reciveId;
    }

    public void setReciveId(String reciveId) {
        this.reciveId = reciveId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhotoThumb() {
        return photoThumb;
    }

    public void setPhotoThumb(String photoThumb) {
        this.photoThumb = photoThumb;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    /**
     * Returns 1 when this message was sent by the signed-in member and 0 otherwise. For example,
     * if sendId and AppData's member id are both "m1" the result is 1, and if the member id is
     * "m2" it is 0. sendId must not be null, because equals is called on it; a null member id just
     * gives 0.
     */
    public int getViewType() {
        return sendId.equals(AppData.getInstance().getMemberId()) ? 1 : 0;
    }

    public String getMemberSex() {
        return memberSex;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    /**
     * Passes the stored insert time to CalendarUtil along with its source pattern and the target
     * pattern HH:mm, so only the hour and minute are shown. The outcome for a null or differently
     * shaped date depends on that parser.
     */
    public String getShowDate() {
        return CalendarUtil.getInstance().parseTime(date, "yyyy-MM-dd HH:mm:ss", "HH:mm");
    }

    public String getPhotoView() {
        return photoView;
    }

    public String getSendProfile() {
        return sendProfile;
    }

    /**
     * Lists most fields for logging but leaves out photoView, sendProfile and date.
     */
    @Override
    public String toString() {
        return "ChatMessageItem{" +
                "rIdx='" + rIdx + '\'' +
                ", appIdx='" + appIdx + '\'' +
                ", sendId='" + sendId + '\'' +
                ", reciveId='" + reciveId + '\'' +
                ", msg='" + msg + '\'' +
                ", photo='" + photo + '\'' +
                ", photoThumb='" + photoThumb + '\'' +
                ", voice='" + voice + '\'' +
                ", voiceUrl='" + voiceUrl + '\'' +
                ", sendType='" + sendType + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", photoThumUrl='" + photoThumUrl + '\'' +
                ", profileImg='" + profileImg + '\'' +
                ", mIdx='" + mIdx + '\'' +
                ", viewId='" + viewId + '\'' +
                ", viewYn='" + viewYn + '\'' +
                ", memberSex='" + memberSex + '\'' +
                '}';
    }
}
