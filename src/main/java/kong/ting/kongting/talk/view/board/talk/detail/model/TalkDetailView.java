package kong.ting.kongting.talk.view.board.talk.detail.model;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.talk.result.TalkDetailResult;

/**
 * Results of TalkDetailModel, delivered to the talk detail screen.
 */
public interface TalkDetailView {
    /**
     * res always holds at least one item. The first is the post itself.
     */
    void updateView(ArrayList<TalkDetailResult.MenuItem> res);

    void uploadComment(boolean isUploaded);

    void deletePost(boolean isDeleted);
}
