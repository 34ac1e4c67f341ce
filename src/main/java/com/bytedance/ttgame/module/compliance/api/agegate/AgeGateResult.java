/*
 * A mutable carrier of an age gate judgement; the bridge's transformAgeGateResult copies the
 * error's code and message, along with isPassed, into the engine form.
 */
package com.bytedance.ttgame.module.compliance.api.agegate;

import com.bytedance.ttgame.base.GSDKError;

/**
 * An age gate judgement: the error (code 0 on success) and whether the player passed the gate.
 */
public class AgeGateResult {
    public GSDKError gsdkError;
    public boolean isPassed;

    public AgeGateResult(GSDKError gsdkError, boolean isPassed) {
        this.gsdkError = gsdkError;
        this.isPassed = isPassed;
    }
}
