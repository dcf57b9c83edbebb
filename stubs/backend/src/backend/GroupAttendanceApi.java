/*
 * The leader's group attendance list for the backend stand-in (StubBackend): IOService's
 * "POST api/v1/group-att-list" (RestGroupAttendanceListRequest), read by AttendanceRemoteDataSource
 * for the older workplace detail's users (PlaceDetailRepository) and the attendance user list.
 *
 * The members (UsersApi's accounts and "members") of the asking user's group and the groups under
 * it, not resigned, narrowed by GROUP_LIST (those groups and the groups under them), WORKPLACE_LIST
 * (the users assigned to one of those workplaces: WorkplaceApi's "workplaceUsers" and
 * WorkplaceStayApi's "fixedWorkplaces") and SEARCH_NAME (in the name); ordered by name, PAGE_SIZE
 * a page from PAGE 0. Each row (StaffLegacy) carries the user's schedule of DATE (the weekly
 * schedule, Store.scheduleOf: SCH_TYPE "0" without one) and the day's state from the check records
 * (Store.checksOf): STATUS the last record's (1 working, 2 punched out, 3 away, 34 moving), and
 * without a record 4 (no show) on a past work day, else 5 (before work); LATE_TIME, IS_LATE and
 * IS_EARLY as AttendanceHistoryApi counts them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class GroupAttendanceApi implements StubBackend.Area {

    static final int PAGE_SIZE = 20;

    private final StubBackend backend;
    private final Store store;
    private final UsersApi users;

    GroupAttendanceApi(StubBackend backend, UsersApi users) {
        this.backend = backend;
        this.store = backend.store;
        this.users = users;
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        if (!(c.method + " " + c.path).equals("POST api/v1/group-att-list")) {
            return false;
        }
        LocalDate day;
        try {
            day = LocalDate.parse(c.param("DATE"));
        } catch (RuntimeException e) {
            StubBackend.sendError(c.exchange, 400, "INVALID_DATE", "No valid DATE");
            return true;
        }
        String name = c.param("SEARCH_NAME") == null ? "" : c.param("SEARCH_NAME").trim().toLowerCase(Locale.ROOT);
        int page = Math.max(0, StubBackend.parseInt(c.param("PAGE"), 0));
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            Set<String> groups = users.subtree(StubBackend.string(user.info, "GROUP_ID"));
            Set<String> chosenGroups = null;
            if (!empty(c.param("GROUP_LIST"))) {
                chosenGroups = new HashSet<>();
                for (String group : c.param("GROUP_LIST").split(",")) {
                    chosenGroups.addAll(users.subtree(group.trim()));
                }
            }
            Set<String> assigned = null;
            if (!empty(c.param("WORKPLACE_LIST"))) {
                Set<String> workplaces = new HashSet<>(Arrays.asList(c.param("WORKPLACE_LIST").split("\\s*,\\s*")));
                assigned = new HashSet<>();
                for (String table : new String[] {"workplaceUsers", "fixedWorkplaces"}) {
                    for (JsonObject r : store.table(table)) {
                        if (workplaces.contains(StubBackend.string(r, "WORKPLACE_ID"))) {
                            assigned.add(StubBackend.string(r, "USER_ID"));
                        }
                    }
                }
            }
            for (JsonObject info : users.members()) {
                String group = StubBackend.string(info, "GROUP_ID");
                String userName = StubBackend.string(info, "USER_NAME");
                if (!groups.contains(group) || "1".equals(StubBackend.string(info, "IS_RESIGN"))
                        || (chosenGroups != null && !chosenGroups.contains(group))
                        || (assigned != null && !assigned.contains(StubBackend.string(info, "USER_ID")))
                        || userName == null || !userName.toLowerCase(Locale.ROOT).contains(name)) {
                    continue;
                }
                rows.add(row(info, day, backend.today(user)));
            }
        }
        rows.sort(Comparator.comparing(r -> StubBackend.string(r, "USER_NAME")));
        JsonArray list = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(rows.size(), (page + 1) * PAGE_SIZE); i++) {
            list.add(rows.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("USER_LIST", list);
        body.addProperty("IS_LAST", (page + 1) * PAGE_SIZE >= rows.size() ? "1" : "0");
        body.addProperty("TOTAL_USER_CNT", rows.size());
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
        return true;
    }

    /** One user's day: who they are, the day's schedule and the state of its check records. */
    private JsonObject row(JsonObject info, LocalDate day, LocalDate today) {
        String userId = StubBackend.string(info, "USER_ID");
        JsonObject o = new JsonObject();
        for (String key : new String[] {"USER_ID", "USER_NAME", "PHONE", "USER_REG_IMG", "GROUP_ID", "POSITION_NAME"}) {
            o.add(key, info.get(key));
        }
        JsonObject group = store.group(StubBackend.string(info, "GROUP_ID"));
        if (group != null) {
            o.add("GROUP_NAME", group.get("GROUP_NAME"));
        }
        o.addProperty("IS_MANAGED", "1");
        o.addProperty("SCH_DATE", day.toString());
        JsonObject schedule = store.scheduleOf(userId, day);
        String type = schedule == null ? "0" : StubBackend.string(schedule, "SCH_TYPE");
        o.addProperty("SCH_TYPE", type);
        if (schedule != null && schedule.has("SCH_ATTENDANCE_TIME")) {
            o.addProperty("SCH_ATTENDANCE_TIME", StubBackend.hourMinute(StubBackend.string(schedule, "SCH_ATTENDANCE_TIME")));
            o.addProperty("SCH_QUITTING_TIME", StubBackend.hourMinute(StubBackend.string(schedule, "SCH_QUITTING_TIME")));
            o.add("SCH_BREAK_TIME", schedule.get("SCH_BREAK_TIME"));
            JsonObject workplace = store.workplace(StubBackend.string(schedule, "SCH_WORKPLACE_ID"));
            if (workplace != null) {
                o.add("SCH_WORKPLACE_ID", workplace.get("WORKPLACE_ID"));
                o.add("SCH_WORKPLACE_NAME", workplace.get("WORKPLACE_NAME"));
                o.add("SCH_WORKPLACE_CODE", workplace.get("WORKPLACE_CODE"));
            }
        }
        List<JsonObject> checks = store.checksOf(userId, day);
        if (checks.isEmpty()) {
            // As AttendanceHistoryApi counts a no show: a work day gone by without a record.
            o.addProperty("STATUS", "1".equals(type) && day.isBefore(today) ? "4" : "5");
            o.addProperty("LATE_TIME", 0);
            return o;
        }
        AttendanceHistoryApi.Counts counts = new AttendanceHistoryApi.Counts();
        counts.add(schedule, checks, true);
        o.addProperty("LATE_TIME", counts.lateMinutes);
        o.addProperty("IS_LATE", counts.late > 0 ? "1" : "0");
        o.addProperty("IS_EARLY", counts.early > 0 ? "1" : "0");
        JsonObject first = checks.get(0);
        JsonObject last = checks.get(checks.size() - 1);
        String inout = StubBackend.string(last, "INOUT_TYPE");
        o.addProperty("STATUS", "3".equals(inout) && "4".equals(StubBackend.string(last, "AWAY_TYPE")) ? "34" : inout);
        o.add("ATTENDANCE_TIME", first.get("ATTENDANCE_TIME"));
        o.add("QUITTING_TIME", last.get("QUITTING_TIME"));
        JsonObject workplace = store.workplace(StubBackend.string(first, "WORKPLACE_ID"));
        if (workplace != null) {
            o.add("ATT_WORKPLACE_ID", workplace.get("WORKPLACE_ID"));
            o.add("ATT_WORKPLACE_NAME", workplace.get("WORKPLACE_NAME"));
            o.add("ATT_WORKPLACE_CODE", workplace.get("WORKPLACE_CODE"));
        }
        return o;
    }

    private static boolean empty(String s) {
        return s == null || s.isBlank();
    }
}
