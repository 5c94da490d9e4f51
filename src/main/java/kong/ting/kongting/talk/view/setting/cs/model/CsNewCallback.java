/*
 * Receives the server's result item after a new inquiry is accepted.
 */
package kong.ting.kongting.talk.view.setting.cs.model;

import kong.ting.kongting.talk.server.result.ResultItem;

public interface CsNewCallback {
    void onDataLoaded(ResultItem resultItem);
}
