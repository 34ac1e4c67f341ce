/*
 * Turns SDK error objects into the JSON error shape sent over the bridge, with the keys code,
 * message, extraErrorCode, extraErrorMessage and additionalInfo, substituting a fixed client code
 * when no error object exists.
 */
package com.bytedance.ttgame.module.compliance.bridge;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.module.compliance.api.cookie.CookieResult;

import org.json.JSONObject;

public class CookieErrorManager {
    /**
     * Fallback code used when no error object is available; AgeGateModule also uses it when the
     * age-gate result is missing.
     */
    public static final int COOKIE_CLIENT_OTHER = -475999;

    public static JSONObject convertFailInfoToJson(CookieResult cookieResult, String message) {
        // A null cookieResult is handled the same as a null gsdkError and falls through to the
        // fallback branch.
        return convertGSDKErrorToJson(cookieResult != null ? cookieResult.gsdkError : null, message);
    }

    public static JSONObject convertGSDKErrorToJson(GSDKError error, String nullExceptionDefaultMsg) {
        JSONObject jsonObject = new JSONObject();
        if (error != null) {
            BaseModule.add(jsonObject, "code", error.getCode());
            BaseModule.add(jsonObject, "message", error.getMessage());
            BaseModule.add(jsonObject, "extraErrorCode", error.getExtraErrorCode());
            BaseModule.add(jsonObject, "extraErrorMessage", error.getExtraErrorMessage());
            BaseModule.add(jsonObject, "additionalInfo", error.getAdditionalInfo());
        } else {
            BaseModule.add(jsonObject, "code", COOKIE_CLIENT_OTHER);
            BaseModule.add(jsonObject, "message", nullExceptionDefaultMsg);
            BaseModule.add(jsonObject, "extraErrorCode", 0);
            BaseModule.add(jsonObject, "extraErrorMessage", "");
            BaseModule.add(jsonObject, "additionalInfo", "");
        }
        return jsonObject;
    }
}
