// Stand-in for the Line sign-in SDK's login service (obfuscated name k).
package com.bytedance.sdk.account.platform.api;

import android.app.Activity;

import com.bytedance.sdk.account.platform.base.b;

public interface k {
    a_2 authorize(Activity activity, b callback);

    interface a_2 extends com.bytedance.sdk.account.platform.base.a_2 {
    }
}
