/*
 * A static-only holder; its private constructor stops instances from being made.
 */
package com.bytedance.ttgame.module.compliance.bridge.agegate;

import com.bytedance.ttgame.module.compliance.api.agegate.AgeGateResult;

/**
 * Maps the service's age gate judgement to the engine's form (a Kotlin file facade's name).
 */
public final class GMAgeGateResultKt {
    private GMAgeGateResultKt() {
    }

    public static GMAgeGateResult transformAgeGateResult(AgeGateResult ageGateResult) {
        GMAgeGateResult result = new GMAgeGateResult();
        // With no error, code keeps its default of 0 and message stays null, unlike the account
        // bridge's version, which writes "success".
        if (ageGateResult.gsdkError != null) {
            result.code = ageGateResult.gsdkError.getCode();
            result.message = ageGateResult.gsdkError.getMessage();
        }
        // ageGateResult must not be null, since its fields are read without a check.
        result.result = ageGateResult.isPassed;
        return result;
    }
}
