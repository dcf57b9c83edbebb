/*
 * Part of the stand-in for the product's REST backend (see StubBackend): the app settings area.
 * It keeps the users' push settings (IS_USE_PUSH_NOTI, IS_PUSH_NO_DIST_TZ, PUSH_NO_DIST_ST,
 * PUSH_NO_DIST_ET): those of stubs/backend/seed-setting.json are put on the users at the start, and
 * api/v1/update-push-setting stores what the app's push settings screen sends on the signed-in
 * user, where the user information of the next profile load carries it back to the app.
 * Marketing consent (update-terms-marketing-agree-info) changes the user's agreed types.
 * A password change (api/v1/change-password) is checked against the user's current password and the
 * password rules. The company settings: get-client-info reads the user's company's client record,
 * which the name, map, week start and time zone saves change, and the operators (the "operators"
 * table of seed-setting.json, each with its company) are listed by company and keyword, added
 * (leaders of the company only) and removed (one must remain). The security page
 * (get-client-secure-option, SecureResponse) reads the user's company's document and screen capture
 * restrictions for leaders and staff (the client configuration's SECURE_DOCUMENT_USE_LEADER/_STAFF,
 * SECURE_SCREEN_CAPTURE_USE_LEADER/_STAFF) and its password change reminder (PWD_CHANGE_ENABLED,
 * PWD_CHANGE_INTERVAL, PWD_FORCE_CHANGE_ENABLED); a setting the company lacks is off. The security
 * page's editors save each of them back on the company.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public final class SettingApi implements StubBackend.Area {

    private static final List<String> SWITCHES = List.of("0", "1");
    private static final String COUNTRY_PATH = "api/v2/common/get-code-country/";

    private final StubBackend backend;

    SettingApi(StubBackend backend) throws IOException {
        this.backend = backend;
        backend.store.include("seed-setting.json");
        synchronized (backend.store) {
            for (JsonObject setting : backend.store.table("pushSettings")) {
                Store.User user = backend.store.usersById.get(StubBackend.string(setting, "USER_ID"));
                if (user != null) {
                    for (String key : setting.keySet()) {
                        user.info.add(key, setting.get(key));
                    }
                }
            }
        }
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        if (c.method.equals("GET") && c.path.startsWith(COUNTRY_PATH)) {
            country(c, c.path.substring(COUNTRY_PATH.length()));
            return true;
        }
        switch (c.method + " " + c.path) {
            case "POST api/v1/update-push-setting": updatePushSetting(c, user); return true;
            case "POST api/v1/change-password": changePassword(c, user); return true;
            case "PUT api/v2/common/update-terms-marketing-agree-info": updateMarketingAgree(c, user); return true;
            case "GET api/v2/client/get-client-info": clientInfo(c, user); return true;
            case "GET api/v2/client/get-client-secure-option": secureOption(c, user); return true;
            case "POST api/v2/client/save-client-schedule-week-start-day": saveWeekStartDay(c, user); return true;
            case "POST api/v2/client/save-client-time-zone": saveTimeZone(c, user); return true;
            case "POST api/v2/client/save-client-name": saveName(c, user); return true;
            case "POST api/v2/client/save-client-map-type": saveMapType(c, user); return true;
            case "POST api/v2/client/save-client-screen-capture-enabled": saveRestriction(c, user, "SECURE_SCREEN_CAPTURE_USE"); return true;
            case "POST api/v2/client/save-client-document-download-enabled": saveRestriction(c, user, "SECURE_DOCUMENT_USE"); return true;
            case "POST api/v2/client/save-client-password-change-reminder-enabled": savePasswordReminder(c, user); return true;
            case "GET api/v2/client/get-operators": operators(c, user); return true;
            case "POST api/v2/client/add-operators": addOperators(c, user); return true;
            case "DELETE api/v2/client/remove-operators": removeOperators(c, user); return true;
            default: return false;
        }
    }

    /** Stores the four push values on the user; a switch that is neither "0" nor "1" is refused. */
    private void updatePushSetting(StubBackend.Call c, Store.User user) throws IOException {
        String usePush = c.param("IS_USE_PUSH_NOTI");
        String noDisturb = c.param("IS_PUSH_NO_DIST_TZ");
        if (!SWITCHES.contains(usePush) || !SWITCHES.contains(noDisturb)) {
            StubBackend.sendError(c.exchange, 400, "40000", "IS_USE_PUSH_NOTI and IS_PUSH_NO_DIST_TZ take 0 or 1");
            return;
        }
        synchronized (backend.store) {
            user.info.addProperty("IS_USE_PUSH_NOTI", usePush);
            user.info.addProperty("IS_PUSH_NO_DIST_TZ", noDisturb);
            user.info.addProperty("PUSH_NO_DIST_ST", c.param("PUSH_NO_DIST_ST"));
            user.info.addProperty("PUSH_NO_DIST_ET", c.param("PUSH_NO_DIST_ET"));
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /** The marketing types of the body are added to the user's agreed list (agreed=true) or taken off it. */
    private void updateMarketingAgree(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray types = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonArray();
        boolean agreed = Boolean.parseBoolean(c.param("agreed"));
        synchronized (backend.store) {
            JsonArray list = user.info.has("MARKETING_AGREE_LIST") ? user.info.getAsJsonArray("MARKETING_AGREE_LIST") : new JsonArray();
            for (JsonElement type : types) {
                list.remove(type);
                if (agreed) {
                    list.add(type);
                }
            }
            user.info.add("MARKETING_AGREE_LIST", list);
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", "OK");
        StubBackend.send(c.exchange, body);
    }

    /** The new password replaces the current one when the current one is given right and the new one keeps the rules. */
    private void changePassword(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject info = AccountApi.decrypt(c, c.param("INFO"), c.param("SALT"), AccountApi.PASSWORD_CHECK_KEY, AccountApi.PASSWORD_CHECK_IV);
        if (info == null) {
            return;
        }
        String password = StubBackend.string(info, "NEW_PWD");
        synchronized (backend.store) {
            if (!user.password.equals(StubBackend.string(info, "PWD"))) {
                StubBackend.send(c.exchange, StubBackend.envelope("52003", "The current password is wrong.", null));
                return;
            }
            if (!AccountApi.passwordRulesBroken(password).isEmpty()) {
                StubBackend.send(c.exchange, StubBackend.envelope("52004", "The password breaks the rules.", null));
                return;
            }
            Store.User changed = new Store.User(user.info, password);
            changed.devices.addAll(user.devices);
            backend.store.usersById.put(user.id(), changed);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /** The company's information (ClientBasicInfoResponse) from the client record. */
    private void clientInfo(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject body = new JsonObject();
        synchronized (backend.store) {
            JsonObject client = backend.clientOf(user);
            String zone = StubBackend.string(client, "TIMEZONE");
            Locale country = new Locale("", StubBackend.string(client, "COUNTRY_CODE"));
            body.addProperty("clientId", StubBackend.string(client, "CLIENT_ID"));
            body.addProperty("clientName", StubBackend.string(client, "CLIENT_NAME"));
            body.addProperty("clientDisplayName", StubBackend.string(client, "CLIENT_DISPLAY_NAME"));
            body.addProperty("mapType", StubBackend.string(client, "MAP_TYPE"));
            body.addProperty("schWeekStartDay", StubBackend.string(client, "SCH_WEEK_START_DAY"));
            body.addProperty("timezone", zone);
            body.addProperty("timezoneOffset", ZonedDateTime.now(ZoneId.of(zone)).getOffset().getId());
            body.addProperty("countryCode", country.getCountry());
            body.addProperty("countryName", country.getDisplayCountry(Locale.ENGLISH));
            body.addProperty("currency", Currency.getInstance(country).getCurrencyCode());
        }
        StubBackend.send(c.exchange, body);
    }

    /** The user's company's security settings as SecureResponse names them. */
    private void secureOption(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject body = new JsonObject();
        synchronized (backend.store) {
            JsonObject client = backend.clientOf(user);
            body.addProperty("clientId", StubBackend.string(client, "CLIENT_ID"));
            JsonObject secure = new JsonObject();
            secure.add("document", policy(client, "SECURE_DOCUMENT_USE"));
            secure.add("screenCapture", policy(client, "SECURE_SCREEN_CAPTURE_USE"));
            body.add("secure", secure);
            JsonObject password = new JsonObject();
            password.addProperty("changeReminderEnabled", on(client, "PWD_CHANGE_ENABLED"));
            password.addProperty("changeInterval", StubBackend.parseInt(StubBackend.string(client, "PWD_CHANGE_INTERVAL"), 0));
            password.addProperty("forceChangeEnabled", on(client, "PWD_FORCE_CHANGE_ENABLED"));
            body.add("passwordPolicy", password);
        }
        StubBackend.send(c.exchange, body);
    }

    /** A restriction for leaders and for staff from the company's PREFIX_LEADER and PREFIX_STAFF switches. */
    private static JsonObject policy(JsonObject client, String prefix) {
        JsonObject policy = new JsonObject();
        policy.addProperty("useLeader", on(client, prefix + "_LEADER"));
        policy.addProperty("useStaff", on(client, prefix + "_STAFF"));
        return policy;
    }

    /** Whether the company's setting is on (1 or true); a missing one is off. */
    private static boolean on(JsonObject client, String key) {
        String value = StubBackend.string(client, key);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /** The week's first day, 0 (Monday) to 6 (Sunday), as the client configuration's SCH_WEEK_START_DAY. */
    private void saveWeekStartDay(StubBackend.Call c, Store.User user) throws IOException {
        int day = StubBackend.parseInt(c.param("schWeekStartDay"), -1);
        if (day < 0 || day > 6) {
            StubBackend.sendError(c.exchange, 400, "40000", "schWeekStartDay takes 0 to 6");
            return;
        }
        synchronized (backend.store) {
            backend.clientOf(user).addProperty("SCH_WEEK_START_DAY", day);
        }
        sendResult(c);
    }

    /** The company's time zone (a zone id such as Europe/Berlin) as the client configuration's TIMEZONE. */
    private void saveTimeZone(StubBackend.Call c, Store.User user) throws IOException {
        String zone = c.param("clientTimezone");
        if (zone == null || !ZoneId.getAvailableZoneIds().contains(zone)) {
            StubBackend.sendError(c.exchange, 400, "40000", "Unknown time zone " + zone);
            return;
        }
        synchronized (backend.store) {
            backend.clientOf(user).addProperty("TIMEZONE", zone);
        }
        sendResult(c);
    }

    /** The company's name (CLIENT_NAME); a blank one is refused. */
    private void saveName(StubBackend.Call c, Store.User user) throws IOException {
        String name = c.param("clientName");
        if (name == null || name.isBlank()) {
            StubBackend.sendError(c.exchange, 400, "40000", "clientName is required");
            return;
        }
        synchronized (backend.store) {
            backend.clientOf(user).addProperty("CLIENT_NAME", name.trim());
        }
        sendResult(c);
    }

    /** The company's map (MAP_TYPE: 1 Google, 2 Baidu, 3 Naver, as G.TYPE's server types). */
    private void saveMapType(StubBackend.Call c, Store.User user) throws IOException {
        String type = c.param("mapType");
        if (!List.of("1", "2", "3").contains(type)) {
            StubBackend.sendError(c.exchange, 400, "40000", "mapType takes 1, 2 or 3");
            return;
        }
        synchronized (backend.store) {
            backend.clientOf(user).addProperty("MAP_TYPE", type);
        }
        sendResult(c);
    }

    /** A restriction for leaders and staff (useLeader, useStaff) as the company's PREFIX_LEADER and PREFIX_STAFF. */
    private void saveRestriction(StubBackend.Call c, Store.User user, String prefix) throws IOException {
        synchronized (backend.store) {
            JsonObject client = backend.clientOf(user);
            client.addProperty(prefix + "_LEADER", Boolean.parseBoolean(c.param("useLeader")) ? 1 : 0);
            client.addProperty(prefix + "_STAFF", Boolean.parseBoolean(c.param("useStaff")) ? 1 : 0);
        }
        sendResult(c);
    }

    /** The password change reminder (used, forceUsed, interval); a value the request leaves out stays as it was. */
    private void savePasswordReminder(StubBackend.Call c, Store.User user) throws IOException {
        synchronized (backend.store) {
            JsonObject client = backend.clientOf(user);
            if (c.param("used") != null) {
                client.addProperty("PWD_CHANGE_ENABLED", Boolean.parseBoolean(c.param("used")) ? 1 : 0);
            }
            if (c.param("forceUsed") != null) {
                client.addProperty("PWD_FORCE_CHANGE_ENABLED", Boolean.parseBoolean(c.param("forceUsed")) ? 1 : 0);
            }
            if (c.param("interval") != null) {
                client.addProperty("PWD_CHANGE_INTERVAL", StubBackend.parseInt(c.param("interval"), 0));
            }
        }
        sendResult(c);
    }

    /** A country of the account area's "countries" table (seed-account.json) with the offsets of its time zones now. */
    private void country(StubBackend.Call c, String code) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (backend.store) {
            JsonObject found = backend.store.find("countries", "countryCode", code);
            if (found != null) {
                JsonObject country = found.deepCopy();
                JsonArray offsets = new JsonArray();
                for (JsonElement zone : country.getAsJsonArray("timeZoneList")) {
                    JsonObject offset = new JsonObject();
                    offset.addProperty("timezone", zone.getAsString());
                    offset.addProperty("offset", ZonedDateTime.now(ZoneId.of(zone.getAsString())).getOffset().getId());
                    offsets.add(offset);
                }
                country.add("timeZoneOffsetList", offsets);
                list.add(country);
            }
        }
        JsonObject body = new JsonObject();
        body.add("countryList", list);
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.remove("BODY");
        out.add("body", body);
        StubBackend.send(c.exchange, out);
    }

    /** One page (page from 0, pageSize) of the company's operators whose name holds the keyword. */
    private void operators(StubBackend.Call c, Store.User user) throws IOException {
        String keyword = String.valueOf(c.param("keyword") == null ? "" : c.param("keyword")).toLowerCase(Locale.ROOT);
        int page = StubBackend.parseInt(c.param("page"), 0);
        int size = Math.max(1, StubBackend.parseInt(c.param("pageSize"), 20));
        JsonArray all = new JsonArray();
        synchronized (backend.store) {
            for (JsonObject operator : backend.store.table("operators")) {
                Store.User admin = backend.store.usersById.get(StubBackend.string(operator, "USER_ID"));
                if (admin != null && clientOf(admin).equals(StubBackend.string(operator, "CLIENT_ID"))
                        && clientOf(admin).equals(clientOf(user))
                        && String.valueOf(StubBackend.string(admin.info, "USER_NAME")).toLowerCase(Locale.ROOT).contains(keyword)) {
                    JsonObject row = new JsonObject();
                    row.add("adminUserInfo", simple(admin));
                    Store.User registrar = backend.store.usersById.get(StubBackend.string(operator, "REG_USER_ID"));
                    if (registrar != null) {
                        row.add("regUserInfo", simple(registrar));
                    }
                    row.addProperty("regDate", StubBackend.string(operator, "REG_DATE"));
                    all.add(row);
                }
            }
        }
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            content.add(all.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.addProperty("totalElements", all.size());
        body.addProperty("total", all.size());
        body.addProperty("page", page);
        body.addProperty("size", size);
        body.addProperty("last", (page + 1) * size >= all.size());
        body.addProperty("empty", content.size() == 0);
        StubBackend.send(c.exchange, body);
    }

    /** Adds the users given (a JSON array of ids) as operators; each must be a leader of the signed-in user's company. */
    private void addOperators(StubBackend.Call c, Store.User user) throws IOException {
        List<String> ids = ids(c);
        if (ids.isEmpty()) {
            StubBackend.sendError(c.exchange, 400, "40000", "No users given");
            return;
        }
        Store store = backend.store;
        synchronized (store) {
            for (String id : ids) {
                Store.User added = store.usersById.get(id);
                if (added == null || !clientOf(added).equals(clientOf(user)) || !"1".equals(StubBackend.string(added.info, "IS_LEADER"))) {
                    StubBackend.sendError(c.exchange, 400, "VALIDATION_FAILED", "Only a leader of the company can be an operator: " + id);
                    return;
                }
            }
            for (String id : ids) {
                if (operator(id) == null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("USER_ID", id);
                    row.addProperty("CLIENT_ID", clientOf(user));
                    row.addProperty("REG_USER_ID", user.id());
                    row.addProperty("REG_DATE", LocalDate.now().toString());
                    store.table("operators").add(row);
                }
            }
        }
        sendResult(c);
    }

    /** Removes the operators given; the company keeps at least one. */
    private void removeOperators(StubBackend.Call c, Store.User user) throws IOException {
        List<String> ids = ids(c);
        synchronized (backend.store) {
            List<JsonObject> removed = new ArrayList<>();
            int company = 0;
            for (JsonObject operator : backend.store.table("operators")) {
                if (clientOf(user).equals(StubBackend.string(operator, "CLIENT_ID"))) {
                    company++;
                    if (ids.contains(StubBackend.string(operator, "USER_ID"))) {
                        removed.add(operator);
                    }
                }
            }
            if (removed.size() >= company) {
                StubBackend.sendError(c.exchange, 400, "VALIDATION_FAILED", "The company keeps at least one operator");
                return;
            }
            backend.store.table("operators").removeAll(removed);
        }
        sendResult(c);
    }

    private JsonObject operator(String userId) {
        return backend.store.find("operators", "USER_ID", userId);
    }

    /** The user's company: the user's own CLIENT_ID, else the client configuration's. */
    private String clientOf(Store.User user) {
        String own = StubBackend.string(user.info, "CLIENT_ID");
        return own != null ? own : StubBackend.string(backend.store.client, "CLIENT_ID");
    }

    /** A user as UserInfoDto.Simple. */
    private JsonObject simple(Store.User user) {
        JsonObject out = new JsonObject();
        out.addProperty("userId", user.id());
        out.addProperty("userName", StubBackend.string(user.info, "USER_NAME"));
        out.addProperty("userRegImg", StubBackend.string(user.info, "USER_REG_IMG"));
        out.addProperty("empId", StubBackend.string(user.info, "EMP_ID"));
        out.addProperty("phone", StubBackend.string(user.info, "PHONE"));
        out.addProperty("isLeader", StubBackend.string(user.info, "IS_LEADER"));
        out.add("userRoleType", user.info.get("ROLE_TYPE"));
        JsonObject group = new JsonObject();
        group.addProperty("groupId", StubBackend.string(user.info, "GROUP_ID"));
        group.addProperty("groupName", backend.groupName(user));
        out.add("groupInfo", group);
        return out;
    }

    /** The ids of a JSON array body. */
    private static List<String> ids(StubBackend.Call c) {
        List<String> ids = new ArrayList<>();
        JsonElement body = c.body.length == 0 ? null : JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8));
        if (body != null && body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private static void sendResult(StubBackend.Call c) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("result", "20000");
        StubBackend.send(c.exchange, body);
    }
}
