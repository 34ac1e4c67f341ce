/*
 * Every add method takes the same title, body, identifier, PushInfo and callback. They differ only
 * in how the firing time is given: a delay in seconds or a Calendar, once or repeating. The result
 * of each add reaches the caller through ILocalPushCallback. removeLocalNotification takes an
 * identifier string, and removeAllLocalNotification takes no arguments.
 */
package com.bytedance.ttgame.module.push.api;

import java.util.Calendar;

/**
 * Local notifications on this device: scheduled once or repeated, removed, and the system's
 * notification switch. A time interval is in seconds.
 */
public interface IPushService {
    /**
     * Takes a delay in seconds, while the overload below takes a Calendar instead. Both report
     * through the same callback.
     */
    void addLocalNotification(String title, String body, long timeInterval, String identifier,
                              PushInfo pushInfo, ILocalPushCallback callback);

    void addLocalNotification(String title, String body, Calendar calendar, String identifier,
                              PushInfo pushInfo, ILocalPushCallback callback);

    /**
     * Takes its interval in seconds, like the one-shot form, but repeats.
     */
    void addRepeatLocalNotification(String title, String body, long timeInterval, String identifier,
                                    PushInfo pushInfo, ILocalPushCallback callback);

    /**
     * The day, week and month repeat forms all take the first firing time as a Calendar.
     */
    void addRepeatDayLocalNotification(String title, String body, Calendar calendar,
                                       String identifier, PushInfo pushInfo,
                                       ILocalPushCallback callback);

    void addRepeatWeekLocalNotification(String title, String body, Calendar calendar,
                                        String identifier, PushInfo pushInfo,
                                        ILocalPushCallback callback);

    /** type 1 repeats on the calendar's day of month, type 2 on its week of month and weekday. */
    void addRepeatMonthLocalNotification(int type, String title, String body, Calendar calendar,
                                         String identifier, PushInfo pushInfo,
                                         ILocalPushCallback callback);

    /**
     * Takes only the identifier string that an add call was given.
     */
    void removeLocalNotification(String identifier);

    void removeAllLocalNotification();

    /**
     * A plain boolean read, while enableNotification changes the switch and takes showDialog.
     */
    boolean areNotificationEnabled();

    void enableNotification(boolean showDialog);
}
