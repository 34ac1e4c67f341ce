/*
 * showWebView takes a page title and url, and an error callback that receives any failure.
 */
package com.bytedance.ttgame.module.webview.api;

import android.content.Context;

/**
 * The WebView module: shows a page in the SDK's web view.
 */
public interface IWebViewService {
    void showWebView(Context context, String title, String url, IWebViewErrorCodeCallback callback);
}
