package kong.ting.kongting.talk.view.chat.profile.model;

import kong.ting.kongting.talk.server.member.result.MemberResult;

/**
 * Receives the logged-in member's detail loaded by ProfileModel.
 */
public interface ProfileView {
    /**
     * Gets a single MemberResult.MenuItem, not the whole MemberResult.
     */
    void loadMemberInfo(MemberResult.MenuItem item);
}
