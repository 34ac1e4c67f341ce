/*
 * Records each cloud-settings request in two places and reads the latest one back from either.
 * record writes the whole request as JSON to the preferences, where each write replaces the one
 * before, and appends a row to the request_cloud table. getLuffyDaoImpl reads that JSON back, and
 * getDBDaoImpl reads the newest row.
 */
package gsdk.impl.cloud.DEFAULT;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.module.database.api.RequestCloudData;
import com.google.gson.Gson;

/**
 * Keeps a record of each request for the SDK's cloud settings in two stores on the device: the
 * settings store ("Luffy", the last record only) and a database table.
 */
public class CloudService implements ICloudService {
    private final SharedPreferences prefs;
    private final RequestCloudDao luffy;
    private final Db db;

    public CloudService(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("gsdk_luffy", Context.MODE_PRIVATE);
        // A lambda over the preferences, so this store only ever holds the last request; it
        // returns null until record has run once.
        luffy = () -> {
            String json = prefs.getString("last_request", null);
            return json == null ? null : new Gson().fromJson(json, RequestCloudData.class);
        };
        db = new Db(context);
        this.prefs = prefs;
    }

    /** Records one request in both stores. */
    public void record(RequestCloudData data) {
        // apply() writes the preferences in the background, while the database insert below runs
        // on the calling thread.
        prefs.edit().putString("last_request", new Gson().toJson(data)).apply();
        ContentValues values = new ContentValues();
        values.put("app_id", data.appId);
        values.put("device_id", data.deviceId);
        values.put("channel", data.channel);
        values.put("request_time", data.requestTime);
        // The database is opened for this one insert and closed again by try-with-resources.
        try (SQLiteDatabase database = db.getWritableDatabase()) {
            database.insert("request_cloud", null, values);
        }
    }

    /** No cloud setting is cached on this device until the settings server has sent one. */
    @Override
    public <T> T fetchValue(String key) {
        return null;
    }

    @Override
    public RequestCloudDao getLuffyDaoImpl() {
        return luffy;
    }

    @Override
    public RequestCloudDao getDBDaoImpl() {
        return db;
    }

    private static final class Db extends SQLiteOpenHelper implements RequestCloudDao {
        Db(Context context) {
            // Version 1 of gsdk_cloud.db; onCreate makes the table the first time the database is
            // opened.
            super(context, "gsdk_cloud.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE request_cloud (id INTEGER PRIMARY KEY AUTOINCREMENT, app_id TEXT,"
                    + " device_id TEXT, channel TEXT, request_time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public RequestCloudData getLastWithThread() {
            // AUTOINCREMENT ids only grow, so ordering by id descending with a limit of 1 picks
            // the most recently inserted row; an empty table gives null.
            try (SQLiteDatabase db = getReadableDatabase(); Cursor cursor = db.query("request_cloud",
                    new String[]{"app_id", "device_id", "channel", "request_time"},
                    null, null, null, null, "id DESC", "1")) {
                return cursor.moveToFirst() ? new RequestCloudData(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getLong(3)) : null;
            }
        }
    }
}
