/*
 * Single-method listener that receives the new on/off state as a boolean.
 */
package com.bytedance.ttgame.rocketapi.callback;

/**
 * Told each time a watched on/off state (charging, headset plugged) changes.
 */
public interface StateChangedCallback {
    void stateChanged(boolean state);
}
