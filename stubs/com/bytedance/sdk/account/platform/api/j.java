// Stand-in for the Kakao sign-in SDK's login service (obfuscated name j).
package com.bytedance.sdk.account.platform.api;

import android.app.Activity;

import com.bytedance.sdk.account.platform.base.b;

public interface j {
    a_2 authorize(Activity activity, b callback);

    void onDestroy();

    interface a_2 extends com.bytedance.sdk.account.platform.base.a_2 {
    }
}
