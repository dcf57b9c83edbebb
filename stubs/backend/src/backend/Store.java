/*
 * Part of the stand-in for the product's REST backend (see StubBackend): the server's data, kept in
 * memory for the life of one server and seeded from stubs/backend/seed.json. It holds the client
 * configuration, groups, users with their passwords and registered devices, the session tokens it
 * has issued, the users' notifications, and what the main screen reads: workplaces, the users' weekly
 * schedules, attendance check records, to-dos, notices and approval requests.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    /** A registered device of a user. */
    static final class Device {
        final String key;
        String model;
        String pushToken;
        String appVersion;
        String osVersion;
        String registered;

        Device(String key) {
            this.key = key;
        }
    }

    /** A user account with its sign-in state. */
    static final class User {
        final JsonObject info;
        final String password;
        final List<Device> devices = new ArrayList<>();
        int failedSignIns;
        long lockedUntilMillis;

        User(JsonObject info, String password) {
            this.info = info;
            this.password = password;
        }

        String id() {
            return info.get("USER_ID").getAsString();
        }

        String email() {
            return info.get("EMAIL").getAsString();
        }

        Device device(String key) {
            for (Device d : devices) {
                if (d.key.equals(key)) {
                    return d;
                }
            }
            return null;
        }
    }

    final JsonObject appVersion;
    final JsonObject client;
    final JsonArray groups;
    final Map<String, User> usersById = new LinkedHashMap<>();
    final List<JsonObject> notifications = new ArrayList<>();
    final List<JsonObject> workplaces;
    /** Weekly schedules: a record holds for the ISO weekdays (1 = Monday) in its WEEKDAYS. */
    final List<JsonObject> schedules;
    /** Attendance check records: USER_ID, CHECK_DATE (yyyy-MM-dd), INOUT_TYPE, times, workplace. */
    final List<JsonObject> checks;
    final List<JsonObject> todos;
    final List<JsonObject> notices;
    final List<JsonObject> approvals;
    /** Where the seed came from (a folder, or null for the classpath's /backend/), for the areas' seed files. */
    private Path seedDir;
    /** The areas' records by table name, from their own seed files (see include) and what calls stored. */
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Set<String> included = new HashSet<>();
    private int nextId = 1000;
    /** Session token -> user id. */
    private final Map<String, String> sessions = new HashMap<>();
    /** Face-service token -> user id. */
    private final Map<String, String> aiTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private Store(JsonObject seed) {
        appVersion = seed.getAsJsonObject("appVersion");
        client = seed.getAsJsonObject("client");
        groups = seed.has("groups") ? seed.getAsJsonArray("groups") : new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            String password = o.remove("password").getAsString();
            User user = new User(o, password);
            usersById.put(user.id(), user);
        }
        if (seed.has("notifications")) {
            for (JsonElement e : seed.getAsJsonArray("notifications")) {
                notifications.add(e.getAsJsonObject().deepCopy());
            }
        }
        workplaces = records(seed, "workplaces");
        schedules = records(seed, "schedules");
        checks = records(seed, "attendance");
        todos = records(seed, "todos");
        notices = records(seed, "notices");
        approvals = records(seed, "approvals");
    }

    private static List<JsonObject> records(JsonObject seed, String name) {
        List<JsonObject> list = new ArrayList<>();
        if (seed.has(name)) {
            for (JsonElement e : seed.getAsJsonArray(name)) {
                list.add(e.getAsJsonObject().deepCopy());
            }
        }
        return list;
    }

    /** Reads the seed file at the given path, or, with none, stubs/backend/seed.json or the classpath copy. */
    static Store load(Path seedFile) throws IOException {
        if (seedFile == null) {
            Path local = Path.of("stubs", "backend", "seed.json");
            if (Files.exists(local)) {
                seedFile = local;
            }
        }
        Path dir = seedFile == null ? null : seedFile.toAbsolutePath().getParent();
        JsonObject seed = read(dir, seedFile == null ? "seed.json" : seedFile.getFileName().toString());
        if (seed == null) {
            throw new IOException("seed.json not found: pass its path");
        }
        Store store = new Store(seed);
        store.seedDir = dir;
        return store;
    }

    /** A seed file from the folder, or with none from the classpath's /backend/; null if there is none. */
    private static JsonObject read(Path dir, String name) throws IOException {
        if (dir != null) {
            Path file = dir.resolve(name);
            if (!Files.exists(file)) {
                return null;
            }
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        }
        try (InputStream in = Store.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) {
                return null;
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        }
    }

    /**
     * Adds an area's seed file (beside seed.json): each of its top-level arrays becomes the table
     * of that name (appended to one that exists). Read once.
     */
    synchronized void include(String name) throws IOException {
        if (!included.add(name)) {
            return;
        }
        JsonObject seed = read(seedDir, name);
        if (seed == null) {
            throw new IOException(name + " not found beside seed.json");
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                table(e.getKey()).addAll(records(seed, e.getKey()));
            }
        }
    }

    /** The records of a table of the areas (an empty table is made on first use). */
    synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first record of the table whose field holds the value, or null. */
    synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject o : table(table)) {
            JsonElement v = o.get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** A new record id: the prefix and a number not given before. */
    synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    synchronized User userByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (User u : usersById.values()) {
            if (u.email().equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    /** The user that registered the device, if any. */
    synchronized User deviceOwner(String deviceKey) {
        for (User u : usersById.values()) {
            if (u.device(deviceKey) != null) {
                return u;
            }
        }
        return null;
    }

    synchronized String issueToken(User user) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        sessions.put(token.toString(), user.id());
        return token.toString();
    }

    synchronized User userForToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String id = sessions.get(token);
        return id == null ? null : usersById.get(id);
    }

    synchronized boolean hasSession(String userId) {
        return sessions.containsValue(userId);
    }

    /** A face-service token for the user; it is kept apart from the session tokens. */
    synchronized String issueAiToken(String userId) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        aiTokens.put(token.toString(), userId);
        return token.toString();
    }

    synchronized void revoke(String token) {
        sessions.remove(token);
    }

    synchronized JsonObject group(String groupId) {
        for (JsonElement e : groups) {
            JsonObject g = e.getAsJsonObject();
            if (g.has("GROUP_ID") && g.get("GROUP_ID").getAsString().equals(groupId)) {
                return g;
            }
        }
        return null;
    }

    synchronized List<JsonObject> notificationsOf(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : notifications) {
            if (userId.equals(n.get("USER_ID").getAsString())) {
                list.add(n);
            }
        }
        return list;
    }

    synchronized JsonObject workplace(String workplaceId) {
        for (JsonObject w : workplaces) {
            if (w.get("WORKPLACE_ID").getAsString().equals(workplaceId)) {
                return w;
            }
        }
        return null;
    }

    /** The user's schedule on the given day: the record whose WEEKDAYS hold the day's weekday. */
    synchronized JsonObject scheduleOf(String userId, LocalDate day) {
        int weekday = day.getDayOfWeek().getValue();
        for (JsonObject s : schedules) {
            if (!userId.equals(s.get("USER_ID").getAsString()) || !s.has("WEEKDAYS")) {
                continue;
            }
            for (JsonElement d : s.getAsJsonArray("WEEKDAYS")) {
                if (d.getAsInt() == weekday) {
                    return s;
                }
            }
        }
        return null;
    }

    /** The user's check records of the given day (all days with null), oldest first. */
    synchronized List<JsonObject> checksOf(String userId, LocalDate day) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : checks) {
            if (userId.equals(c.get("USER_ID").getAsString())
                    && (day == null || day.toString().equals(c.get("CHECK_DATE").getAsString()))) {
                list.add(c);
            }
        }
        list.sort((a, b) -> a.get("REG_DT").getAsString().compareTo(b.get("REG_DT").getAsString()));
        return list;
    }

    /** The users of the group and of the groups under it. */
    synchronized List<User> membersOf(String groupId) {
        Set<String> ids = new HashSet<>();
        ids.add(groupId);
        boolean grown = true;
        while (grown) {
            grown = false;
            for (JsonElement e : groups) {
                JsonObject g = e.getAsJsonObject();
                JsonElement parent = g.get("PARENT_GROUP_ID");
                if (parent != null && !parent.isJsonNull() && ids.contains(parent.getAsString())
                        && ids.add(g.get("GROUP_ID").getAsString())) {
                    grown = true;
                }
            }
        }
        List<User> list = new ArrayList<>();
        for (User u : usersById.values()) {
            if (u.info.has("GROUP_ID") && ids.contains(u.info.get("GROUP_ID").getAsString())) {
                list.add(u);
            }
        }
        return list;
    }
}
