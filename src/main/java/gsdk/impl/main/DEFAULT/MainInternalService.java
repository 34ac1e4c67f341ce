/*
 * Hands out the SdkConfig given at construction and reads the device id from the gsdk_main
 * preferences, where RocketApiService.fetchDeviceInfo writes it along with the install id.
 */
package gsdk.impl.main.DEFAULT;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IMainInternalService;

/**
 * Serves the settings read at the start and the device id stored on this device.
 */
public class MainInternalService implements ICoreInternalService, IMainInternalService {
    /**
     * RocketApiService writes the ids and its own stored values to this same file under these
     * names.
     */
    public static final String PREFS = "gsdk_main";
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_INSTALL_ID = "install_id";

    private final Context context;
    private final SdkConfig sdkConfig;

    public MainInternalService(Context context, SdkConfig sdkConfig) {
        this.context = context;
        this.sdkConfig = sdkConfig;
    }

    @Override
    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    @Override
    public String getDeviceId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Empty until device registration has stored an id.
        return prefs.getString(KEY_DEVICE_ID, "");
    }
}
