// Stand-in for the Google sign-in SDK's login service (obfuscated name h).
package com.bytedance.sdk.account.platform.api;

import android.app.Activity;

import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.sdk.account.platform.base.b;

public interface h {
    /** Signs the last Google account out before a new sign-in. */
    void b(Activity activity);

    a_2 authorize(Activity activity, int requestCode, b callback);
}
