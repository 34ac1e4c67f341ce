package gsdk.impl.account.toutiao;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.bytedance.ttgame.main.internal.net.Resource;
import com.bytedance.ttgame.module.database.api.UserInfoData;

import java.util.List;

/**
 * Static forms of the interface's default methods. Both ignore all arguments and do nothing,
 * matching the interface defaults.
 */
public final /* synthetic */ class AccountCallback$_CC {
    public static void $default$onSwitchAccountResult(AccountCallback _this, Activity activity, Resource it, SwitchAccountCallback callback, UserInfoData userInfo) {
    }

    public static void $default$onUserInfoResult(AccountCallback _this, Fragment fragment, Resource it, List args, int fetchType, String uid) {
    }
}
