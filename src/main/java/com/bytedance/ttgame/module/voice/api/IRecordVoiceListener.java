/*
 * Listener for recording events whose callbacks all default to doing nothing, except the VoiceInfo
 * upload callback, which forwards to the deprecated String form.
 */
package com.bytedance.ttgame.module.voice.api;

import com.bytedance.ttgame.base.GSDKError;

public interface IRecordVoiceListener {

    default void onStart() {
    }

    default void onTick(long duration) {
    }

    default void onError(GSDKError gsdkError) {
    }

    default void onTickFinish() {
    }

    default void onComplete(long duration) {
    }

    default void onComplete(long duration, String path) {
    }

    default void onAudioVolume(double volumeLevel) {
    }

    @Deprecated
    default void onUploadSuccess(String voiceId) {
    }

    default void onUploadSuccess(VoiceInfo voiceInfo) {
        // Because of this forward, a listener that overrides only the String form still receives
        // VoiceInfo uploads.
        this.onUploadSuccess(voiceInfo.getVoiceId());
    }
}
