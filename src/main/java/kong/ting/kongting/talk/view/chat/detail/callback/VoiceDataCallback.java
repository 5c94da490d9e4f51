/*
 * Hands over the data part of a loaded VoiceItem result.
 */
package kong.ting.kongting.talk.view.chat.detail.callback;

import kong.ting.kongting.talk.server.chat.result.VoiceItem;

public interface VoiceDataCallback {
    void onDataLoaded(VoiceItem.Data data);
}
