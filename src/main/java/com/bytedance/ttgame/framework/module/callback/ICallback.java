/*
 * Both methods take the same result type, so a failure's details travel inside T.
 */
package com.bytedance.ttgame.framework.module.callback;

/**
 * The answer of an SDK call: one of the two methods is called with the result.
 */
public interface ICallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
