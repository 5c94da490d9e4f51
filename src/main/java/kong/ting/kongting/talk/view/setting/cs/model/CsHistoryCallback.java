/*
 * Receives the list of history rows that CsModel.getCsHistory delivers after a "Y" result.
 */
package kong.ting.kongting.talk.view.setting.cs.model;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.common.result.CsHistoryItem;

public interface CsHistoryCallback {
    void onDataLoaded(ArrayList<CsHistoryItem.MenuItem> items);
}
