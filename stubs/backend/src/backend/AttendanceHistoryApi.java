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
 * The approval list approves or rejects the checked requests at once, and its history lists the
 * processed ones with their counts by status; the own attendance history lists the user's own.
 *
 * A leader of a member's group (the attendance management's day of a member, whose records it
 * reads with MODIFY_PERMIT "1") adds records to the day (create-attendance-trace, after
 * check-creation-availability: not while an earlier day's check is left open) and changes a
 * record's time (modify-attendance-trace); the day lists them as it lists the punches. The day's
 * removed records are listed apart (get-abnormal-attendance).
 *
 * The own history's export (api/v1/export-attendance: MONTH yyyy-MM, EMAIL) is kept as a mail to
 * send (table attendanceExports) with the month's days and check records counted; a month not of
 * that form or an address without "@" is refused.
 *
 * Seed: seed-attendance-history.json, table "attendance": past check records in the form of
 * seed.json's (USER_ID, CHECK_DATE, INOUT_TYPE, times, RECORD_ID the number a request names); they
 * are added to the store's check records (Store.checks), so a day's state is its last record, as
 * for the punches AttendanceApi stores. Table "modificationRequests": requests already made. Table
 * "deletedChecks": records removed from their day, in the same form. Every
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
    private static final String AVAILABILITY = "api/v2/attendance/check-creation-availability/";
    /** The away kinds the trace edit sends by name (ReasonForm's type) and the records keep by key. */
    private static final Map<String, String> AWAY_KEYS = Map.of("MEAL", "1", "REST", "2", "ETC", "9");
    private static final String MOVE_KEY = "4";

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
        if (c.method.equals("GET") && c.path.startsWith(AVAILABILITY)) {
            creationAvailability(c, user, c.path.substring(AVAILABILITY.length()));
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
            case "POST api/v2/attendance/create-attendance-trace": createTrace(c, user); return true;
            case "PUT api/v2/attendance/modify-attendance-trace": modifyTrace(c, user); return true;
            case "GET api/v2/attendance/get-abnormal-attendance": deletedTraces(c, user); return true;
            case "POST api/v2/attendance/approve-all-attendance-trace-modification-requests": processAll(c, user, true); return true;
            case "POST api/v2/attendance/reject-all-attendance-trace-modification-requests": processAll(c, user, false); return true;
            case "POST api/v2/attendance/get-processed-attendance-trace-modification-requests": processed(c, user); return true;
            case "POST api/v2/attendance/get-attendance-trace-modification-requests": own(c, user); return true;
            case "POST api/v1/export-attendance": export(c, user); return true;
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
                JsonObject o = requestRow(r);
                o.add("user", user(requester));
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
            String refused = refusal(r, user, approve, c.param("reason"));
            if (refused != null) {
                StubBackend.sendError(c.exchange, 400, refused, "Request " + c.param("requestId") + " not processed");
                return;
            }
            apply(r, user, approve, c.param("reason"));
        }
        StubBackend.send(c.exchange, result());
    }

    /**
     * The approval list's approve or reject of the checked requests (requestIds, and the reason of
     * a rejection): each as process() would handle it, a punch-out creation approved as
     * processPunchOut() does; none is processed when one is refused.
     */
    private void processAll(StubBackend.Call c, Store.User user, boolean approve) throws IOException {
        String reason = c.param("reason");
        synchronized (store) {
            List<JsonObject> requests = new java.util.ArrayList<>();
            JsonArray ids = c.param("requestIds") == null ? new JsonArray()
                    : com.google.gson.JsonParser.parseString(c.param("requestIds")).getAsJsonArray();
            for (com.google.gson.JsonElement id : ids) {
                JsonObject r = request(id.getAsInt());
                String refused = refusal(r, user, approve, reason);
                if (refused == null && !approve && r != null && "PUNCH_OUT_CREATION".equals(StubBackend.string(r, "type"))) {
                    // A rejected punch-out creation needs the leader's own punch-out time, which the list does not send.
                    refused = "INVALID_PARAMETER";
                }
                if (refused != null) {
                    StubBackend.sendError(c.exchange, 400, refused, "Request " + id + " not processed");
                    return;
                }
                requests.add(r);
            }
            if (requests.isEmpty()) {
                StubBackend.sendError(c.exchange, 400, "INVALID_PARAMETER", "No request to process");
                return;
            }
            for (JsonObject r : requests) {
                if ("PUNCH_OUT_CREATION".equals(StubBackend.string(r, "type"))) {
                    punchOut(r, user, true, null, StubBackend.string(r, "afterTime"), null);
                } else {
                    apply(r, user, approve, reason);
                }
            }
        }
        StubBackend.send(c.exchange, result());
    }

    /** Why the user may not process the request (the app's error code), or null. */
    private static String refusal(JsonObject r, Store.User user, boolean approve, String reason) {
        if (r == null || !"WAIT".equals(StubBackend.string(r, "status"))) {
            return "ALREADY_COMPLETED_RECORD";
        }
        if (user.id().equals(StubBackend.string(r, "userId"))) {
            return approve ? "SELF_APPROVAL_NOT_ALLOWED" : "SELF_REJECT_NOT_ALLOWED";
        }
        if (!approve && (reason == null || reason.isBlank())) {
            return "INVALID_PARAMETER";
        }
        return null;
    }

    /** Processes a waiting modification request: approved, its time goes into the record (and the records repeating it). */
    private void apply(JsonObject r, Store.User user, boolean approve, String reason) {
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

    /**
     * The processed requests (get-processed-attendance-trace-modification-requests) of the members
     * of the leader's groups: approved, rejected or cancelled, narrowed to status (APPROVE, REJECT,
     * CANCEL), requestType, the request day's startDate..endDate and userFilter's userIds and
     * groupIds, newest first, one page (page from 0, pageSize); statistics count every request
     * of those members and filters, the waiting ones too, as the history's status tabs show them.
     * The status may name several, comma-separated (FINAL_APRV for APPROVE).
     */
    private void processed(StubBackend.Call c, Store.User user) throws IOException {
        // One status or a list ("FINAL_APRV,REJECT,CANCEL"), FINAL_APRV being the approval's.
        java.util.Set<String> statuses = new java.util.HashSet<>();
        for (String status : String.valueOf(c.param("status")).split(",")) {
            statuses.add(status.trim().equals("FINAL_APRV") ? "APPROVE" : status.trim());
        }
        boolean anyStatus = c.param("status") == null || c.param("status").isBlank();
        String type = c.param("requestType");
        String from = c.param("startDate") == null ? null : c.param("startDate").substring(0, 10);
        String to = c.param("endDate") == null ? null : c.param("endDate").substring(0, 10);
        JsonObject filter = object(c.param("userFilter"));
        java.util.Set<String> userIds = filterIds(filter, "userIds");
        java.util.Set<String> groupIds = filterIds(filter, "groupIds");
        int page = StubBackend.parseInt(c.param("page"), 0);
        int size = StubBackend.parseInt(c.param("pageSize"), 20);
        JsonArray all = new JsonArray();
        int wait = 0, approved = 0, rejected = 0, cancelled = 0;
        synchronized (store) {
            java.util.Set<String> members = new java.util.HashSet<>();
            for (Store.User member : store.membersOf(StubBackend.string(user.info, "GROUP_ID"))) {
                String group = StubBackend.string(member.info, "GROUP_ID");
                if ((userIds.isEmpty() || userIds.contains(member.id())) && (groupIds.isEmpty() || groupIds.contains(group))) {
                    members.add(member.id());
                }
            }
            List<JsonObject> requests = new java.util.ArrayList<>(store.table("modificationRequests"));
            requests.sort((a, b) -> StubBackend.string(b, "time").compareTo(StubBackend.string(a, "time")));
            for (JsonObject r : requests) {
                String requester = StubBackend.string(r, "userId");
                String day = StubBackend.string(r, "time").substring(0, 10);
                String state = StubBackend.string(r, "status");
                if (requester.equals(user.id()) || !members.contains(requester)
                        || type != null && !type.equals(StubBackend.string(r, "type"))
                        || from != null && day.compareTo(from) < 0 || to != null && day.compareTo(to) > 0) {
                    continue;
                }
                switch (state) {
                    case "WAIT": wait++; break;
                    case "APPROVE": approved++; break;
                    case "REJECT": rejected++; break;
                    default: cancelled++; break;
                }
                if (state.equals("WAIT") || !anyStatus && !statuses.contains(state)) {
                    continue;
                }
                JsonObject o = requestRow(r);
                o.add("user", user(requester));
                o.add("status", r.get("status"));
                all.add(o);
            }
        }
        sendPage(c, all, page, size, wait, approved, rejected, cancelled);
    }

    /**
     * The signed-in user's own requests (the own attendance history's request list,
     * GetAttendanceTraceModificationRequests), narrowed to status (one or a comma-separated list,
     * FINAL_APRV for APPROVE), newest first, one page (page from 0, pageSize); statistics count
     * every request of the user.
     */
    private void own(StubBackend.Call c, Store.User user) throws IOException {
        java.util.Set<String> statuses = new java.util.HashSet<>();
        for (String status : String.valueOf(c.param("status")).split(",")) {
            statuses.add(status.trim().equals("FINAL_APRV") ? "APPROVE" : status.trim());
        }
        boolean anyStatus = c.param("status") == null || c.param("status").isBlank();
        int page = StubBackend.parseInt(c.param("page"), 0);
        int size = StubBackend.parseInt(c.param("pageSize"), 20);
        JsonArray all = new JsonArray();
        java.util.Map<String, Integer> counts = new java.util.HashMap<>();
        synchronized (store) {
            List<JsonObject> requests = new java.util.ArrayList<>(store.table("modificationRequests"));
            requests.sort((a, b) -> StubBackend.string(b, "time").compareTo(StubBackend.string(a, "time")));
            for (JsonObject r : requests) {
                String state = StubBackend.string(r, "status");
                if (!user.id().equals(StubBackend.string(r, "userId"))) {
                    continue;
                }
                counts.merge(state, 1, Integer::sum);
                if (!anyStatus && !statuses.contains(state)) {
                    continue;
                }
                JsonObject o = requestRow(r);
                o.add("status", r.get("status"));
                all.add(o);
            }
        }
        sendPage(c, all, page, size, counts.getOrDefault("WAIT", 0), counts.getOrDefault("APPROVE", 0),
                counts.getOrDefault("REJECT", 0), counts.getOrDefault("CANCEL", 0));
    }

    /** A modification request as the request lists show it: its id, type, day and when it was asked. */
    private static JsonObject requestRow(JsonObject r) {
        JsonObject o = new JsonObject();
        o.add("requestId", r.get("requestId"));
        o.add("requestType", r.get("type"));
        o.addProperty("schDate", StubBackend.string(r, "afterTime").substring(0, 10));
        o.add("requestDt", r.get("time"));
        return o;
    }

    /** One page (page from 0, size rows) of the request rows, with the counts by status. */
    private static void sendPage(StubBackend.Call c, JsonArray all, int page, int size, int wait, int approved, int rejected, int cancelled)
            throws IOException {
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            content.add(all.get(i));
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("all", wait + approved + rejected + cancelled);
        statistics.addProperty("wait", wait);
        statistics.addProperty("approve", approved);
        statistics.addProperty("reject", rejected);
        statistics.addProperty("cancel", cancelled);
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.addProperty("page", page);
        body.addProperty("size", size);
        body.addProperty("last", (page + 1) * size >= all.size());
        body.addProperty("empty", content.size() == 0);
        body.addProperty("totalElements", all.size());
        body.add("statistics", statistics);
        StubBackend.send(c.exchange, body);
    }

    private static java.util.Set<String> filterIds(JsonObject filter, String key) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        if (filter != null && filter.has(key) && filter.get(key).isJsonArray()) {
            for (com.google.gson.JsonElement e : filter.getAsJsonArray(key)) {
                ids.add(e.getAsString());
            }
        }
        return ids;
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
        // A leader of the user's group changes the records (modify-attendance-trace); others ask (request-...-modification).
        synchronized (store) {
            body.addProperty("MODIFY_PERMIT", manages(user, userId) ? "1" : "0");
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * A user's schedule of the day (endDate) in the summary form: work with its times, or none,
     * and the day's overtime.
     * The user is the signed-in one, or the member GetAttendanceTrace names in startDate for a
     * leader of the member's group.
     */
    private void scheduleSummary(StubBackend.Call c, Store.User user) throws IOException {
        String date = c.param("endDate") != null ? c.param("endDate") : c.param("startDate");
        LocalDate day = LocalDate.parse(date.substring(0, 10));
        JsonObject summary = new JsonObject();
        synchronized (store) {
            String userId = manages(user, c.param("startDate")) ? c.param("startDate") : user.id();
            JsonObject schedule = store.scheduleOf(userId, day);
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
            // The day's overtime requests of the user (OvertimeApi's table), neither rejected nor cancelled.
            JsonArray overtime = new JsonArray();
            for (JsonObject r : store.table("overtimeRequests")) {
                String progress = StubBackend.string(r, "APRV_PROGRESS");
                if (userId.equals(StubBackend.string(r, "USER_ID")) && day.toString().equals(StubBackend.string(r, "OTW_DATE"))
                        && !"REJECTED".equals(progress) && !"CANCELED".equals(progress)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("startTime", day + " " + StubBackend.string(r, "OTW_START_TIME"));
                    o.addProperty("endTime", day + " " + StubBackend.string(r, "OTW_END_TIME"));
                    o.addProperty("durationMinutes", minutesBetween(StubBackend.string(r, "OTW_START_TIME"), StubBackend.string(r, "OTW_END_TIME")));
                    overtime.add(o);
                }
            }
            summary.add("overTimeWorks", overtime);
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
            punchOut(r, user, approve, reason, time, approve ? null : c.param("workplaceId"));
        }
        StubBackend.send(c.exchange, result());
    }

    /** Closes the check of a punch-out creation request at the time (and workplace, when given) and marks the request processed. */
    private void punchOut(JsonObject r, Store.User user, boolean approve, String reason, String time, String workplaceId) {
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

    // ---------------------------------------------------------------------------------------------
    // Records a leader writes (the attendance management's day of a member, AttendanceTraceDialogFragment)

    /** Whether the user leads the member's group or one above it (IS_LEADER, Store.membersOf). */
    private boolean manages(Store.User user, String memberId) {
        if (memberId == null || !"1".equals(StubBackend.string(user.info, "IS_LEADER"))) {
            return false;
        }
        for (Store.User member : store.membersOf(StubBackend.string(user.info, "GROUP_ID"))) {
            if (member.id().equals(memberId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether a record may be added to the member's day (check-creation-availability/{userId}, day):
     * only by a leader of the member; not while an earlier day of the member's has a check left
     * open (its last record not a punch-out), whose day is answered to be completed first. Away
     * and move need a punch-in on the day.
     */
    private void creationAvailability(StubBackend.Call c, Store.User user, String memberId) throws IOException {
        LocalDate day;
        try {
            day = LocalDate.parse(c.param("day").substring(0, 10));
        } catch (RuntimeException e) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMETER", "No valid day");
            return;
        }
        JsonObject body = new JsonObject();
        synchronized (store) {
            if (!manages(user, memberId)) {
                StubBackend.sendError(c.exchange, 403, "NO_PERMISSION", "Not a leader of " + memberId);
                return;
            }
            String open = null;
            java.util.Map<String, JsonObject> lastOfDay = new java.util.TreeMap<>();
            for (JsonObject check : store.checksOf(memberId, null)) {
                lastOfDay.put(StubBackend.string(check, "CHECK_DATE"), check);
            }
            for (Map.Entry<String, JsonObject> e : lastOfDay.entrySet()) {
                if (e.getKey().compareTo(day.toString()) < 0 && !"2".equals(StubBackend.string(e.getValue(), "INOUT_TYPE"))) {
                    open = e.getKey();
                }
            }
            JsonArray types = new JsonArray();
            types.add("ATTENDANCE");
            if (lastOfDay.containsKey(day.toString())) {
                types.add("MOVE");
                types.add("AWAY");
            }
            body.addProperty("availability", open == null);
            body.add("availableRecordTypes", types);
            body.addProperty("noInputPastRecordDate", open);
        }
        StubBackend.send(c.exchange, body);
    }

    /**
     * A leader adds records to a member's day (CreateAttendanceTrace: type, userId, schDate and the
     * type's form). ATTENDANCE: a punch-in (opening a check, the day's last one being closed) and/or
     * a punch-out (closing the check it opens, or the day's open one). AWAY and MOVE: the start (an
     * away or move record, key from the form's type, or 4 for a move) and/or the end (the return or
     * arrival), inside one of the day's checks. Each record gets a new RECORD_ID and
     * IS_MANUAL_RECORD, and is listed for the day (get-attendance-trace). The app's own error
     * codes answer what is missing or out of place.
     */
    private void createTrace(StubBackend.Call c, Store.User user) throws IOException {
        String memberId = c.param("userId");
        String type = String.valueOf(c.param("type"));
        String schDate = c.param("schDate") == null ? null : c.param("schDate").substring(0, 10);
        JsonObject form = object(c.param(type.equals("ATTENDANCE") ? "attendance" : type.equals("MOVE") ? "move" : "away"));
        boolean move = type.equals("MOVE");
        JsonObject start = object(form, type.equals("ATTENDANCE") ? "punchIn" : move ? "departure" : "start");
        JsonObject end = object(form, type.equals("ATTENDANCE") ? "punchOut" : move ? "arrival" : "backToWork");
        synchronized (store) {
            if (!manages(user, memberId)) {
                StubBackend.sendError(c.exchange, 403, "NO_PERMISSION", "Not a leader of " + memberId);
                return;
            }
            if (schDate == null || (start == null && end == null)) {
                StubBackend.sendError(c.exchange, 400, "INVALID_RECORD", "No record to create");
                return;
            }
            List<JsonObject> day = store.checksOf(memberId, LocalDate.parse(schDate));
            JsonObject last = day.isEmpty() ? null : day.get(day.size() - 1);
            String startTime = start == null ? null : at(schDate, StubBackend.string(start, "time"));
            String endTime = end == null ? null : at(schDate, StubBackend.string(end, "time"));
            if (startTime != null && endTime != null && endTime.compareTo(startTime) <= 0) {
                StubBackend.sendError(c.exchange, 400, "INVALID_RECORD", "The end is not after the start");
                return;
            }
            List<JsonObject> created = new java.util.ArrayList<>();
            if (type.equals("ATTENDANCE")) {
                JsonObject in = null;
                if (start != null) {
                    if (last != null && !"2".equals(StubBackend.string(last, "INOUT_TYPE"))) {
                        StubBackend.sendError(c.exchange, 400, "NO_INPUT_ATT_PUNCH_OUT", "The day's check has no punch-out");
                        return;
                    }
                    if (startTime == null || last != null && startTime.compareTo(StubBackend.string(last, "REG_DT")) <= 0) {
                        StubBackend.sendError(c.exchange, 400, "INVALID_RECORD", "The punch-in is not after the day's records");
                        return;
                    }
                    in = manual(memberId, schDate, "1", start, startTime);
                    if (in == null) {
                        StubBackend.sendError(c.exchange, 400, "INVALID_RECORD", "Unknown workplace");
                        return;
                    }
                    in.addProperty("CHECK_ID", store.newId("A"));
                    in.addProperty("ATTENDANCE_TIME", startTime);
                    created.add(in);
                } else if (last == null || "2".equals(StubBackend.string(last, "INOUT_TYPE"))) {
                    StubBackend.sendError(c.exchange, 400, "NO_INPUT_ATT_PUNCH_IN", "No open check on " + schDate);
                    return;
                } else if ("3".equals(StubBackend.string(last, "INOUT_TYPE"))) {
                    boolean away = !MOVE_KEY.equals(StubBackend.string(last, "AWAY_TYPE"));
                    StubBackend.sendError(c.exchange, 400, away ? "NO_INPUT_AWAY_BACK_TO_WORK" : "NO_INPUT_MOVE_ARRIVAL",
                            "The check's away has not ended");
                    return;
                } else {
                    in = last;
                }
                if (end != null) {
                    if (endTime == null || endTime.compareTo(StubBackend.string(in, "REG_DT")) <= 0) {
                        StubBackend.sendError(c.exchange, 400, "INVALID_RECORD", "The punch-out is not after the check's records");
                        return;
                    }
                    JsonObject out = manual(memberId, schDate, "2", end, endTime);
                    if (out == null) {
                        StubBackend.sendError(c.exchange, 400, "INVALID_RECORD", "Unknown workplace");
                        return;
                    }
                    out.add("CHECK_ID", in.get("CHECK_ID"));
                    out.add("ATTENDANCE_TIME", in.get("ATTENDANCE_TIME"));
                    out.addProperty("QUITTING_TIME", endTime);
                    created.add(out);
                }
            } else {
                String code = createAway(memberId, schDate, day, move, start, startTime, end, endTime, created);
                if (code != null) {
                    StubBackend.sendError(c.exchange, 400, code, "The " + type.toLowerCase() + " record does not fit the day");
                    return;
                }
            }
            store.checks.addAll(created);
        }
        StubBackend.send(c.exchange, result());
    }

    /** The away (or move) start and/or end in one of the day's checks; the app's error code, or null once added to created. */
    private String createAway(String memberId, String schDate, List<JsonObject> day, boolean move, JsonObject start,
                              String startTime, JsonObject end, String endTime, List<JsonObject> created) {
        String time = startTime != null ? startTime : endTime;
        if (time == null) {
            return "INVALID_RECORD";
        }
        // The check whose punch-in is before the time and whose punch-out, if any, after it.
        List<JsonObject> check = new java.util.ArrayList<>();
        for (JsonObject r : day) {
            if ("1".equals(StubBackend.string(r, "INOUT_TYPE"))) {
                check.clear();
            }
            check.add(r);
            if ("2".equals(StubBackend.string(r, "INOUT_TYPE"))) {
                if (StubBackend.string(check.get(0), "REG_DT").compareTo(time) < 0 && time.compareTo(StubBackend.string(r, "REG_DT")) < 0) {
                    break;
                }
                check.clear();
            }
        }
        if (check.isEmpty() || StubBackend.string(check.get(0), "REG_DT").compareTo(time) >= 0) {
            return day.isEmpty() ? "NO_INPUT_ATT_PUNCH_IN" : "AWAY_OR_MOVE_MUST_BE_WITHIN_ATTENDANCE_RANGE";
        }
        JsonObject checkLast = check.get(check.size() - 1);
        boolean closed = "2".equals(StubBackend.string(checkLast, "INOUT_TYPE"));
        if (closed && endTime != null && endTime.compareTo(StubBackend.string(checkLast, "REG_DT")) >= 0) {
            return "AWAY_OR_MOVE_MUST_BE_WITHIN_ATTENDANCE_RANGE";
        }
        JsonObject punchIn = check.get(0);
        JsonObject away;
        if (start != null) {
            if (closed && end == null) {
                return move ? "NO_INPUT_PAST_MOVE_ARRIVAL" : "NO_INPUT_PAST_AWAY_BACK_TO_WORK";
            }
            if ("3".equals(StubBackend.string(checkLast, "INOUT_TYPE"))) {
                return MOVE_KEY.equals(StubBackend.string(checkLast, "AWAY_TYPE")) ? "NO_INPUT_MOVE_ARRIVAL" : "NO_INPUT_AWAY_BACK_TO_WORK";
            }
            // Not inside another away of the check, and no record of the check between start and end.
            JsonObject before = null;
            for (JsonObject r : check) {
                String t = StubBackend.string(r, "REG_DT");
                if (t.compareTo(startTime) < 0) {
                    before = r;
                } else if (endTime == null || t.compareTo(endTime) < 0) {
                    return "INVALID_RECORD";
                }
            }
            if (before != null && "3".equals(StubBackend.string(before, "INOUT_TYPE"))) {
                return "INVALID_RECORD";
            }
            String key = move ? MOVE_KEY : AWAY_KEYS.get(StubBackend.string(start, "type"));
            if (key == null) {
                return "INVALID_RECORD";
            }
            away = manual(memberId, schDate, "3", null, startTime);
            away.add("WORKPLACE_ID", checkLast.get("WORKPLACE_ID"));
            away.add("CHECK_ID", punchIn.get("CHECK_ID"));
            away.add("ATTENDANCE_TIME", punchIn.get("ATTENDANCE_TIME"));
            away.addProperty("AWAY_ID", store.newId("W"));
            away.addProperty("AWAY_TYPE", key);
            away.addProperty("AWAY_MEMO", StubBackend.string(start, "etcReason"));
            away.addProperty("AWAY_START_TIME", startTime);
            away.addProperty("MODIFY_MEMO", StubBackend.string(start, "reason"));
            created.add(away);
        } else {
            away = "3".equals(StubBackend.string(checkLast, "INOUT_TYPE")) ? checkLast : null;
            if (away == null || move != MOVE_KEY.equals(StubBackend.string(away, "AWAY_TYPE"))
                    || endTime.compareTo(StubBackend.string(away, "REG_DT")) <= 0) {
                return move ? "NO_INPUT_MOVE_DEPARTURE" : "NO_INPUT_AWAY_START";
            }
        }
        if (end != null) {
            JsonObject back = manual(memberId, schDate, "4", end, endTime);
            if (back == null) {
                return "INVALID_RECORD";
            }
            for (String key : new String[] {"CHECK_ID", "ATTENDANCE_TIME", "AWAY_ID", "AWAY_TYPE", "AWAY_START_TIME"}) {
                back.add(key, away.get(key));
            }
            back.addProperty("AWAY_END_TIME", endTime);
            created.add(back);
        }
        return null;
    }

    /** A new record of the member's day at the time, at the form's workplace (null when a workplace is named but unknown). */
    private JsonObject manual(String memberId, String schDate, String inoutType, JsonObject form, String time) {
        JsonObject r = new JsonObject();
        r.addProperty("RECORD_ID", Integer.parseInt(store.newId("")));
        r.addProperty("USER_ID", memberId);
        r.addProperty("CHECK_DATE", schDate);
        r.addProperty("INOUT_TYPE", inoutType);
        r.addProperty("REG_DT", time);
        r.addProperty("IS_MANUAL_RECORD", "1");
        if (form != null) {
            JsonObject workplace = store.workplace(StubBackend.string(form, "workplaceId"));
            if (workplace == null) {
                return null;
            }
            r.add("WORKPLACE_ID", workplace.get("WORKPLACE_ID"));
            r.addProperty("MODIFY_MEMO", StubBackend.string(form, "reason"));
        }
        return r;
    }

    /**
     * A leader changes one record of a member's day (ModifyAttendanceTrace: recordId and the form of
     * the record's kind: punchIn, punchOut, start/departure, backToWork/arrival): its time, which
     * must stay between the day's records before and after it, and its workplace or away kind when
     * given; the records that repeat the time (the check's for a punch-in, the return for an away
     * start) follow. A record with a waiting modification request is refused.
     */
    private void modifyTrace(StubBackend.Call c, Store.User user) throws IOException {
        String memberId = c.param("userId");
        int recordId = StubBackend.parseInt(c.param("recordId"), -1);
        synchronized (store) {
            if (!manages(user, memberId)) {
                StubBackend.sendError(c.exchange, 403, "NO_PERMISSION", "Not a leader of " + memberId);
                return;
            }
            JsonObject record = null;
            for (JsonObject check : store.checksOf(memberId, null)) {
                if (check.has("RECORD_ID") && check.get("RECORD_ID").getAsInt() == recordId) {
                    record = check;
                }
            }
            if (record == null) {
                StubBackend.sendError(c.exchange, 400, "INVALID_RECORD", "No record " + recordId + " of " + memberId);
                return;
            }
            for (JsonObject r : store.table("modificationRequests")) {
                if (r.get("recordId").getAsInt() == recordId && "WAIT".equals(StubBackend.string(r, "status"))) {
                    StubBackend.sendError(c.exchange, 400, "EXISTS_MODIFICATION_REQUEST", "The record has a waiting request");
                    return;
                }
            }
            String inout = StubBackend.string(record, "INOUT_TYPE");
            JsonObject form = switch (inout) {
                case "1" -> object(object(c.param("attendance")), "punchIn");
                case "2" -> object(object(c.param("attendance")), "punchOut");
                case "3" -> c.param("move") != null ? object(object(c.param("move")), "departure") : object(object(c.param("away")), "start");
                default -> c.param("move") != null ? object(object(c.param("move")), "arrival") : object(object(c.param("away")), "backToWork");
            };
            String schDate = StubBackend.string(record, "CHECK_DATE");
            String time = form == null ? null : at(schDate, StubBackend.string(form, "time"));
            if (time == null) {
                StubBackend.sendError(c.exchange, 400, "INVALID_RECORD", "No time for record " + recordId);
                return;
            }
            List<JsonObject> day = store.checksOf(memberId, LocalDate.parse(schDate));
            int index = day.indexOf(record);
            if (index > 0 && time.compareTo(StubBackend.string(day.get(index - 1), "REG_DT")) <= 0
                    || index < day.size() - 1 && time.compareTo(StubBackend.string(day.get(index + 1), "REG_DT")) >= 0) {
                StubBackend.sendError(c.exchange, 400, "INVALID_RECORD", "The time passes the day's other records");
                return;
            }
            String workplaceId = StubBackend.string(form, "workplaceId");
            if (workplaceId != null && !workplaceId.isBlank()) {
                if (store.workplace(workplaceId) == null) {
                    StubBackend.sendError(c.exchange, 400, "INVALID_RECORD", "Unknown workplace " + workplaceId);
                    return;
                }
                record.addProperty("WORKPLACE_ID", workplaceId);
            }
            String field = FIELDS.get(TYPES.get(inout));
            for (JsonObject other : day) {
                boolean repeats = "1".equals(inout) && record.get("CHECK_ID").equals(other.get("CHECK_ID"))
                        || "3".equals(inout) && record.has("AWAY_ID") && record.get("AWAY_ID").equals(other.get("AWAY_ID"));
                if (other == record || repeats) {
                    other.addProperty(field, time);
                }
            }
            if ("3".equals(inout) && !MOVE_KEY.equals(StubBackend.string(record, "AWAY_TYPE"))
                    && AWAY_KEYS.containsKey(StubBackend.string(form, "type"))) {
                // The away's kind, which its return repeats.
                for (JsonObject other : day) {
                    if (record.get("AWAY_ID").equals(other.get("AWAY_ID"))) {
                        other.addProperty("AWAY_TYPE", AWAY_KEYS.get(StubBackend.string(form, "type")));
                    }
                }
            }
            record.addProperty("REG_DT", time);
            record.addProperty("IS_MODIFY", "1");
            record.addProperty("MODIFY_DT", now(user));
            record.addProperty("MODIFY_MEMO", StubBackend.string(form, "reason"));
        }
        StubBackend.send(c.exchange, result());
    }

    /**
     * The records removed from a user's day (GetDeletedAttendanceTrace, which sends the user as
     * pageNumber and the day as pageSize), as get-attendance-trace lists the kept ones; the user's
     * own or a member's of the leader. Seed: table "deletedChecks" of seed-attendance-history.json.
     */
    private void deletedTraces(StubBackend.Call c, Store.User user) throws IOException {
        String memberId = c.param("pageNumber");
        String day = c.param("pageSize") == null ? "" : c.param("pageSize");
        JsonArray list = new JsonArray();
        synchronized (store) {
            if (!user.id().equals(memberId) && !manages(user, memberId)) {
                StubBackend.sendError(c.exchange, 403, "NO_PERMISSION", "Not a leader of " + memberId);
                return;
            }
            for (JsonObject r : store.table("deletedChecks")) {
                if (StubBackend.string(r, "USER_ID").equals(memberId) && day.startsWith(StubBackend.string(r, "CHECK_DATE"))) {
                    JsonObject o = r.deepCopy();
                    o.addProperty("INOUT_TYPE", StubBackend.parseInt(StubBackend.string(r, "INOUT_TYPE"), 0));
                    JsonObject workplace = store.workplace(StubBackend.string(r, "WORKPLACE_ID"));
                    if (workplace != null) {
                        o.add("WORKPLACE_NAME", workplace.get("WORKPLACE_NAME"));
                    }
                    list.add(o);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** A JSON object sent as a parameter (a nested object of the body), or null. */
    private static JsonObject object(String json) {
        if (json == null || json.isBlank()) {
            return null;
        }
        com.google.gson.JsonElement e = com.google.gson.JsonParser.parseString(json);
        return e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonObject object(JsonObject parent, String key) {
        return parent == null || !parent.has(key) || !parent.get(key).isJsonObject() ? null : parent.getAsJsonObject(key);
    }

    /** A form's time on the day: "HH:mm" (the punch-in's) or "yyyy-MM-dd HH:mm" as "yyyy-MM-dd HH:mm:ss"; null when blank. */
    private static String at(String schDate, String time) {
        if (time == null || time.isBlank()) {
            return null;
        }
        String t = time.length() <= 8 ? schDate + " " + time : time;
        return t.length() == 16 ? t + ":00" : t;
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

    /** The month's attendance mailed to EMAIL: kept with the days checked and the records counted. */
    private void export(StubBackend.Call c, Store.User user) throws IOException {
        String email = c.param("EMAIL");
        java.time.YearMonth month;
        try {
            month = java.time.YearMonth.parse(String.valueOf(c.param("MONTH")));
        } catch (java.time.format.DateTimeParseException e) {
            month = null;
        }
        if (month == null || email == null || !email.matches("[^@\\s]+@[^@\\s]+")) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "A month (yyyy-MM) and an e-mail address are required", null));
            return;
        }
        int days = 0, records = 0;
        for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()); day = day.plusDays(1)) {
            int n = store.checksOf(user.id(), day).size();
            days += n > 0 ? 1 : 0;
            records += n;
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("USER_ID", user.id());
        mail.addProperty("MONTH", month.toString());
        mail.addProperty("EMAIL", email);
        mail.addProperty("DAYS", days);
        mail.addProperty("RECORDS", records);
        synchronized (store) {
            store.table("attendanceExports").add(mail);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }
}
