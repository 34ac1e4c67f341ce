package com.elderex.mk;

/**
 * Watches for screenshots; the game keeps a field of this type but does not start it.
 */
public class ScreenShotListenManager {
}
