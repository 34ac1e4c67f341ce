/*
 * Connects bridge calls for protocol and privacy panels, protocol version and update checks, an
 * update guide, protocol addresses and consent to the IProtocolService component from Rocket.
 * Replies come in three styles. Calls marked sync return a value directly. The panel and
 * update-guide calls register an event name on the tunnel before invoking the service, and the
 * service's callback later fires that event through GBridgeManager.sendEvent.
 * requestProtocolAddress answers through its GBridgeContext. Calls that need UI pass the current
 * Activity from the IApplicationProvider.
 */
package com.bytedance.ttgame.module.compliance.bridge.protocol;

import android.app.Activity;

import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData;
import com.bytedance.ttgame.rocketapi.Rocket;

import org.json.JSONObject;

public class ProtocolModule implements BaseModule {

    /**
     * Used as the code of each requestProtocolAddress failure reply, together with message "fail".
     */
    public static final int GSDK_ACCOUNT_CLIENT_OTHER = -105999;//客户端其他错误码

    /**
     * Carries the hasAgree answer of showLicenseUpdateGuide; it is registered just before the
     * guide is shown.
     */
    private static final String SHOW_LICENSE_UPDATE_GUIDAE_RESULT = "showLicenseUpdateGuideResult";
    /**
     * Both panel methods register and send this one name, so a listener cannot tell from the event
     * alone whether the license panel or the privacy panel was closed.
     */
    private static final String MANAGEMENT_PANEL_CLOSED_RESULT = "requestManagementPanelClosedResult";

    private String mTunnel;
    private IApplicationProvider mApplication;

    public ProtocolModule(String tunnel, IApplicationProvider applicationProvider) {
        mTunnel = tunnel;
        mApplication = applicationProvider;
    }

    /**
     * Takes no bridge context, so the caller gets no direct reply; the only signal is the event
     * sent when the user closes the panel.
     */
    @GBridgeMethod(callName = "requestShowLicense")
    public void requestShowLicense() {
        SdkLog.v("SdkInteraction", "start to requestShowLicense");
        // The event is registered before the panel opens so that it already exists when the close
        // callback sends it.
        GBridgeManager.registerEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT);
        Activity activity = mApplication.getCurrentActivity();

        Rocket.getInstance().getComponent(IProtocolService.class).openProtocolPanel(activity,new IProtocolPanelCallback() {
            @Override
            public void OnPanelClosedByUser() {
                JSONObject jsonObject = new JSONObject();
                // The payload is an empty object; the arrival of the event is the whole message.
                GBridgeManager.sendEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT, jsonObject);
            }
        });
    }


    @GBridgeMethod(callName = "requestShowPrivacyPolicy")
    public void requestShowPrivacyPolicy() {
        SdkLog.v("SdkInteraction", "start to requestShowLicense");
        GBridgeManager.registerEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT);
        Activity activity = mApplication.getCurrentActivity();

        // Follows the same flow as requestShowLicense but opens the privacy panel, and it fires
        // the same shared close event.
        Rocket.getInstance().getComponent(IProtocolService.class).openPrivacyPanel(activity,new IProtocolPanelCallback() {
            @Override
            public void OnPanelClosedByUser() {
                JSONObject jsonObject = new JSONObject();
                GBridgeManager.sendEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT, jsonObject);
            }
        });
    }

    @GBridgeMethod(callName = "checkProtocolVersion",sync = true)
    public boolean checkProtocolVersion() {
        SdkLog.v("SdkInteraction", "checkProtocolVersion");
        // With sync set, the service's boolean is handed straight back to the caller instead of
        // through a callback.
        return Rocket.getInstance().getComponent(IProtocolService.class).checkProtocolVersion();
    }

    // The update type is passed over the bridge as its enum ordinal
    @GBridgeMethod(callName = "checkProtocolUpdateType",sync = true)
    public int checkProtocolUpdateType() {
        SdkLog.v("SdkInteraction", "checkProtocolUpdateType");
        // Reordering the constants of the returned enum changes the numbers the other side
        // receives.
        return Rocket.getInstance().getComponent(IProtocolService.class).checkProtocolUpdateType().ordinal();
    }

    @GBridgeMethod(callName = "setUserHasAgreedProtocolsUpdate")
    public void setUserHasAgreedProtocolsUpdate() {
        SdkLog.v("SdkInteraction", "setUserHasAgreedProtocolsUpdate");
        // Returns nothing and has no callback, so the caller gets no confirmation that the flag
        // was stored.
        Rocket.getInstance().getComponent(IProtocolService.class).setUserHasAgreedProtocolsUpdate();
    }

    //更新提示
    @GBridgeMethod(callName = "showLicenseUpdateGuide")
    public void showLicenseUpdateGuide() {
        SdkLog.i("SdkInteraction", "start to call showLicenseUpdateGuide");

        Activity activity = mApplication.getCurrentActivity();
        // Registered before the service call, because the guide's callback sends this event.
        GBridgeManager.registerEvent(mTunnel, SHOW_LICENSE_UPDATE_GUIDAE_RESULT);
        Rocket.getInstance().getComponent(IProtocolService.class).showLicenseUpdateGuide(activity, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean hasAgree) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "hasAgree", hasAgree);
                GBridgeManager.sendEvent(mTunnel, SHOW_LICENSE_UPDATE_GUIDAE_RESULT, jsonObject);
            }

            @Override
            public void onFailed(Boolean hasAgree) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "hasAgree", hasAgree);
                GBridgeManager.sendEvent(mTunnel, SHOW_LICENSE_UPDATE_GUIDAE_RESULT, jsonObject);
            }
        });
    }

    @GBridgeMethod(callName = "requestProtocolAddress")
    public void requestProtocolAddress(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "start to call requestProtocolAddress");
        Activity activity = mApplication.getCurrentActivity();
        Rocket.getInstance().getComponent(IProtocolService.class).protocolAddress(activity, new ICallback<ProtocolAddressData>() {
            @Override
            public void onSuccess(ProtocolAddressData protocolAddressData) {
                JSONObject jsonObject = new JSONObject();
                // A success reply always reports code 0 and message "success", with both URLs
                // copied from the service's data object.
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject,"message","success");
                BaseModule.add(jsonObject, "userAgreementUrl", protocolAddressData.userAgreementUrl);
                BaseModule.add(jsonObject,"privacyPolicy",protocolAddressData.privacyPolicy);

                bridgeContext.callBackResult(jsonObject);
                SdkLog.i("SdkInteraction", "requestProtocolAddress onSuccess callback");
            }

            @Override
            public void onFailed(ProtocolAddressData protocolAddressData) {
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject,"code",GSDK_ACCOUNT_CLIENT_OTHER);
                BaseModule.add(jsonObject,"message","fail");
                bridgeContext.callBackResult(jsonObject);
                SdkLog.i("SdkInteraction", "requestProtocolAddress onFailed callback");
            }
        });
    }

    @GBridgeMethod(callName = "setAgreeConsent")
    public void setAgreeConsent(@GBridgeParam("isAgree") boolean isAgree) {
        SdkLog.i("SdkInteraction", "start to call setAgreeConsent");
        Activity activity = mApplication.getCurrentActivity();
        Rocket.getInstance().getComponent(IProtocolService.class).setAgreeConsent(activity,isAgree);
    }



    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }


}
