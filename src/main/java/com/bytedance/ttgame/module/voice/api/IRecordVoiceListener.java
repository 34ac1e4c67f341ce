package com.bytedance.ttgame.module.voice.api;

import com.bytedance.ttgame.base.GSDKError;

public interface IRecordVoiceListener {

    void onStart();

    void onTick(long duration);

    void onError(GSDKError gsdkError);

    void onTickFinish();

    void onComplete(long duration);

    void onComplete(long duration, String path);

    void onAudioVolume(double volumeLevel);

    @Deprecated
    void onUploadSuccess(String voiceId);

    /**
     * Its fallback passes the voice id on to the deprecated onUploadSuccess(String).
     */
    void onUploadSuccess(VoiceInfo voiceInfo);
}
