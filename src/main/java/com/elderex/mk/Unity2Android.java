/*
 * Hands helper code the engine player's current activity, read from a static field.
 */
package com.elderex.mk;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * Gives the game's helpers the engine's current activity.
 */
public class Unity2Android {
    public static Activity getActivity() {
        return UnityPlayer.currentActivity;
    }
}
