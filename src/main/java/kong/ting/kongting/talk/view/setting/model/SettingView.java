package kong.ting.kongting.talk.view.setting.model;

import kong.ting.kongting.talk.server.member.result.MemberResult;

/**
 * Callbacks from SettingModel into the "my info" screen.
 */
public interface SettingView {
    /**
     * SettingModel calls this only with a non-null item.
     */
    void updateView(MemberResult.MenuItem result);

    void updatePopupState(boolean isVisible);

    void cashPayed(boolean isCashPayed);
}
