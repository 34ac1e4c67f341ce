/*
 * Schedules, repeats and cancels notifications kept on this device. Each public add method builds
 * one broadcast intent that carries the identifier, the text and the repeat rule. add() checks the
 * time, schedule() arms the alarm, and the identifier is added to a string set in preferences.
 * Because the identifier is also the intent's data, alarmIntent() can rebuild a matching
 * PendingIntent to cancel it. Adding an identifier that is already scheduled replaces the earlier
 * alarm. nextTime(), schedule() and show() are shared with LocalPushReceiver, which calls show()
 * and then schedule() on each alarm.
 */
package gsdk.impl.push.DEFAULT;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.module.push.api.ILocalPushCallback;
import com.bytedance.ttgame.module.push.api.IPushService;
import com.bytedance.ttgame.module.push.api.PushInfo;
import com.elderex.mk.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Local notifications on this device: AlarmManager wakes LocalPushReceiver at the set time, which
 * posts the notification and, for a repeating one, sets the next time. The identifiers of the
 * notifications set are kept in preferences so that all can be removed.
 */
public class LocalPushService implements IPushService {
    /**
     * Error code that onFail receives for every rejected argument: an interval that is not
     * positive, a single time that has passed, or an invalid date.
     */
    public static final int PARAM_ERROR = -1001;
    static final String PREFS = "gsdk_local_push";
    /**
     * Key of the string set of identifiers that are scheduled; removeAllLocalNotification walks
     * this set.
     */
    static final String KEY_IDS = "identifiers";
    static final String CHANNEL_ID = "gsdk_local_push";
    static final String EXTRA_ID = "identifier";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_BODY = "body";
    static final String EXTRA_REPEAT = "repeat";
    /**
     * Time in milliseconds that the alarm is set for, rewritten by schedule() each time it arms.
     */
    static final String EXTRA_AT = "at";
    /**
     * Step in milliseconds for the INTERVAL repeat; addCountdown() sets it.
     */
    static final String EXTRA_INTERVAL = "interval";
    /**
     * Day of month, week of month and weekday taken from the caller's calendar, read back by
     * nextTime() for the monthly repeats.
     */
    static final String EXTRA_DAY = "day";
    static final String EXTRA_WEEK = "week";
    static final String EXTRA_WEEKDAY = "weekday";
    /**
     * Values of EXTRA_REPEAT; nextTime() has no case for MONTH_WEEK, which its default branch
     * handles.
     */
    static final String ONCE = "once";
    static final String INTERVAL = "interval";
    static final String DAY = "day";
    static final String WEEK = "week";
    static final String MONTH_DAY = "month_day";
    static final String MONTH_WEEK = "month_week";

    private final Context context;
    /**
     * Gives the current activity, which the settings dialog needs.
     */
    private final IApplicationProvider app;

    public LocalPushService(Context context, IApplicationProvider app) {
        this.context = context;
        this.app = app;
    }

    /**
     * timeInterval is in seconds, counted from now.
     */
    @Override
    public void addLocalNotification(String title, String body, long timeInterval, String identifier,
                                     PushInfo pushInfo, ILocalPushCallback callback) {
        addCountdown(ONCE, title, body, timeInterval, identifier, callback);
    }

    /**
     * Fires once at the calendar's time; a time already past fails instead of moving on.
     */
    @Override
    public void addLocalNotification(String title, String body, Calendar calendar, String identifier,
                                     PushInfo pushInfo, ILocalPushCallback callback) {
        add(intent(ONCE, title, body, identifier), calendar, callback);
    }

    /**
     * Fires every timeInterval seconds; the first firing is one interval from now.
     */
    @Override
    public void addRepeatLocalNotification(String title, String body, long timeInterval,
                                           String identifier, PushInfo pushInfo,
                                           ILocalPushCallback callback) {
        addCountdown(INTERVAL, title, body, timeInterval, identifier, callback);
    }

    /**
     * Daily at the calendar's time of day; if the calendar is yesterday 09:00 and it is now 10:00,
     * add() moves to today 09:00, still not after now, then tomorrow 09:00.
     */
    @Override
    public void addRepeatDayLocalNotification(String title, String body, Calendar calendar,
                                              String identifier, PushInfo pushInfo,
                                              ILocalPushCallback callback) {
        add(intent(DAY, title, body, identifier), calendar, callback);
    }

    @Override
    public void addRepeatWeekLocalNotification(String title, String body, Calendar calendar,
                                               String identifier, PushInfo pushInfo,
                                               ILocalPushCallback callback) {
        add(intent(WEEK, title, body, identifier), calendar, callback);
    }

    /**
     * type 1 repeats on the same day of the month; any other type repeats on the same week of the
     * month and weekday.
     */
    @Override
    public void addRepeatMonthLocalNotification(int type, String title, String body,
                                                Calendar calendar, String identifier,
                                                PushInfo pushInfo, ILocalPushCallback callback) {
        Intent intent = intent(type == 1 ? MONTH_DAY : MONTH_WEEK, title, body, identifier);
        try {
            // A calendar that is not lenient rejects an impossible date here.
            intent.putExtra(EXTRA_DAY, calendar.get(Calendar.DAY_OF_MONTH))
                    .putExtra(EXTRA_WEEK, calendar.get(Calendar.WEEK_OF_MONTH))
                    .putExtra(EXTRA_WEEKDAY, calendar.get(Calendar.DAY_OF_WEEK));
        } catch (IllegalArgumentException e) {
            callback.onFail(new GSDKError(PARAM_ERROR, "invalid date: " + e.getMessage()));
            return;
        }
        add(intent, calendar, callback);
    }

    /**
     * The seconds count both for the first firing and for the step: 60 gives an alarm at now +
     * 60000 ms and EXTRA_INTERVAL 60000.
     */
    private void addCountdown(String repeat, String title, String body, long seconds,
                              String identifier, ILocalPushCallback callback) {
        // Zero or less would put the first alarm at or before now, and with an interval of zero
        // nextTime() would never move forward.
        if (seconds <= 0) {
            callback.onFail(new GSDKError(PARAM_ERROR, "timeInterval must be more than 0 seconds"));
            return;
        }
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(System.currentTimeMillis() + seconds * 1000);
        add(intent(repeat, title, body, identifier).putExtra(EXTRA_INTERVAL, seconds * 1000), at, callback);
    }

    private Intent intent(String repeat, String title, String body, String identifier) {
        // A null or empty identifier gets a random UUID, which onSuccess hands back so that the
        // caller can remove the notification later.
        String id = TextUtils.isEmpty(identifier) ? UUID.randomUUID().toString() : identifier;
        // The identifier goes both into the data URI, where it tells PendingIntents apart, and
        // into an extra, which show() and add() read.
        return alarmIntent(context, id).putExtra(EXTRA_ID, id).putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_BODY, body).putExtra(EXTRA_REPEAT, repeat);
    }

    /** Sets the alarm; a repeating time in the past moves on to its next time, a single one fails. */
    private void add(Intent intent, Calendar calendar, ILocalPushCallback callback) {
        long at;
        try {
            // getTimeInMillis() computes the fields, so a non-lenient calendar with an impossible
            // field throws here.
            at = calendar.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            callback.onFail(new GSDKError(PARAM_ERROR, "invalid date: " + e.getMessage()));
            return;
        }
        if (at <= System.currentTimeMillis()) {
            if (ONCE.equals(intent.getStringExtra(EXTRA_REPEAT))) {
                callback.onFail(new GSDKError(PARAM_ERROR, "the time has passed"));
                return;
            }
            // A past start on a repeating rule moves forward to the first occurrence after now.
            at = nextTime(intent, at);
        }
        String id = intent.getStringExtra(EXTRA_ID);
        schedule(context, intent, at);
        // The set is copied because the one getStringSet returns must not be modified; a duplicate
        // identifier leaves the set as it was.
        Set<String> ids = new HashSet<>(prefs(context).getStringSet(KEY_IDS, new HashSet<>()));
        ids.add(id);
        prefs(context).edit().putStringSet(KEY_IDS, ids).apply();
        callback.onSuccess(id);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Intent matching compares data and component but not extras, so each identifier has its own
     * PendingIntent under request code 0.
     */
    static Intent alarmIntent(Context context, String id) {
        return new Intent(context, LocalPushReceiver.class).setData(Uri.fromParts("localpush", id, null));
    }

    static void schedule(Context context, Intent intent, long at) {
        // The time is written before the PendingIntent is built so that the receiver can read it.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent for this
        // identifier.
        intent.putExtra(EXTRA_AT, at);
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // set() on a PendingIntent that is already armed replaces its earlier alarm; RTC_WAKEUP
        // wakes the device at that wall-clock time.
        context.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP, at, operation);
    }

    /** The first time of the repeat after now, at least one step on from the time at. */
    static long nextTime(Intent intent, long at) {
        // The do-while always takes at least one step: for WEEK, with at Monday 09:00 and now
        // Monday 09:00:05, the result is Monday 09:00 a week later.
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(at);
        long now = System.currentTimeMillis();
        do {
            switch (intent.getStringExtra(EXTRA_REPEAT)) {
                case INTERVAL:
                    next.setTimeInMillis(next.getTimeInMillis() + intent.getLongExtra(EXTRA_INTERVAL, 0));
                    break;
                case DAY:
                    next.add(Calendar.DAY_OF_MONTH, 1);
                    break;
                case WEEK:
                    next.add(Calendar.WEEK_OF_YEAR, 1);
                    break;
                case MONTH_DAY:
                    // Going to day 1 before adding a month keeps the month from spilling over. The
                    // wanted day comes from the extra, so 31 gives Jan 31, then Feb 28 or 29, then
                    // Mar 31, not Mar 28.
                    next.set(Calendar.DAY_OF_MONTH, 1);
                    next.add(Calendar.MONTH, 1);
                    next.set(Calendar.DAY_OF_MONTH, Math.min(intent.getIntExtra(EXTRA_DAY, 1),
                            next.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    break;
                default:
                    // The week of the month and weekday; a month without that day is skipped.
                    Calendar month = (Calendar) next.clone();
                    do {
                        month.set(Calendar.DAY_OF_MONTH, 1);
                        month.add(Calendar.MONTH, 1);
                        next = (Calendar) month.clone();
                        next.set(Calendar.WEEK_OF_MONTH, intent.getIntExtra(EXTRA_WEEK, 1));
                        next.set(Calendar.DAY_OF_WEEK, intent.getIntExtra(EXTRA_WEEKDAY, 1));
                    } while (next.get(Calendar.MONTH) != month.get(Calendar.MONTH));
            }
        } while (next.getTimeInMillis() <= now);
        return next.getTimeInMillis();
    }

    @Override
    public void removeLocalNotification(String identifier) {
        // Rebuilds the same matching intent as add(), so cancel() finds the PendingIntent for this
        // identifier.
        Intent intent = alarmIntent(context, identifier);
        context.getSystemService(AlarmManager.class).cancel(PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Tag and id match the pair show() posts with, which clears the notification from the tray
        // as well.
        context.getSystemService(NotificationManager.class).cancel(identifier, 0);
        Set<String> ids = new HashSet<>(prefs(context).getStringSet(KEY_IDS, new HashSet<>()));
        ids.remove(identifier);
        prefs(context).edit().putStringSet(KEY_IDS, ids).apply();
    }

    @Override
    public void removeAllLocalNotification() {
        // Loops over a copy because each removeLocalNotification call rewrites the stored set.
        for (String id : new HashSet<>(prefs(context).getStringSet(KEY_IDS, new HashSet<>()))) {
            removeLocalNotification(id);
        }
    }

    @Override
    public boolean areNotificationEnabled() {
        // Below API level N this check is not made and the answer is always true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }

    /** Opens the app's notification settings, after a dialog that says why when showDialog. */
    @Override
    public void enableNotification(boolean showDialog) {
        Activity activity = app.getCurrentActivity();
        // The dialog needs an activity; without one, or when showDialog is false, the settings
        // open straight from the service context.
        if (showDialog && activity != null) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.push_enable_message)
                    .setPositiveButton(R.string.push_open_settings, (dialog, which) -> openSettings(activity))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            openSettings(context);
        }
    }

    private static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Posts the notification the alarm intent describes; a tap opens the game. */
    static void show(Context context, Intent intent) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API level O a notification must have a channel; creating a channel whose id
            // already exists keeps that channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // May be null if the package has no launcher activity; the notification is then posted
        // without a tap action.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        }
        builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
                .setContentText(intent.getStringExtra(EXTRA_BODY))
                .setAutoCancel(true);
        // The identifier is the tag, with id 0, so notifications with different identifiers sit
        // side by side and one identifier replaces its own.
        manager.notify(intent.getStringExtra(EXTRA_ID), 0, builder.build());
    }
}
