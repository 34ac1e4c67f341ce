// Stand-in for the sign-in SDKs' login services (Facebook, Google, Kakao, Line): each authorize
// answers at once from its inputs, a token made from the platform and its app id, or
// onError when the platform's app id is not configured. Where the real SDK opens a sign-in page,
// this one starts that page's intent, so a missing browser shows as ActivityNotFoundException.
package com.bytedance.sdk.account.platform.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.account.platform.api.g_2;
import com.bytedance.sdk.account.platform.api.h;
import com.bytedance.sdk.account.platform.api.j;
import com.bytedance.sdk.account.platform.api.k;

import java.util.List;

final class StandInLogin implements g_2, h, j, k {
    private final String platform;
    private final String appId;
    private final String signInPage;

    /** appId null: the platform takes no app id here; empty: its app id is not configured. */
    StandInLogin(String platform, String appId, String signInPage) {
        this.platform = platform;
        this.appId = appId;
        this.signInPage = signInPage;
    }

    @Override
    public com.bytedance.sdk.account.platform.base.a_2 loginWithReadPermissions(Activity activity, List<String> permissions, b callback) {
        Bundle data = new Bundle();
        data.putString("granted_permission", TextUtils.join(",", permissions));
        return answer(activity, callback, data);
    }

    @Override
    public void b(Activity activity) {
    }

    @Override
    public com.bytedance.sdk.account.platform.base.a_2 authorize(Activity activity, int requestCode, b callback) {
        return answer(activity, callback, new Bundle());
    }

    @Override
    public Handler authorize(Activity activity, b callback) {
        return answer(activity, callback, new Bundle());
    }

    @Override
    public void onDestroy() {
    }

    private Handler answer(Activity activity, b callback, Bundle data) {
        if (signInPage != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(signInPage)));
        }
        if (appId != null && appId.isEmpty()) {
            callback.onError(new d("-1", platform + " app id is not configured"));
        } else {
            data.putString(b.KEY_PLATFORM, platform);
            data.putString(b.KEY_APP_ID, appId);
            data.putString(b.KEY_ACCESS_TOKEN, platform + (appId != null ? "-" + appId : ""));
            callback.onSuccess(data);
        }
        return new Handler();
    }

    /** Takes the sign-in page's result; the stand-in has already answered. */
    static final class Handler implements j.a_2, k.a_2 {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    }
}
