package com.bytedance.ttgame.module.voice.api;

import com.bytedance.ttgame.base.GSDKError;

import java.io.File;

/**
 * Empty bodies for all four callbacks, so errors go unnoticed unless onError is overridden.
 */
public final class IPlayVoiceListener$_CC {
    public static void $default$onStart(IPlayVoiceListener _this,String voiceId){
    }
    public static void $default$onComplete(IPlayVoiceListener _this,String voiceId){
    }
    public static void $default$onError(IPlayVoiceListener _this,GSDKError gsdkError){
    }
    public static void $default$onDownLoadSuccess(IPlayVoiceListener _this,String voiceId,File file){
    }
}
