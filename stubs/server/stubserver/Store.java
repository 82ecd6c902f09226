/* Part of the back-end stand-in (see StubServer): the in-memory tables, seeded from the data files. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, JsonArray> tables = new HashMap<>();
    private long lastId = 1000;

    Store(File dataDir) throws IOException {
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed data in " + dataDir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File f : files) {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (tables.put(e.getKey(), e.getValue().getAsJsonArray()) != null) {
                    throw new IOException("table " + e.getKey() + " seeded twice (" + f.getName() + ")");
                }
            }
        }
    }

    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    public JsonObject find(String table, String key, String value) {
        List<JsonObject> found = all(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public List<JsonObject> all(String table, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    public boolean remove(String table, String key, String value) {
        boolean removed = false;
        for (Iterator<JsonElement> it = table(table).iterator(); it.hasNext(); ) {
            JsonElement v = it.next().getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    public JsonObject user(String userId) {
        return userId == null ? null : find("users", "user_id", userId);
    }
}
