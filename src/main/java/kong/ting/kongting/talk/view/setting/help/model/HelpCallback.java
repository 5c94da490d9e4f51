package kong.ting.kongting.talk.view.setting.help.model;

import kong.ting.kongting.talk.server.common.result.SettingItem;

/**
 * Receives the FAQ text, only after the server returns result "Y".
 */
public interface HelpCallback {
    /**
     * The item may be null; HelpActivity ignores a null item.
     */
    void onDataLoaded(SettingItem.MenuItem item);
}
