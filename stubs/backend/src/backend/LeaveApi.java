/*
 * Part of the stand-in for the product's REST backend (see StubBackend): the leave area. Its data
 * comes from stubs/backend/seed-leave.json: leave types (leaveTypes), the grants of days a user
 * holds for a type (leaveGrants, each for the current calendar year), leave requests (leaveRequests,
 * each with its days as schedules: SCH_DATE, SCH_IS_HALF_LEAVE; a seed schedule may give DAY_OFFSET,
 * days from today, in place of SCH_DATE). It answers, at the paths of the app's IOService and ApiService:
 * - the year's summary per leave type (api/v1/user-leave-summary), one type's detail with its usage,
 *   waiting and planned days, the months' chart and the user's leave-use reminders of the type
 *   (REMINDER_LIST) (api/v1/user-leave-info), one grant's status
 *   (api/v1/user-leave-grant-status) and a month's calendar of requests (api/v1/user-leave-calendar),
 *   all computed from the grants and the requests: remaining = granted - used - planned - waiting;
 * - a request (multipart api/v1/request-leave): stored as WAIT for the user's leader; refused with
 *   "52202" (NET.DUPLICATE_PERIOD) when a day overlaps another request that is not cancelled or
 *   rejected, and with "H0107" (NET.LEAVE_NOT_AVAILABLE_REQUEST_DAYS) when its days exceed the
 *   remaining days; the schedule check before it (api/v2/schedule/check-valid-schedules) lists the
 *   overlapping days;
 * - the history of used days (api/v1/leave-usage-list) and a request's cancel
 *   (api/v2/leave/cancel-leave);
 * - the leave-use reminders (leaveReminders: REMINDER_ID, USER_ID, LEAVE_TYPE_ID, REMINDER_DAYS, the
 *   submit window SUBMIT_START_DATE..SUBMIT_END_DATE and EXPIRED_DATE, given in the seed as *_OFFSET
 *   days from today, SUBMIT_STATUS): the staff member's plan with its signature
 *   (api/v2/leave/save-leave-reminder-plan, and modify-leave-reminder-plan while it waits) is stored
 *   and waits for approval; refused outside the submit window (PLAN_SUBMIT_DATE_IS_BEFORE / _OVER),
 *   without a signature or a day, past the reminder's days, or when it is not the reminder's step;
 *   the leader's counts (get-leave-reminder-status-stats) and the members in one status
 *   (get-leave-reminder-status-list, NOT_SUBMITTED covering NEED_SUBMIT and NEED_ASSIGN, SUBMITTED
 *   the waiting, approved and rejected ones) for the reminders whose window meets the year or dates;
 *   a reminder's detail with its plan, its history (each plan sent or changed) and the days used in
 *   its window (api/v2/leave/get-leave-reminder-detail/{id}; for a leader who may approve a waiting
 *   plan its planInfo says isApprovalAvailable);
 * - the leader's approval of the plans (a leader approves the plans of the members of their group and
 *   the groups under it, never their own): the plans waiting (get-leave-reminder-approve-wait-list)
 *   and those approved or rejected with who did it and when (get-leave-reminder-approve-complete-list,
 *   its counts leave-reminder-approve-complete-stats), newest first, filtered by groupList,
 *   searchName and startDate..endDate, a page (page, records) at a time; the check before approving
 *   (valid-reminder-approval, whose body is the bare list of reminder or plan ids:
 *   REQUEST_LEAVE_STATUS_CHANGED for a plan that no longer waits, NOT_APPROVER for another leader's
 *   member's) and the approval or rejection itself, of the checked rows (leave-reminder-approval-list:
 *   planList, aprvProcess APRV or REJECT) or of one plan from its detail (leave-reminder-approval:
 *   planId, aprvProcess, message): the reminder becomes APPROVED or REJECTED with APRV_USER_ID and
 *   APRV_DT, and its history gets the event; the leader's nudge to a member who has not sent a plan
 *   (request-leave-reminder-encourage/{id}), kept in the history;
 * - the user's own signature as the reminder's signature pad saves it (signatures:
 *   api/v2/common/save-my-signature, api/v2/common/get-signature);
 * - the public holidays of the user's company's country between two dates, which the reminder's
 *   plan calendar marks (api/v2/common/get-holiday-list; the table holidays).
 * - the company's leave types switched on, in the legacy envelope (api/v2/common/get-leave-list, the
 *   schedule template page's leave picker);
 * - a leave request's days moved to other dates (api/v2/request/valid-alternate-date, whose "date"
 *   query carries the request's id as the app sends it, then request-alternate-date: beforeRequestId,
 *   leaveTypeId, requestLeaves): the user's own live request gets one waiting request in its place
 *   (BEFORE_REQUEST_ID), refused when one waits already (ALTERNATE_DATE_REQUEST_ALREADY_EXIST), for
 *   the same days (CANNOT_APPLY_FOR_THE_SAME), without days (INVALID_PARAMS) or on days another
 *   request holds (INVALID_REQUEST_LEAVE_DATE, errorData those dates); a promoted leave (one whose
 *   REMINDER_ID names a leave-use reminder of its user, or a date change of one) is marked so in the
 *   type's days (IS_PROMOTED);
 * - a reminder's grants of its leave type with the days left of each, used days taken from the
 *   first grant on (get-leave-reminder-month-remaining-grant-list/{id}: the reminder's id, as the
 *   detail sends it, or a leave type of the user's own);
 * - the leader's manual request to a member whose reminder could not be sent (REQUEST_FAILED) or
 *   who has yet to send a plan (NEED_SUBMIT, from the reminder's detail): the
 *   check (valid-submit-manual-leave-reminder/{id}: EXISTS_PENDING_APPROVAL with the leave type
 *   when a request of the type waits, EXHAUSTED_GRANT when no day is left) and the request itself
 *   (request-submit-manual-leave-reminder: leaveReminderIds), after which the reminder waits for
 *   the member's plan (NEED_SUBMIT) and its history has the event. A reminder's REMINDER_TYPE (ANNUAL
 *   when absent; MONTH_1_TIME, MONTH_2_TIME) is its detail's reminderType.
 * The approval area's detail (ApprovalApi) reads the table leaveRequests: REQUEST_ID, USER_ID,
 * LEAVE_TYPE_ID, STATE (WAIT, APPROVED, REJECTED, CANCELED), APPROVER_ID, REQUEST_MEMO, REG_DT,
 * DAYS, SCHEDULES, REMINDER_ID and BEFORE_REQUEST_ID.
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

final class LeaveApi implements StubBackend.Area {

    static final String DUPLICATE_PERIOD = "52202";
    static final String NOT_ENOUGH_DAYS = "H0107";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StubBackend backend;
    private final Store store;

    LeaveApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-leave.json");
        LocalDate today = LocalDate.now(ZoneId.of(store.client.get("TIMEZONE").getAsString()));
        synchronized (store) {
            for (JsonObject request : store.table("leaveRequests")) {
                for (JsonElement e : request.getAsJsonArray("SCHEDULES")) {
                    JsonObject schedule = e.getAsJsonObject();
                    if (schedule.has("DAY_OFFSET")) {
                        schedule.addProperty("SCH_DATE", today.plusDays(schedule.remove("DAY_OFFSET").getAsLong()).toString());
                    }
                }
                request.addProperty("DAYS", days(request));
            }
            for (JsonObject reminder : store.table("leaveReminders")) {
                for (String field : new String[] {"SUBMIT_START", "SUBMIT_END", "EXPIRED"}) {
                    if (reminder.has(field + "_OFFSET")) {
                        reminder.addProperty(field + "_DATE", today.plusDays(reminder.remove(field + "_OFFSET").getAsLong()).toString());
                    }
                }
                if (reminder.has("SUBMIT_DT_OFFSET")) {
                    reminder.addProperty("SUBMIT_DT", today.plusDays(reminder.remove("SUBMIT_DT_OFFSET").getAsLong()) + " 09:00:00");
                }
                if (reminder.has("PLAN_LIST")) {
                    for (JsonElement e : reminder.getAsJsonArray("PLAN_LIST")) {
                        JsonObject item = e.getAsJsonObject();
                        if (item.has("DAY_OFFSET")) {
                            item.addProperty("planDate", today.plusDays(item.remove("DAY_OFFSET").getAsLong()).toString());
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "POST api/v1/user-leave-summary": summary(c, user); return true;
            case "POST api/v1/user-leave-info": info(c, user); return true;
            case "POST api/v1/user-leave-grant-status": grantStatus(c, user); return true;
            case "POST api/v1/user-leave-calendar": calendar(c, user); return true;
            case "POST api/v1/request-leave": request(c, user); return true;
            case "POST api/v2/schedule/check-valid-schedules": checkValid(c, user); return true;
            case "POST api/v1/leave-usage-list": usageList(c, user); return true;
            case "POST api/v2/leave/cancel-leave": cancel(c, user); return true;
            case "POST api/v2/leave/save-leave-reminder-plan": savePlan(c, user, false); return true;
            case "PUT api/v2/leave/modify-leave-reminder-plan": savePlan(c, user, true); return true;
            case "POST api/v2/leave/get-leave-reminder-status-stats": reminderStats(c, user); return true;
            case "POST api/v2/leave/get-leave-reminder-status-list": reminderList(c, user); return true;
            case "POST api/v2/leave/get-leave-reminder-approve-wait-list": approveWaitList(c, user); return true;
            case "POST api/v2/leave/get-leave-reminder-approve-complete-list": approveCompleteList(c, user); return true;
            case "POST api/v2/leave/leave-reminder-approve-complete-stats": approveCompleteStats(c, user); return true;
            case "POST api/v2/leave/valid-reminder-approval": validApproval(c, user); return true;
            case "POST api/v2/leave/leave-reminder-approval-list": approveList(c, user); return true;
            case "POST api/v2/leave/leave-reminder-approval": approveOne(c, user); return true;
            case "POST api/v2/common/save-my-signature": saveSignature(c, user); return true;
            case "GET api/v2/common/get-signature": signature(c, user); return true;
            case "GET api/v2/common/get-holiday-list": holidays(c, user); return true;
            case "GET api/v2/common/get-leave-list": leaveTypes(c); return true;
            case "GET api/v2/request/valid-alternate-date": alternateDate(c, user, false); return true;
            case "POST api/v2/request/request-alternate-date": alternateDate(c, user, true); return true;
            case "POST api/v2/leave/request-submit-manual-leave-reminder": manualRequest(c, user, null); return true;
            default:
                if (c.method.equals("GET") && c.path.startsWith("api/v2/leave/get-leave-reminder-detail/")) {
                    reminderDetail(c, user, c.path.substring(c.path.lastIndexOf('/') + 1));
                    return true;
                }
                if (c.method.equals("GET") && c.path.startsWith("api/v2/leave/get-leave-reminder-month-remaining-grant-list/")) {
                    remainingGrants(c, user, c.path.substring(c.path.lastIndexOf('/') + 1));
                    return true;
                }
                if (c.method.equals("GET") && c.path.startsWith("api/v2/leave/valid-submit-manual-leave-reminder/")) {
                    manualRequest(c, user, c.path.substring(c.path.lastIndexOf('/') + 1));
                    return true;
                }
                if (c.method.equals("POST") && c.path.startsWith("api/v2/leave/request-leave-reminder-encourage/")) {
                    encourage(c, user, c.path.substring(c.path.lastIndexOf('/') + 1));
                    return true;
                }
                return false;
        }
    }

    /** The public holidays of the user's company's country from startDate to endDate (yyyy-MM-dd), in date order. */
    private void holidays(StubBackend.Call c, Store.User user) throws IOException {
        String from = c.param("startDate"), to = c.param("endDate");
        if (from == null || to == null || from.length() < 10 || to.length() < 10) {
            StubBackend.sendError(c.exchange, 400, "40000", "startDate and endDate are required");
            return;
        }
        from = from.substring(0, 10);
        to = to.substring(0, 10);
        List<String> dates = new ArrayList<>();
        synchronized (store) {
            String country = StubBackend.string(backend.clientOf(user), "COUNTRY_CODE");
            for (JsonObject h : store.table("holidays")) {
                String date = StubBackend.string(h, "HOLIDAY_DATE");
                if (java.util.Objects.equals(country, StubBackend.string(h, "COUNTRY_CODE")) && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                    dates.add(date);
                }
            }
        }
        dates.sort(null);
        JsonObject body = new JsonObject();
        JsonArray list = new JsonArray();
        dates.forEach(list::add);
        body.add("list", list);
        StubBackend.send(c.exchange, body);
    }

    /** The user the call is about: a leader may name one, everyone else gets their own. */
    private String subject(StubBackend.Call c, Store.User user) {
        String named = c.param("USER_ID");
        return named != null && !named.isEmpty() && "1".equals(StubBackend.string(user.info, "IS_LEADER")) ? named : user.id();
    }

    // ---- balances

    /** Days of one schedule: a full day 1, a half day ("1", "3") 0.5, a quarter ("2") 0.25. */
    static float unit(String halfLeave) {
        if (halfLeave == null) {
            return 1f;
        }
        switch (halfLeave) {
            case "1": case "3": return 0.5f;
            case "2": return 0.25f;
            default: return 1f;
        }
    }

    static float days(JsonObject request) {
        float total = 0f;
        for (JsonElement e : request.getAsJsonArray("SCHEDULES")) {
            total += unit(StubBackend.string(e.getAsJsonObject(), "SCH_IS_HALF_LEAVE"));
        }
        return total;
    }

    /**
     * A promoted leave: days designated under a leave-use reminder of its user (REMINDER_ID), or a
     * date change of such a leave (BEFORE_REQUEST_ID).
     */
    static boolean promoted(Store store, JsonObject request) {
        synchronized (store) {
            JsonObject reminder = request.has("REMINDER_ID") ? store.find("leaveReminders", "REMINDER_ID", StubBackend.string(request, "REMINDER_ID")) : null;
            if (reminder != null && StubBackend.string(reminder, "USER_ID").equals(StubBackend.string(request, "USER_ID"))) {
                return true;
            }
            JsonObject before = request.has("BEFORE_REQUEST_ID") ? store.find("leaveRequests", "REQUEST_ID", StubBackend.string(request, "BEFORE_REQUEST_ID")) : null;
            return before != null && promoted(store, before);
        }
    }

    private static boolean live(JsonObject request) {
        String state = StubBackend.string(request, "STATE");
        return "WAIT".equals(state) || "APPROVED".equals(state);
    }

    /** The user's requests of a type (or of every type with null) that are waiting or approved. */
    private List<JsonObject> requestsOf(String userId, String typeId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject r : store.table("leaveRequests")) {
                if (userId.equals(StubBackend.string(r, "USER_ID")) && live(r)
                        && (typeId == null || typeId.equals(StubBackend.string(r, "LEAVE_TYPE_ID")))) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    private List<JsonObject> grantsOf(String userId, String typeId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject g : store.table("leaveGrants")) {
                if (userId.equals(StubBackend.string(g, "USER_ID"))
                        && (typeId == null || typeId.equals(StubBackend.string(g, "LEAVE_TYPE_ID")))) {
                    out.add(g);
                }
            }
        }
        return out;
    }

    private JsonObject type(String typeId) {
        JsonObject t = store.find("leaveTypes", "LEAVE_TYPE_ID", typeId);
        return t == null ? null : t.deepCopy();
    }

    /** Granted, used (approved, passed), planned (approved, to come), waiting and remaining days. */
    private float[] balance(String userId, String typeId, LocalDate today) {
        float granted = 0f;
        for (JsonObject g : grantsOf(userId, typeId)) {
            granted += g.get("GRANT_DAYS").getAsFloat();
        }
        float used = 0f, planned = 0f, waiting = 0f;
        for (JsonObject r : requestsOf(userId, typeId)) {
            boolean approved = "APPROVED".equals(StubBackend.string(r, "STATE"));
            for (JsonElement e : r.getAsJsonArray("SCHEDULES")) {
                JsonObject s = e.getAsJsonObject();
                float unit = unit(StubBackend.string(s, "SCH_IS_HALF_LEAVE"));
                if (!approved) {
                    waiting += unit;
                } else if (LocalDate.parse(StubBackend.string(s, "SCH_DATE")).isAfter(today)) {
                    planned += unit;
                } else {
                    used += unit;
                }
            }
        }
        return new float[] {granted, used, planned, waiting, granted - used - planned - waiting};
    }

    /** A grant as the app reads it, for the current year, with its days taken from the balance. */
    private JsonObject grant(JsonObject g, float[] balance, LocalDate today) {
        JsonObject out = g.deepCopy();
        out.addProperty("START_DATE", today.withDayOfYear(1).toString());
        out.addProperty("END_DATE", today.withDayOfYear(today.lengthOfYear()).toString());
        out.addProperty("LEAVE_TYPE_NAME", StubBackend.string(type(StubBackend.string(g, "LEAVE_TYPE_ID")), "LEAVE_TYPE_NAME"));
        out.addProperty("USAGE_DAYS", balance[1]);
        out.addProperty("TOBE_DAYS", balance[2]);
        out.addProperty("APRV_WAIT_DAYS", balance[3]);
        out.addProperty("REMAIN_DAYS", balance[4]);
        return out;
    }

    /** One leave type of a user as LEAVE: its type, days and grants. */
    private JsonObject leave(String userId, JsonObject type, LocalDate today) {
        String typeId = StubBackend.string(type, "LEAVE_TYPE_ID");
        float[] b = balance(userId, typeId, today);
        JsonObject leave = new JsonObject();
        leave.add("LEAVE_TYPE_INFO", type);
        leave.addProperty("GRANT_DAYS", b[0]);
        leave.addProperty("USAGE_DAYS", b[1]);
        leave.addProperty("TOBE_DAYS", b[2]);
        leave.addProperty("APRV_WAIT_DAYS", b[3]);
        leave.addProperty("REMAIN_DAYS", b[4]);
        JsonArray grants = new JsonArray();
        for (JsonObject g : grantsOf(userId, typeId)) {
            grants.add(grant(g, b, today));
        }
        leave.add("GRANT_LIST", grants);
        leave.addProperty("SHOW_REQUEST_BTN", "1");
        leave.addProperty("SHOW_REQUEST_CARD", "1");
        return leave;
    }

    private void summary(StubBackend.Call c, Store.User user) throws IOException {
        String userId = subject(c, user);
        LocalDate today = backend.today(user);
        int year = StubBackend.parseInt(c.param("YEAR"), today.getYear());
        JsonArray body = new JsonArray();
        if (year == today.getYear()) {
            List<JsonObject> types;
            synchronized (store) {
                types = new ArrayList<>(store.table("leaveTypes"));
            }
            for (JsonObject t : types) {
                if (!grantsOf(userId, StubBackend.string(t, "LEAVE_TYPE_ID")).isEmpty()) {
                    body.add(leave(userId, t.deepCopy(), today));
                }
            }
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.add("BODY", body);
        StubBackend.send(c.exchange, out);
    }

    /** The days of the user's requests of a type as LEAVE_USAGE_SUMMARY rows, split by state. */
    private JsonArray usages(String userId, String typeId, LocalDate today, String kind) {
        JsonArray rows = new JsonArray();
        for (JsonObject r : requestsOf(userId, typeId)) {
            boolean approved = "APPROVED".equals(StubBackend.string(r, "STATE"));
            for (JsonElement e : r.getAsJsonArray("SCHEDULES")) {
                JsonObject s = e.getAsJsonObject();
                boolean future = LocalDate.parse(StubBackend.string(s, "SCH_DATE")).isAfter(today);
                String rowKind = !approved ? "WAIT" : future ? "TOBE" : "USED";
                if (rowKind.equals(kind)) {
                    rows.add(usage(r, s));
                }
            }
        }
        return rows;
    }

    private JsonObject usage(JsonObject request, JsonObject schedule) {
        JsonObject type = type(StubBackend.string(request, "LEAVE_TYPE_ID"));
        JsonObject row = new JsonObject();
        row.addProperty("USAGE_DATE", StubBackend.string(schedule, "SCH_DATE"));
        row.addProperty("USAGE_UNIT", unit(StubBackend.string(schedule, "SCH_IS_HALF_LEAVE")));
        row.addProperty("USAGE_DAYS", unit(StubBackend.string(schedule, "SCH_IS_HALF_LEAVE")));
        row.addProperty("LEAVE_TYPE_ID", StubBackend.string(request, "LEAVE_TYPE_ID"));
        row.addProperty("LEAVE_TYPE_NAME", StubBackend.string(type, "LEAVE_TYPE_NAME"));
        row.addProperty("LEAVE_TYPE_COLOR", StubBackend.string(type, "LEAVE_TYPE_COLOR"));
        row.addProperty("REQUEST_ID", StubBackend.string(request, "REQUEST_ID"));
        row.addProperty("IS_PROMOTED", promoted(store, request) ? "1" : "0");
        row.addProperty("IS_UNGRANT", "0");
        return row;
    }

    private void info(StubBackend.Call c, Store.User user) throws IOException {
        String userId = subject(c, user);
        JsonObject type = type(c.param("LEAVE_TYPE_ID"));
        if (type == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("90001", "Unknown leave type", null));
            return;
        }
        LocalDate today = backend.today(user);
        JsonObject body = leave(userId, type, today);
        String typeId = StubBackend.string(type, "LEAVE_TYPE_ID");
        body.add("USAGE_LIST", usages(userId, typeId, today, "USED"));
        body.add("TOBE_LIST", usages(userId, typeId, today, "TOBE"));
        body.add("APRV_WAIT_LIST", usages(userId, typeId, today, "WAIT"));
        JsonArray reminders = new JsonArray();
        synchronized (store) {
            for (JsonObject r : store.table("leaveReminders")) {
                if (userId.equals(StubBackend.string(r, "USER_ID")) && typeId.equals(StubBackend.string(r, "LEAVE_TYPE_ID"))) {
                    JsonObject reminder = new JsonObject();
                    for (String key : new String[] {"REMINDER_ID", "SUBMIT_START_DATE", "SUBMIT_END_DATE", "SUBMIT_STATUS"}) {
                        reminder.add(key, r.get(key));
                    }
                    reminder.addProperty("REMINDER_TYPE", r.has("REMINDER_TYPE") ? StubBackend.string(r, "REMINDER_TYPE") : "ANNUAL");
                    reminders.add(reminder);
                }
            }
        }
        body.add("REMINDER_LIST", reminders);
        JsonArray chart = new JsonArray();
        int year = StubBackend.parseInt(c.param("YEAR"), today.getYear());
        for (int month = 1; month <= 12; month++) {
            float value = 0f;
            for (JsonElement e : body.getAsJsonArray("USAGE_LIST")) {
                LocalDate d = LocalDate.parse(StubBackend.string(e.getAsJsonObject(), "USAGE_DATE"));
                if (d.getYear() == year && d.getMonthValue() == month) {
                    value += e.getAsJsonObject().get("USAGE_UNIT").getAsFloat();
                }
            }
            JsonObject point = new JsonObject();
            point.addProperty("YEAR_MONTH", String.format("%04d%02d", year, month));
            point.addProperty("VALUE", value);
            chart.add(point);
        }
        body.add("CHART_DATA", chart);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private void grantStatus(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject g = store.find("leaveGrants", "GRANT_ID", c.param("GRANT_ID"));
        String userId = subject(c, user);
        if (g == null || !userId.equals(StubBackend.string(g, "USER_ID"))) {
            StubBackend.send(c.exchange, StubBackend.envelope("90001", "Unknown grant", null));
            return;
        }
        LocalDate today = backend.today(user);
        String typeId = StubBackend.string(g, "LEAVE_TYPE_ID");
        JsonObject body = grant(g, balance(userId, typeId, today), today);
        body.add("APRV_WAIT_LIST", usages(userId, typeId, today, "WAIT"));
        body.add("TOBE_LIST", usages(userId, typeId, today, "TOBE"));
        body.add("USAGE_LIST", usages(userId, typeId, today, "USED"));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** A request as the calendar and the approval screens read it (LEAVE_REQUEST). */
    private JsonObject leaveRequest(JsonObject r, JsonObject schedule) {
        JsonObject out = new JsonObject();
        out.addProperty("REQUEST_ID", StubBackend.string(r, "REQUEST_ID"));
        out.addProperty("SCH_TYPE", "3");
        out.addProperty("SCH_IS_HALF_LEAVE", StubBackend.string(schedule, "SCH_IS_HALF_LEAVE"));
        out.addProperty("REQUEST_MEMO", StubBackend.string(r, "REQUEST_MEMO"));
        out.addProperty("REQUEST_DT", StubBackend.string(r, "REG_DT"));
        out.addProperty("APRV_PROGRESS", "WAIT".equals(StubBackend.string(r, "STATE")) ? "WAIT" : "E");
        out.add("LEAVE_TYPE", type(StubBackend.string(r, "LEAVE_TYPE_ID")));
        out.addProperty("USAGE_UNIT", unit(StubBackend.string(schedule, "SCH_IS_HALF_LEAVE")));
        return out;
    }

    private void calendar(StubBackend.Call c, Store.User user) throws IOException {
        LocalDate today = backend.today(user);
        LocalDate from = LocalDate.parse(c.param("START_DATE"));
        LocalDate to = LocalDate.parse(c.param("END_DATE"));
        String typeId = c.param("LEAVE_TYPE_ID");
        List<JsonObject> requests = requestsOf(user.id(), null);
        JsonArray days = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            JsonArray waiting = new JsonArray();
            JsonArray approved = new JsonArray();
            boolean half = false;
            for (JsonObject r : requests) {
                for (JsonElement e : r.getAsJsonArray("SCHEDULES")) {
                    if (d.toString().equals(StubBackend.string(e.getAsJsonObject(), "SCH_DATE"))) {
                        ("WAIT".equals(StubBackend.string(r, "STATE")) ? waiting : approved).add(leaveRequest(r, e.getAsJsonObject()));
                        half |= unit(StubBackend.string(e.getAsJsonObject(), "SCH_IS_HALF_LEAVE")) == 0.5f;
                    }
                }
            }
            JsonObject day = new JsonObject();
            day.addProperty("DATE", d.toString());
            // What the day allows, as the add dialog reads it: a whole day, only a half beside a
            // half-day request, or nothing outside the grants' year. A free day is left out (the
            // dialog reads a range whose days all stand in the calendar as locked).
            day.addProperty("REQUEST_LEAVE_VALID_TYPE", d.getYear() != today.getYear() ? "UNABLE" : half ? "HALF" : "FULL");
            if (waiting.size() > 0) {
                day.add("REQUEST_LEAVE_WAIT_LIST", waiting);
            }
            if (approved.size() > 0) {
                day.add("REQUEST_LEAVE_APRV_LIST", approved);
            }
            if (d.getYear() != today.getYear() || waiting.size() + approved.size() > 0) {
                days.add(day);
            }
        }
        JsonObject body = new JsonObject();
        body.add("CALENDAR", days);
        JsonArray grants = new JsonArray();
        if (typeId != null) {
            float[] b = balance(user.id(), typeId, today);
            for (JsonObject g : grantsOf(user.id(), typeId)) {
                grants.add(grant(g, b, today));
            }
        }
        body.add("GRANT_LIST", grants);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** Days of the list that already hold a waiting or approved request of the user. */
    private List<String> overlaps(String userId, JsonArray schedules) {
        List<String> out = new ArrayList<>();
        for (JsonObject r : requestsOf(userId, null)) {
            for (JsonElement e : r.getAsJsonArray("SCHEDULES")) {
                String date = StubBackend.string(e.getAsJsonObject(), "SCH_DATE");
                for (JsonElement n : schedules) {
                    if (date.equals(StubBackend.string(n.getAsJsonObject(), "SCH_DATE")) && !out.contains(date)) {
                        out.add(date);
                    }
                }
            }
        }
        return out;
    }

    private void request(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject type = type(c.param("LEAVE_TYPE_ID"));
        String list = c.param("SCH_LIST");
        JsonArray schedules = list == null ? new JsonArray()
                : JsonParser.parseString(list).getAsJsonObject().getAsJsonArray("LIST");
        if (type == null || schedules == null || schedules.isEmpty()) {
            StubBackend.send(c.exchange, StubBackend.envelope("90001", "A leave type and days are required", null));
            return;
        }
        if (!overlaps(user.id(), schedules).isEmpty()) {
            StubBackend.send(c.exchange, StubBackend.envelope(DUPLICATE_PERIOD, "The days overlap another request", null));
            return;
        }
        JsonObject r = new JsonObject();
        JsonArray days = new JsonArray();
        for (JsonElement e : schedules) {
            JsonObject s = new JsonObject();
            s.addProperty("SCH_DATE", StubBackend.string(e.getAsJsonObject(), "SCH_DATE"));
            s.addProperty("SCH_IS_HALF_LEAVE", StubBackend.string(e.getAsJsonObject(), "SCH_IS_HALF_LEAVE"));
            days.add(s);
        }
        r.add("SCHEDULES", days);
        LocalDate today = backend.today(user);
        String typeId = StubBackend.string(type, "LEAVE_TYPE_ID");
        if (days(r) > balance(user.id(), typeId, today)[4]) {
            StubBackend.send(c.exchange, StubBackend.envelope(NOT_ENOUGH_DAYS, "Not enough leave days", null));
            return;
        }
        synchronized (store) {
            r.addProperty("REQUEST_ID", store.newId("LR"));
            r.addProperty("USER_ID", user.id());
            r.addProperty("LEAVE_TYPE_ID", typeId);
            r.addProperty("STATE", "WAIT");
            r.addProperty("APPROVER_ID", leaderOf(user));
            r.addProperty("REQUEST_MEMO", c.param("REQUEST_MEMO"));
            r.addProperty("REG_DT", LocalDateTime.now(ZoneId.of(store.client.get("TIMEZONE").getAsString())).format(TIME));
            r.addProperty("DAYS", days(r));
            store.table("leaveRequests").add(r);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /** The first leader of the user's company, who approves the staff's requests (null when it has none). */
    private String leaderOf(Store.User user) {
        synchronized (store) {
            for (Store.User u : store.usersById.values()) {
                if ("1".equals(StubBackend.string(u.info, "IS_LEADER")) && !u.id().equals(user.id()) && backend.clientOf(u) == backend.clientOf(user)) {
                    return u.id();
                }
            }
        }
        return null;
    }

    private void checkValid(StubBackend.Call c, Store.User user) throws IOException {
        String list = c.param("schList");
        JsonArray schedules = list == null ? new JsonArray() : JsonParser.parseString(list).getAsJsonArray();
        String userId = c.param("userId") == null ? user.id() : c.param("userId");
        JsonObject body = new JsonObject();
        JsonArray invalid = new JsonArray();
        for (String date : overlaps(userId, schedules)) {
            JsonObject row = new JsonObject();
            row.addProperty("DATE", date);
            row.addProperty("INVALID_TYPE", "DUPLICATE");
            invalid.add(row);
        }
        if (invalid.size() > 0) {
            body.add("INVALID_LEAVE_TYPE_LIST", invalid);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** One page (10 rows) of users with their leave days in the months FROM..TO (yyyy-MM). */
    private void usageList(StubBackend.Call c, Store.User user) throws IOException {
        LocalDate today = backend.today(user);
        String from = c.param("FROM") == null ? today.toString().substring(0, 7) : c.param("FROM");
        String to = c.param("TO") == null ? from : c.param("TO");
        List<Store.User> users = new ArrayList<>();
        synchronized (store) {
            if ("1".equals(StubBackend.string(user.info, "IS_LEADER"))) {
                users.addAll(store.usersById.values());
            } else {
                users.add(user);
            }
        }
        JsonArray rows = new JsonArray();
        for (Store.User u : users) {
            JsonArray summary = new JsonArray();
            float total = 0f;
            for (JsonObject r : requestsOf(u.id(), null)) {
                for (JsonElement e : r.getAsJsonArray("SCHEDULES")) {
                    String month = StubBackend.string(e.getAsJsonObject(), "SCH_DATE").substring(0, 7);
                    if (month.compareTo(from.substring(0, 7)) >= 0 && month.compareTo(to.substring(0, 7)) <= 0) {
                        JsonObject row = usage(r, e.getAsJsonObject());
                        summary.add(row);
                        total += row.get("USAGE_UNIT").getAsFloat();
                    }
                }
            }
            if (summary.size() > 0) {
                JsonObject info = new JsonObject();
                info.addProperty("USER_ID", u.id());
                info.addProperty("USER_NAME", StubBackend.string(u.info, "USER_NAME"));
                info.addProperty("GROUP_NAME", backend.groupName(u));
                JsonObject row = new JsonObject();
                row.add("USER_INFO", info);
                row.addProperty("TOTAL_USAGE_DAYS", total);
                row.add("LEAVE_USAGE_SUMMARY", summary);
                rows.add(row);
            }
        }
        int page = StubBackend.parseInt(c.param("PAGE"), 0);
        JsonArray content = new JsonArray();
        for (int i = page * 10; i < Math.min(rows.size(), page * 10 + 10); i++) {
            content.add(rows.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("CONTENT", content);
        body.addProperty("TOTAL_ELEMENTS", rows.size());
        body.addProperty("LAST", page * 10 + 10 >= rows.size());
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The requester cancels a waiting or approved request of theirs. */
    private void cancel(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject r = store.find("leaveRequests", "REQUEST_ID", c.param("requestId"));
        if (r == null || !user.id().equals(StubBackend.string(r, "USER_ID")) || !live(r)) {
            StubBackend.sendError(c.exchange, 400, "NOT_CANCELABLE", "The request cannot be cancelled");
            return;
        }
        synchronized (store) {
            r.addProperty("STATE", "CANCELED");
            r.addProperty("CANCEL_TYPE", c.param("cancelType"));
            r.addProperty("CANCEL_REASON", c.param("cancelReason"));
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    // ---- leave-use reminders

    /** The staff member's plan and signature for a reminder: stored, and the reminder waits for approval. */
    private void savePlan(StubBackend.Call c, Store.User user, boolean modify) throws IOException {
        JsonObject reminder = store.find("leaveReminders", "REMINDER_ID", c.param("reminderId"));
        if (reminder == null || !user.id().equals(StubBackend.string(reminder, "USER_ID"))) {
            StubBackend.sendError(c.exchange, 404, "REMINDER_NOT_FOUND", "No such reminder");
            return;
        }
        String status = StubBackend.string(reminder, "SUBMIT_STATUS");
        if (modify ? !"WAIT_APPROVE".equals(status) : !"NEED_SUBMIT".equals(status) && !"REJECTED".equals(status)) {
            StubBackend.sendError(c.exchange, 400, "INVALID_SUBMIT_STATUS", "The plan cannot be sent at this step");
            return;
        }
        LocalDate today = backend.today(user);
        if (today.isBefore(LocalDate.parse(StubBackend.string(reminder, "SUBMIT_START_DATE")))) {
            StubBackend.sendError(c.exchange, 400, "PLAN_SUBMIT_DATE_IS_BEFORE", "The submit period has not begun");
            return;
        }
        if (today.isAfter(LocalDate.parse(StubBackend.string(reminder, "SUBMIT_END_DATE")))) {
            StubBackend.sendError(c.exchange, 400, "PLAN_SUBMIT_DATE_IS_OVER", "The submit period is over");
            return;
        }
        String plans = c.param("planList");
        JsonArray planList = plans == null ? new JsonArray() : JsonParser.parseString(plans).getAsJsonArray();
        float days = 0f;
        for (JsonElement e : planList) {
            days += e.getAsJsonObject().get("leaveUsageUnit").getAsFloat();
        }
        String sign = c.param("signFile");
        if (sign == null || sign.isEmpty() || planList.size() == 0) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMETER", "A plan needs its days and a signature");
            return;
        }
        if (days > reminder.get("REMINDER_DAYS").getAsFloat()) {
            StubBackend.sendError(c.exchange, 400, "PLAN_DAYS_OVER", "The plan holds more days than the reminder");
            return;
        }
        synchronized (store) {
            reminder.add("PLAN_LIST", planList);
            reminder.addProperty("SIGN_FILE", sign);
            reminder.addProperty("SUBMIT_DT", LocalDateTime.now(ZoneId.of(store.client.get("TIMEZONE").getAsString())).format(TIME));
            reminder.addProperty("SUBMIT_STATUS", "WAIT_APPROVE");
            if (!reminder.has("HISTORY")) {
                reminder.add("HISTORY", new JsonArray());
            }
            JsonObject event = new JsonObject();
            event.addProperty("historyId", store.newId("LH"));
            event.addProperty("eventType", modify ? "MODIFIED" : "SUBMITTED");
            event.add("regDt", reminder.get("SUBMIT_DT"));
            reminder.getAsJsonArray("HISTORY").add(event);
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", StubBackend.SUCCESS);
        StubBackend.send(c.exchange, body);
    }

    /**
     * A reminder as its owner (or a leader) reads it: the window and status, the plan sent with its
     * days, and the days of its leave type already asked for within the window.
     */
    private void reminderDetail(StubBackend.Call c, Store.User user, String id) throws IOException {
        JsonObject r = store.find("leaveReminders", "REMINDER_ID", id);
        if (r == null || !user.id().equals(StubBackend.string(r, "USER_ID")) && !"1".equals(StubBackend.string(user.info, "IS_LEADER"))) {
            StubBackend.sendError(c.exchange, 404, "REMINDER_NOT_FOUND", "No such reminder");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("reminderId", r.get("REMINDER_ID"));
        body.addProperty("reminderType", r.has("REMINDER_TYPE") ? StubBackend.string(r, "REMINDER_TYPE") : "ANNUAL");
        body.add("reminderDays", r.get("REMINDER_DAYS"));
        body.add("expiredDate", r.get("EXPIRED_DATE"));
        body.add("submitStartDate", r.get("SUBMIT_START_DATE"));
        body.add("submitEndDate", r.get("SUBMIT_END_DATE"));
        body.add("submitStatus", r.get("SUBMIT_STATUS"));
        body.add("submitDt", r.get("SUBMIT_DT"));
        if (r.has("PLAN_LIST")) {
            JsonObject plan = plan(r);
            plan.addProperty("isApprovalAvailable", "WAIT_APPROVE".equals(StubBackend.string(r, "SUBMIT_STATUS")) && approves(user, r));
            body.add("planInfo", plan);
        }
        Store.User owner = store.usersById.get(StubBackend.string(r, "USER_ID"));
        if (owner != null) {
            body.add("userInfo", userInfo(owner));
        }
        JsonArray usage = new JsonArray();
        String start = StubBackend.string(r, "SUBMIT_START_DATE"), end = StubBackend.string(r, "EXPIRED_DATE");
        for (JsonObject request : requestsOf(StubBackend.string(r, "USER_ID"), StubBackend.string(r, "LEAVE_TYPE_ID"))) {
            for (JsonElement e : request.getAsJsonArray("SCHEDULES")) {
                String date = StubBackend.string(e.getAsJsonObject(), "SCH_DATE");
                if (date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                    JsonObject item = new JsonObject();
                    item.addProperty("date", date);
                    item.addProperty("usageUnit", unit(StubBackend.string(e.getAsJsonObject(), "SCH_IS_HALF_LEAVE")));
                    usage.add(item);
                }
            }
        }
        body.add("usageList", usage);
        body.add("historyList", r.has("HISTORY") ? r.get("HISTORY") : new JsonArray());
        JsonObject settings = new JsonObject();
        settings.addProperty("settingId", "LS0001");
        settings.addProperty("aprvAutoRegNoBeforeDaysType", "NONE");
        settings.addProperty("aprvAutoRegUse", false);
        JsonArray units = new JsonArray();
        units.add("DAY");
        units.add("HALF");
        settings.add("unitTypes", units);
        body.add("settings", settings);
        body.addProperty("aprvAutoRegUse", false);
        body.addProperty("aprvAutoRegYesCancelType", "CANCEL");
        body.add("unselectableDates", new JsonArray());
        StubBackend.send(c.exchange, body);
    }

    /**
     * The plan a reminder holds (its days, signature and approval state), as the reminder's detail
     * and the plan's own detail (LeaveReminderPlanApi) send it.
     */
    static JsonObject plan(JsonObject r) {
        JsonObject plan = new JsonObject();
        plan.addProperty("planId", StubBackend.string(r, "REMINDER_ID") + "-P");
        plan.addProperty("planType", "SUBMIT");
        plan.addProperty("aprvStep", 1);
        plan.addProperty("aprvProgress", "APPROVED".equals(StubBackend.string(r, "SUBMIT_STATUS")) ? "FINAL_APRV"
                : "REJECTED".equals(StubBackend.string(r, "SUBMIT_STATUS")) ? "REJECT" : "WAIT");
        plan.add("signature", r.get("SIGN_FILE"));
        JsonArray items = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("PLAN_LIST")) {
            JsonObject item = new JsonObject();
            item.add("date", e.getAsJsonObject().get("planDate"));
            item.add("usageUnit", e.getAsJsonObject().get("leaveUsageUnit"));
            item.add("grantId", e.getAsJsonObject().get("grantId"));
            items.add(item);
        }
        plan.add("planItemList", items);
        plan.add("regDt", r.get("SUBMIT_DT"));
        return plan;
    }

    /**
     * The user's own signature (and stamp) as the signature pad saves it: the body is JSON sent as
     * text; a value left out keeps the stored one.
     */
    private void saveSignature(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject sent = JsonParser.parseString(new String(c.body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        String sign = StubBackend.string(sent, "signValue"), stamp = StubBackend.string(sent, "stampValue");
        if (sign == null && stamp == null) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMETER", "No signature or stamp");
            return;
        }
        synchronized (store) {
            JsonObject row = store.find("signatures", "USER_ID", user.id());
            if (row == null) {
                row = new JsonObject();
                row.addProperty("USER_ID", user.id());
                row.addProperty("SIGN_ID", store.table("signatures").size() + 1);
                store.table("signatures").add(row);
            }
            if (sign != null) {
                row.addProperty("SIGN_VALUE", sign);
            }
            if (stamp != null) {
                row.addProperty("STAMP_VALUE", stamp);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", StubBackend.SUCCESS);
        StubBackend.send(c.exchange, body);
    }

    /** The signature the user saved last; none saved yet is an error the screen reports. */
    private void signature(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject row = store.find("signatures", "USER_ID", user.id());
        if (row == null) {
            StubBackend.sendError(c.exchange, 404, "SIGNATURE_NOT_FOUND", "No signature saved");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("signId", row.get("SIGN_ID"));
        body.add("signValue", row.get("SIGN_VALUE"));
        body.add("stampValue", row.get("STAMP_VALUE"));
        StubBackend.send(c.exchange, body);
    }

    /** The statuses a leader's status filter covers. */
    private static boolean inStatus(String filter, String status) {
        switch (filter) {
            case "NOT_SUBMITTED": return "NEED_SUBMIT".equals(status) || "NEED_ASSIGN".equals(status);
            case "SUBMITTED": return "WAIT_APPROVE".equals(status) || "APPROVED".equals(status) || "REJECTED".equals(status);
            default: return filter.equals(status);
        }
    }

    /** The reminders of the client's users whose window meets the year or the dates asked, in the groups asked. */
    private List<JsonObject> reminders(StubBackend.Call c, Store.User user) {
        LocalDate from, to;
        if (c.param("startDate") != null && c.param("endDate") != null) {
            from = LocalDate.parse(c.param("startDate").substring(0, 10));
            to = LocalDate.parse(c.param("endDate").substring(0, 10));
        } else {
            int year = StubBackend.parseInt(c.param("year"), backend.today(user).getYear());
            from = LocalDate.of(year, 1, 1);
            to = LocalDate.of(year, 12, 31);
        }
        String groups = c.param("groupList");
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject r : store.table("leaveReminders")) {
                Store.User owner = store.usersById.get(StubBackend.string(r, "USER_ID"));
                if (owner != null && backend.clientOf(owner) == backend.clientOf(user) && !LocalDate.parse(StubBackend.string(r, "SUBMIT_START_DATE")).isAfter(to)
                        && !LocalDate.parse(StubBackend.string(r, "EXPIRED_DATE")).isBefore(from)
                        && (groups == null || groups.contains("\"" + StubBackend.string(owner.info, "GROUP_ID") + "\""))) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    private void reminderStats(StubBackend.Call c, Store.User user) throws IOException {
        List<JsonObject> list = reminders(c, user);
        String[][] counts = {{"submittedCnt", "SUBMITTED"}, {"aprvCnt", "APPROVED"}, {"rejectCnt", "REJECTED"},
                {"aprvWaitCnt", "WAIT_APPROVE"}, {"notSubmittedCnt", "NOT_SUBMITTED"}, {"assignedCnt", "ASSIGNED"},
                {"assignRequiredCnt", "NEED_ASSIGN"}, {"submitRequiredCnt", "NEED_SUBMIT"}, {"requestFailedCnt", "REQUEST_FAILED"}};
        JsonObject submit = new JsonObject();
        submit.addProperty("targetCnt", list.size());
        for (String[] count : counts) {
            int n = 0;
            for (JsonObject r : list) {
                n += inStatus(count[1], StubBackend.string(r, "SUBMIT_STATUS")) ? 1 : 0;
            }
            submit.addProperty(count[0], n);
        }
        submit.addProperty("submitRate", list.isEmpty() ? 0.0 : 100.0 * submit.get("submittedCnt").getAsInt() / list.size());
        float reminderDays = 0f, used = 0f;
        for (JsonObject r : list) {
            reminderDays += r.get("REMINDER_DAYS").getAsFloat();
            used += usedDays(r, backend.today(user));
        }
        JsonObject usage = new JsonObject();
        usage.addProperty("reminderDays", reminderDays);
        usage.addProperty("usedDays", used);
        usage.addProperty("unusedDays", reminderDays - used);
        usage.addProperty("usageRate", reminderDays == 0 ? 0.0 : 100.0 * used / reminderDays);
        JsonObject body = new JsonObject();
        body.add("submitStats", submit);
        body.add("usageStats", usage);
        StubBackend.send(c.exchange, body);
    }

    /** The days of the reminder's leave type used by its owner (approved days up to today). */
    private float usedDays(JsonObject reminder, LocalDate today) {
        return balance(StubBackend.string(reminder, "USER_ID"), StubBackend.string(reminder, "LEAVE_TYPE_ID"), today)[1];
    }

    private void reminderList(StubBackend.Call c, Store.User user) throws IOException {
        String filter = c.param("status") == null ? "NOT_SUBMITTED" : c.param("status");
        LocalDate today = backend.today(user);
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject r : reminders(c, user)) {
            if (!inStatus(filter, StubBackend.string(r, "SUBMIT_STATUS"))) {
                continue;
            }
            Store.User owner = store.usersById.get(StubBackend.string(r, "USER_ID"));
            float[] balance = balance(owner.id(), StubBackend.string(r, "LEAVE_TYPE_ID"), today);
            JsonObject row = new JsonObject();
            row.add("userInfo", userInfo(owner));
            row.add("reminderId", r.get("REMINDER_ID"));
            row.addProperty("leaveReminderType", r.has("REMINDER_TYPE") ? StubBackend.string(r, "REMINDER_TYPE") : "ANNUAL");
            row.addProperty("grantDays", balance[0]);
            row.add("reminderDays", r.get("REMINDER_DAYS"));
            row.addProperty("usedDays", balance[1]);
            row.addProperty("unusedDays", balance[0] - balance[1]);
            row.addProperty("usageRate", balance[0] == 0 ? 0.0 : 100.0 * balance[1] / balance[0]);
            row.add("expiredDate", r.get("EXPIRED_DATE"));
            row.add("submitStartDate", r.get("SUBMIT_START_DATE"));
            row.add("submitEndDate", r.get("SUBMIT_END_DATE"));
            // The period the leave is to be used in, which a failed request's row shows.
            row.add("statutoryStartDate", r.get("SUBMIT_START_DATE"));
            row.add("statutoryEndDate", r.get("EXPIRED_DATE"));
            row.add("submitStatus", r.get("SUBMIT_STATUS"));
            rows.add(row);
        }
        sendPage(c, rows);
    }

    /** A user as the reminder lists and details show them (UserInfoDto.Default). */
    private JsonObject userInfo(Store.User owner) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", owner.id());
        info.add("userName", owner.info.get("USER_NAME"));
        info.add("userRegImg", owner.info.get("USER_REG_IMG"));
        info.add("empId", owner.info.get("EMP_ID"));
        info.add("phone", owner.info.get("PHONE"));
        JsonObject group = new JsonObject();
        group.add("groupId", owner.info.get("GROUP_ID"));
        group.addProperty("groupName", backend.groupName(owner));
        info.add("groupInfo", group);
        info.add("isLeader", owner.info.get("IS_LEADER"));
        info.add("userRoleType", owner.info.get("ROLE_TYPE"));
        info.addProperty("isResign", "0");
        return info;
    }

    // ---- the leader's approval of reminder plans

    /** How many of the user's members' plans wait for the user's approval (the Approval tab's count). */
    static int waitingPlans(Store store, Store.User user) {
        int count = 0;
        for (JsonObject r : store.table("leaveReminders")) {
            if ("WAIT_APPROVE".equals(StubBackend.string(r, "SUBMIT_STATUS")) && approves(store, user, r)) {
                count++;
            }
        }
        return count;
    }

    private boolean approves(Store.User user, JsonObject reminder) {
        return approves(store, user, reminder);
    }

    /** Whether the user leads the reminder owner's group (or a group above it): another user's plan only. */
    private static boolean approves(Store store, Store.User user, JsonObject reminder) {
        String ownerId = StubBackend.string(reminder, "USER_ID");
        if (!"1".equals(StubBackend.string(user.info, "IS_LEADER")) || user.id().equals(ownerId)) {
            return false;
        }
        for (Store.User member : store.membersOf(StubBackend.string(user.info, "GROUP_ID"))) {
            if (member.id().equals(ownerId)) {
                return true;
            }
        }
        return false;
    }

    /** The reminder a list row or a plan names: its REMINDER_ID, or its plan's id (REMINDER_ID-P). */
    private JsonObject reminderOf(String id) {
        if (id == null) {
            return null;
        }
        JsonObject r = store.find("leaveReminders", "REMINDER_ID", id);
        return r != null || !id.endsWith("-P") ? r : store.find("leaveReminders", "REMINDER_ID", id.substring(0, id.length() - 2));
    }

    /**
     * The reminders of the user's members in the given states, filtered as the approval lists ask:
     * the groups (groupList), the member's name (searchName) and the dates (startDate..endDate) the
     * plan was sent (waiting) or processed (processed); newest first.
     */
    private List<JsonObject> approvalRows(StubBackend.Call c, Store.User user, boolean processed) {
        String groups = c.param("groupList"), name = c.param("searchName");
        String from = c.param("startDate") == null ? null : c.param("startDate").substring(0, 10);
        String to = c.param("endDate") == null ? null : c.param("endDate").substring(0, 10);
        String dateField = processed ? "APRV_DT" : "SUBMIT_DT";
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject r : store.table("leaveReminders")) {
                String status = StubBackend.string(r, "SUBMIT_STATUS");
                boolean inList = processed ? "APPROVED".equals(status) || "REJECTED".equals(status) : "WAIT_APPROVE".equals(status);
                if (!inList || !approves(user, r)) {
                    continue;
                }
                Store.User owner = store.usersById.get(StubBackend.string(r, "USER_ID"));
                String date = StubBackend.string(r, dateField);
                if (groups != null && !groups.contains("\"" + StubBackend.string(owner.info, "GROUP_ID") + "\"")
                        || name != null && !name.isEmpty() && !StubBackend.string(owner.info, "USER_NAME").toLowerCase().contains(name.toLowerCase())
                        || from != null && (date == null || date.substring(0, 10).compareTo(from) < 0)
                        || to != null && (date == null || date.substring(0, 10).compareTo(to) > 0)) {
                    continue;
                }
                out.add(r);
            }
        }
        out.sort((a, b) -> String.valueOf(StubBackend.string(b, dateField)).compareTo(String.valueOf(StubBackend.string(a, dateField))));
        return out;
    }

    /** A reminder row of the approval lists: the plan, its owner and how many days it has waited. */
    private JsonObject approvalRow(JsonObject r, Store.User user) {
        JsonObject row = new JsonObject();
        row.add("reminderId", r.get("REMINDER_ID"));
        row.addProperty("planId", StubBackend.string(r, "REMINDER_ID") + "-P");
        row.add("userInfo", userInfo(store.usersById.get(StubBackend.string(r, "USER_ID"))));
        row.addProperty("reminderType", r.has("REMINDER_TYPE") ? StubBackend.string(r, "REMINDER_TYPE") : "ANNUAL");
        row.add("reminderDays", r.get("REMINDER_DAYS"));
        row.add("regDt", r.get("SUBMIT_DT"));
        row.add("modDt", r.has("APRV_DT") ? r.get("APRV_DT") : r.get("SUBMIT_DT"));
        String submitted = StubBackend.string(r, "SUBMIT_DT");
        row.addProperty("pendingPeriod", submitted == null ? 0
                : (int) java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(submitted.substring(0, 10)), backend.today(user)));
        return row;
    }

    /** One page (page from 0, records a page) of the rows, as BasePageable reads it; total is the row count the list shows. */
    private static void sendPage(StubBackend.Call c, List<JsonObject> rows) throws IOException {
        int page = Math.max(0, StubBackend.parseInt(c.param("page"), 0));
        int records = Math.max(1, StubBackend.parseInt(c.param("records"), 20));
        JsonArray content = new JsonArray();
        for (int i = page * records; i < Math.min(rows.size(), page * records + records); i++) {
            content.add(rows.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.addProperty("totalElements", rows.size());
        body.addProperty("total", rows.size());
        body.addProperty("page", page);
        body.addProperty("size", records);
        body.addProperty("empty", content.size() == 0);
        body.addProperty("last", page * records + records >= rows.size());
        StubBackend.send(c.exchange, body);
    }

    /** The plans the leader's members sent that wait for the leader's approval. */
    private void approveWaitList(StubBackend.Call c, Store.User user) throws IOException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : approvalRows(c, user, false)) {
            JsonObject row = approvalRow(r, user);
            row.addProperty("status", "MY_APPROVE_WAIT");
            rows.add(row);
        }
        sendPage(c, rows);
    }

    /** The members' plans already approved or rejected, with who did it and when; aprvProcess APRV or REJECT filters. */
    private void approveCompleteList(StubBackend.Call c, Store.User user) throws IOException {
        String process = c.param("aprvProcess");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : approvalRows(c, user, true)) {
            String done = "APPROVED".equals(StubBackend.string(r, "SUBMIT_STATUS")) ? "APRV" : "REJECT";
            if (process != null && !process.equals(done)) {
                continue;
            }
            JsonObject row = approvalRow(r, user);
            row.addProperty("aprvProcess", done);
            Store.User approver = store.usersById.get(StubBackend.string(r, "APRV_USER_ID"));
            if (approver != null) {
                row.add("approveUserInfo", userInfo(approver));
            }
            row.add("approveDt", r.get("APRV_DT"));
            rows.add(row);
        }
        sendPage(c, rows);
    }

    /** The counts above the processed list: all, approved and rejected, under the same filters. */
    private void approveCompleteStats(StubBackend.Call c, Store.User user) throws IOException {
        int approved = 0, rejected = 0;
        for (JsonObject r : approvalRows(c, user, true)) {
            if ("APPROVED".equals(StubBackend.string(r, "SUBMIT_STATUS"))) {
                approved++;
            } else {
                rejected++;
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("totalCnt", approved + rejected);
        body.addProperty("approveCnt", approved);
        body.addProperty("rejectCnt", rejected);
        StubBackend.send(c.exchange, body);
    }

    /**
     * The reminders named (reminder or plan ids) that the user may process now; null after an error
     * was sent: one no longer waiting is REQUEST_LEAVE_STATUS_CHANGED, another leader's member's
     * NOT_APPROVER.
     */
    private List<JsonObject> processable(StubBackend.Call c, Store.User user, JsonArray ids) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ids) {
            JsonObject r = reminderOf(e.isJsonNull() ? null : e.getAsString());
            if (r == null || !"WAIT_APPROVE".equals(StubBackend.string(r, "SUBMIT_STATUS"))) {
                StubBackend.sendError(c.exchange, 400, "REQUEST_LEAVE_STATUS_CHANGED", "The reminder's plan no longer waits for approval");
                return null;
            }
            if (!approves(user, r)) {
                StubBackend.sendError(c.exchange, 403, "NOT_APPROVER", "Only a leader of the member's group approves the plan");
                return null;
            }
            out.add(r);
        }
        return out;
    }

    /** The check before an approval (the body is the bare list of ids): each plan still waits and is the user's to approve. */
    private void validApproval(StubBackend.Call c, Store.User user) throws IOException {
        JsonElement sent = JsonParser.parseString(new String(c.body, java.nio.charset.StandardCharsets.UTF_8));
        if (!sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMETER", "No plan to approve");
            return;
        }
        if (processable(c, user, sent.getAsJsonArray()) == null) {
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", StubBackend.SUCCESS);
        StubBackend.send(c.exchange, body);
    }

    /** The bulk approval or rejection of the list (planList, aprvProcess APRV or REJECT). */
    private void approveList(StubBackend.Call c, Store.User user) throws IOException {
        String plans = c.param("planList");
        process(c, user, plans == null ? new JsonArray() : JsonParser.parseString(plans).getAsJsonArray(), c.param("aprvProcess"), null);
    }

    /** One plan's approval or rejection from its detail (planId, aprvProcess, message). */
    private void approveOne(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray ids = new JsonArray();
        ids.add(c.param("planId"));
        process(c, user, ids, c.param("aprvProcess"), c.param("message"));
    }

    /**
     * Approves (APRV) or rejects (REJECT) the plans: the reminder becomes APPROVED or REJECTED with
     * the leader and the time, and its history gets the event (with the message).
     */
    private void process(StubBackend.Call c, Store.User user, JsonArray ids, String process, String message) throws IOException {
        if (ids.size() == 0 || !"APRV".equals(process) && !"REJECT".equals(process)) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMETER", "No plan or no approval process");
            return;
        }
        synchronized (store) {
            List<JsonObject> reminders = processable(c, user, ids);
            if (reminders == null) {
                return;
            }
            String now = LocalDateTime.now(ZoneId.of(store.client.get("TIMEZONE").getAsString())).format(TIME);
            for (JsonObject r : reminders) {
                r.addProperty("SUBMIT_STATUS", "APRV".equals(process) ? "APPROVED" : "REJECTED");
                r.addProperty("APRV_USER_ID", user.id());
                r.addProperty("APRV_DT", now);
                history(r, "APRV".equals(process) ? "APPROVED" : "REJECTED", message, user, now);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", StubBackend.SUCCESS);
        StubBackend.send(c.exchange, body);
    }

    private void history(JsonObject reminder, String eventType, String message, Store.User by, String time) {
        if (!reminder.has("HISTORY")) {
            reminder.add("HISTORY", new JsonArray());
        }
        JsonObject event = new JsonObject();
        event.addProperty("historyId", store.newId("LH"));
        event.addProperty("eventType", eventType);
        event.addProperty("message", message);
        event.add("regUserInfo", userInfo(by));
        event.addProperty("regDt", time);
        reminder.getAsJsonArray("HISTORY").add(event);
    }

    /**
     * The leader's reminder to a member who has not sent a plan yet (NEED_SUBMIT): kept in the
     * reminder's history (SUBMIT_ENCOURAGED) with the leader and the time.
     */
    private void encourage(StubBackend.Call c, Store.User user, String id) throws IOException {
        JsonObject r = reminderOf(id);
        if (r == null || !approves(user, r)) {
            StubBackend.sendError(c.exchange, 404, "REMINDER_NOT_FOUND", "No such reminder");
            return;
        }
        if (!"NEED_SUBMIT".equals(StubBackend.string(r, "SUBMIT_STATUS"))) {
            StubBackend.sendError(c.exchange, 400, "INVALID_SUBMIT_STATUS", "The reminder's plan was sent already");
            return;
        }
        synchronized (store) {
            history(r, "SUBMIT_ENCOURAGED", null, user, LocalDateTime.now(ZoneId.of(store.client.get("TIMEZONE").getAsString())).format(TIME));
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", StubBackend.SUCCESS);
        StubBackend.send(c.exchange, body);
    }

    /** A 400 with the app's ErrorBody whose errorData is [data]. */
    private static void refuse(StubBackend.Call c, String code, String message, com.google.gson.JsonElement data) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("errorMessage", message);
        error.add("errorData", data == null ? new com.google.gson.JsonPrimitive("") : data);
        byte[] bytes = error.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        c.exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        c.exchange.sendResponseHeaders(400, bytes.length);
        try (java.io.OutputStream out = c.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The leave types switched on (LeaveTypeListLegacyResponse: BODY the list). */
    private void leaveTypes(StubBackend.Call c) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject t : store.table("leaveTypes")) {
                if (!"1".equals(StubBackend.string(t, "IS_DISABLE"))) {
                    list.add(t.deepCopy());
                }
            }
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.add("BODY", list);
        StubBackend.send(c.exchange, out);
    }

    /**
     * The check before moving a request's days (store false: the "date" query names the request)
     * and the move itself (store true): a waiting request for the new days in the old one's place.
     */
    private void alternateDate(StubBackend.Call c, Store.User user, boolean save) throws IOException {
        String beforeId = save ? c.param("beforeRequestId") : c.param("date");
        JsonObject before = store.find("leaveRequests", "REQUEST_ID", beforeId);
        if (before == null || !user.id().equals(StubBackend.string(before, "USER_ID")) || !live(before)) {
            refuse(c, "REQUEST_INFO_NOT_FOUND", "No such request of the user", null);
            return;
        }
        synchronized (store) {
            for (JsonObject r : store.table("leaveRequests")) {
                if (beforeId.equals(StubBackend.string(r, "BEFORE_REQUEST_ID")) && "WAIT".equals(StubBackend.string(r, "STATE"))) {
                    refuse(c, "ALTERNATE_DATE_REQUEST_ALREADY_EXIST", "A date change of this request waits", null);
                    return;
                }
            }
        }
        if (!save) {
            StubBackend.send(c.exchange, new JsonObject());
            return;
        }
        JsonArray leaves = c.param("requestLeaves") == null ? new JsonArray() : JsonParser.parseString(c.param("requestLeaves")).getAsJsonArray();
        JsonArray days = new JsonArray();
        List<String> dates = new ArrayList<>();
        for (JsonElement e : leaves) {
            JsonObject day = new JsonObject();
            day.add("SCH_DATE", e.getAsJsonObject().get("date"));
            String half = StubBackend.string(e.getAsJsonObject(), "halfLeaveType");
            day.addProperty("SCH_IS_HALF_LEAVE", half == null ? "0" : half);
            days.add(day);
            dates.add(StubBackend.string(e.getAsJsonObject(), "date"));
        }
        if (days.isEmpty()) {
            refuse(c, "INVALID_PARAMS", "requestLeaves is required", null);
            return;
        }
        List<String> old = new ArrayList<>();
        for (JsonElement e : before.getAsJsonArray("SCHEDULES")) {
            old.add(StubBackend.string(e.getAsJsonObject(), "SCH_DATE"));
        }
        if (old.containsAll(dates) && dates.containsAll(old)) {
            refuse(c, "CANNOT_APPLY_FOR_THE_SAME", "The days are the request's own", null);
            return;
        }
        JsonArray taken = new JsonArray();
        for (JsonObject r : requestsOf(user.id(), null)) {
            for (JsonElement e : r.getAsJsonArray("SCHEDULES")) {
                String date = StubBackend.string(e.getAsJsonObject(), "SCH_DATE");
                if (r != before && dates.contains(date)) {
                    taken.add(date);
                }
            }
        }
        if (!taken.isEmpty()) {
            refuse(c, "INVALID_REQUEST_LEAVE_DATE", "Another request holds these days", taken);
            return;
        }
        JsonObject r = new JsonObject();
        synchronized (store) {
            r.addProperty("REQUEST_ID", store.newId("LR"));
            r.addProperty("USER_ID", user.id());
            r.addProperty("LEAVE_TYPE_ID", c.param("leaveTypeId") == null ? StubBackend.string(before, "LEAVE_TYPE_ID") : c.param("leaveTypeId"));
            r.addProperty("STATE", "WAIT");
            r.addProperty("APPROVER_ID", leaderOf(user));
            r.addProperty("REQUEST_MEMO", c.param("memo"));
            r.addProperty("BEFORE_REQUEST_ID", beforeId);
            r.addProperty("REG_DT", LocalDateTime.now(ZoneId.of(store.client.get("TIMEZONE").getAsString())).format(TIME));
            r.add("SCHEDULES", days);
            r.addProperty("DAYS", days(r));
            store.table("leaveRequests").add(r);
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", StubBackend.SUCCESS);
        StubBackend.send(c.exchange, body);
    }

    /**
     * The grants of the reminder's leave type held by its member (or of the user's own leave type
     * [id]), each with its period and the days left: the days used and waiting are taken from the
     * first grant on.
     */
    private void remainingGrants(StubBackend.Call c, Store.User user, String id) throws IOException {
        JsonObject reminder = reminderOf(id);
        String userId = reminder == null ? user.id() : StubBackend.string(reminder, "USER_ID");
        String typeId = reminder == null ? id : StubBackend.string(reminder, "LEAVE_TYPE_ID");
        if (reminder == null && type(id) == null || reminder != null && !userId.equals(user.id()) && !approves(user, reminder)) {
            StubBackend.sendError(c.exchange, 404, "REMINDER_NOT_FOUND", "No such reminder or leave type");
            return;
        }
        LocalDate today = backend.today(user);
        float[] balance = balance(userId, typeId, today);
        float taken = balance[1] + balance[2] + balance[3];
        JsonArray grants = new JsonArray();
        for (JsonObject g : grantsOf(userId, typeId)) {
            float days = g.get("GRANT_DAYS").getAsFloat();
            float fromThis = Math.min(days, taken);
            taken -= fromThis;
            JsonObject grant = new JsonObject();
            grant.add("grantId", g.get("GRANT_ID"));
            grant.addProperty("startDate", g.has("START_DATE") ? StubBackend.string(g, "START_DATE") : today.withDayOfYear(1).toString());
            grant.addProperty("endDate", g.has("END_DATE") ? StubBackend.string(g, "END_DATE") : today.withDayOfYear(today.lengthOfYear()).toString());
            grant.addProperty("grantDays", days);
            grant.addProperty("remainingDays", days - fromThis);
            grants.add(grant);
        }
        JsonObject body = new JsonObject();
        body.add("grants", grants);
        StubBackend.send(c.exchange, body);
    }

    /**
     * The check of a manual request (id given) or the request of the listed reminders: each must
     * still wait for its plan (its request failed, REQUEST_FAILED, or it is NEED_SUBMIT) and be the
     * leader's to approve; a waiting request of its leave type or no day left refuses it. The request
     * puts each to NEED_SUBMIT, with the event in its history.
     */
    private void manualRequest(StubBackend.Call c, Store.User user, String id) throws IOException {
        List<String> ids = new ArrayList<>();
        if (id != null) {
            ids.add(id);
        } else if (c.param("leaveReminderIds") != null) {
            for (JsonElement e : JsonParser.parseString(c.param("leaveReminderIds")).getAsJsonArray()) {
                ids.add(e.getAsString());
            }
        }
        if (ids.isEmpty()) {
            refuse(c, "INVALID_PARAMS", "leaveReminderIds is required", null);
            return;
        }
        LocalDate today = backend.today(user);
        List<JsonObject> reminders = new ArrayList<>();
        for (String each : ids) {
            JsonObject r = reminderOf(each);
            if (r == null || !approves(user, r)) {
                StubBackend.sendError(c.exchange, 404, "REMINDER_NOT_FOUND", "No such reminder");
                return;
            }
            if (!"REQUEST_FAILED".equals(StubBackend.string(r, "SUBMIT_STATUS")) && !"NEED_SUBMIT".equals(StubBackend.string(r, "SUBMIT_STATUS"))) {
                StubBackend.sendError(c.exchange, 400, "INVALID_SUBMIT_STATUS", "The reminder's plan was sent already");
                return;
            }
            String userId = StubBackend.string(r, "USER_ID");
            String typeId = StubBackend.string(r, "LEAVE_TYPE_ID");
            for (JsonObject request : requestsOf(userId, typeId)) {
                if ("WAIT".equals(StubBackend.string(request, "STATE"))) {
                    refuse(c, "EXISTS_PENDING_APPROVAL", "A request of the leave type waits", type(typeId));
                    return;
                }
            }
            if (balance(userId, typeId, today)[4] <= 0) {
                refuse(c, "EXHAUSTED_GRANT", "No day of the leave type is left", null);
                return;
            }
            reminders.add(r);
        }
        if (id == null) {
            synchronized (store) {
                String now = LocalDateTime.now(ZoneId.of(store.client.get("TIMEZONE").getAsString())).format(TIME);
                for (JsonObject r : reminders) {
                    r.addProperty("SUBMIT_STATUS", "NEED_SUBMIT");
                    history(r, "SUBMIT_REQUESTED", null, user, now);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", StubBackend.SUCCESS);
        StubBackend.send(c.exchange, body);
    }
}
