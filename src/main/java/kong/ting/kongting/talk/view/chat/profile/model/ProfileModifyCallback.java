package kong.ting.kongting.talk.view.chat.profile.model;

import kong.ting.kongting.talk.server.member.result.JoinResult;

/**
 * Receives the edit result, only after the server returns result "Y".
 */
public interface ProfileModifyCallback {
    /**
     * The edit result arrives typed as JoinResult, not as a profile-specific result.
     */
    void onDataLoaded(JoinResult joinResult);
}
