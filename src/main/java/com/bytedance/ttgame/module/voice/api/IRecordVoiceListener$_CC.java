package com.bytedance.ttgame.module.voice.api;

import com.bytedance.ttgame.base.GSDKError;

public final class IRecordVoiceListener$_CC {
    public static void $default$onStart(IRecordVoiceListener _this) {
    }

    public static void $default$onTick(IRecordVoiceListener _this, long duration) {
    }

    public static void $default$onError(IRecordVoiceListener _this, GSDKError gsdkError) {
    }

    public static void $default$onTickFinish(IRecordVoiceListener _this) {
    }

    public static void $default$onComplete(IRecordVoiceListener _this, long duration) {
    }

    public static void $default$onComplete(IRecordVoiceListener _this, long duration, String path) {
    }


    /**
     * Ends the forwarding chain, so overriding neither variant drops upload results.
     */
    @Deprecated
    public static void $default$onUploadSuccess(IRecordVoiceListener _this, String voiceId) {
    }

    // Forwards to the deprecated String variant with the voice id.
    public static void $default$onUploadSuccess(IRecordVoiceListener _this, VoiceInfo voiceInfo) {
        // voiceInfo must be non-null, or this throws NullPointerException.
        _this.onUploadSuccess(voiceInfo.getVoiceId());
    }

    public static void $default$onAudioVolume(IRecordVoiceListener _this, double volumeLevel) {
    }
}
