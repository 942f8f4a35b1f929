/*
 * Checks local notifications end to end and checks that analytics calls reach the LeiTingAnalytics
 * log. Each test runs Game.start first. The push plugin comes from PluginFactory.initPlugin(3) and
 * is used only after idling, so its init has run. Alarms are read from the shadow AlarmManager,
 * and a fired alarm is simulated by sending its PendingIntent by hand.
 */
package com.zenrezo.sdkbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.PowerManager;

import com.zenrezo.caveonline.cn.R;
import com.zenrezo.sdkbox.plugin.AvalonAnalytics;
import com.zenrezo.utils.NotificationUtil;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class NotificationAnalyticsTest {
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Delay and key are passed as text; a NumberFormatException from the plugin is swallowed so
     * callers can assert that a non-number scheduled nothing.
     */
    private static void schedule(IPush push, String delay, String key) {
        var p = new HashMap<String, String>();
        p.put("title", "Cave");
        p.put("content", "Energy full");
        p.put("delay", delay);
        p.put("key", key);
        try {
            push.scheduleNotification(p);
        } catch (NumberFormatException ignored) {
        }
    }

    @Test
    public void scheduledNotificationIsPostedWhenItsAlarmFires() throws Exception {
        Game.start();
        var push = (IPush) PluginFactory.getInstance().initPlugin(3);
        ShadowLooper.idleMainLooper();
        schedule(push, "60", "7");
        var alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // A delay of "60" is read as seconds, so the trigger time is now plus 60000 ms, with one
        // second of slack for the time spent since scheduling.
        assertEquals(System.currentTimeMillis() + 60000, alarm.triggerAtTime, 1000);
        var manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel already exists after scheduling, before any alarm has fired.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("notification-channel").getImportance());

        // The alarm fires in a new process, where init never ran, with the screen off.
        ReflectionHelpers.setStaticField(NotificationUtil.class, "m_Context", null);
        // With the screen off, the receiver is expected to take a wake lock, which is checked
        // below as still held.
        shadowOf((PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE)).setIsScreenOn(false);
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The key "7" becomes the notification id. The posted notification carries the title,
        // content, channel, small icon and a content intent that opens AppActivity.
        var n = shadowOf(manager).getNotification(7);
        assertEquals("Cave", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Energy full", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("notification-channel", n.getChannelId());
        assertEquals(R.mipmap.ic_notification, n.getSmallIcon().getResId());
        assertEquals(AppActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void startedGameSchedulesAndUnscheduleCancelsEveryAlarmAndNonNumbersScheduleNothing() throws Exception {
        Game.start();
        // Scheduling through NotificationUtil directly also works once the game has started,
        // giving one alarm before the plugin exists.
        NotificationUtil.scheduleNotification("Title", "Text", 60, 7);
        assertEquals(1, alarms().getScheduledAlarms().size());
        var push = (IPush) PluginFactory.getInstance().initPlugin(3);
        ShadowLooper.idleMainLooper();
        schedule(push, "60", "1");
        schedule(push, "120", "2");
        // Distinct keys give distinct alarms: 1 scheduled directly plus 2 through the plugin makes
        // 3.
        assertEquals(3, alarms().getScheduledAlarms().size());
        // Unscheduling through the plugin cancels every alarm, including the one scheduled
        // directly through NotificationUtil.
        push.unscheduleAllNotifications();
        assertNull(alarms().getNextScheduledAlarm());

        // A non-numeric delay, a non-numeric key and a null key each leave no alarm behind.
        schedule(push, "soon", "3");
        schedule(push, "60", "x");
        schedule(push, "60", null);
        assertNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void analyticsEventsReachLeiTingAnalyticsWithTheirParameters() throws Exception {
        Game.start();
        var a = AvalonAnalytics.getInstance();
        a.init();
        ShadowLooper.idleMainLooper();
        var p = new HashMap<String, String>();
        p.put("amount", "6");
        a.pay(p);
        a.failLevel("3", "boss");
        // Each log line is the method name followed by its arguments in brackets; the HashMap
        // prints as {amount=6}.
        assertTrue(Game.logged("LeiTingAnalytics", "pay [{amount=6}]"));
        assertTrue(Game.logged("LeiTingAnalytics", "failLevel [3, boss]"));
    }
}
