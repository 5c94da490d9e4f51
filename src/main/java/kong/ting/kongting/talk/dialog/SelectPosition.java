/*
 * Receives the single-choice index and the list of chosen strings from SelectDialog.
 */
package kong.ting.kongting.talk.dialog;

public interface SelectPosition {
    void onChoice(int position, Object selectContent);
}
