package com.bytedance.ttgame.module.voice.api;

import com.bytedance.ttgame.base.GSDKError;

public interface IFetchVoiceListener {
    /**
     * The default body is empty, so the result, vid and error are all dropped.
     */
    default void onAudioFinishFetchVid(String result,String vid,GSDKError error) {

    }
}
