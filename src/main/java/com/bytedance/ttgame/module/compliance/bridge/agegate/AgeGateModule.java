/*
 * Exposes the age-gate service to the game through bridge calls: showing the gate, judging whether
 * it applies, and setting or reading its stored status. Each call fetches IAgeGateService from
 * Rocket and forwards to it. Results travel differently per call: the gate prompt reports through
 * the ageGateResult tunnel event, the judge call answers through its bridge context, the status
 * setter returns nothing, and the status query returns its boolean synchronously.
 */
package com.bytedance.ttgame.module.compliance.bridge.agegate;

import android.app.Activity;

import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.utils.JsonMapper;
import com.bytedance.ttgame.module.compliance.api.agegate.AgeGateResult;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateCallback;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService;
import com.bytedance.ttgame.module.compliance.bridge.CookieErrorManager;
import com.bytedance.ttgame.rocketapi.Rocket;

import org.json.JSONObject;

public class AgeGateModule  implements BaseModule {

    private final String mTunnel;
    private final IApplicationProvider mApplication;

    private static final String AGE_GATE_RESULT = "ageGateResult";

    public AgeGateModule(String tunnel, IApplicationProvider application) {
        mTunnel = tunnel;
        mApplication = application;
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    @GBridgeMethod(callName = "ageGateInterface")
    public void ageGate(@GBridgeParam GBridgeContext bridgeContext){
        SdkLog.i("SdkInteraction", "ageGate");

        // The event is registered before the service call so the name is in place by the time
        // onResult sends on it; the prompt is shown against whatever activity the provider reports
        // as current.
        GBridgeManager.registerEvent(mTunnel, AGE_GATE_RESULT);
        Activity activity = mApplication.getCurrentActivity();
        Rocket.getInstance().getComponent(IAgeGateService.class)
                .ageGate(activity, new IAgeGateCallback() {
                    @Override
                    public void onResult(boolean isPassed) {
                        SdkLog.i("SdkInteraction", "ageGate onResult:"+isPassed);
                        // Every outcome is reported with code 0 and message success; whether the
                        // gate was passed is carried only in result.
                        JSONObject ageGateJson = new JSONObject();
                        BaseModule.add(ageGateJson,"code", 0);
                        BaseModule.add(ageGateJson,"message", "success");
                        BaseModule.add(ageGateJson,"result", isPassed);

                        GBridgeManager.sendEvent(mTunnel, AGE_GATE_RESULT, ageGateJson);
                    }
                });
    }

    @GBridgeMethod(callName = "complianceJudgeAgeGateInterface")
    public void judgeAgeGate(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "complianceJudgeAgeGate");

        Rocket.getInstance().getComponent(IAgeGateService.class)
                .judgeAgeGate(new IAgeGateResultCallback<AgeGateResult>(){
                    @Override
                    public void onSuccess(AgeGateResult ageGateResult) {
                        // A null result on success only logs, so the caller's bridge context gets
                        // no reply in that case.
                        if (ageGateResult != null) {
                            bridgeContext.callBackResult(JsonMapper.toJson(GMAgeGateResultKt.transformAgeGateResult(ageGateResult)));
                        } else {
                            SdkLog.i("SdkInteraction", "judge age gate success, AgeGateResult == null");
                        }
                    }

                    @Override
                    public void onFailed(AgeGateResult ageGateResult) {
                        JSONObject jsonObject;
                        if (ageGateResult != null) {
                            jsonObject = JsonMapper.toJson(GMAgeGateResultKt.transformAgeGateResult(ageGateResult));
                        } else {
                            // With no result, a fallback error is built with the shared client
                            // code, so the failure path always answers the caller.
                            jsonObject = new JSONObject();
                            BaseModule.add(jsonObject,"code", CookieErrorManager.COOKIE_CLIENT_OTHER);
                            BaseModule.add(jsonObject,"message", "AgeGateResult == null");
                        }
                        bridgeContext.callBackResult(jsonObject);
                    }
                });

    }

    @GBridgeMethod(callName = "modifyAgeGateStatusInterface")
    public void modifyAgeGateStatus(@GBridgeParam("status") boolean status) {
        SdkLog.i("SdkInteraction", "modifyAgeGateStatus status:"+status);

        Rocket.getInstance().getComponent(IAgeGateService.class)
                .modifyAgeGateStatus(status);
    }

    @GBridgeMethod(callName = "queryAgeGateStatusInterface", sync = true)
    public boolean queryAgeGateStatus() {
        SdkLog.i("SdkInteraction", "queryAgeGateStatus");
        boolean ageGateStatus = Rocket.getInstance().getComponent(IAgeGateService.class)
                .queryAgeGateStatus();
        SdkLog.i("SdkInteraction", "queryAgeGateStatus status:"+ageGateStatus);
        return ageGateStatus;
    }
}
