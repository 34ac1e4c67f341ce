/*
 * Adds a third outcome to IAccountCallback, so implementers for switchLogin and switchAccountNoUI
 * must handle onLogout as well.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * Answer of a switch login; onLogout is told when the old account is logged out on the way.
 */
public interface ISwitchCallback<T> extends IAccountCallback<T> {
    void onLogout(T result);
}
