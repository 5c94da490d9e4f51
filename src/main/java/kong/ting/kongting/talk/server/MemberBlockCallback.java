/*
 * Callback carrying one success flag for a member block request.
 */
package kong.ting.kongting.talk.server;

public interface MemberBlockCallback
{
    void onBlocked(boolean ok);
}
