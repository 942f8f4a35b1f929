/*
 * Schedules local notifications with AlarmManager and shows them when the alarm's broadcast
 * reaches this class as a BroadcastReceiver. init stores one Context for the static methods, and
 * both scheduling and cancelling need it. scheduleNotification builds the notification at once,
 * packs it into a broadcast intent with a new request code, and sets a wake-up alarm delay seconds
 * ahead. onReceive posts the carried notification under the given key and briefly wakes the
 * screen. unscheduleAllLocalNotifications cancels the alarms by rebuilding a PendingIntent for
 * each request code handed out since the last reset.
 */
package com.zenrezo.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.zenrezo.caveonline.cn.R;

public class NotificationUtil extends BroadcastReceiver {
    private static String TAG = "NotificationUtil";
    private static Context m_Context = null;
    private static boolean m_IsInited = false;
    /**
     * Next broadcast request code; each alarm gets 0, 1, 2 and so on, so their PendingIntents stay
     * distinct and FLAG_UPDATE_CURRENT does not replace an earlier alarm. The value lives only in
     * memory and starts at 0 again in a new process.
     */
    private static int m_RequestCodeCounter = 0;

    public static String NOTIFICATION_ID = "notification_id";
    public static String NOTIFICATION = "notification";

    public static void init(Context context) {
        // The first context wins; later calls are ignored.
        if (!m_IsInited) {
            m_Context = context;
            m_IsInited = true;
        }
    }

    public static Notification getStyledNotification(Context context, String title, String content, PendingIntent pendingIntent){

        // if version greater or equal Android 8
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The channel ID matches the one passed to the builder below, so on Android 8 and
            // later the notification lands in this channel; creating a channel that already exists
            // keeps its user settings.
            NotificationChannel mNotificationChannel = new NotificationChannel("notification-channel", "NOTIFICATION(消息)", importance);

            mNotificationChannel.enableLights(true);
            mNotificationChannel.setLightColor(Color.RED);
            mNotificationChannel.enableVibration(true);
            mNotificationChannel.setVibrationPattern(new long[] { 100, 200, 300, 400, 500, 400, 300, 200, 400 });

            // Uses the stored m_Context rather than the context parameter, so init must have run
            // even when a context is passed in.
            NotificationManager notificationManager = (NotificationManager) m_Context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mNotificationChannel);
        }

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // On versions before Android 8 the channel ID is ignored, and the vibration and sound set
        // here apply directly.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "notification-channel")
                .setSmallIcon(R.mipmap.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setVibrate(new long[]{500, 200})
                .setSound(alarmSound)
                .setAutoCancel(true);

        if(pendingIntent != null){
            notificationBuilder.setContentIntent(pendingIntent);
        }

        return notificationBuilder.build();
    }

    public static void scheduleNotification(String title, String content, long delay, int key){

        // Only logs; the steps below still rely on m_Context being set by init.
        if(!m_IsInited)
        {
            Log.d(TAG, "NotificationUtil not inited!!!!!!!!!!");
        }

        // Tapping the notification starts the class of the context given to init. Request code 0
        // with FLAG_UPDATE_CURRENT makes every notification share one activity PendingIntent.
        Intent activityIntent = new Intent(m_Context, m_Context.getClass());
        PendingIntent pendingActivityIntent = PendingIntent.getActivity(m_Context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = getStyledNotification(m_Context, title, content, pendingActivityIntent);

        Intent notificationIntent = new Intent(m_Context, NotificationUtil.class);
        notificationIntent.putExtra(NOTIFICATION_ID, key);
        notificationIntent.putExtra(NOTIFICATION, notification);
        // The notification and its key travel as extras, so onReceive needs nothing from this
        // object when the alarm fires.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(m_Context, m_RequestCodeCounter, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        m_RequestCodeCounter ++;

        // delay is in seconds: a delay of 60 fires at the current wall-clock time plus 60000 ms,
        // and RTC_WAKEUP wakes the device at that moment.
        long futureInMillis = System.currentTimeMillis() + delay * 1000;
        AlarmManager alarmManager = (AlarmManager) m_Context.getSystemService(Context.ALARM_SERVICE);

        try{
            // From KitKat on, set() may be delayed to batch alarms, so setExact is used there to
            // keep the requested time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
            }
            else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
            }

            // If scheduling throws, the failure is only logged, and the request code has already
            // been used up.
            Log.d(TAG, "scheduleNotification" + ", 本地消息推送成功" + " title: " + title + ", content: " + content + ", delay: " + delay );
        }catch(Exception e) {
            Log.d(TAG, "ERROR: scheduleNotification" + ", 本地消息推送失败, 安卓系统版本有问题" + " title: " + title + ", content: " + content + ", delay: " + delay );
        }
    }

    public static void unscheduleAllLocalNotifications() {
        if(!m_IsInited)
        {
            Log.d(TAG, "NotificationUtil not inited!!!!!!!!!!");
        }

        Log.d(TAG, "unscheduleAllLocalNotifications" + ", 正在取消本地消息推送");
        AlarmManager alarmManager = (AlarmManager) m_Context.getSystemService(Context.ALARM_SERVICE);

        // Covers codes 0 to counter-1 only, so alarms scheduled by an earlier process run are not
        // reached.
        for(int i = 0; i < m_RequestCodeCounter; i ++) {
            Intent notificationIntent = new Intent(m_Context, NotificationUtil.class);
            // The rebuilt intent has no extras, but PendingIntent matching ignores extras, so the
            // component plus request code find the scheduled alarm.
            PendingIntent timerPendingIntent = PendingIntent.getBroadcast(m_Context, i, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                alarmManager.cancel(timerPendingIntent);
            }catch(Exception e){
                Log.e(TAG, "timerPendingIntent 未找到");
            }
        }

        // After the reset, the request codes are reused by later schedules.
        m_RequestCodeCounter = 0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The key defaults to 0 if the extra is absent, and a later notification with the same key
        // replaces the one shown.
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);
        Log.d("PushMessage", "received notificationID: " + intent.getIntExtra(NOTIFICATION_ID, 0));
        notificationManager.notify(id,notification);

        // turn on screen for 3 sec and wake lock until then
        turnScreenOn(3, context);
    }

    public static void turnScreenOn(int sec, Context context)
    {
        try {
            // Any exception, such as a missing wake-lock permission, is swallowed, so showing the
            // notification is not affected.
            PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = pm.isScreenOn();

            // if screen is off, turn it on
            if (isScreenOn == false)
            {
                // turn on screen
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MyLock");
                // Timed acquires release on their own: sec 3 holds each lock for 3000 ms.
                // ON_AFTER_RELEASE keeps the screen lit a little past release, and nothing happens
                // if the screen is already on.
                wl.acquire(sec * 1000);

                // only turn on cpu
                PowerManager.WakeLock wl_cpu = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");
                wl_cpu.acquire(sec * 1000);
            }
        }
        catch (Exception e) {
        }
    }
}
