/*
 * Answer of the create, query and change succession-code calls: data holds the pair and gsdkError
 * the outcome.
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/**
 * The succession (transfer) id and code of the current user.
 */
public class SuccessionCodeResult {
    public GSDKError gsdkError;
    public SuccessionCodeData data;
}
