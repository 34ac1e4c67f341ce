/*
 * Bridges real-name verification to the IRealNameService component from Rocket. requestIsVerified
 * answers through the caller's GBridgeContext with an isVerified flag plus error fields written by
 * RealNameErrorManager. requestRealNameAuth opens the service's verification UI and reports its
 * outcome as an event. That event is registered on the tunnel before the UI starts and is sent
 * from both the success and the failure callback. A null result still gets a reply, an empty JSON
 * object, instead of an exception.
 */
package com.bytedance.ttgame.module.compliance.bridge.realname;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameService;
import com.bytedance.ttgame.module.compliance.api.realname.RealVerifyInfo;
import com.bytedance.ttgame.module.compliance.bridge.realname.utils.RealNameErrorManager;
import com.bytedance.ttgame.rocketapi.Rocket;

import org.json.JSONObject;

public class RealNameModule implements BaseModule {

    /**
     * Event name for the verification UI outcome; verifyWithUI registers it before launching the
     * UI.
     */
    private static final String REAL_NAME_RESULT = "requestRealNameResult";

    private static final int PARAM_ERROR = -1001;

    private String mTunnel;
    private IApplicationProvider mApplication;

    public RealNameModule(String tunnel, IApplicationProvider applicationProvider) {
        mTunnel = tunnel;
        mApplication = applicationProvider;
    }

    @GBridgeMethod(callName = "requestIsVerified")
    public void hasVerified(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "requestIsVerified");
        // The current Activity is passed to the service together with a callback whose reply
        // reaches the caller only through bridgeContext.
        Rocket.getInstance().getComponent(IRealNameService.class).hasVerified(mApplication.getCurrentActivity(), new IRealNameCallback<RealVerifyInfo>() {
            @Override
            public void onSuccess(RealVerifyInfo realVerifyInfo) {
                JSONObject json = new JSONObject();
                // A null result sends an empty object, so the caller then receives neither
                // isVerified nor any error fields.
                if (realVerifyInfo != null) {
                    BaseModule.add(json, "isVerified", realVerifyInfo.isVerify());
                    // This variant is handed the same json object, so whatever it writes sits
                    // beside isVerified in a single reply.
                    RealNameErrorManager.convertGSDKErrorToJson(json, realVerifyInfo.getGsdkError());
                    SdkLog.i("SdkInteraction", "requestIsVerified onSuccess, " + realVerifyInfo.isVerify());
                } else {
                    SdkLog.i("SdkInteraction", "requestIsVerified onSuccess, result is null.");
                }
                bridgeContext.callBackResult(json);
            }

            @Override
            public void onFailed(RealVerifyInfo realVerifyInfo) {
                JSONObject json = new JSONObject();
                // On failure only the error fields are written; no isVerified key is sent.
                if (realVerifyInfo != null) {
                    RealNameErrorManager.convertGSDKErrorToJson(json, realVerifyInfo.getGsdkError());
                    SdkLog.i("SdkInteraction", "requestIsVerified onFailed, " + String.valueOf(realVerifyInfo.getGsdkError()));
                } else {
                    SdkLog.i("SdkInteraction", "requestIsVerified onFailed, exception is null.");
                }
                bridgeContext.callBackResult(json);
            }
        });
    }

    @GBridgeMethod(callName = "requestRealNameAuth")
    public void verifyWithUI() {
        SdkLog.i("SdkInteraction", "requestRealNameAuth");
        // Registered before the UI starts so the event exists when either callback fires it.
        GBridgeManager.registerEvent(mTunnel, REAL_NAME_RESULT);
        Rocket.getInstance().getComponent(IRealNameService.class).verifyWithUI(mApplication.getCurrentActivity(), new IRealNameCallback<GSDKError>() {
            @Override
            public void onSuccess(GSDKError error) {
                // The one-argument variant builds a fresh JSON object from the error, which is
                // passed on even when null; only the log line treats null specially.
                JSONObject json = RealNameErrorManager.convertGSDKErrorToJson(error);
                SdkLog.i("SdkInteraction", "requestRealNameAuth onSuccess, " + (error == null ? "null" : error.toString()));
                GBridgeManager.sendEvent(mTunnel, REAL_NAME_RESULT, json);
            }

            @Override
            public void onFailed(GSDKError error) {
                // Failure sends the same event name as success, so a listener must read the
                // payload to tell them apart.
                JSONObject json = RealNameErrorManager.convertGSDKErrorToJson(error);
                SdkLog.i("SdkInteraction", "requestRealNameAuth onFailed, " + (error == null ? "null" : error.toString()));
                GBridgeManager.sendEvent(mTunnel, REAL_NAME_RESULT, json);
            }
        });
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
