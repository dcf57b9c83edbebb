/*
 * Schedules for the backend stand-in (StubBackend): the users' day schedules of a
 * period as the schedule calendar and the team views read them (ApiService
 * api/v2/schedule/schedule-v3-user, -group, -colleague, -workplace; ScheduleResponseLegacy), the
 * groups' work templates (get-schedule-user-template, get-schedule-group-template, add-, update-
 * and delete-group-schedule-template), the schedules a leader saves (update-schedules) and the
 * change requests a staff member sends (IOService api/v1/request-schedule: a waiting SCHEDULE
 * approval of the leader; its days carry REQUEST_SCHEDULE_WAIT_INFO until it is processed, and an
 * approval makes them the user's day assignments), the assignment rules' check of a leader's edits
 * (check-rule-schedules: rest time between days, weekly work), and the client's work policies as
 * the work policy picker pages them (api/v2/work-policy/get-work-policy-summaries), and a user's
 * schedule change history (api/v2/schedule/get-user-schedule-change-history: the days a leader
 * saved and the approved change requests, kept in table "scheduleChanges" as they happen).
 * A change request is shown with its days before and as asked, each side's days counted by type
 * (IOService api/v1/approval-schedule-info/{requestId}: SchHistoryList's REQUEST_INFO, BEFORE_SUMMARY,
 * AFTER_SUMMARY); a change of the own history is shown the same way with who made it
 * (api/v1/approval-schedule-refresh/{histGroupId}); the applicant cancels a waiting request
 * (api/v1/cancel-schedule/{requestId}), and its days are free again.
 *
 * A user's schedule on a day is computed: a day assignment of that date (table
 * "scheduleAssignments", seed-schedule.json and what update-schedules stored) or else the user's
 * weekly schedule (seed.json's schedules, Store.scheduleOf); its template (table
 * "scheduleTemplates") gives the name, colour, type and, for an assignment, the times and
 * workplace. A day with neither has type "0" (no schedule). The lists hold one entry a day from
 * START_DATE to END_DATE, in order, as the calendar reads them by index.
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
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ScheduleApi implements StubBackend.Area {

    /** The template's name is taken in one of its groups (ScheduleRemoteDataSource: 53002). */
    static final String DUPLICATED_NAME = "53002";
    /** A period longer than this many days is refused. */
    private static final int MAX_DAYS = 93;

    private final StubBackend backend;
    private final Store store;

    ScheduleApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-schedule.json");
    }

    /** The client's schedule settings of the seed (clientSettings) in the profile's CLIENT_INFO. */
    @Override
    public void profile(Store.User user, JsonObject body) {
        JsonObject client = body.getAsJsonObject("CLIENT_INFO");
        if (client == null) {
            return;
        }
        synchronized (store) {
            for (JsonObject setting : store.table("clientSettings")) {
                for (String key : setting.keySet()) {
                    client.add(key, setting.get(key).deepCopy());
                }
            }
        }
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        String path = c.method + " " + c.path;
        if (path.startsWith("DELETE api/v2/schedule/delete-group-schedule-template/")) {
            deleteTemplate(c, path.substring("DELETE api/v2/schedule/delete-group-schedule-template/".length()));
            return true;
        }
        for (String prefix : new String[] {"POST api/v1/approval-schedule-info/", "POST api/v1/approval-schedule-refresh/",
                "POST api/v1/cancel-schedule/"}) {
            if (path.startsWith(prefix)) {
                String id = path.substring(prefix.length());
                if (prefix.endsWith("info/")) {
                    requestInfo(c, user, id);
                } else if (prefix.endsWith("refresh/")) {
                    changeInfo(c, user, id);
                } else {
                    cancelRequest(c, user, id);
                }
                return true;
            }
        }
        switch (path) {
            case "POST api/v2/schedule/schedule-v3-user": usersSchedules(c, user, ids(c.param("USER_LIST"))); return true;
            case "POST api/v2/schedule/schedule-v3-group": groupsSchedules(c, user); return true;
            case "POST api/v2/schedule/schedule-v3-colleague": colleaguesSchedules(c, user); return true;
            case "POST api/v2/schedule/schedule-v3-workplace": workplacesSchedules(c, user); return true;
            case "GET api/v2/schedule/get-schedule-user-template": userTemplates(c, user); return true;
            case "GET api/v2/schedule/get-schedule-group-template": groupTemplates(c, user); return true;
            case "POST api/v2/schedule/add-group-schedule-template": saveTemplate(c, false); return true;
            case "PUT api/v2/schedule/update-group-schedule-template": saveTemplate(c, true); return true;
            case "PUT api/v2/schedule/update-schedules": updateSchedules(c, user); return true;
            case "POST api/v1/request-schedule": requestSchedule(c, user); return true;
            case "POST api/v2/work-policy/get-work-policy-summaries": workPolicySummaries(c); return true;
            case "POST api/v2/schedule/check-rule-schedules": checkRules(c); return true;
            case "GET api/v2/schedule/get-user-schedule-change-history": changeHistory(c); return true;
            case "POST api/v1/schedule-history": scheduleHistory(c, user); return true;
            default: return false;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Schedules of a period

    private void usersSchedules(StubBackend.Call c, Store.User user, List<String> userIds) throws IOException {
        List<Store.User> users = new ArrayList<>();
        synchronized (store) {
            for (String id : userIds) {
                Store.User u = store.usersById.get(id);
                if (u != null) {
                    users.add(u);
                }
            }
        }
        answer(c, users);
    }

    /** The members of the groups in GROUP_LIST (and their subgroups); INCLUDE_LEADER "0" leaves leaders out. */
    private void groupsSchedules(StubBackend.Call c, Store.User user) throws IOException {
        List<Store.User> users = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (String groupId : ids(c.param("GROUP_LIST"))) {
            for (Store.User u : store.membersOf(groupId)) {
                if (seen.add(u.id()) && includeLeader(c, u)) {
                    users.add(u);
                }
            }
        }
        answer(c, users);
    }

    /** The caller's group: the caller and the members of the caller's group. */
    private void colleaguesSchedules(StubBackend.Call c, Store.User user) throws IOException {
        List<Store.User> users = new ArrayList<>();
        String groupId = StubBackend.string(user.info, "GROUP_ID");
        synchronized (store) {
            for (Store.User u : store.usersById.values()) {
                if (groupId != null && groupId.equals(StubBackend.string(u.info, "GROUP_ID"))) {
                    users.add(u);
                }
            }
        }
        answer(c, users);
    }

    /** The users scheduled at one of the workplaces of WORKPLACE_LIST on a day of the period. */
    private void workplacesSchedules(StubBackend.Call c, Store.User user) throws IOException {
        List<LocalDate> days = days(c);
        if (days == null) {
            refusePeriod(c);
            return;
        }
        Set<String> workplaces = new HashSet<>(ids(c.param("WORKPLACE_LIST")));
        List<Store.User> users = new ArrayList<>();
        synchronized (store) {
            for (Store.User u : store.usersById.values()) {
                for (LocalDate day : days) {
                    JsonObject s = daySchedule(u, day);
                    if (workplaces.contains(StubBackend.string(s, "SCH_WORKPLACE_ID")) && includeLeader(c, u)) {
                        users.add(u);
                        break;
                    }
                }
            }
        }
        answer(c, users);
    }

    private boolean includeLeader(StubBackend.Call c, Store.User u) {
        return !"0".equals(c.param("INCLUDE_LEADER")) || !"1".equals(StubBackend.string(u.info, "IS_LEADER"));
    }

    /** BODY.LIST: each user's days of the period with their totals; BODY.WORKER_CNT: the users at work each day. */
    private void answer(StubBackend.Call c, List<Store.User> users) throws IOException {
        List<LocalDate> days = days(c);
        if (days == null) {
            refusePeriod(c);
            return;
        }
        JsonArray list = new JsonArray();
        int[] workers = new int[days.size()];
        synchronized (store) {
            for (Store.User u : users) {
                JsonArray schList = new JsonArray();
                int workingDays = 0;
                int workingMinutes = 0;
                for (int i = 0; i < days.size(); i++) {
                    JsonObject s = daySchedule(u, days.get(i));
                    schList.add(s);
                    if ("1".equals(StubBackend.string(s, "SCH_TYPE"))) {
                        workingDays++;
                        workingMinutes += s.get("SCH_WORKING_TIME").getAsInt();
                        workers[i]++;
                    }
                }
                JsonObject entry = new JsonObject();
                entry.add("USER_INFO", userInfo(u));
                entry.addProperty("SCH_WORKING_DAYS", String.valueOf(workingDays));
                entry.addProperty("SCH_WORKING_TIME", String.valueOf(workingMinutes));
                entry.addProperty("IS_MATERNITY", "0");
                entry.add("SCH_LIST", schList);
                entry.add("LEAVE_TYPE_LIST", new JsonArray());
                list.add(entry);
            }
        }
        JsonArray count = workerCounts(days, workers);
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.add("WORKER_CNT", count);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private void refusePeriod(StubBackend.Call c) throws IOException {
        StubBackend.send(c.exchange, StubBackend.envelope("40000", "START_DATE and END_DATE (yyyy-MM-dd, at most "
                + MAX_DAYS + " days) are needed", null));
    }

    /** The days from START_DATE to END_DATE; null when they are missing, reversed or too far apart. */
    /** The day's count of members at work, SCH_DATE and SCH_USER_CNT for each day of the period. */
    static JsonArray workerCounts(List<LocalDate> days, int[] workers) {
        JsonArray count = new JsonArray();
        for (int i = 0; i < days.size(); i++) {
            JsonObject w = new JsonObject();
            w.addProperty("SCH_DATE", days.get(i).toString());
            w.addProperty("SCH_USER_CNT", String.valueOf(workers[i]));
            count.add(w);
        }
        return count;
    }

    static List<LocalDate> days(StubBackend.Call c) {
        try {
            LocalDate start = LocalDate.parse(String.valueOf(c.param("START_DATE")));
            LocalDate end = LocalDate.parse(String.valueOf(c.param("END_DATE")));
            if (end.isBefore(start) || start.plusDays(MAX_DAYS).isBefore(end)) {
                return null;
            }
            List<LocalDate> days = new ArrayList<>();
            for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                days.add(d);
            }
            return days;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private JsonObject userInfo(Store.User u) {
        JsonObject info = new JsonObject();
        for (String key : new String[] {"USER_ID", "USER_NAME", "EMP_ID", "ROLE_TYPE", "GROUP_ID", "POSITION_NAME",
                "IS_LEADER", "USER_REG_IMG"}) {
            info.add(key, u.info.get(key));
        }
        info.addProperty("GROUP_NAME", backend.groupName(u));
        return info;
    }

    /** The user's schedule of the day (ScheduleData): the day's assignment, else the weekly schedule, else none. */
    JsonObject daySchedule(Store.User u, LocalDate day) {
        JsonObject s = new JsonObject();
        s.addProperty("USER_ID", u.id());
        s.add("USER_NAME", u.info.get("USER_NAME"));
        s.add("GROUP_ID", u.info.get("GROUP_ID"));
        s.addProperty("GROUP_NAME", backend.groupName(u));
        s.add("CLIENT_ID", store.client.get("CLIENT_ID"));
        s.addProperty("SCH_DATE", day.toString());
        s.addProperty("IS_AUTO_GENERATED", "0");
        JsonObject waiting = waitingRequestDay(u.id(), day);
        if (waiting != null) {
            s.add("REQUEST_SCHEDULE_WAIT_INFO", waiting);
        }
        JsonObject assignment = assignment(u.id(), day);
        JsonObject weekly = assignment == null ? store.scheduleOf(u.id(), day) : null;
        if (assignment == null && weekly == null) {
            s.addProperty("SCH_TYPE", "0");
            s.addProperty("SCH_WORKING_TIME", 0);
            return s;
        }
        JsonObject record = assignment != null ? assignment : weekly;
        JsonObject template = template(StubBackend.string(record, "TMPL_ID"));
        // An assignment's own type and times, else its template's; the weekly record's own.
        String type = StubBackend.string(record, "SCH_TYPE");
        if (type == null && template != null) {
            type = StubBackend.string(template, "SCH_TYPE");
        }
        JsonObject times = record.has("SCH_ATTENDANCE_TIME") || template == null ? record : template;
        String workplaceId = StubBackend.string(times, times == template ? "WORKPLACE_ID" : "SCH_WORKPLACE_ID");
        String in = StubBackend.string(times, "SCH_ATTENDANCE_TIME");
        String out = StubBackend.string(times, "SCH_QUITTING_TIME");
        String rest = StubBackend.string(times, "SCH_BREAK_TIME");
        s.addProperty("SCH_ID", StubBackend.string(record, "SCH_ID") + (assignment != null ? "" : "-" + day));
        s.addProperty("SCH_TYPE", type);
        s.addProperty("SCH_IS_HALF_LEAVE", "0");
        if ("1".equals(type) || "4".equals(type)) {
            s.addProperty("SCH_ATTENDANCE_TIME", StubBackend.hourMinute(in));
            s.addProperty("SCH_QUITTING_TIME", StubBackend.hourMinute(out));
            s.addProperty("SCH_BREAK_TIME", StubBackend.hourMinute(rest));
            s.addProperty("SCH_WORKING_TIME", minutes(in, out, rest));
            JsonObject workplace = store.workplace(workplaceId);
            if (workplace != null) {
                s.add("SCH_WORKPLACE_ID", workplace.get("WORKPLACE_ID"));
                s.add("SCH_WORKPLACE_NAME", workplace.get("WORKPLACE_NAME"));
                s.add("SCH_WORKPLACE_CODE", workplace.get("WORKPLACE_CODE"));
            }
        } else {
            s.addProperty("SCH_WORKING_TIME", 0);
        }
        if (assignment != null && assignment.has("SCH_ETC_MEMO")) {
            s.add("SCH_ETC_MEMO", assignment.get("SCH_ETC_MEMO"));
        }
        if (template != null) {
            s.add("TMPL_ID", template.get("TMPL_ID"));
            s.add("TMPL_NAME", template.get("TMPL_NAME"));
            s.add("TMPL_COLOR", template.get("TMPL_COLOR"));
            s.add("TMPL_TYPE", template.get("TMPL_TYPE"));
            s.add("SCH_TYPE_NAME", template.get("TMPL_NAME"));
            s.add("TEMPLET_INFO", templateData(template, null));
        }
        return s;
    }

    /** The worked minutes between two times of day, less the break ("HH:mm"); over midnight when out is before in. */
    static int minutes(String in, String out, String rest) {
        if (in == null || out == null) {
            return 0;
        }
        int start = LocalTime.parse(StubBackend.hourMinute(in)).toSecondOfDay() / 60;
        int end = LocalTime.parse(StubBackend.hourMinute(out)).toSecondOfDay() / 60;
        int minutes = end > start ? end - start : end + 24 * 60 - start;
        if (rest != null) {
            minutes -= LocalTime.parse(StubBackend.hourMinute(rest)).toSecondOfDay() / 60;
        }
        return Math.max(minutes, 0);
    }

    private JsonObject assignment(String userId, LocalDate day) {
        for (JsonObject a : store.table("scheduleAssignments")) {
            if (userId.equals(StubBackend.string(a, "USER_ID")) && day.toString().equals(StubBackend.string(a, "SCH_DATE"))) {
                return a;
            }
        }
        return null;
    }

    private JsonObject template(String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject t : store.table("scheduleTemplates")) {
            if (id.equals(StubBackend.string(t, "TMPL_ID"))) {
                return t;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Schedules a leader saves

    /**
     * SCHEDULE is {"LIST":[{"USER_ID","GROUP_ID","SCH_LIST":[ScheduleData ...]}]}: each day replaces
     * the user's assignment of that date (type "0" removes it, the weekly schedule holds again).
     */
    private void updateSchedules(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject payload;
        try {
            payload = JsonParser.parseString(String.valueOf(c.param("SCHEDULE"))).getAsJsonObject();
        } catch (RuntimeException e) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "SCHEDULE could not be read", null));
            return;
        }
        int saved = 0;
        synchronized (store) {
            List<JsonObject> table = store.table("scheduleAssignments");
            for (JsonElement e : payload.getAsJsonArray("LIST")) {
                JsonObject entry = e.getAsJsonObject();
                String userId = StubBackend.string(entry, "USER_ID");
                if (userId == null || !store.usersById.containsKey(userId) || !entry.has("SCH_LIST")) {
                    continue;
                }
                String group = store.newId("SG");
                for (JsonElement d : entry.getAsJsonArray("SCH_LIST")) {
                    JsonObject day = d.getAsJsonObject();
                    String date = StubBackend.string(day, "SCH_DATE");
                    if (date == null) {
                        continue;
                    }
                    JsonObject old = assignment(userId, LocalDate.parse(date.substring(0, 10)));
                    JsonObject before = daySchedule(store.usersById.get(userId), LocalDate.parse(date.substring(0, 10)));
                    if (old != null) {
                        table.remove(old);
                    }
                    recordChange(store, group, userId, date.substring(0, 10), day, user.id(),
                            LocalDateTime.now(ZoneId.of(StubBackend.string(store.client, "TIMEZONE"))).format(TIME), null, null);
                    lastChange().add("BEFORE", before);
                    if ("0".equals(StubBackend.string(day, "SCH_TYPE"))) {
                        saved++;
                        continue;
                    }
                    JsonObject a = new JsonObject();
                    a.addProperty("SCH_ID", store.newId("SA"));
                    a.addProperty("USER_ID", userId);
                    a.addProperty("SCH_DATE", date.substring(0, 10));
                    for (String key : new String[] {"TMPL_ID", "SCH_TYPE", "SCH_ATTENDANCE_TIME", "SCH_QUITTING_TIME",
                            "SCH_BREAK_TIME", "SCH_WORKPLACE_ID", "SCH_ETC_MEMO"}) {
                        if (StubBackend.string(day, key) != null) {
                            a.add(key, day.get(key));
                        }
                    }
                    table.add(a);
                    saved++;
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("SAVED_CNT", saved);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    // ---------------------------------------------------------------------------------------------
    // Change requests: a staff member asks the leader for other schedules on some days

    /** A day of the change request is refused: one of its days has a request waiting already. */
    static final String REQUEST_WAITING = "53010";
    /** A change request without days, or with a day that can't be read. */
    static final String REQUEST_EMPTY = "53011";
    private static final java.time.format.DateTimeFormatter TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * SCH_LIST is {"LIST":[ScheduleData ...]}, the days as the user wants them, with REQUEST_MEMO:
     * stored as a waiting SCHEDULE approval (Store.approvals) of the client's leader, which the
     * leader's schedule approvals list and the user's calendar shows on its days.
     */
    private void requestSchedule(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray days = new JsonArray();
        try {
            for (JsonElement e : JsonParser.parseString(String.valueOf(c.param("SCH_LIST"))).getAsJsonObject().getAsJsonArray("LIST")) {
                JsonObject asked = e.getAsJsonObject();
                JsonObject day = new JsonObject();
                day.addProperty("SCH_DATE", LocalDate.parse(StubBackend.string(asked, "SCH_DATE").substring(0, 10)).toString());
                for (String key : new String[] {"SCH_TYPE", "TMPL_ID", "TMPL_NAME", "SCH_ATTENDANCE_TIME", "SCH_QUITTING_TIME",
                        "SCH_BREAK_TIME", "SCH_WORKPLACE_ID", "SCH_WORKPLACE_NAME", "SCH_IS_HALF_LEAVE", "SCH_ETC_MEMO"}) {
                    if (StubBackend.string(asked, key) != null) {
                        day.add(key, asked.get(key));
                    }
                }
                days.add(day);
            }
        } catch (RuntimeException e) {
            days = new JsonArray();
        }
        if (days.size() == 0) {
            StubBackend.send(c.exchange, StubBackend.envelope(REQUEST_EMPTY, "No schedule to request", null));
            return;
        }
        String first = null, last = null;
        synchronized (store) {
            for (JsonElement d : days) {
                String date = StubBackend.string(d.getAsJsonObject(), "SCH_DATE");
                if (waitingRequestDay(user.id(), LocalDate.parse(date)) != null) {
                    StubBackend.send(c.exchange, StubBackend.envelope(REQUEST_WAITING, "A request for " + date + " is waiting already", null));
                    return;
                }
                first = first == null || date.compareTo(first) < 0 ? date : first;
                last = last == null || date.compareTo(last) > 0 ? date : last;
            }
            JsonObject r = new JsonObject();
            r.addProperty("APPROVAL_ID", store.newId("SR"));
            r.addProperty("TYPE", "SCHEDULE");
            r.addProperty("REQUEST_USER_ID", user.id());
            r.addProperty("APPROVER_ID", leaderOf(user));
            r.addProperty("STATE", "WAIT");
            r.addProperty("TITLE", "Schedule change");
            r.addProperty("REQUEST_REASON", c.param("REQUEST_MEMO"));
            r.addProperty("START_DATE", first);
            r.addProperty("END_DATE", last);
            r.add("SCH_LIST", days);
            // The days as they were when asked, which the request's detail shows beside the asked ones.
            JsonArray before = new JsonArray();
            for (JsonElement d : days) {
                before.add(daySchedule(user, LocalDate.parse(StubBackend.string(d.getAsJsonObject(), "SCH_DATE"))));
            }
            r.add("BEFORE_LIST", before);
            r.addProperty("REG_DT", LocalDateTime.now(ZoneId.of(StubBackend.string(store.client, "TIMEZONE"))).format(TIME));
            store.approvals.add(r);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /** The first leader of the client other than the user, who approves the request. */
    private String leaderOf(Store.User user) {
        synchronized (store) {
            for (Store.User u : store.usersById.values()) {
                if ("1".equals(StubBackend.string(u.info, "IS_LEADER")) && !u.id().equals(user.id())) {
                    return u.id();
                }
            }
        }
        return null;
    }

    /** The user's waiting change request of the day, as the calendar reads it (SCHEDULE_REQUEST), or null. */
    private JsonObject waitingRequestDay(String userId, LocalDate day) {
        synchronized (store) {
            for (JsonObject a : store.approvals) {
                if (!"SCHEDULE".equals(StubBackend.string(a, "TYPE")) || !"WAIT".equals(StubBackend.string(a, "STATE"))
                        || !userId.equals(StubBackend.string(a, "REQUEST_USER_ID")) || !a.has("SCH_LIST")) {
                    continue;
                }
                for (JsonElement d : a.getAsJsonArray("SCH_LIST")) {
                    if (day.toString().equals(StubBackend.string(d.getAsJsonObject(), "SCH_DATE"))) {
                        JsonObject info = d.getAsJsonObject().deepCopy();
                        info.add("REQUEST_ID", a.get("APPROVAL_ID"));
                        info.addProperty("USER_ID", userId);
                        return info;
                    }
                }
            }
        }
        return null;
    }

    /** An approved change request: its days become the user's day assignments. */
    static void applyRequest(Store store, JsonObject request) {
        synchronized (store) {
            String userId = StubBackend.string(request, "REQUEST_USER_ID");
            List<JsonObject> table = store.table("scheduleAssignments");
            for (JsonElement d : request.getAsJsonArray("SCH_LIST")) {
                JsonObject day = d.getAsJsonObject();
                table.removeIf(a -> userId.equals(StubBackend.string(a, "USER_ID"))
                        && StubBackend.string(day, "SCH_DATE").equals(StubBackend.string(a, "SCH_DATE")));
                recordChange(store, StubBackend.string(request, "APPROVAL_ID"), userId, StubBackend.string(day, "SCH_DATE"), day,
                        StubBackend.string(request, "PROCESSOR_ID"),
                        StubBackend.string(request, "PROCESS_DT"), StubBackend.string(request, "REG_DT"),
                        StubBackend.string(request, "REQUEST_REASON"));
                if (request.has("BEFORE_LIST")) {
                    for (JsonElement b : request.getAsJsonArray("BEFORE_LIST")) {
                        if (StubBackend.string(day, "SCH_DATE").equals(StubBackend.string(b.getAsJsonObject(), "SCH_DATE"))) {
                            List<JsonObject> changes = store.table("scheduleChanges");
                            changes.get(changes.size() - 1).add("BEFORE", b.deepCopy());
                        }
                    }
                }
                if ("0".equals(StubBackend.string(day, "SCH_TYPE"))) {
                    continue;
                }
                JsonObject a = new JsonObject();
                a.addProperty("SCH_ID", store.newId("SA"));
                a.addProperty("USER_ID", userId);
                for (String key : new String[] {"SCH_DATE", "TMPL_ID", "SCH_TYPE", "SCH_ATTENDANCE_TIME", "SCH_QUITTING_TIME",
                        "SCH_BREAK_TIME", "SCH_WORKPLACE_ID", "SCH_ETC_MEMO"}) {
                    if (StubBackend.string(day, key) != null) {
                        a.add(key, day.get(key));
                    }
                }
                table.add(a);
            }
        }
    }

    /** The change just recorded (the last of table "scheduleChanges"). */
    private JsonObject lastChange() {
        List<JsonObject> changes = store.table("scheduleChanges");
        return changes.get(changes.size() - 1);
    }

    /** The user's SCHEDULE request [id], for its applicant or its approver, or null. */
    private JsonObject scheduleRequest(Store.User user, String id) {
        synchronized (store) {
            for (JsonObject a : store.approvals) {
                if (id.equals(StubBackend.string(a, "APPROVAL_ID")) && "SCHEDULE".equals(StubBackend.string(a, "TYPE"))
                        && (user.id().equals(StubBackend.string(a, "REQUEST_USER_ID")) || user.id().equals(StubBackend.string(a, "APPROVER_ID")))) {
                    return a;
                }
            }
        }
        return null;
    }

    /**
     * A change request's detail: the applicant, the request's state as a number (0 waiting, 1
     * approved, 2 rejected, 3 cancelled) with who processed it, the days as they were when asked
     * and as asked, each side counted by type; the header's message is the number of days.
     */
    private void requestInfo(StubBackend.Call c, Store.User user, String id) throws IOException {
        JsonObject a = scheduleRequest(user, id);
        if (a == null || !a.has("SCH_LIST")) {
            StubBackend.send(c.exchange, StubBackend.envelope(ApprovalApi.NOT_FOUND, "No such schedule request", null));
            return;
        }
        JsonObject info = new JsonObject();
        JsonArray before = new JsonArray(), after = new JsonArray();
        synchronized (store) {
            Store.User applicant = store.usersById.get(StubBackend.string(a, "REQUEST_USER_ID"));
            for (String key : new String[] {"USER_ID", "USER_NAME", "USER_REG_IMG", "GROUP_ID", "POSITION_NAME"}) {
                info.add(key, applicant.info.get(key));
            }
            info.addProperty("GROUP_NAME", backend.groupName(applicant));
            info.add("REQUEST_ID", a.get("APPROVAL_ID"));
            info.addProperty("TYPE", "SCHEDULE");
            info.add("REQUEST_DT", a.get("REG_DT"));
            info.add("REQUEST_MEMO", a.get("REQUEST_REASON"));
            info.add("START_DATE", a.get("START_DATE"));
            info.add("END_DATE", a.get("END_DATE"));
            String state = StubBackend.string(a, "STATE");
            info.addProperty("APPROVAL_STATUS", ApprovalApi.WAIT.equals(state) ? 0 : ApprovalApi.APPROVED.equals(state) ? 1
                    : ApprovalApi.REJECTED.equals(state) ? 2 : 3);
            Store.User processor = store.usersById.get(String.valueOf(StubBackend.string(a, "PROCESSOR_ID")));
            if (processor != null) {
                info.add("APPROVAL_USER_INFO", userInfo(processor));
                info.add("APPROVAL_DT", a.get("PROCESS_DT"));
                info.add("APPROVAL_MEMO", a.get("REJECT_MSG"));
            }
            for (JsonElement d : a.getAsJsonArray("SCH_LIST")) {
                LocalDate day = LocalDate.parse(StubBackend.string(d.getAsJsonObject(), "SCH_DATE"));
                JsonObject was = null;
                if (a.has("BEFORE_LIST")) {
                    for (JsonElement b : a.getAsJsonArray("BEFORE_LIST")) {
                        was = day.toString().equals(StubBackend.string(b.getAsJsonObject(), "SCH_DATE")) ? b.getAsJsonObject() : was;
                    }
                }
                before.add(was != null ? was.deepCopy() : daySchedule(applicant, day));
                after.add(askedDay(d.getAsJsonObject()));
            }
        }
        sendChange(c, info, before, after);
    }

    /**
     * A change of the caller's history (HIST_GROUP_ID [id]: a leader's save, or an approved
     * request): who made it and when, and each day before and after it.
     */
    private void changeInfo(StubBackend.Call c, Store.User user, String id) throws IOException {
        List<JsonObject> days = new ArrayList<>();
        synchronized (store) {
            for (JsonObject h : store.table("scheduleChanges")) {
                if (id.equals(StubBackend.string(h, "HIST_GROUP_ID")) && user.id().equals(StubBackend.string(h, "USER_ID"))) {
                    days.add(h);
                }
            }
        }
        if (days.isEmpty()) {
            StubBackend.send(c.exchange, StubBackend.envelope(ApprovalApi.NOT_FOUND, "No such schedule change", null));
            return;
        }
        days.sort((x, y) -> StubBackend.string(x, "SCH_DATE").compareTo(StubBackend.string(y, "SCH_DATE")));
        JsonObject first = days.get(0);
        JsonObject info = new JsonObject();
        JsonArray before = new JsonArray(), after = new JsonArray();
        synchronized (store) {
            info.add("HIST_GROUP_ID", first.get("HIST_GROUP_ID"));
            boolean request = "REQUEST".equals(StubBackend.string(first, "CHANGE_TYPE"));
            info.addProperty("HIST_TYPE", request ? "2" : "1");
            if (request) {
                info.add("REQUEST_ID", first.get("HIST_GROUP_ID"));
                info.add("REQUEST_DT", first.get("REQUESTED_AT"));
                info.add("REQUEST_MEMO", first.get("REQUESTED_REASON"));
            }
            info.addProperty("USER_ID", user.id());
            info.add("USER_NAME", user.info.get("USER_NAME"));
            info.addProperty("APPROVAL_STATUS", 1);
            Store.User by = store.usersById.get(String.valueOf(StubBackend.string(first, "PROCESSOR_ID")));
            if (by != null) {
                info.addProperty("MOD_USER_ID", by.id());
                info.add("MOD_USER_NAME", by.info.get("USER_NAME"));
                info.add("MOD_USER_REG_IMG", by.info.get("USER_REG_IMG"));
                info.addProperty("MOD_GROUP_NAME", backend.groupName(by));
            }
            info.add("REG_DT", first.get("PROCESSED_AT"));
            info.add("START_DATE", first.get("SCH_DATE"));
            info.add("END_DATE", days.get(days.size() - 1).get("SCH_DATE"));
            for (JsonObject h : days) {
                JsonObject was = h.has("BEFORE") ? h.getAsJsonObject("BEFORE").deepCopy() : new JsonObject();
                if (!h.has("BEFORE")) {
                    was.add("SCH_DATE", h.get("SCH_DATE"));
                    was.addProperty("SCH_TYPE", "0");
                }
                before.add(was);
                after.add(askedDay(h));
            }
        }
        sendChange(c, info, before, after);
    }

    /** The detail's answer: the days' count, before and after, and each side counted by type. */
    private void sendChange(StubBackend.Call c, JsonObject info, JsonArray before, JsonArray after) throws IOException {
        info.addProperty("SCH_LIST_CNT", after.size());
        info.add("BEFORE_LIST", before);
        info.add("AFTER_LIST", after);
        JsonObject body = new JsonObject();
        body.add("REQUEST_INFO", info);
        body.add("BEFORE_SUMMARY", summary(before));
        body.add("AFTER_SUMMARY", summary(after));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, String.valueOf(after.size()), body));
    }

    /** A requested or recorded day as ScheduleData: its own type and times, else its template's. */
    private JsonObject askedDay(JsonObject asked) {
        JsonObject d = new JsonObject();
        d.add("SCH_DATE", asked.get("SCH_DATE"));
        JsonObject template = template(StubBackend.string(asked, "TMPL_ID"));
        JsonObject times = asked.has("SCH_ATTENDANCE_TIME") || template == null ? asked : template;
        String type = StubBackend.string(asked, "SCH_TYPE");
        d.addProperty("SCH_TYPE", type == null && template != null ? StubBackend.string(template, "SCH_TYPE") : type == null ? "0" : type);
        d.addProperty("SCH_IS_HALF_LEAVE", "0");
        for (String key : new String[] {"SCH_ATTENDANCE_TIME", "SCH_QUITTING_TIME", "SCH_BREAK_TIME"}) {
            if (StubBackend.string(times, key) != null) {
                d.addProperty(key, StubBackend.hourMinute(StubBackend.string(times, key)));
            }
        }
        JsonObject workplace = store.workplace(StubBackend.string(times, times == template ? "WORKPLACE_ID" : "SCH_WORKPLACE_ID"));
        if (workplace != null) {
            d.add("SCH_WORKPLACE_ID", workplace.get("WORKPLACE_ID"));
            d.add("SCH_WORKPLACE_NAME", workplace.get("WORKPLACE_NAME"));
        }
        if (template != null) {
            d.add("TMPL_ID", template.get("TMPL_ID"));
            d.add("TMPL_NAME", template.get("TMPL_NAME"));
            d.add("TMPL_COLOR", template.get("TMPL_COLOR"));
        }
        d.add("SCH_ETC_MEMO", asked.get("SCH_ETC_MEMO"));
        return d;
    }

    /** Days counted by type (SchHistorySummaryData): work, day off and holiday, leave, training, other. */
    private static JsonObject summary(JsonArray days) {
        float work = 0, off = 0, leave = 0, training = 0, other = 0;
        for (JsonElement e : days) {
            switch (String.valueOf(StubBackend.string(e.getAsJsonObject(), "SCH_TYPE"))) {
                case "1": work++; break;
                case "2": case "5": off++; break;
                case "3": leave++; break;
                case "4": training++; break;
                case "9": other++; break;
                default: break;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("WORKING_DAYS", work);
        o.addProperty("DAYOFF_DAYS", off);
        o.addProperty("LEAVE_DAYS", leave);
        o.addProperty("TRAINNIG_DAYS", training);
        o.addProperty("ETC_DAYS", other);
        return o;
    }

    /** The applicant takes back a waiting request: it is cancelled, and its days may be asked again. */
    private void cancelRequest(StubBackend.Call c, Store.User user, String id) throws IOException {
        synchronized (store) {
            JsonObject a = scheduleRequest(user, id);
            if (a == null || !user.id().equals(StubBackend.string(a, "REQUEST_USER_ID"))
                    || !ApprovalApi.WAIT.equals(StubBackend.string(a, "STATE"))) {
                StubBackend.send(c.exchange, StubBackend.envelope(ApprovalApi.NOT_PROCESSABLE, "The request can't be cancelled", null));
                return;
            }
            a.addProperty("STATE", "CANCEL");
            a.addProperty("PROCESS_DT", LocalDateTime.now(ZoneId.of(StubBackend.string(store.client, "TIMEZONE"))).format(TIME));
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", new JsonObject()));
    }

    // ---------------------------------------------------------------------------------------------
    // Change history: each day a leader saved or an approved request changed

    /**
     * A changed day: the change it belongs to (one save of a user's days, or one approved request),
     * the user, the day, the schedule it got, who processed it and when (and the request's time and
     * reason).
     */
    static void recordChange(Store store, String group, String userId, String date, JsonObject day, String processorId,
                             String processedAt, String requestedAt, String reason) {
        JsonObject h = new JsonObject();
        h.addProperty("HIST_ID", store.newId("SH"));
        h.addProperty("HIST_GROUP_ID", group);
        h.addProperty("USER_ID", userId);
        h.addProperty("SCH_DATE", date);
        h.addProperty("CHANGE_TYPE", requestedAt == null ? "UPDATE" : "REQUEST");
        h.addProperty("PROCESSOR_ID", processorId);
        h.addProperty("PROCESSED_AT", processedAt);
        h.addProperty("REQUESTED_AT", requestedAt);
        h.addProperty("REQUESTED_REASON", reason);
        for (String key : new String[] {"SCH_TYPE", "TMPL_ID", "SCH_ATTENDANCE_TIME", "SCH_QUITTING_TIME", "SCH_BREAK_TIME",
                "SCH_WORKPLACE_ID", "SCH_ETC_MEMO"}) {
            if (StubBackend.string(day, key) != null) {
                h.add(key, day.get(key));
            }
        }
        store.table("scheduleChanges").add(h);
    }

    /**
     * userId and schDate (yyyy-MM-dd): the user and the changes of the user's schedule days in the
     * month of schDate, the last processed first (ChangeHistoryResponse.ScheduleAndAttendance).
     */
    private void changeHistory(StubBackend.Call c) throws IOException {
        String userId = c.param("userId");
        LocalDate date;
        try {
            date = LocalDate.parse(String.valueOf(c.param("schDate")).substring(0, 10));
        } catch (RuntimeException e) {
            date = null;
        }
        Store.User u = userId == null ? null : store.usersById.get(userId);
        if (u == null || date == null) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "userId of a user and schDate (yyyy-MM-dd) are needed");
            return;
        }
        String month = date.toString().substring(0, 7);
        List<JsonObject> changes = new ArrayList<>();
        synchronized (store) {
            for (JsonObject h : store.table("scheduleChanges")) {
                String day = StubBackend.string(h, "SCH_DATE");
                if (userId.equals(StubBackend.string(h, "USER_ID")) && day != null && day.startsWith(month)) {
                    changes.add(h);
                }
            }
        }
        changes.sort((a, b) -> String.valueOf(StubBackend.string(b, "PROCESSED_AT")).compareTo(String.valueOf(StubBackend.string(a, "PROCESSED_AT"))));
        JsonArray list = new JsonArray();
        for (JsonObject h : changes) {
            JsonObject type = new JsonObject();
            type.addProperty("featureType", "SCHEDULE");
            type.addProperty("changeType", StubBackend.string(h, "CHANGE_TYPE"));
            type.addProperty("changeTypeName", ("REQUEST".equals(StubBackend.string(h, "CHANGE_TYPE"))
                    ? "Change request approved " : "Schedule changed ") + StubBackend.string(h, "SCH_DATE"));
            JsonObject o = new JsonObject();
            o.add("historyType", type);
            Store.User processor = store.usersById.get(String.valueOf(StubBackend.string(h, "PROCESSOR_ID")));
            if (processor != null) {
                o.add("processor", userDefault(processor));
            }
            o.add("schHistoryDetail", historyDetail(h));
            o.add("requestedDateTime", h.get("REQUESTED_AT"));
            o.add("requestedReason", h.get("REQUESTED_REASON"));
            o.add("processedAt", h.get("PROCESSED_AT"));
            list.add(o);
        }
        JsonObject body = new JsonObject();
        body.add("userInfo", userDefault(u));
        body.add("changeHistories", list);
        StubBackend.send(c.exchange, body);
    }

    /** The own history's page size (api/v1/schedule-history). */
    private static final int HISTORY_PAGE = 20;

    /**
     * The caller's own schedule history (SchHistoryList, PAGE from 0): one entry a change (a
     * leader's save of the caller's days, an approved change request), the last processed first,
     * with its first day, its number of days, who made it and the days' schedules now.
     */
    private void scheduleHistory(StubBackend.Call c, Store.User user) throws IOException {
        int page = StubBackend.parseInt(c.param("PAGE"), 0);
        if (page < 0) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "PAGE must be 0 or more", null));
            return;
        }
        List<List<JsonObject>> groups = new ArrayList<>();
        synchronized (store) {
            java.util.Map<String, List<JsonObject>> byGroup = new java.util.LinkedHashMap<>();
            for (JsonObject h : store.table("scheduleChanges")) {
                if (user.id().equals(StubBackend.string(h, "USER_ID"))) {
                    byGroup.computeIfAbsent(String.valueOf(StubBackend.string(h, "HIST_GROUP_ID")), k -> new ArrayList<>()).add(h);
                }
            }
            groups.addAll(byGroup.values());
        }
        groups.sort((a, b) -> String.valueOf(StubBackend.string(b.get(0), "PROCESSED_AT"))
                .compareTo(String.valueOf(StubBackend.string(a.get(0), "PROCESSED_AT"))));
        JsonArray list = new JsonArray();
        int from = Math.min(page * HISTORY_PAGE, groups.size());
        int to = Math.min(from + HISTORY_PAGE, groups.size());
        synchronized (store) {
            for (List<JsonObject> days : groups.subList(from, to)) {
                days.sort((a, b) -> String.valueOf(StubBackend.string(a, "SCH_DATE")).compareTo(String.valueOf(StubBackend.string(b, "SCH_DATE"))));
                JsonObject first = days.get(0);
                JsonObject o = new JsonObject();
                o.add("HIST_GROUP_ID", first.get("HIST_GROUP_ID"));
                boolean request = "REQUEST".equals(StubBackend.string(first, "CHANGE_TYPE"));
                o.addProperty("HIST_TYPE", request ? "2" : "1");
                if (request) {
                    o.add("REQUEST_ID", first.get("HIST_GROUP_ID"));
                    o.add("REQUEST_MEMO", first.get("REQUESTED_REASON"));
                }
                o.addProperty("TYPE", "SCHEDULE");
                o.addProperty("USER_ID", user.id());
                o.add("USER_NAME", user.info.get("USER_NAME"));
                Store.User by = store.usersById.get(String.valueOf(StubBackend.string(first, "PROCESSOR_ID")));
                if (by != null) {
                    o.addProperty("MOD_USER_ID", by.id());
                    o.add("MOD_USER_NAME", by.info.get("USER_NAME"));
                    o.addProperty("MOD_GROUP_NAME", backend.groupName(by));
                }
                o.add("REG_DT", first.get("PROCESSED_AT"));
                o.add("START_DATE", first.get("SCH_DATE"));
                o.add("END_DATE", days.get(days.size() - 1).get("SCH_DATE"));
                o.addProperty("SCH_LIST_CNT", days.size());
                JsonArray after = new JsonArray();
                for (JsonObject d : days) {
                    after.add(daySchedule(user, LocalDate.parse(StubBackend.string(d, "SCH_DATE"))));
                }
                o.add("AFTER_LIST", after);
                list.add(o);
            }
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.addProperty("IS_LAST", to >= groups.size() ? "1" : "0");
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The schedule a change gave the day (FeatureHistory.Schedule): its own type and times, else its template's. */
    private JsonObject historyDetail(JsonObject h) {
        JsonObject template = template(StubBackend.string(h, "TMPL_ID"));
        JsonObject times = h.has("SCH_ATTENDANCE_TIME") || template == null ? h : template;
        String type = StubBackend.string(h, "SCH_TYPE");
        if (type == null && template != null) {
            type = StubBackend.string(template, "SCH_TYPE");
        }
        JsonObject d = new JsonObject();
        d.addProperty("schType", type == null ? "0" : type);
        d.addProperty("schTypeName", template != null ? StubBackend.string(template, "TMPL_NAME") : "0".equals(type) ? "No schedule" : type);
        d.add("tmplName", template == null ? null : template.get("TMPL_NAME"));
        d.add("tmplColor", template == null ? null : template.get("TMPL_COLOR"));
        d.addProperty("schHalfLeaveType", "0");
        d.addProperty("attendanceTime", StubBackend.hourMinute(StubBackend.string(times, "SCH_ATTENDANCE_TIME")));
        d.addProperty("quittingTime", StubBackend.hourMinute(StubBackend.string(times, "SCH_QUITTING_TIME")));
        d.addProperty("breakingTime", StubBackend.hourMinute(StubBackend.string(times, "SCH_BREAK_TIME")));
        JsonObject workplace = store.workplace(StubBackend.string(times, times == template ? "WORKPLACE_ID" : "SCH_WORKPLACE_ID"));
        if (workplace != null) {
            d.add("workplaceName", workplace.get("WORKPLACE_NAME"));
            d.add("workplaceCode", workplace.get("WORKPLACE_CODE"));
        }
        d.add("remark", h.get("SCH_ETC_MEMO"));
        return d;
    }

    /** A user as UserInfoDto.Default reads one. */
    private JsonObject userDefault(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id());
        o.add("userName", u.info.get("USER_NAME"));
        o.add("userRegImg", u.info.get("USER_REG_IMG"));
        o.add("empId", u.info.get("EMP_ID"));
        o.addProperty("phone", StubBackend.string(u.info, "PHONE") == null ? "" : StubBackend.string(u.info, "PHONE"));
        JsonObject group = new JsonObject();
        group.add("groupId", u.info.get("GROUP_ID"));
        group.addProperty("groupName", backend.groupName(u));
        o.add("groupInfo", group);
        o.addProperty("isLeader", "1".equals(StubBackend.string(u.info, "IS_LEADER")) ? "1" : "0");
        o.addProperty("userRoleType", StubBackend.string(u.info, "ROLE_TYPE") == null ? "0" : StubBackend.string(u.info, "ROLE_TYPE"));
        o.addProperty("isResign", "0");
        return o;
    }

    // ---------------------------------------------------------------------------------------------
    // Templates

    /** The templates of the caller's own group. */
    private void userTemplates(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("IS_EDIT_PERMIT", "1".equals(StubBackend.string(user.info, "IS_LEADER")) ? "1" : "0");
        JsonArray list = new JsonArray();
        list.add(templateGroup(StubBackend.string(user.info, "GROUP_ID")));
        body.add("LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The templates of each group of GROUP_LIST; leaders may edit them. */
    private void groupTemplates(StubBackend.Call c, Store.User user) throws IOException {
        List<String> groups = ids(c.param("GROUP_LIST"));
        if (groups.isEmpty()) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "GROUP_LIST is needed", null));
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("IS_EDIT_PERMIT", "1".equals(StubBackend.string(user.info, "IS_LEADER")) ? "1" : "0");
        JsonArray list = new JsonArray();
        for (String g : groups) {
            list.add(templateGroup(g));
        }
        body.add("LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private JsonObject templateGroup(String groupId) {
        JsonObject group = new JsonObject();
        group.addProperty("GROUP_ID", groupId);
        JsonObject g = store.group(groupId);
        group.add("GROUP_NAME", g == null ? null : g.get("GROUP_NAME"));
        JsonArray templates = new JsonArray();
        synchronized (store) {
            for (JsonObject t : store.table("scheduleTemplates")) {
                if (inGroup(t, groupId)) {
                    templates.add(templateData(t, groupId));
                }
            }
        }
        group.add("TMPL_LIST", templates);
        return group;
    }

    private static boolean inGroup(JsonObject t, String groupId) {
        if (!t.has("GROUP_LIST") || groupId == null) {
            return false;
        }
        for (JsonElement e : t.getAsJsonArray("GROUP_LIST")) {
            if (groupId.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** A template as the app reads it (SCHTempletData), in the given group or its first. */
    private JsonObject templateData(JsonObject t, String groupId) {
        JsonObject out = t.deepCopy();
        String group = groupId != null ? groupId
                : t.has("GROUP_LIST") && t.getAsJsonArray("GROUP_LIST").size() > 0 ? t.getAsJsonArray("GROUP_LIST").get(0).getAsString() : null;
        out.addProperty("GROUP_ID", group);
        JsonObject g = store.group(group);
        out.add("GROUP_NAME", g == null ? null : g.get("GROUP_NAME"));
        out.add("CLIENT_ID", store.client.get("CLIENT_ID"));
        JsonObject workplace = store.workplace(StubBackend.string(t, "WORKPLACE_ID"));
        if (workplace != null) {
            out.add("WORKPLACE_NAME", workplace.get("WORKPLACE_NAME"));
        }
        return out;
    }

    /**
     * body is the template (SCHTempletData's JSON) with its GROUP_LIST (or GROUP_ID). A name taken by
     * another template of one of its groups is refused with 53002 and the clashing templates.
     */
    private void saveTemplate(StubBackend.Call c, boolean update) throws IOException {
        JsonObject t;
        try {
            t = JsonParser.parseString(String.valueOf(c.param("body"))).getAsJsonObject();
        } catch (RuntimeException e) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "body could not be read", null));
            return;
        }
        String name = StubBackend.string(t, "TMPL_NAME");
        if (name == null || name.isBlank()) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "TMPL_NAME is needed", null));
            return;
        }
        JsonArray groups = t.has("GROUP_LIST") && t.get("GROUP_LIST").isJsonArray() ? t.getAsJsonArray("GROUP_LIST") : new JsonArray();
        if (groups.size() == 0 && StubBackend.string(t, "GROUP_ID") != null) {
            groups.add(StubBackend.string(t, "GROUP_ID"));
        }
        if (groups.size() == 0) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "GROUP_LIST is needed", null));
            return;
        }
        String id = update ? StubBackend.string(t, "TMPL_ID") : null;
        synchronized (store) {
            JsonObject old = update ? template(id) : null;
            if (update && old == null) {
                StubBackend.send(c.exchange, StubBackend.envelope("54009", "No such template", null));
                return;
            }
            JsonArray fails = new JsonArray();
            for (JsonObject other : store.table("scheduleTemplates")) {
                if (other == old || !name.trim().equals(StubBackend.string(other, "TMPL_NAME"))) {
                    continue;
                }
                for (JsonElement g : groups) {
                    if (inGroup(other, g.getAsString())) {
                        JsonObject fail = new JsonObject();
                        fail.addProperty("GROUP_ID", g.getAsString());
                        JsonObject group = store.group(g.getAsString());
                        fail.add("GROUP_NAME", group == null ? null : group.get("GROUP_NAME"));
                        fail.add("TMPL_ID", other.get("TMPL_ID"));
                        fail.add("TMPL_NAME", other.get("TMPL_NAME"));
                        fails.add(fail);
                    }
                }
            }
            if (fails.size() > 0) {
                JsonObject body = new JsonObject();
                body.add("FAIL_LIST", fails);
                StubBackend.send(c.exchange, StubBackend.envelope(DUPLICATED_NAME, "The template name is in use", body));
                return;
            }
            JsonObject saved = new JsonObject();
            saved.addProperty("TMPL_ID", update ? id : store.newId("T"));
            saved.add("GROUP_LIST", groups.deepCopy());
            saved.addProperty("TMPL_NAME", name.trim());
            for (String key : new String[] {"TMPL_COLOR", "TMPL_TYPE", "SCH_TYPE", "SCH_ATTENDANCE_TIME", "SCH_QUITTING_TIME",
                    "SCH_BREAK_TIME", "SCH_DAYOFF_TYPE_ID", "SCH_DAYOFF_TYPE_NAME", "SCH_LEAVE_TYPE_ID", "SCH_LEAVE_TYPE_NAME",
                    "SCH_IS_HALF_LEAVE", "SCH_ETC_MEMO", "WORKPLACE_ID", "BOOK_MARK_IDX", "BOOK_MARK_ON_OFF"}) {
                if (t.has(key) && !t.get(key).isJsonNull()) {
                    saved.add(key, t.get(key));
                }
            }
            if (old != null) {
                store.table("scheduleTemplates").set(store.table("scheduleTemplates").indexOf(old), saved);
            } else {
                store.table("scheduleTemplates").add(saved);
            }
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /** {groupId}/{tmplId}: the template leaves the group; a template in no group is removed. */
    private void deleteTemplate(StubBackend.Call c, String rest) throws IOException {
        String[] parts = rest.split("/");
        synchronized (store) {
            JsonObject t = parts.length == 2 ? template(parts[1]) : null;
            if (t == null || !inGroup(t, parts[0])) {
                StubBackend.send(c.exchange, StubBackend.envelope("54009", "No such template", null));
                return;
            }
            JsonArray groups = new JsonArray();
            for (JsonElement g : t.getAsJsonArray("GROUP_LIST")) {
                if (!parts[0].equals(g.getAsString())) {
                    groups.add(g);
                }
            }
            t.add("GROUP_LIST", groups);
            if (groups.size() == 0) {
                store.table("scheduleTemplates").remove(t);
            }
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /** A comma list of ids, blanks dropped. */
    static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (String id : Arrays.asList(list.split(","))) {
                if (!id.isBlank()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    /**
     * A page of the client's work policies (ApiService api/v2/work-policy/get-work-policy-summaries,
     * PageWorkPolicyResponse) as the work policy picker pages them: the policies assigned to the
     * users (seed-ot.json's workPolicies) and the client's others (seed-schedule.json's wsPolicies),
     * once each by WS_POLICY_ID, sorted by name (direction DESC reversed), cut to the page
     * (pageRequest.page from 0, pageRequest.records a page). Each is the summary's camelCase form of
     * the stored policy (WS_POLICY_BASE -> wsPolicyBase, SCHEDULE_BASED_WORK -> scheduleBasedWork).
     */
    private void workPolicySummaries(StubBackend.Call c) throws IOException {
        JsonObject pageRequest = c.param("pageRequest") == null ? new JsonObject()
                : JsonParser.parseString(c.param("pageRequest")).getAsJsonObject();
        int page = pageRequest.has("page") ? pageRequest.get("page").getAsInt() : 0;
        int records = pageRequest.has("records") ? pageRequest.get("records").getAsInt() : 20;
        if (page < 0 || records <= 0) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "page must be 0 or more and records more than 0");
            return;
        }
        List<JsonObject> policies = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        synchronized (store) {
            List<JsonObject> stored = new ArrayList<>();
            for (JsonObject assigned : store.table("workPolicies")) {
                stored.add(assigned.getAsJsonObject("WS_POLICY"));
            }
            stored.addAll(store.table("wsPolicies"));
            for (JsonObject policy : stored) {
                String id = StubBackend.string(policy.getAsJsonObject("WS_POLICY_BASE"), "WS_POLICY_ID");
                if (id != null && seen.add(id)) {
                    policies.add((JsonObject) camelCase(policy));
                }
            }
        }
        java.util.Comparator<JsonObject> byName = java.util.Comparator.comparing(
                p -> String.valueOf(StubBackend.string(p.getAsJsonObject("wsPolicyBase"), "wsPolicyName")));
        policies.sort("DESC".equals(StubBackend.string(pageRequest, "direction")) ? byName.reversed() : byName);
        int from = Math.min(page * records, policies.size());
        int to = Math.min(from + records, policies.size());
        JsonArray content = new JsonArray();
        for (JsonObject p : policies.subList(from, to)) {
            content.add(p);
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.addProperty("totalElements", policies.size());
        body.addProperty("total", (policies.size() + records - 1) / records);
        body.addProperty("page", page);
        body.addProperty("size", records);
        body.addProperty("last", to >= policies.size());
        body.addProperty("empty", content.size() == 0);
        StubBackend.send(c.exchange, body);
    }

    /** A copy of [json] with every object key in camelCase (WS_POLICY_BASE -> wsPolicyBase). */
    private static JsonElement camelCase(JsonElement json) {
        if (json.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : json.getAsJsonArray()) {
                out.add(camelCase(e));
            }
            return out;
        }
        if (!json.isJsonObject()) {
            return json.deepCopy();
        }
        JsonObject out = new JsonObject();
        for (String key : json.getAsJsonObject().keySet()) {
            StringBuilder name = new StringBuilder();
            String[] words = key.toLowerCase(java.util.Locale.ROOT).split("_");
            for (int i = 0; i < words.length; i++) {
                name.append(i == 0 || words[i].isEmpty() ? words[i] : Character.toUpperCase(words[i].charAt(0)) + words[i].substring(1));
            }
            out.add(name.toString(), camelCase(json.getAsJsonObject().get(key)));
        }
        return out;
    }

    /** Least rest between one day's work and the next day's, in minutes (11 hours). */
    private static final int MIN_REST_MINUTES = 11 * 60;

    /**
     * The assignment-rule check of a user's edited days (ApiService api/v2/schedule/check-rule-schedules,
     * CheckRuleSchedules: userId and schList, the days as they would be saved;
     * RestScheduleAssignmentRuleValidationResponse). Each edited day stands in for the stored one;
     * the rules: at least 11 hours' rest between a day's work (a working or training day) and the next
     * day's, and no more work in a week (Monday to Sunday) than the user's work policy lets be
     * assigned (OTW_MANAGEMENT.MAX_WEEKLY_ASSIGNABLE_WORK_HOURS of seed-ot.json's workPolicies; no
     * limit without it). violationsByRule lists each rule broken with its violations (none: the days
     * pass); an unknown user or no days is refused.
     */
    private void checkRules(StubBackend.Call c) throws IOException {
        String userId = c.param("userId");
        JsonArray edits = c.param("schList") == null ? new JsonArray() : JsonParser.parseString(c.param("schList")).getAsJsonArray();
        Store.User u = userId == null ? null : store.usersById.get(userId);
        if (u == null || edits.size() == 0) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "userId of a user and schList are needed");
            return;
        }
        java.util.Map<LocalDate, JsonObject> edited = new java.util.TreeMap<>();
        for (JsonElement e : edits) {
            JsonObject day = e.getAsJsonObject();
            edited.put(LocalDate.parse(StubBackend.string(day, "schDate").substring(0, 10)), day);
        }
        JsonArray rules = new JsonArray();
        synchronized (store) {
            JsonArray rest = new JsonArray();
            Set<LocalDate> pairs = new java.util.TreeSet<>();
            for (LocalDate day : edited.keySet()) {
                pairs.add(day.minusDays(1));
                pairs.add(day);
            }
            for (LocalDate day : pairs) {
                String[] first = work(u, day, edited);
                String[] next = work(u, day.plusDays(1), edited);
                if (first == null || next == null) {
                    continue;
                }
                int in = LocalTime.parse(first[0]).toSecondOfDay() / 60;
                int end = LocalTime.parse(first[1]).toSecondOfDay() / 60;
                int quit = end > in ? end : end + 24 * 60;
                int start = LocalTime.parse(next[0]).toSecondOfDay() / 60 + 24 * 60;
                int minutes = start - quit;
                if (minutes < MIN_REST_MINUTES) {
                    rest.add(violation(day + " ~ " + day.plusDays(1),
                            "Rest " + minutes / 60 + "h " + minutes % 60 + "m", day, "At least 11 hours"));
                }
            }
            if (rest.size() > 0) {
                rules.add(rule("REST_TIME", "Rest time between working days", rest));
            }
            Integer maxHours = maxWeeklyHours(u.id());
            if (maxHours != null) {
                JsonArray weekly = new JsonArray();
                Set<LocalDate> weeks = new java.util.TreeSet<>();
                for (LocalDate day : edited.keySet()) {
                    weeks.add(day.minusDays(day.getDayOfWeek().getValue() - 1));
                }
                for (LocalDate monday : weeks) {
                    int minutes = 0;
                    for (int i = 0; i < 7; i++) {
                        String[] w = work(u, monday.plusDays(i), edited);
                        if (w != null) {
                            minutes += minutes(w[0], w[1], w[2]);
                        }
                    }
                    if (minutes > maxHours * 60) {
                        weekly.add(violation(monday + " ~ " + monday.plusDays(6),
                                "Work " + minutes / 60 + "h " + minutes % 60 + "m", monday, "At most " + maxHours + " hours"));
                    }
                }
                if (weekly.size() > 0) {
                    rules.add(rule("WEEKLY_WORK_HOURS", "Weekly working hours", weekly));
                }
            }
        }
        JsonObject violationUser = new JsonObject();
        violationUser.addProperty("userId", u.id());
        violationUser.add("userName", u.info.get("USER_NAME"));
        violationUser.add("userRegImg", u.info.get("USER_REG_IMG"));
        violationUser.add("empId", u.info.get("EMP_ID"));
        violationUser.add("userRoleType", u.info.get("ROLE_TYPE"));
        violationUser.add("isLeader", u.info.get("IS_LEADER"));
        JsonObject group = new JsonObject();
        group.add("groupId", u.info.get("GROUP_ID"));
        group.addProperty("groupName", backend.groupName(u));
        violationUser.add("groupInfo", group);
        JsonObject body = new JsonObject();
        body.add("violationUser", violationUser);
        body.add("violationsByRule", rules);
        StubBackend.send(c.exchange, body);
    }

    /** The day's work as {in, out, break} ("HH:mm"): the edited day's if it is edited, else the stored one's; null on a day without work. */
    private String[] work(Store.User u, LocalDate day, java.util.Map<LocalDate, JsonObject> edited) {
        JsonObject e = edited.get(day);
        String type;
        String in;
        String out;
        String rest;
        if (e != null) {
            type = StubBackend.string(e, "schType");
            in = StubBackend.string(e, "schAttendanceTime");
            out = StubBackend.string(e, "schQuittingTime");
            rest = StubBackend.string(e, "schBreakTime");
        } else {
            JsonObject s = daySchedule(u, day);
            type = StubBackend.string(s, "SCH_TYPE");
            in = StubBackend.string(s, "SCH_ATTENDANCE_TIME");
            out = StubBackend.string(s, "SCH_QUITTING_TIME");
            rest = StubBackend.string(s, "SCH_BREAK_TIME");
        }
        if (!("1".equals(type) || "4".equals(type)) || in == null || out == null) {
            return null;
        }
        return new String[] {timeOfDay(in), timeOfDay(out), rest == null ? null : timeOfDay(rest)};
    }

    /** "HH:mm" of a time sent as "HH:mm[:ss]" or with its date ("yyyy-MM-dd HH:mm[:ss]"). */
    private static String timeOfDay(String time) {
        return StubBackend.hourMinute(time.contains(" ") ? time.substring(time.indexOf(' ') + 1) : time);
    }

    /** The user's work policy's weekly limit of assignable work (hours), null without one. */
    private Integer maxWeeklyHours(String userId) {
        JsonObject assigned = store.find("workPolicies", "USER_ID", userId);
        if (assigned == null) {
            return null;
        }
        JsonObject base = assigned.getAsJsonObject("WS_POLICY").getAsJsonObject("WS_POLICY_BASE");
        JsonObject otw = base.has("OTW_MANAGEMENT") ? base.getAsJsonObject("OTW_MANAGEMENT") : null;
        return otw == null || !otw.has("MAX_WEEKLY_ASSIGNABLE_WORK_HOURS") ? null : otw.get("MAX_WEEKLY_ASSIGNABLE_WORK_HOURS").getAsInt();
    }

    private static JsonObject rule(String id, String message, JsonArray violations) {
        JsonObject rule = new JsonObject();
        rule.addProperty("ruleId", id);
        rule.addProperty("ruleMessage", message);
        rule.add("violations", violations);
        return rule;
    }

    private static JsonObject violation(String period, String count, LocalDate start, String threshold) {
        JsonObject v = new JsonObject();
        v.addProperty("validationPeriodMessage", period);
        v.addProperty("violationCountMessage", count);
        v.addProperty("validationStartDate", start.toString());
        v.addProperty("violationThresholdMessage", threshold);
        return v;
    }
}
