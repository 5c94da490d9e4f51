/*
 * Exercises the my-info tab: push settings saved and read back, member withdrawal, and the notice,
 * help and policy screens. openMyInfo and shown are public static so other test classes, such as
 * the customer-service test, can reach the tab and its dialogs the same way. Each test joins a
 * member, opens the tab through openMyInfo, then clicks a row and checks both the screen and
 * Seed's stored data.
 */
package kong.ting.kongting.talk.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Process;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.dialog.PushDialog;
import kong.ting.kongting.talk.testsupport.AppDriver;
import kong.ting.kongting.talk.testsupport.Seed;
import kong.ting.kongting.talk.testsupport.StandInServers;
import kong.ting.kongting.talk.view.main.MainActivity;
import kong.ting.kongting.talk.view.setting.help.HelpActivity;
import kong.ting.kongting.talk.view.setting.notice.list.NoticeActivity;
import kong.ting.kongting.talk.view.setting.policy.PolicyActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    @ClassRule
    public static final StandInServers SERVERS = new StandInServers();

    /** Signs in with this SIM number (member already joined) and opens the my-info tab once it shows the member. */
    public static SettingFragment openMyInfo(String phone, String nick) {
        // Precondition: a member with this phone number has already been joined; the helper only
        // signs in.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        MainActivity main = AppDriver.signIn(phone);
        main.findViewById(R.id.iv_menu_my_info).performClick();
        // A one-element array carries the fragment out of the waiting lambda.
        SettingFragment[] tab = new SettingFragment[1];
        assertTrue(AppDriver.waitFor(() -> {
            // The tab is found by its fragment tag and counts as ready only when its view exists
            // and the name field shows this nick, meaning the member's data has loaded.
            tab[0] = (SettingFragment) main.getSupportFragmentManager().findFragmentByTag("SETTING");
            return tab[0] != null && tab[0].getView() != null
                    && nick.equals(((TextView) tab[0].getView().findViewById(R.id.tv_mb_name)).getText().toString());
        }, 10000));
        return tab[0];
    }

    /** The last shown dialog of this type (loading dialogs open on top of it). */
    public static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The search runs from the newest shown dialog backwards, so a loading dialog shown later
        // does not hide the wanted one; if none matches, null is returned.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i))) {
                return type.cast(dialogs.get(i));
            }
        }
        return null;
    }

    /**
     * Native graphics mode makes text measure at real size, so the photo list's layout matches a
     * device.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // 글자 크기까지 그려지는 대로 배치
    public void pushSwitchesAreSavedAndReadBack() {
        String me = Seed.join("01050001001", "푸시남", "M", "1990", "SEO");
        SettingFragment tab = openMyInfo("01050001001", "푸시남");
        // 작은 화면에서도 사진 세 칸이 다 놓인다
        assertEquals(3, ((RecyclerView) tab.getView().findViewById(R.id.rv_imgs)).getChildCount());

        tab.getView().findViewById(R.id.ll_push_btn).performClick();
        PushDialog push = shown(PushDialog.class);
        CompoundButton sound = push.findViewById(R.id.sw_push_sound);
        CompoundButton chat = push.findViewById(R.id.sw_push_chat);
        // The switches start from the stored values once they load, so the test waits for sound to
        // turn on before changing anything.
        assertTrue(AppDriver.waitFor(sound::isChecked, 10000));
        // Sound and chat are turned off while vibration is left on, so the three stored flags
        // differ.
        sound.setChecked(false);
        chat.setChecked(false);
        push.findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppDriver.waitFor(() -> !push.isShowing(), 10000));
        assertEquals("알림 설정이 저장되었습니다.", ShadowToast.getTextOfLatestToast());
        Map<String, String> stored = Seed.stored().member(me);
        assertEquals("N", stored.get("fcm_sound_yn"));
        assertEquals("Y", stored.get("fcm_vibration_yn"));
        // The chat switch is saved as fcm_yn, next to the sound and vibration flags.
        assertEquals("N", stored.get("fcm_yn"));

        // 다시 열면 저장된 값으로 시작한다
        tab.getView().findViewById(R.id.ll_push_btn).performClick();
        // The reopened dialog is a new instance; shown returns the newest one.
        PushDialog again = shown(PushDialog.class);
        CompoundButton vibrate = again.findViewById(R.id.sw_push_vibrate);
        // Vibration is the only switch left on, so its being checked marks that the stored values
        // have loaded.
        assertTrue(AppDriver.waitFor(vibrate::isChecked, 10000));
        assertFalse(((CompoundButton) again.findViewById(R.id.sw_push_sound)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.sw_push_chat)).isChecked());
    }

    @Test
    public void signOutRemovesTheMember() {
        String me = Seed.join("01050001002", "탈퇴남", "M", "1990", "SEO");
        SettingFragment tab = openMyInfo("01050001002", "탈퇴남");

        // Withdrawal asks for confirmation first; the positive button of the newest AlertDialog
        // confirms it.
        tab.getView().findViewById(R.id.ll_sign_out_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Robolectric records killProcess instead of ending the JVM
        assertTrue(AppDriver.waitFor(() -> ShadowProcess.wasKilled(Process.myPid()), 10000));
        assertEquals("회원 탈퇴 성공", ShadowToast.getTextOfLatestToast());
        // After withdrawal the member's stored record is gone, so member(me) returns null.
        assertNull(Seed.stored().member(me));
    }

    @Test
    public void noticesHelpAndPolicyShowTheServerTexts() {
        Seed.join("01050001003", "공지남", "M", "1990", "SEO");
        SettingFragment tab = openMyInfo("01050001003", "공지남");

        tab.getView().findViewById(R.id.ll_notice_btn).performClick();
        // Each screen opens from its row on the tab, and its text is checked after the server's
        // answer arrives.
        RecyclerView notices = AppDriver.waitForStart(NoticeActivity.class, 5000).findViewById(R.id.rv_notice);
        assertTrue(AppDriver.waitFor(() -> notices.getAdapter().getItemCount() == 3, 10000));

        tab.getView().findViewById(R.id.ll_help_btn).performClick();
        TextView help = AppDriver.waitForStart(HelpActivity.class, 5000).findViewById(R.id.tv_help_content);
        assertTrue(AppDriver.waitFor(() -> help.getText().toString().startsWith("Q. 인증은 왜 필요한가요?"), 10000));

        tab.getView().findViewById(R.id.ll_privacy_btn).performClick();
        PolicyActivity policy = AppDriver.waitForStart(PolicyActivity.class, 5000);
        assertNotNull(policy);
        TextView content = policy.findViewById(R.id.tv_policy_content);
        assertTrue(AppDriver.waitFor(() -> content.getText().toString().startsWith("제1조 (목적)"), 10000));
        // The privacy tab reuses the same TextView, so the wait checks that its text is replaced.
        policy.findViewById(R.id.tv_privacy_tab).performClick();
        assertTrue(AppDriver.waitFor(() -> content.getText().toString().startsWith("본 서비스는 회원가입과"), 10000));
    }
}
