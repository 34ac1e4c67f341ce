/*
 * Writes SDK error entries both to logcat and to one append-only file per day under
 * files/gsdk_log. RocketApiService.uploadLog picks files from that folder by their last-modified
 * time.
 */
package gsdk.impl.main.DEFAULT;

import android.content.Context;

import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The SDK's log on the device: each entry goes to logcat and to the day's file in
 * files/gsdk_log, from where a user's log report uploads it.
 */
public class GLogService implements IGLogService {
    private final File dir;

    public GLogService(Context context) {
        dir = logDir(context);
    }

    static File logDir(Context context) {
        return new File(context.getFilesDir(), "gsdk_log");
    }

    @Override
    public synchronized void e(String tag, GLogPathData data) {
        SdkLog.e(tag, String.valueOf(data));
        Date now = new Date();
        // Called every time, so a deleted folder is created again before the write.
        dir.mkdirs();
        // The name is the local date as eight digits (year, month, day) plus .log, so entries roll
        // into a new file each day.
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            // Each line holds the epoch milliseconds, E, the tag and the data.
            writer.write(now.getTime() + " E " + tag + " " + data + "\n");
        } catch (IOException e) {
            SdkLog.e(tag, "log file can't be written: " + e);
        }
    }
}
