/*
 * Generic over the result, so a failure also delivers a full result value.
 */
package com.bytedance.ttgame.module.compliance.api.agegate;

/**
 * The answer of an age gate judgement: one of the two methods is called with the result.
 */
public interface IAgeGateResultCallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
