package gsdk.impl.main.DEFAULT;

import android.util.Log;

import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;

/**
 * Writes the SDK's flow log to the device log.
 */
public class GLogService implements IGLogService {
    @Override
    public void e(String tag, GLogPathData path) {
        Log.e(tag, path.toString());
    }
}
