/*
 * Keeps the account state on this device. A login flag and the JSON of the current user are kept
 * in SharedPreferences, and every login is also written to the user-info and open-id histories,
 * each in both of its stores. onLogin and onLogout change the flag and the current user together.
 * The read methods derive the current login, the history and the engine-facing login data from
 * these stores.
 */
package gsdk.impl.account.DEFAULT;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.module.database.api.FusionUserInfo;
import com.bytedance.ttgame.module.database.api.IFusionUserInfoService;
import com.bytedance.ttgame.module.database.api.IUserInfoService;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.bytedance.ttgame.rocketapi.account.ExtraData;
import com.bytedance.ttgame.rocketapi.account.GameUserInfo;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The account as kept on this device: the logged-in flag (the user center's logout clears the
 * same one), the current login and the history of users who logged in here.
 */
public class AccountStore {
    public static final String PREFS = "tt_game";
    public static final String KEY_IS_LOGIN = "key_gsdk_account_is_login";
    public static final String KEY_CURRENT_USER = "key_gsdk_account_current_user";

    /**
     * One Gson instance turns the current user to and from its JSON string in the preferences.
     */
    private static final Gson GSON = new Gson();

    private final SharedPreferences prefs;
    private final IUserInfoService userInfoService;
    private final IFusionUserInfoService fusionUserInfoService;
    private final SdkConfig sdkConfig;

    public AccountStore(Context context, IUserInfoService userInfoService,
                        IFusionUserInfoService fusionUserInfoService, SdkConfig sdkConfig) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.userInfoService = userInfoService;
        this.fusionUserInfoService = fusionUserInfoService;
        this.sdkConfig = sdkConfig;
    }

    public boolean isLogin() {
        // Reads false on a fresh install, before any login has been stored.
        return prefs.getBoolean(KEY_IS_LOGIN, false);
    }

    /** A login can be resumed without UI while the last one was not logged out. */
    public boolean isCanAutoLogin() {
        UserInfoData current = current();
        // False after onLogout, which removes the current user, and also when the stored user has
        // no token.
        return current != null && current.token != null;
    }

    /** Accounts of the international SDK are those of the channel op "bsdkintl". */
    public boolean isBsdkAccount() {
        return "bsdkintl".equals(sdkConfig.getChannelOp());
    }

    /** Keeps a login: the flag, the current user and both stores of each history. */
    public void onLogin(UserInfoData user) {
        // The flag and the current user are written in one edit. apply writes to disk
        // asynchronously, but later reads from the same preferences already see the new values.
        prefs.edit().putBoolean(KEY_IS_LOGIN, true).putString(KEY_CURRENT_USER, GSON.toJson(user)).apply();
        userInfoService.getLuffyDaoImpl().saveUserInfo(user);
        userInfoService.getDBDaoImpl().saveUserInfo(user);
        FusionUserInfo fusion = new FusionUserInfo();
        fusion.userId = user.userId;
        // user.extraData must be set; the open id and user type are taken from it rather than from
        // top-level fields.
        fusion.sdkOpenId = String.valueOf(user.extraData.sdkOpenId);
        fusion.userType = user.extraData.userType;
        fusion.loginTime = user.loginTime;
        // The open-id record is keyed by userId, so logging in again replaces the user's entry and
        // moves it to the front.
        fusionUserInfoService.getLuffyDaoImpl().saveFusionUserInfo(fusion);
        fusionUserInfoService.getDBDaoImpl().saveFusionUserInfo(fusion);
    }

    public void onLogout() {
        // Only the flag and the current user are cleared; both histories keep the user.
        prefs.edit().putBoolean(KEY_IS_LOGIN, false).remove(KEY_CURRENT_USER).apply();
    }

    /** The current login, or null when nobody is logged in or it was logged out. */
    public UserInfoData current() {
        // Gson returns null for a null string, which covers the case where no current user is
        // stored.
        return GSON.fromJson(prefs.getString(KEY_CURRENT_USER, null), UserInfoData.class);
    }

    /** The users who logged in on this device, the latest first. */
    public List<UserInfoData> history() {
        // Read from the key-value store only, not from the database store.
        return userInfoService.getLuffyDaoImpl().getHistoryAccountByThread();
    }

    public UserInfoData historyUser(long userId) {
        // A linear scan that returns the first user with this id, or null when the history has
        // none.
        for (UserInfoData user : history()) {
            if (user.userId == userId) {
                return user;
            }
        }
        return null;
    }

    public List<ExtraData> historyDetails() {
        // Returns one entry per history user, in the same order, latest first.
        List<ExtraData> details = new ArrayList<>();
        for (UserInfoData user : history()) {
            details.add(user.extraData);
        }
        return details;
    }

    /** Deletes the user from both stores; returns whether it was there. */
    public boolean deleteHistory(long userId) {
        // Both deletes run before the result is combined, so a record kept in only one store is
        // still removed from that store.
        boolean inLuffy = userInfoService.getLuffyDaoImpl().deleteUserInfo(userId);
        boolean inDb = userInfoService.getDBDaoImpl().deleteUserInfo(userId);
        return inLuffy || inDb;
    }

    /** The stored login data, or null when there is no current login. */
    public LatestUserInfo latest() {
        UserInfoData current = current();
        if (current == null) {
            return null;
        }
        // The ids are taken from extraData, not from the user's top-level fields, and are turned
        // into strings.
        ExtraData extra = current.extraData;
        GameUserInfo user = new GameUserInfo();
        user.isGuest = extra.guest;
        user.userType = extra.userType;
        user.isVerified = extra.verified;
        user.userId = String.valueOf(extra.userId);
        user.channel = extra.channel;
        user.channelId = extra.channelId;
        user.conflictUserId = String.valueOf(extra.conflictUserId);
        user.accountCode = extra.accountCode;
        user.connect_infos = extra.i18nBindData;
        user.loginTime = extra.loginTime;
        LatestUserInfo latest = new LatestUserInfo();
        latest.token = current.token;
        latest.sdkOpenId = String.valueOf(extra.sdkOpenId);
        latest.gameUserInfo = user;
        return latest;
    }
}
