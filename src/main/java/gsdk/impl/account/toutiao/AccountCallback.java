/*
 * Declares the callbacks an account flow invokes. Two result hooks default to doing nothing, so an
 * implementer overrides only the ones it needs, and one abstract factory method must be supplied
 * by every implementer.
 */
package gsdk.impl.account.toutiao;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bytedance.ttgame.main.internal.net.Resource;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.TTSwitchAccountResponse;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;

import java.util.List;

public interface AccountCallback {
    /**
     * Receives the outcome of a switch-account request along with the caller's
     * SwitchAccountCallback and the user info involved. The default ignores all of it.
     */
    default void onSwitchAccountResult(
        Activity activity,
        Resource<TTSwitchAccountResponse> it,
        SwitchAccountCallback callback,
        UserInfoData userInfo
    ) {
    }

    /**
     * 拉取用户信息回调
     */
    default void onUserInfoResult(
            Fragment fragment,
            Resource<UserInfoResponse> it,
            List<Object> args,
            int fetchType,
            String uid
    ) {
    }

    com.bytedance.sdk.account.platform.base.b createAccountPlatform(
            Context context,
            Platform platform,
            LoginParams loginParams,
            String platformId,
            boolean codeLoginSupport
    );

}
