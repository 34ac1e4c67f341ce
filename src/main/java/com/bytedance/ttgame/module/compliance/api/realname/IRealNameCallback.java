/*
 * Generic, so a failure hands over the same kind of value as a success.
 */
package com.bytedance.ttgame.module.compliance.api.realname;

/**
 * The answer of a real-name call: one of the two methods is called with the result.
 */
public interface IRealNameCallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
