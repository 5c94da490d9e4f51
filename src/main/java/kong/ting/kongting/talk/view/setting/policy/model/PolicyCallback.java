package kong.ting.kongting.talk.view.setting.policy.model;

import kong.ting.kongting.talk.server.common.result.SettingItem;

/**
 * Receives a policy text, only after the server returns result "Y".
 */
public interface PolicyCallback {
    /**
     * The item may be null; PolicyActivity then keeps the cleared text.
     */
    void onDataLoaded(SettingItem.MenuItem item);
}
