/*
 * Stand-in for the maker's cookie-switch server: it keeps the status it is given and answers it
 * back, with code 0 on success. The switch is off until the player turns it on.
 */
package gsdk.impl.compliance.DEFAULT;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.compliance.api.cookie.CookieResult;
import com.bytedance.ttgame.module.compliance.api.cookie.ICookieService;

public class CookieService implements ICookieService {
    private boolean status;

    @Override
    public void queryCookieSwitchStatus(ICallback<CookieResult> callback) {
        callback.onSuccess(new CookieResult(new GSDKError(0, "success"), status));
    }

    @Override
    public void modifyCookieSwitchStatus(boolean status, ICallback<CookieResult> callback) {
        this.status = status;
        callback.onSuccess(new CookieResult(new GSDKError(0, "success"), status));
    }
}
