/*
 * Callback carrying one boolean outcome of an asynchronous server request.
 */
package kong.ting.kongting.talk.server;

public interface OnResponseListener
{
    void onResponse(boolean ok);
}
