/*
 * Converts the pay API's AgeGateResult into the engine's GMAgeGateResult, taking both code and
 * message from its error when there is one.
 */
package com.bytedance.ttgame.module.account.bridge.model;

import com.bytedance.ttgame.rocketapi.account.AgeGateResult;

public final class GMAgeGateResultKt {
    /**
     * A result without an error gives code 0 and "success".
     */
    public static GMAgeGateResult transformAgeGateResult(AgeGateResult result) {
        // result must not be null, since its fields are read without a check.
        GMAgeGateResult gmResult = new GMAgeGateResult();
        gmResult.code = result.gsdkError == null ? 0 : result.gsdkError.getCode();
        gmResult.message = result.gsdkError == null ? "success" : result.gsdkError.getMessage();
        gmResult.needAgeGate = result.needAgeGate;
        return gmResult;
    }

    private GMAgeGateResultKt() {
    }
}
