/*
 * Returns the top display-cutout inset of the given activity's window. It returns 0 when the
 * window's insets or the display cutout are unavailable, for example before the decor view is
 * attached or on a screen with no cutout.
 */
package com.elderex.mk;

import android.app.Activity;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Reads the height of the screen's notch from the activity's window.
 */
public class NotchTool {
    private final Activity activity;

    public NotchTool(Activity activity) {
        this.activity = activity;
    }

    /** The top display-cutout inset in px; 0 when the screen has none. */
    public int getNotchHeight() {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
