package kong.ting.kongting.talk.view.board.photo.detail.model;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.photo.result.PhotoDetailResult;

/**
 * Results of PhotoDetailModel, delivered to the photo detail screen.
 */
public interface PhotoDetailView {
    /**
     * Gets the rows of the post from PhotoDetailModel, as TalkDetailView does for talk posts.
     */
    void updateView(ArrayList<PhotoDetailResult.MenuItem> res);

    void uploadComment(boolean isUploaded);

    void deletePost(boolean isDeleted);
}
