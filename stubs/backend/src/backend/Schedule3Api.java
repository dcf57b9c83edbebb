/*
 * The older schedule screen's calls (ScheduleV3Activity) for the backend stand-in
 * (StubBackend), over ScheduleApi's day schedules.
 *
 * IOService api/v1/schedule3-staff (USER_ID, or USER_LIST, a comma list) and api/v1/schedule3-group
 * (GROUP_LIST with the groups' subgroups; INCLUDE_LEADER "0" leaves leaders out) answer the users'
 * days of START_DATE to END_DATE in the legacy form (Schedule2List): BODY.LIST a row a user
 * (ScheduleRowData: the user's fields and SCH_LIST, one day schedule a day in order),
 * BODY.WORKER_CNT the users at work each day, BODY.TEMPLET_SUMMARY a row a template used in the
 * period with its count of days (SCH_TYPE_CNT).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Schedule3Api implements StubBackend.Area {

    /** A period longer than this many days is refused, as ScheduleApi does. */
    private static final int MAX_DAYS = 93;

    private final StubBackend backend;
    private final Store store;
    private final ScheduleApi schedules;

    Schedule3Api(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        this.schedules = new ScheduleApi(backend);
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "POST api/v1/schedule3-staff": staff(c); return true;
            case "POST api/v1/schedule3-group": group(c); return true;
            default: return false;
        }
    }

    private void staff(StubBackend.Call c) throws IOException {
        String list = c.param("USER_ID") != null ? c.param("USER_ID") : c.param("USER_LIST");
        List<Store.User> users = new ArrayList<>();
        synchronized (store) {
            for (String id : ScheduleApi.ids(list)) {
                Store.User u = store.usersById.get(id);
                if (u != null) {
                    users.add(u);
                }
            }
        }
        answer(c, users);
    }

    private void group(StubBackend.Call c) throws IOException {
        List<Store.User> users = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (String groupId : ScheduleApi.ids(c.param("GROUP_LIST"))) {
            for (Store.User u : store.membersOf(groupId)) {
                boolean leaderOut = "0".equals(c.param("INCLUDE_LEADER"))
                        && "1".equals(StubBackend.string(u.info, "IS_LEADER"));
                if (!leaderOut && seen.add(u.id())) {
                    users.add(u);
                }
            }
        }
        answer(c, users);
    }

    private void answer(StubBackend.Call c, List<Store.User> users) throws IOException {
        List<LocalDate> days = ScheduleApi.days(c);
        if (days == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "START_DATE and END_DATE (yyyy-MM-dd, at most "
                    + MAX_DAYS + " days) are needed", null));
            return;
        }
        JsonArray list = new JsonArray();
        int[] workers = new int[days.size()];
        Map<String, JsonObject> summary = new LinkedHashMap<>();
        synchronized (store) {
            for (Store.User u : users) {
                JsonArray schList = new JsonArray();
                for (int i = 0; i < days.size(); i++) {
                    JsonObject s = schedules.daySchedule(u, days.get(i));
                    schList.add(s);
                    if ("1".equals(StubBackend.string(s, "SCH_TYPE"))) {
                        workers[i]++;
                    }
                    String templateId = StubBackend.string(s, "TMPL_ID");
                    if (templateId != null) {
                        JsonObject t = summary.computeIfAbsent(templateId, id -> templateRow(s));
                        t.addProperty("SCH_TYPE_CNT", String.valueOf(Integer.parseInt(t.get("SCH_TYPE_CNT").getAsString()) + 1));
                    }
                }
                JsonObject row = new JsonObject();
                for (String key : new String[] {"USER_ID", "USER_NAME", "USER_REG_IMG", "GROUP_ID", "ROLE_TYPE", "IS_LEADER"}) {
                    row.add(key, u.info.get(key));
                }
                row.addProperty("GROUP_NAME", backend.groupName(u));
                row.addProperty("IS_RESIGN", "0");
                row.addProperty("IS_MATERNITY", "0");
                row.add("SCH_LIST", schList);
                list.add(row);
            }
        }
        JsonArray count = ScheduleApi.workerCounts(days, workers);
        JsonArray templates = new JsonArray();
        for (JsonObject t : summary.values()) {
            templates.add(t);
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.add("WORKER_CNT", count);
        body.add("TEMPLET_SUMMARY", templates);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private static JsonObject templateRow(JsonObject day) {
        JsonObject t = new JsonObject();
        for (String key : new String[] {"TMPL_ID", "TMPL_NAME", "TMPL_COLOR", "TMPL_TYPE", "SCH_TYPE", "SCH_TYPE_NAME"}) {
            JsonElement v = day.get(key);
            if (v != null) {
                t.add(key, v);
            }
        }
        t.addProperty("SCH_TYPE_CNT", "0");
        return t;
    }
}
