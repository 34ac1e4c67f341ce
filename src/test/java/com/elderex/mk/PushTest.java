/*
 * Drives the local push calls through the Engine bridge and inspects what they leave in the
 * shadowed AlarmManager and NotificationManager. push schedules through a call and finds the alarm
 * by matching the identifier in the reply against the scheme-specific part of each alarm's saved
 * intent data. fire plays the receiver on that intent and picks out the rescheduled alarm, which
 * is how repeat steps are measured. Other tests cover removal, the notification switch and its
 * settings screen, and how a delivered push is routed by its URL.
 */
package com.elderex.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.push.api.PushInfo;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.unity3d.player.UnityPlayerActivity;

import gsdk.impl.push.DEFAULT.LocalPushReceiver;
import gsdk.impl.push.DEFAULT.LocalPushService;
import gsdk.impl.push.DEFAULT.PushChannel;
import gsdk.impl.webview.DEFAULT.WebViewService;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own Engine.
     */
    private final Engine engine = new Engine();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the shadow's current list on every call, so counts taken before and after a step show
     * what it added or cancelled.
     */
    private List<ScheduledAlarm> alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    /** Schedules through the bridge and returns the alarm set for the identifier it answers. */
    private ScheduledAlarm push(String callName, String params) throws Exception {
        engine.call(callName, params);
        // When the params give no identifier, as in the repeat tests, the reply still names one,
        // and the match below uses it.
        String id = engine.reply(callName).getString("identifier");
        for (ScheduledAlarm alarm : alarms()) {
            // The identifier is the scheme-specific part of the intent's data URI, so alarms for
            // different identifiers differ by their data.
            if (id.equals(shadowOf(alarm.operation).getSavedIntent().getData().getSchemeSpecificPart())) {
                return alarm;
            }
        }
        // No match means the call scheduled nothing, as for a rejected parameter.
        throw new AssertionError("no alarm for " + id);
    }

    /** The alarm goes off: the receiver posts the notification and returns the next alarm, or null. */
    private ScheduledAlarm fire(ScheduledAlarm alarm) {
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        // Counted before the receiver runs so that a one-shot alarm can be shown not to add one.
        int before = alarms().size();
        new LocalPushReceiver().onReceive(app, intent);
        for (ScheduledAlarm next : alarms()) {
            // A rescheduled alarm carries an intent equal under filterEquals, which compares
            // action, data, type, class and categories but not extras, while being a different
            // ScheduledAlarm object; the fired one is excluded by reference.
            if (shadowOf(next.operation).getSavedIntent().filterEquals(intent) && next != alarm) {
                return next;
            }
        }
        // Without a successor, the list must not have grown.
        assertTrue(alarms().size() <= before);
        return null;
    }

    private static Calendar at(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    private static void assertNear(long expected, long actual) {
        // Allows under two seconds between the time computed here and the one the service took
        // from its own clock: for a 60 s delay, now + 60000 within 1999 ms either way.
        assertTrue(expected + " vs " + actual, Math.abs(expected - actual) < 2000);
    }

    @Test
    public void countdownOnceSetsAnAlarmThatPostsTheNotification() throws Exception {
        // timeInterval is in seconds, so 60 gives an alarm about 60000 ms ahead.
        ScheduledAlarm alarm = push("localPushCountdownOnce",
                "{\"title\":\"Energy\",\"body\":\"Full\",\"timeInterval\":60,\"identifier\":\"n1\"}");
        assertEquals("n1", engine.reply("localPushCountdownOnce").getString("identifier"));
        assertNear(System.currentTimeMillis() + 60_000, alarm.triggerAtTime);
        // A once alarm leaves no successor when fired.
        assertNull(fire(alarm));
        // The notification is posted with the identifier as its tag and 0 as its id.
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification("n1", 0);
        assertEquals("Energy", shadowOf(posted).getContentTitle());

        // A zero interval is refused with PARAM_ERROR.
        engine.call("localPushCountdownOnce", "{\"title\":\"t\",\"body\":\"b\",\"timeInterval\":0}");
        assertEquals(LocalPushService.PARAM_ERROR, engine.reply("localPushCountdownOnce").getInt("code"));
    }

    @Test
    public void timingOnceSetsTheDateGivenAndRefusesAPastOne() throws Exception {
        // Next year keeps the date in the future whenever the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        ScheduledAlarm alarm = push("localPushTimingOnce", "{\"title\":\"t\",\"body\":\"b\",\"year\":" + year
                + ",\"month\":3,\"day\":4,\"hour\":5,\"minute\":6,\"second\":7}");
        Calendar set = at(alarm.triggerAtTime);
        assertEquals(year, set.get(Calendar.YEAR));
        // Months in the params count from 1: 3 maps to Calendar.MARCH, whose value is 2.
        assertEquals(Calendar.MARCH, set.get(Calendar.MONTH));
        assertEquals(4, set.get(Calendar.DAY_OF_MONTH));
        assertEquals(5, set.get(Calendar.HOUR_OF_DAY));

        // A year long past is refused with PARAM_ERROR.
        engine.call("localPushTimingOnce", "{\"year\":2001,\"month\":3,\"day\":4}");
        assertEquals(LocalPushService.PARAM_ERROR, engine.reply("localPushTimingOnce").getInt("code"));
    }

    @Test
    public void repeatsMoveOnByTheirStep() throws Exception {
        ScheduledAlarm alarm = push("localPushCountdownRepeat", "{\"timeInterval\":120}");
        // Each firing moves the alarm one interval on from its previous trigger time: 120 s gives
        // trigger + 120000.
        assertNear(alarm.triggerAtTime + 120_000, fire(alarm).triggerAtTime);

        // A time of day already past today is set for tomorrow, then each day after.
        Calendar now = Calendar.getInstance();
        // One hour back gives an hour and minute already past today, so the alarm falls tomorrow.
        // Just after midnight that time lies in yesterday and so falls later today, and both cases
        // stay within 24 hours.
        Calendar past = at(now.getTimeInMillis() - 3_600_000);
        alarm = push("localPushTimingRepeatDay", "{\"hour\":" + past.get(Calendar.HOUR_OF_DAY)
                + ",\"minute\":" + past.get(Calendar.MINUTE) + ",\"second\":0}");
        assertTrue(alarm.triggerAtTime > now.getTimeInMillis());
        assertTrue(alarm.triggerAtTime <= now.getTimeInMillis() + 86_400_000);
        Calendar next = at(fire(alarm).triggerAtTime);
        Calendar first = at(alarm.triggerAtTime);
        first.add(Calendar.DAY_OF_MONTH, 1);
        // The step is checked against one calendar day added, not 86400000 ms, so a daylight
        // saving change between the two firings does not break the test.
        assertEquals(first.getTimeInMillis(), next.getTimeInMillis());

        // weekday uses Calendar's numbering, 1 for Sunday through 7 for Saturday, taken from the
        // same hour-old time.
        alarm = push("localPushTimingRepeatWeek", "{\"weekday\":" + past.get(Calendar.DAY_OF_WEEK)
                + ",\"hour\":" + past.get(Calendar.HOUR_OF_DAY) + ",\"minute\":" + past.get(Calendar.MINUTE) + "}");
        assertTrue(alarm.triggerAtTime > now.getTimeInMillis());
        assertEquals(past.get(Calendar.DAY_OF_WEEK), at(alarm.triggerAtTime).get(Calendar.DAY_OF_WEEK));
        // Seven days apart within one hour, which absorbs a daylight saving shift.
        assertEquals(7 * 86_400_000L, fire(alarm).triggerAtTime - alarm.triggerAtTime, 3_600_000);
    }

    @Test
    public void monthRepeatsKeepTheirDayOrWeekdayAndRefuseAnInvalidDate() throws Exception {
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // January 31 of next year at 8:00.
        ScheduledAlarm alarm = push("localPushTimingRepeatMonth",
                "{\"year\":" + year + ",\"month\":1,\"day\":31,\"hour\":8}");
        // From January 31 the next alarm lands on February's last day, 28 or 29.
        alarm = fire(alarm);
        Calendar next = at(alarm.triggerAtTime);
        assertEquals(Calendar.FEBRUARY, next.get(Calendar.MONTH));
        assertEquals(next.getActualMaximum(Calendar.DAY_OF_MONTH), next.get(Calendar.DAY_OF_MONTH));
        // Firing from the February date returns to 31 in March, so the step keeps the requested
        // day, not the day it last landed on.
        next = at(fire(alarm).triggerAtTime);
        assertEquals(Calendar.MARCH, next.get(Calendar.MONTH));
        assertEquals(31, next.get(Calendar.DAY_OF_MONTH));

        // week 2 and weekday 2 ask for the Monday of the month's second week (Calendar.MONDAY is
        // 2).
        alarm = push("localPushTimingRepeatMonth", "{\"week\":2,\"weekday\":2,\"hour\":8}");
        // Two rounds check that each next alarm stays in the future and on that Monday;
        // WEEK_OF_MONTH follows the default locale's first day of the week.
        for (int i = 0; i < 2; i++) {
            next = at(alarm.triggerAtTime);
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
            assertEquals(2, next.get(Calendar.WEEK_OF_MONTH));
            assertEquals(Calendar.MONDAY, next.get(Calendar.DAY_OF_WEEK));
            alarm = fire(alarm);
        }

        // February 31 does not exist, so the call fails with PARAM_ERROR and a message starting
        // "invalid date".
        engine.call("localPushTimingRepeatMonth", "{\"year\":" + year + ",\"month\":2,\"day\":31}");
        JSONObject reply = engine.reply("localPushTimingRepeatMonth");
        assertEquals(LocalPushService.PARAM_ERROR, reply.getInt("code"));
        assertTrue(reply.getString("message").startsWith("invalid date"));
    }

    @Test
    public void removeOneThenAll() throws Exception {
        push("localPushCountdownOnce", "{\"timeInterval\":60,\"identifier\":\"a\"}");
        ScheduledAlarm shown = push("localPushCountdownOnce", "{\"timeInterval\":60,\"identifier\":\"b\"}");
        push("localPushCountdownRepeat", "{\"timeInterval\":60,\"identifier\":\"c\"}");
        // Removing a cancels only its alarm, leaving b and c.
        engine.call("localPushRemoveIdentifier", "{\"identifier\":\"a\"}");
        assertEquals(2, alarms().size());
        // Firing b posts its notification, so remove-all is also shown to clear posted
        // notifications as well as the repeating alarm c.
        fire(shown);
        engine.call("localPushRemoveAllIdentifier", "{}");
        assertEquals(0, alarms().size());
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void notificationSwitchAndItsSettings() throws Exception {
        // The shadow notification manager starts with notifications enabled.
        assertEquals("true", engine.call("areNotificationEnabled", "{}"));
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals("false", engine.call("areNotificationEnabled", "{}"));

        // Without a dialog, the settings screen starts at once from the application.
        engine.call("enableNotification", "{\"showDialog\":false}");
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        engine.call("enableNotification", "{\"showDialog\":true}");
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Nothing starts until the positive button is clicked; idling runs the queued work, and
        // the intent is then read from engine.activity with the package in EXTRA_APP_PACKAGE.
        engine.idle();
        Intent settings = shadowOf(engine.activity).getNextStartedActivity();
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void openedPushIsRoutedByItsUrl() {
        PushChannel channel = ModuleManager.INSTANCE.getService(PushChannel.class);
        // An empty URL starts the imported player activity with CLEAR_TOP and NEW_TASK; NEW_TASK
        // is needed to start an activity from a non-activity context.
        channel.deliver(new PushInfo("1", ""));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, main.getFlags());

        channel.deliver(new PushInfo("2", "www.example.com/news"));
        WebViewService webView = (WebViewService) ModuleManager.INSTANCE.getService(IWebViewService.class);
        assertEquals("https://www.example.com/news", webView.shownPages.get(0));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Built only to register a resolver for it further down.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("mk://shop/7"));
        channel.deliver(new PushInfo("3", "other://shop/7"));
        assertNull(shadowOf(app).getNextStartedActivity());
        channel.deliver(new PushInfo("4", "mk://shop/7"));
        assertEquals(Uri.parse("mk://shop/7"), shadowOf(app).getNextStartedActivity().getData());
        // Once the only handler for the intent is an activity by this name, delivering the same
        // URL starts nothing.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view,
                handler("com.bytedance.ttgame.module.push.IntransitActivity"));
        channel.deliver(new PushInfo("5", "mk://shop/7"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Builds a resolve result for an activity of the given name in package com.other.
     */
    private static ResolveInfo handler(String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.other";
        info.activityInfo.name = name;
        return info;
    }
}
