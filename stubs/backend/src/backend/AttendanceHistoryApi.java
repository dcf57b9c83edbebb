/*
 * Attendance history and the leader's attendance overview for the backend stand-in
 * (StubBackend): the user's days of a period with their records and the period's counts
 * (MyWorkHistoryActivity, api/v1/att-working-history-v2), and the leader's day overview counted
 * over the members of the leader's groups (AttendanceActivity, api/v2/leader/get-attendance-report).
 *
 * A staff member's modification request for one of their records (the trace edit's
 * RequestAttendanceTraceModification: record, new time, reason) is stored as waiting; the leader's
 * approval screen (AttendanceApprovalActivity) reads it, and approving writes the new time into the
 * record, rejecting (with a reason) leaves the record as it was. A punch-out creation request (a
 * check left open, RequestPunchOutCreation) is stored the same way and approving it punches out;
 * the request page reads the day's records (get-attendance-trace) and schedule (get-schedule-summary).
 *
 * Seed: seed-attendance-history.json, table "attendance": past check records in the form of
 * seed.json's (USER_ID, CHECK_DATE, INOUT_TYPE, times, RECORD_ID the number a request names); they
 * are added to the store's check records (Store.checks), so a day's state is its last record, as
 * for the punches AttendanceApi stores. Table "modificationRequests": requests already made. Every
 * count is computed from the weekly schedules and those records.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

final class AttendanceHistoryApi implements StubBackend.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The request type of a record by its INOUT_TYPE, and the record's time field it changes. */
    private static final Map<String, String> TYPES =
            Map.of("1", "PUNCH_IN_MOD", "2", "PUNCH_OUT_MOD", "3", "AWAY_START_MOD", "4", "AWAY_BACK_TO_WORK_MOD");
    private static final Map<String, String> FIELDS = Map.of("PUNCH_IN_MOD", "ATTENDANCE_TIME",
            "PUNCH_OUT_MOD", "QUITTING_TIME", "AWAY_START_MOD", "AWAY_START_TIME", "AWAY_BACK_TO_WORK_MOD", "AWAY_END_TIME");
    private static final String DETAIL = "api/v2/attendance/get-attendance-trace-modification-request-detail/";

    private final StubBackend backend;
    private final Store store;

    AttendanceHistoryApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-attendance-history.json");
        synchronized (store) {
            store.checks.addAll(store.table("attendance"));
        }
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        if (c.method.equals("GET") && c.path.startsWith(DETAIL)) {
            detail(c, c.path.substring(DETAIL.length()));
            return true;
        }
        switch (c.method + " " + c.path) {
            case "POST api/v2/attendance/request-attendance-trace-modification": requestModification(c, user); return true;
            case "POST api/v2/attendance/get-pending-attendance-trace-modification-requests": pending(c, user); return true;
            case "POST api/v2/attendance/approve-attendance-trace-modification-request": process(c, user, true); return true;
            case "POST api/v2/attendance/reject-attendance-trace-modification-request": process(c, user, false); return true;
            case "POST api/v2/attendance/request-punch-out-creation": requestPunchOut(c, user); return true;
            case "GET api/v2/attendance/get-attendance-trace": traces(c, user); return true;
            case "GET api/v2/schedule/get-schedule-summary": scheduleSummary(c, user); return true;
            case "POST api/v2/attendance/approve-punch-out-creation": processPunchOut(c, user, true); return true;
            case "POST api/v2/attendance/reject-punch-out-creation": processPunchOut(c, user, false); return true;
            case "POST api/v1/att-working-history-v2": history(c, user); return true;
            case "POST api/v2/leader/get-attendance-report": overview(c, user); return true;
            default: return false;
        }
    }

    /** Counts of one day or a period, in ReportData's keys, filled by add(). */
    static final class Counts {
        int total, target, worker, notTargetWorker, noShow, working, away, move, punchOut;
        int late, early, lateMinutes, earlyMinutes, dayOff, leave, training, etc, noSchedule;

        /** One user's day: the schedule's kind, and the check records of the day (the last is the state). */
        void add(JsonObject schedule, List<JsonObject> checks, boolean past) {
            total++;
            String type = schedule == null ? null : StubBackend.string(schedule, "SCH_TYPE");
            boolean work = "1".equals(type);
            if (type == null) noSchedule++;
            else if (work) target++;
            else if (type.equals("2") || type.equals("5")) dayOff++;
            else if (type.equals("3")) leave++;
            else if (type.equals("4")) training++;
            else etc++;
            if (checks.isEmpty()) {
                if (work && past) noShow++;
                return;
            }
            if (work) worker++;
            else notTargetWorker++;
            JsonObject last = checks.get(checks.size() - 1);
            switch (StubBackend.string(last, "INOUT_TYPE")) {
                case "2": punchOut++; break;
                case "3": if ("4".equals(StubBackend.string(last, "AWAY_TYPE"))) move++; else away++; break;
                default: working++; break;
            }
            if (work) {
                int lateBy = minutesBetween(StubBackend.string(schedule, "SCH_ATTENDANCE_TIME"),
                        time(StubBackend.string(checks.get(0), "ATTENDANCE_TIME")));
                if (lateBy > 0) { late++; lateMinutes += lateBy; }
                String out = time(StubBackend.string(last, "QUITTING_TIME"));
                int earlyBy = out == null ? 0 : minutesBetween(out, StubBackend.string(schedule, "SCH_QUITTING_TIME"));
                if (earlyBy > 0) { early++; earlyMinutes += earlyBy; }
            }
        }

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("TOTAL_USER_CNT", total);
            o.addProperty("TOTAL_DATE_CNT", total);
            o.addProperty("TARGET_USER_CNT", target);
            o.addProperty("TARGET_CNT", target);
            o.addProperty("TODAY_WORKER_CNT", worker);
            o.addProperty("NOT_TODAY_WORKER_CNT", notTargetWorker);
            o.addProperty("NOSHOW_CNT", noShow);
            o.addProperty("WORKING_CNT", working);
            o.addProperty("AWAY_CNT", away);
            o.addProperty("MOVE_CNT", move);
            o.addProperty("PUNCHOUT_CNT", punchOut);
            o.addProperty("LATE_CNT", late);
            o.addProperty("EARLY_CNT", early);
            o.addProperty("LATE_TIME_AVG", late == 0 ? 0 : lateMinutes / late);
            o.addProperty("EARLY_TIME_AVG", early == 0 ? 0 : earlyMinutes / early);
            o.addProperty("DAYOFF_CNT", dayOff);
            o.addProperty("LEAVE_CNT", leave);
            o.addProperty("TRAINING_CNT", training);
            o.addProperty("ETC_CNT", etc);
            o.addProperty("NO_SCH_CNT", noSchedule);
            o.addProperty("ATTENDANCE_RATE", target == 0 ? 0f : worker * 100f / target);
            return o;
        }
    }

    /** The user's days from START_DATE to END_DATE (or the MONTH given), each with its records, and their counts. */
    private void history(StubBackend.Call c, Store.User user) throws IOException {
        String userId = c.param("USER_ID") != null ? c.param("USER_ID") : user.id();
        LocalDate start;
        LocalDate end;
        try {
            if (c.param("START_DATE") != null) {
                start = LocalDate.parse(c.param("START_DATE"));
                end = LocalDate.parse(c.param("END_DATE"));
            } else {
                start = LocalDate.parse(c.param("MONTH") + "-01");
                end = start.plusMonths(1).minusDays(1);
            }
        } catch (RuntimeException e) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PERIOD", "No valid period");
            return;
        }
        LocalDate today = backend.today(user);
        Counts counts = new Counts();
        JsonArray days = new JsonArray();
        synchronized (store) {
            for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
                JsonObject schedule = store.scheduleOf(userId, day);
                List<JsonObject> checks = store.checksOf(userId, day);
                counts.add(schedule, checks, day.isBefore(today));
                days.add(day(userId, day, schedule, checks));
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("MODIFY_PERMIT", "1");
        body.add("STATS", counts.json());
        body.add("ATTENDANCE_LIST", days);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** One day of the list (AttendanceData): the schedule and the day's first punch-in and last punch-out. */
    private JsonObject day(String userId, LocalDate day, JsonObject schedule, List<JsonObject> checks) {
        JsonObject o = new JsonObject();
        o.addProperty("USER_ID", userId);
        o.addProperty("SCH_DATE", day.toString());
        o.addProperty("SCH_TYPE", schedule == null ? "0" : StubBackend.string(schedule, "SCH_TYPE"));
        if (schedule != null && schedule.has("SCH_ATTENDANCE_TIME")) {
            o.addProperty("SCH_ATTENDANCE_TIME", StubBackend.hourMinute(StubBackend.string(schedule, "SCH_ATTENDANCE_TIME")));
            o.addProperty("SCH_QUITTING_TIME", StubBackend.hourMinute(StubBackend.string(schedule, "SCH_QUITTING_TIME")));
            o.add("SCH_WORKPLACE_ID", schedule.get("SCH_WORKPLACE_ID"));
        }
        if (!checks.isEmpty()) {
            JsonObject first = checks.get(0);
            JsonObject last = checks.get(checks.size() - 1);
            o.add("CHECK_ID", first.get("CHECK_ID"));
            o.addProperty("ATTENDANCE_TIME", dateMinute(StubBackend.string(first, "ATTENDANCE_TIME")));
            o.add("ATTENDANCE_WORKPLACE_ID", first.get("WORKPLACE_ID"));
            o.addProperty("QUITTING_TIME", dateMinute(StubBackend.string(last, "QUITTING_TIME")));
            o.addProperty("STATUS", StubBackend.string(last, "INOUT_TYPE"));
            Counts one = new Counts();
            one.add(schedule, checks, true);
            o.addProperty("IS_LATE", one.late > 0 ? "1" : "0");
            o.addProperty("IS_EARLY", one.early > 0 ? "1" : "0");
        }
        return o;
    }

    /** The day (DATE) over the members of the leader's groups, narrowed to those of GROUP_LIST (and their sub-groups) when given. */
    private void overview(StubBackend.Call c, Store.User user) throws IOException {
        LocalDate day;
        try {
            day = LocalDate.parse(c.param("DATE"));
        } catch (RuntimeException e) {
            StubBackend.sendError(c.exchange, 400, "INVALID_DATE", "No valid DATE");
            return;
        }
        String groups = c.param("GROUP_LIST");
        Counts counts = new Counts();
        synchronized (store) {
            java.util.Set<String> chosen = null;
            if (groups != null && !groups.isBlank()) {
                chosen = new java.util.HashSet<>();
                for (String group : groups.split(",")) {
                    for (Store.User member : store.membersOf(group.trim())) {
                        chosen.add(member.id());
                    }
                }
            }
            for (Store.User member : store.membersOf(StubBackend.string(user.info, "GROUP_ID"))) {
                if (chosen != null && !chosen.contains(member.id())) {
                    continue;
                }
                counts.add(store.scheduleOf(member.id(), day), store.checksOf(member.id(), day),
                        day.isBefore(backend.today(user)));
            }
        }
        JsonObject body = new JsonObject();
        body.add("GROUP_USER_REPORT", counts.json());
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    // ---------------------------------------------------------------------------------------------
    // Modification requests

    /** Stores a waiting request for one of the user's records; one waiting request a record. */
    private void requestModification(StubBackend.Call c, Store.User user) throws IOException {
        int recordId = StubBackend.parseInt(c.param("recordId"), -1);
        String reason = c.param("createReason");
        String time = c.param("requestDateTime");
        synchronized (store) {
            JsonObject record = null;
            for (JsonObject check : store.checksOf(user.id(), null)) {
                if (check.has("RECORD_ID") && check.get("RECORD_ID").getAsInt() == recordId) {
                    record = check;
                }
            }
            if (record == null || !TYPES.containsKey(StubBackend.string(record, "INOUT_TYPE"))) {
                StubBackend.sendError(c.exchange, 400, "INVALID_RECORD", "No record " + recordId + " of the user");
                return;
            }
            if (reason == null || reason.isBlank() || time == null) {
                StubBackend.sendError(c.exchange, 400, "INVALID_PARAMETER", "A request needs its time and reason");
                return;
            }
            for (JsonObject r : store.table("modificationRequests")) {
                if (r.get("recordId").getAsInt() == recordId && "WAIT".equals(StubBackend.string(r, "status"))) {
                    StubBackend.sendError(c.exchange, 400, "EXISTS_MODIFICATION_REQUEST", "The record has a waiting request");
                    return;
                }
            }
            String type = TYPES.get(StubBackend.string(record, "INOUT_TYPE"));
            JsonObject request = new JsonObject();
            request.addProperty("requestId", Integer.parseInt(store.newId("")));
            request.addProperty("recordId", recordId);
            request.add("checkId", record.get("CHECK_ID"));
            request.addProperty("userId", user.id());
            request.addProperty("type", type);
            request.addProperty("status", "WAIT");
            request.add("workplaceId", record.get("WORKPLACE_ID"));
            request.addProperty("beforeTime", StubBackend.string(record, FIELDS.get(type)));
            request.addProperty("afterTime", time.length() == 16 ? time + ":00" : time);
            request.addProperty("reason", reason);
            request.addProperty("time", now(user));
            store.table("modificationRequests").add(request);
        }
        StubBackend.send(c.exchange, result());
    }

    /**
     * The waiting requests of the members of the leader's groups (not the leader's own), newest
     * first, narrowed to requestType when given, one page (page from 0, pageSize).
     */
    private void pending(StubBackend.Call c, Store.User user) throws IOException {
        String type = c.param("requestType");
        int page = StubBackend.parseInt(c.param("page"), 0);
        int size = StubBackend.parseInt(c.param("pageSize"), 20);
        JsonArray all = new JsonArray();
        synchronized (store) {
            java.util.Set<String> members = new java.util.HashSet<>();
            for (Store.User member : store.membersOf(StubBackend.string(user.info, "GROUP_ID"))) {
                members.add(member.id());
            }
            List<JsonObject> requests = new java.util.ArrayList<>(store.table("modificationRequests"));
            requests.sort((a, b) -> StubBackend.string(b, "time").compareTo(StubBackend.string(a, "time")));
            for (JsonObject r : requests) {
                String requester = StubBackend.string(r, "userId");
                if (!"WAIT".equals(StubBackend.string(r, "status")) || requester.equals(user.id())
                        || !members.contains(requester) || type != null && !type.equals(StubBackend.string(r, "type"))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.add("requestId", r.get("requestId"));
                o.add("user", user(requester));
                o.add("requestType", r.get("type"));
                o.addProperty("schDate", StubBackend.string(r, "afterTime").substring(0, 10));
                o.add("requestDt", r.get("time"));
                o.addProperty("approveWaitDays", (int) java.time.temporal.ChronoUnit.DAYS.between(
                        LocalDate.parse(StubBackend.string(r, "time").substring(0, 10)), backend.today(user)));
                all.add(o);
            }
        }
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            content.add(all.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.addProperty("page", page);
        body.addProperty("size", size);
        body.addProperty("last", (page + 1) * size >= all.size());
        body.addProperty("empty", content.size() == 0);
        body.addProperty("totalElements", all.size());
        StubBackend.send(c.exchange, body);
    }

    /** The request with its requester, the record's time before and asked for, and its process once handled. */
    private void detail(StubBackend.Call c, String id) throws IOException {
        JsonObject body = new JsonObject();
        synchronized (store) {
            JsonObject r = request(StubBackend.parseInt(id, -1));
            if (r == null) {
                StubBackend.sendError(c.exchange, 404, "NOT_FOUND", "No request " + id);
                return;
            }
            JsonObject request = new JsonObject();
            for (String key : new String[] {"requestId", "recordId", "checkId", "type", "status", "reason", "time"}) {
                request.add(key, r.get(key));
            }
            request.add("user", user(StubBackend.string(r, "userId")));
            if (r.has("beforeTime")) {
                request.add("beforeRecord", record(StubBackend.string(r, "beforeTime"), StubBackend.string(r, "workplaceId")));
            }
            request.add("afterRecord", record(StubBackend.string(r, "afterTime"), StubBackend.string(r, "workplaceId")));
            body.add("request", request);
            if (r.has("processUserId")) {
                JsonObject process = new JsonObject();
                process.add("user", user(StubBackend.string(r, "processUserId")));
                process.add("reason", r.get("processReason"));
                process.add("time", r.get("processTime"));
                if (r.has("processedTime")) {
                    process.add("processedRecord", record(StubBackend.string(r, "processedTime"), StubBackend.string(r, "workplaceId")));
                } else if ("APPROVE".equals(StubBackend.string(r, "status"))) {
                    process.add("processedRecord", record(StubBackend.string(r, "afterTime"), StubBackend.string(r, "workplaceId")));
                }
                body.add("process", process);
            }
        }
        StubBackend.send(c.exchange, body);
    }

    /**
     * Approves (the asked time goes into the record and, for a punch-in, into the later records of
     * the same check, which repeat it) or rejects (a reason is needed) a waiting request.
     */
    private void process(StubBackend.Call c, Store.User user, boolean approve) throws IOException {
        synchronized (store) {
            JsonObject r = request(StubBackend.parseInt(c.param("requestId"), -1));
            if (r == null || !"WAIT".equals(StubBackend.string(r, "status"))) {
                StubBackend.sendError(c.exchange, 400, "ALREADY_COMPLETED_RECORD", "No waiting request " + c.param("requestId"));
                return;
            }
            if (user.id().equals(StubBackend.string(r, "userId"))) {
                StubBackend.sendError(c.exchange, 400, approve ? "SELF_APPROVAL_NOT_ALLOWED" : "SELF_REJECT_NOT_ALLOWED",
                        "A request is processed by another user");
                return;
            }
            String reason = c.param("reason");
            if (!approve && (reason == null || reason.isBlank())) {
                StubBackend.sendError(c.exchange, 400, "INVALID_PARAMETER", "A rejection needs its reason");
                return;
            }
            if (approve) {
                String field = FIELDS.get(StubBackend.string(r, "type"));
                for (JsonObject check : store.checks) {
                    boolean same = check.has("RECORD_ID") && check.get("RECORD_ID").getAsInt() == r.get("recordId").getAsInt();
                    boolean laterOfCheck = field.equals("ATTENDANCE_TIME") && r.get("checkId").equals(check.get("CHECK_ID"))
                            && StubBackend.string(r, "userId").equals(StubBackend.string(check, "USER_ID"));
                    if (same || laterOfCheck) {
                        check.addProperty(field, StubBackend.string(r, "afterTime"));
                    }
                }
            }
            r.addProperty("status", approve ? "APPROVE" : "REJECT");
            r.addProperty("processUserId", user.id());
            r.addProperty("processReason", reason);
            r.addProperty("processTime", now(user));
        }
        StubBackend.send(c.exchange, result());
    }

    /** The user's (USER_ID's) check records of the day (DATE), oldest first, with their workplaces. */
    private void traces(StubBackend.Call c, Store.User user) throws IOException {
        String userId = c.param("USER_ID") != null ? c.param("USER_ID") : user.id();
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject check : store.checksOf(userId, LocalDate.parse(c.param("DATE").substring(0, 10)))) {
                JsonObject o = check.deepCopy();
                o.addProperty("INOUT_TYPE", StubBackend.parseInt(StubBackend.string(check, "INOUT_TYPE"), 0));
                JsonObject workplace = store.workplace(StubBackend.string(check, "WORKPLACE_ID"));
                if (workplace != null) {
                    for (String key : new String[] {"WORKPLACE_NAME", "WORKPLACE_CODE"}) {
                        o.add(key, workplace.get(key));
                    }
                    o.add("WORKPLACE_LAT", workplace.get("LAT"));
                    o.add("WORKPLACE_LNG", workplace.get("LNG"));
                }
                list.add(o);
            }
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The signed-in user's schedule of the day (endDate) in the summary form: work with its times, or none. */
    private void scheduleSummary(StubBackend.Call c, Store.User user) throws IOException {
        String date = c.param("endDate") != null ? c.param("endDate") : c.param("startDate");
        LocalDate day = LocalDate.parse(date.substring(0, 10));
        JsonObject summary = new JsonObject();
        synchronized (store) {
            JsonObject schedule = store.scheduleOf(user.id(), day);
            boolean work = schedule != null && "1".equals(StubBackend.string(schedule, "SCH_TYPE"));
            summary.addProperty("schType", work ? "WORK" : "NO_SCHEDULE");
            if (work) {
                summary.addProperty("startTime", day + " " + StubBackend.string(schedule, "SCH_ATTENDANCE_TIME"));
                summary.addProperty("endTime", day + " " + StubBackend.string(schedule, "SCH_QUITTING_TIME"));
                JsonObject workplace = store.workplace(StubBackend.string(schedule, "SCH_WORKPLACE_ID"));
                if (workplace != null) {
                    summary.add("workplaceName", workplace.get("WORKPLACE_NAME"));
                    summary.add("workplaceCode", workplace.get("WORKPLACE_CODE"));
                }
            }
        }
        StubBackend.send(c.exchange, summary);
    }

    /**
     * A staff member's punch-out creation request (RequestPunchOutCreation): the day's check left
     * open (its last record not a punch-out) is stored as waiting with the time asked for and the
     * reason; a day with no open check, one with a waiting request or a request without a reason is
     * refused.
     */
    private void requestPunchOut(StubBackend.Call c, Store.User user) throws IOException {
        String reason = c.param("reason");
        String time = c.param("requestDateTime");
        synchronized (store) {
            List<JsonObject> day = c.param("date") == null ? List.of()
                    : store.checksOf(user.id(), LocalDate.parse(c.param("date").substring(0, 10)));
            JsonObject open = day.isEmpty() ? null : day.get(day.size() - 1);
            if (open == null || !open.has("RECORD_ID") || "2".equals(StubBackend.string(open, "INOUT_TYPE"))) {
                StubBackend.sendError(c.exchange, 400, "INVALID_RECORD", "No open check on " + c.param("date"));
                return;
            }
            if (reason == null || reason.isBlank() || time == null) {
                StubBackend.sendError(c.exchange, 400, "INVALID_PARAMETER", "A request needs its time and reason");
                return;
            }
            for (JsonObject r : store.table("modificationRequests")) {
                if (r.get("recordId").equals(open.get("RECORD_ID")) && "WAIT".equals(StubBackend.string(r, "status"))) {
                    StubBackend.sendError(c.exchange, 400, "INVALID_RECORD", "The check has a waiting request");
                    return;
                }
            }
            JsonObject request = new JsonObject();
            request.addProperty("requestId", Integer.parseInt(store.newId("")));
            request.add("recordId", open.get("RECORD_ID"));
            request.add("checkId", open.get("CHECK_ID"));
            request.addProperty("userId", user.id());
            request.addProperty("type", "PUNCH_OUT_CREATION");
            request.addProperty("status", "WAIT");
            request.addProperty("workplaceId", c.param("workplaceId") != null ? c.param("workplaceId") : StubBackend.string(open, "WORKPLACE_ID"));
            request.addProperty("afterTime", time.length() == 16 ? time + ":00" : time);
            request.addProperty("reason", reason);
            request.addProperty("time", now(user));
            store.table("modificationRequests").add(request);
        }
        StubBackend.send(c.exchange, result());
    }

    /**
     * A punch-out creation request (a check left open): approving punches out at the time asked
     * for; rejecting (a reason is needed) punches out at the time the leader gives instead.
     */
    private void processPunchOut(StubBackend.Call c, Store.User user, boolean approve) throws IOException {
        synchronized (store) {
            JsonObject r = request(StubBackend.parseInt(c.param("requestId"), -1));
            if (r == null || !"PUNCH_OUT_CREATION".equals(StubBackend.string(r, "type"))
                    || !"WAIT".equals(StubBackend.string(r, "status"))) {
                StubBackend.sendError(c.exchange, 400, "ALREADY_COMPLETED_RECORD", "No waiting punch-out request " + c.param("requestId"));
                return;
            }
            String reason = c.param("reason");
            String time = approve ? StubBackend.string(r, "afterTime") : c.param("time");
            if (!approve && (reason == null || reason.isBlank() || time == null)) {
                StubBackend.sendError(c.exchange, 400, "INVALID_PARAMETER", "A rejection needs its reason and punch-out time");
                return;
            }
            time = time.length() == 16 ? time + ":00" : time;
            JsonObject open = null;
            for (JsonObject check : store.checks) {
                if (check.has("RECORD_ID") && check.get("RECORD_ID").getAsInt() == r.get("recordId").getAsInt()) {
                    open = check;
                }
            }
            JsonObject out = open.deepCopy();
            out.addProperty("RECORD_ID", Integer.parseInt(store.newId("")));
            out.addProperty("INOUT_TYPE", "2");
            out.addProperty("QUITTING_TIME", time);
            out.addProperty("REG_DT", time);
            String workplaceId = approve ? null : c.param("workplaceId");
            if (workplaceId != null) {
                out.addProperty("WORKPLACE_ID", workplaceId);
            }
            store.checks.add(out);
            r.addProperty("status", approve ? "APPROVE" : "REJECT");
            r.addProperty("processUserId", user.id());
            r.addProperty("processReason", reason);
            r.addProperty("processTime", now(user));
            r.addProperty("processedTime", time);
        }
        StubBackend.send(c.exchange, result());
    }

    private JsonObject request(int requestId) {
        for (JsonObject r : store.table("modificationRequests")) {
            if (r.get("requestId").getAsInt() == requestId) {
                return r;
            }
        }
        return null;
    }

    /** A user in the form the app's UserDto reads. */
    private JsonObject user(String userId) {
        JsonObject info = store.usersById.get(userId).info;
        JsonObject group = store.group(StubBackend.string(info, "GROUP_ID"));
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.add("userName", info.get("USER_NAME"));
        o.add("userGroupId", info.get("GROUP_ID"));
        o.add("userGroupName", group == null ? null : group.get("GROUP_NAME"));
        o.add("userRegImgPath", info.get("USER_REG_IMG"));
        o.add("userRoleType", info.get("ROLE_TYPE"));
        o.add("userPhone", info.get("PHONE"));
        o.add("userPositionName", info.get("POSITION_NAME"));
        o.add("empId", info.get("EMP_ID"));
        o.addProperty("isResigned", false);
        o.addProperty("isDeleted", false);
        return o;
    }

    /** A record of a request: its time and the workplace (WorkplaceDto) it was at. */
    private JsonObject record(String time, String workplaceId) {
        JsonObject o = new JsonObject();
        o.addProperty("time", time);
        JsonObject w = workplaceId == null ? null : store.workplace(workplaceId);
        if (w != null) {
            JsonObject workplace = new JsonObject();
            workplace.add("id", w.get("WORKPLACE_ID"));
            workplace.add("name", w.get("WORKPLACE_NAME"));
            workplace.add("code", w.get("WORKPLACE_CODE"));
            workplace.addProperty("isTemp", false);
            JsonObject coordinate = new JsonObject();
            coordinate.addProperty("latitude", Double.parseDouble(StubBackend.string(w, "LAT")));
            coordinate.addProperty("longitude", Double.parseDouble(StubBackend.string(w, "LNG")));
            workplace.add("coordinate", coordinate);
            o.add("workplace", workplace);
        }
        return o;
    }

    private static JsonObject result() {
        JsonObject body = new JsonObject();
        body.addProperty("result", StubBackend.SUCCESS);
        return body;
    }

    private String now(Store.User user) {
        return LocalDateTime.now(ZoneId.of(StubBackend.string(user.info, "TIMEZONE"))).format(TIME);
    }

    /** A record's time as the history's readers (charts, marker, ScheduleInfoDialog: DATE_MINUTE) parse it: "yyyy-MM-dd HH:mm". */
    private static String dateMinute(String dateTime) {
        return dateTime == null || dateTime.length() <= 16 ? dateTime : dateTime.substring(0, 16);
    }

    /** The time of "yyyy-MM-dd HH:mm:ss" (or the time itself), or null. */
    private static String time(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        return dateTime.length() > 10 ? dateTime.substring(11) : dateTime;
    }

    /** Minutes from the first "HH:mm[:ss]" to the second (negative when the second is earlier); 0 without both. */
    private static int minutesBetween(String from, String to) {
        if (from == null || to == null) {
            return 0;
        }
        return minutes(to) - minutes(from);
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
