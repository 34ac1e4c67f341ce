/*
 * Stand-in for the Unity engine's activity: the game's activity, which it makes current.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unity's onCreate also builds the player view.
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
