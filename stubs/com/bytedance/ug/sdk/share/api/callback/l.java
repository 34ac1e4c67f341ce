/*
 * Stand-in for the share SDK's event callback (obfuscated name): share results, permission and
 * download events.
 */
package com.bytedance.ug.sdk.share.api.callback;

import com.bytedance.ug.sdk.share.api.entity.d;
import com.bytedance.ug.sdk.share.api.entity.e;
import com.bytedance.ug.sdk.share.api.entity.h;

public interface l {
    void onShareResultEvent(com.bytedance.ug.sdk.share.api.entity.l result);

    void onPermissionEvent(e type, h model, String extra);

    void onDownloadEvent(d status, String extra, h model);
}
