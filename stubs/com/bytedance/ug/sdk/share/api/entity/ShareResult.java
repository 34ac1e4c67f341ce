/*
 * Stand-in for the share SDK's share result under its clear name; the same result as l.
 */
package com.bytedance.ug.sdk.share.api.entity;

import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;

public class ShareResult extends l {
    public ShareResult(int errorCode, ShareChannelType shareChannelType) {
        super(errorCode, shareChannelType);
    }
}
