/*
 * Stand-in for the push delivery channel (the maker's push server and the system's push service):
 * it hands each push it is given to the callback registered for received pushes.
 */
package gsdk.impl.push.DEFAULT;

import com.bytedance.ttgame.module.push.api.IPushCallback;
import com.bytedance.ttgame.module.push.api.PushInfo;

public class PushChannel {
    private IPushCallback callback;

    public void setPushCallback(IPushCallback callback) {
        this.callback = callback;
    }

    /** Delivers a push; false when no callback is registered to take it. */
    public boolean deliver(PushInfo pushInfo) {
        if (callback == null) {
            return false;
        }
        callback.onReceivedPush(pushInfo);
        return true;
    }
}
