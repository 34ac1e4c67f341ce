package com.bytedance.ttgame.module.voice.api;

import com.bytedance.ttgame.base.GSDKError;

public final class IFetchVoiceListener$_CC {
    /**
     * Empty, so the result, vid and error are all dropped.
     */
    public static void $default$onAudioFinishFetchVid(IFetchVoiceListener _this,String result,String vid,GSDKError error){

    }
}
