/*
 * Reports only whether an operation succeeded, as one boolean.
 */
package kong.ting.kongting.talk.view.chat.detail.callback;

public interface IabSTCcallback {
    void onResult(boolean isSuccess);
}
