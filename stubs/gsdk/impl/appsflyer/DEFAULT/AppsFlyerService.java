/*
 * Stand-in for the AppsFlyer SDK and its attribution server: the AppsFlyer id is made once per
 * install and kept; an activity opened with a link hands {link, deep_link_value} to the deep-link
 * callback (a link that is not hierarchical is an attribution failure), and registering the data
 * listener hands it the install's conversion data, or a failure when no dev key is configured.
 */
package gsdk.impl.appsflyer.DEFAULT;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDataListener;
import com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDeepLinkCallback;
import com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class AppsFlyerService implements IAppsFlyerService {
    private static final String PREFS = "appsflyer";
    private static final String KEY_UID = "uid";
    private static final String KEY_LAUNCHED = "launched";

    private final Application application;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AppsFlyerDeepLinkCallback deepLinkCallback;
    private AppsFlyerDataListener dataListener;
    private Map<String, String> pendingDeepLink;

    public AppsFlyerService(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                onOpened(activity.getIntent() == null ? null : activity.getIntent().getData());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void onOpened(Uri link) {
        if (link == null) {
            return;
        }
        if (!link.isHierarchical()) {
            if (dataListener != null) {
                dataListener.onAttributionFailure("not a deep link: " + link);
            }
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("link", link.toString());
        data.put("deep_link_value", link.getQueryParameter("deep_link_value"));
        if (deepLinkCallback == null) {
            pendingDeepLink = data;
        } else {
            deepLinkCallback.onAppsFlyerDeepLinking(data);
        }
    }

    @Override
    public void setAFDeepLinkDataCallback(AppsFlyerDeepLinkCallback callback) {
        deepLinkCallback = callback;
        if (pendingDeepLink != null) {
            callback.onAppsFlyerDeepLinking(pendingDeepLink);
            pendingDeepLink = null;
        }
    }

    @Override
    public void setAFDataCallback(AppsFlyerDataListener listener) {
        dataListener = listener;
        main.post(() -> {
            SdkConfig config = ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig();
            if (TextUtils.isEmpty(config.appsFlyerDevKey)) {
                listener.onConversionDataFail("no AppsFlyer dev key is configured");
                return;
            }
            SharedPreferences prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            Map<String, Object> data = new HashMap<>();
            // The conversion data is built on the device with af_status always set to Organic,
            // unlike the AppsFlyer SDK, which gets it from its server and reports Non-organic for
            // an attributed install.
            data.put("af_status", "Organic");
            data.put("is_first_launch", !prefs.getBoolean(KEY_LAUNCHED, false));
            data.put("install_time", installTime());
            prefs.edit().putBoolean(KEY_LAUNCHED, true).apply();
            listener.onConversionDataSuccess(data);
        });
    }

    private String installTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.format(new Date(application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0).firstInstallTime));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + (new SecureRandom().nextLong() >>> 1);
            prefs.edit().putString(KEY_UID, uid).apply();
        }
        return uid;
    }
}
