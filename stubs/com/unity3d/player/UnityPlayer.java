/*
 * Stand-in for the Unity engine's UnityPlayer (the engine is the host and is not rebuilt): it
 * holds the game's activity and hands each message sent to the engine to the listener that the
 * engine side has set.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
    public static MessageListener listener;

    /** What the engine does with a message sent to one of its game objects. */
    public interface MessageListener {
        void onMessage(String gameObject, String method, String message);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Dropped here when no listener is set; Unity delivers it to the game object.
        MessageListener current = listener;
        if (current != null) {
            current.onMessage(gameObject, method, message);
        }
    }
}
