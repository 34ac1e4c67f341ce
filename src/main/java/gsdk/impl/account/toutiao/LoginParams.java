/*
 * Carries one authorization from ThirdAuthLogin.authorize to the object that reports its outcome,
 * and lets only the first of the success, error or start-failure paths report it.
 */
package gsdk.impl.account.toutiao;

import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;

/**
 * One third-party authorization: the user type asked for, where its outcome goes, and whether
 * that outcome was already told (a platform answers once).
 */
public class LoginParams {
    public final int userType;
    public final IAccountCallback<UserInfoResult> callback;
    public final ThirdAuthLogin.OnAuthorized onAuthorized;
    private boolean answered;

    public LoginParams(int userType, IAccountCallback<UserInfoResult> callback,
                       ThirdAuthLogin.OnAuthorized onAuthorized) {
        this.userType = userType;
        this.callback = callback;
        this.onAuthorized = onAuthorized;
    }

    /** True the first time only. */
    public synchronized boolean answer() {
        boolean first = !answered;
        answered = true;
        return first;
    }
}
