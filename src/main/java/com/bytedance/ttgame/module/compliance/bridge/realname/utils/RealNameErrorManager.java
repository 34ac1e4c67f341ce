/*
 * Turns GSDK error objects into either a one-line debug string or a JSON object with five keys
 * (code, message, extraErrorCode, extraErrorMessage, additionalInfo) for bridge replies. The JSON
 * overloads all funnel into the three-argument writer, which fills either a caller-supplied object
 * or a fresh one. A null error still yields the same five keys, built from the fallback code and a
 * caller-chosen message.
 */
package com.bytedance.ttgame.module.compliance.bridge.realname.utils;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;

import org.json.JSONObject;

public class RealNameErrorManager {

    public static final int GSDK_ACCOUNT_CLIENT_OTHER = -105999;  //其他错误，具体错误见message字段

    /**
     * Returns an empty string for a null error so callers can append it without a check; otherwise
     * the fields are joined in a fixed order.
     */
    public static String gsdkErrorToStr(GSDKError error) {
        if (error != null) {
            return "code=" + error.getCode() + ",message=" + error.getMessage()
                    + ",extraErrorCode=" + error.getExtraErrorCode() + ",extraErrorMessage=" + error.getExtraErrorMessage()
                    + ",additionalInfo:" + error.getAdditionalInfo();
        }
        return "";
    }

    /**
     * Uses a default message, which only appears in the output when the error is null.
     */
    public static JSONObject convertGSDKErrorToJson(GSDKError error) {
        return convertGSDKErrorToJson(error, "A NullPointerException occurred.");
    }

    public static JSONObject convertGSDKErrorToJson(GSDKError error, String message) {
        JSONObject jsonObject = new JSONObject();
        convertGSDKErrorToJson(jsonObject, error, message);
        return jsonObject;
    }

    public static void convertGSDKErrorToJson(JSONObject jsonObject, GSDKError error) {
        convertGSDKErrorToJson(jsonObject, error, "A NullPointerException occurred.");
    }

    /**
     * Both branches write the same keys, so a reader of the JSON sees the same shape whether or
     * not an error object existed.
     */
    public static void convertGSDKErrorToJson(JSONObject jsonObject, GSDKError error, String message) {
        if (error != null) {
            BaseModule.add(jsonObject, "code", error.getCode());
            BaseModule.add(jsonObject, "message", error.getMessage());
            BaseModule.add(jsonObject, "extraErrorCode", error.getExtraErrorCode());
            BaseModule.add(jsonObject, "extraErrorMessage", error.getExtraErrorMessage());
            BaseModule.add(jsonObject, "additionalInfo", error.getAdditionalInfo());
        } else {
            // Null placeholder: code -105999, extraErrorCode 0, empty strings for the extra
            // fields, and the passed message.
            BaseModule.add(jsonObject, "code", GSDK_ACCOUNT_CLIENT_OTHER);
            BaseModule.add(jsonObject, "message", message);
            BaseModule.add(jsonObject, "extraErrorCode", 0);
            BaseModule.add(jsonObject, "extraErrorMessage", "");
            BaseModule.add(jsonObject, "additionalInfo", "");
        }
    }
}
