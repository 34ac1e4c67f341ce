/*
 * Routes a received push by its open URL. With no URL it relaunches the main activity named in
 * SdkConfig, with a web URL it opens the page through the webview service, and otherwise it fires
 * an ACTION_VIEW intent. Launches go through startActivityWithLog, using the Context from the
 * constructor.
 */
package gsdk.impl.push.DEFAULT;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.module.push.PushService;
import com.bytedance.ttgame.module.push.api.IPushCallback;
import com.bytedance.ttgame.module.push.api.PushInfo;
import com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.safedk.android.utils.Logger;

import java.util.List;

public class PushReceivedHandler implements IPushCallback {

	private Context context;

	public PushReceivedHandler(Context context) {
		this.context = context;
	}

	@Override
	public void onReceivedPush(PushInfo pushInfo) {
		PushService.Companion.b().i("gsdk_push_service", "onReceivedPush: " + pushInfo);
		String openUrl = pushInfo.getOpenUrl();
		if (openUrl == null || TextUtils.isEmpty(openUrl)) {
			String mainActivityName = null;
			// A null SdkConfig leaves the name null, which falls through to the not-set error
			// branch below.
			SdkConfig sdkConfig = ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig();
			if (sdkConfig != null) {
				mainActivityName = sdkConfig.mainActivityName;
			}
			if (!TextUtils.isEmpty(mainActivityName)) {
				try {
					// The class name is resolved at runtime. An unknown class lands in the catch,
					// and in either case the method returns without looking at the URL.
					Intent intent = new Intent(context, Class.forName(mainActivityName));
					// NEW_TASK lets a non-Activity context start the activity. CLEAR_TOP reuses an
					// existing instance and finishes any activities above it in its task.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					PushReceivedHandler.startActivityWithLog(context,intent);
				} catch (ClassNotFoundException e) {
					PushService.Companion.a().e("push: start activity", e.toString());
					PushService.Companion.b().e("gsdk_push_service", "push: start activity", e);
				}
				return;
			}
			PushService.Companion.a().e("push", "not set main activity");
			PushService.Companion.b().e("gsdk_push_service", "not set main activity");
			return;
		}
		// matches() needs the whole string to fit Patterns.WEB_URL, so text that only contains a
		// URL somewhere inside goes to the ACTION_VIEW branch.
		if (Patterns.WEB_URL.matcher(openUrl).matches()) {
			IWebViewService webViewService = ModuleManager.INSTANCE.getService(IWebViewService.class);
			if (webViewService != null) {
				webViewService.showWebView(context, "", openUrl, new IWebViewErrorCodeCallback() {
					@Override
					public void onErrorResponse(GSDKError gsdkError) {
						PushService.Companion.b().i("gsdk_push_service", gsdkError.toString());
					}
				});
			} else {
				Toast.makeText(context, "The link cannot be opened because the WebView module is not connected.", Toast.LENGTH_SHORT).show();
				PushService.Companion.b().i("gsdk_push_service", "The link cannot be opened because the WebView module is not connected.");
			}
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PackageManager pm = context.getPackageManager();
			// A null or empty handler list means nothing is launched, and the push is dropped
			// without notice.
			List<ResolveInfo> infoList = pm.queryIntentActivities(intent, 0);
			if (infoList != null && !infoList.isEmpty()) {
				boolean haveIntransitActivity = false;
				for (ResolveInfo resolveInfo : infoList) {
					PushService.Companion.a().i("IntransitActivity", "activityInfo: " + resolveInfo.activityInfo.name);
					PushService.Companion.b().i("gsdk_push_service", "IntransitActivity, activityInfo: " + resolveInfo.activityInfo.name);
					// A match on the push module's IntransitActivity suppresses the launch, even
					// when other handlers exist.
					if ("com.bytedance.ttgame.module.push.IntransitActivity".equals(resolveInfo.activityInfo.name)) {
						haveIntransitActivity = true;
					}
				}

				if (!haveIntransitActivity) {
					PushReceivedHandler.startActivityWithLog(context,intent);
				}
			}
		}
	}

	/**
	 * A null intent returns without starting anything. A null context would throw a
	 * NullPointerException.
	 */
	public static void startActivityWithLog(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}
}
