// Stand-in for the sign-in SDK's authorize callback (obfuscated name b): the stand-in platforms
// answer it with onSuccess and the data they made, or onError.
package com.bytedance.sdk.account.platform.base;

import android.os.Bundle;

public interface b {
    /** Keys of the data a stand-in platform hands to onSuccess. */
    String KEY_PLATFORM = "platform";
    String KEY_ACCESS_TOKEN = "access_token";
    String KEY_APP_ID = "app_id";

    void onSuccess(Bundle data);

    void onError(d errorInfo);
}
