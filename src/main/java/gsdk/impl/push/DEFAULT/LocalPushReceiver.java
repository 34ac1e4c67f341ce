package gsdk.impl.push.DEFAULT;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * Woken by the alarm of a local notification: posts it, then sets the next time of a repeating
 * one or forgets a single one.
 */
public class LocalPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LocalPushService.show(context, intent);
        if (!LocalPushService.ONCE.equals(intent.getStringExtra(LocalPushService.EXTRA_REPEAT))) {
            long at = intent.getLongExtra(LocalPushService.EXTRA_AT, System.currentTimeMillis());
            LocalPushService.schedule(context, intent, LocalPushService.nextTime(intent, at));
            return;
        }
        Set<String> ids = new HashSet<>(LocalPushService.prefs(context)
                .getStringSet(LocalPushService.KEY_IDS, new HashSet<>()));
        ids.remove(intent.getStringExtra(LocalPushService.EXTRA_ID));
        LocalPushService.prefs(context).edit().putStringSet(LocalPushService.KEY_IDS, ids).apply();
    }
}
