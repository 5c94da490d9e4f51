/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package kong.ting.kongting.talk.view.board.photo.list.model;

public interface PhotoListView {
}
