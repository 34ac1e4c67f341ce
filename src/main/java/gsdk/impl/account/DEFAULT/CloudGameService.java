/*
 * Logs in inside a cloud game using the login handed on by the cloud host. The service reads the
 * host's extras from the current activity's intent through the application provider.
 * isCloudRuntime guards the login, so outside a cloud game the caller gets a NOT_CLOUD_RUNTIME
 * error and the account service is never called. Inside one, the user type and token are passed to
 * the shared account service's token login.
 */
package gsdk.impl.account.DEFAULT;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGameService;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;

/**
 * The game runs in a cloud game when the cloud host started its activity with the extra
 * "cloudgame_package_name". The host hands on the login of the player's device in the extras
 * "user_type" and "token" (what getLoginResultForCloudGame answers), and the cloud login logs in
 * with them.
 */
public class CloudGameService implements ITTCloudGameService {
    public static final String EXTRA_CLOUD_GAME_PACKAGE = "cloudgame_package_name";
    public static final String EXTRA_USER_TYPE = "user_type";
    public static final String EXTRA_TOKEN = "token";
    /**
     * The error code given to the callback when the current activity's intent lacks the cloud-game
     * package extra.
     */
    public static final int NOT_CLOUD_RUNTIME = -105020;

    private final IApplicationProvider applicationProvider;
    private final IAccountService accountService;

    public CloudGameService(IApplicationProvider applicationProvider, IAccountService accountService) {
        this.applicationProvider = applicationProvider;
        this.accountService = accountService;
    }

    @Override
    public void cloudGameLogin(Activity activity, IAccountCallback<UserInfoResult> callback) {
        // Fails fast and returns without touching the account service.
        if (!isCloudRuntime()) {
            UserInfoResult result = new UserInfoResult();
            result.gsdkError = new GSDKError(NOT_CLOUD_RUNTIME, "not in a cloud game");
            callback.onFailed(result);
            return;
        }
        // The extras are read from the provider's current activity, not from the activity passed
        // in; that activity only goes to the account service.
        Intent intent = applicationProvider.getCurrentActivity().getIntent();
        // A missing user type reads as 0 and a missing token as null; both are passed on
        // unchecked.
        accountService.loginWithToken(activity, intent.getIntExtra(EXTRA_USER_TYPE, 0),
                intent.getStringExtra(EXTRA_TOKEN), callback);
    }

    @Override
    public void cloudGameLoginV2(Activity activity, IAccountCallback<UserInfoResult> callback) {
        // Delegates to the interface's default implementation.
        ITTCloudGameService.super.cloudGameLoginV2(activity, callback);
    }

    @Override
    public boolean isCloudRuntime() {
        Activity activity = applicationProvider.getCurrentActivity();
        // False when no activity is tracked or its intent is null, so cloudGameLogin only reads
        // the intent after these checks pass.
        return activity != null && activity.getIntent() != null
                && activity.getIntent().hasExtra(EXTRA_CLOUD_GAME_PACKAGE);
    }
}
