/*
 * Keeps the accounts that signed in on the device as JSON records, through two UserInfoDao objects
 * built the same way: one over the key-value store and one over the database, both created with
 * the same record name. Each Dao turns UserInfoData into JSON with Gson when saving and parses it
 * back when reading. Every record is keyed by the user id, so a save and a delete for one user
 * address the same record.
 */
package gsdk.impl.account.DEFAULT;

import android.content.Context;

import com.bytedance.ttgame.module.database.api.IUserInfoService;
import com.bytedance.ttgame.module.database.api.UserInfoDao;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who logged in on this device, in the key-value store and in the database.
 */
public class UserInfoService implements IUserInfoService {
    private static final String NAME = "gsdk_user_info";

    private final UserInfoDao luffyDao;
    private final UserInfoDao dbDao;

    public UserInfoService(Context context) {
        luffyDao = new Dao(LocalRecords.luffy(context, NAME));
        dbDao = new Dao(LocalRecords.database(context, NAME));
    }

    @Override
    public UserInfoDao getLuffyDaoImpl() {
        return luffyDao;
    }

    @Override
    public UserInfoDao getDBDaoImpl() {
        return dbDao;
    }

    private static final class Dao implements UserInfoDao {
        private static final Gson GSON = new Gson();
        private final LocalRecords records;

        Dao(LocalRecords records) {
            this.records = records;
        }

        @Override
        public List<UserInfoData> getHistoryAccountByThread() {
            List<UserInfoData> users = new ArrayList<>();
            for (String json : records.all()) {
                users.add(GSON.fromJson(json, UserInfoData.class));
            }
            return users;
        }

        @Override
        public void saveUserInfo(UserInfoData userInfo) {
            // The key is the user id in decimal, for example 42 becomes "42", which is the same
            // form deleteUserInfo looks up.
            records.put(String.valueOf(userInfo.userId), GSON.toJson(userInfo));
        }

        @Override
        public boolean deleteUserInfo(long userId) {
            return records.remove(String.valueOf(userId));
        }
    }
}
