/*
 * Receives only whether the player passed, with no error detail.
 */
package com.bytedance.ttgame.module.compliance.api.agegate;

/**
 * The answer of the age gate dialog.
 */
public interface IAgeGateCallback {
    void onResult(boolean isPassed);
}
