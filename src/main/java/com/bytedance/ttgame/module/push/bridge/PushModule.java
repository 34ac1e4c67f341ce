/*
 * Turns bridge calls from the game layer, matched by callName, into local-notification requests on
 * the push service, which is looked up through ServiceManager on every call rather than cached.
 * Each scheduling method logs, builds its trigger (a raw interval or a Calendar, plus a repeat
 * type for the monthly case) and a new PushInfo. It then passes an ILocalPushCallback that turns
 * the outcome into JSON and returns it through the call's GBridgeContext. The removal, status and
 * settings methods forward straight to the service. The only per-instance state is the
 * constructor's tunnel and application provider.
 */
package com.bytedance.ttgame.module.push.bridge;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.module.push.api.ILocalPushCallback;
import com.bytedance.ttgame.module.push.api.IPushService;
import com.bytedance.ttgame.module.push.api.PushInfo;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * 消息&推送
 */

public class PushModule implements BaseModule {
    /**
     * Tag for every SdkLog line in this class, so all bridge entries and callback outcomes can be
     * filtered together.
     */
    private static final String TAG = "PushModule";

    /**
     * The KEY_ constants do double duty: they name the parameters read from each incoming bridge
     * call, and KEY_IDENTIFIER, KEY_CODE and KEY_MESSAGE are also the keys written into the result
     * JSON, so renaming one changes both the call contract and the reply format.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_BODY = "body";
    private static final String KEY_TIME_INTERVAL = "timeInterval";
    private static final String KEY_IDENTIFIER = "identifier";
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";
    private static final String KEY_HOUR = "hour";
    private static final String KEY_MINUTE = "minute";
    private static final String KEY_SECOND = "second";
    private static final String KEY_WEEKDAY = "weekday";
    private static final String KEY_WEEK = "week";
    private static final String KEY_CODE = "code";
    private static final String KEY_MESSAGE = "message";

    /**
     * Set once in the constructor and only read by getBridgeTunnel, which tells the bridge which
     * channel this module belongs to.
     */
    private String mTunnel;

    private IApplicationProvider mGameApplication;

    /**
     * Both values are stored as given; the constructor does no lookup or validation, so a null
     * tunnel would simply be returned later by getBridgeTunnel.
     */
    public PushModule(String tunnel, IApplicationProvider gameApplication) {
        mTunnel = tunnel;
        mGameApplication = gameApplication;
    }

    /**
     * 推送消息（倒计时，一次性推送）
     */
    @GBridgeMethod(callName = "localPushCountdownOnce")
    public void localPushCountdownOnce(@GBridgeParam(KEY_TITLE) String title,
                                       @GBridgeParam(KEY_BODY) String body,
                                       @GBridgeParam(KEY_TIME_INTERVAL) long timeInterval,
                                       @GBridgeParam(KEY_IDENTIFIER) String identifier,
                                       @GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "localPushCountdownOnce");

        // A fresh PushInfo is built for each request and never kept, so no request shares payload
        // state with another.
        PushInfo pushInfo = new PushInfo("", "");
        // timeInterval is forwarded unchanged; its unit and any bounds are decided by the push
        // service, not here.
        ServiceManager.get().getService(IPushService.class)
                .addLocalNotification(title, body, timeInterval, identifier, pushInfo,
                        new ILocalPushCallback() {
                            @Override
                            public void onSuccess(String identifier) {
                                // The success reply carries only the identifier reported by the
                                // service, so the caller can keep it for
                                // localPushRemoveIdentifier.
                                SdkLog.d(TAG, "onSuccess, identifier: " + identifier);
                                JSONObject data = new JSONObject();
                                BaseModule.add(data, KEY_IDENTIFIER, identifier);
                                context.callBackResult(data);
                            }

                            @Override
                            public void onFail(GSDKError error) {
                                // Failure uses the same context.callBackResult as success. The
                                // caller tells the two apart by the keys: success has only
                                // identifier, failure has code, message and the three extra
                                // fields.
                                SdkLog.d(TAG, "onFail, error: " + error.toString());
                                JSONObject errorData = new JSONObject();
                                BaseModule.add(errorData, KEY_CODE, error.getCode());
                                BaseModule.add(errorData, KEY_MESSAGE, error.getMessage());
                                // Extra error fields are added as-is from GSDKError, so whatever
                                // these getters return reaches the caller unchanged.
                                BaseModule.add(errorData, "extraErrorCode", error.getExtraErrorCode());
                                BaseModule.add(errorData, "extraErrorMessage", error.getExtraErrorMessage());
                                BaseModule.add(errorData, "additionalInfo", error.getAdditionalInfo());
                                context.callBackResult(errorData);
                            }
                        });
    }

    /**
     * 推送消息（定时推送，一次性推送）
     */
    @GBridgeMethod(callName = "localPushTimingOnce")
    public void localPushTimingOnce(@GBridgeParam(KEY_TITLE) String title,
                                    @GBridgeParam(KEY_BODY) String body,
                                    @GBridgeParam(KEY_YEAR) int year,
                                    @GBridgeParam(KEY_MONTH) int month,
                                    @GBridgeParam(KEY_DAY) int day,
                                    @GBridgeParam(KEY_HOUR) int hour,
                                    @GBridgeParam(KEY_MINUTE) int minute,
                                    @GBridgeParam(KEY_SECOND) int second,
                                    @GBridgeParam(KEY_IDENTIFIER) String identifier,
                                    @GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "localPushTimingOnce");

        // getInstance starts from the current moment in the default time zone, so any field not
        // set below, such as milliseconds, keeps its current value.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Example: the caller sends month 12, and Calendar.MONTH becomes 11, which is December in
        // the zero-based java.util.Calendar scheme.
        calendar.set(Calendar.MONTH, month - 1);//cpp calendar API 传入month值是1~12，所以作减1处理
        // This Calendar stays lenient, so out-of-range fields roll over instead of failing; for
        // example, month 1 with day 32 resolves to 1 February.
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);

        PushInfo pushInfo = new PushInfo("", "");
        // The overload taking a Calendar is chosen here, while the countdown methods pass a long
        // interval to a differently typed overload.
        ServiceManager.get().getService(IPushService.class)
                .addLocalNotification(title, body, calendar, identifier, pushInfo,
                        new ILocalPushCallback() {
                            @Override
                            public void onSuccess(String identifier) {
                                SdkLog.d(TAG, "onSuccess, identifier: " + identifier);
                                JSONObject data = new JSONObject();
                                BaseModule.add(data, KEY_IDENTIFIER, identifier);
                                context.callBackResult(data);
                            }

                            @Override
                            public void onFail(GSDKError error) {
                                // Same JSON error shape as the other scheduling methods, so
                                // callers can parse every failure the same way.
                                SdkLog.d(TAG, "onFail, erroor: " + error);
                                JSONObject errorData = new JSONObject();
                                BaseModule.add(errorData, KEY_CODE, error.getCode());
                                BaseModule.add(errorData, KEY_MESSAGE, error.getMessage());
                                BaseModule.add(errorData, "extraErrorCode", error.getExtraErrorCode());
                                BaseModule.add(errorData, "extraErrorMessage", error.getExtraErrorMessage());
                                BaseModule.add(errorData, "additionalInfo", error.getAdditionalInfo());
                                context.callBackResult(errorData);
                            }
                        });
    }

    /**
     * 推送消息（倒计时，重复推送）
     */
    @GBridgeMethod(callName = "localPushCountdownRepeat")
    public void localPushCountdownRepeat(@GBridgeParam(KEY_TITLE) String title,
                                         @GBridgeParam(KEY_BODY) String body,
                                         @GBridgeParam(KEY_TIME_INTERVAL) long timeInterval,
                                         @GBridgeParam(KEY_IDENTIFIER) String identifier,
                                         @GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "localPushCountdownRepeat");

        PushInfo pushInfo = new PushInfo("", "");
        // Same inputs as localPushCountdownOnce, but routed to the repeating variant; how often it
        // repeats is up to the service.
        ServiceManager.get().getService(IPushService.class)
                .addRepeatLocalNotification(title, body, timeInterval, identifier, pushInfo,
                        new ILocalPushCallback() {
                            @Override
                            public void onSuccess(String identifier) {
                                SdkLog.d(TAG, "onSuccess, identifier: " + identifier);
                                JSONObject data = new JSONObject();
                                BaseModule.add(data, KEY_IDENTIFIER, identifier);
                                context.callBackResult(data);
                            }

                            @Override
                            public void onFail(GSDKError error) {
                                // The callback body matches the one-shot countdown, so success and
                                // failure replies look identical to the caller whichever mode was
                                // used.
                                SdkLog.d(TAG, "onFail, error: " + error);
                                JSONObject errorData = new JSONObject();
                                BaseModule.add(errorData, KEY_CODE, error.getCode());
                                BaseModule.add(errorData, KEY_MESSAGE, error.getMessage());
                                BaseModule.add(errorData, "extraErrorCode", error.getExtraErrorCode());
                                BaseModule.add(errorData, "extraErrorMessage", error.getExtraErrorMessage());
                                BaseModule.add(errorData, "additionalInfo", error.getAdditionalInfo());
                                context.callBackResult(errorData);
                            }
                        });
    }

    /**
     * 推送消息（定时推送，每天重复）
     */
    @GBridgeMethod(callName = "localPushTimingRepeatDay")
    public void localPushTimingRepeatDay(@GBridgeParam(KEY_TITLE) String title,
                                         @GBridgeParam(KEY_BODY) String body,
                                         @GBridgeParam(KEY_HOUR) int hour,
                                         @GBridgeParam(KEY_MINUTE) int minute,
                                         @GBridgeParam(KEY_SECOND) int second,
                                         @GBridgeParam(KEY_IDENTIFIER) String identifier,
                                         @GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "localPushTimingRepeatDay");

        // Only the time of day is set; the date stays today. If the time has already passed today,
        // the Calendar holds a past moment, and how that is handled is left to
        // addRepeatDayLocalNotification.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);

        PushInfo pushInfo = new PushInfo("", "");
        ServiceManager.get().getService(IPushService.class)
                .addRepeatDayLocalNotification(title, body, calendar, identifier, pushInfo,
                        new ILocalPushCallback() {
                            @Override
                            public void onSuccess(String identifier) {
                                SdkLog.d(TAG, "onSuccess, identifier: " + identifier);
                                JSONObject data = new JSONObject();
                                BaseModule.add(data, KEY_IDENTIFIER, identifier);
                                context.callBackResult(data);
                            }

                            @Override
                            public void onFail(GSDKError error) {
                                SdkLog.d(TAG, "onFail, error: " + error);
                                JSONObject errorData = new JSONObject();
                                BaseModule.add(errorData, KEY_CODE, error.getCode());
                                BaseModule.add(errorData, KEY_MESSAGE, error.getMessage());
                                BaseModule.add(errorData, "extraErrorCode", error.getExtraErrorCode());
                                BaseModule.add(errorData, "extraErrorMessage", error.getExtraErrorMessage());
                                BaseModule.add(errorData, "additionalInfo", error.getAdditionalInfo());
                                context.callBackResult(errorData);
                            }
                        });
    }

    /**
     * 推送消息（定时推送，每周几重复）
     */
    @GBridgeMethod(callName = "localPushTimingRepeatWeek")
    public void localPushTimingRepeatWeek(@GBridgeParam(KEY_TITLE) String title,
                                          @GBridgeParam(KEY_BODY) String body,
                                          @GBridgeParam(KEY_WEEKDAY) int weekday,
                                          @GBridgeParam(KEY_HOUR) int hour,
                                          @GBridgeParam(KEY_MINUTE) int minute,
                                          @GBridgeParam(KEY_SECOND) int second,
                                          @GBridgeParam(KEY_IDENTIFIER) String identifier,
                                          @GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "localPushTimingRepeatWeek");

        Calendar calendar = Calendar.getInstance();
        // weekday is passed without an offset, unlike month, so the caller must use Calendar's
        // numbering: 1 is SUNDAY through 7 is SATURDAY, so weekday 2 means Monday. The date moves
        // within the current week.
        calendar.set(Calendar.DAY_OF_WEEK, weekday);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);

        PushInfo pushInfo = new PushInfo("", "");
        ServiceManager.get().getService(IPushService.class)
                .addRepeatWeekLocalNotification(title, body, calendar, identifier, pushInfo,
                        new ILocalPushCallback() {
                            @Override
                            public void onSuccess(String identifier) {
                                SdkLog.d(TAG, "onSuccess, identifier: " + identifier);
                                JSONObject data = new JSONObject();
                                BaseModule.add(data, KEY_IDENTIFIER, identifier);
                                context.callBackResult(data);
                            }

                            @Override
                            public void onFail(GSDKError error) {
                                SdkLog.d(TAG, "onFail, error: " + error);
                                JSONObject errorData = new JSONObject();
                                BaseModule.add(errorData, KEY_CODE, error.getCode());
                                BaseModule.add(errorData, KEY_MESSAGE, error.getMessage());
                                BaseModule.add(errorData, "extraErrorCode", error.getExtraErrorCode());
                                BaseModule.add(errorData, "extraErrorMessage", error.getExtraErrorMessage());
                                BaseModule.add(errorData, "additionalInfo", error.getAdditionalInfo());
                                context.callBackResult(errorData);
                            }
                        });
    }

    /**
     * 推送消息（定时推送，每月几周或每月几号重复）
     */
    @GBridgeMethod(callName = "localPushTimingRepeatMonth")
    public void localPushTimingRepeatMonth(@GBridgeParam(KEY_TITLE) String title,
                                           @GBridgeParam(KEY_BODY) String body,
                                           @GBridgeParam(KEY_YEAR) int year,
                                           @GBridgeParam(KEY_MONTH) int month,
                                           @GBridgeParam(KEY_DAY) int day,
                                           @GBridgeParam(KEY_WEEK) int week,
                                           @GBridgeParam(KEY_WEEKDAY) int weekday,
                                           @GBridgeParam(KEY_HOUR) int hour,
                                           @GBridgeParam(KEY_MINUTE) int minute,
                                           @GBridgeParam(KEY_SECOND) int second,
                                           @GBridgeParam(KEY_IDENTIFIER) String identifier,
                                           @GBridgeParam GBridgeContext context) {
        SdkLog.v(TAG, "localPushTimingRepeatMonth");

        Calendar calendar = Calendar.getInstance();
        // Non-lenient mode makes invalid field combinations, such as day 31 with month 4, throw
        // IllegalArgumentException. The throw happens when the Calendar next computes its time,
        // not at set, and nothing in this method catches it.
        calendar.setLenient(false);

        //按周还是按天重复
        int type = 1;
        // A year or month of 0 means keep the current one, so the caller can omit them. Month goes
        // through the same 1 to 12 shift as in localPushTimingOnce.
        if (year != 0) {
            calendar.set(Calendar.YEAR, year);
        }
        if (month != 0) {
            calendar.set(Calendar.MONTH, month - 1);//cpp calendar API 传入month值是1~12，所以作减1处理
        }
        // week 0 selects day-of-month mode (type stays 1) and ignores weekday. Any other week
        // selects type 2 and ignores day. Example: week 2 and weekday 3 means Tuesday of the
        // month's second week, sent with type 2.
        if (week == 0) {
            //设置为每月重复，default type = 1
            calendar.set(Calendar.DAY_OF_MONTH, day);//每月第几天
        } else {
            // The repeat mode is not stored in the Calendar, so this flag is how the service
            // learns whether to repeat by date or by weekday.
            type = 2;
            calendar.set(Calendar.WEEK_OF_MONTH, week);//每月第几周
            calendar.set(Calendar.DAY_OF_WEEK, weekday);//周几
        }
        // Time of day is applied after the date fields in both modes, so hour, minute and second
        // mean the same thing whichever repeat mode is chosen.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);

        PushInfo pushInfo = new PushInfo("", "");
        ServiceManager.get().getService(IPushService.class)
                .addRepeatMonthLocalNotification(type, title, body, calendar, identifier, pushInfo,
                        new ILocalPushCallback() {
                            @Override
                            public void onSuccess(String identifier) {
                                SdkLog.d(TAG, "onSuccess, identifier: " + identifier);
                                JSONObject data = new JSONObject();
                                BaseModule.add(data, KEY_IDENTIFIER, identifier);
                                context.callBackResult(data);
                            }

                            @Override
                            public void onFail(GSDKError error) {
                                // The error reply matches the other scheduling methods, including
                                // any failure the service reports for the chosen repeat type.
                                SdkLog.d(TAG, "onFail, error: " + error);
                                JSONObject errorData = new JSONObject();
                                BaseModule.add(errorData, KEY_CODE, error.getCode());
                                BaseModule.add(errorData, KEY_MESSAGE, error.getMessage());
                                BaseModule.add(errorData, "extraErrorCode", error.getExtraErrorCode());
                                BaseModule.add(errorData, "extraErrorMessage", error.getExtraErrorMessage());
                                BaseModule.add(errorData, "additionalInfo", error.getAdditionalInfo());
                                context.callBackResult(errorData);
                            }
                        });
    }

    /**
     * 删除某条推送信息
     */
    @GBridgeMethod(callName = "localPushRemoveIdentifier")
    public void localPushRemoveIdentifier(@GBridgeParam(KEY_IDENTIFIER) String identifier) {
        SdkLog.v(TAG, "localPushRemoveIdentifier");

        // Takes the identifier returned in an earlier onSuccess reply. Nothing is reported back,
        // so the caller gets no confirmation that a matching notification existed.
        ServiceManager.get().getService(IPushService.class).removeLocalNotification(identifier);
    }

    /**
     * 删除所有推送信息
     */
    @GBridgeMethod(callName = "localPushRemoveAllIdentifier")
    public void localPushRemoveAllIdentifier() {
        SdkLog.v(TAG, "localPushRemoveAllIdentifier");

        // Clears every local notification through the service in one call, with no callback or
        // result for the caller.
        ServiceManager.get().getService(IPushService.class).removeAllLocalNotification();
    }

    /**
     * 获取推送开通状态
     */
    @GBridgeMethod(callName = "areNotificationEnabled", sync = true)
    public boolean areNotificationEnabled() {
        SdkLog.v(TAG, "areNotificationEnabled");

        // Declared with sync = true, so the boolean goes back to the caller as the method's return
        // value rather than through a GBridgeContext callback.
        return ServiceManager.get().getService(IPushService.class).areNotificationEnabled();
    }


    /**
     * 弹出系统的“通知权限设置”框，供用户进行设置
     */
    @GBridgeMethod(callName = "enableNotification")
    public void enableNotification(@GBridgeParam("showDialog") boolean showDialog) {
        SdkLog.v(TAG, "enableNotification");

        // showDialog is forwarded unchanged. No result or callback is returned, so the caller must
        // call areNotificationEnabled again to learn what the user chose.
        ServiceManager.get().getService(IPushService.class).enableNotification(showDialog);
    }

    @Override
    public String getBridgeTunnel() {
        // Returns the tunnel given to the constructor; this is the only method that reads mTunnel.
        return mTunnel;
    }
}
