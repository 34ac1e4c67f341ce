/*
 * Stand-in for the TikTok open SDK's response: its type, code, message and extras, as the TikTok
 * app puts them in the result intent under the keys below.
 */
package com.bytedance.sdk.open.tiktok.common.model;

import android.os.Bundle;

public abstract class BaseResp {
    public static final String KEY_TYPE = "_tiktok_type";
    public static final String KEY_ERROR_CODE = "_tiktok_error_code";
    public static final String KEY_ERROR_MSG = "_tiktok_error_msg";
    public static final String KEY_EXTRAS = "_tiktok_extras";

    public int errorCode;
    public String errorMsg;
    public Bundle extras;

    public abstract int getType();

    public void fromBundle(Bundle bundle) {
        errorCode = bundle.getInt(KEY_ERROR_CODE);
        errorMsg = bundle.getString(KEY_ERROR_MSG);
        extras = bundle.getBundle(KEY_EXTRAS);
    }
}
