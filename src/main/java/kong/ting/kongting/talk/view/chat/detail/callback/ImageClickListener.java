/*
 * Reports a click on an image by its list position.
 */
package kong.ting.kongting.talk.view.chat.detail.callback;

public interface ImageClickListener {
    public void onClickedImg(int position);
}
