/*
 * Turns each incoming Firebase data message into a system notification. onMessageReceived reads
 * the title, body and two member ids from the data map and hands them to sendNotification.
 * sendNotification uses isAppTopRun to pick the activity a tap opens, creates the notification
 * channel on Android O and later only while a stored preference is empty, and then posts the
 * notification. Every post uses notification id 0, so a new message replaces the notification this
 * service showed before.
 */
package kong.ting.kongting.talk.fcm;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.view.chat.detail.ChatActivity;
import kong.ting.kongting.talk.view.main.MainActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    private static final String TAG = "MyFirebaseMsgService";
    public static MainActivity mainAct;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        // Only the data payload is read. A key missing from the map ("title", "body", "recive_id"
        // or "send_id") comes back as null and is passed on as null into the notification text and
        // intent extras.
        Map<String, String> data = remoteMessage.getData();
        Log.i("TEST", "fcmData : " + data);
        String bodyTitle = data.get("title");
        String bodyStr = data.get("body");
        String recId = data.get("recive_id");
        String sendId = data.get("send_id");
        sendNotification(bodyTitle, bodyStr, recId, sendId);
    }
    
    private void sendNotification(String bodyTitle, String bodyStr, String recId, String sendId)
    {
        // True only when the base activity of the most recent task is MainActivity. In that case a
        // tap opens ChatActivity directly; otherwise MainActivity is opened with the same two
        // extras.
        boolean isRun = isAppTopRun(MyFirebaseMessagingService.this, "kong.ting.kongting.talk.view.main.MainActivity");
        int pendingIntFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            pendingIntFlag |= PendingIntent.FLAG_IMMUTABLE;

        Intent intent;
        if (isRun)
        {
            intent = new Intent(this, ChatActivity.class);
            intent.putExtra("myId", recId);
            intent.putExtra("youId", sendId);

        }
        else
        {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("myId", recId);
            intent.putExtra("youId", sendId);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is shared by every notification, and extras do not count when pending
        // intents are matched. With FLAG_UPDATE_CURRENT, a pending intent for the same target
        // activity is reused and its extras are replaced by this message's ids.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                                                pendingIntFlag);
        String channelId = "channel_id";
        //소리,빛  등의 알림 설정
        Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            //앱 설치 이후로 한번이라도 true 일 경우 또 만들지 않음
            boolean needsChannel = TextUtils.isEmpty(AppData.getInstance().getData(this, AppData.KEY_PREF_NOTIFICATION));

            if (needsChannel)
            {
                // 시스템에 등록
                NotificationChannel channel = new NotificationChannel(channelId, "channel_name", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("channel description");
                channel.enableLights(true);
                channel.setLightColor(Color.GREEN);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 100, 200});
                channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(channel);

                AppData.getInstance().saveNotification(this, AppData.KEY_PREF_NOTIFICATION);
            }
        }


        // On API 26 and later, sound, lights and vibration come from the channel named by
        // channelId, and setSound matters only on older versions.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.launcher)
                        .setContentTitle(bodyTitle) // 서버에서 보내주기
                        .setContentText(bodyStr) // 서버에서 보내주기
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setChannelId(channelId)
                        .setContentIntent(pendingIntent);


        notificationManager.notify(0, notificationBuilder.build());
    }

    // 앱이 실행 되어 있는지 확인.
    public boolean isAppTopRun(Context context, String strClassName)
    {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(1);

        // A null or empty task list counts as not running. Otherwise the fully qualified class
        // name of the task's base activity is compared, so MainActivity sitting above a different
        // root activity still yields false.
        if (taskList == null || taskList.size() == 0)
            return false;
        else
            return taskList.get(0).baseActivity.getClassName().equals(strClassName) ? true : false;
    }
}
