/*
 * Uploads a file through IFileUploadService for the game. The request supplies the path, type,
 * scene and an optional flat params object, which is copied into a string map. The reply, sent
 * asynchronously through bridgeContext, has code 0 on success and code 1 on failure.
 */
package com.bytedance.ttgame.module.main.bridge;

import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.module.fileupload.api.Callback;
import com.bytedance.ttgame.module.fileupload.api.IFileUploadService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class FileUploadModule implements BaseModule {
    private String mTunnel;

    public FileUploadModule(String tunnel) {
        this.mTunnel = tunnel;
    }

    @GBridgeMethod(callName = "requestGMUploadFile")
    public void uploadFile(@GBridgeParam("data") JSONObject data,
                           @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "uploadFile");

        String filePath = data.optString("path");
        String filetype = data.optString("type");
        String scene = data.optString("scene");
        // This is null when params is absent or not an object; in that case an empty map is sent.
        JSONObject jsonParams = data.optJSONObject("params");
        Map<String, String> extraParams = new HashMap<>();
        if (jsonParams != null) {
            Iterator<String> iter = jsonParams.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // Each value is coerced to a string; for example, {"level":3} becomes "level"
                // mapped to "3".
                String value = jsonParams.optString(key);
                extraParams.put(key, value);
            }
        }
        // The service takes its arguments in the order type, scene, params, path, which differs
        // from the order in which they are read above.
        ServiceManager.get().getService(IFileUploadService.class).uploadFileAtPath(filetype, scene, extraParams, filePath, new Callback() {
            @Override
            public void onResult(boolean success) {
                JSONObject result = new JSONObject();
                // The service reports only a boolean, so the reply has no failure detail beyond
                // code 1.
                if (success) {
                    BaseModule.add(result, "code", 0);
                    BaseModule.add(result, "message", "upload file success");
                } else {
                    BaseModule.add(result, "code", 1);
                    BaseModule.add(result, "message", "upload file failed");
                }
                bridgeContext.callBackResult(result);
            }
        });
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
