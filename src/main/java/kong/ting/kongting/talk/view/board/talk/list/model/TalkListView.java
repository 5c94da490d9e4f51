/*
 * Declares no methods, so it places no requirements on an implementing class.
 */
package kong.ting.kongting.talk.view.board.talk.list.model;

public interface TalkListView {
}
