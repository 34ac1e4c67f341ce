/*
 * Filled by this package's transformAgeGateResult; message stays null when there was no error.
 */
package com.bytedance.ttgame.module.compliance.bridge.agegate;

/**
 * An age gate judgement as the engine reads it: code 0 on success, the message and the result.
 */
public class GMAgeGateResult {
    public int code;
    public String message;
    public boolean result;
}
