/*
 * Stand-in for the maker's CD key and gift server: each CD key can be redeemed once, each
 * activity step's gift once per role; it keeps what was redeemed and refuses empty keys or
 * activities.
 */
package gsdk.impl.cdkey.DEFAULT;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.cdkey.api.CDKeyInfo;
import com.bytedance.ttgame.module.cdkey.api.CDkeyExchangeResult;
import com.bytedance.ttgame.module.cdkey.api.GMGiftExchangeResult;
import com.bytedance.ttgame.module.cdkey.api.GMUserInfo;
import com.bytedance.ttgame.module.cdkey.api.ICDKeyService;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CDKeyService implements ICDKeyService {
    public static final int EMPTY = -5001;
    public static final int USED = -5002;

    private final Map<String, String> redeemed = new ConcurrentHashMap<>();
    private final Map<String, Boolean> gifts = new ConcurrentHashMap<>();

    @Override
    public void cdkeyExchange(CDKeyInfo info, CDKeyExchangeCallback callback) {
        if (info.cdKey.isEmpty()) {
            callback.onFail(new GSDKError(EMPTY, "cd key is empty"));
        } else if (redeemed.putIfAbsent(info.cdKey, info.roleId) != null) {
            callback.onFail(new GSDKError(USED, "cd key already used", USED, "by role " + redeemed.get(info.cdKey)));
        } else {
            callback.onSuccess(new CDkeyExchangeResult(info.cdKey, info.roleId));
        }
    }

    @Override
    public void gmGiftExchange(GMUserInfo userInfo, ExchangeCallback callback) {
        if (userInfo.activityId.isEmpty()) {
            callback.onFailed(EMPTY, "activity id is empty");
            return;
        }
        String key = userInfo.activityId + "/" + userInfo.processId + "/" + userInfo.roleId;
        if (gifts.putIfAbsent(key, true) != null) {
            callback.onFailed(USED, "gift already exchanged");
            return;
        }
        GMGiftExchangeResult.Process process = new GMGiftExchangeResult.Process();
        process.activityId = userInfo.activityId;
        process.processId = userInfo.processId;
        process.times = 1;
        GMGiftExchangeResult.Reward reward = new GMGiftExchangeResult.Reward();
        reward.rewardId = userInfo.activityId + "-" + userInfo.processId;
        reward.count = 1;
        callback.onSuccess(new GMGiftExchangeResult.DataBean(process, Collections.singletonList(reward)));
    }
}
