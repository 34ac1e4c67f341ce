/*
 * Turns a GSDKError into either a comma-separated diagnostic string or a JSON object with five
 * keys: code, message, extraErrorCode, extraErrorMessage and additionalInfo. Each
 * convertFailInfoToJson overload takes the gsdkError out of its result type. All JSON paths end in
 * the four-argument convertGSDKErrorToJson, which writes the keys through BaseModule.add. When the
 * result or its error is null, a fallback fills the same five keys with GSDK_ACCOUNT_CLIENT_OTHER
 * and a message supplied by the caller, so consumers see one consistent key set.
 */
package com.bytedance.ttgame.module.account.bridge.utils;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.rocketapi.account.AccountCodeResult;
import com.bytedance.ttgame.rocketapi.account.CookieResult;
import com.bytedance.ttgame.rocketapi.account.PeerNetworkUserInfoResult;
import com.bytedance.ttgame.rocketapi.account.ReleaseResult;
import com.bytedance.ttgame.rocketapi.account.SuccessionCodeResult;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;

import org.json.JSONObject;

/**
 * 错误码管理工具类。
 */
public class AccountErrorManager {

    /**
     * Client-side code reported when there is no GSDKError to read.
     */
    public static final int GSDK_ACCOUNT_CLIENT_OTHER = -105999;

    /**
     * A null error gives an empty string rather than throwing. Otherwise the fields are joined in
     * a fixed order, for example
     * code=-1,message=timeout,extraErrorCode=0,extraErrorMessage=,additionalInfo:x. Any null
     * String field appears as "null".
     */
    public static String gsdkErrorToStr(GSDKError error) {
        if (error == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("code=").append(error.getCode()).append(',')
                .append("message=").append(error.getMessage()).append(',')
                .append("extraErrorCode=").append(error.getExtraErrorCode()).append(',')
                .append("extraErrorMessage=").append(error.getExtraErrorMessage()).append(',')
                .append("additionalInfo:").append(error.getAdditionalInfo());
        return sb.toString();
    }

    /**
     * 将获取用户信息失败结果转化为 JSON 对象。
     *
     * @param result 获取用户信息的错误结果，可以为 null。
     * @return 转化成功返回 JSON 对象，对象可用于方法参数的返回。
     */
    public static JSONObject convertFailInfoToJson(UserInfoResult result, String nullPointerExceptionMessage) {
        // A null result and a result whose gsdkError is null both reach the same fallback branch.
        if (result != null) {
            return convertGSDKErrorToJson(result.gsdkError, nullPointerExceptionMessage);
        }
        return convertGSDKErrorToJson(null, nullPointerExceptionMessage);
    }

    public static JSONObject convertFailInfoToJson(SuccessionCodeResult result, String nullPointerExceptionMessage) {
        if (result != null) {
            return convertGSDKErrorToJson(result.gsdkError, nullPointerExceptionMessage);
        }
        return convertGSDKErrorToJson(null, nullPointerExceptionMessage);
    }

    public static JSONObject convertFailInfoToJson(PeerNetworkUserInfoResult result, String nullPointerExceptionMessage) {
        if (result != null) {
            return convertGSDKErrorToJson(result.gsdkError, nullPointerExceptionMessage);
        }
        return convertGSDKErrorToJson(null, nullPointerExceptionMessage);
    }

    public static JSONObject convertFailInfoToJson(ReleaseResult result, String nullPointerExceptionMessage) {
        if (result != null) {
            return convertGSDKErrorToJson(result.gsdkError, nullPointerExceptionMessage);
        }
        return convertGSDKErrorToJson(null, nullPointerExceptionMessage);
    }

    /**
     * 将获取 Cookie 失败结果转化为 JSON 对象。
     *
     * @param result 获取 Cookie 的错误结果，可以为 null。
     * @return 转化成功返回 JSON 对象，对象可用于方法参数的返回。
     */
    public static JSONObject convertFailInfoToJson(CookieResult result, String nullPointerExceptionMessage) {
        if (result != null) {
            return convertGSDKErrorToJson(result.gsdkError, nullPointerExceptionMessage);
        }
        return convertGSDKErrorToJson(null, nullPointerExceptionMessage);
    }

    public static JSONObject convertFailInfoToJson(AccountCodeResult result, String nullPointerExceptionMessage) {
        if (result != null) {
            return convertGSDKErrorToJson(result.gsdkError, nullPointerExceptionMessage);
        }
        return convertGSDKErrorToJson(null, nullPointerExceptionMessage);
    }

    /**
     * Uses the default NullPointerException text as the fallback message.
     */
    public static JSONObject convertGSDKErrorToJson(GSDKError gsdkError) {
        return convertGSDKErrorToJson(gsdkError, "A NullPointerException occurred.");
    }

    /**
     * Allocates a new JSONObject, fills it through the void overload and returns it.
     */
    public static JSONObject convertGSDKErrorToJson(GSDKError gsdkError, String nullPointerExceptionMessage) {
        JSONObject obj = new JSONObject();
        convertGSDKErrorToJson(obj, gsdkError, nullPointerExceptionMessage);
        return obj;
    }

    public static void convertGSDKErrorToJson(JSONObject destObj, GSDKError gsdkError) {
        convertGSDKErrorToJson(destObj, gsdkError, "A NullPointerException occurred.");
    }

    /**
     * Writes into an object the caller supplies, so error fields can be added to a response
     * already being built.
     */
    public static void convertGSDKErrorToJson(JSONObject destObj, GSDKError gsdkError, String nullPointerExceptionMessage) {
        if (gsdkError != null) {
            BaseModule.add(destObj, "code", gsdkError.getCode());
            BaseModule.add(destObj, "message", gsdkError.getMessage());
            BaseModule.add(destObj, "extraErrorCode", gsdkError.getExtraErrorCode());
            BaseModule.add(destObj, "extraErrorMessage", gsdkError.getExtraErrorMessage());
            BaseModule.add(destObj, "additionalInfo", gsdkError.getAdditionalInfo());
        } else {
            // The fallback uses 0 and empty strings, so the keys match the non-null branch.
            BaseModule.add(destObj, "code", GSDK_ACCOUNT_CLIENT_OTHER);
            BaseModule.add(destObj, "message", nullPointerExceptionMessage);
            BaseModule.add(destObj, "extraErrorCode", 0);
            BaseModule.add(destObj, "extraErrorMessage", "");
            BaseModule.add(destObj, "additionalInfo", "");
        }
    }

}
