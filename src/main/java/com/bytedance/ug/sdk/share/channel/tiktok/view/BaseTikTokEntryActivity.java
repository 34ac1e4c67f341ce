/*
 * Entry activity that receives results coming back from the TikTok open API. onCreate passes the
 * incoming intent to a TikTokOpenApi created for this activity; results are reported back through
 * this class's handler methods. The activity then finishes itself. If it was the root of its task,
 * it relaunches the host app's launcher intent. onResp turns a share response into a ShareResult,
 * delivers it to ShareManager's registered callback, and then resets that callback.
 */
package com.bytedance.ug.sdk.share.channel.tiktok.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;
import com.bytedance.sdk.open.tiktok.share.Share;
import com.bytedance.ug.sdk.share.api.callback.ShareEventCallback;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;
import com.safedk.android.utils.Logger;

public class BaseTikTokEntryActivity extends Activity implements
        IApiEventHandler {

    public TikTokOpenApi mTTOpenApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created on every onCreate with this activity as context; the field is public, so
        // subclasses can reuse the same instance.
        mTTOpenApi = TikTokOpenApiFactory.create(this);
        mTTOpenApi.handleIntent(getIntent(), this);
        Intent launchIntent = null;

        // The host app is relaunched only when nothing sits below this activity in its task;
        // otherwise finishing simply reveals the previous screen.
        if (isTaskRoot()) {
            launchIntent = getLaunchIntentForPackage(this, getPackageName());
        }

        // The activity finishes before the relaunch. Any throwable from starting the launch intent
        // is swallowed, so a failed relaunch cannot crash the entry point.
        finish();
        try {
            if (launchIntent != null) {
                startActivityWithLog(this,
                        launchIntent);
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only Share.TYPE responses are handled, cast to Share.Response; every other type is ignored.
        if (resp.getType() == Share.TYPE) {
            final Share.Response response = (Share.Response) resp;
            ShareEventCallback shareEventCallback = ShareManager.getInstance().getShareEventCallback();
            // With no registered callback, the result is dropped and the activity finishes without
            // resetting anything.
            if (shareEventCallback == null) {
                finish();
                return;
            }
            com.bytedance.ug.sdk.share.api.panel.ShareChannelType currentChannelType = ShareManager.getInstance().getCurrentShareChannelType();
            // The initial code 10014 is always overwritten by the switch below.
            com.bytedance.ug.sdk.share.api.entity.ShareResult result = new com.bytedance.ug.sdk.share.api.entity.ShareResult(10014, currentChannelType);

            // For example, an SDK errorCode of -2 yields result.errorCode 10001 with
            // detailErrorCode -2; any code other than 0 or -2 maps to 10002.
            switch (response.errorCode) {
                case 0: {
                    result.errorCode = 10000;
                    break;
                }
                case -2: {
                    result.errorCode = 10001;
                    break;
                }
                default: {
                    result.errorCode = 10002;
                    break;
                }
            }
            result.detailErrorCode = response.errorCode;
            result.extraBundle = response.extras;
            result.errorMsg = response.errorMsg;
            shareEventCallback.onShareResultEvent(result);

            // Reached only after a result was delivered; the path with no callback returns before
            // this.
            ShareManager.getInstance().resetShareEventCallback();
        }
    }

    @Override
    public void onErrorIntent(Intent intent) {
    }

    /**
     * Returns null when the package has no launch intent. Otherwise it ensures the LAUNCHER
     * category, clears the package restriction so the component set by getLaunchIntentForPackage
     * picks the target, and adds FLAG_ACTIVITY_RESET_TASK_IF_NEEDED.
     */
    private Intent getLaunchIntentForPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return intent;
        }
        if (!intent.hasCategory("android.intent.category.LAUNCHER")) {
            intent.addCategory("android.intent.category.LAUNCHER");
        }
        intent.setPackage(null);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    /**
     * Logs a fixed call-trace line, then starts the intent; a null intent returns without
     * starting.
     */
    public static void startActivityWithLog(BaseTikTokEntryActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/bytedance/ug/sdk/share/channel/tiktok/view/BaseTikTokEntryActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
