/*
 * Forwards the game's bulletin request to INoticeService and returns the result through the
 * bridge. fetchNotices renames the caller's camelCase keys into the snake_case map the service
 * takes. The callback then builds a JSON reply: code 0 with the mapped bulletin on success, or the
 * error's codes and messages on failure. The tunnel and Context are fixed at construction.
 */
package com.bytedance.ttgame.module.main.bridge;

import android.content.Context;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.framework.gbridge.utils.JsonMapper;
import com.bytedance.ttgame.module.main.bridge.mapper.GMBulletinMapper;
import com.bytedance.ttgame.module.notice.api.INoticeService;
import com.bytedance.ttgame.module.notice.api.ResponseData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NoticeModule implements BaseModule {
    private String mTunnel;
    private Context mContext;

    public NoticeModule(String tunnel, Context context) {
        this.mTunnel = tunnel;
        this.mContext = context;
    }

    @GBridgeMethod(callName = "requestBulletins")
    public void fetchNotices(@GBridgeParam("data") JSONObject param,
                             @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "fetchNotices");
        // Every key is put, even when absent from param, because optString yields an empty string
        // for a missing key; a request without zoneId sends zone_id as "".
        Map<String, String> map = new HashMap<>();
        map.put("server_id", param.optString("serverId"));
        map.put("game_language", param.optString("language"));
        map.put("game_region", param.optString("region"));
        // scene is read as an int and sent as text, so a missing or non-numeric scene becomes "0"
        // because optInt falls back to 0.
        map.put("scene", String.valueOf(param.optInt("scene")));
        map.put("sdk_open_id", param.optString("openId"));
        map.put("zone_id", param.optString("zoneId"));
        map.put("role_id", param.optString("roleId"));
        map.put("extra_info", param.optString("extraInfo"));

        INoticeService noticeService = ServiceManager.get().getService(INoticeService.class);
        noticeService.fetchNotices(mContext,
                map,
                new INoticeService.FetchNoticesCallback() {

                    @Override
                    public void onSuccess(ResponseData responseData) {
                        SdkLog.i("SdkInteraction", "fetch bulletins success");
                        JSONObject jsonObject = new JSONObject();
                        BaseModule.add(jsonObject, "code", 0);
                        BaseModule.add(jsonObject, "message", "success");
                        // The original request param goes to GMBulletinMapper together with the
                        // response, and the converted result is serialized with JsonMapper before
                        // being stored under bulletin.
                        BaseModule.add(jsonObject, "bulletin",
                                JsonMapper.toJson(GMBulletinMapper.convert(responseData, param)));
                        bridgeContext.callBackResult(jsonObject);
                    }

                    @Override
                    public void onFail(GSDKError error) {
                        SdkLog.i("SdkInteraction", "fetch bulletins failed. error: " + error.toString());
                        JSONObject jsonObject = new JSONObject();
                        // Failure replies carry the error's own code in place of the fixed 0 sent
                        // on success, along with its extra code, messages and additional info.
                        BaseModule.add(jsonObject, "code", error.getCode());
                        BaseModule.add(jsonObject, "message", error.getMessage());
                        BaseModule.add(jsonObject, "extraErrorCode", error.getExtraErrorCode());
                        BaseModule.add(jsonObject, "extraErrorMessage", error.getExtraErrorMessage());
                        BaseModule.add(jsonObject, "additionalInfo", error.getAdditionalInfo());
                        bridgeContext.callBackResult(jsonObject);
                    }
                });
    }

    @Override
    public String getBridgeTunnel() {
        return this.mTunnel;
    }

}
