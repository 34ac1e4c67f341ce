/*
 * Answer of judgeAgeGate: needAgeGate holds the verdict and gsdkError any failure.
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Whether the current user must still pass the age gate.
 */
public class AgeGateResult {
    public GSDKError gsdkError;
    public boolean needAgeGate;
}
