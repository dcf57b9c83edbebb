/*
 * Basic work schedules for the backend stand-in (StubBackend): a member's weekly
 * schedule as the basic work setting reads and saves it (ApiService
 * "GET api/v2/user/get-user-basic-work-schedule/{userId}", one entry a weekday that has a schedule:
 * UserDefaultScheduleDayOfWeekResponse; "PUT api/v2/user/edit-user-basic-work-schedule", the whole
 * list, UserInfoRequest.UpdateNewSch), the types by G.SCHEDULE's names ("WORK", "DAYOFF" ...) as
 * the app reads and sends them. The weekly schedule is Store.schedules (seed.json's
 * "schedules", one record a set of ISO weekdays), which the schedule area's day schedules fall back
 * to on a day without an assignment; a save replaces the member's records, one a weekday (a
 * weekday saved with its type and times unchanged keeps its template).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BasicWorkApi implements StubBackend.Area {

    /** The weekdays by ISO number (1 = Monday), as G.WEEKDAY's values name them. */
    private static final List<String> DAYS =
            Arrays.asList("MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY");
    private static final String GET = "GET api/v2/user/get-user-basic-work-schedule/";
    /** The schedule types by name, as this API gives them (G.SCHEDULE's names), to the day schedules' codes. */
    private static final Map<String, String> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put("NOSCHEDULE", "0");
        TYPES.put("WORK", "1");
        TYPES.put("HOLIDAY", "2");
        TYPES.put("LEAVE", "3");
        TYPES.put("TRAINING", "4");
        TYPES.put("STUDY", "4");
        TYPES.put("DAYOFF", "5");
        TYPES.put("ETC", "9");
    }

    private final Store store;

    BasicWorkApi(StubBackend backend) {
        this.store = backend.store;
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        String path = c.method + " " + c.path;
        if (path.startsWith(GET)) {
            list(c, path.substring(GET.length()));
            return true;
        }
        if (path.equals("PUT api/v2/user/edit-user-basic-work-schedule")) {
            edit(c);
            return true;
        }
        return false;
    }

    /** The member's weekly schedule, one entry a weekday that has one, Monday first. */
    private void list(StubBackend.Call c, String userId) throws IOException {
        if (!store.usersById.containsKey(userId)) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "No such user");
            return;
        }
        JsonArray out = new JsonArray();
        synchronized (store) {
            for (int weekday = 1; weekday <= 7; weekday++) {
                JsonObject s = weekly(userId, weekday);
                if (s == null) {
                    continue;
                }
                JsonObject e = new JsonObject();
                e.addProperty("dayOfWeek", DAYS.get(weekday - 1));
                e.addProperty("schType", name(StubBackend.string(s, "SCH_TYPE")));
                e.addProperty("attendanceTime", StubBackend.hourMinute(StubBackend.string(s, "SCH_ATTENDANCE_TIME")));
                e.addProperty("quittingTime", StubBackend.hourMinute(StubBackend.string(s, "SCH_QUITTING_TIME")));
                e.addProperty("breakTime", StubBackend.hourMinute(StubBackend.string(s, "SCH_BREAK_TIME")));
                JsonObject workplace = store.workplace(StubBackend.string(s, "SCH_WORKPLACE_ID"));
                if (workplace != null) {
                    JsonObject w = new JsonObject();
                    w.add("workplaceId", workplace.get("WORKPLACE_ID"));
                    w.add("workplaceCode", workplace.get("WORKPLACE_CODE"));
                    w.add("workplaceName", workplace.get("WORKPLACE_NAME"));
                    e.add("workplaceInfo", w);
                }
                e.add("memo", s.get("SCH_ETC_MEMO"));
                out.add(e);
            }
        }
        send(c, out);
    }

    /**
     * The member's whole weekly schedule replaced by the list: one record a weekday named in it
     * (an unknown weekday or a missing type is refused and nothing changes).
     */
    private void edit(StubBackend.Call c) throws IOException {
        JsonObject req = c.body.length == 0 ? new JsonObject()
                : JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        String userId = StubBackend.string(req, "userId");
        JsonElement list = req.get("defaultScheduleList");
        if (userId == null || !store.usersById.containsKey(userId) || list == null || !list.isJsonArray()) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "userId and defaultScheduleList are needed");
            return;
        }
        JsonArray records = new JsonArray();
        for (JsonElement el : list.getAsJsonArray()) {
            JsonObject e = el.getAsJsonObject();
            int weekday = DAYS.indexOf(StubBackend.string(e, "dayOfWeek")) + 1;
            String type = TYPES.get(String.valueOf(StubBackend.string(e, "schType")));
            if (weekday == 0 || type == null) {
                StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "A weekday and a schedule type are needed");
                return;
            }
            JsonObject r = new JsonObject();
            r.addProperty("SCH_ID", "S" + userId + "-" + weekday);
            r.addProperty("USER_ID", userId);
            r.addProperty("SCH_TYPE", type);
            JsonArray days = new JsonArray();
            days.add(weekday);
            r.add("WEEKDAYS", days);
            r.add("SCH_ATTENDANCE_TIME", e.get("attendanceTime"));
            r.add("SCH_QUITTING_TIME", e.get("quittingTime"));
            r.add("SCH_BREAK_TIME", e.get("breakTime"));
            r.add("SCH_WORKPLACE_ID", e.get("workplaceId"));
            r.add("SCH_ETC_MEMO", e.get("memo"));
            // A weekday whose type and times stay as they were keeps its template (name, colour).
            JsonObject before = weekly(userId, weekday);
            if (before != null && type.equals(StubBackend.string(before, "SCH_TYPE"))
                    && same(before, "SCH_ATTENDANCE_TIME", e, "attendanceTime")
                    && same(before, "SCH_QUITTING_TIME", e, "quittingTime")) {
                for (String key : new String[]{"TMPL_ID", "TMPL_NAME", "TMPL_COLOR"}) {
                    if (before.has(key)) {
                        r.add(key, before.get(key));
                    }
                }
            }
            records.add(r);
        }
        synchronized (store) {
            store.schedules.removeIf(s -> userId.equals(StubBackend.string(s, "USER_ID")));
            for (JsonElement r : records) {
                store.schedules.add(r.getAsJsonObject());
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", "OK");
        StubBackend.send(c.exchange, body);
    }

    /** Whether the record's time and the entry's are the same hour and minute (both absent too). */
    private static boolean same(JsonObject record, String key, JsonObject entry, String entryKey) {
        String a = StubBackend.hourMinute(StubBackend.string(record, key));
        String b = StubBackend.hourMinute(StubBackend.string(entry, entryKey));
        return a == null ? b == null : a.equals(b);
    }

    /** The name of a day schedule's type code (the first of the names with that code). */
    private static String name(String code) {
        for (Map.Entry<String, String> t : TYPES.entrySet()) {
            if (t.getValue().equals(code)) {
                return t.getKey();
            }
        }
        return "NOSCHEDULE";
    }

    /** The member's weekly record holding the ISO weekday, or null. */
    private JsonObject weekly(String userId, int weekday) {
        for (JsonObject s : store.schedules) {
            if (!userId.equals(StubBackend.string(s, "USER_ID")) || !s.has("WEEKDAYS")) {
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

    /** A plain JSON array answer (ApiService reads the list itself). */
    private static void send(StubBackend.Call c, JsonElement json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        c.exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        c.exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = c.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
