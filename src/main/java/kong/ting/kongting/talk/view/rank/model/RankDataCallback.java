/*
 * Receives the ranked member rows after the rank request reports success.
 */
package kong.ting.kongting.talk.view.rank.model;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.list.result.RankResult;

public interface RankDataCallback {
    void onDataLoaded(ArrayList<RankResult.MenuItem> menuItems);
}
