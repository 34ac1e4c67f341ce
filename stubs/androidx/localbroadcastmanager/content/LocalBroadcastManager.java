/*
 * Stand-in for androidx.localbroadcastmanager's LocalBroadcastManager (served only as an AAR):
 * broadcasts inside the app. A sent intent goes, on the main thread and with the application
 * context, to each receiver whose filter matches and that is still registered then.
 */
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<BroadcastReceiver, IntentFilter> receivers = new ConcurrentHashMap<>();

    private LocalBroadcastManager(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Unlike androidx, which keeps its first instance for the whole process, this makes a new
        // one, with no receivers, whenever the application context differs.
        if (instance == null || instance.appContext != appContext) {
            instance = new LocalBroadcastManager(appContext);
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Keeps one filter per receiver, so registering again replaces it, while androidx keeps
        // every filter.
        receivers.put(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        boolean matched = false;
        for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
            if (entry.getValue().match(intent.getAction(), intent.getType(), intent.getScheme(),
                    intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                matched = true;
                BroadcastReceiver receiver = entry.getKey();
                handler.post(() -> {
                    if (receivers.containsKey(receiver)) {
                        receiver.onReceive(appContext, intent);
                    }
                });
            }
        }
        return matched;
    }
}
