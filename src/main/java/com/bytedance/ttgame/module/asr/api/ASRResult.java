package com.bytedance.ttgame.module.asr.api;

/**
 * The speech engine's final recognition result.
 */
public class ASRResult {
}
