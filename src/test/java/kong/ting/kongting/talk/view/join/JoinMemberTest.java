/*
 * Runs the sign-up flow from app start through both join screens and checks what the server
 * stores. openSignUp gives the device a new SIM number and starts SplashActivity, which leads to
 * the first join screen. pick, open and row drive the shared selection dialog by list position.
 * The first test fills both screens and follows the app into MainActivity. The other two check the
 * toasts each screen shows for missing or refused input, and that nothing is stored or started
 * then.
 */
package kong.ting.kongting.talk.view.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;
import java.util.Map;

import javax.imageio.ImageIO;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.dialog.dialog_authentication;
import kong.ting.kongting.talk.testsupport.AppDriver;
import kong.ting.kongting.talk.testsupport.Seed;
import kong.ting.kongting.talk.testsupport.StandInServers;
import kong.ting.kongting.talk.view.main.MainActivity;
import kong.ting.kongting.talk.view.splash.SplashActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JoinMemberTest {
    @ClassRule
    public static final StandInServers SERVERS = new StandInServers();

    @Test
    public void newNumberSignsUpThroughBothScreensToMainWithSmsDialog() throws Exception {
        // Registers Picasso's content provider, which Picasso uses to obtain its context; without
        // it, image loading on the later screens has no context under Robolectric.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        JoinMember01Activity join1 = openSignUp("01020203030");

        // 남을 눌렀다가 여로 바꾼 사용자
        join1.findViewById(R.id.ll_sex_m).performClick();
        join1.findViewById(R.id.ll_sex_w).performClick();
        ((EditText) join1.findViewById(R.id.et_nick)).setText("하늘");
        // Age, area and the other choices are chosen by list position; the assertions below fix
        // what these positions must store.
        pick(join1, R.id.rl_join_age, 30);
        pick(join1, R.id.rl_join_area, 1);
        // Character allows several picks; positions 2 and 0 are expected to be stored as one
        // comma-joined string.
        pick(join1, R.id.rl_join_character, 2, 0);
        pick(join1, R.id.rl_join_job, 1);
        pick(join1, R.id.rl_join_tendency, 0);
        pick(join1, R.id.rl_join_fashion, 1);
        join1.findViewById(R.id.btn_next).performClick();

        JoinMember02Activity join2 = AppDriver.waitForStart(JoinMember02Activity.class, 1000);
        assertNotNull(join2);
        ((EditText) join2.findViewById(R.id.et_intro)).setText("반가워요");
        // 사진 1: 사진 선택 화면의 결과로 받는다
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION);
        File photo = new File(join2.getCacheDir(), "face.png");
        // A 6 by 5 image is used so its width, 6, can be recognised in the slot's bitmap below.
        ImageIO.write(new BufferedImage(6, 5, BufferedImage.TYPE_INT_RGB), "png", photo);
        join2.findViewById(R.id.tv_photo_1).performClick();
        // No picker really runs; the captured intent is answered with the file's URI as if the
        // user had chosen it.
        ShadowActivity.IntentForResult picker = shadowOf(join2).getNextStartedActivityForResult();
        shadowOf(join2).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // 고른 사진이 첫 칸에 보인다
        ImageView slot = join2.findViewById(R.id.civ_join_photo_1);
        // Decoding the picked file runs off the click, so the test waits until the slot holds a
        // bitmap of the expected width.
        assertTrue(AppDriver.waitFor(() -> slot.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) slot.getDrawable()).getBitmap().getWidth() == 6, 10000));
        ((CheckBox) join2.findViewById(R.id.cb_agree)).setChecked(true);
        ((CheckBox) join2.findViewById(R.id.cb_agree2)).setChecked(true);
        // Both agreements must be checked before join is accepted, as
        // secondScreenNeedsBothAgreementsAndAFreeNickname shows.
        join2.findViewById(R.id.btn_join).performClick();

        MainActivity main = AppDriver.waitForStart(MainActivity.class, 10000);
        assertNotNull(main);
        // MainActivity is started with joinMode set, and after a new sign-up the authentication
        // screen follows it.
        assertTrue(main.getIntent().getBooleanExtra("joinMode", false));
        assertNotNull(AppDriver.waitForStart(dialog_authentication.class, 1000));

        Map<String, String> m = Seed.stored().memberByPhone("01020203030");
        assertEquals("하늘", m.get("u_nick"));
        assertEquals("F", m.get("u_sex"));
        // The test expects age row 30 to store a birth year 40 below the current year; for a
        // current year Y, u_birth must be Y - 40.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 40), m.get("u_birth"));
        assertEquals("SEO", m.get("u_area"));
        assertEquals("귀여운, 발랄한", m.get("u_character"));
        assertEquals("회사원", m.get("u_jobs"));
        assertEquals("집순이", m.get("u_style"));
        assertEquals("페미닌", m.get("u_fashion"));
        assertEquals("반가워요", m.get("u_intro"));
        // Only presence is checked: the stored photo name is generated, so it cannot be compared.
        assertFalse(m.get("u_photo").isEmpty());
    }

    @Test
    public void firstScreenRefusesMissingChoicesAndCapsPicks() {
        JoinMember01Activity join1 = openSignUp("01040405050");

        // Checks run in a fixed order: sex first, then nickname, then age, and each press of next
        // shows only the first failure.
        join1.findViewById(R.id.btn_next).performClick();
        assertEquals("성별을 선택해 주세요", ShadowToast.getTextOfLatestToast());
        // Opening the character list is refused too while no sex is chosen.
        join1.findViewById(R.id.rl_join_character).performClick();
        assertEquals("성별을 선택해 주세요", ShadowToast.getTextOfLatestToast());

        join1.findViewById(R.id.ll_sex_m).performClick();
        join1.findViewById(R.id.btn_next).performClick();
        assertEquals("닉네임을 입력해 주세요", ShadowToast.getTextOfLatestToast());
        ((EditText) join1.findViewById(R.id.et_nick)).setText("바다");
        join1.findViewById(R.id.btn_next).performClick();
        assertEquals("나이를 선택해 주세요", ShadowToast.getTextOfLatestToast());

        // 성격은 3개까지, 아무것도 고르지 않으면 확인되지 않는다
        Dialog dialog = open(join1, R.id.rl_join_character);
        // Confirming with no row chosen shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.tv_dlg_selector_search).performClick();
        assertEquals("옵션을 선택하세요.", ShadowToast.getTextOfLatestToast());
        // Four clicks against a cap of three: the fourth is refused with a toast and the first
        // three stay selected.
        for (int i = 0; i < 4; i++) {
            row(dialog, i).performClick();
        }
        assertEquals("3개까지 선택가능합니다.", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.tv_dlg_selector_search).performClick();
        assertEquals("듬직한, 유머있는, 자상한", ((TextView) join1.findViewById(R.id.tv_join_character)).getText().toString());
        // The first screen still has no age and other choices, so next was never passed and no
        // activity is waiting to start.
        assertNull(AppDriver.startNext());
    }

    @Test
    public void secondScreenNeedsBothAgreementsAndAFreeNickname() {
        // An existing member already holds the nickname 별님, so the sign-up below must be refused
        // by the server.
        Seed.join("01060607070", "별님", "F", "1995", "SEO");
        // Starting sign-up for another number puts the app in that new-number state before the
        // second screen is started directly.
        openSignUp("01080809090");
        // The extras carry what the first screen would pass on, so the second screen can be tested
        // alone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinMember02Activity.class)
                .putExtra("joinGender", "M").putExtra("joinNick", "별님").putExtra("joinAge", "1990")
                .putExtra("joinArea", "SEO").putExtra("joinCharacter", "자상한").putExtra("joinJob", "학생")
                .putExtra("joinTendency", "집돌이").putExtra("joinFashion", "댄디");
        JoinMember02Activity join2 = AppDriver.start(JoinMember02Activity.class, intent);

        join2.findViewById(R.id.btn_join).performClick();
        assertEquals("이용약관에 동의해 주세요", ShadowToast.getTextOfLatestToast());
        ((CheckBox) join2.findViewById(R.id.cb_agree)).setChecked(true);
        join2.findViewById(R.id.btn_join).performClick();
        assertEquals("개인정보 취급방침에 동의해 주세요", ShadowToast.getTextOfLatestToast());

        ((CheckBox) join2.findViewById(R.id.cb_agree2)).setChecked(true);
        join2.findViewById(R.id.btn_join).performClick();
        // The nickname clash is only known after the server answers, so the test waits for that
        // toast.
        assertTrue(AppDriver.waitFor(() -> "이미 사용중인 닉네임입니다".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(join2.isFinishing());
        assertNull(AppDriver.startNext());
        // A refused join stores no member for the new number and starts no screen.
        assertNull(Seed.stored().memberByPhone("01080809090"));
    }

    /** A new SIM number starts the app and lands on the first sign-up screen. */
    private static JoinMember01Activity openSignUp(String phone) {
        // The number is unknown to the server, so the splash sends the app to sign-up instead of
        // signing in.
        AppDriver.simLine(phone);
        AppDriver.start(SplashActivity.class, null);
        JoinMember01Activity join1 = AppDriver.waitForStart(JoinMember01Activity.class, 10000);
        assertNotNull(join1);
        return join1;
    }

    /** Clicks a choice row, picks the given list positions in its dialog and confirms. */
    private static void pick(Activity activity, int rowId, int... positions) {
        // Positions are list adapter positions, so one dialog click can pick several rows, as for
        // character.
        Dialog dialog = open(activity, rowId);
        for (int position : positions) {
            row(dialog, position).performClick();
        }
        dialog.findViewById(R.id.tv_dlg_selector_search).performClick();
        // A closed dialog shows the choice was accepted; a refusal such as the pick cap would
        // leave it open and fail here.
        assertFalse(dialog.isShowing());
    }

    private static Dialog open(Activity activity, int rowId) {
        activity.findViewById(rowId).performClick();
        // The dialog is shown through the main looper, so it must run before getLatestDialog can
        // return it.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static TextView row(Dialog dialog, int position) {
        RecyclerView list = dialog.findViewById(R.id.rv_dlg_selector_list);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out; scrolling
        // and idling first binds the row so later positions such as 30 can be clicked.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_item_selector_check);
    }
}
