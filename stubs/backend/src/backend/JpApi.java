/*
 * Journey plan for the backend stand-in (StubBackend).
 *
 * The day's plan (api/v1/jp-list, SCH_DATE yyyy-MM-dd; JourneyPlanActivity): the signed-in user's
 * visits of that day from the table "jpVisits" (seed-jp.json; DAY_OFFSET is the day relative to
 * the user's today), each with its workplace (name, code, address, location from the workplace
 * tables), its visit state computed from what was recorded: "1" visited (a check at the workplace
 * that day, or VISIT_TIMES), "2" not visited once its END_TIME has passed (or the day is past),
 * "0" still to come; a stored skip reason is given as REASON. The counts (JP_SCH_CNT, VISITED,
 * UNVISITED, UNSCHEDULED) and VISIT_RATE (visited of planned, in percent) are counted from them.
 *
 * A user with a visit planned on a day is the target of that day's journey plan task
 * (isTarget, read by the day's tasks, api/v2/task/get-tasks: IS_JP_TASK_TARGET).
 *
 * A skip reason (api/v2/task/submit-tasks-undo-reasons, TASK_DATE, the body's JP_TASK_MEMO_LIST of
 * WORKPLACE_ID and REASON; JourneyReasonFragment and the task tab's undo-reason sheet): stored in
 * "jpReasons" per user, day and workplace (a later reason replaces the earlier); a workplace with
 * no visit planned that day, or an empty reason, is refused.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class JpApi implements StubBackend.Area {

    private final StubBackend backend;
    private final Store store;

    JpApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-workplace-stay.json");
        store.include("seed-workplace.json");
        store.include("seed-jp.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "POST api/v1/jp-list": list(c, user); return true;
            case "POST api/v2/task/submit-tasks-undo-reasons": reasons(c, user); return true;
            default: return false;
        }
    }

    private void list(StubBackend.Call c, Store.User user) throws IOException {
        LocalDate day = date(c.param("SCH_DATE"));
        if (day == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "SCH_DATE is needed", null));
            return;
        }
        LocalDate today = backend.today(user);
        LocalDateTime now = LocalDateTime.now(java.time.ZoneId.of(zone(user)));
        JsonArray list = new JsonArray();
        int planned = 0, visited = 0, unvisited = 0, upcoming = 0;
        synchronized (store) {
            for (JsonObject v : visitsOf(user.id(), day, today)) {
                JsonObject row = row(v, user.id(), day, now);
                String state = StubBackend.string(row, "VISIT_STATE");
                planned++;
                if ("1".equals(state)) visited++;
                else if ("2".equals(state)) unvisited++;
                else upcoming++;
                list.add(row);
            }
        }
        JsonObject body = new JsonObject();
        body.add("JP_SCH_LIST", list);
        body.addProperty("JP_SCH_CNT", String.valueOf(planned));
        body.addProperty("SCHEDULED", String.valueOf(planned));
        body.addProperty("VISITED", String.valueOf(visited));
        body.addProperty("UNVISITED", String.valueOf(unvisited));
        body.addProperty("UNSCHEDULED", String.valueOf(upcoming));
        body.addProperty("VISIT_RATE", planned == 0 ? "0" : String.format(Locale.US, "%.1f", visited * 100.0 / planned));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private void reasons(StubBackend.Call c, Store.User user) throws IOException {
        LocalDate day = date(c.param("TASK_DATE"));
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            body = null;
        }
        if (day == null || body == null) {
            StubBackend.sendError(c.exchange, 400, "40000", "TASK_DATE and a body are needed");
            return;
        }
        JsonArray memos = body.has("JP_TASK_MEMO_LIST") && body.get("JP_TASK_MEMO_LIST").isJsonArray()
                ? body.getAsJsonArray("JP_TASK_MEMO_LIST") : new JsonArray();
        LocalDate today = backend.today(user);
        synchronized (store) {
            List<JsonObject> planned = visitsOf(user.id(), day, today);
            for (JsonElement e : memos) {
                JsonObject m = e.getAsJsonObject();
                String workplaceId = StubBackend.string(m, "WORKPLACE_ID");
                String reason = StubBackend.string(m, "REASON");
                if (reason == null || reason.trim().isEmpty()) {
                    StubBackend.sendError(c.exchange, 400, "40001", "A reason is needed");
                    return;
                }
                boolean found = false;
                for (JsonObject v : planned) {
                    if (v.get("WORKPLACE_ID").getAsString().equals(workplaceId)) found = true;
                }
                if (!found) {
                    StubBackend.sendError(c.exchange, 400, "40002", "No visit to that workplace is planned that day");
                    return;
                }
            }
            List<JsonObject> stored = store.table("jpReasons");
            for (JsonElement e : memos) {
                JsonObject m = e.getAsJsonObject();
                String workplaceId = StubBackend.string(m, "WORKPLACE_ID");
                for (Iterator<JsonObject> it = stored.iterator(); it.hasNext(); ) {
                    JsonObject r = it.next();
                    if (user.id().equals(StubBackend.string(r, "USER_ID"))
                            && day.toString().equals(StubBackend.string(r, "SCH_DATE"))
                            && workplaceId.equals(StubBackend.string(r, "WORKPLACE_ID"))) {
                        it.remove();
                    }
                }
                JsonObject r = new JsonObject();
                r.addProperty("USER_ID", user.id());
                r.addProperty("SCH_DATE", day.toString());
                r.addProperty("WORKPLACE_ID", workplaceId);
                r.addProperty("REASON", StubBackend.string(m, "REASON").trim());
                stored.add(r);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", "OK");
        StubBackend.send(c.exchange, out);
    }

    /** The stored skip reason of the user's visit, or null. */
    public String reasonOf(String userId, String day, String workplaceId) {
        synchronized (store) {
            for (JsonObject r : store.table("jpReasons")) {
                if (userId.equals(StubBackend.string(r, "USER_ID")) && day.equals(StubBackend.string(r, "SCH_DATE"))
                        && workplaceId.equals(StubBackend.string(r, "WORKPLACE_ID"))) {
                    return StubBackend.string(r, "REASON");
                }
            }
        }
        return null;
    }

    /** Whether the user has a visit planned on the day (the journey plan task's target of that day). */
    static boolean isTarget(Store store, String userId, LocalDate day, LocalDate today) {
        synchronized (store) {
            return !visitsOf(store, userId, day, today).isEmpty();
        }
    }

    private List<JsonObject> visitsOf(String userId, LocalDate day, LocalDate today) {
        return visitsOf(store, userId, day, today);
    }

    private static List<JsonObject> visitsOf(Store store, String userId, LocalDate day, LocalDate today) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : store.table("jpVisits")) {
            if (userId.equals(StubBackend.string(v, "USER_ID"))
                    && today.plusDays(v.get("DAY_OFFSET").getAsInt()).equals(day)) {
                list.add(v);
            }
        }
        list.sort((a, b) -> a.get("START_TIME").getAsString().compareTo(b.get("START_TIME").getAsString()));
        return list;
    }

    private JsonObject row(JsonObject v, String userId, LocalDate day, LocalDateTime now) {
        String workplaceId = v.get("WORKPLACE_ID").getAsString();
        JsonObject w = workplace(workplaceId);
        JsonObject row = new JsonObject();
        row.addProperty("SCH_DATE", day.toString());
        row.addProperty("IS_SCH", "1");
        row.addProperty("START_TIME", StubBackend.string(v, "START_TIME"));
        row.addProperty("END_TIME", StubBackend.string(v, "END_TIME"));
        row.addProperty("WORKPLACE_ID", workplaceId);
        row.addProperty("WORKPLACE_NAME", w == null ? null : StubBackend.string(w, "WORKPLACE_NAME"));
        row.addProperty("WORKPLACE_CODE", w == null ? null : StubBackend.string(w, "WORKPLACE_CODE"));
        row.addProperty("WORKPLACE_ADDR", w == null ? null : StubBackend.string(w, "WORKPLACE_ADDR"));
        row.addProperty("WORKPLACE_LAT", w == null ? 0 : Double.parseDouble(StubBackend.string(w, "LAT")));
        row.addProperty("WORKPLACE_LNG", w == null ? 0 : Double.parseDouble(StubBackend.string(w, "LNG")));
        row.addProperty("MEMO", StubBackend.string(v, "MEMO"));

        List<String> visits = new ArrayList<>();
        for (JsonObject check : store.checksOf(userId, day)) {
            if (workplaceId.equals(StubBackend.string(check, "WORKPLACE_ID"))) {
                String in = StubBackend.string(check, "ATTENDANCE_TIME");
                if (in != null) visits.add(in);
            }
        }
        if (v.has("VISIT_TIMES")) {
            for (JsonElement t : v.getAsJsonArray("VISIT_TIMES")) {
                visits.add(day + " " + t.getAsString());
            }
        }
        String state;
        if (!visits.isEmpty()) {
            state = "1";
            visits.sort(String::compareTo);
            row.addProperty("VISIT_DT", String.join("|", visits));
        } else if (LocalDateTime.of(day, LocalTime.parse(StubBackend.string(v, "END_TIME"))).isBefore(now)) {
            state = "2";
        } else {
            state = "0";
        }
        row.addProperty("VISIT_STATE", state);
        row.addProperty("REASON", reasonOf(userId, day.toString(), workplaceId));
        return row;
    }

    private JsonObject workplace(String workplaceId) {
        JsonObject w = store.workplace(workplaceId);
        if (w != null) return w;
        for (String table : new String[]{"explorerWorkplaces", "attendanceWorkplaces"}) {
            JsonObject found = store.find(table, "WORKPLACE_ID", workplaceId);
            if (found != null) return found;
        }
        return null;
    }

    private String zone(Store.User user) {
        return user.info.has("TIMEZONE") ? user.info.get("TIMEZONE").getAsString()
                : store.client.get("TIMEZONE").getAsString();
    }

    private static LocalDate date(String text) {
        if (text == null) return null;
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
