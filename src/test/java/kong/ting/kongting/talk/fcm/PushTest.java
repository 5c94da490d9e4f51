/*
 * Drives a Firebase data message through MyFirebaseMessagingService and follows the notification
 * it posts. deliver builds the message, runs the service and returns the intent the notification
 * would open. The target depends on whether MainActivity is the base of a running task:
 * MainActivity when it is not, ChatActivity when it is. The first test then opens MainActivity
 * with that intent on a cold billing singleton and expects it to open the chat and still allow a
 * purchase. The last test shows that MainActivity finishes with a message when the device gives no
 * line number.
 */
package kong.ting.kongting.talk.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kong.ting.kongting.talk.bill.BillingManager;
import kong.ting.kongting.talk.bill.PurchaseTest;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.testsupport.AppDriver;
import kong.ting.kongting.talk.testsupport.Seed;
import kong.ting.kongting.talk.testsupport.StandInServers;
import kong.ting.kongting.talk.view.chat.detail.ChatActivity;
import kong.ting.kongting.talk.view.main.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import talkserver.Store;

/**
 * An FCM data message reaching MyFirebaseMessagingService as the platform delivers it, its
 * notification, and MainActivity's FCM branch opening that chat.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @ClassRule
    public static final StandInServers SERVERS = new StandInServers();

    @Test
    public void dataMessageNotifiesAndMainOpensThatChatWithBilling() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest must route the platform's messaging event to this service, or real pushes
        // would never reach it.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);

        String me = Seed.join("01060001111", "푸시받는이", "M", "1990", "SEO");
        String her = Seed.join("01060002222", "푸시보낸이", "F", "1992", "SEO");
        // With no running task set, the app counts as not in front.
        Intent opens = deliver(me, her);
        // the app is not in front: the notification opens MainActivity
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());

        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        AppDriver.simLine("01060001111");
        // Must run before MainActivity starts, so that the purchase below proves MainActivity sets
        // billing up without the splash.
        coldStart();
        MainActivity main = AppDriver.start(MainActivity.class, opens);
        // A one-element array lets the lambda keep the intent it found.
        Intent[] chat = {null};
        assertTrue(AppDriver.waitFor(() -> {
            // Drains started activities one by one, skipping any that are not ChatActivity, until
            // the chat request appears or the wait ends.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && ChatActivity.class.getName().equals(next.getComponent().getClassName())) {
                chat[0] = next;
            }
            return chat[0] != null;
        }, 10000));
        assertEquals(me, chat[0].getStringExtra("myId"));
        assertEquals(her, chat[0].getStringExtra("youId"));
        // MainActivity must have signed the member in on its own, since the splash never ran.
        assertEquals("푸시받는이", AppData.getInstance().getMemberDetail().getUNick());
        // No toast means the sign-in and the chat opening raised no error message.
        assertNull(ShadowToast.getTextOfLatestToast());

        // billing started without the splash: 내정보 -> 정회원 가입 buys
        BillingClient.setTestPurchase(PurchaseTest.purchase("tok-push"));
        try {
            PurchaseTest.buyFromMyInfo(main);
            assertTrue(AppDriver.waitFor(() -> "Y".equals(Seed.stored().member(me).get("u_pay_yn")), 10000));
            assertEquals("tok-push", Store.first(Seed.stored().payLogs, "u_id", me).get("purchase_token"));
        } finally {
            // Cleared in finally, so a failed assertion does not leave the purchase in place for
            // later tests in the same VM.
            BillingClient.setTestPurchase(null);
        }
    }

    /** A new process: the app's billing singleton has no client yet (other test classes share this VM). */
    private static void coldStart() throws Exception {
        // Reflection on the private field of the singleton, which otherwise keeps the client from
        // an earlier test class.
        Field client = BillingManager.class.getDeclaredField("billingClient");
        client.setAccessible(true);
        client.set(BillingManager.getInstance(), null);
    }

    @Test
    public void dataMessageWhileMainIsRunningOpensChatDirectly() {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        // A task whose base is MainActivity makes the service treat the app as running.
        top.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));

        // These ids are not seeded on the server; only the notification's target is checked here.
        Intent opens = deliver("2001", "2002");
        assertEquals(ChatActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void notificationOnADeviceWithoutLineNumberEndsWithAMessage() {
        // Permissions are still granted, but the line number is null.
        AppDriver.simLine(null);
        Intent opens = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("myId", "3001").putExtra("youId", "3002");
        MainActivity main = AppDriver.start(MainActivity.class, opens);
        // 번호가 없으면 로그인이 거절되고 화면이 닫힌다
        assertTrue(AppDriver.waitFor(main::isFinishing, 10000));
        // The refused sign-in ends in this toast, even though the cause is the missing number.
        assertEquals("인터넷 연결을 확인해 주세요.", ShadowToast.getTextOfLatestToast());
    }

    /** Delivers a data message to the service; returns the intent its notification opens. */
    private static Intent deliver(String myId, String youId) {
        // Keys as the service reads them, including the spelling "recive_id".
        Map<String, String> data = new HashMap<>();
        data.put("title", "콩팅");
        data.put("body", "새 메시지가 도착했습니다");
        data.put("recive_id", myId);
        data.put("send_id", youId);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 0.
        Notification posted = shadowOf(nm).getNotification(0);
        assertNotNull(posted);
        assertEquals("콩팅", posted.extras.getString(Notification.EXTRA_TITLE));
        // The content intent must start an activity, not a service or broadcast, so tapping it
        // opens a screen.
        assertTrue(shadowOf(posted.contentIntent).isActivityIntent());
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(myId, opens.getStringExtra("myId"));
        assertEquals(youId, opens.getStringExtra("youId"));
        return opens;
    }
}
