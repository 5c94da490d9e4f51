/*
 * Single-method callback that hands over one loaded history detail item.
 */
package kong.ting.kongting.talk.view.setting.cs.model;

import kong.ting.kongting.talk.server.common.result.CsHistoryDetailItem;

public interface CsHistoryDetailCallback {
    void onDataLoaded(CsHistoryDetailItem.Item item);
}
