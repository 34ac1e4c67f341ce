/*
 * Decides when to fire a share callback, based on whether the com.facebook.katana platform
 * provider reports any protocol versions. If versions are already listed, or the app cannot be
 * launched, the callback runs at once. Otherwise the app is launched and a timer polls the
 * provider every 20 ms for up to 400 ms. The callback fires on the first tick that finds versions,
 * or when the timer runs out. fetchAllAvailableProtocolVersionsForAppInfo does the provider query
 * for both the initial check and each poll, and returns an empty set whenever the provider cannot
 * be read.
 */
package com.bytedance.ug.sdk.share.channel.facebook.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.safedk.android.utils.Logger;

import java.util.TreeSet;

public class FacebookShareWrapper {

    private static final String LOG_TAG = "FacebookShareWrapper";
    private static final String CONTENT_SCHEME = "content://";
    private static final String PROVIDER_SUFFIX = ".provider.PlatformProvider";
    private static final String VERSION_COLUMN = "version";
    private static final String VERSIONS_PATH = PROVIDER_SUFFIX + "/versions";


    /**
     * facebook 分享 检查
     *
     * @param activity  主Activity
     * @param shareCallback 回调
     */

    @SuppressWarnings("unused")
    public static void checkAndStartFacebookShare(Activity activity ,ShareCallback shareCallback) {
        // A null activity returns before any callback, so the caller gets no share signal at all
        // in that case.
        if (activity == null) {
            return;
        }
        // Becomes true only when the launch intent was started without throwing; it alone selects
        // between an immediate callback and polling.
        boolean launchedFacebook = false;

        // Versions already available: share right away; otherwise launch Facebook and wait for its provider
        if (FacebookShareWrapper.fetchAllAvailableProtocolVersionsForAppInfo().size() <= 0) {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher entry; launchedFacebook then stays false and the callback fires
            // immediately.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
            if (intent != null) {
                try {
                    startActivityWithLog(activity, intent);
                    launchedFacebook = true;
                } catch (Exception e) {
                    Log.e(LOG_TAG, " start activity failed intent = " + intent + ", error msg = " + e.getMessage(), e);
                }
            }
        }

        // Reached both when versions were already present and when no launch happened.
        if (!launchedFacebook) {
            if (shareCallback != null) {
                shareCallback.onShare();
            }
            return;
        }

        // 400 ms in total with a tick every 20 ms gives roughly 20 provider queries before
        // onFinish.
        CountDownTimer timer = new CountDownTimer(400L, 20L) {
            // Set on the first tick that sees versions, and checked again in onFinish, so onShare
            // runs once per timer even though cancel() is also called.
            boolean shared = false;

            @Override
            public void onTick(long millisUntilFinished) {
                if (!shared && fetchAllAvailableProtocolVersionsForAppInfo().size() > 0) {
                    shared = true;
                    if (shareCallback != null) {
                        shareCallback.onShare();
                    }
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // When the provider never reports versions in time, the share still goes ahead
                // here rather than being dropped.
                if (!shared) {
                    if (shareCallback != null) {
                        shareCallback.onShare();
                    }

                }

            }
        };
        timer.start();

    }

    /**
     * Returns distinct versions in ascending order. The set is empty when the provider does not
     * resolve, the query throws one of the caught exceptions, or the cursor is null.
     */
    public static TreeSet<Integer> fetchAllAvailableProtocolVersionsForAppInfo() {

        TreeSet<Integer> allAvailableVersions = new TreeSet<Integer>();
        Cursor c = null;
        ContentResolver contentResolver = FacebookSdk.getApplicationContext().getContentResolver();
        String providerName = "com.facebook.katana" + PROVIDER_SUFFIX;
        String[] projection = { VERSION_COLUMN };
        Uri uri = Uri.parse(CONTENT_SCHEME + "com.facebook.katana" + VERSIONS_PATH);
        try {
            PackageManager packageManager = FacebookSdk.getApplicationContext().getPackageManager();

            ProviderInfo providerInfo;
            try {
                // Resolving the provider first avoids querying a content URI whose provider does
                // not exist.
                providerInfo = packageManager.resolveContentProvider(providerName, 0);
            } catch (RuntimeException exception) {
                Log.e(LOG_TAG, "Failed to query content resolver.", exception);
                providerInfo = null;
            }

            if (providerInfo != null) {
                try {
                    // Projects only the version column with no selection, so every row the
                    // provider returns is read.
                    c = contentResolver.query(uri, projection, null, null, null);
                } catch (NullPointerException | SecurityException | IllegalArgumentException exception) {
                    Log.e(LOG_TAG, "Failed to query content resolver.");
                }

                if (c != null) {
                    while (c.moveToNext()) {
                        int version = c.getInt(c.getColumnIndex(VERSION_COLUMN));
                        // Duplicate versions collapse because the result is a TreeSet.
                        allAvailableVersions.add(version);
                    }
                }
            }
        } finally {
            // Runs in finally, so the cursor is closed even if reading a row throws.
            if (c != null) {
                c.close();
            }
        }
        return allAvailableVersions;
    }

    /**
     * Single hook that the wrapper invokes when the share should proceed.
     */
    public interface ShareCallback {
        void onShare();
    }

    /**
     * Logs a fixed call-trace line, then starts the intent; a null intent logs and returns without
     * starting anything.
     */
    public static void startActivityWithLog(Activity activity,
            Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
