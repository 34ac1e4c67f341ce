/*
 * Stand-in for the SDK's WebView module: it keeps the pages it is asked to show, an address
 * without a scheme taken as https, and refuses through the error callback an address that is not
 * http or https.
 */
package gsdk.impl.webview.DEFAULT;

import android.content.Context;
import android.net.Uri;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewService;

import java.util.ArrayList;
import java.util.List;

public class WebViewService implements IWebViewService {
    public static final int UNSUPPORTED_URL = -1001;
    public final List<String> shownPages = new ArrayList<>();

    @Override
    public void showWebView(Context context, String title, String url, IWebViewErrorCodeCallback callback) {
        Uri page = Uri.parse(url.contains("://") ? url : "https://" + url);
        if (!"http".equals(page.getScheme()) && !"https".equals(page.getScheme())) {
            callback.onErrorResponse(new GSDKError(UNSUPPORTED_URL, "can't show " + url));
            return;
        }
        shownPages.add(page.toString());
    }
}
