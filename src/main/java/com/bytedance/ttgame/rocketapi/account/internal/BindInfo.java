/*
 * Immutable argument of forceRebindNoUI(Activity, BindInfo, callback), set once in the
 * constructor. It carries force as a boolean and an optional password, where the other overload
 * takes an int force. Nothing here checks userType or the password.
 */
package com.bytedance.ttgame.rocketapi.account.internal;

/**
 * How to settle a bind that hit an account the platform is already bound to: force moves the
 * platform to the current user; password is that other account's password, when it has one.
 */
public class BindInfo {
    public final int userType;
    public final boolean force;
    public final String password;

    public BindInfo(int userType, boolean force, String password) {
        this.userType = userType;
        this.force = force;
        this.password = password;
    }
}
