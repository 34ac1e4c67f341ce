/*
 * Stand-in for the account's user center screen: with nobody to tap in it, it opens for a
 * logged-in user (operation 32) and is closed again (operation 19).
 */
package gsdk.impl.account.DEFAULT;

import android.app.Activity;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService;

public class UserCenterService implements IUserCenterService {
    public static final int OPENED = 32;
    public static final int CLOSED = 19;

    private final IAccountService accountService;

    public UserCenterService(IAccountService accountService) {
        this.accountService = accountService;
    }

    @Override
    public int showUserCenter(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (!accountService.isLogin()) {
            callback.onFailed(operation(OPENED, new GSDKError(AccountService.NOT_LOGGED_IN, "not logged in")));
            return -1;
        }
        callback.onSuccess(operation(OPENED, new GSDKError(0, "success")));
        callback.onSuccess(operation(CLOSED, new GSDKError(0, "success")));
        return 0;
    }

    private static UserInfoResult operation(int operationType, GSDKError error) {
        UserInfoResult result = new UserInfoResult();
        result.operationType = operationType;
        result.gsdkError = error;
        return result;
    }
}
