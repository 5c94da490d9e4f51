/*
 * Holds one photo's thumbnail URL, full image URL and status, plus a selected flag that the view
 * holder turns into a border colour.
 */
package kong.ting.kongting.talk.view.profile.another.item;

/**
 * 프로필 사진 한 장 (섬네일, 원본, 사진 상태, 선택 여부)
 */
public class ProfilePhotoItem {
    private String smallImg;
    private String bigImg;
    /**
     * Compared with '승인대기' when the thumbnail is empty, to choose the placeholder image.
     */
    private String photoAccept;
    /**
     * False on creation, so no photo is highlighted until one is tapped.
     */
    private boolean selected;

    public ProfilePhotoItem() {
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

    public String getPhotoAccept() {
        return photoAccept;
    }

    public void setPhotoAccept(String photoAccept) {
        this.photoAccept = photoAccept;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
