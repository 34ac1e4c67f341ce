/*
 * Delivered through onShareResultEvent. shareType names the channel, error and detailErrorCode
 * describe the outcome, and extraBundle holds any extra values.
 */
package com.bytedance.ttgame.module.share.api.entity;

import android.os.Bundle;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

/**
 * The outcome of a share on one channel.
 */
public class TTShareResult {
    public GSDKError error;
    public TTShareItemType shareType;
    public String transaction;
    public int detailErrorCode;
    public Bundle extraBundle;
}
