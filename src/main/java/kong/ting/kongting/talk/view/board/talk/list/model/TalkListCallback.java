/*
 * Receives the list of posts once TalkListModel's server request succeeds.
 */
package kong.ting.kongting.talk.view.board.talk.list.model;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.result.MenuData;

public interface TalkListCallback {
    void onDataLoaded(ArrayList<MenuData> boardListData);
}
