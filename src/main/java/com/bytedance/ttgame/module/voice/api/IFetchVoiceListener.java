package com.bytedance.ttgame.module.voice.api;

import com.bytedance.ttgame.base.GSDKError;

public interface IFetchVoiceListener {
    /**
     * The fallback in IFetchVoiceListener$_CC ignores all three arguments.
     */
    void onAudioFinishFetchVid(String result,String vid,GSDKError error);
}
