/*
 * Hands the result of a finished join request back to the caller.
 */
package kong.ting.kongting.talk.view.join.model;

import kong.ting.kongting.talk.server.member.result.JoinResult;

/**
 * 회원 가입 콜백 인터페이스
 */
public interface JoinMemberCallback {
    void onDataLoaded(JoinResult result);
}
