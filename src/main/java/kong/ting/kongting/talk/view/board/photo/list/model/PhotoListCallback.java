/*
 * Passes the list that a successful server answer holds back to the model.
 */
package kong.ting.kongting.talk.view.board.photo.list.model;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.result.MenuData;

public interface PhotoListCallback {
    void onDataLoaded(ArrayList<MenuData> menuItem);
}
