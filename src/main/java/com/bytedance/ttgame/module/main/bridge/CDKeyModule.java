/*
 * Bridges CD-key and gift exchange requests from the game to ICDKeyService. Each call reads its
 * fields from the data JSON, builds the service's request object and answers asynchronously
 * through bridgeContext. Success replies carry code 0; failure replies carry the service's code
 * with its message appended after a fixed prefix.
 */
package com.bytedance.ttgame.module.main.bridge;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.framework.gbridge.utils.JsonMapper;
import com.bytedance.ttgame.module.cdkey.api.CDKeyInfo;
import com.bytedance.ttgame.module.cdkey.api.CDkeyExchangeResult;
import com.bytedance.ttgame.module.cdkey.api.GMGiftExchangeResult;
import com.bytedance.ttgame.module.cdkey.api.GMUserInfo;
import com.bytedance.ttgame.module.cdkey.api.ICDKeyService;

import org.json.JSONObject;

public class CDKeyModule implements BaseModule {
    private String mTunnel;

    public CDKeyModule(String tunnel) {
        this.mTunnel = tunnel;
    }

    @GBridgeMethod(callName = "requestCDKey")
    public void cdkeyExchange(@GBridgeParam("data") JSONObject data,
                              @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "cdkeyExchange");
        // optString yields an empty string for a missing key, so CDKeyInfo receives "" rather than
        // null for absent fields.
        String cdKey = data.optString("cdKey");
        String roleId = data.optString("role_id");
        String serverId = data.optString("server_id");
        CDKeyInfo keyInfo = new CDKeyInfo(cdKey, roleId, serverId);
        ServiceManager.get().getService(ICDKeyService.class).cdkeyExchange(keyInfo, new ICDKeyService.CDKeyExchangeCallback() {
            @Override
            public void onSuccess(CDkeyExchangeResult response) {
                JSONObject result = new JSONObject();
                // The success reply carries only a code and a fixed message; nothing from the
                // CDkeyExchangeResult is forwarded.
                BaseModule.add(result, "code", 0);
                BaseModule.add(result, "message", "cdkeyExchange success");
                bridgeContext.callBackResult(result);
            }

            @Override
            public void onFail(GSDKError error) {
                JSONObject result = new JSONObject();
                // The failure reply keeps the service code and extra error fields, and prefixes
                // the message so the caller can see which call failed.
                BaseModule.add(result, "code", error.getCode());
                BaseModule.add(result, "message", "cdkeyExchange failed, error:" + error.getMessage());
                BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                bridgeContext.callBackResult(result);
            }
        });
    }

    @GBridgeMethod(callName = "requestGiftExchange")
    public void giftExchange(@GBridgeParam("data") JSONObject data,
                             @GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "giftExchange");

        String activityId = data.optString("activity_id");
        String processId = data.optString("process_id");
        // A missing or non-boolean from_H5 reads as false.
        boolean isFromH5 = data.optBoolean("from_H5");
        String serverId = data.optString("server_id");
        String roleId = data.optString("role_id");
        String fromSource = data.optString("from_source");

        ICDKeyService service = ServiceManager.get().getService(ICDKeyService.class);
        GMUserInfo userInfo = new GMUserInfo(activityId, processId, isFromH5);
        // Empty values are skipped, so each setter runs only for fields the caller actually
        // supplied; for example, server_id "" leaves the user info's server ID unset.
        if (null != serverId && !serverId.isEmpty())
            userInfo.setServerId(serverId);
        if (null != roleId && !roleId.isEmpty())
            userInfo.setRoleID(roleId);
        if (null != fromSource && !fromSource.isEmpty())
            userInfo.setFromSource(fromSource);

        service.gmGiftExchange(userInfo, new ICDKeyService.ExchangeCallback() {
            @Override
            public void onSuccess(GMGiftExchangeResult.DataBean response) {
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", 0);
                // Process and rewards are serialized by JsonMapper into JSON text and stored as
                // string values, so callers must parse them again.
                BaseModule.add(result, "process", JsonMapper.toJson(response.getProcess()));
                BaseModule.add(result, "rewards", JsonMapper.toJson(response.getRewards()));
                BaseModule.add(result, "message", "giftExchange success");
                bridgeContext.callBackResult(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                JSONObject result = new JSONObject();
                // Unlike the CD-key failure reply, this one has only a code and a message, with no
                // extra error fields.
                BaseModule.add(result, "code", errCode);
                BaseModule.add(result, "message", "giftExchange failed, error:" + errMsg);
                bridgeContext.callBackResult(result);
            }
        });
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
