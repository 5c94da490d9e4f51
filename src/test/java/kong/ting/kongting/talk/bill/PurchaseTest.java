/*
 * Exercises the membership payment paths end to end through the app's screens. Each test joins
 * members with Seed, signs in with AppDriver, sets or clears BillingClient's test purchase and
 * clicks through dialogs. It then reads the server's Store to check the member's pay flag, pay
 * logs, message rows or method logs. myInfo, buyFromMyInfo, openRoom and send are the shared click
 * paths. tearDown resets the purchase and closes any chat room, so state does not carry into the
 * next test.
 */
package kong.ting.kongting.talk.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Map;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.dialog.PayMonthDialog;
import kong.ting.kongting.talk.dialog.PayNotDialog;
import kong.ting.kongting.talk.testsupport.AppDriver;
import kong.ting.kongting.talk.testsupport.Seed;
import kong.ting.kongting.talk.testsupport.StandInServers;
import kong.ting.kongting.talk.view.chat.detail.ChatActivity;
import kong.ting.kongting.talk.view.main.MainActivity;
import kong.ting.kongting.talk.view.setting.cs.CsActivity;
import kong.ting.kongting.talk.view.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import talkserver.Store;

/**
 * Membership purchase from the my-info tab: MemberShipDialog -> "membership_purchase" ->
 * MainActivity -> BillingManager -> proc_bc_pay_ins, on the billing stand-in (nothing bought
 * unless the test sets a purchase).
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * One server set serves the whole class; each test joins its own phone numbers, so rows from
     * earlier tests do not collide.
     */
    @ClassRule
    public static final StandInServers SERVERS = new StandInServers();

    /**
     * Kept so tearDown can close the chat room a test opened; it stays null when a test opens
     * none.
     */
    private ActivityController<ChatActivity> room;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    @After
    public void tearDown() {
        // Cleared after each test, because the purchase is set through a static call and the next
        // test may expect none.
        BillingClient.setTestPurchase(null);
        if (room != null) {
            // Runs the full shutdown so the room's activity does not outlive the test.
            room.pause().stop().destroy();
        }
    }

    @Test
    public void purchaseWithoutStorePurchaseLeavesMemberUnpaid() {
        String me = Seed.join("01050001111", "구매취소", "M", "1990", "SEO");
        // No test purchase is set here, so the billing flow finishes without a purchase.
        buyFromMyInfo(AppDriver.signIn("01050001111"));

        // the flow ends USER_CANCELED: the app only logs it, nothing is reported to the server
        assertTrue(AppDriver.waitFor(() -> ShadowLog.getLogsForTag("IN-APP-BILLING").stream()
                .anyMatch(l -> l.msg.contains("사용자에 의해 결제가 취소")), 5000));
        // A short pause gives any late server call time to arrive before the store is checked for
        // its absence.
        AppDriver.idle(500);
        Store store = Seed.stored();
        assertEquals("N", store.member(me).get("u_pay_yn"));
        assertTrue(Store.find(store.payLogs, "u_id", me).isEmpty());
    }

    @Test
    public void storePurchaseMakesMemberPaidAndLetsHimChat() throws Exception {
        String me = Seed.join("01050002222", "구매성공", "M", "1990", "SEO");
        String her = Seed.join("01050003333", "상대방", "F", "1992", "SEO");
        MainActivity main = AppDriver.signIn("01050002222");
        // Set after sign-in, unlike ownedUnacknowledgedPurchaseIsReportedOnceOnResume, so the
        // purchase is not yet owned when MainActivity resumes and only the buy click reports it.
        BillingClient.setTestPurchase(purchase("tok-buy"));
        buyFromMyInfo(main);

        // The pay flag is polled because the report to the server completes after the click
        // returns.
        assertTrue(AppDriver.waitFor(() -> "Y".equals(Seed.stored().member(me).get("u_pay_yn")), 10000));
        assertEquals("구매 성공", ShadowToast.getTextOfLatestToast());
        Map<String, String> log = Store.first(Seed.stored().payLogs, "u_id", me);
        assertEquals("Y", log.get("pay_yn"));
        assertEquals("tok-buy", log.get("purchase_token"));
        // order_id is "GPA." followed by the token, as purchase builds it.
        assertEquals("GPA.tok-buy", log.get("order_id"));

        // paid now: the chat server stores and delivers his message instead of pay_call
        send(openRoom(me, her), "안녕하세요");
        assertTrue(AppDriver.waitFor(() -> !Store.find(Seed.stored().messages,
                "send_id", me, "recive_id", her, "msg", "안녕하세요").isEmpty(), 10000));
    }

    @Test
    public void chatPayDialogConfirmWithStorePurchasePaysAndRestarts() throws Exception {
        String me = Seed.join("01050005555", "채팅결제", "M", "1990", "SEO");
        String her = Seed.join("01050006666", "채팅상대", "F", "1992", "SEO");
        AppDriver.signIn("01050005555");
        BillingClient.setTestPurchase(purchase("tok-chat"));
        // The purchase is already set, so confirming the pay dialog later completes without any
        // further store step.
        send(openRoom(me, her), "안녕하세요");

        // unpaid: the chat server answers pay_call instead of delivering
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayMonthDialog, 10000));
        // The sender has no message row yet, which shows the first send was not stored.
        assertTrue(Store.find(Seed.stored().messages, "send_id", me).isEmpty());
        // Clicks the membership option inside PayMonthDialog to start the purchase.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_membership).performClick();

        assertTrue(AppDriver.waitFor(() -> "결제요청 성공. 앱을 재시작 합니다".equals(ShadowToast.getTextOfLatestToast()), 10000));
        Map<String, String> log = Store.first(Seed.stored().payLogs, "u_id", me);
        assertEquals("Y", log.get("pay_yn"));
        // On this path the pay log stores the chat partner as recive_id.
        assertEquals(her, log.get("recive_id"));
        assertEquals("Y", Seed.stored().member(me).get("u_pay_yn"));
        // The restart is checked by confirming that the next started activity is SplashActivity.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void ownedUnacknowledgedPurchaseIsReportedOnceOnResume() throws Exception {
        String me = Seed.join("01050004444", "재검증", "M", "1990", "SEO");
        // Set before sign-in, so the purchase is already owned when MainActivity first resumes.
        BillingClient.setTestPurchase(purchase("tok-owned"));
        AppDriver.signIn("01050004444");

        // MainActivity.onResume -> payCheck acknowledges and reports it, no click needed
        assertTrue(AppDriver.waitFor(() -> "Y".equals(Seed.stored().member(me).get("u_pay_yn")), 10000));
        // Waits a little longer so that any second report would show up in the count below.
        AppDriver.idle(500);
        // Exactly one pay log shows that the owned purchase was reported once, not on every check.
        assertEquals(1, Store.find(Seed.stored().payLogs, "u_id", me).size());
    }

    @Test
    public void bankTransferDialogsSendTheAccountSmsAndShowTheAppText() {
        String me = Seed.join("01050007777", "무통장", "M", "1990", "SEO");
        View setting = myInfo(AppDriver.signIn("01050007777"));

        // The first button opens PayNotDialog, and the dialog's detail link must open CsActivity.
        setting.findViewById(R.id.tv_not_pay).performClick();
        PayNotDialog notice = (PayNotDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) notice.findViewById(R.id.tv_pay_not_content)).getText().toString().startsWith("무통장 입금"));
        notice.findViewById(R.id.tv_pay_not_detail).performClick();
        assertEquals(CsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // The second button asks for confirmation. Confirming sends the account SMS request, which
        // is logged once as proc_bc_bank_sms, and the member stays unpaid.
        setting.findViewById(R.id.btn_not_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppDriver.waitFor(() -> "입금 계좌 안내 문자가 발송되었습니다.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(1, Store.find(Seed.stored().logs, "method", "proc_bc_bank_sms", "u_id", me).size());
        assertEquals("N", Seed.stored().member(me).get("u_pay_yn"));
    }

    /** 내정보 탭 (회원 정보가 온 뒤) */
    private static View myInfo(MainActivity main) {
        main.findViewById(R.id.iv_menu_my_info).performClick();
        // Waits for the fragment tagged SETTING and its view, because the tab switch may not
        // happen immediately.
        assertTrue(AppDriver.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("SETTING") != null
                && main.getSupportFragmentManager().findFragmentByTag("SETTING").getView() != null, 5000));
        View setting = main.getSupportFragmentManager().findFragmentByTag("SETTING").getView();
        // A non-empty name shows that the member detail has arrived and the screen is filled.
        assertTrue(AppDriver.waitFor(() -> ((TextView) setting.findViewById(R.id.tv_mb_name))
                .getText().length() > 0, 10000));
        return setting;
    }

    /** 내정보 탭 -> 멤버십 문구 -> MemberShipDialog 확인 */
    public static void buyFromMyInfo(MainActivity main) {
        // The same view id, tv_membership, is clicked first on the tab and then inside the dialog
        // that the first click opens.
        myInfo(main).findViewById(R.id.tv_membership).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_membership).performClick();
    }

    /** 채팅방 (닫을 때 앱의 소켓도 끊긴다) */
    private ChatActivity openRoom(String me, String her) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("myId", me).putExtra("youId", her);
        // setup drives the activity through create, start and resume.
        room = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        // 소켓이 붙어 chatstart 가 방에 들어간 뒤
        assertTrue(AppDriver.waitFor(() -> !Store.find(Seed.stored().rooms, "send_id", me, "recive_id", her).isEmpty(), 10000));
        return room.get();
    }

    private static void send(ChatActivity room, String text) {
        ((EditText) room.findViewById(R.id.et_chat_message)).setText(text);
        // The text is set first, so the send button sends exactly that text.
        room.findViewById(R.id.btn_send).performClick();
    }

    public static Purchase purchase(String token) throws Exception {
        // Builds a Purchase from its JSON form with an empty signature: a purchased state, not yet
        // acknowledged, with the order id "GPA." followed by the token.
        return new Purchase("{\"orderId\":\"GPA." + token + "\",\"packageName\":\"kong.ting.kongting.talk\","
                + "\"productId\":\"kongting_inapp_purchase\",\"purchaseTime\":1700000000000,"
                + "\"purchaseState\":0,\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}", "");
    }
}
