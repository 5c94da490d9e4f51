package kong.ting.kongting.talk.view.setting.notice.list.model;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.common.result.NoticeItem;

/**
 * Receives the notice rows, only after the server returns result "Y".
 */
public interface NoticeCallback {
    /**
     * May receive null; NoticeModel turns it into an empty list.
     */
    void onDataLoaded(ArrayList<NoticeItem.MenuItem> items);
}
