/*
 * Stand-in for the maker's analytics and log collection servers: it keeps every event and every
 * uploaded log file it is sent, in memory.
 */
package gsdk.impl.main.DEFAULT;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class AppLogServer {
    public final List<JSONObject> events = new CopyOnWriteArrayList<>();
    public final Map<String, String> logs = new ConcurrentHashMap<>();

    public void receive(JSONObject event) {
        events.add(event);
    }

    /** Takes the files of one upload; false when one can't be read. */
    public boolean upload(String scene, List<File> files) {
        try {
            for (File file : files) {
                logs.put(scene + "/" + file.getName(),
                        new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
