/*
 * Hands over a ResultItem once its data has loaded.
 */
package kong.ting.kongting.talk.view.chat.detail.callback;

import kong.ting.kongting.talk.server.result.ResultItem;

public interface ReportMemberCallback {
    void onDataLoaded(ResultItem data);
}
