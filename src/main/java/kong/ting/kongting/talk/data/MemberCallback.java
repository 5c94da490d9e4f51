/*
 * Receives the member record once a member lookup succeeds.
 */
package kong.ting.kongting.talk.data;

import kong.ting.kongting.talk.server.member.result.MemberResult;

public interface MemberCallback {
    void onDataLoaded(MemberResult.MenuItem item);
}
