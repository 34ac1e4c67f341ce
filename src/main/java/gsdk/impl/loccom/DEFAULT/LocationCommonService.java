/*
 * Gives the last known location and asks IpLocationServer for a new one. getLocationByIp posts the
 * lookup to the main looper, caches a found location as JSON in its own preferences, and then
 * reports it. getLocationInfo reads that cache without contacting the server.
 */
package gsdk.impl.loccom.DEFAULT;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.module.loccom.api.callback.LocationCallback;
import com.bytedance.ttgame.sdk.module.location.model.Location;
import com.google.gson.Gson;

/**
 * The device's location: the last one found is kept on the device; a new one comes from the
 * maker's location-by-IP server, answered on the main thread.
 */
public class LocationCommonService implements ILocationCommonService {
    public static final int LOCATE_FAILED = -7001;
    private static final Gson GSON = new Gson();

    private final IpLocationServer server;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LocationCommonService(IpLocationServer server) {
        this.server = server;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("gsdk_location", Context.MODE_PRIVATE);
    }

    @Override
    public Location getLocationInfo(Context context) {
        String json = prefs(context).getString("location", null);
        // Null until a lookup has succeeded once.
        return json == null ? null : GSON.fromJson(json, Location.class);
    }

    @Override
    public void getLocationByIp(Context context, LocationCallback<Location> callback) {
        // The first locale of the current configuration is read before posting and is sent along
        // with the request time.
        java.util.Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        handler.post(() -> {
            Location location;
            try {
                // Runs on the main thread, because the work is posted to the main looper.
                location = server.locate(locale, System.currentTimeMillis());
            } catch (IllegalArgumentException e) {
                callback.onFailed(new GSDKError(LOCATE_FAILED, "location by ip failed", LOCATE_FAILED, e.getMessage()));
                return;
            }
            // Cached before onSuccess, so getLocationInfo called from inside the callback already
            // returns the new location.
            prefs(context).edit().putString("location", GSON.toJson(location)).apply();
            callback.onSuccess(location);
        });
    }
}
