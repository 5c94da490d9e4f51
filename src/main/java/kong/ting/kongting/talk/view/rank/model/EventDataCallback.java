/*
 * Receives the event result once the server reports success for the popup request.
 */
package kong.ting.kongting.talk.view.rank.model;

import kong.ting.kongting.talk.server.list.result.EventResult;

public interface EventDataCallback {
    void onEventDataLoaded(EventResult eventResult);
}
