package kong.ting.kongting.talk.view.board.reg.model;

/**
 * Result of a board upload (post or comment): true when the server answered "Y".
 */
public interface BoardRegCallback {
    /**
     * Called exactly once per uploadContent call. That includes the case where the photo cannot be
     * read and no request is sent.
     */
    void onUploaded(boolean isUploaded);
}
