// Stand-in for the sign-in SDK's activity result handler (obfuscated name a_2): what an authorize
// call hands back so that the caller can pass it the sign-in activity's result.
package com.bytedance.sdk.account.platform.base;

import android.content.Intent;

public interface a_2 {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
