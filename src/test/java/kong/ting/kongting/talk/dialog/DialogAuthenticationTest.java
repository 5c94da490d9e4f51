package kong.ting.kongting.talk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.data.AppData;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogAuthenticationTest {
    @ClassRule
    public static final StandInServers SERVERS = new StandInServers();

    @Test
    public void smsCodeCertifiesMemberAndWrongCodeIsRefused() {
        // Registers Picasso's content provider, which Picasso takes its context from, before any
        // screen asks it for images.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        String me = Seed.join("01055556666", "수진", "F", "1997", "PSN");
        // 국가번호로 오는 유심 번호
        AppDriver.simLine("+821055556666");

        // 인증 전 회원은 로그인하면 인증 화면이 뜬다
        AppDriver.start(SplashActivity.class, null);
        // MainActivity must come first; the dialog is only requested once MainActivity is up.
        assertNotNull(AppDriver.waitForStart(MainActivity.class, 10000));
        // The dialog is already queued by then, so a short wait is enough.
        dialog_authentication auth = AppDriver.waitForStart(dialog_authentication.class, 1000);
        assertNotNull(auth);
        // 번호, 인증번호 칸, 한 줄짜리 전송 버튼이 다 보이는 너비
        assertEquals("01055556666", ((TextView) auth.findViewById(R.id.et_phone)).getText().toString());
        assertTrue(auth.findViewById(R.id.et_phone).getWidth() > 0);
        assertTrue(auth.findViewById(R.id.et_num).getHeight() > 0);
        assertEquals(1, ((TextView) auth.findViewById(R.id.sms_send_text)).getLineCount());

        auth.findViewById(R.id.sms_send_btn).performClick();
        assertTrue(AppDriver.waitFor(() -> "인증번호를 보냈습니다".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The server keeps the code it sent per phone number, which lets the test type the real
        // code later.
        String code = Seed.stored().smsCodes.get("01055556666");
        assertNotNull(code);
        assertFalse(auth.findViewById(R.id.sms_send_btn).isEnabled());
        assertEquals(View.VISIBLE, auth.findViewById(R.id.li_timeer_view).getVisibility());

        EditText number = auth.findViewById(R.id.et_num);
        auth.findViewById(R.id.confirm_btn).performClick();
        assertEquals("인증번호를 입력해주세요.", ShadowToast.getTextOfLatestToast());

        // Picks an entry that is sure to differ from the real code: "111111" if the code happens
        // to be "000000", otherwise "000000".
        number.setText(code.equals("000000") ? "111111" : "000000");
        auth.findViewById(R.id.confirm_btn).performClick();
        assertTrue(AppDriver.waitFor(() -> "인증번호가 일치하지 않습니다".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(auth.isFinishing());
        // A refused code must leave the member uncertified on the server.
        assertEquals("N", Seed.stored().member(me).get("u_certify_flag"));

        number.setText(code);
        auth.findViewById(R.id.confirm_btn).performClick();
        assertTrue(AppDriver.waitFor(auth::isFinishing, 10000));
        assertEquals("휴대폰 인증이 완료되었습니다", ShadowToast.getTextOfLatestToast());
        assertEquals("Y", Seed.stored().member(me).get("u_certify_flag"));
        // The app's in-memory member copy must be updated too, not only the server row.
        assertEquals("Y", AppData.getInstance().getMemberDetail().getU_certify_flag());

        // 인증된 회원은 다시 로그인해도 인증 화면이 뜨지 않는다
        AppDriver.start(SplashActivity.class, null);
        assertNotNull(AppDriver.waitForStart(MainActivity.class, 10000));
        // Lets any late answers run, so a dialog requested after MainActivity opened would still
        // be queued before the check below.
        AppDriver.idle(300);
        assertNull(AppDriver.startNext());
    }
}
