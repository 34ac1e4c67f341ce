/*
 * The four systems an account can be logged in on, used by OSAccountData and OSSwitchData.
 */
package com.bytedance.ttgame.rocketapi.account.pojo;

public enum OSType {
    OSTypeIOS, OSTypeAndroid, OSTypeWindows, OSTypeMacOS
}
