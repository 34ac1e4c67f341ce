/*
 * Plain public fields with no logic; GMAgeGateResultKt.transformAgeGateResult fills them.
 */
package com.bytedance.ttgame.module.account.bridge.model;

/**
 * The age gate judgement as the engine gets it: the outcome's code and message, and whether the
 * user must still pass the age gate.
 */
public class GMAgeGateResult {
    public int code;
    public String message;
    public boolean needAgeGate;
}
