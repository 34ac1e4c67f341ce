/*
 * Handles each alarm broadcast: posts the notification from the intent's extras, then arms the
 * same intent again unless its repeat extra is once.
 */
package gsdk.impl.push.DEFAULT;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Woken by the alarm of a local notification: posts it, then sets the next time of a repeating
 * one. A single one keeps its identifier, so that removing all clears it from the tray too.
 */
public class LocalPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LocalPushService.show(context, intent);
        if (!LocalPushService.ONCE.equals(intent.getStringExtra(LocalPushService.EXTRA_REPEAT))) {
            // Steps on from the time schedule() stored, not from now, so a late alarm keeps its
            // slot; the current time is only the fallback.
            long at = intent.getLongExtra(LocalPushService.EXTRA_AT, System.currentTimeMillis());
            LocalPushService.schedule(context, intent, LocalPushService.nextTime(intent, at));
        }
    }
}
