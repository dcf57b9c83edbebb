/*
 * Stand-in for the product's REST backend, which is not part of this project. A small HTTP server
 * (JDK com.sun.net.httpserver + Gson) that keeps its data in memory, seeded from
 * stubs/backend/seed.json (a client configuration with its feature flags, two groups, a staff
 * account and a manager account with their passwords, notifications), and answers the calls of the
 * app's start chain at the paths the app's Retrofit interfaces declare: me.obteno.io.net.IOService
 * (legacy, "api/v1/...") and me.obteno.data.network.api.ApiService ("api/v2/..."), and the face
 * service's sign-in (me.obteno.io.net.IOAIService, "v1/auth") when DB_KEY_AI_SERVER_URL points here.
 *
 * Every answer is computed from the request and the data: sign-in decrypts the app's SignIn INFO
 * payload, checks the password (wrong password: HEADER STATUS_CODE "52003", unknown e-mail "52002",
 * too many failures "50104" with the lockout time left), checks the device (a user's first device
 * is registered, another one answers "50005", a device of another user "50006") and issues a
 * session token that later calls send in the USER_TOKEN header; refresh-token replaces it,
 * sign-out revokes it. Legacy calls answer in the app's envelope {"HEADER":{"STATUS_CODE","MSG"},
 * "BODY":{...}} with HTTP 200; an "api/v2" call without a valid token, or an unknown path, answers
 * an HTTP error with the app's ErrorBody {"errorCode","errorMessage","errorData"}.
 *
 * Run:   java -cp <gson.jar>:<classes> backend.StubBackend [port] [seed.json]
 * Tests: try (StubBackend server = StubBackend.start(0)) { server.url() ... } (a free loopback port)
 * and point the app at server.url() through the DB_KEY_APP_SERVER_URL setting / ServerConfig.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StubBackend implements AutoCloseable {

    static final String SUCCESS = "20000";
    static final String INVALID_USER_TOKEN = "50001";
    static final String LOGIN_FAIL = "50004";
    static final String NEW_DEVICE = "50005";
    static final String USED_DEVICE = "50006";
    static final String LOCKED = "50104";
    static final String EMAIL_NOT_FOUND = "52002";
    static final String PASSWORD_INCORRECT = "52003";

    /** The SignIn use case's AES key and IV, as its RequestValues.toEncryptedMap writes them. */
    private static final String SIGN_IN_KEY = "KEY_PLACEHOLDER_0123456789ABCDEF";
    private static final String SIGN_IN_IV = "IV_PLACEHOLDER16";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final Store store;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private StubBackend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** Starts on the loopback address; port 0 takes a free port. Seed: stubs/backend/seed.json. */
    public static StubBackend start(int port) throws IOException {
        return start(port, null);
    }

    public static StubBackend start(int port, Path seedFile) throws IOException {
        Store store = Store.load(seedFile);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubBackend backend = new StubBackend(server, store);
        server.createContext("/", backend::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address to put in DB_KEY_APP_SERVER_URL, e.g. http://127.0.0.1:8080 */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    @Override
    public void close() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = args.length > 1 ? Path.of(args[1]) : null;
        StubBackend backend = start(port, seed);
        System.out.println("stub backend listening on " + backend.url());
    }

    // ---------------------------------------------------------------------------------------------

    /** One request: its method, path, headers and its parameters from the query and the body. */
    private static final class Call {
        final String method;
        final String path;
        final HttpExchange exchange;
        final Map<String, String> params = new HashMap<>();

        Call(HttpExchange exchange) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            String p = exchange.getRequestURI().getPath();
            this.path = p.startsWith("/") ? p.substring(1) : p;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String param(String name) {
            return params.get(name);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            readParams(call);
            route(call);
        } catch (RuntimeException e) {
            sendError(exchange, 500, "90000", "Server error: " + e);
        } finally {
            exchange.close();
        }
    }

    private static void readParams(Call call) throws IOException {
        String query = call.exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, call.params);
        }
        byte[] body = call.exchange.getRequestBody().readAllBytes();
        if (body.length == 0) {
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        String type = call.header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, call.params);
        } else if (type == null || type.contains("json")) {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    call.params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private void route(Call c) throws IOException {
        switch (c.method + " " + c.path) {
            case "GET api/v1/app-version-info": appVersionInfo(c); return;
            case "POST api/v1/sign-in": signIn(c); return;
            case "POST api/v1/time": serverTime(c); return;
            case "GET api/v2/common/get-latest-version": latestVersion(c); return;
            case "POST v1/auth": aiAuth(c); return;
            default: break;
        }
        Store.User user = store.userForToken(c.header("USER_TOKEN"));
        boolean v2 = c.path.startsWith("api/v2/");
        if (user == null && (c.path.startsWith("api/v1/") || v2)) {
            if (v2) {
                sendError(c.exchange, 401, INVALID_USER_TOKEN, "Invalid user token");
            } else {
                send(c.exchange, envelope(INVALID_USER_TOKEN, "Invalid user token", null));
            }
            return;
        }
        switch (c.method + " " + c.path) {
            case "POST api/v1/refresh-token": refreshToken(c, user); return;
            case "PUT api/v1/update-device": updateDevice(c, user); return;
            case "POST api/v1/user-device-access": deviceAccess(c, user); return;
            case "POST api/v1/profile": profile(c, user); return;
            case "GET api/v1/group-list": groupList(c, user); return;
            case "POST api/v1/sign-out": signOut(c); return;
            case "GET api/v1/noti-list-v2": notifications(c, user); return;
            case "POST api/v1/noti-confirm2": confirmNotification(c, user); return;
            case "GET api/v2/common/get-user-profile": userProfileV2(c, user); return;
            case "GET api/v2/client/get-client-info": clientInfoV2(c, user); return;
            case "GET api/v2/attendance/get-user-state": userState(c, user); return;
            default:
                sendError(c.exchange, 404, "404", "No handler for " + c.method + " /" + c.path);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Start chain

    /** IntroActivity: the latest version, mandatory when the caller's version is under the minimum. */
    private void appVersionInfo(Call c) throws IOException {
        int current = parseInt(c.param("APP_VERSION"), 0);
        JsonObject info = new JsonObject();
        info.addProperty("APP_VERSION", String.valueOf(store.appVersion.get("latestVersion").getAsInt()));
        info.addProperty("IS_MANDATORY", current < store.appVersion.get("minimumVersion").getAsInt() ? "1" : "0");
        JsonObject body = new JsonObject();
        body.add("VERSION_INFO", info);
        send(c.exchange, envelope(SUCCESS, "OK", body));
    }

    private void latestVersion(Call c) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("appVersion", String.valueOf(store.appVersion.get("latestVersion").getAsInt()));
        body.addProperty("appVersionName", store.appVersion.get("latestVersionName").getAsString());
        body.addProperty("empty", false);
        send(c.exchange, body);
    }

    private void serverTime(Call c) throws IOException {
        LocalDateTime utc = LocalDateTime.now(ZoneOffset.UTC);
        Store.User user = store.userForToken(c.header("USER_TOKEN"));
        String zone = user != null && user.info.has("TIMEZONE") ? user.info.get("TIMEZONE").getAsString()
                : store.client.get("TIMEZONE").getAsString();
        JsonObject body = new JsonObject();
        body.addProperty("SERVER_TIME_UTC", utc.format(TIME));
        body.addProperty("LOCAL_TIME", LocalDateTime.now(ZoneId.of(zone)).format(TIME));
        send(c.exchange, envelope(SUCCESS, "OK", body));
    }

    /**
     * SignIn.RequestValues sends SALT and INFO, INFO being the JSON of ID, PWD, DEVICE_KEY,
     * DEVICE_MODEL, PUSH_TOKEN ... encrypted as crypto.AesCipher does with the key derived from SALT.
     */
    private void signIn(Call c) throws IOException {
        JsonObject info;
        try {
            info = JsonParser.parseString(decryptSignIn(c.param("INFO"), c.param("SALT"))).getAsJsonObject();
        } catch (Exception e) {
            send(c.exchange, envelope(LOGIN_FAIL, "Sign-in request could not be read", null));
            return;
        }
        String email = string(info, "ID");
        String password = string(info, "PWD");
        String deviceKey = string(info, "DEVICE_KEY");
        Store.User user = store.userByEmail(email);
        if (user == null) {
            send(c.exchange, envelope(EMAIL_NOT_FOUND, "This e-mail is not registered.", null));
            return;
        }
        JsonObject client = store.client;
        int maxFailures = client.get("maxLoginFailures").getAsInt();
        long now = System.currentTimeMillis();
        synchronized (store) {
            if (user.lockedUntilMillis > now) {
                JsonObject body = new JsonObject();
                body.addProperty("LOGIN_FAIL_CNT", user.failedSignIns);
                body.addProperty("LOCKOUT_TIME_REMAINING", (int) ((user.lockedUntilMillis - now + 999) / 1000));
                send(c.exchange, envelope(LOCKED, "The account is locked.", body));
                return;
            }
            if (!user.password.equals(password)) {
                user.failedSignIns++;
                JsonObject body = new JsonObject();
                body.addProperty("LOGIN_FAIL_CNT", user.failedSignIns);
                if (user.failedSignIns >= maxFailures) {
                    int seconds = client.get("lockoutSeconds").getAsInt();
                    user.lockedUntilMillis = now + seconds * 1000L;
                    body.addProperty("LOCKOUT_TIME_REMAINING", seconds);
                    send(c.exchange, envelope(LOCKED, "The account is locked.", body));
                } else {
                    send(c.exchange, envelope(PASSWORD_INCORRECT, "The password is incorrect.", body));
                }
                return;
            }
            user.failedSignIns = 0;
            if (client.get("DEVICE_CHECK_USE").getAsBoolean() && deviceKey != null && !deviceKey.isEmpty()) {
                Store.User owner = store.deviceOwner(deviceKey);
                if (owner != null && owner != user) {
                    JsonObject body = accountBody(user);
                    body.addProperty("HOST_USER_ID", owner.id());
                    body.addProperty("HOST_USER_NAME", string(owner.info, "USER_NAME"));
                    body.addProperty("HOST_USER_IMG", string(owner.info, "USER_REG_IMG"));
                    body.addProperty("HOST_GROUP_NAME", groupName(owner));
                    body.addProperty("DEVICE_MODEL", owner.device(deviceKey).model);
                    send(c.exchange, envelope(USED_DEVICE, "The device is registered to another user.", body));
                    return;
                }
                if (owner == null && !user.devices.isEmpty()) {
                    JsonObject body = accountBody(user);
                    body.addProperty("DEVICE_MODEL", user.devices.get(0).model);
                    send(c.exchange, envelope(NEW_DEVICE, "The device is not registered.", body));
                    return;
                }
                if (owner == null) {
                    Store.Device device = new Store.Device(deviceKey);
                    device.model = string(info, "DEVICE_MODEL");
                    device.pushToken = string(info, "PUSH_TOKEN");
                    device.registered = LocalDateTime.now(ZoneOffset.UTC).format(TIME);
                    user.devices.add(device);
                }
            }
        }
        JsonObject body = accountBody(user);
        body.addProperty("USER_TOKEN", store.issueToken(user));
        body.addProperty("DEVICE_MODEL", string(info, "DEVICE_MODEL"));
        body.addProperty("LOGIN_FAIL_CNT", 0);
        send(c.exchange, envelope(SUCCESS, "OK", body));
    }

    /**
     * The face service's sign-in (IOAIService.rxAIAuth, Account.updateAiServiceToken): the body's
     * user_id must belong to a user with a live session; the answer is the service's own token.
     */
    private void aiAuth(Call c) throws IOException {
        String userId = c.param("user_id");
        if (userId == null || !store.hasSession(userId)) {
            sendError(c.exchange, 401, INVALID_USER_TOKEN, "No signed-in user " + userId);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("accessToken", store.issueAiToken(userId));
        send(c.exchange, body);
    }

    /** Account.updateToken: a new token for the signed-in user; the one presented stops working. */
    private void refreshToken(Call c, Store.User user) throws IOException {
        String userId = c.param("USER_ID");
        if (userId != null && !userId.isEmpty() && !userId.equals(user.id())) {
            send(c.exchange, envelope(INVALID_USER_TOKEN, "The token does not belong to this user.", null));
            return;
        }
        store.revoke(c.header("USER_TOKEN"));
        JsonObject body = accountBody(user);
        body.addProperty("USER_TOKEN", store.issueToken(user));
        send(c.exchange, envelope(SUCCESS, "OK", body));
    }

    /** Account.updateDevice: stores the device's push token, model and versions. */
    private void updateDevice(Call c, Store.User user) throws IOException {
        String key = c.param("DEVICE_KEY");
        if (key == null || key.isEmpty()) {
            send(c.exchange, envelope("52007", "DEVICE_KEY is required.", null));
            return;
        }
        synchronized (store) {
            Store.User owner = store.deviceOwner(key);
            if (owner != null && owner != user) {
                send(c.exchange, envelope(USED_DEVICE, "The device is registered to another user.", null));
                return;
            }
            Store.Device device = user.device(key);
            if (device == null) {
                device = new Store.Device(key);
                device.registered = LocalDateTime.now(ZoneOffset.UTC).format(TIME);
                user.devices.add(device);
            }
            device.model = c.param("DEVICE_MODEL");
            device.pushToken = c.param("PUSH_TOKEN");
            device.appVersion = c.param("APP_VERSION");
            device.osVersion = c.param("OS_VERSION");
        }
        send(c.exchange, envelope(SUCCESS, "OK", null));
    }

    private void deviceAccess(Call c, Store.User user) throws IOException {
        send(c.exchange, envelope(SUCCESS, "OK", null));
    }

    /** Account.updateProfile: the signed-in user and the client configuration with its feature flags. */
    private void profile(Call c, Store.User user) throws IOException {
        JsonObject body = new JsonObject();
        JsonObject userInfo = userInfo(user);
        if (c.param("APP_VERSION") != null) {
            userInfo.addProperty("CURRENT_APP_VERSION", c.param("APP_VERSION"));
        }
        userInfo.addProperty("LATEST_APP_VERSION", String.valueOf(store.appVersion.get("latestVersion").getAsInt()));
        userInfo.addProperty("LATEST_APP_VERSION_NAME", store.appVersion.get("latestVersionName").getAsString());
        body.add("USER_INFO", userInfo);
        body.add("CLIENT_INFO", clientInfo());
        body.addProperty("WORKPLACE_CNT", 0);
        body.add("MANAGING_WORKPLACE_LIST", new JsonArray());
        body.add("TEMP_WORKPLACE_LIST", new JsonArray());
        send(c.exchange, envelope(SUCCESS, "OK", body));
    }

    private void userProfileV2(Call c, Store.User user) throws IOException {
        JsonObject clientInfo = new JsonObject();
        clientInfo.add("ATT_TEMP_WORKPLACE_USE", store.client.get("ATT_TEMP_WORKPLACE_USE"));
        clientInfo.add("USER_GRADE_USE", store.client.get("USER_GRADE_USE"));
        JsonObject permission = new JsonObject();
        permission.addProperty("TEMP_WORKPLACE_TARGET", "0");
        JsonObject body = new JsonObject();
        body.add("CLIENT_INFO", clientInfo);
        body.add("PERMISSION_INFO", permission);
        body.add("MANAGING_WORKPLACE_LIST", new JsonArray());
        body.add("TEMP_WORKPLACE_LIST", new JsonArray());
        send(c.exchange, envelope(SUCCESS, "OK", body));
    }

    /**
     * The home screen's attendance state (UserStateResponse). The store keeps no punches or
     * schedules yet (their calls come with the attendance jobs), so every user is before punch-in:
     * no last status, an empty timeline, and no Wi-Fi registered for check-in.
     */
    private void userState(Call c, Store.User user) throws IOException {
        JsonObject body = new JsonObject();
        body.add("LAST_STATUS", null);
        body.addProperty("ACTIVE_WIFI_CNT", 0);
        body.add("ATT_TIMELINE", new JsonArray());
        body.add("WIFI_MAC_LIST", new JsonArray());
        body.add("NO_SHOW_SCHEDULE_LIST", new JsonArray());
        send(c.exchange, envelope(SUCCESS, "OK", body));
    }

    private void clientInfoV2(Call c, Store.User user) throws IOException {
        send(c.exchange, envelope(SUCCESS, "OK", clientInfo()));
    }

    private void groupList(Call c, Store.User user) throws IOException {
        JsonObject body = new JsonObject();
        body.add("GROUP_LIST", store.groups.deepCopy());
        send(c.exchange, envelope(SUCCESS, "OK", body));
    }

    private void signOut(Call c) throws IOException {
        store.revoke(c.header("USER_TOKEN"));
        send(c.exchange, envelope(SUCCESS, "OK", null));
    }

    /** The signed-in user's notifications, newest first, with the pending-approval flags of a manager. */
    private void notifications(Call c, Store.User user) throws IOException {
        JsonArray list = new JsonArray();
        store.notificationsOf(user.id()).stream()
                .sorted((a, b) -> b.get("REG_DT").getAsString().compareTo(a.get("REG_DT").getAsString()))
                .forEach(n -> list.add(n.deepCopy()));
        boolean waitingApproval = false;
        for (JsonElement e : list) {
            JsonObject n = e.getAsJsonObject();
            if ("APPROVAL".equals(string(n, "TODO_TYPE")) && "0".equals(string(n, "IS_CONFIRM"))) {
                waitingApproval = true;
            }
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.addProperty("EXIST_WAIT_LEAVE", waitingApproval ? "1" : "0");
        send(c.exchange, envelope(SUCCESS, "OK", body));
    }

    private void confirmNotification(Call c, Store.User user) throws IOException {
        String id = c.param("TODO_ID");
        synchronized (store) {
            for (JsonObject n : store.notificationsOf(user.id())) {
                if (id == null || id.equals(string(n, "TODO_ID"))) {
                    n.addProperty("IS_CONFIRM", "1");
                }
            }
        }
        send(c.exchange, envelope(SUCCESS, "OK", null));
    }

    // ---------------------------------------------------------------------------------------------

    private JsonObject accountBody(Store.User user) {
        JsonObject body = new JsonObject();
        body.addProperty("USER_ID", user.id());
        body.addProperty("EMAIL", user.email());
        body.add("CLIENT_ID", store.client.get("CLIENT_ID"));
        body.add("CLIENT_NAME", store.client.get("CLIENT_NAME"));
        body.add("CLIENT_DISPLAY_NAME", store.client.get("CLIENT_DISPLAY_NAME"));
        body.addProperty("IS_FACE_RESET", "0");
        return body;
    }

    private JsonObject userInfo(Store.User user) {
        JsonObject info = user.info.deepCopy();
        info.addProperty("LOGIN_EMAIL", user.email());
        info.add("CLIENT_ID", store.client.get("CLIENT_ID"));
        info.add("CLIENT_NAME", store.client.get("CLIENT_NAME"));
        info.add("CLIENT_DISPLAY_NAME", store.client.get("CLIENT_DISPLAY_NAME"));
        info.addProperty("GROUP_NAME", groupName(user));
        if (!user.devices.isEmpty()) {
            info.addProperty("DEVICE_MODEL", user.devices.get(0).model);
        }
        return info;
    }

    /** The client configuration as the app reads it (ClientData), without the server's own settings. */
    private JsonObject clientInfo() {
        JsonObject client = store.client.deepCopy();
        client.remove("maxLoginFailures");
        client.remove("lockoutSeconds");
        return client;
    }

    private String groupName(Store.User user) {
        JsonObject g = store.group(string(user.info, "GROUP_ID"));
        return g == null ? null : string(g, "GROUP_NAME");
    }

    static String decryptSignIn(String info, String salt) throws Exception {
        byte[] keyBytes = new byte[32];
        byte[] given = SIGN_IN_KEY.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(given, 0, keyBytes, 0, Math.min(given.length, 32));
        if (salt != null && !salt.isEmpty()) {
            byte[] saltBytes = salt.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < 32; i++) {
                byte b = (byte) (keyBytes[i] & saltBytes[i % saltBytes.length]);
                keyBytes[i] = b >= 51 ? b : (byte) (b + 51);
            }
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"),
                new IvParameterSpec(SIGN_IN_IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(info)), StandardCharsets.UTF_8);
    }

    private static JsonObject envelope(String code, String message, JsonObject body) {
        JsonObject header = new JsonObject();
        header.addProperty("STATUS_CODE", code);
        header.addProperty("MSG", message);
        JsonObject out = new JsonObject();
        out.add("HEADER", header);
        out.add("BODY", body == null ? new JsonObject() : body);
        return out;
    }

    private void sendError(HttpExchange exchange, int status, String code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("errorMessage", message);
        error.add("errorData", new JsonPrimitive(""));
        byte[] bytes = gson.toJson(error).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void send(HttpExchange exchange, JsonObject json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
