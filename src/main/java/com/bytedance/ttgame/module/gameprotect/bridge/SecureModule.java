/*
 * Exposes a secure service to the game through bridge calls on a named tunnel. Packet text is read
 * and written as Base64 strings, priority and user info are forwarded unchanged, and frame-capture
 * checks are answered asynchronously through the bridge context. Each method looks up
 * ISecureService from ServiceManager at call time. The module itself keeps only its tunnel name,
 * which getBridgeTunnel returns.
 */
package com.bytedance.ttgame.module.gameprotect.bridge;

import android.util.Base64;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.module.gameprotect.api.ISecureFrameCaptureCallBack;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SecureModule implements BaseModule {

    private String mTunnel;

    public SecureModule(String tunnel) {
        this.mTunnel = tunnel;
    }

    @GBridgeMethod(callName = "readPacketText", sync = true)
    public String readPacketText() {
        // The service hands back raw bytes, which are turned into Base64 so they can cross the
        // bridge as text.
        byte[] bytes = ServiceManager.get().getService(ISecureService.class).getGPPacketText();
        // With Base64.DEFAULT the text wraps lines every 76 characters and ends with a
        // newline. Callers must decode in a way that tolerates line breaks.
        return new String(Base64.encode(bytes, Base64.DEFAULT));
    }

    @GBridgeMethod(callName = "writePacketText", sync = true)
    public JSONObject writePacketText(@GBridgeParam("data") String data) {
        // Decoding with DEFAULT accepts line breaks, so text produced by readPacketText
        // round-trips; input that is not valid Base64 makes this call throw
        // IllegalArgumentException.
        byte[] dataBytes = Base64.decode(data, Base64.DEFAULT);
        GSDKError result = ServiceManager.get().getService(ISecureService.class).uploadPacketText(dataBytes);
        SdkLog.i("SdkInteraction", "writePacketText result:" + result);
        // The reply mirrors the GSDKError fields under the same five keys that the other bridge
        // modules use.
        JSONObject resultJson = new JSONObject();
        BaseModule.add(resultJson, "code", result.getCode());
        BaseModule.add(resultJson, "message", result.getMessage());
        BaseModule.add(resultJson, "extraErrorCode", result.getExtraErrorCode());
        BaseModule.add(resultJson, "extraErrorMessage", result.getExtraErrorMessage());
        BaseModule.add(resultJson, "additionalInfo", result.getAdditionalInfo());
        return resultJson;
    }

    @GBridgeMethod(callName = "setPriority")
    public void setPriority(@GBridgeParam("data") int data) {
        // The value is logged and then passed to the service as is; nothing is returned to the
        // caller.
        SdkLog.i("SdkInteraction", "setPriority---data=" + data);
        ServiceManager.get().getService(ISecureService.class).setPriority(data);
    }

    @GBridgeMethod(callName = "setUserInfo")
    public void setUserInfo(@GBridgeParam("userType") int userType, @GBridgeParam("roleId") String roleId, @GBridgeParam("serverId") String serverId) {
        // Both IDs are forwarded as received, with no check for empty values.
        SdkLog.i("SdkInteraction", "setUserInfo---userType=" + userType + "---roleId=" + roleId + "---serverId=" + serverId);
        ServiceManager.get().getService(ISecureService.class).setUserInfo(userType, roleId, serverId);
    }

    @GBridgeMethod(callName = "isFrameCaptureWithTimeout")
    public void isFrameCaptureWithTimeout(@GBridgeParam GBridgeContext bridgeContext, @GBridgeParam("timeout") long timeout) {
        // The timeout is clamped before it reaches the service: any value of zero or below becomes
        // 0 (for example, -5 becomes 0), and 3000 passes through unchanged.
        SdkLog.i("SdkInteraction", "start to call isFrameCaptureWithTimeout, timeout = " + timeout);
        // The answer comes later through the callback and is delivered via bridgeContext, not as a
        // return value.
        ServiceManager.get().getService(ISecureService.class).isFrameCapture(new ISecureFrameCaptureCallBack() {
            @Override
            public void onSuccess(boolean result, String detail) {
                // On success the reply has code 0, the boolean result and the service's detail
                // string.
                final Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("code", 0);
                resultMap.put("message", "success");
                resultMap.put("result", result);
                resultMap.put("detail", detail);

                bridgeContext.callBackResult(resultMap);

                SdkLog.i("SdkInteraction", "isFrameCaptureWithTimeout onSuccess callback, result: " + result + " detail: " + detail);
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the error text is sent twice, under both message and errorMsg.
                final Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("code", -232102);
                resultMap.put("message", errorMsg);
                resultMap.put("errorMsg", errorMsg);

                bridgeContext.callBackResult(resultMap);

                SdkLog.i("SdkInteraction", "isFrameCaptureWithTimeout onFailure callback, errorMsg: " + errorMsg);
            }
        }, timeout <= 0 ? 0 : timeout);
    }

    @GBridgeMethod(callName = "isFrameCapture")
    public void isFrameCapture(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "start to call isFrameCapture");
        // Same replies as the timeout variant, but it calls the service overload without a timeout
        // argument, and the logs leave out the result details.
        ServiceManager.get().getService(ISecureService.class).isFrameCapture(new ISecureFrameCaptureCallBack() {
            @Override
            public void onSuccess(boolean result, String detail) {
                final Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("code", 0);
                resultMap.put("message", "success");
                resultMap.put("result", result);
                resultMap.put("detail", detail);

                bridgeContext.callBackResult(resultMap);

                SdkLog.i("SdkInteraction", "isFrameCapture onSuccess callback");
            }

            @Override
            public void onFailure(String errorMsg) {
                final Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("code", -232102);
                resultMap.put("message", errorMsg);
                resultMap.put("errorMsg", errorMsg);

                bridgeContext.callBackResult(resultMap);

                SdkLog.i("SdkInteraction", "isFrameCapture onFailure callback");
            }
        });
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
