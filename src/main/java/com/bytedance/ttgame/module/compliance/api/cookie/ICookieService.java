/*
 * Both calls answer through the framework's ICallback; modify sends the new status and gets the
 * resulting CookieResult back.
 */
package com.bytedance.ttgame.module.compliance.api.cookie;

import com.bytedance.ttgame.framework.module.callback.ICallback;

/**
 * The player's cookie switch, kept by the SDK's server.
 */
public interface ICookieService {
    void queryCookieSwitchStatus(ICallback<CookieResult> callback);

    void modifyCookieSwitchStatus(boolean status, ICallback<CookieResult> callback);
}
