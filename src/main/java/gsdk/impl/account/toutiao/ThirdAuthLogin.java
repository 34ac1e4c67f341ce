/*
 * Starts a third-party sign-in for a user type and turns its outcome into either an onAuthorized
 * call or a failed UserInfoResult. authorize resolves the user type to a platform name, then to a
 * service variant, then to the IThirdAuthorizeService registered under that variant.
 * createAccountPlatform builds the object that sendAuth reports to. One LoginParams per attempt is
 * shared by the start check and that object, and its answer() lets only the first outcome through.
 */
package gsdk.impl.account.toutiao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.platform.base.b;
import com.bytedance.sdk.account.platform.base.d;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil;
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;

import java.util.HashMap;
import java.util.TreeSet;

/**
 * The account side of a third-party login, bind or connect: finds the sign-in service of the
 * user type, has it authorize, and hands the platform user it authorized on.
 */
public class ThirdAuthLogin implements AccountCallback {
    /**
     * Codes put in the GSDKError of a failed result: no service for the user type, a failed or
     * unstartable authorization, and an authorization the user cancelled.
     */
    public static final int PLATFORM_UNSUPPORTED = -105030;
    public static final int AUTHORIZE_FAILED = -105031;
    public static final int AUTHORIZE_CANCELLED = -105032;

    /** What is done with an authorized platform user, named by a key made of its auth data. */
    public interface OnAuthorized {
        void onAuthorized(int userType, String platformUserKey);
    }

    public void authorize(Activity activity, int userType, IAccountCallback<UserInfoResult> callback,
                          OnAuthorized onAuthorized) {
        String platformName = LoginPlatformUtil.getPlatformNameByUserType(userType);
        String variant = LoginPlatformUtil.getThirdVariantNameByPassportPlatformName(platformName);
        // A null variant means there is no service to look up, so the lookup is skipped and the
        // user type is reported as unsupported below.
        IThirdAuthorizeService service = variant == null ? null
                : ModuleManager.INSTANCE.getService(IThirdAuthorizeService.class, variant);
        if (service == null) {
            callback.onFailed(failure(new GSDKError(PLATFORM_UNSUPPORTED, "no sign-in service for user type " + userType)));
            return;
        }
        Platform platform = null;
        // The enum is searched by platform name without stopping, so the last matching entry is
        // used; no match leaves both platform and the platform id null.
        for (Platform each : Platform.values()) {
            if (each.getPlatformName().equals(platformName)) {
                platform = each;
            }
        }
        LoginParams params = new LoginParams(userType, callback, onAuthorized);
        b authorizeCallback = createAccountPlatform(activity, platform, params,
                platform == null ? null : platform.getPlatformId(), false);
        // A service that can't start (not set up, or its SDK threw) returns null and never answers.
        if (service.sendAuth(activity, new HashMap<>(), authorizeCallback) == null && params.answer()) {
            callback.onFailed(failure(new GSDKError(AUTHORIZE_FAILED, variant + " sign-in could not start")));
        }
    }

    @Override
    public b createAccountPlatform(Context context, Platform platform, LoginParams loginParams,
                                   String platformId, boolean codeLoginSupport) {
        return new b() {
            @Override
            public void onSuccess(Bundle data) {
                // Only the first outcome counts; the key built from the returned auth data goes to
                // onAuthorized, not to the callback.
                if (loginParams.answer()) {
                    loginParams.onAuthorized.onAuthorized(loginParams.userType, userKey(data));
                }
            }

            @Override
            public void onError(d error) {
                if (loginParams.answer()) {
                    int extraCode;
                    try {
                        // A numeric platform code such as "1002" becomes 1002; a null or
                        // non-numeric code throws and becomes 0.
                        extraCode = Integer.parseInt(error.platformErrorCode);
                    } catch (NumberFormatException e) {
                        extraCode = 0;
                    }
                    loginParams.callback.onFailed(failure(new GSDKError(
                            error.isCancel ? AUTHORIZE_CANCELLED : AUTHORIZE_FAILED,
                            error.isCancel ? "authorization cancelled" : "authorization failed",
                            extraCode, error.platformErrorMsg)));
                }
            }
        };
    }

    /** The same auth data always gives the same key. */
    private static String userKey(Bundle data) {
        // Keys are sorted through a TreeSet so the result does not depend on the Bundle's
        // iteration order: uid=7 and token=x always give "token=x;uid=7;". Null data is treated
        // like a Bundle with no entries.
        StringBuilder key = new StringBuilder();
        if (data != null) {
            for (String name : new TreeSet<>(data.keySet())) {
                key.append(name).append('=').append(data.get(name)).append(';');
            }
        }
        return key.toString();
    }

    /**
     * Builds a result that carries only the error, ready to pass to onFailed.
     */
    private static UserInfoResult failure(GSDKError error) {
        UserInfoResult result = new UserInfoResult();
        result.gsdkError = error;
        return result;
    }
}
