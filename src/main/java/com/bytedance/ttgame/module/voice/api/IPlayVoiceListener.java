package com.bytedance.ttgame.module.voice.api;

import com.bytedance.ttgame.base.GSDKError;

import java.io.File;

public interface IPlayVoiceListener {
    default void onStart(String voiceId) {
    }

    default void onComplete(String voiceId) {
    }

    default void onError(GSDKError gsdkError) {
    }

    /**
     * Every callback here has an empty default body, so errors go unnoticed unless onError is
     * overridden.
     */
    default void onDownLoadSuccess(String voiceId,File file) {
    }

}
