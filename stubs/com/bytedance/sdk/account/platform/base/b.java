/*
 * Stand-in for the sign-in platform SDK's authorize callback (obfuscated name kept): told the
 * platform's authorization data, or the error.
 */
package com.bytedance.sdk.account.platform.base;

import android.os.Bundle;

public abstract class b {
    public abstract void onSuccess(Bundle data);

    public abstract void onError(d error);
}
