// Stand-in for the Facebook sign-in SDK's login service (obfuscated name g_2).
package com.bytedance.sdk.account.platform.api;

import android.app.Activity;

import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.sdk.account.platform.base.b;

import java.util.List;

public interface g_2 {
    a_2 loginWithReadPermissions(Activity activity, List<String> permissions, b callback);
}
