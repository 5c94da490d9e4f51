/*
 * Receives whether a finished member list load left any items.
 */
package kong.ting.kongting.talk.view.member.model;

public interface MemberView {
  public void loadComplete(boolean hasItem);
}
