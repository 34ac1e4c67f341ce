/*
 * Generic callback whose success and failure carry the same type T, so a failure's reason travels
 * inside T, mostly in its gsdkError field.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * Answer of an account call: onSuccess with the result, or onFailed with a result whose error
 * tells why.
 */
public interface IAccountCallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
