package kong.ting.kongting.talk.view.chat.profile.edit.data;

import android.net.Uri;

/**
 * One photo slot of the profile edit screens: the server image urls, or a photo newly picked on
 * the device (localUri).
 */
public class ProfilePhotoItem {

    private boolean server;
    /**
     * smallImg is the url the edit slot shows when no local photo is picked.
     */
    private String smallImg;
    private String bigImg;
    /**
     * Set once a photo is picked on the device. ProfileEditPhotoView shows it ahead of smallImg.
     */
    private Uri localUri;

    public ProfilePhotoItem() {
    }

    public void setServer(boolean server) {
        this.server = server;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }
}
