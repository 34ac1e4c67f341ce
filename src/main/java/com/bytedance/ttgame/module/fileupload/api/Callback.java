/*
 * Carries a single outcome flag with no error detail.
 */
package com.bytedance.ttgame.module.fileupload.api;

/**
 * Told whether an upload went through.
 */
public interface Callback {
    void onResult(boolean success);
}
