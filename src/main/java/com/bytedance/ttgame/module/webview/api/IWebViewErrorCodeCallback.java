/*
 * Passed to IWebViewService.showWebView. Its one method receives the GSDKError.
 */
package com.bytedance.ttgame.module.webview.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Told when a page can't be shown.
 */
public interface IWebViewErrorCodeCallback {
    void onErrorResponse(GSDKError gsdkError);
}
