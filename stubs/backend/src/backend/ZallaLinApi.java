/*
 * Temporary workplaces for the backend stand-in (StubBackend): a user's own
 * temporary workplaces (ZallaLin screens, IOService api/v1/zalla-lin-*): the list, one
 * workplace's information, adding one (a name, a place and an optional reason) and deleting one.
 * They are kept in the table "tempWorkplaces" with the user's id; a user sees and deletes only
 * their own, and the profile (api/v1/profile) lists them while the user's company uses them. Seed:
 * seed-zallalin.json (a temporary workplace of each seed user, and the checks punched in at them,
 * tempWorkplaceChecks, added to the store's check records; CHECK_IN_CNT counts them).
 * A punch also finds them (api/v2/workplace/confirm-zalla-lin-gps: the user's own whose radius holds
 * the location) and punches in at one (api/v2/attendance/punch-in-v2 with zallaLin instead of
 * workplaceId, which AttendanceApi leaves to this area): the check is stored with the temporary
 * workplace's id. The older place check asks the same by position (api/v1/zalla-lin-gps-auth), and a
 * temporary workplace's check-ins are listed newest first (api/v1/zalla-lin-check-in-summary:
 * TEMP_WORKPLACE_ID; the workplace with its CHECK_IN_LIST, one row a check with its day and times);
 * a workplace's information carries the check-ins of their last day (LAST_DAY_CHECK_IN_LIST).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

public final class ZallaLinApi implements StubBackend.Area {

    /** The radius (m) a new temporary workplace gets. */
    private static final int RADIUS = 100;

    private final StubBackend backend;
    private final Store store;

    ZallaLinApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-zallalin.json");
        synchronized (store) {
            store.checks.addAll(store.table("tempWorkplaceChecks"));
        }
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "POST api/v1/zalla-lin-list": list(c, user); return true;
            case "POST api/v1/zalla-lin-info": info(c, user); return true;
            case "POST api/v1/add-zalla-lin": add(c, user); return true;
            case "POST api/v1/delete-zalla-lin": delete(c, user); return true;
            case "POST api/v1/zalla-lin-gps-auth":
            case "POST api/v2/workplace/confirm-zalla-lin-gps": confirmByGps(c, user); return true;
            case "POST api/v1/zalla-lin-check-in-summary": checkInSummary(c, user); return true;
            case "POST api/v2/attendance/punch-in-v2": punchIn(c, user); return true;
            default: return false;
        }
    }

    /**
     * The profile's TEMP_WORKPLACE_LIST (Profile.zallaLinList, which FuncSet keeps for the menus):
     * the user's own temporary workplaces while the user's company uses them (ATT_TEMP_WORKPLACE_USE).
     */
    @Override
    public void profile(Store.User user, JsonObject body) {
        JsonArray list = profileList(backend, user);
        if (list != null) {
            body.add("TEMP_WORKPLACE_LIST", list);
        }
    }

    /**
     * The user's own temporary workplaces as both profiles list them (api/v1/profile and
     * api/v2/common/get-user-profile), or null while the user's company doesn't use them.
     */
    static JsonArray profileList(StubBackend backend, Store.User user) {
        JsonArray list = new JsonArray();
        synchronized (backend.store) {
            if (!"1".equals(StubBackend.string(backend.clientOf(user), "ATT_TEMP_WORKPLACE_USE"))) {
                return null;
            }
            for (JsonObject w : backend.store.table("tempWorkplaces")) {
                if (user.id().equals(StubBackend.string(w, "USER_ID"))) {
                    list.add(w.deepCopy());
                }
            }
        }
        return list;
    }

    private void list(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject w : store.table("tempWorkplaces")) {
                if (user.id().equals(StubBackend.string(w, "USER_ID"))) {
                    list.add(w.deepCopy());
                }
            }
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.add("BODY", list);
        StubBackend.send(c.exchange, out);
    }

    private void info(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject w = own(c.param("TEMP_WORKPLACE_ID"), user);
        if (w == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("54009", "No such temporary workplace", null));
            return;
        }
        // The detail's last day of check-ins: those of the newest one's day.
        JsonObject body = w.deepCopy();
        JsonArray lastDay = new JsonArray();
        for (JsonObject row : checkIns(w, user)) {
            if (lastDay.isEmpty() || row.get("SCH_DATE").equals(lastDay.get(0).getAsJsonObject().get("SCH_DATE"))) {
                lastDay.add(row);
            }
        }
        body.add("LAST_DAY_CHECK_IN_LIST", lastDay);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** Stores the workplace; the answer's BODY is its new id. */
    private void add(StubBackend.Call c, Store.User user) throws IOException {
        String name = c.param("TEMP_WORKPLACE_NAME");
        String lat = c.param("TEMP_WORKPLACE_LAT");
        String lng = c.param("TEMP_WORKPLACE_LNG");
        if (name == null || name.isBlank() || lat == null || lng == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "Name and place are needed", null));
            return;
        }
        JsonObject w = store(user, name, lat, lng, c.param("TEMP_WORKPLACE_REASON"));
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.add("BODY", w.get("TEMP_WORKPLACE_ID"));
        StubBackend.send(c.exchange, out);
    }

    /** A new temporary workplace of the user at the place, with the default radius. */
    private JsonObject store(Store.User user, String name, String lat, String lng, String reason) {
        JsonObject w = new JsonObject();
        synchronized (store) {
            w.addProperty("TEMP_WORKPLACE_ID", store.newId("TW"));
            w.addProperty("USER_ID", user.id());
            w.addProperty("TEMP_WORKPLACE_NAME", name.trim());
            w.addProperty("TEMP_WORKPLACE_LAT", lat);
            w.addProperty("TEMP_WORKPLACE_LNG", lng);
            w.addProperty("TEMP_WORKPLACE_RADIUS", String.valueOf(RADIUS));
            if (reason != null) {
                w.addProperty("TEMP_WORKPLACE_REASON", reason);
            }
            w.addProperty("CHECK_IN_CNT", 0);
            w.addProperty("REG_DT", backend.today(user) + " " + LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
            store.table("tempWorkplaces").add(w);
        }
        return w;
    }

    private void delete(StubBackend.Call c, Store.User user) throws IOException {
        synchronized (store) {
            JsonObject w = own(c.param("TEMP_WORKPLACE_ID"), user);
            if (w == null) {
                StubBackend.send(c.exchange, StubBackend.envelope("54009", "No such temporary workplace", null));
                return;
            }
            store.table("tempWorkplaces").remove(w);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /**
     * The user's temporary workplaces whose radius, widened by the fix's accuracy, holds the
     * location (ConfirmZallaLinGps: USER_LAT, USER_LNG, ACCURACY), nearest first; none is an empty
     * list.
     */
    private void confirmByGps(StubBackend.Call c, Store.User user) throws IOException {
        double lat = number(c.param("USER_LAT"));
        double lng = number(c.param("USER_LNG"));
        double accuracy = c.param("ACCURACY") == null ? 0 : number(c.param("ACCURACY"));
        List<JsonObject> near = new java.util.ArrayList<>();
        synchronized (store) {
            for (JsonObject w : store.table("tempWorkplaces")) {
                if (!user.id().equals(StubBackend.string(w, "USER_ID"))) {
                    continue;
                }
                double wLat = number(StubBackend.string(w, "TEMP_WORKPLACE_LAT"));
                double wLng = number(StubBackend.string(w, "TEMP_WORKPLACE_LNG"));
                String radius = StubBackend.string(w, "TEMP_WORKPLACE_RADIUS");
                double distance = AttendanceApi.distance(lat, lng, wLat, wLng);
                if (distance <= (radius == null ? RADIUS : number(radius)) + accuracy) {
                    JsonObject info = new JsonObject();
                    for (String key : new String[] {"TEMP_WORKPLACE_ID", "TEMP_WORKPLACE_NAME", "TEMP_WORKPLACE_REASON"}) {
                        info.add(key, w.get(key));
                    }
                    info.addProperty("TEMP_WORKPLACE_LAT", wLat);
                    info.addProperty("TEMP_WORKPLACE_LNG", wLng);
                    info.addProperty("TEMP_WORKPLACE_RADIUS", radius == null ? RADIUS : number(radius));
                    info.addProperty("DISTANCE", (int) Math.round(distance));
                    near.add(info);
                }
            }
        }
        near.sort(java.util.Comparator.comparingInt(i -> i.get("DISTANCE").getAsInt()));
        JsonArray list = new JsonArray();
        near.forEach(list::add);
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.add("BODY", list);
        StubBackend.send(c.exchange, out);
    }

    /**
     * A punch-in at a temporary workplace (PunchInV2's zallaLin): one of the user's own by its id,
     * or one described by name and place, which is stored as theirs. Refused while the day's check
     * is open.
     */
    private void punchIn(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject z = JsonParser.parseString(c.param("zallaLin")).getAsJsonObject();
        String id = StubBackend.string(z, "zallaLinId");
        JsonObject temp;
        if (id != null) {
            temp = own(id, user);
        } else {
            String name = StubBackend.string(z, "zallaLinName");
            String lat = StubBackend.string(z, "zallaLinLat");
            String lng = StubBackend.string(z, "zallaLinLng");
            temp = name == null || name.isBlank() || Double.isNaN(number(lat)) || Double.isNaN(number(lng)) ? null
                    : store(user, name, lat, lng, StubBackend.string(z, "zallaLinReason"));
        }
        if (temp == null) {
            StubBackend.sendError(c.exchange, 400, AttendanceApi.NO_WORKPLACE, "Unknown temporary workplace " + id);
            return;
        }
        JsonObject record = new JsonObject();
        synchronized (store) {
            List<JsonObject> today = store.checksOf(user.id(), backend.today(user));
            if (!today.isEmpty() && !"2".equals(StubBackend.string(today.get(today.size() - 1), "INOUT_TYPE"))) {
                StubBackend.sendError(c.exchange, 400, "ALREADY_PUNCHED_IN", "The attendance is already open");
                return;
            }
            String zone = user.info.has("TIMEZONE") ? user.info.get("TIMEZONE").getAsString()
                    : StubBackend.string(backend.clientOf(user), "TIMEZONE");
            String now = LocalDateTime.now(ZoneId.of(zone)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            record.addProperty("USER_ID", user.id());
            record.addProperty("CHECK_DATE", backend.today(user).toString());
            record.addProperty("INOUT_TYPE", "1");
            record.add("WORKPLACE_ID", null);
            record.add("TEMP_WORKPLACE_ID", temp.get("TEMP_WORKPLACE_ID"));
            record.addProperty("REG_DT", now);
            record.addProperty("CHECK_ID", store.newId("A"));
            record.addProperty("ATTENDANCE_TIME", now);
            record.addProperty("USER_AUTH_TYPE", c.param("userAuthType"));
            record.addProperty("MATCH_TYPE", c.param("matchType"));
            record.addProperty("ABNORMAL_REASON", c.param("abnormalReason"));
            store.checks.add(record);
            temp.addProperty("CHECK_IN_CNT", (temp.has("CHECK_IN_CNT") ? temp.get("CHECK_IN_CNT").getAsInt() : 0) + 1);
        }
        JsonObject zallaLin = new JsonObject();
        zallaLin.add("zallaLinId", temp.get("TEMP_WORKPLACE_ID"));
        zallaLin.add("zallaLinName", temp.get("TEMP_WORKPLACE_NAME"));
        zallaLin.add("zallaLinLat", temp.get("TEMP_WORKPLACE_LAT"));
        zallaLin.add("zallaLinLng", temp.get("TEMP_WORKPLACE_LNG"));
        zallaLin.add("zallaLinReason", temp.get("TEMP_WORKPLACE_REASON"));
        JsonObject out = new JsonObject();
        out.add("checkId", record.get("CHECK_ID"));
        out.add("inoutType", record.get("INOUT_TYPE"));
        out.add("zallaLin", zallaLin);
        out.add("attendanceTime", record.get("ATTENDANCE_TIME"));
        JsonObject body = new JsonObject();
        body.add("attendanceRecord", out);
        StubBackend.send(c.exchange, body);
    }

    /** The user's temporary workplace with its check-ins, newest first. */
    private void checkInSummary(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject temp = own(c.param("TEMP_WORKPLACE_ID"), user);
        if (temp == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("40400", "Unknown temporary workplace", null));
            return;
        }
        JsonObject body = temp.deepCopy();
        JsonArray list = new JsonArray();
        checkIns(temp, user).forEach(list::add);
        body.add("CHECK_IN_LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The check-ins at the user's temporary workplace (the checks punched in there), one row a check, newest first. */
    private List<JsonObject> checkIns(JsonObject temp, Store.User user) {
        java.util.Map<String, JsonObject> byCheck = new java.util.LinkedHashMap<>();
        synchronized (store) {
            for (JsonObject check : store.checks) {
                String id = StubBackend.string(check, "CHECK_ID");
                if (user.id().equals(StubBackend.string(check, "USER_ID")) && (byCheck.containsKey(id)
                        || StubBackend.string(temp, "TEMP_WORKPLACE_ID").equals(StubBackend.string(check, "TEMP_WORKPLACE_ID")))) {
                    byCheck.put(id, check);
                }
            }
        }
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject check : byCheck.values()) {
            JsonObject row = new JsonObject();
            row.add("SCH_DATE", check.get("CHECK_DATE"));
            row.add("INOUT_TYPE", check.get("INOUT_TYPE"));
            row.add("ATTENDANCE_TIME", check.get("ATTENDANCE_TIME"));
            row.add("QUITTING_TIME", check.get("QUITTING_TIME"));
            row.add("AWAY_TYPE", check.get("AWAY_TYPE"));
            row.add("AWAY_START_TIME", check.get("AWAY_START_TIME"));
            row.add("AWAY_END_TIME", check.get("AWAY_END_TIME"));
            row.add("TEMP_WORKPLACE_REASON", temp.get("TEMP_WORKPLACE_REASON"));
            rows.add(row);
        }
        rows.sort(java.util.Comparator.comparing((JsonObject r) -> String.valueOf(StubBackend.string(r, "ATTENDANCE_TIME"))).reversed());
        return rows;
    }

    private static double number(String s) {
        try {
            return s == null ? Double.NaN : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** The user's temporary workplace of that id, or null. */
    private JsonObject own(String id, Store.User user) {
        synchronized (store) {
            List<JsonObject> all = store.table("tempWorkplaces");
            for (JsonObject w : all) {
                if (String.valueOf(id).equals(StubBackend.string(w, "TEMP_WORKPLACE_ID"))
                        && user.id().equals(StubBackend.string(w, "USER_ID"))) {
                    return w;
                }
            }
        }
        return null;
    }
}
