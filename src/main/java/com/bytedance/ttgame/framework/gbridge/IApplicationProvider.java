/*
 * Two getters the host implements; callers should fetch the Activity on each use, since the one in
 * front changes.
 */
package com.bytedance.ttgame.framework.gbridge;

import android.app.Activity;
import android.app.Application;

/**
 * Gives the bridge modules the application and the activity in front.
 */
public interface IApplicationProvider {
    Activity getCurrentActivity();

    Application getApplication();
}
