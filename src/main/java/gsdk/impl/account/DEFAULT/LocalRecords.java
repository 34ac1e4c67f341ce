/*
 * Stores an ordered list of key-value records as one JSON array. In SharedPreferences the array is
 * held under the single entry "value"; in the database form it is held in a file. Every change
 * reads the whole array, edits it and writes it back, under the instance lock, so two concurrent
 * puts on the same instance cannot lose each other's record. A missing store reads as empty, and
 * unreadable content throws IllegalStateException.
 */
package gsdk.impl.account.DEFAULT;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON records kept on this device, each under a key, the one put last first. The key-value store
 * (Luffy) keeps them in SharedPreferences, the database in a file under the app's databases
 * directory.
 */
public class LocalRecords {
    /**
     * Field names inside each stored object: "key" is the record's key and "value" is its JSON
     * text.
     */
    private static final String KEY = "key";
    private static final String VALUE = "value";

    private final SharedPreferences prefs;
    private final File file;

    private LocalRecords(SharedPreferences prefs, File file) {
        this.prefs = prefs;
        this.file = file;
    }

    public static LocalRecords luffy(Context context, String name) {
        return new LocalRecords(context.getSharedPreferences(name, Context.MODE_PRIVATE), null);
    }

    public static LocalRecords database(Context context, String name) {
        return new LocalRecords(null, context.getDatabasePath(name + ".json"));
    }

    /** Puts the record first, in place of any record under the same key. */
    public synchronized void put(String key, String json) {
        // A new array is started with the new record so that it ends up first. For example, old
        // [B, A] plus put(A) gives [A', B].
        JSONArray records = new JSONArray();
        try {
            records.put(new JSONObject().put(KEY, key).put(VALUE, json));
        } catch (JSONException e) {
            // A JSON construction failure surfaces as an IllegalArgumentException, before anything
            // is read or written.
            throw new IllegalArgumentException(e);
        }
        JSONArray old = read();
        for (int i = 0; i < old.length(); i++) {
            // key must be non-null. Records under the same key are dropped, so each key appears at
            // most once.
            if (!key.equals(old.optJSONObject(i).optString(KEY))) {
                records.put(old.opt(i));
            }
        }
        write(records);
    }

    /** Returns whether a record was kept under the key. */
    public synchronized boolean remove(String key) {
        JSONArray records = read();
        for (int i = 0; i < records.length(); i++) {
            if (key.equals(records.optJSONObject(i).optString(KEY))) {
                // Only the first match is removed, which is enough because put keeps keys unique;
                // when nothing matches, nothing is written.
                records.remove(i);
                write(records);
                return true;
            }
        }
        return false;
    }

    public synchronized List<String> all() {
        JSONArray records = read();
        List<String> values = new ArrayList<>(records.length());
        for (int i = 0; i < records.length(); i++) {
            // Returns the values in stored order, most recently put first.
            values.add(records.optJSONObject(i).optString(VALUE));
        }
        return values;
    }

    private JSONArray read() {
        try {
            String text;
            if (prefs != null) {
                // The whole array lives in one preferences entry; when the entry is missing, "[]"
                // makes the store read as empty.
                text = prefs.getString(VALUE, "[]");
            } else {
                // A missing file also reads as empty; an existing file is read whole as UTF-8.
                text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "[]";
            }
            return new JSONArray(text);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("account records can't be read", e);
        }
    }

    private void write(JSONArray records) {
        if (prefs != null) {
            // apply writes asynchronously, but a read on the same preferences right after already
            // sees the new array.
            prefs.edit().putString(VALUE, records.toString()).apply();
            return;
        }
        try {
            // Creates the databases directory if needed, then overwrites the whole file.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), records.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("account records can't be written", e);
        }
    }
}
