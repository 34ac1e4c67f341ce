/*
 * getLocationInfo returns its answer directly, while getLocationByIp answers through a
 * LocationCallback with a Location or a GSDKError; both need a Context.
 */
package com.bytedance.ttgame.module.loccom.api;

import android.content.Context;

import com.bytedance.ttgame.module.loccom.api.callback.LocationCallback;
import com.bytedance.ttgame.sdk.module.location.model.Location;

/**
 * Where the device is: the last location found (kept on the device), or a new one by its IP.
 */
public interface ILocationCommonService {
    Location getLocationInfo(Context context);

    void getLocationByIp(Context context, LocationCallback<Location> callback);
}
