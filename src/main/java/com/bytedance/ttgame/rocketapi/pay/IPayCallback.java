/*
 * Generic pay callback. Both outcomes carry T, so the details of a failure travel inside the
 * result.
 */
package com.bytedance.ttgame.rocketapi.pay;

/**
 * The answer of a pay call: one of the two methods is called with the result.
 */
public interface IPayCallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
