/*
 * The constructor copies the SDK config's share settings into the static shareConfig. It stays
 * null until a ShareService is built, and each new instance overwrites it. ShareLog.d hands the
 * tag and message unchanged to SdkLog.d.
 */
package com.bytedance.ttgame.module.share;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.library.module_manager.ImplModule;
import com.bytedance.ttgame.module.share.api.entity.TTShareConfig;

/**
 * The share module, the "share" component's DEFAULT impl: it keeps the share settings of the SDK
 * config, which the share SDK's app config reads, and the share log.
 */
public class ShareService implements ImplModule {
    /**
     * Static and not final: other code can read it without a ShareService reference, and the
     * constructor sets it.
     */
    public static TTShareConfig shareConfig;
    public static final ShareLog logService = new ShareLog();

    public ShareService(SdkConfig sdkConfig) {
        shareConfig = sdkConfig.shareConfig;
    }

    /** The share module's log, written to logcat. */
    public static final class ShareLog {
        public void d(String tag, String msg) {
            SdkLog.d(tag, msg);
        }
    }
}
