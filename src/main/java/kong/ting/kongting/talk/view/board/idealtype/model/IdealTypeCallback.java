package kong.ting.kongting.talk.view.board.idealtype.model;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.list.result.MemberListResult;

/**
 * Receives the world cup candidates; called only when the server result is "Y".
 */
public interface IdealTypeCallback {
    /**
     * Not called on HTTP errors, network failure or a non-"Y" result.
     */
    void onDataLoaded(ArrayList<MemberListResult.MenuItem> items);
}
