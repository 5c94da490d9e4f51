/*
 * Callback receiving a loaded member item list, or null when the server rejects the request.
 */
package kong.ting.kongting.talk.view.member.model;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.list.result.MemberListResult;

public interface MemberDataLoaded {
  public void onDataLoaded(ArrayList<MemberListResult.MenuItem> items);
}
