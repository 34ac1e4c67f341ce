/*
 * Immutable: the id is set in the constructor and is read only through getVoiceId.
 */
package com.bytedance.ttgame.module.voice.api;

/**
 * An uploaded voice message: the id the voice backend gave it.
 */
public class VoiceInfo {
    private final String voiceId;

    public VoiceInfo(String voiceId) {
        this.voiceId = voiceId;
    }

    public String getVoiceId() {
        return voiceId;
    }
}
