/*
 * Part of the stand-in for the product's REST backend (see StubBackend): the "ot" area, overtime
 * and the maternity (pregnancy / postpartum) work settings, with its records in
 * stubs/backend/seed-ot.json.
 *
 * Tables: otwPolicies (a user's overtime policy: target, requests allowed, weekly / monthly / daily
 * maxima in minutes, the daily one in hours), workPolicies (a user's work policy, whose overtime
 * management makes the user an overtime target), overtimeRequests (a staff member's requests:
 * REQUEST_ID, USER_ID, OTW_DATE yyyy-MM-dd, OTW_START_TIME / OTW_END_TIME HH:mm:ss, REQUEST_REASON,
 * WORKPLACE_ID, REQUEST_DT, APPROVER_ID, APRV_PROGRESS WAIT / APPROVED / REJECTED / CANCELED,
 * APRV_STEP, APRV_DT, REJECT_MSG), overtimeAssignments (overtime a manager assigned), maternity
 * (MATERNITY_ID, USER_ID, MATERNITY_STATUS PRE / POST, START_DATE, END_DATE, MEMO, FILES, HISTORY)
 * and maternityPermissions (who may change maternity settings).
 *
 * Calls (IOService, "api/v1/..."): user-otw-summary (the user's overtime of a period with its
 * totals; otw-status-user-summary the same of the member a leader names),
 * user-otw-info (one day: schedule, overtime, time still available), request-otw,
 * user-otw-request-info, cancel-over-time, otw-status-trend and otw-status-list (the leader's
 * members by day), user-maternity-list / -detail / -update / -delete (the list also as ApiService's
 * GET api/v2/user/get-user-maternity-list, USER_ID in the query, which the schedule calendar reads); and ApiService's
 * "api/v2/schedule/check-valid-over-time" (the request dialog's check). The signed-in user's
 * profile gets the overtime policy (OTW_POLICY_INFO), the work policy (WS_POLICY), the maternity
 * permission and the maternity record of the latest period (MATERNITY_INFO in USER_INFO; also
 * USER_MATERNITY_INFO while today is in its period).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class OvertimeApi implements StubBackend.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter TIME_OF_DAY = DateTimeFormatter.ofPattern("HH:mm:ss");
    /** Check codes the request dialog knows (OTRequestViewModel.checkRequestOt). */
    private static final String NEED_SPECIFIC_TIME = "G0101";
    private static final String OVERLAPS = "G0104";
    private static final String OVER_DAILY_MAX = "G0118";
    /** UserDataSource's maternity codes (NET.CODE.NOT_EXISTS_MATERNITY_INFO, the duplicate period). */
    private static final String NO_MATERNITY = "52201";
    private static final String MATERNITY_OVERLAPS = "52202";

    private final StubBackend backend;
    private final Store store;

    OvertimeApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-ot.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "POST api/v1/user-otw-summary": summary(c, user.id(), user); return true;
            case "POST api/v1/otw-status-user-summary": summary(c, subject(c, user), user); return true;
            case "POST api/v1/user-otw-info": dayInfo(c, user); return true;
            case "POST api/v1/request-otw": request(c, user); return true;
            case "POST api/v1/user-otw-request-info": requestInfo(c, user); return true;
            case "POST api/v1/cancel-over-time": cancel(c, user); return true;
            case "GET api/v2/schedule/check-valid-over-time": check(c, user); return true;
            case "POST api/v1/otw-status-trend": trend(c, user); return true;
            case "POST api/v1/otw-status-list": statusList(c, user); return true;
            case "POST api/v1/user-maternity-list":
            case "GET api/v2/user/get-user-maternity-list": maternityList(c, user); return true;
            case "POST api/v1/user-maternity-detail": maternityDetail(c, user); return true;
            case "POST api/v1/user-maternity-update": maternityUpdate(c, user); return true;
            case "POST api/v1/user-maternity-delete": maternityDelete(c, user); return true;
            default: return false;
        }
    }

    @Override
    public void profile(Store.User user, JsonObject body) {
        JsonObject policy = store.find("otwPolicies", "USER_ID", user.id());
        if (policy != null) {
            JsonObject info = policy.deepCopy();
            info.remove("USER_ID");
            body.add("OTW_POLICY_INFO", info);
        }
        JsonObject workPolicy = store.find("workPolicies", "USER_ID", user.id());
        if (workPolicy != null && !body.has("WS_POLICY")) {
            body.add("WS_POLICY", workPolicy.get("WS_POLICY").deepCopy());
        }
        JsonObject permission = store.find("maternityPermissions", "USER_ID", user.id());
        if (permission != null) {
            JsonObject info = body.has("PERMISSION_INFO") ? body.getAsJsonObject("PERMISSION_INFO") : new JsonObject();
            info.add("MATERNITY_MOD", permission.get("MATERNITY_MOD"));
            body.add("PERMISSION_INFO", info);
        }
        JsonObject latest = latestMaternity(user);
        if (latest != null) {
            body.getAsJsonObject("USER_INFO").add("MATERNITY_INFO", latest);
            LocalDate today = backend.today(user);
            if (!today.isBefore(LocalDate.parse(StubBackend.string(latest, "START_DATE")))
                    && !today.isAfter(LocalDate.parse(StubBackend.string(latest, "END_DATE")))) {
                body.add("USER_MATERNITY_INFO", latest.deepCopy());
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Overtime of the staff member

    /** A record's overtime in minutes; an end at or before the start ends the next day. */
    private static int minutes(JsonObject o) {
        LocalTime start = LocalTime.parse(StubBackend.string(o, "OTW_START_TIME"));
        LocalTime end = LocalTime.parse(StubBackend.string(o, "OTW_END_TIME"));
        long m = Duration.between(start, end).toMinutes();
        return (int) (m <= 0 && !start.equals(end) ? m + 24 * 60 : m);
    }

    /** Requests that still count (waiting or approved) and assignments of a user, on a day or in a range. */
    private List<JsonObject> active(String table, String userId, LocalDate from, LocalDate to) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject o : store.table(table)) {
                String progress = StubBackend.string(o, "APRV_PROGRESS");
                LocalDate day = LocalDate.parse(StubBackend.string(o, "OTW_DATE"));
                if ((userId == null || userId.equals(StubBackend.string(o, "USER_ID")))
                        && (progress == null || progress.equals("WAIT") || progress.equals("APPROVED"))
                        && !day.isBefore(from) && !day.isAfter(to)) {
                    list.add(o);
                }
            }
        }
        list.sort((a, b) -> (StubBackend.string(a, "OTW_DATE") + StubBackend.string(a, "OTW_START_TIME"))
                .compareTo(StubBackend.string(b, "OTW_DATE") + StubBackend.string(b, "OTW_START_TIME")));
        return list;
    }

    /**
     * An OTW as the app reads it. OT_DIVISION: a waiting request is WAIT, an approved request or an
     * assignment is ASSIGNMENT, and either of those on a day before today is WORK (worked).
     */
    private JsonObject otw(JsonObject o, LocalDate today) {
        JsonObject out = new JsonObject();
        for (String key : new String[] {"REQUEST_ID", "OTW_DATE", "OTW_START_TIME", "OTW_END_TIME", "REQUEST_REASON",
                "REQUEST_DT", "APRV_PROGRESS", "APRV_STEP", "WORKPLACE_ID"}) {
            if (o.has(key)) {
                out.add(key, o.get(key));
            }
        }
        int minutes = minutes(o);
        out.addProperty("OTW_TIME_MINUTE", minutes);
        JsonObject workplace = store.workplace(StubBackend.string(o, "WORKPLACE_ID"));
        out.addProperty("WORKPLACE_NAME", workplace == null ? null : StubBackend.string(workplace, "WORKPLACE_NAME"));
        LocalDate day = LocalDate.parse(StubBackend.string(o, "OTW_DATE"));
        String division = "WAIT".equals(StubBackend.string(o, "APRV_PROGRESS")) ? "WAIT"
                : day.isBefore(today) ? "WORK" : "ASSIGNMENT";
        out.addProperty("OT_DIVISION", division);
        if (division.equals("WORK")) {
            out.addProperty("WORK_TIME_MINUTE", minutes);
            out.add("WORK_START_TIME", o.get("OTW_START_TIME"));
            out.add("WORK_END_TIME", o.get("OTW_END_TIME"));
        }
        return out;
    }

    /** The user's schedule of the day in the form of ScheduleData, with its workplace's name. */
    private JsonObject schedule(String userId, LocalDate day) {
        JsonObject s = store.scheduleOf(userId, day);
        if (s == null) {
            return null;
        }
        JsonObject out = s.deepCopy();
        out.remove("WEEKDAYS");
        out.addProperty("SCH_DATE", day.toString());
        out.addProperty("USER_ID", userId);
        JsonObject workplace = store.workplace(StubBackend.string(s, "SCH_WORKPLACE_ID"));
        if (workplace != null) {
            out.add("SCH_WORKPLACE_NAME", workplace.get("WORKPLACE_NAME"));
            out.add("SCH_WORKPLACE_CODE", workplace.get("WORKPLACE_CODE"));
        }
        return out;
    }

    private JsonObject policy(String userId) {
        JsonObject p = store.find("otwPolicies", "USER_ID", userId);
        return p == null ? new JsonObject() : p;
    }

    /** Minutes of overtime the user may still request in the month of the day. */
    private int available(String userId, LocalDate day) {
        LocalDate first = day.withDayOfMonth(1);
        int used = 0;
        for (JsonObject o : active("overtimeRequests", userId, first, day.withDayOfMonth(day.lengthOfMonth()))) {
            used += minutes(o);
        }
        for (JsonObject o : active("overtimeAssignments", userId, first, day.withDayOfMonth(day.lengthOfMonth()))) {
            used += minutes(o);
        }
        JsonElement max = policy(userId).get("OTW_MAX_MONTH_OT");
        return Math.max(0, (max == null ? 0 : max.getAsInt()) - used);
    }

    /** USER_OTW of one day: the schedule, the assignment, the requests and the time still available. */
    private JsonObject userOtw(String userId, LocalDate day, LocalDate today) {
        JsonObject out = new JsonObject();
        out.addProperty("DATE", day.toString());
        out.add("USER_SCHEDULE", schedule(userId, day));
        List<JsonObject> assigned = active("overtimeAssignments", userId, day, day);
        out.add("OT_SCHEDULE", assigned.isEmpty() ? null : otw(assigned.get(0), today));
        JsonArray requests = new JsonArray();
        for (JsonObject o : active("overtimeRequests", userId, day, day)) {
            requests.add(otw(o, today));
        }
        out.add("OT_REQUEST", requests);
        out.addProperty("REQUEST_AVAILABLE_MINUTE", available(userId, day));
        return out;
    }

    /** The member the call names (USER_ID): a leader may name one, everyone else gets their own. */
    private static String subject(StubBackend.Call c, Store.User user) {
        String named = c.param("USER_ID");
        return named != null && !named.isEmpty() && "1".equals(StubBackend.string(user.info, "IS_LEADER")) ? named : user.id();
    }

    /**
     * The user's overtime from START_DATE to END_DATE: the days that have some, the total and its
     * parts by kind, and the week's and month's maxima of the policy (otw-status-user-summary: of
     * the member a leader names, the member detail's overtime tab).
     */
    private void summary(StubBackend.Call c, String userId, Store.User user) throws IOException {
        LocalDate from = LocalDate.parse(c.param("START_DATE"));
        LocalDate to = LocalDate.parse(c.param("END_DATE"));
        LocalDate today = backend.today(user);
        Map<String, JsonArray> byDate = new TreeMap<>();
        Map<String, Integer> parts = new TreeMap<>();
        int total = 0;
        List<JsonObject> records = new ArrayList<>(active("overtimeRequests", userId, from, to));
        records.addAll(active("overtimeAssignments", userId, from, to));
        for (JsonObject o : records) {
            JsonObject otw = otw(o, today);
            String division = StubBackend.string(otw, "OT_DIVISION");
            total += minutes(o);
            parts.merge(division, minutes(o), Integer::sum);
            byDate.computeIfAbsent(StubBackend.string(o, "OTW_DATE"), k -> new JsonArray()).add(division);
        }
        JsonArray days = new JsonArray();
        JsonObject divisionByDate = new JsonObject();
        for (Map.Entry<String, JsonArray> e : byDate.entrySet()) {
            days.add(userOtw(userId, LocalDate.parse(e.getKey()), today));
            divisionByDate.add(e.getKey(), e.getValue());
        }
        JsonObject policy = policy(userId);
        JsonObject division = new JsonObject();
        division.addProperty("WORK", parts.getOrDefault("WORK", 0));
        division.addProperty("ASSIGNMENT", parts.getOrDefault("ASSIGNMENT", 0));
        division.addProperty("WAIT", parts.getOrDefault("WAIT", 0));
        division.addProperty("REQUEST_AVAILABLE", available(userId, from));
        JsonObject body = new JsonObject();
        body.add("MAX_WEEK_OT_WORK_MINUTE", policy.get("OTW_MAX_WEEK_OT"));
        body.add("MAX_MONTH_OT_WORK_MINUTE", policy.get("OTW_MAX_MONTH_OT"));
        body.addProperty("TOTAL_OT_WORK_MINUTE", total);
        body.add("OT_DIVISION_WORK_MINUTE", division);
        body.add("OT_DIVISION_BY_DATE", divisionByDate);
        body.add("OTW_SCHEDULE_INFOS", days);
        body.addProperty("OTW_USER", "1".equals(StubBackend.string(policy, "OTW_TARGET")));
        body.addProperty("SHOW_OTW_SUMMARY", true);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private void dayInfo(StubBackend.Call c, Store.User user) throws IOException {
        LocalDate day = LocalDate.parse(c.param("SEARCH_DATE"));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", userOtw(user.id(), day, backend.today(user))));
    }

    /** Why a new overtime of the user on the day can't be requested, or null when it can. */
    private String refusal(String userId, LocalDate day, LocalTime start, LocalTime end) {
        if (start.equals(end)) {
            return NEED_SPECIFIC_TIME;
        }
        JsonObject candidate = new JsonObject();
        candidate.addProperty("OTW_START_TIME", start.toString());
        candidate.addProperty("OTW_END_TIME", end.toString());
        int minutes = minutes(candidate);
        int dayTotal = minutes;
        List<JsonObject> sameDay = new ArrayList<>(active("overtimeRequests", userId, day, day));
        sameDay.addAll(active("overtimeAssignments", userId, day, day));
        for (JsonObject o : sameDay) {
            LocalDateTime oStart = day.atTime(LocalTime.parse(StubBackend.string(o, "OTW_START_TIME")));
            LocalDateTime oEnd = oStart.plusMinutes(minutes(o));
            LocalDateTime nStart = day.atTime(start);
            if (nStart.isBefore(oEnd) && oStart.isBefore(nStart.plusMinutes(minutes))) {
                return OVERLAPS;
            }
            dayTotal += minutes(o);
        }
        JsonElement maxHours = policy(userId).get("OTW_MAX_DAY_HOURS");
        if (maxHours != null && dayTotal > maxHours.getAsInt() * 60) {
            return OVER_DAILY_MAX;
        }
        return null;
    }

    /**
     * The request dialog's check (ScheduleRepository.checkValidOverTime): the day (yyyy-MM-dd) in
     * "body", the times (HH:mm:ss) in "startDate" / "endDate", the user in "closeDate".
     */
    private void check(StubBackend.Call c, Store.User user) throws IOException {
        String userId = c.param("closeDate") == null || c.param("closeDate").isEmpty() ? user.id() : c.param("closeDate");
        LocalDate day = LocalDate.parse(c.param("body"));
        String code = refusal(userId, day, LocalTime.parse(c.param("startDate")), LocalTime.parse(c.param("endDate")));
        JsonObject body = new JsonObject();
        if (OVER_DAILY_MAX.equals(code)) {
            body.add("MAX_DAILY_OTW_HOURS", policy(userId).get("OTW_MAX_DAY_HOURS"));
        }
        StubBackend.send(c.exchange, StubBackend.envelope(code == null ? StubBackend.SUCCESS : code,
                code == null ? "OK" : "The overtime can't be requested.", body));
    }

    /** RequestOtw: stored as waiting for the approval of the manager of the user's workplace. */
    private void request(StubBackend.Call c, Store.User user) throws IOException {
        LocalDate day = LocalDate.parse(c.param("OTW_DATE"));
        LocalTime start = LocalTime.parse(c.param("OTW_START_TIME"));
        LocalTime end = LocalTime.parse(c.param("OTW_END_TIME"));
        String code = refusal(user.id(), day, start, end);
        if (code != null) {
            StubBackend.send(c.exchange, StubBackend.envelope(code, "The overtime can't be requested.", null));
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("REQUEST_ID", store.newId("OR"));
        o.addProperty("USER_ID", user.id());
        o.addProperty("OTW_DATE", day.toString());
        o.addProperty("OTW_START_TIME", start.format(TIME_OF_DAY));
        o.addProperty("OTW_END_TIME", end.format(TIME_OF_DAY));
        o.addProperty("REQUEST_REASON", c.param("REQUEST_REASON"));
        o.addProperty("WORKPLACE_ID", c.param("WORKPLACE_ID"));
        o.addProperty("REQUEST_DT", LocalDateTime.now().format(TIME));
        JsonObject workplace = store.workplace(c.param("WORKPLACE_ID"));
        o.addProperty("APPROVER_ID", workplace == null ? null : StubBackend.string(workplace, "MANAGER_ID"));
        o.addProperty("APRV_PROGRESS", "WAIT");
        o.addProperty("APRV_STEP", 1);
        synchronized (store) {
            store.table("overtimeRequests").add(o);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", new JsonObject()));
    }

    /** One request with its requester and its approval step (OTW_REQUEST_INFO). */
    private void requestInfo(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject o = store.find("overtimeRequests", "REQUEST_ID", c.param("REQUEST_ID"));
        if (o == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("52101", "No such request.", null));
            return;
        }
        JsonObject body = otw(o, backend.today(user));
        Store.User requester = store.usersById.get(StubBackend.string(o, "USER_ID"));
        body.add("REQUEST_USER_INFO", requester == null ? null : backend.userInfo(requester));
        JsonArray steps = new JsonArray();
        Store.User approver = store.usersById.get(StubBackend.string(o, "APPROVER_ID"));
        if (approver != null) {
            JsonObject step = new JsonObject();
            step.add("APRV_USER_INFO", backend.userInfo(approver));
            step.add("APRV_STEP", o.get("APRV_STEP"));
            step.add("APRV_PROCESS", o.get("APRV_PROGRESS"));
            step.add("REJECT_MSG", o.get("REJECT_MSG"));
            step.add("REG_DT", o.get("APRV_DT"));
            steps.add(step);
        }
        body.add("APRV_INFOS", steps);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The requester cancels a request that is still waiting. */
    private void cancel(StubBackend.Call c, Store.User user) throws IOException {
        synchronized (store) {
            JsonObject o = store.find("overtimeRequests", "REQUEST_ID", c.param("REQUEST_ID"));
            if (o == null || !user.id().equals(StubBackend.string(o, "USER_ID"))
                    || !"WAIT".equals(StubBackend.string(o, "APRV_PROGRESS"))) {
                StubBackend.send(c.exchange, StubBackend.envelope("52102", "The request can't be cancelled.", null));
                return;
            }
            o.addProperty("APRV_PROGRESS", "CANCELED");
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", new JsonObject()));
    }

    // ---------------------------------------------------------------------------------------------
    // The leader's overtime of the members

    /** The users of the leader's groups (the group and those under it). */
    private List<Store.User> members(Store.User leader) {
        return store.membersOf(StubBackend.string(leader.info, "GROUP_ID"));
    }

    /** Per day from START_RANGE to END_RANGE: members with overtime, its minutes, the worked minutes. */
    private void trend(StubBackend.Call c, Store.User user) throws IOException {
        LocalDate from = LocalDate.parse(c.param("START_RANGE"));
        LocalDate to = LocalDate.parse(c.param("END_RANGE"));
        LocalDate today = backend.today(user);
        JsonArray days = new JsonArray();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            int people = 0, otwMinutes = 0, workMinutes = 0;
            for (Store.User member : members(user)) {
                List<JsonObject> records = new ArrayList<>(active("overtimeRequests", member.id(), day, day));
                records.addAll(active("overtimeAssignments", member.id(), day, day));
                if (!records.isEmpty()) {
                    people++;
                }
                for (JsonObject o : records) {
                    otwMinutes += minutes(o);
                    if ("WORK".equals(StubBackend.string(otw(o, today), "OT_DIVISION"))) {
                        workMinutes += minutes(o);
                    }
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("OTW_DATE", day.toString());
            d.addProperty("CNT_USER", people);
            d.addProperty("OTW_TIME_MINUTE", otwMinutes);
            d.addProperty("WORK_TIME_MINUTE", workMinutes);
            days.add(d);
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.add("BODY", days);
        StubBackend.send(c.exchange, out);
    }

    /** The members' overtime of SEARCH_DATE, each with its member (OTW_STATUS). */
    private void statusList(StubBackend.Call c, Store.User user) throws IOException {
        LocalDate day = LocalDate.parse(c.param("SEARCH_DATE"));
        LocalDate today = backend.today(user);
        JsonArray list = new JsonArray();
        for (Store.User member : members(user)) {
            List<JsonObject> records = new ArrayList<>(active("overtimeRequests", member.id(), day, day));
            records.addAll(active("overtimeAssignments", member.id(), day, day));
            for (JsonObject o : records) {
                JsonObject status = otw(o, today);
                status.add("USER_INFO", backend.userInfo(member));
                list.add(status);
            }
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.add("BODY", list);
        StubBackend.send(c.exchange, out);
    }

    // ---------------------------------------------------------------------------------------------
    // Maternity settings

    /** A maternity record as MaternityInfo, with the days elapsed since its start. */
    private JsonObject maternityInfo(JsonObject m, LocalDate today) {
        JsonObject out = new JsonObject();
        for (String key : new String[] {"MATERNITY_ID", "START_DATE", "END_DATE", "MATERNITY_STATUS", "MEMO"}) {
            out.add(key, m.get(key));
        }
        LocalDate start = LocalDate.parse(StubBackend.string(m, "START_DATE"));
        out.addProperty("ELAPSED_DAYS", today.isBefore(start) ? 0 : ChronoUnit.DAYS.between(start, today));
        return out;
    }

    /** The user's maternity record of the latest period, or null. */
    private JsonObject latestMaternity(Store.User user) {
        JsonObject latest = null;
        synchronized (store) {
            for (JsonObject m : store.table("maternity")) {
                if (user.id().equals(StubBackend.string(m, "USER_ID")) && (latest == null
                        || StubBackend.string(m, "START_DATE").compareTo(StubBackend.string(latest, "START_DATE")) > 0)) {
                    latest = m;
                }
            }
        }
        return latest == null ? null : maternityInfo(latest, backend.today(user));
    }

    /** The user's records, newest period first. */
    private void maternityList(StubBackend.Call c, Store.User user) throws IOException {
        String userId = c.param("USER_ID") == null ? user.id() : c.param("USER_ID");
        List<JsonObject> records = new ArrayList<>();
        synchronized (store) {
            for (JsonObject m : store.table("maternity")) {
                if (userId.equals(StubBackend.string(m, "USER_ID"))) {
                    records.add(m);
                }
            }
        }
        records.sort((a, b) -> StubBackend.string(b, "START_DATE").compareTo(StubBackend.string(a, "START_DATE")));
        JsonArray list = new JsonArray();
        for (JsonObject m : records) {
            list.add(maternityInfo(m, backend.today(user)));
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.add("BODY", list);
        StubBackend.send(c.exchange, out);
    }

    private void maternityDetail(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject m = store.find("maternity", "MATERNITY_ID", c.param("MATERNITY_ID"));
        if (m == null) {
            StubBackend.send(c.exchange, StubBackend.envelope(NO_MATERNITY, "No maternity record.", null));
            return;
        }
        JsonObject body = maternityInfo(m, backend.today(user));
        Store.User owner = store.usersById.get(StubBackend.string(m, "USER_ID"));
        body.add("USER_INFO", owner == null ? null : backend.userInfo(owner));
        synchronized (store) {
            body.add("HISTORY_LIST", m.getAsJsonArray("HISTORY").deepCopy());
            body.add("FILE_LIST", m.getAsJsonArray("FILES").deepCopy());
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * A new period and memo for a record; refused with the user's other records whose period
     * overlaps it. The change is kept in the record's history.
     */
    private void maternityUpdate(StubBackend.Call c, Store.User user) throws IOException {
        LocalDate start = LocalDate.parse(c.param("START_DATE"));
        LocalDate end = LocalDate.parse(c.param("END_DATE"));
        synchronized (store) {
            JsonObject m = store.find("maternity", "MATERNITY_ID", c.param("MATERNITY_ID"));
            if (m == null) {
                StubBackend.send(c.exchange, StubBackend.envelope(NO_MATERNITY, "No maternity record.", null));
                return;
            }
            JsonArray overlapping = new JsonArray();
            for (JsonObject other : store.table("maternity")) {
                if (other != m && StubBackend.string(m, "USER_ID").equals(StubBackend.string(other, "USER_ID"))
                        && !start.isAfter(LocalDate.parse(StubBackend.string(other, "END_DATE")))
                        && !end.isBefore(LocalDate.parse(StubBackend.string(other, "START_DATE")))) {
                    overlapping.add(maternityInfo(other, backend.today(user)));
                }
            }
            if (overlapping.size() > 0) {
                JsonObject body = new JsonObject();
                body.add("LIST", overlapping);
                StubBackend.send(c.exchange, StubBackend.envelope(MATERNITY_OVERLAPS, "The period overlaps another one.", body));
                return;
            }
            JsonObject history = new JsonObject();
            history.addProperty("HISTORY_ID", store.newId("MH"));
            history.add("MATERNITY_ID", m.get("MATERNITY_ID"));
            history.addProperty("HISTORY_TYPE", "PERIOD");
            history.add("BEFORE_START_DATE", m.get("START_DATE"));
            history.add("BEFORE_END_DATE", m.get("END_DATE"));
            history.addProperty("AFTER_START_DATE", start.toString());
            history.addProperty("AFTER_END_DATE", end.toString());
            history.addProperty("REG_DT", LocalDateTime.now().format(TIME));
            history.add("REG_USER_INFO", backend.userInfo(user));
            m.getAsJsonArray("HISTORY").add(history);
            m.addProperty("START_DATE", start.toString());
            m.addProperty("END_DATE", end.toString());
            if (c.param("MEMO") != null) {
                m.addProperty("MEMO", c.param("MEMO"));
            }
            JsonArray kept = new JsonArray();
            String keep = c.param("KEEP_FILE_LIST") == null ? "" : c.param("KEEP_FILE_LIST");
            for (JsonElement f : m.getAsJsonArray("FILES")) {
                if (List.of(keep.split(",")).contains(StubBackend.string(f.getAsJsonObject(), "FILE_ID"))) {
                    kept.add(f);
                }
            }
            m.add("FILES", kept);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", new JsonObject()));
    }

    private void maternityDelete(StubBackend.Call c, Store.User user) throws IOException {
        synchronized (store) {
            JsonObject m = store.find("maternity", "MATERNITY_ID", c.param("MATERNITY_ID"));
            if (m == null) {
                StubBackend.send(c.exchange, StubBackend.envelope(NO_MATERNITY, "No maternity record.", null));
                return;
            }
            store.table("maternity").remove(m);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", new JsonObject()));
    }
}
