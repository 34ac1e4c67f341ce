/*
 * Answer of isAccountRegistered: isRegistered, or gsdkError when the check failed.
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

public class RegisterInfo {
    public GSDKError gsdkError;
    public boolean isRegistered;
}
