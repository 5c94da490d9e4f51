/*
 * Hands over the data part of a loaded ImageItem result.
 */
package kong.ting.kongting.talk.view.chat.detail.callback;

import kong.ting.kongting.talk.server.chat.result.ImageItem;

public interface ImageDataCallback {
    void onDataLoaded(ImageItem.Data data);
}
