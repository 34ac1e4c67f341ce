/*
 * Argument of the OSSwitchData overload of switchLogin. osType holds one of the four OSType
 * values.
 */
package com.bytedance.ttgame.rocketapi.account.pojo;

/**
 * Which system's account a switch login goes to.
 */
public class OSSwitchData {
    public OSType osType;
}
