package kong.ting.kongting.talk.view.setting.model;

import android.content.Context;

import kong.ting.kongting.talk.data.MemberDataManager;

/**
 * 내 정보 화면 모델
 */
public class SettingModel {

    /**
     * Null until setSettingView is called; a result that arrives before then is dropped.
     */
    private SettingView mView;

    public SettingModel() {
    }

    /**
     * The view is read when the result arrives, so the latest one set receives it.
     */
    public void setSettingView(SettingView view) {
        this.mView = view;
    }

    /**
     * Loads the logged-in member through MemberDataManager (which also refreshes the cached login
     * detail) and hands the item to the view. A failed load leaves the view as it is.
     */
    public void getMemberDetail(Context context) {
        MemberDataManager.getInstance().getMemberDetail(context, item -> {
            if (mView != null && item != null) {
                mView.updateView(item);
            }
        });
    }
}
