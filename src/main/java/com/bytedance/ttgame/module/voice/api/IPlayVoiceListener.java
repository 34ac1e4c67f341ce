package com.bytedance.ttgame.module.voice.api;

import com.bytedance.ttgame.base.GSDKError;

import java.io.File;

public interface IPlayVoiceListener {
    void onStart(String voiceId);

    void onComplete(String voiceId);

    void onError(GSDKError gsdkError);

    /**
     * Every callback here has an empty fallback in IPlayVoiceListener$_CC.
     */
    void onDownLoadSuccess(String voiceId,File file);

}
