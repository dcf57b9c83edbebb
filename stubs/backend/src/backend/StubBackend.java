/*
 * Stand-in for the product's REST backend, which is not part of this project. A small HTTP server
 * (JDK com.sun.net.httpserver + Gson) that keeps its data in memory, seeded from
 * stubs/backend/seed.json (a client configuration with its feature flags, two groups, a staff
 * account and a manager account with their passwords, a second company's staff account,
 * notifications, a workplace, weekly schedules, check records, a to-do, a notice and a leave
 * request), and answers the calls of the
 * app's start chain at the paths the app's Retrofit interfaces declare: me.obteno.io.net.IOService
 * (legacy, "api/v1/...") and me.obteno.data.network.api.ApiService ("api/v2/..."), and the face
 * service's sign-in (me.obteno.io.net.IOAIService, "v1/auth") when DB_KEY_AI_SERVER_URL points here.
 *
 * It also answers what the main screen asks on its first show: the staff home's attendance state
 * (api/v2/attendance/get-user-state) and the day's tasks (api/v2/task/get-tasks), and the leader
 * home's dashboard (api/v2/leader/...: menu order, waiting approvals, today's attendance and
 * schedules, to-do progress, unread notices, managed workplaces), computed from the seeded
 * workplaces, weekly schedules, check records, to-dos, notices and approval requests.
 *
 * A user's client configuration is their company's (clientOf): seed.json's client, or for a user
 * whose CLIENT_ID names another company, that company's record in seed-account.json's "clients".
 *
 * Every answer is computed from the request and the data: sign-in decrypts the app's SignIn INFO
 * payload, checks the password (wrong password: HEADER STATUS_CODE "52003", unknown e-mail "52002",
 * too many failures "50104" with the lockout time left), checks the device where the user's
 * company does (DEVICE_CHECK_USE: a user's first device is registered, another one answers
 * "50005", a device of another user "50006" unless a sign-in reason registered it for this user
 * too) and issues a
 * session token that later calls send in the USER_TOKEN header; refresh-token replaces it,
 * sign-out revokes it. Legacy calls answer in the app's envelope {"HEADER":{"STATUS_CODE","MSG"},
 * "BODY":{...}} with HTTP 200; an "api/v2" call without a valid token, or an unknown path, answers
 * an HTTP error with the app's ErrorBody {"errorCode","errorMessage","errorData"}.
 *
 * Run:   java -cp <gson.jar>:<classes> backend.StubBackend [port] [seed.json]
 * Tests: try (StubBackend server = StubBackend.start(0)) { server.url() ... } (a free loopback port)
 * and point the app at server.url() through the DB_KEY_APP_SERVER_URL setting / ServerConfig;
 * server.unanswered() lists the calls answered 404 "No handler" (a path no area knows).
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
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
    final Store store;
    private static final Gson gson = new GsonBuilder().serializeNulls().create();
    /** The areas' calls (one class an area, each with its own seed file), tried after the start chain's. */
    private final List<Area> areas = new ArrayList<>();
    /** The calls no handler answered ("METHOD /path"), in the order they came, for tests that check a screen's calls. */
    private final List<String> unanswered = Collections.synchronizedList(new ArrayList<>());

    private StubBackend(HttpServer server, Store store) throws IOException {
        this.server = server;
        this.store = store;
        // one line an area
        areas.add(new NoticeApi(this));
        areas.add(new ApprovalApi(this));
        areas.add(new OvertimeApi(this));
        areas.add(new LeaveApi(this));
        areas.add(new LeaveReminderPlanApi(this));
        TodoApi todo = new TodoApi(this);
        areas.add(todo);
        areas.add(new TodoStatsApi(this, todo));
        areas.add(new TodoAnswerApi(this, todo));
        areas.add(new TodoShareApi(this, todo));
        areas.add(new TodoHistoryApi(this, todo));
        areas.add(new AttendanceApi(this));
        areas.add(new PushApi(this));
        areas.add(new AccountApi(this));
        areas.add(new ChatApi(this));
        areas.add(new SettingApi(this));
        areas.add(new AttendanceHistoryApi(this));
        UsersApi users = new UsersApi(this);
        areas.add(users);
        areas.add(new BoardApi(this));
        areas.add(new DocumentApi(this));
        areas.add(new WorkplaceStayApi(this));
        areas.add(new ZallaLinApi(this));
        WorkplaceApi workplaces = new WorkplaceApi(this);
        areas.add(workplaces);
        areas.add(new WorkplaceEditApi(this, workplaces));
        areas.add(new ScheduleApi(this));
        areas.add(new BasicWorkApi(this));
        areas.add(new LegoReportApi(this));
        areas.add(new ExpenseApi(this));
        areas.add(new FmApi(this));
        areas.add(new ShelfShareApi(this));
        areas.add(new ShelfShareTrendApi(this));
        areas.add(new JpApi(this));
        areas.add(new TamApi(this));
        areas.add(new DayOffTypeApi(this));
        areas.add(new ProfileImageApi(this));
        areas.add(new FileApi(this));
        areas.add(new LogApi(this));
        areas.add(new ChatBotApi(this));
        areas.add(new GroupApi(this));
        areas.add(new PlaceApi(this));
        areas.add(new PlaceAddApi(this));
        areas.add(new WorkplaceDetailApi(this));
        areas.add(new InviteApi(this, users));
        areas.add(new GroupAttendanceApi(this, users));
        areas.add(new UserAttrApi(this));
        areas.add(new Schedule3Api(this));
        areas.add(new ScheduleFixedApi(this));
        areas.add(new FaceApi(this));
    }

    /** The calls of one area of the app: each answers the paths it knows and returns whether it did. */
    interface Area {
        /** A call made without a session (sign-up, password reset ...). */
        default boolean open(Call c) throws IOException {
            return false;
        }

        /** A call of a signed-in user. */
        boolean route(Call c, Store.User user) throws IOException;

        /** The area's fields of the signed-in user's profile (api/v1/profile's BODY). */
        default void profile(Store.User user, JsonObject body) {
        }
    }

    /** The calls answered 404 "No handler" so far, oldest first. */
    public List<String> unanswered() {
        synchronized (unanswered) {
            return new ArrayList<>(unanswered);
        }
    }

    /** The server's data, for tests that check what a call stored. */
    public Store store() {
        return store;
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
    static final class Call {
        final String method;
        final String path;
        final HttpExchange exchange;
        final Map<String, String> params = new HashMap<>();
        /** The request body as sent (multipart bodies are read by the area that takes them). */
        byte[] body = new byte[0];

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
        call.body = body;
        if (body.length == 0) {
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        String type = call.header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, call.params);
        } else if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            parseMultipart(new String(body, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9), call.params);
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

    /** The text parts of a multipart body by name; a file part gives its file name. */
    private static void parseMultipart(String body, String boundary, Map<String, String> into) {
        for (String part : body.split(java.util.regex.Pattern.quote("--" + boundary.replace("\"", "")))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            int file = part.indexOf("filename=\"");
            String value = file >= 0 && file < split ? part.substring(file + 10, part.indexOf('"', file + 10))
                    : part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            into.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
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
        for (Area area : areas) {
            if (area.open(c)) {
                return;
            }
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
            case "GET api/v1/get-state": // the stay check's read of the same state (PushBaseManager)
            case "GET api/v2/attendance/get-user-state": userState(c, user); return;
            case "GET api/v2/task/get-tasks": tasks(c, user); return;
            case "GET api/v2/attendance/get-user-att-history-v2": userAttendanceHistory(c, user); return;
            case "GET api/v2/leader/get-leader-main-order": leaderMainOrder(c, user); return;
            case "GET api/v2/leader/get-waiting-approval-count": waitingApprovalCount(c, user); return;
            case "GET api/v2/leader/get-attendance-status": attendanceStatus(c, user); return;
            case "GET api/v2/leader/get-schedule-summary": scheduleSummary(c, user); return;
            case "GET api/v2/leader/get-progress-todo-count": progressTodoCount(c, user); return;
            case "GET api/v2/leader/get-c2-e-count": noticeCount(c, user); return;
            case "GET api/v2/leader/get-leader-workplace-count": leaderWorkplaceCount(c, user); return;
            default:
                for (Area area : areas) {
                    if (area.route(c, user)) {
                        return;
                    }
                }
                unanswered.add(c.method + " /" + c.path);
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
                : string(user != null ? clientOf(user) : store.client, "TIMEZONE");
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
        // The lockout is the server's own setting (seed.json's client); the device check is the company's.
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
            JsonElement deviceCheck = clientOf(user).get("DEVICE_CHECK_USE");
            if (deviceCheck != null && deviceCheck.getAsBoolean() && deviceKey != null && !deviceKey.isEmpty()) {
                Store.User owner = store.deviceOwner(deviceKey);
                if (owner != null && owner != user && user.device(deviceKey) == null) {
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
        body.add("CLIENT_INFO", clientInfo(user));
        if (user.info.has("PERMISSION_INFO")) {
            body.add("PERMISSION_INFO", user.info.get("PERMISSION_INFO"));
        }
        body.addProperty("WORKPLACE_CNT", 0);
        body.add("MANAGING_WORKPLACE_LIST", new JsonArray());
        body.add("TEMP_WORKPLACE_LIST", new JsonArray());
        for (Area area : areas) {
            area.profile(user, body);
        }
        send(c.exchange, envelope(SUCCESS, "OK", body));
    }

    /**
     * The profile the punch check and the profile menu read (UserProfileLegacyResponse): the
     * user's schedule of the day (SCH_INFO, as the app keeps it: "HH:mm" times), the company's
     * temporary-workplace and grade switches, the user's temporary-workplace permission and own
     * temporary workplaces.
     */
    private void userProfileV2(Call c, Store.User user) throws IOException {
        JsonObject client = clientOf(user);
        JsonObject clientInfo = new JsonObject();
        clientInfo.add("ATT_TEMP_WORKPLACE_USE", client.get("ATT_TEMP_WORKPLACE_USE"));
        clientInfo.add("USER_GRADE_USE", client.get("USER_GRADE_USE"));
        JsonObject permission = new JsonObject();
        JsonElement given = user.info.has("PERMISSION_INFO") && user.info.get("PERMISSION_INFO").isJsonObject()
                ? user.info.getAsJsonObject("PERMISSION_INFO").get("TEMP_WORKPLACE_TARGET") : null;
        permission.add("TEMP_WORKPLACE_TARGET", given != null ? given : new JsonPrimitive("0"));
        LocalDate today = today(user);
        JsonObject schedule = store.scheduleOf(user.id(), today);
        JsonObject body = new JsonObject();
        if (schedule != null) {
            JsonObject day = scheduleInfo(user, schedule, today);
            day.addProperty("SCH_ATTENDANCE_TIME", hourMinute(string(schedule, "SCH_ATTENDANCE_TIME")));
            day.addProperty("SCH_QUITTING_TIME", hourMinute(string(schedule, "SCH_QUITTING_TIME")));
            body.add("SCH_INFO", day);
        }
        body.add("CLIENT_INFO", clientInfo);
        body.add("PERMISSION_INFO", permission);
        body.add("MANAGING_WORKPLACE_LIST", new JsonArray());
        JsonArray temp = ZallaLinApi.profileList(this, user);
        body.add("TEMP_WORKPLACE_LIST", temp != null ? temp : new JsonArray());
        send(c.exchange, envelope(SUCCESS, "OK", body));
    }

    /**
     * The home screen's attendance state (UserStateResponse): the user's last check of the day
     * (INOUT_TYPE "0" before the first punch-in) with the day's schedule, the day's timeline, the
     * Wi-Fi registered at the scheduled workplace, and the work days gone by without a check.
     */
    private void userState(Call c, Store.User user) throws IOException {
        LocalDate today = today(user);
        JsonObject schedule = store.scheduleOf(user.id(), today);
        List<JsonObject> checks = store.checksOf(user.id(), today);
        JsonObject scheduledAt = schedule == null ? null : store.workplace(string(schedule, "SCH_WORKPLACE_ID"));

        JsonObject status = new JsonObject();
        if (checks.isEmpty()) {
            status.addProperty("INOUT_TYPE", "0");
        } else {
            JsonObject last = checks.get(checks.size() - 1);
            for (String key : new String[] {"INOUT_TYPE", "CHECK_ID", "AWAY_ID", "AWAY_TYPE", "REG_DT",
                    "ATTENDANCE_TIME", "QUITTING_TIME", "AWAY_START_TIME", "IS_AUTO_RECORD", "AUTO_RECORD_REASON"}) {
                status.add(key, last.has(key) ? last.get(key) : null);
            }
            JsonObject at = store.workplace(string(last, "WORKPLACE_ID"));
            if (at != null) {
                status.add("WORKPLACE_ID", at.get("WORKPLACE_ID"));
                status.add("WORKPLACE_NAME", at.get("WORKPLACE_NAME"));
                status.add("WORKPLACE_CODE", at.get("WORKPLACE_CODE"));
            }
        }
        if (schedule != null) {
            status.add("SCH_TYPE", schedule.get("SCH_TYPE"));
            status.addProperty("SCH_DATE", today.toString());
            status.addProperty("SCH_ATTENDANCE_TIME", dayTime(today, string(schedule, "SCH_ATTENDANCE_TIME")));
            status.addProperty("SCH_QUITTING_TIME", dayTime(today, string(schedule, "SCH_QUITTING_TIME")));
        }

        JsonArray timeline = new JsonArray();
        for (JsonObject check : checks) {
            JsonObject entry = new JsonObject();
            for (String key : new String[] {"INOUT_TYPE", "AWAY_TYPE", "AWAY_MEMO", "ATTENDANCE_TIME",
                    "QUITTING_TIME", "AWAY_START_TIME", "AWAY_END_TIME"}) {
                entry.add(key, check.has(key) ? check.get(key) : null);
            }
            timeline.add(entry);
        }

        JsonArray wifi = scheduledAt != null && scheduledAt.has("WIFI_MAC_LIST")
                ? scheduledAt.getAsJsonArray("WIFI_MAC_LIST").deepCopy() : new JsonArray();
        JsonObject body = new JsonObject();
        body.add("LAST_STATUS", status);
        body.addProperty("ACTIVE_WIFI_CNT", wifi.size());
        body.add("ATT_TIMELINE", timeline);
        body.add("SCH_INFO", schedule == null ? null : scheduleInfo(user, schedule, today));
        body.add("WIFI_MAC_LIST", wifi);
        if ("1".equals(string(clientOf(user), "STAY_CHECK_USE"))) {
            body.addProperty("STAY_CHECK_DATE", today.toString());
            body.add("STAY_CHECK_WORKPLACE_ID", scheduledAt == null ? null : scheduledAt.get("WORKPLACE_ID"));
        }
        JsonArray noShow = new JsonArray();
        for (LocalDate day : AttendanceApi.noShowDays(store, user, today)) {
            noShow.add(scheduleInfo(user, store.scheduleOf(user.id(), day), day));
        }
        body.add("NO_SHOW_SCHEDULE_LIST", noShow);
        send(c.exchange, envelope(SUCCESS, "OK", body));
    }

    /**
     * The staff task list of TASK_DATE (RestApiResultUserTaskResponse): the to-dos assigned to the
     * user that run on that day, with the user's own status, the day's attendance (ATT_SCH_INFO),
     * and whether the user is a target of the day's journey plan (a visit planned that day, JpApi)
     * and of its field sales, price, inventory and shelf-share tasks (the user's assignments on
     * that weekday, FmApi).
     */
    /**
     * The days START_DATE..END_DATE of USER_ID (the caller by default) as RestAttendanceInfo, one a
     * day: the schedule and the first and last check (the schedule calendar reads them beside its
     * days when the user has the attendance history).
     */
    private void userAttendanceHistory(Call c, Store.User user) throws IOException {
        Store.User subject = c.param("USER_ID") == null ? user : store.usersById.get(c.param("USER_ID"));
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(c.param("START_DATE"));
            end = LocalDate.parse(c.param("END_DATE"));
        } catch (RuntimeException e) {
            sendError(c.exchange, 400, "INVALID_PERIOD", "No valid period");
            return;
        }
        if (subject == null) {
            sendError(c.exchange, 404, "USER_NOT_FOUND", "No such user");
            return;
        }
        JsonArray days = new JsonArray();
        synchronized (store) {
            for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
                days.add(attendanceInfo(subject, day));
            }
        }
        JsonObject body = new JsonObject();
        body.add("LIST", days);
        send(c.exchange, envelope(SUCCESS, "OK", body));
    }

    private void tasks(Call c, Store.User user) throws IOException {
        LocalDate day;
        try {
            day = LocalDate.parse(c.param("TASK_DATE"));
        } catch (RuntimeException e) {
            day = today(user);
        }
        String date = day.toString();
        JsonArray todoTasks = new JsonArray();
        synchronized (store) {
            for (JsonObject todo : store.todos) {
                if (string(todo, "START_DT").substring(0, 10).compareTo(date) > 0
                        || string(todo, "END_DT").substring(0, 10).compareTo(date) < 0) {
                    continue;
                }
                for (JsonElement e : todo.getAsJsonArray("ASSIGNEES")) {
                    JsonObject assignee = e.getAsJsonObject();
                    if (user.id().equals(string(assignee, "USER_ID"))) {
                        todoTasks.add(todoTask(todo, assignee));
                    }
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("TASK_MEMO", null);
        body.add("TD_TASK_LIST", todoTasks);
        body.add("ATT_SCH_INFO", attendanceInfo(user, day));
        body.addProperty("IS_JP_TASK_TARGET", JpApi.isTarget(store, user.id(), day, today(user)) ? "1" : "0");
        Set<String> fm = FmApi.targetTasks(store, user.id(), day);
        body.addProperty("IS_FM_SALES_TASK_TARGET", fm.contains(FmApi.SALES) ? "1" : "0");
        body.addProperty("IS_FM_PRICE_TASK_TARGET", fm.contains(FmApi.PRICE) ? "1" : "0");
        body.addProperty("IS_FM_DISPLAY_TASK_TARGET", fm.contains(FmApi.SHELF_SHARE) ? "1" : "0");
        body.addProperty("IS_FM_INVENTORY_TASK_TARGET", fm.contains(FmApi.INVENTORY) ? "1" : "0");
        send(c.exchange, envelope(SUCCESS, "OK", body));
    }

    /** One assignee's to-do task (TdWorkUserTaskDto.Info) with its work (TdWorkDto.Simple). */
    private JsonObject todoTask(JsonObject todo, JsonObject assignee) {
        JsonObject work = new JsonObject();
        work.add("tmplId", todo.get("TMPL_ID"));
        work.add("workId", todo.get("WORK_ID"));
        work.add("progressType", todo.get("PROGRESS_TYPE"));
        work.add("isManaged", todo.get("IS_MANAGED"));
        work.add("isSendPush", todo.get("IS_SEND_PUSH"));
        work.add("isNeedConfirm", todo.get("IS_NEED_CONFIRM"));
        work.add("title", todo.get("TITLE"));
        work.add("contents", todo.get("CONTENTS"));
        work.add("startDt", todo.get("START_DT"));
        work.add("endDt", todo.get("END_DT"));
        work.add("regDt", todo.get("REG_DT"));
        JsonObject task = new JsonObject();
        task.add("taskId", assignee.get("TASK_ID"));
        task.add("statusType", assignee.get("STATUS_TYPE"));
        task.addProperty("commentCnt", assignee.has("COMMENT_CNT") ? assignee.get("COMMENT_CNT").getAsInt() : 0);
        task.add("tdWorkInfo", work);
        return task;
    }

    /** The user's attendance of the day (RestAttendanceInfo): the schedule and the first and last check. */
    private JsonObject attendanceInfo(Store.User user, LocalDate day) {
        JsonObject schedule = store.scheduleOf(user.id(), day);
        List<JsonObject> checks = store.checksOf(user.id(), day);
        JsonObject info = new JsonObject();
        info.addProperty("USER_ID", user.id());
        info.add("USER_NAME", user.info.get("USER_NAME"));
        info.add("GROUP_ID", user.info.get("GROUP_ID"));
        info.addProperty("SCH_DATE", day.toString());
        if (schedule != null) {
            String type = string(schedule, "SCH_TYPE");
            info.addProperty("SCH_TYPE", type);
            info.add("SCH_TYPE_NAME", schedule.get("TMPL_NAME"));
            info.addProperty("SCH_ATTENDANCE_TIME", hourMinute(string(schedule, "SCH_ATTENDANCE_TIME")));
            info.addProperty("SCH_QUITTING_TIME", hourMinute(string(schedule, "SCH_QUITTING_TIME")));
            info.add("SCH_WORKPLACE_ID", schedule.get("SCH_WORKPLACE_ID"));
            info.addProperty("IS_HOLIDAY", "2".equals(type) || "5".equals(type) ? "1" : "0");
            info.addProperty("IS_LEAVE", "3".equals(type) ? "1" : "0");
            info.addProperty("IS_EDUCATION", "4".equals(type) ? "1" : "0");
        }
        if (!checks.isEmpty()) {
            JsonObject first = checks.get(0);
            JsonObject last = checks.get(checks.size() - 1);
            info.add("CHECK_ID", first.get("CHECK_ID"));
            info.add("ATTENDANCE_TIME", first.get("ATTENDANCE_TIME"));
            info.add("QUITTING_TIME", last.has("QUITTING_TIME") ? last.get("QUITTING_TIME") : null);
            JsonObject in = store.workplace(string(first, "WORKPLACE_ID"));
            JsonObject out = store.workplace(string(last, "WORKPLACE_ID"));
            info.add("ATTENDANCE_WORKPLACE_ID", first.get("WORKPLACE_ID"));
            info.add("ATTENDANCE_WORKPLACE", in == null ? null : in.get("WORKPLACE_NAME"));
            if (string(last, "QUITTING_TIME") != null) {
                info.add("QUITTING_WORKPLACE_ID", last.get("WORKPLACE_ID"));
                info.add("QUITTING_WORKPLACE", out == null ? null : out.get("WORKPLACE_NAME"));
            }
            String scheduledIn = schedule == null ? null : dayTime(day, string(schedule, "SCH_ATTENDANCE_TIME"));
            String scheduledOut = schedule == null ? null : dayTime(day, string(schedule, "SCH_QUITTING_TIME"));
            String checkedIn = string(first, "ATTENDANCE_TIME");
            String checkedOut = string(last, "QUITTING_TIME");
            info.addProperty("IS_LATE", scheduledIn != null && checkedIn != null && checkedIn.compareTo(scheduledIn) > 0 ? "1" : "0");
            info.addProperty("IS_EARLY", scheduledOut != null && checkedOut != null && checkedOut.compareTo(scheduledOut) < 0 ? "1" : "0");
        } else {
            info.addProperty("IS_ABSENT", schedule != null && "1".equals(string(schedule, "SCH_TYPE"))
                    && day.isBefore(today(user)) ? "1" : "0");
        }
        return info;
    }

    private JsonObject scheduleInfo(Store.User user, JsonObject schedule, LocalDate day) {
        JsonObject info = new JsonObject();
        info.addProperty("USER_ID", user.id());
        info.add("CLIENT_ID", clientOf(user).get("CLIENT_ID"));
        for (String key : new String[] {"TMPL_ID", "TMPL_NAME", "TMPL_COLOR", "SCH_ID", "SCH_TYPE", "SCH_BREAK_TIME",
                "SCH_WORKPLACE_ID"}) {
            info.add(key, schedule.has(key) ? schedule.get(key) : null);
        }
        info.addProperty("SCH_DATE", day.toString());
        info.addProperty("SCH_ATTENDANCE_TIME", dayTime(day, string(schedule, "SCH_ATTENDANCE_TIME")));
        info.addProperty("SCH_QUITTING_TIME", dayTime(day, string(schedule, "SCH_QUITTING_TIME")));
        info.addProperty("SCH_IS_HALF_LEAVE", "0");
        JsonObject workplace = store.workplace(string(schedule, "SCH_WORKPLACE_ID"));
        if (workplace != null) {
            info.add("SCH_WORKPLACE_NAME", workplace.get("WORKPLACE_NAME"));
            info.add("SCH_WORKPLACE_ADDR", workplace.get("WORKPLACE_ADDR"));
        }
        info.addProperty("IS_DELETE", "0");
        return info;
    }

    // ---------------------------------------------------------------------------------------------
    // Leader home (plain JSON, LeaderModeResponse.*)

    /** The dashboard menus in CoreNet.Menu order; a feature the client does not use is NOT_AVAILABLE. */
    private void leaderMainOrder(Call c, Store.User user) throws IOException {
        if (PushApi.sendSavedOrder(this, c, user)) return; // the order the leader saved (PushApi)
        JsonObject client = clientOf(user);
        String[][] menus = {
                {"APPROVAL", string(user.info, "IS_PERMIT_APPROVAL")}, {"SCHEDULE", string(client, "SCH_USE")},
                {"ATTENDANCE", string(client, "ATT_USE")}, {"TODO", string(client, "TD_USE")},
                {"C2E", string(client, "C2E_USE")}, {"LEGO_REPORT", string(client, "LGR_USE")},
                {"BOARD", string(client, "FR_USE")}, {"TAM", string(client, "TAM_USE")},
                {"FM", string(client, "FM_USE")}, {"STAFF", "1"}, {"WORKPLACE", "1"}};
        JsonArray order = new JsonArray();
        for (String[] menu : menus) {
            JsonObject item = new JsonObject();
            item.addProperty("title", menu[0]);
            item.addProperty("status", "1".equals(menu[1]) ? "ACTIVE" : "NOT_AVAILABLE");
            order.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("order", order);
        send(c.exchange, body);
    }

    /** The requests waiting for this user's approval, counted by kind. */
    private void waitingApprovalCount(Call c, Store.User user) throws IOException {
        Map<String, Integer> counts = new HashMap<>();
        int total = 0;
        synchronized (store) {
            for (JsonObject a : store.approvals) {
                if (user.id().equals(string(a, "APPROVER_ID")) && "WAIT".equals(string(a, "STATE"))) {
                    counts.merge(string(a, "TYPE"), 1, Integer::sum);
                    total++;
                }
            }
            int plans = LeaveApi.waitingPlans(store, user);
            counts.merge("LEAVE_REMINDER", plans, Integer::sum);
            total += plans;
        }
        JsonObject body = new JsonObject();
        body.addProperty("delegationRequestCount", counts.getOrDefault("DELEGATION", 0));
        body.addProperty("checkoutCount", counts.getOrDefault("CHECKOUT", 0));
        body.addProperty("leaveCount", counts.getOrDefault("LEAVE", 0));
        body.addProperty("leaveReminderCount", counts.getOrDefault("LEAVE_REMINDER", 0));
        body.addProperty("otwCount", counts.getOrDefault("OTW", 0));
        body.addProperty("scheduleCount", counts.getOrDefault("SCHEDULE", 0));
        body.addProperty("workplaceCount", counts.getOrDefault("WORKPLACE", 0));
        body.addProperty("total", total);
        send(c.exchange, body);
    }

    /** Today in the leader's groups: members scheduled to work and those of them who checked in. */
    private void attendanceStatus(Call c, Store.User user) throws IOException {
        LocalDate today = today(user);
        List<Store.User> members = store.membersOf(string(user.info, "GROUP_ID"));
        int target = 0;
        int attended = 0;
        for (Store.User member : members) {
            JsonObject schedule = store.scheduleOf(member.id(), today);
            if (schedule != null && "1".equals(string(schedule, "SCH_TYPE"))) {
                target++;
                if (!store.checksOf(member.id(), today).isEmpty()) {
                    attended++;
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("totalUserCount", members.size());
        body.addProperty("attendanceTargetCount", target);
        body.addProperty("attendanceCount", attended);
        body.addProperty("attendanceRate", target == 0 ? 0f : attended * 100f / target);
        send(c.exchange, body);
    }

    /** Today's schedules of the leader's groups by kind (SCH_TYPE 1 work, 2/5 day off, 3 leave, 4 training). */
    private void scheduleSummary(Call c, Store.User user) throws IOException {
        LocalDate today = today(user);
        int working = 0, closed = 0, vacation = 0, education = 0, etc = 0, none = 0;
        for (Store.User member : store.membersOf(string(user.info, "GROUP_ID"))) {
            JsonObject schedule = store.scheduleOf(member.id(), today);
            String type = schedule == null ? null : string(schedule, "SCH_TYPE");
            if (type == null) none++;
            else if (type.equals("1")) working++;
            else if (type.equals("2") || type.equals("5")) closed++;
            else if (type.equals("3")) vacation++;
            else if (type.equals("4")) education++;
            else etc++;
        }
        JsonObject body = new JsonObject();
        body.addProperty("working", working);
        body.addProperty("closed", closed);
        body.addProperty("vacation", vacation);
        body.addProperty("education", education);
        body.addProperty("etc", etc);
        body.addProperty("noSchedule", none);
        send(c.exchange, body);
    }

    /**
     * The to-dos of the leader's groups (written by or assigned to a member): all of them, those in
     * progress, those in progress that this user wrote, and those waiting for this user's confirmation
     * (a completed assignee of a to-do this user wrote that needs confirming).
     */
    private void progressTodoCount(Call c, Store.User user) throws IOException {
        Set<String> memberIds = new HashSet<>();
        for (Store.User member : store.membersOf(string(user.info, "GROUP_ID"))) {
            memberIds.add(member.id());
        }
        int total = 0, progress = 0, mine = 0, toConfirm = 0;
        synchronized (store) {
            for (JsonObject todo : store.todos) {
                boolean ours = memberIds.contains(string(todo, "REG_USER_ID"));
                for (JsonElement e : todo.getAsJsonArray("ASSIGNEES")) {
                    ours |= memberIds.contains(string(e.getAsJsonObject(), "USER_ID"));
                }
                if (!ours) {
                    continue;
                }
                total++;
                boolean inProgress = "PROCESSING".equals(string(todo, "PROGRESS_TYPE"));
                boolean written = user.id().equals(string(todo, "REG_USER_ID"));
                if (inProgress) progress++;
                if (inProgress && written) mine++;
                if (written && "1".equals(string(todo, "IS_NEED_CONFIRM"))) {
                    for (JsonElement e : todo.getAsJsonArray("ASSIGNEES")) {
                        JsonObject a = e.getAsJsonObject();
                        if ("COMPLETE".equals(string(a, "STATUS_TYPE")) && string(a, "CONFIRM_DT") == null) {
                            toConfirm++;
                        }
                    }
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("totalWorkCount", total);
        body.addProperty("progressWorkCount", progress);
        body.addProperty("myAssignWorkCount", mine);
        body.addProperty("myConfirmWorkCount", toConfirm);
        send(c.exchange, body);
    }

    /** Notices and surveys posted to the user's group or a group above it that the user has not read. */
    private void noticeCount(Call c, Store.User user) throws IOException {
        Set<String> groupIds = new HashSet<>();
        JsonObject group = store.group(string(user.info, "GROUP_ID"));
        while (group != null && groupIds.add(string(group, "GROUP_ID"))) {
            group = store.group(string(group, "PARENT_GROUP_ID"));
        }
        int notices = 0, surveys = 0;
        synchronized (store) {
            for (JsonObject n : store.notices) {
                boolean read = false;
                for (JsonElement r : n.getAsJsonArray("READ_BY")) {
                    read |= r.getAsString().equals(user.id());
                }
                if (read || !groupIds.contains(string(n, "GROUP_ID"))) {
                    continue;
                }
                if ("SURVEY".equals(string(n, "TYPE"))) surveys++;
                else notices++;
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("notificationCount", notices);
        body.addProperty("surveyCount", surveys);
        send(c.exchange, body);
    }

    /** The workplaces the leader manages or that belong to the leader's groups. */
    private void leaderWorkplaceCount(Call c, Store.User user) throws IOException {
        Set<String> groupIds = new HashSet<>();
        for (Store.User member : store.membersOf(string(user.info, "GROUP_ID"))) {
            groupIds.add(string(member.info, "GROUP_ID"));
        }
        groupIds.add(string(user.info, "GROUP_ID"));
        int count = 0;
        synchronized (store) {
            for (JsonObject w : store.workplaces) {
                if (user.id().equals(string(w, "MANAGER_ID")) || groupIds.contains(string(w, "GROUP_ID"))) {
                    count++;
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("count", count);
        send(c.exchange, body);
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
        JsonObject client = clientOf(user);
        body.add("CLIENT_ID", client.get("CLIENT_ID"));
        body.add("CLIENT_NAME", client.get("CLIENT_NAME"));
        body.add("CLIENT_DISPLAY_NAME", client.get("CLIENT_DISPLAY_NAME"));
        body.addProperty("IS_FACE_RESET", "0");
        return body;
    }

    JsonObject userInfo(Store.User user) {
        JsonObject info = user.info.deepCopy();
        info.addProperty("LOGIN_EMAIL", user.email());
        JsonObject client = clientOf(user);
        info.add("CLIENT_ID", client.get("CLIENT_ID"));
        info.add("CLIENT_NAME", client.get("CLIENT_NAME"));
        info.add("CLIENT_DISPLAY_NAME", client.get("CLIENT_DISPLAY_NAME"));
        info.addProperty("GROUP_NAME", groupName(user));
        if (!user.devices.isEmpty()) {
            info.addProperty("DEVICE_MODEL", user.devices.get(0).model);
        }
        return info;
    }

    /**
     * The configuration of the user's company: seed.json's client for its own company and for a
     * user without a CLIENT_ID, else the company's record in the table "clients"
     * (seed-account.json; a sign-up adds one).
     */
    JsonObject clientOf(Store.User user) {
        String id = string(user.info, "CLIENT_ID");
        if (id == null || id.equals(string(store.client, "CLIENT_ID"))) {
            return store.client;
        }
        JsonObject own = store.find("clients", "CLIENT_ID", id);
        return own != null ? own : store.client;
    }

    /** The user's company configuration as the app reads it (ClientData), without the server's own settings. */
    JsonObject clientInfo(Store.User user) {
        JsonObject client;
        synchronized (store) {
            client = clientOf(user).deepCopy();
        }
        client.remove("maxLoginFailures");
        client.remove("lockoutSeconds");
        return client;
    }

    /** The current day where the user is (the user's TIMEZONE, else the company's). */
    LocalDate today(Store.User user) {
        String zone = user.info.has("TIMEZONE") ? user.info.get("TIMEZONE").getAsString()
                : string(clientOf(user), "TIMEZONE");
        return LocalDate.now(ZoneId.of(zone));
    }

    /** A schedule time of day ("09:00:00") on the given day, as the server writes times. */
    static String dayTime(LocalDate day, String time) {
        return time == null ? null : day + " " + time;
    }

    /** A schedule time as the home's schedule (ATT_SCH_INFO) carries it: "HH:mm". */
    static String hourMinute(String time) {
        return time == null ? null : time.substring(0, 5);
    }

    String groupName(Store.User user) {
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

    static JsonObject envelope(String code, String message, JsonObject body) {
        JsonObject header = new JsonObject();
        header.addProperty("STATUS_CODE", code);
        header.addProperty("MSG", message);
        JsonObject out = new JsonObject();
        out.add("HEADER", header);
        out.add("BODY", body == null ? new JsonObject() : body);
        return out;
    }

    static void sendError(HttpExchange exchange, int status, String code, String message) throws IOException {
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

    static void send(HttpExchange exchange, JsonObject json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
