/*
 * Callback whose success brings the raw limit text as a String and whose failure brings a
 * GSDKError.
 */
package com.bytedance.ttgame.rocketapi.minors;

import com.bytedance.ttgame.base.GSDKError;

/**
 * The answer of a pay-limit (minors) call: the stored limit text, or the error.
 */
public interface IMinorsCallback {
    void onSuccess(String response);

    void onFailed(GSDKError error);
}
