/*
 * Lets RankModel tell its screen that rankings were refreshed or that event data arrived.
 */
package kong.ting.kongting.talk.view.rank.model;

import kong.ting.kongting.talk.server.list.result.EventResult;

public interface RankView {
    void updateRankingComplete();
    void updateEventPopup(EventResult eventResult);
}
