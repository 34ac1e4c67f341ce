/*
 * Keeps each logged-in user's open-id record twice, through two DAOs with the same shape. One is
 * backed by a SharedPreferences file and the other by a JSON file under the databases directory,
 * both named gsdk_fusion_user_info. Each record is stored as Gson JSON keyed by userId, so there
 * is one entry per user, with the latest save first.
 */
package gsdk.impl.account.DEFAULT;

import android.content.Context;

import com.bytedance.ttgame.module.database.api.FusionUserInfo;
import com.bytedance.ttgame.module.database.api.FusionUserInfoDao;
import com.bytedance.ttgame.module.database.api.IFusionUserInfoService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The open ids of the users who logged in on this device, in the key-value store and in the
 * database.
 */
public class FusionUserInfoService implements IFusionUserInfoService {
    private static final String NAME = "gsdk_fusion_user_info";

    private final FusionUserInfoDao luffyDao;
    private final FusionUserInfoDao dbDao;

    public FusionUserInfoService(Context context) {
        luffyDao = new Dao(LocalRecords.luffy(context, NAME));
        dbDao = new Dao(LocalRecords.database(context, NAME));
    }

    @Override
    public FusionUserInfoDao getLuffyDaoImpl() {
        return luffyDao;
    }

    @Override
    public FusionUserInfoDao getDBDaoImpl() {
        return dbDao;
    }

    private static final class Dao implements FusionUserInfoDao {
        private static final Gson GSON = new Gson();
        private final LocalRecords records;

        Dao(LocalRecords records) {
            this.records = records;
        }

        @Override
        public List<FusionUserInfo> getAllFusionUserInfo() {
            List<FusionUserInfo> infos = new ArrayList<>();
            // Returns records in stored order, the latest saved first; it is empty when nothing
            // has been stored yet.
            for (String json : records.all()) {
                infos.add(GSON.fromJson(json, FusionUserInfo.class));
            }
            return infos;
        }

        @Override
        public void saveFusionUserInfo(FusionUserInfo info) {
            // The key is the user id as a string, so a second save for the same user replaces the
            // first.
            records.put(String.valueOf(info.userId), GSON.toJson(info));
        }
    }
}
