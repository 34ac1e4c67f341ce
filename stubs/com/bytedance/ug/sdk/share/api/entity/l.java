/*
 * Stand-in for the share SDK's share result (obfuscated name): code, channel, message,
 * transaction, the channel's own code and extras.
 */
package com.bytedance.ug.sdk.share.api.entity;

import android.os.Bundle;

import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;

public class l {
    public int errorCode;
    public ShareChannelType shareChannelType;
    public String errorMsg;
    public String transaction;
    public int detailErrorCode;
    public Bundle extraBundle;

    public l(int errorCode, ShareChannelType shareChannelType) {
        this.errorCode = errorCode;
        this.shareChannelType = shareChannelType;
    }
}
