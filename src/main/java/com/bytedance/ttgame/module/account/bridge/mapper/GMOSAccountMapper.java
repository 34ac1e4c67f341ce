/*
 * Turns the server's list of a user's accounts across systems into the engine-facing GMOSAccount
 * list, one entry per account, in the same order.
 */
package com.bytedance.ttgame.module.account.bridge.mapper;

import com.bytedance.ttgame.module.account.bridge.model.GMOSAccount;
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountData;

import java.util.ArrayList;
import java.util.List;

public class GMOSAccountMapper {
    /**
     * Null data or data without accounts gives null.
     */
    public static List<GMOSAccount> transform(OSAccountData data) {
        if (data == null || data.accounts == null) {
            return null;
        }
        List<GMOSAccount> accounts = new ArrayList<>();
        // An empty accounts list gives an empty list, not null.
        for (OSAccountData.OSAccount account : data.accounts) {
            GMOSAccount gmAccount = new GMOSAccount();
            // The enum's ordinal becomes OSType, so reordering osType's constants changes the
            // numbers the engine sees.
            gmAccount.OSType = account.osType.ordinal();
            // Ids and login time are sent as text; for example, a userId of 42 becomes "42".
            gmAccount.userId = String.valueOf(account.userId);
            gmAccount.sdkOpenId = String.valueOf(account.sdkOpenId);
            gmAccount.loginTime = String.valueOf(account.loginTime);
            accounts.add(gmAccount);
        }
        return accounts;
    }

    private GMOSAccountMapper() {
    }
}
