/*
 * Generic in the type T of the verdict. Success passes the verdict with a name, and failure passes
 * a GSDKError.
 */
package com.bytedance.ttgame.rocketapi.callback;

import com.bytedance.ttgame.base.GSDKError;

/**
 * The answer of the emulator check: whether this is an emulator and which one.
 */
public interface IEmulatorCallback<T> {
    void onSuccess(T isEmulator, String emulatorName);

    void onFailed(GSDKError error);
}
