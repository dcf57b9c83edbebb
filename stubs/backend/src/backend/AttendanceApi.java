/*
 * The staff home attendance card's calls (punch in, punch out, away and return) for the
 * backend stand-in (StubBackend): the workplace found at the user's location (by GPS within the
 * workplace's radius, or by its registered Wi-Fi), the one-time password sent to the user and its
 * check, the punches themselves and the device logs the punch flow sends. Seed: seed-attendance.json
 * (each workplace's radius and auth mode, the device logs table, the OTP table).
 *
 * The punches are stored as the day's check records (Store.checks, the records the home's user
 * state and time line are computed from): a punch-in opens a check (INOUT_TYPE "1"), going away or
 * moving adds an away record ("3", AWAY_ID, AWAY_TYPE the away kind's key), the return closes it
 * ("4") and the punch-out closes the check ("2"). A location outside every workplace's radius
 * answers the app's own "no workplace here" status "54001".
 *
 * The older place check (AuthenticationActivity, IOService, legacy envelope) asks the same in its
 * own shapes: the workplaces whose registered Wi-Fi the phone sees (api/v1/wifi-auth-v2, WIFI_LIST
 * the scanned access points as {"LIST":[{"SSID","MAC"}]}; each WifiData with MATCH_CNT and the matched WIFI_LIST) and, when none,
 * those whose radius holds the phone's position (api/v1/gps-auth, nearest first with DISTANCE); each
 * answers "54001" when none. The position it then reports (api/v1/g-p-s-log: the workplace found, or
 * none, STATUS "1" or "0", the position, accuracy and source) is kept in the table gpsLogs.
 *
 * A reason given afterwards (ApiService, bare bodies): for a check the server punched out by itself
 * (api/v2/attendance/submit-auto-punch-out-reason: checkId, reason), kept on the check's records as
 * AUTO_RECORD_REASON, which the home's state then carries; for work days gone by without a check
 * (submit-no-show-reason: dates, reason), kept in the table noShowReasons, one row a day, and the
 * state's no-show list (noShowDays: the work days of the last week without a check or a reason)
 * leaves them out. A blank reason, another user's check or a day with
 * a check or without a work schedule is refused.
 *
 * Seed check records of today (todayChecks, times of the day) are dated at the start to the
 * user's today and added to the check records.
 *
 * The company's location checks (locationChecks: CALL_ID, USER_ID, CALL_DT or CALL_MINUTES_AGO in
 * the seed, REPLY_LIMIT_MINUTES, IS_USE_FACE_AUTH): the user's calls still without a reply
 * (api/v2/attendance/get-location-reply-wait-list, replyTakenLimitDt the call's time plus its limit)
 * and the reply (api/v2/attendance/location-verification: callId, replyType APPROVE with the
 * position or REJECT with a reason), stored on the call; a reply after the limit, a second reply or
 * a refusal without a reason is refused. A call's push (seed-push.json, case 40) carries the call
 * as the notification's ADDITIONAL_PARAMETERS (pushParameters).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AttendanceApi implements StubBackend.Area {

    /** The app's own status for "no workplace at this location" (GetWorkplacesByLocation). */
    static final String NO_WORKPLACE = "54001";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The away kinds the app sends by name (Punch.AwayType) and reads back by key. */
    private static final Map<String, String> AWAY_KEYS =
            Map.of("MEAL", "1", "REST", "2", "OUTDOOR", "3", "MOVE", "4", "ETC", "9");

    private final StubBackend backend;
    private final Store store;

    AttendanceApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-attendance.json");
        synchronized (store) {
            for (JsonObject call : store.table("locationChecks")) {
                callTimes(call, store.usersById.get(StubBackend.string(call, "USER_ID")));
            }
            for (JsonObject check : store.table("todayChecks")) {
                String day = backend.today(store.usersById.get(StubBackend.string(check, "USER_ID"))).toString();
                check.addProperty("CHECK_DATE", day);
                for (String key : new String[] {"ATTENDANCE_TIME", "QUITTING_TIME", "REG_DT"}) {
                    if (check.has(key)) {
                        check.addProperty(key, day + " " + check.get(key).getAsString());
                    }
                }
                store.checks.add(check);
            }
        }
    }

    /**
     * The call [callId] as its push carries it (NOTIFICATION.AdditionalParameters: CALL_ID, CALL_DT,
     * REPLY_LIMIT_MINUTES, REPLY_TAKEN_LIMIT_DT, IS_USE_FACE_AUTH), or null when there is none.
     */
    static JsonObject pushParameters(Store store, String callId) {
        JsonObject call = callId == null ? null : store.find("locationChecks", "CALL_ID", callId);
        if (call == null) {
            return null;
        }
        LocalDateTime at = LocalDateTime.parse(StubBackend.string(call, "CALL_DT"), TIME);
        JsonObject p = new JsonObject();
        p.add("CALL_ID", call.get("CALL_ID"));
        p.add("CALL_DT", call.get("CALL_DT"));
        p.addProperty("REPLY_LIMIT_MINUTES", StubBackend.string(call, "REPLY_LIMIT_MINUTES"));
        p.addProperty("REPLY_TAKEN_LIMIT_DT", at.plusMinutes(call.get("REPLY_LIMIT_MINUTES").getAsLong()).format(TIME));
        p.addProperty("IS_USE_FACE_AUTH", StubBackend.string(call, "IS_USE_FACE_AUTH"));
        return p;
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        if (c.path.startsWith("api/v2/common/log-device/")) {
            logDevice(c, user);
            return true;
        }
        switch (c.method + " " + c.path) {
            case "POST api/v2/workplace/confirm-workplace-gps": confirmByGps(c); return true;
            case "POST api/v2/workplace/confirm-workplace-wifi-v2": confirmByWifi(c); return true;
            case "POST api/v2/attendance/request-o-t-p": requestOtp(c, user); return true;
            case "POST api/v2/attendance/valid-o-t-p": validOtp(c, user); return true;
            // A punch-in at a temporary workplace (zallaLin instead of workplaceId) is ZallaLinApi's.
            case "POST api/v2/attendance/punch-in-v2": if (c.param("zallaLin") != null) return false; punchIn(c, user); return true;
            case "POST api/v2/attendance/punch-out-v2": punchOut(c, user); return true;
            case "POST api/v2/attendance/away-out-v2": awayOut(c, user); return true;
            case "POST api/v2/attendance/return-in-v2": returnIn(c, user); return true;
            case "POST api/v1/wifi-auth-v2": wifiAuth(c); return true;
            case "POST api/v1/gps-auth": gpsAuth(c); return true;
            case "POST api/v1/g-p-s-log": gpsLog(c, user); return true;
            case "POST api/v2/attendance/submit-auto-punch-out-reason": autoPunchOutReason(c, user); return true;
            case "POST api/v2/attendance/submit-no-show-reason": noShowReason(c, user); return true;
            case "GET api/v2/attendance/get-location-reply-wait-list": locationCalls(c, user); return true;
            case "POST api/v2/attendance/location-verification": locationReply(c, user); return true;
            default: return false;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Where the user is

    /** The workplaces whose radius holds the location (ConfirmWorkplaceGps: USER_LAT, USER_LNG, ACCURACY). */
    private void confirmByGps(StubBackend.Call c) throws IOException {
        JsonArray list = near(c);
        if (list.isEmpty()) {
            StubBackend.send(c.exchange, StubBackend.envelope(NO_WORKPLACE, "No workplace at this location", null));
            return;
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * The workplaces whose radius holds USER_LAT, USER_LNG, nearest first (WifiData with DISTANCE and
     * the workplace's auth mode); QR workplaces only with CONTAIN_WORKPLACE_WITH_QR_AUTH.
     */
    private JsonArray near(StubBackend.Call c) {
        double lat = parseDouble(c.param("USER_LAT"));
        double lng = parseDouble(c.param("USER_LNG"));
        boolean withQr = Boolean.parseBoolean(c.param("CONTAIN_WORKPLACE_WITH_QR_AUTH"));
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonObject w : workplaces()) {
                JsonObject settings = settings(w);
                if (!settings.has("RADIUS") || !withQr && "QR".equals(StubBackend.string(settings, "ATT_WORKPLACE_AUTH"))) {
                    continue;
                }
                double distance = distance(lat, lng, parseDouble(StubBackend.string(w, "LAT")),
                        parseDouble(StubBackend.string(w, "LNG")));
                if (distance <= settings.get("RADIUS").getAsDouble()) {
                    JsonObject info = place(w);
                    info.addProperty("DISTANCE", (int) Math.round(distance));
                    info.add("ATT_WORKPLACE_AUTH", settings.get("ATT_WORKPLACE_AUTH"));
                    found.add(info);
                }
            }
        }
        found.sort(java.util.Comparator.comparingInt(i -> i.get("DISTANCE").getAsInt()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return list;
    }

    /** The workplace as the legacy place check reads it (WifiData). */
    private static JsonObject place(JsonObject w) {
        JsonObject info = new JsonObject();
        info.add("WORKPLACE_ID", w.get("WORKPLACE_ID"));
        info.add("WORKPLACE_NAME", w.get("WORKPLACE_NAME"));
        info.add("WORKPLACE_CODE", w.get("WORKPLACE_CODE"));
        info.add("WORKPLACE_ADDR", w.get("WORKPLACE_ADDR"));
        info.addProperty("WORKPLACE_LAT", parseDouble(StubBackend.string(w, "LAT")));
        info.addProperty("WORKPLACE_LNG", parseDouble(StubBackend.string(w, "LNG")));
        return info;
    }

    /** The older place check by position (rxGpsAuth): the workplaces near, or "54001". */
    private void gpsAuth(StubBackend.Call c) throws IOException {
        JsonArray list = near(c);
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        StubBackend.send(c.exchange, list.isEmpty()
                ? StubBackend.envelope(NO_WORKPLACE, "No workplace at this location", null)
                : StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * The older place check by Wi-Fi (rxWifiAuthV2: WIFI_LIST, the scanned access points with their
     * MAC): each workplace with a registered Wi-Fi among them, the matched ones counted and listed;
     * most matches first, or "54001".
     */
    private void wifiAuth(StubBackend.Call c) throws IOException {
        JsonArray seen = new JsonArray();
        String scanned = c.param("WIFI_LIST");
        if (scanned != null && !scanned.isBlank()) {
            // The place data's AP list (IOGPSWifi.buildPlaceData): {"LIST":[{"SSID","MAC"} ...]}.
            for (JsonElement e : JsonParser.parseString(scanned).getAsJsonObject().getAsJsonArray("LIST")) {
                seen.add(e.getAsJsonObject().get("MAC"));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonObject w : workplaces()) {
                if (!w.has("WIFI_MAC_LIST")) {
                    continue;
                }
                JsonArray matched = new JsonArray();
                for (JsonElement mac : w.getAsJsonArray("WIFI_MAC_LIST")) {
                    JsonArray one = new JsonArray();
                    one.add(mac);
                    if (intersects(one, seen)) {
                        matched.add(mac);
                    }
                }
                if (!matched.isEmpty()) {
                    JsonObject info = place(w);
                    info.addProperty("MATCH_CNT", matched.size());
                    info.addProperty("WIFI_LIST", matched.toString());
                    found.add(info);
                }
            }
        }
        found.sort(java.util.Comparator.comparingInt(i -> -i.get("MATCH_CNT").getAsInt()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        StubBackend.send(c.exchange, list.isEmpty()
                ? StubBackend.envelope(NO_WORKPLACE, "No workplace with these Wi-Fi", null)
                : StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The position the place check reports (AnalysisLegacy.logGps), kept in order; refused without one. */
    private void gpsLog(StubBackend.Call c, Store.User user) throws IOException {
        if (Double.isNaN(parseDouble(c.param("USER_LAT"))) || Double.isNaN(parseDouble(c.param("USER_LNG")))) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "USER_LAT and USER_LNG are required", null));
            return;
        }
        JsonObject log = new JsonObject();
        log.addProperty("USER_ID", user.id());
        for (String key : new String[] {"WORKPLACE_ID", "STATUS", "USER_LAT", "USER_LNG", "ACCURACY", "SOURCE"}) {
            log.addProperty(key, c.param(key));
        }
        log.addProperty("REG_DT", now(user));
        synchronized (store) {
            store.table("gpsLogs").add(log);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    // ---------------------------------------------------------------------------------------------
    // Reasons given afterwards

    /** The reason for a check the server punched out: kept on each record of the user's check. */
    private void autoPunchOutReason(StubBackend.Call c, Store.User user) throws IOException {
        String reason = c.param("reason");
        if (reason == null || reason.isBlank()) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "A reason is required");
            return;
        }
        synchronized (store) {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject r : store.checks) {
                if (user.id().equals(StubBackend.string(r, "USER_ID")) && String.valueOf(c.param("checkId")).equals(StubBackend.string(r, "CHECK_ID"))) {
                    records.add(r);
                }
            }
            if (records.isEmpty()) {
                StubBackend.sendError(c.exchange, 400, "NO_ATTENDANCE", "No check " + c.param("checkId") + " of the user");
                return;
            }
            records.forEach(r -> r.addProperty("AUTO_RECORD_REASON", reason));
        }
        StubBackend.send(c.exchange, new JsonObject());
    }

    /** The user's work days of the last week gone by without a check or a reason given for them, oldest first. */
    static List<LocalDate> noShowDays(Store store, Store.User user, LocalDate today) {
        List<LocalDate> days = new ArrayList<>();
        synchronized (store) {
            for (LocalDate day = today.minusDays(7); day.isBefore(today); day = day.plusDays(1)) {
                JsonObject schedule = store.scheduleOf(user.id(), day);
                String date = day.toString();
                if (schedule != null && "1".equals(StubBackend.string(schedule, "SCH_TYPE")) && store.checksOf(user.id(), day).isEmpty()
                        && store.table("noShowReasons").stream().noneMatch(r -> user.id().equals(StubBackend.string(r, "USER_ID"))
                                && date.equals(StubBackend.string(r, "SCH_DATE")))) {
                    days.add(day);
                }
            }
        }
        return days;
    }

    /** The reason for work days without a check: one row a day in noShowReasons (a new reason replaces the day's). */
    private void noShowReason(StubBackend.Call c, Store.User user) throws IOException {
        String reason = c.param("reason");
        JsonArray dates = c.param("dates") == null ? new JsonArray() : JsonParser.parseString(c.param("dates")).getAsJsonArray();
        if (reason == null || reason.isBlank() || dates.isEmpty()) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "A reason and the days are required");
            return;
        }
        synchronized (store) {
            for (JsonElement e : dates) {
                java.time.LocalDate day = java.time.LocalDate.parse(e.getAsString());
                JsonObject schedule = store.scheduleOf(user.id(), day);
                if (!day.isBefore(backend.today(user)) || schedule == null || !"1".equals(StubBackend.string(schedule, "SCH_TYPE"))
                        || !store.checksOf(user.id(), day).isEmpty()) {
                    StubBackend.sendError(c.exchange, 400, "NOT_NO_SHOW", day + " is no work day gone by without a check");
                    return;
                }
            }
            List<JsonObject> table = store.table("noShowReasons");
            for (JsonElement e : dates) {
                table.removeIf(r -> user.id().equals(StubBackend.string(r, "USER_ID")) && e.getAsString().equals(StubBackend.string(r, "SCH_DATE")));
                JsonObject row = new JsonObject();
                row.addProperty("USER_ID", user.id());
                row.addProperty("SCH_DATE", e.getAsString());
                row.addProperty("REASON", reason);
                row.addProperty("REG_DT", now(user));
                table.add(row);
            }
        }
        StubBackend.send(c.exchange, new JsonObject());
    }

    // ---------------------------------------------------------------------------------------------
    // Location checks

    /** The call's time (CALL_DT, or CALL_MINUTES_AGO set to a time once) and its reply limit. */
    private LocalDateTime[] callTimes(JsonObject call, Store.User user) {
        if (!call.has("CALL_DT")) {
            LocalDateTime at = LocalDateTime.parse(now(user), TIME).minusMinutes(call.remove("CALL_MINUTES_AGO").getAsLong());
            call.addProperty("CALL_DT", at.format(TIME));
        }
        LocalDateTime at = LocalDateTime.parse(StubBackend.string(call, "CALL_DT"), TIME);
        return new LocalDateTime[] {at, at.plusMinutes(call.get("REPLY_LIMIT_MINUTES").getAsLong())};
    }

    /** The user's calls without a reply, oldest first (LocationCheckCallResponse.ReplyWaitList). */
    private void locationCalls(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject call : store.table("locationChecks")) {
                if (!user.id().equals(StubBackend.string(call, "USER_ID")) || call.has("REPLY_TYPE")) {
                    continue;
                }
                LocalDateTime[] times = callTimes(call, user);
                JsonObject line = new JsonObject();
                line.add("callId", call.get("CALL_ID"));
                line.addProperty("callDt", times[0].format(TIME));
                line.add("replyLimitMinutes", call.get("REPLY_LIMIT_MINUTES"));
                line.addProperty("replyTakenLimitDt", times[1].format(TIME));
                line.addProperty("isUseFaceAuth", "1".equals(StubBackend.string(call, "IS_USE_FACE_AUTH")));
                list.add(line);
            }
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        StubBackend.send(c.exchange, body);
    }

    /** The reply to one of the user's calls, stored on it. */
    private void locationReply(StubBackend.Call c, Store.User user) throws IOException {
        String type = c.param("replyType");
        synchronized (store) {
            JsonObject call = store.find("locationChecks", "CALL_ID", c.param("callId"));
            if (call == null || !user.id().equals(StubBackend.string(call, "USER_ID"))) {
                StubBackend.sendError(c.exchange, 404, "LOCATION_CHECK_NOT_FOUND", "No such location check");
                return;
            }
            if (call.has("REPLY_TYPE")) {
                StubBackend.sendError(c.exchange, 400, "ALREADY_REPLIED", "The location check has its reply");
                return;
            }
            if (LocalDateTime.parse(now(user), TIME).isAfter(callTimes(call, user)[1])) {
                StubBackend.sendError(c.exchange, 400, "REPLY_TIME_EXPIRED", "The time to reply has passed");
                return;
            }
            if (!"APPROVE".equals(type) && !"REJECT".equals(type)
                    || "REJECT".equals(type) && (c.param("rejectReason") == null || c.param("rejectReason").isBlank())) {
                StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "APPROVE, or REJECT with a reason");
                return;
            }
            call.addProperty("REPLY_TYPE", type);
            call.addProperty("REPLY_LAT", c.param("latitude"));
            call.addProperty("REPLY_LNG", c.param("longitude"));
            call.addProperty("REJECT_REASON", c.param("rejectReason"));
            call.addProperty("REPLY_DT", now(user));
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", true);
        StubBackend.send(c.exchange, body);
    }

    /** The workplaces one of whose registered Wi-Fi the device sees (macList). */
    private void confirmByWifi(StubBackend.Call c) throws IOException {
        JsonArray macs = c.param("macList") == null ? new JsonArray() : JsonParser.parseString(c.param("macList")).getAsJsonArray();
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject w : workplaces()) {
                if (w.has("WIFI_MAC_LIST") && intersects(w.getAsJsonArray("WIFI_MAC_LIST"), macs)) {
                    JsonObject info = new JsonObject();
                    info.add("workplaceId", w.get("WORKPLACE_ID"));
                    info.add("workplaceName", w.get("WORKPLACE_NAME"));
                    info.add("workplaceCode", w.get("WORKPLACE_CODE"));
                    info.addProperty("workplaceLat", parseDouble(StubBackend.string(w, "LAT")));
                    info.addProperty("workplaceLng", parseDouble(StubBackend.string(w, "LNG")));
                    info.add("attWorkplaceAuth", settings(w).get("ATT_WORKPLACE_AUTH"));
                    list.add(info);
                }
            }
        }
        if (list.isEmpty()) {
            StubBackend.sendError(c.exchange, 400, NO_WORKPLACE, "No workplace with these Wi-Fi");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        StubBackend.send(c.exchange, body);
    }

    // ---------------------------------------------------------------------------------------------
    // One-time password

    /** A new code for the user (the earlier one stops working), valid for the client's limit. */
    private void requestOtp(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject client = backend.clientOf(user);
        int limitSeconds = client.has("ATT_AUTH_OTP_LIMIT_SECONDS") ? client.get("ATT_AUTH_OTP_LIMIT_SECONDS").getAsInt() : 180;
        JsonObject otp = new JsonObject();
        synchronized (store) {
            store.table("attendanceOtps").removeIf(o -> user.id().equals(StubBackend.string(o, "USER_ID")));
            otp.addProperty("USER_ID", user.id());
            otp.addProperty("OTP", String.format("%06d", (int) (Math.random() * 1_000_000)));
            otp.addProperty("EXPIRES_AT", System.currentTimeMillis() + limitSeconds * 1000L);
            store.table("attendanceOtps").add(otp);
        }
        JsonObject body = new JsonObject();
        body.addProperty("limitSeconds", limitSeconds);
        StubBackend.send(c.exchange, body);
    }

    /** The code typed: the user's current one (used once), else OTP_DOES_NOT_MATCH or OTP_EXPIRED. */
    private void validOtp(StubBackend.Call c, Store.User user) throws IOException {
        String typed = c.param("otp");
        JsonObject otp;
        synchronized (store) {
            otp = store.find("attendanceOtps", "USER_ID", user.id());
            if (otp != null && otp.get("EXPIRES_AT").getAsLong() < System.currentTimeMillis()) {
                store.table("attendanceOtps").remove(otp);
                StubBackend.sendError(c.exchange, 400, "OTP_EXPIRED", "The code has expired");
                return;
            }
            if (otp == null || !StubBackend.string(otp, "OTP").equals(typed)) {
                StubBackend.sendError(c.exchange, 400, "OTP_DOES_NOT_MATCH", "The code does not match");
                return;
            }
            store.table("attendanceOtps").remove(otp);
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", StubBackend.SUCCESS);
        StubBackend.send(c.exchange, body);
    }

    // ---------------------------------------------------------------------------------------------
    // Punches

    /** Opens the day's check at the workplace; refused while a check is open. */
    private void punchIn(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject workplace = workplaceOf(c);
        if (workplace == null) {
            StubBackend.sendError(c.exchange, 400, NO_WORKPLACE, "Unknown workplace " + c.param("workplaceId"));
            return;
        }
        if (!wifiMatches(c, workplace)) {
            StubBackend.sendError(c.exchange, 400, "WIFI_NOT_MATCHED", "No registered Wi-Fi of the workplace is seen");
            return;
        }
        JsonObject record;
        synchronized (store) {
            JsonObject last = last(user);
            if (last != null && !"2".equals(StubBackend.string(last, "INOUT_TYPE"))) {
                StubBackend.sendError(c.exchange, 400, "ALREADY_PUNCHED_IN", "The attendance is already open");
                return;
            }
            String now = now(user);
            record = record(user, "1", workplace, now);
            record.addProperty("CHECK_ID", store.newId("A"));
            record.addProperty("ATTENDANCE_TIME", now);
            record.addProperty("USER_AUTH_TYPE", c.param("userAuthType"));
            record.addProperty("MATCH_TYPE", c.param("matchType"));
            record.addProperty("ABNORMAL_REASON", c.param("abnormalReason"));
            store.checks.add(record);
        }
        StubBackend.send(c.exchange, attendance(record, workplace));
    }

    /** Closes the open check; the check id must be the open one. */
    private void punchOut(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject workplace = workplaceOf(c);
        if (workplace == null) {
            StubBackend.sendError(c.exchange, 400, NO_WORKPLACE, "Unknown workplace " + c.param("workplaceId"));
            return;
        }
        JsonObject record;
        synchronized (store) {
            JsonObject last = open(user, c.param("checkId"));
            if (last == null) {
                StubBackend.sendError(c.exchange, 400, "NO_ATTENDANCE", "No open attendance " + c.param("checkId"));
                return;
            }
            String now = now(user);
            record = record(user, "2", workplace, now);
            record.add("CHECK_ID", last.get("CHECK_ID"));
            record.add("ATTENDANCE_TIME", last.get("ATTENDANCE_TIME"));
            record.addProperty("QUITTING_TIME", now);
            record.addProperty("USER_AUTH_TYPE", c.param("userAuthType"));
            record.addProperty("MATCH_TYPE", c.param("matchType"));
            record.addProperty("ABNORMAL_REASON", c.param("abnormalReason"));
            store.checks.add(record);
        }
        StubBackend.send(c.exchange, attendance(record, workplace));
    }

    /** Goes away (or moves) during the open check, which must be working (not away already). */
    private void awayOut(StubBackend.Call c, Store.User user) throws IOException {
        String awayKey = AWAY_KEYS.get(c.param("awayType"));
        if (awayKey == null) {
            StubBackend.sendError(c.exchange, 400, "INVALID_AWAY_TYPE", "Unknown away type " + c.param("awayType"));
            return;
        }
        synchronized (store) {
            JsonObject last = open(user, c.param("checkId"));
            if (last == null || "3".equals(StubBackend.string(last, "INOUT_TYPE"))) {
                StubBackend.sendError(c.exchange, 400, "NO_ATTENDANCE", "No working attendance " + c.param("checkId"));
                return;
            }
            String now = now(user);
            JsonObject record = record(user, "3", workplace(StubBackend.string(last, "WORKPLACE_ID")), now);
            record.add("CHECK_ID", last.get("CHECK_ID"));
            record.add("ATTENDANCE_TIME", last.get("ATTENDANCE_TIME"));
            record.addProperty("AWAY_ID", store.newId("W"));
            record.addProperty("AWAY_TYPE", awayKey);
            record.addProperty("AWAY_MEMO", c.param("note"));
            record.addProperty("AWAY_START_TIME", now);
            store.checks.add(record);
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", StubBackend.SUCCESS);
        StubBackend.send(c.exchange, body);
    }

    /** Returns from the open away (at the workplace found, which for a move is the new one). */
    private void returnIn(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject workplace = workplaceOf(c);
        if (workplace == null) {
            StubBackend.sendError(c.exchange, 400, NO_WORKPLACE, "Unknown workplace " + c.param("workplaceId"));
            return;
        }
        synchronized (store) {
            JsonObject last = open(user, c.param("checkId"));
            if (last == null || !"3".equals(StubBackend.string(last, "INOUT_TYPE"))
                    || !StubBackend.string(last, "AWAY_ID").equals(c.param("awayId"))) {
                StubBackend.sendError(c.exchange, 400, "NO_AWAY", "No open away " + c.param("awayId"));
                return;
            }
            String now = now(user);
            JsonObject record = record(user, "4", workplace, now);
            record.add("CHECK_ID", last.get("CHECK_ID"));
            record.add("ATTENDANCE_TIME", last.get("ATTENDANCE_TIME"));
            record.add("AWAY_ID", last.get("AWAY_ID"));
            record.add("AWAY_TYPE", last.get("AWAY_TYPE"));
            record.add("AWAY_START_TIME", last.get("AWAY_START_TIME"));
            record.addProperty("AWAY_END_TIME", now);
            store.checks.add(record);
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", StubBackend.SUCCESS);
        StubBackend.send(c.exchange, body);
    }

    /** The device log the punch flow writes (LogDevice), kept in order. */
    private void logDevice(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject log = new JsonObject();
        log.addProperty("USER_ID", user.id());
        log.addProperty("DEVICE_ID", c.path.substring("api/v2/common/log-device/".length()));
        log.addProperty("DEVICE_INFO", c.param("deviceInfo"));
        synchronized (store) {
            store.table("deviceLogs").add(log);
        }
        StubBackend.send(c.exchange, new JsonObject());
    }

    // ---------------------------------------------------------------------------------------------

    private JsonObject settings(JsonObject workplace) {
        JsonObject s = store.find("attendanceWorkplaces", "WORKPLACE_ID", StubBackend.string(workplace, "WORKPLACE_ID"));
        return s != null ? s : new JsonObject();
    }

    /**
     * The seed's workplaces and the ones this area's seed adds (an attendanceWorkplaces record with
     * a WORKPLACE_NAME is a workplace of its own).
     */
    private List<JsonObject> workplaces() {
        List<JsonObject> all = new ArrayList<>(store.workplaces);
        for (JsonObject w : store.table("attendanceWorkplaces")) {
            if (w.has("WORKPLACE_NAME") && store.workplace(StubBackend.string(w, "WORKPLACE_ID")) == null) {
                all.add(w);
            }
        }
        return all;
    }

    private JsonObject workplace(String id) {
        for (JsonObject w : workplaces()) {
            if (StubBackend.string(w, "WORKPLACE_ID").equals(id)) {
                return w;
            }
        }
        return null;
    }

    private JsonObject workplaceOf(StubBackend.Call c) {
        String id = c.param("workplaceId");
        return id == null ? null : workplace(id);
    }

    /** A Wi-Fi match must see one of the workplace's registered Wi-Fi; a GPS match needs none. */
    private static boolean wifiMatches(StubBackend.Call c, JsonObject workplace) {
        if (!"WIFI".equals(c.param("matchType"))) {
            return true;
        }
        JsonArray seen = new JsonArray();
        if (c.param("wifiList") != null) {
            for (JsonElement e : JsonParser.parseString(c.param("wifiList")).getAsJsonArray()) {
                seen.add(e.getAsJsonObject().get("mac"));
            }
        }
        return workplace.has("WIFI_MAC_LIST") && intersects(workplace.getAsJsonArray("WIFI_MAC_LIST"), seen);
    }

    private static boolean intersects(JsonArray a, JsonArray b) {
        for (JsonElement x : a) {
            for (JsonElement y : b) {
                if (!y.isJsonNull() && x.getAsString().equalsIgnoreCase(y.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The user's last record of the day, or null. */
    private JsonObject last(Store.User user) {
        List<JsonObject> today = store.checksOf(user.id(), backend.today(user));
        return today.isEmpty() ? null : today.get(today.size() - 1);
    }

    /** The last record of the day when it belongs to the open check [checkId]. */
    private JsonObject open(Store.User user, String checkId) {
        JsonObject last = last(user);
        return last != null && !"2".equals(StubBackend.string(last, "INOUT_TYPE"))
                && StubBackend.string(last, "CHECK_ID").equals(checkId) ? last : null;
    }

    private JsonObject record(Store.User user, String inoutType, JsonObject workplace, String now) {
        JsonObject record = new JsonObject();
        record.addProperty("USER_ID", user.id());
        record.addProperty("CHECK_DATE", backend.today(user).toString());
        record.addProperty("INOUT_TYPE", inoutType);
        record.add("WORKPLACE_ID", workplace == null ? null : workplace.get("WORKPLACE_ID"));
        record.addProperty("REG_DT", now);
        return record;
    }

    /** AttendanceResponse: the record as the app reads it (AttendanceRecordResponse). */
    private static JsonObject attendance(JsonObject record, JsonObject workplace) {
        JsonObject info = new JsonObject();
        info.add("workplaceId", workplace.get("WORKPLACE_ID"));
        info.add("workplaceName", workplace.get("WORKPLACE_NAME"));
        info.add("workplaceCode", workplace.get("WORKPLACE_CODE"));
        JsonObject out = new JsonObject();
        out.add("checkId", record.get("CHECK_ID"));
        out.add("inoutType", record.get("INOUT_TYPE"));
        out.add("workplaceInfo", info);
        out.add("attendanceTime", record.get("ATTENDANCE_TIME"));
        out.add("quittingTime", record.get("QUITTING_TIME"));
        JsonObject body = new JsonObject();
        body.add("attendanceRecord", out);
        return body;
    }

    private String now(Store.User user) {
        String zone = user.info.has("TIMEZONE") ? user.info.get("TIMEZONE").getAsString()
                : StubBackend.string(backend.clientOf(user), "TIMEZONE");
        return LocalDateTime.now(ZoneId.of(zone)).format(TIME);
    }

    private static double parseDouble(String s) {
        try {
            return s == null ? Double.NaN : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Metres between two points (haversine); NaN when a coordinate is missing. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6_371_000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
