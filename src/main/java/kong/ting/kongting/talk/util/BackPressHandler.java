/*
 * Implements double-back-to-exit. The first press shows a toast and records the time; a second
 * press within EXIT_INTERVAL cancels that toast and finishes the activity. Example: presses at
 * 10000 ms and 11500 ms exit, but presses at 10000 ms and 12500 ms only restart the window.
 */
package kong.ting.kongting.talk.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * 뒤로가기 두 번 눌러 종료
 */
public class BackPressHandler {

    // 두 번째 누름을 기다리는 시간 (ms)
    private static final long EXIT_INTERVAL = 2000;

    private final Activity activity;
    private long backKeyPressedTime = 0;
    private Toast toast;

    public BackPressHandler(Activity activity) {
        this.activity = activity;
    }

    public void onBackPressed() {
        long now = System.currentTimeMillis();
        if (now > backKeyPressedTime + EXIT_INTERVAL) {
            backKeyPressedTime = now;
            toast = Toast.makeText(activity, "'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        activity.finish();
    }
}
