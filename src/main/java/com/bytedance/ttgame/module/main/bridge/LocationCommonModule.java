/*
 * Exposes location lookups to the game side over a bridge, with each annotated method registered
 * under its callName. Each call fetches ILocationCommonService from ServiceManager afresh and
 * hands it the Application taken from the provider given at construction. The plain lookup replies
 * synchronously with a JSON string. The IP lookup replies later through a GBridgeContext, with the
 * location, an empty object or an error object.
 */
package com.bytedance.ttgame.module.main.bridge;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.module.loccom.api.callback.LocationCallback;
import com.bytedance.ttgame.sdk.module.location.model.Location;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationCommonModule implements BaseModule {
    /**
     * Supplies the Application passed to the service on each lookup; getApplication is called at
     * request time, not stored at construction.
     */
    private IApplicationProvider mGameApplication;
    private String mTunnel;

    public LocationCommonModule(String tunnel, IApplicationProvider application) {
        this.mGameApplication = application;
        this.mTunnel = tunnel;
    }

    /**
     * Synchronous bridge call, so the returned string itself is the reply: a JSON form of Location
     * serialized with the GSON instance reached through BaseModule, or an empty string rather than
     * null when the service has no location.
     */
    @GBridgeMethod(callName = "requestGetLocation", sync = true)
    public String getLocation() {
        SdkLog.i("SdkInteraction", "getLocation");
        ILocationCommonService locationCommonService =
                ServiceManager.get().getService(ILocationCommonService.class);
        Location location = locationCommonService.getLocationInfo(mGameApplication.getApplication());
        if (location != null) {
            return GSON.toJson(location);
        } else {
            SdkLog.i("SdkInteraction", "location is empty.");
            return "";
        }
    }

    /**
     * Asynchronous: the reply goes through bridgeContext only once the service calls back. A
     * success with no location replies with an empty object.
     */
    @GBridgeMethod(callName = "requestGetLocationByIp")
    public void getLocationByIp(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "getLocationByIp");
        ILocationCommonService locationCommonService =
                ServiceManager.get().getService(ILocationCommonService.class);
        locationCommonService.getLocationByIp(mGameApplication.getApplication(),
                new LocationCallback<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            try {
                                // The Gson text is parsed back into a JSONObject because
                                // callBackResult takes a JSONObject; if that parse throws, the
                                // exception is only logged.
                                bridgeContext.callBackResult(new JSONObject(GSON.toJson(location)));
                            } catch (JSONException e) {
                                SdkLog.e("SdkInteraction",
                                        "Location turn to JSONObject error e: " + e.getMessage());
                            }
                        } else {
                            SdkLog.i("SdkInteraction", "location by ip is empty.");
                            bridgeContext.callBackResult(new JSONObject());
                        }
                    }

                    @Override
                    public void onFailed(GSDKError error) {
                        // Builds the failure reply from the five GSDKError fields, and the reply
                        // is sent before the error is logged.
                        JSONObject json = new JSONObject();
                        BaseModule.add(json, "code", error.getCode());
                        BaseModule.add(json, "message", error.getMessage());
                        BaseModule.add(json, "extraErrorCode", error.getExtraErrorCode());
                        BaseModule.add(json, "extraErrorMessage", error.getExtraErrorMessage());
                        BaseModule.add(json, "additionalInfo", error.getAdditionalInfo());
                        bridgeContext.callBackResult(json);
                        SdkLog.e("SdkInteraction",
                                "getLocation onFailed error: " + error.toString());
                    }
                });
    }

    @Override
    public String getBridgeTunnel() {
        return this.mTunnel;
    }
}
