package kong.ting.kongting.talk.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import kong.ting.kongting.talk.view.main.MainActivity;
import kong.ting.kongting.talk.view.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part for tests and the start: the SIM line and phone permissions, idling the main
 * looper while the stand-in servers answer, and starting the activities the app asks for.
 */
public final class AppDriver {
    private AppDriver() {
    }

    /** Gives the device a SIM line number and the permissions the app checks before reading it. */
    public static void simLine(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted because the app checks them before reading the number.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        // null leaves the device without a line number.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(phone);
    }

    /**
     * Runs the main looper until the condition holds, at most timeoutMs; returns whether it held.
     * Its clock moves on as it waits, so delayed posts (Picasso's results) run as on a device.
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        // The deadline is wall-clock time; each turn also moves the looper clock on by 20 ms, so
        // delayed posts still come due.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // The looper runs before the first check, so even a zero timeout idles once and tests
            // once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // Real sleep lets the server threads answer between turns.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and reports the wait as failed.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Runs the main looper for a while (answers that are expected to change nothing). */
    public static void idle(long millis) {
        // The condition is never true, so this always runs the full time.
        waitFor(() -> false, millis);
    }

    /** Starts an activity the way the system does, visible. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the app asked for last, or returns null when it asked for none. */
    @SuppressWarnings("unchecked")
    public static Activity startNext() {
        // Taking the intent removes it from the queue; each request is seen once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the app asks for an activity of this type and starts it. */
    public static <T extends Activity> T waitForStart(Class<T> type, long timeoutMs) {
        Activity[] found = new Activity[1];
        waitFor(() -> {
            // Every screen asked for is started, including ones of other types, which are then
            // dropped.
            Activity next = startNext();
            if (next != null && type.isInstance(next)) {
                found[0] = next;
            }
            return found[0] != null;
        }, timeoutMs);
        return type.cast(found[0]);
    }

    /** Waits until the app asks for an activity of this type for a result and starts it. */
    public static <T extends Activity> T startForResult(Class<T> type, long timeoutMs) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
            // Requests for other types are taken off the queue and not started.
            if (next != null && next.intent.getComponent() != null && type.getName().equals(next.intent.getComponent().getClassName())) {
                found[0] = next.intent;
            }
            return found[0] != null;
        }, timeoutMs);
        // null when nothing matching was asked for in time.
        return found[0] == null ? null : start(type, found[0]);
    }

    /**
     * Signs in with this SIM line through SplashActivity (the member must have joined) and returns
     * the MainActivity it opens; screens MainActivity asked for on top (the SMS certification) are
     * not started.
     */
    public static MainActivity signIn(String phone) {
        simLine(phone);
        start(SplashActivity.class, null);
        MainActivity opened = waitForStart(MainActivity.class, 10000);
        // Drains only the starts queued so far, so later startNext() calls do not see them.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return opened;
    }

    /** Hands a finished activity's result back to the activity that started it, as the system does. */
    public static void returnResult(Activity caller, Activity finished) {
        // The caller's request is matched by the intent the finished activity was started with.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
