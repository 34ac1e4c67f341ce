/*
 * A mutable bean: the fields start as false and null until a producer sets them.
 */
package com.bytedance.ttgame.main.internal;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Whether a headset is plugged in, or why that could not be told.
 */
public class HeadsetPluggedResult {
    public boolean isPlugged;
    public GSDKError gsdkError;
}
