/*
 * Exposes two bridge calls, one to read a cookie switch and one to change it, by delegating to the
 * ICookieService component obtained from Rocket. Each call waits for the service's asynchronous
 * CookieResult, turns it into a JSON object and returns it through the caller's own GBridgeContext
 * rather than through a registered event. When a success result carries no gsdkError, the reply
 * falls back to CookieErrorManager.COOKIE_CLIENT_OTHER with message "fail". Failures are formatted
 * by CookieErrorManager.convertFailInfoToJson.
 */
package com.bytedance.ttgame.module.compliance.bridge.cookie;

import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.compliance.api.cookie.CookieResult;
import com.bytedance.ttgame.module.compliance.api.cookie.ICookieService;
import com.bytedance.ttgame.module.compliance.bridge.CookieErrorManager;
import com.bytedance.ttgame.rocketapi.Rocket;

import org.json.JSONObject;

public class CookieModule implements BaseModule {
    private static final String COOKIE_RESULT = "cookieResult";

    /**
     * Set once in the constructor and handed back by getBridgeTunnel.
     */
    private final String mTunnel;
    private final IApplicationProvider mApplication;

    public CookieModule(String tunnel, IApplicationProvider applicationProvider) {
        mTunnel = tunnel;
        mApplication = applicationProvider;
    }

    /**
     * The reply is sent only when the service calls back, so the caller must wait on bridgeContext
     * instead of expecting a return value.
     */
    @GBridgeMethod(callName = "complianceQueryCookieSwitchStatusInterface")
    public void queryCookieSwitchStatus(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction","complianceQueryCookieSwitchStatus");
        Rocket.getInstance().getComponent(ICookieService.class).queryCookieSwitchStatus(new ICallback<CookieResult>() {
            @Override
            public void onSuccess(CookieResult cookieResult) {
                SdkLog.i("SdkInteraction","queryCookieSwitchStatus -> onSuccess, result:"+cookieResult);
                JSONObject jsonObject = new JSONObject();
                // A missing result or missing gsdkError leaves no code to report, so the reply
                // uses the client-other code with status false rather than dereferencing null.
                if (cookieResult == null || cookieResult.gsdkError ==null){
                    BaseModule.add(jsonObject, "code", CookieErrorManager.COOKIE_CLIENT_OTHER);
                    BaseModule.add(jsonObject, "message", "fail");
                    BaseModule.add(jsonObject,"status",false);
                }else {
                    // The code is copied from gsdkError even on success, so it may hold whatever
                    // success code the service puts there.
                    BaseModule.add(jsonObject, "code", cookieResult.gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", cookieResult.gsdkError.getMessage());
                    BaseModule.add(jsonObject,"status",cookieResult.status);
                }
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(CookieResult data) {
                SdkLog.i("SdkInteraction","queryCookieSwitchStatus -> onFailed, exception:"+data);
                // Status false is appended to the failure JSON so that every path of this query,
                // both success branches included, gives the caller a status key.
                JSONObject jsonObject = CookieErrorManager.convertFailInfoToJson(data,"fail");
                BaseModule.add(jsonObject,"status",false);
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    @GBridgeMethod(callName = "complianceModifyCookieSwitchStatusInterface")
    public void modifyCookieSwitchStatus(@GBridgeParam GBridgeContext bridgeContext, @GBridgeParam("status")boolean status){
        SdkLog.i("SdkInteraction","complianceModifyCookieSwitchStatus, status: "+status);
        Rocket.getInstance().getComponent(ICookieService.class).modifyCookieSwitchStatus(status,new ICallback<CookieResult>() {
            @Override
            public void onSuccess(CookieResult data) {
                SdkLog.i("SdkInteraction","modifyCookieSwitchStatus -> onSuccess, result:"+data);
                JSONObject jsonObject = new JSONObject();
                // Same null guard as the query, so a bare success still yields a client-other code
                // instead of an exception.
                if (data == null || data.gsdkError ==null){
                    BaseModule.add(jsonObject, "code", CookieErrorManager.COOKIE_CLIENT_OTHER);
                    BaseModule.add(jsonObject, "message", "fail");
                }else {
                    BaseModule.add(jsonObject, "code", data.gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", data.gsdkError.getMessage());
                }
                bridgeContext.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(CookieResult data) {
                SdkLog.i("SdkInteraction","modifyCookieSwitchStatus -> onFailed, exception:"+data);
                // No status key is added here, matching this method's success replies.
                bridgeContext.callBackResult(CookieErrorManager.convertFailInfoToJson(data,"fail"));

            }
        });
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
