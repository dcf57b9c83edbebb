/*
 * Part of the stand-in for the product's REST backend (see StubBackend): the approval area. The
 * requests waiting for a leader (leave, overtime, schedule change, workplace location; the records
 * of Store.approvals, TYPE LEAVE / OTW / SCHEDULE / WORKPLACE, which the leader home counts) are
 * listed, shown, approved and rejected; what a request asked for changes with its approval (the
 * applicant's leave balance, the workplace's address and position). A leave detail asked for a
 * request of the leave area (LeaveApi's leaveRequests) shows that request. Approval delegations are
 * kept with their period, applicant and target, listed, checked and processed.
 *
 * Seed: stubs/backend/seed-approval.json: a second leader (users), leave types and balances, the
 * requests (approvals: a record with an APPROVAL_ID that seed.json holds adds its details to it,
 * any other is a new request) and delegations.
 *
 * Calls: the legacy lists, counts, details and approvals of IOService ("api/v1/request-*-list",
 * "user-request-*-list", "*-progress-count", "*-approval-info" with the approval path, "approval-*",
 * a step's approvers "approver-list" / "alternate-approver-list"), the workplace
 * modify request of ApiService ("api/v2/request/...") and the delegation calls
 * ("api/v2/approval/...").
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
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

final class ApprovalApi implements StubBackend.Area {

    static final String WAIT = "WAIT";
    static final String APPROVED = "FINAL_APRV";
    static final String REJECTED = "REJECT";
    /** A request that was processed already, or that is not this approver's. */
    static final String NOT_PROCESSABLE = "55001";
    static final String NOT_FOUND = "55004";
    private static final int PAGE_SIZE = 20;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StubBackend backend;
    private final Store store;

    ApprovalApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-approval.json");
        synchronized (store) {
            for (JsonObject u : store.table("users")) {
                JsonObject info = u.deepCopy();
                String password = info.remove("password").getAsString();
                store.usersById.putIfAbsent(StubBackend.string(info, "USER_ID"), new Store.User(info, password));
            }
            for (JsonObject detail : store.table("approvals")) {
                JsonObject request = find(store.approvals, "APPROVAL_ID", StubBackend.string(detail, "APPROVAL_ID"));
                if (request == null) {
                    store.approvals.add(detail.deepCopy());
                } else {
                    for (String key : detail.keySet()) {
                        request.add(key, detail.get(key).deepCopy());
                    }
                }
            }
        }
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        if (c.path.startsWith("api/v2/request/get-workplace-modify-request/")) {
            workplaceRequest(c, user, c.path.substring("api/v2/request/get-workplace-modify-request/".length()));
            return true;
        }
        switch (c.method + " " + c.path) {
            case "POST api/v1/request-leave-list": pageList(c, requests(user, "LEAVE", true, c)); return true;
            case "POST api/v1/request-over-time-list": pageList(c, requests(user, "OTW", true, c)); return true;
            case "POST api/v1/user-request-leave-list": pageList(c, requests(user, "LEAVE", false, c)); return true;
            case "POST api/v1/user-request-over-time-list": pageList(c, requests(user, "OTW", false, c)); return true;
            case "POST api/v1/request-place-list": countedList(c, requests(user, "WORKPLACE", true, c)); return true;
            case "POST api/v1/request-schedule-list": countedList(c, requests(user, "SCHEDULE", true, c)); return true;
            // The leader's schedule approvals page (ApprovalRemoteDataSource.loadApprovalFilters).
            case "POST api/v1/schedule-request-list-temp": countedList(c, requests(user, "SCHEDULE", true, c)); return true;
            case "POST api/v1/request-leave-progress-count": progressCount(c, user, "LEAVE", true); return true;
            case "POST api/v1/request-over-time-progress-count": progressCount(c, user, "OTW", true); return true;
            case "POST api/v1/user-leave-progress-count": progressCount(c, user, "LEAVE", false); return true;
            case "POST api/v1/user-over-time-progress-count": progressCount(c, user, "OTW", false); return true;
            case "POST api/v1/leave-approval-info":
            case "POST api/v1/alternate-leave-approval-info": info(c, user, "LEAVE"); return true;
            case "POST api/v1/ot-approval-info":
            case "POST api/v1/alternate-ot-approval-info": info(c, user, "OTW"); return true;
            // The approval manager dialog's approvers of a step (GetApprovers: 2 overtime, 3 leave).
            case "POST api/v1/approver-list":
            case "POST api/v1/alternate-approver-list": approvers(c, user); return true;
            case "POST api/v1/approval-leave": processOne(c, user, "LEAVE", c.param("APRV_PROCESS"), c.param("REJECT_MSG")); return true;
            case "POST api/v1/approval-over-time": processOne(c, user, "OTW", c.param("APRV_PROCESS"), c.param("REJECT_MSG")); return true;
            case "POST api/v1/approval-leaves": processList(c, user, "LEAVE", c.param("APRV_PROCESS"), null); return true;
            case "POST api/v1/approval-over-times": processList(c, user, "OTW", c.param("APRV_PROCESS"), null); return true;
            case "POST api/v1/approval-place-list-v2": processList(c, user, "WORKPLACE", c.param("APPROVAL_STATUS"), null); return true;
            case "POST api/v1/approval-place-v2": processPlace(c, user); return true;
            // The schedule request's detail (ApprovalScheduleDialogFragment): APPROVAL_STATUS 1 or 2 with APPROVAL_MEMO.
            case "POST api/v1/approval-schedule": processOne(c, user, "SCHEDULE", c.param("APPROVAL_STATUS"), c.param("APPROVAL_MEMO")); return true;
            case "POST api/v1/approval-schedule-list":
                processList(c, user, "SCHEDULE", c.param("APPROVAL_STATUS"), c.param("APPROVAL_MEMO"));
                return true;
            case "POST api/v2/request/approve-workplace-modify-request": approveWorkplaceRequest(c, user); return true;
            case "POST api/v2/approval/get-approval-delegate-list": delegationList(c, user); return true;
            case "GET api/v2/approval/get-approval-delegate": delegation(c, user); return true;
            case "POST api/v2/approval/get-approval-delegate-target-users": delegationTargets(c, user); return true;
            case "POST api/v2/approval/valid-approval-delegate-period": validPeriod(c, user, c.param("userId"), "DUPLICATE_DELEGATION_PERIOD_FOR_APPLICANT"); return true;
            case "POST api/v2/approval/valid-approval-delegate-target-user": validPeriod(c, user, c.param("userId"), "DUPLICATE_DELEGATION_PERIOD_FOR_TARGET_USER"); return true;
            case "POST api/v2/approval/request-approval-delegate": requestDelegation(c, user); return true;
            case "POST api/v2/approval/process-approval-delegate": processDelegation(c, user); return true;
            default: return false;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Requests

    /**
     * The requests of a kind: waiting for or processed by this approver (approver side), or asked
     * by this user; filtered by APRV_PROGRESS (a comma list of states), else by APPROVAL_STATUS
     * (0 the waiting ones, else the processed ones, as the workplace list asks), and SEARCH_NAME
     * (the applicant's name), newest first.
     */
    private List<JsonObject> requests(Store.User user, String type, boolean approverSide, StubBackend.Call c) {
        String progress = c.param("APRV_PROGRESS");
        if ((progress == null || progress.isEmpty()) && c.param("APPROVAL_STATUS") != null) {
            progress = "0".equals(c.param("APPROVAL_STATUS")) ? WAIT : APPROVED + "," + REJECTED;
        }
        List<String> states = progress == null || progress.isEmpty() ? null : Arrays.asList(progress.split(","));
        String search = c.param("SEARCH_NAME");
        Predicate<JsonObject> mine = approverSide
                ? a -> user.id().equals(StubBackend.string(a, "APPROVER_ID"))
                : a -> user.id().equals(StubBackend.string(a, "REQUEST_USER_ID"));
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject a : store.approvals) {
                if (!type.equals(StubBackend.string(a, "TYPE")) || !mine.test(a)
                        || (states != null && !states.contains(StubBackend.string(a, "STATE")))) {
                    continue;
                }
                Store.User applicant = store.usersById.get(StubBackend.string(a, "REQUEST_USER_ID"));
                if (search != null && !search.isEmpty()
                        && (applicant == null || !StubBackend.string(applicant.info, "USER_NAME").contains(search))) {
                    continue;
                }
                list.add(a);
            }
        }
        list.sort((x, y) -> StubBackend.string(y, "REG_DT").compareTo(StubBackend.string(x, "REG_DT")));
        return list;
    }

    /** The page of PAGE (from 0) in the Spring page form of RESPONSE_APPROVAL_LIST. */
    private void pageList(StubBackend.Call c, List<JsonObject> all) throws IOException {
        int page = Math.max(0, StubBackend.parseInt(c.param("PAGE"), 0));
        JsonArray content = new JsonArray();
        for (JsonObject a : page(all, page)) {
            content.add(row(a));
        }
        JsonObject body = new JsonObject();
        body.add("CONTENT", content);
        body.addProperty("TOTAL_ELEMENTS", all.size());
        body.addProperty("TOTAL_PAGES", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        body.addProperty("SIZE", PAGE_SIZE);
        body.addProperty("NUMBER", page);
        body.addProperty("NUMBER_OF_ELEMENTS", content.size());
        body.addProperty("FIRST", page == 0);
        body.addProperty("LAST", (page + 1) * PAGE_SIZE >= all.size());
        body.addProperty("EMPTY", content.size() == 0);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The page of PAGE in the LIST / IS_LAST / TOTAL_CNT form of ApprovalList. */
    private void countedList(StubBackend.Call c, List<JsonObject> all) throws IOException {
        int page = Math.max(0, StubBackend.parseInt(c.param("PAGE"), 0));
        JsonArray list = new JsonArray();
        for (JsonObject a : page(all, page)) {
            list.add(row(a));
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.addProperty("IS_LAST", (page + 1) * PAGE_SIZE >= all.size() ? "1" : "0");
        body.addProperty("TOTAL_CNT", String.valueOf(all.size()));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private static List<JsonObject> page(List<JsonObject> all, int page) {
        int from = Math.min(all.size(), page * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** The requests of a kind counted by state, on the approver's or the applicant's side. */
    private void progressCount(StubBackend.Call c, Store.User user, String type, boolean approverSide) throws IOException {
        c.params.remove("APRV_PROGRESS");
        int wait = 0, approved = 0, rejected = 0, canceled = 0;
        for (JsonObject a : requests(user, type, approverSide, c)) {
            switch (StubBackend.string(a, "STATE")) {
                case WAIT: wait++; break;
                case APPROVED: approved++; break;
                case REJECTED: rejected++; break;
                default: canceled++;
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("WAIT", wait);
        body.addProperty("FINAL_APRV", approved);
        body.addProperty("REJECT", rejected);
        body.addProperty("CANCEL", canceled);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * One request of the kind, for its applicant or its approver. A leave id of the leave area
     * (leaveRequests, as the leave type detail's day rows carry it) is answered from that request:
     * its days, whether it is promoted (LeaveApi.promoted) and, for a date change, the days of the
     * request it replaces (BEFORE_REQUEST_ID).
     */
    private void info(StubBackend.Call c, Store.User user, String type) throws IOException {
        JsonObject a = request(c.param("REQUEST_ID"), type);
        JsonObject leave = a == null && "LEAVE".equals(type) ? store.find("leaveRequests", "REQUEST_ID", c.param("REQUEST_ID")) : null;
        if (leave != null) {
            a = leaveApproval(leave);
        }
        if (a == null || !(user.id().equals(StubBackend.string(a, "APPROVER_ID"))
                || user.id().equals(StubBackend.string(a, "REQUEST_USER_ID")))) {
            StubBackend.send(c.exchange, StubBackend.envelope(NOT_FOUND, "No such request", null));
            return;
        }
        JsonObject body = row(a);
        if (leave != null) {
            JsonObject before = leave.has("BEFORE_REQUEST_ID") ? store.find("leaveRequests", "REQUEST_ID", StubBackend.string(leave, "BEFORE_REQUEST_ID")) : null;
            body.add("REQUEST_MEMO", leave.get("REQUEST_MEMO"));
            body.add("REQUEST_LEAVE_LISTS", leaveDays(leave));
            body.add("BEFORE_REQUEST_LEAVE_LISTS", before == null ? new JsonArray() : leaveDays(before));
            body.addProperty("IS_REQUEST_DATE_CHANGE", before == null ? "0" : "1");
            body.addProperty("IS_PROMOTED", LeaveApi.promoted(store, leave) ? "1" : "0");
        }
        body.add("APRV_INFOS", steps(a));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** A leave request of the leave area in the form of this area's records (its first and last day, its state). */
    private JsonObject leaveApproval(JsonObject r) {
        List<String> dates = new ArrayList<>();
        for (JsonElement e : r.getAsJsonArray("SCHEDULES")) {
            dates.add(StubBackend.string(e.getAsJsonObject(), "SCH_DATE"));
        }
        dates.sort(null);
        String state = StubBackend.string(r, "STATE");
        JsonObject a = new JsonObject();
        a.add("APPROVAL_ID", r.get("REQUEST_ID"));
        a.addProperty("TYPE", "LEAVE");
        a.add("REQUEST_USER_ID", r.get("USER_ID"));
        a.add("APPROVER_ID", r.get("APPROVER_ID"));
        a.addProperty("STATE", "APPROVED".equals(state) ? APPROVED : "REJECTED".equals(state) ? REJECTED : "CANCELED".equals(state) ? "CANCEL" : WAIT);
        a.add("REG_DT", r.get("REG_DT"));
        a.add("LEAVE_TYPE_ID", r.get("LEAVE_TYPE_ID"));
        a.addProperty("START_DATE", dates.get(0));
        a.addProperty("END_DATE", dates.get(dates.size() - 1));
        a.add("USAGE_DAYS", r.get("DAYS"));
        a.add("REQUEST_REASON", r.get("REQUEST_MEMO"));
        return a;
    }

    /** A leave request's days as the detail lists them (ScheduleData). */
    private static JsonArray leaveDays(JsonObject r) {
        JsonArray days = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("SCHEDULES")) {
            JsonObject d = new JsonObject();
            d.add("SCH_DATE", e.getAsJsonObject().get("SCH_DATE"));
            d.add("SCH_IS_HALF_LEAVE", e.getAsJsonObject().get("SCH_IS_HALF_LEAVE"));
            d.addProperty("USAGE_UNIT", LeaveApi.unit(StubBackend.string(e.getAsJsonObject(), "SCH_IS_HALF_LEAVE")));
            days.add(d);
        }
        return days;
    }

    /** The approvers of the request's step (REQUEST_ID, APRV_STEP), a list as BODY (APRV_STEP_INFO). */
    private void approvers(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject a;
        synchronized (store) {
            a = find(store.approvals, "APPROVAL_ID", c.param("REQUEST_ID"));
        }
        if (a == null || !(user.id().equals(StubBackend.string(a, "APPROVER_ID"))
                || user.id().equals(StubBackend.string(a, "REQUEST_USER_ID")))) {
            StubBackend.send(c.exchange, StubBackend.envelope(NOT_FOUND, "No such request", null));
            return;
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.add("BODY", steps(a));
        StubBackend.send(c.exchange, out);
    }

    /**
     * A request's approval path (APRV_INFOS): its one step, the approver with the decision once
     * taken (APRV_PROCESS APRV or REJECT, REG_DT the time of it).
     */
    private JsonArray steps(JsonObject a) {
        JsonArray steps = new JsonArray();
        Store.User approver = store.usersById.get(StubBackend.string(a, "APPROVER_ID"));
        if (approver == null) {
            return steps;
        }
        String state = StubBackend.string(a, "STATE");
        JsonObject step = new JsonObject();
        step.add("APRV_USER_INFO", backend.userInfo(approver));
        step.addProperty("APRV_STEP", 1);
        step.addProperty("APRV_PROCESS", APPROVED.equals(state) ? "APRV" : REJECTED.equals(state) ? REJECTED : null);
        step.add("REJECT_MSG", a.get("REJECT_MSG"));
        step.addProperty("REG_DT", StubBackend.string(a, "PROCESS_DT"));
        steps.add(step);
        return steps;
    }

    /** The detail screens' approval: REQUEST_ID with the decision (APRV or REJECT, 1 or 2) and the reason. */
    private void processOne(StubBackend.Call c, Store.User user, String type, String process, String memo) throws IOException {
        String error = process(user, request(c.param("REQUEST_ID"), type), process, memo);
        StubBackend.send(c.exchange, error == null ? StubBackend.envelope(StubBackend.SUCCESS, "OK", null)
                : StubBackend.envelope(NOT_PROCESSABLE, error, null));
    }

    /**
     * The older workplace approval screen's decision on one request: APPROVAL_STATUS 1 approves, 2
     * rejects with APPROVAL_MEMO and the reason codes (REJECT_REASON_CODE, joined by "|"), which the
     * request keeps.
     */
    private void processPlace(StubBackend.Call c, Store.User user) throws IOException {
        String error;
        synchronized (store) {
            JsonObject a = request(c.param("REQUEST_ID"), "WORKPLACE");
            error = process(user, a, c.param("APPROVAL_STATUS"), c.param("APPROVAL_MEMO"));
            if (error == null && c.param("REJECT_REASON_CODE") != null) {
                a.addProperty("REJECT_REASON_CODE", c.param("REJECT_REASON_CODE"));
            }
        }
        StubBackend.send(c.exchange, error == null ? StubBackend.envelope(StubBackend.SUCCESS, "OK", null)
                : StubBackend.envelope(NOT_PROCESSABLE, error, null));
    }

    /**
     * The list screens' approval of the checked requests: REQUEST_LIST (ids joined by commas, or
     * {"LIST":[ids]}) approved or rejected as one; nothing changes when one of them can't be.
     */
    private void processList(StubBackend.Call c, Store.User user, String type, String process, String memo) throws IOException {
        String ids = c.param("REQUEST_LIST");
        List<String> list = new ArrayList<>();
        if (ids != null && ids.trim().startsWith("{")) {
            for (JsonElement e : JsonParser.parseString(ids).getAsJsonObject().getAsJsonArray("LIST")) {
                list.add(e.getAsString());
            }
        } else if (ids != null && !ids.isEmpty()) {
            list.addAll(Arrays.asList(ids.split(",")));
        }
        synchronized (store) {
            for (String id : list) {
                JsonObject a = request(id, type);
                if (a == null || !user.id().equals(StubBackend.string(a, "APPROVER_ID")) || !WAIT.equals(StubBackend.string(a, "STATE"))) {
                    StubBackend.send(c.exchange, StubBackend.envelope(NOT_PROCESSABLE, "Request " + id + " can't be processed", null));
                    return;
                }
            }
            for (String id : list) {
                process(user, request(id, type), process, memo);
            }
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /**
     * Approves or rejects the request for its approver, and applies what an approval gives: leave
     * days used from the applicant's balance, the workplace moved to the requested address.
     * Returns why it can't, or null.
     */
    private String process(Store.User user, JsonObject a, String process, String memo) {
        String state = "APRV".equals(process) || "1".equals(process) || "APPROVAL".equals(process) ? APPROVED
                : "REJECT".equals(process) || "2".equals(process) ? REJECTED : null;
        synchronized (store) {
            if (a == null || state == null) {
                return "Unknown request or process";
            }
            if (!user.id().equals(StubBackend.string(a, "APPROVER_ID")) || !WAIT.equals(StubBackend.string(a, "STATE"))) {
                return "The request was processed already";
            }
            a.addProperty("STATE", state);
            a.addProperty("PROCESSOR_ID", user.id());
            a.addProperty("PROCESS_DT", now(user));
            if (memo != null && !memo.isEmpty()) {
                a.addProperty("REJECT_MSG", memo);
            }
            if (state.equals(APPROVED) && "LEAVE".equals(StubBackend.string(a, "TYPE"))) {
                for (JsonObject b : store.table("leaveBalances")) {
                    if (StubBackend.string(a, "REQUEST_USER_ID").equals(StubBackend.string(b, "USER_ID"))
                            && StubBackend.string(a, "LEAVE_TYPE_ID").equals(StubBackend.string(b, "LEAVE_TYPE_ID"))) {
                        b.addProperty("USED", b.get("USED").getAsDouble() + a.get("USAGE_DAYS").getAsDouble());
                    }
                }
            }
            if (state.equals(APPROVED) && "SCHEDULE".equals(StubBackend.string(a, "TYPE")) && a.has("SCH_LIST")) {
                ScheduleApi.applyRequest(store, a);
            }
            if (state.equals(APPROVED) && "WORKPLACE".equals(StubBackend.string(a, "TYPE"))) {
                JsonObject w = WorkplaceApi.find(store, StubBackend.string(a, "WORKPLACE_ID"));
                w.addProperty("WORKPLACE_ADDR", StubBackend.string(a, "ADDRESS"));
                w.addProperty("WORKPLACE_ADDR_DETAIL", StubBackend.string(a, "ADDRESS_DETAIL"));
                w.addProperty("LAT", StubBackend.string(a, "LAT"));
                w.addProperty("LNG", StubBackend.string(a, "LNG"));
            }
        }
        return null;
    }

    private JsonObject request(String id, String type) {
        synchronized (store) {
            JsonObject a = id == null ? null : find(store.approvals, "APPROVAL_ID", id);
            return a != null && type.equals(StubBackend.string(a, "TYPE")) ? a : null;
        }
    }

    /** A request as the app's ApprovalLegacy reads it: the applicant's fields, the request's and its outcome. */
    private JsonObject row(JsonObject a) {
        Store.User applicant = store.usersById.get(StubBackend.string(a, "REQUEST_USER_ID"));
        JsonObject row = new JsonObject();
        if (applicant != null) {
            for (String key : new String[] {"USER_ID", "USER_NAME", "USER_REG_IMG", "EMP_ID", "POSITION_NAME", "GROUP_ID", "PHONE"}) {
                row.add(key, applicant.info.get(key));
            }
            row.addProperty("GROUP_NAME", backend.groupName(applicant));
            row.add("REQUEST_USER_INFO", row.deepCopy());
        }
        String type = StubBackend.string(a, "TYPE");
        row.addProperty("REQUEST_ID", StubBackend.string(a, "APPROVAL_ID"));
        row.addProperty("REQUEST_TYPE", type);
        row.addProperty("REQUEST_DT", StubBackend.string(a, "REG_DT"));
        row.add("REQUEST_REASON", a.get("REQUEST_REASON"));
        row.addProperty("APRV_PROGRESS", StubBackend.string(a, "STATE"));
        row.addProperty("APRV_STEP", 1);
        row.add("START_DATE", a.get("START_DATE"));
        row.add("END_DATE", a.get("END_DATE"));
        if (a.has("USAGE_DAYS")) {
            row.add("SUM_USAGE_UNIT", a.get("USAGE_DAYS"));
        }
        JsonObject leaveType = a.has("LEAVE_TYPE_ID") ? store.find("leaveTypes", "LEAVE_TYPE_ID", StubBackend.string(a, "LEAVE_TYPE_ID")) : null;
        if (leaveType != null) {
            row.add("LEAVE_TYPE", leaveType.deepCopy());
        }
        if ("SCHEDULE".equals(type) && a.has("SCH_LIST")) {
            int days = a.getAsJsonArray("SCH_LIST").size();
            row.addProperty("SCH_LIST_CNT", days);
            row.add("SCH_DATE", a.get("START_DATE"));
            row.addProperty("SCH_DATE_ADDITIONAL_CNT", days - 1);
        }
        if ("LEAVE".equals(type) && a.has("START_DATE")) {
            // The leave row's title: its first day, and "+N" for the days after it.
            row.add("SCH_DATE", a.get("START_DATE"));
            LocalDate first = LocalDate.parse(StubBackend.string(a, "START_DATE"));
            LocalDate last = a.has("END_DATE") ? LocalDate.parse(StubBackend.string(a, "END_DATE")) : first;
            row.addProperty("SCH_DATE_ADDITIONAL_CNT", (int) java.time.temporal.ChronoUnit.DAYS.between(first, last));
            // The request's days (whole days), which the detail lists when the request does not
            // change the dates of an earlier one.
            row.addProperty("IS_REQUEST_DATE_CHANGE", "0");
            JsonArray days = new JsonArray();
            for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
                JsonObject d = new JsonObject();
                d.addProperty("SCH_DATE", day.toString());
                d.addProperty("SCH_IS_HALF_LEAVE", "0");
                d.addProperty("USAGE_UNIT", 1);
                days.add(d);
            }
            row.add("REQUEST_LEAVE_LISTS", days);
        }
        if ("OTW".equals(type)) {
            row.add("OTW_DATE", a.get("OTW_DATE"));
            // The times of the day, as ApprovalLegacy reads them (HH:mm:ss) beside OTW_DATE.
            row.add("OTW_START_TIME", a.get("OTW_START_TIME"));
            row.add("OTW_END_TIME", a.get("OTW_END_TIME"));
            row.addProperty("OTW_TIME_MINUTE", minutes(StubBackend.string(a, "OTW_START_TIME"), StubBackend.string(a, "OTW_END_TIME")));
            row.add("SCH_DATE", a.get("OTW_DATE"));
            // The applicant's schedule of the overtime day, which the detail's schedule row reads
            // (an object with the day alone when the applicant has none that day).
            LocalDate otwDay = LocalDate.parse(StubBackend.string(a, "OTW_DATE"));
            JsonObject daySchedule = store.scheduleOf(StubBackend.string(a, "REQUEST_USER_ID"), otwDay);
            JsonObject userSchedule = daySchedule == null ? new JsonObject() : daySchedule.deepCopy();
            userSchedule.remove("WEEKDAYS");
            userSchedule.addProperty("SCH_DATE", otwDay.toString());
            userSchedule.add("USER_ID", a.get("REQUEST_USER_ID"));
            row.add("USER_SCHEDULE", userSchedule);
        }
        if ("WORKPLACE".equals(type)) {
            JsonObject w = WorkplaceApi.find(store, StubBackend.string(a, "WORKPLACE_ID"));
            row.add("WORKPLACE_ID", a.get("WORKPLACE_ID"));
            row.add("WORKPLACE_NAME", w.get("WORKPLACE_NAME"));
            row.add("USER_ADDR", a.get("ADDRESS"));
            row.add("USER_ADDR_DETAIL", a.get("ADDRESS_DETAIL"));
            row.add("USER_LOC_LAT", a.get("LAT"));
            row.add("USER_LOC_LNG", a.get("LNG"));
            row.add("BEFORE_ADDR", w.get("WORKPLACE_ADDR"));
            row.add("BEFORE_LAT", w.get("LAT"));
            row.add("BEFORE_LNG", w.get("LNG"));
        }
        Store.User processor = a.has("PROCESSOR_ID") ? store.usersById.get(StubBackend.string(a, "PROCESSOR_ID")) : null;
        if (processor != null) {
            row.addProperty("APPROVAL_USER_ID", processor.id());
            row.add("APPROVAL_USER_NAME", processor.info.get("USER_NAME"));
            row.addProperty("APPROVAL_DT", StubBackend.string(a, "PROCESS_DT"));
            row.add("APPROVAL_MEMO", a.get("REJECT_MSG"));
        }
        return row;
    }

    private static int minutes(String start, String end) {
        return (int) java.time.Duration.between(java.time.LocalTime.parse(start), java.time.LocalTime.parse(end)).toMinutes();
    }

    // ---------------------------------------------------------------------------------------------
    // Workplace modify requests (the WORKPLACE requests, read and approved through api/v2/request)

    private void workplaceRequest(StubBackend.Call c, Store.User user, String id) throws IOException {
        JsonObject a = request(id, "WORKPLACE");
        if (a == null) {
            StubBackend.sendError(c.exchange, 404, "NOT_FOUND_REQUEST", "No workplace request " + id);
            return;
        }
        JsonObject w = WorkplaceApi.find(store, StubBackend.string(a, "WORKPLACE_ID"));
        JsonObject request = new JsonObject();
        request.addProperty("requestId", id);
        request.addProperty("requestDt", StubBackend.string(a, "REG_DT"));
        request.add("wifiList", a.get("WIFI_LIST"));
        request.add("addressBeforeApproval", w.get("WORKPLACE_ADDR"));
        request.add("addressDetailBeforeApproval", w.get("WORKPLACE_ADDR_DETAIL"));
        request.addProperty("latitudeBeforeApproval", w.get("LAT").getAsDouble());
        request.addProperty("longitudeBeforeApproval", w.get("LNG").getAsDouble());
        request.add("address", a.get("ADDRESS"));
        request.add("addressDetail", a.get("ADDRESS_DETAIL"));
        request.add("latitude", a.get("LAT"));
        request.add("longitude", a.get("LNG"));
        request.add("userId", a.get("REQUEST_USER_ID"));
        request.addProperty("distance", String.valueOf(Math.round(distance(w.get("LAT").getAsDouble(), w.get("LNG").getAsDouble(),
                a.get("LAT").getAsDouble(), a.get("LNG").getAsDouble()))));
        String state = StubBackend.string(a, "STATE");
        // The request's status in the app's names (ApprovalStatus): waiting, done, rejected or canceled.
        request.addProperty("approvalStatus", WAIT.equals(state) ? "INCOMPLETE" : APPROVED.equals(state) ? "COMPLETE" : REJECTED.equals(state) ? "REJECT" : "CANCEL");
        request.add("workplaceId", a.get("WORKPLACE_ID"));
        request.add("workplaceImg", a.get("WORKPLACE_IMG"));
        request.add("requestReason", a.get("REQUEST_REASON"));
        request.add("resultDt", a.get("PROCESS_DT"));
        request.add("rejectMemo", a.get("REJECT_MSG"));
        request.addProperty("osKind", "AOS");
        JsonObject workplace = new JsonObject();
        workplace.add("workplaceId", w.get("WORKPLACE_ID"));
        workplace.add("workplaceCode", w.get("WORKPLACE_CODE"));
        workplace.add("workplaceName", w.get("WORKPLACE_NAME"));
        workplace.add("workplaceAddr", w.get("WORKPLACE_ADDR"));
        workplace.add("workplaceAddrDetail", w.get("WORKPLACE_ADDR_DETAIL"));
        workplace.addProperty("workplaceLocLat", w.get("LAT").getAsDouble());
        workplace.addProperty("workplaceLocLng", w.get("LNG").getAsDouble());
        workplace.addProperty("workplaceRadius", "100");
        workplace.addProperty("isUseGps", true);
        workplace.addProperty("userCnt", store.membersOf(StubBackend.string(w, "GROUP_ID")).size());
        workplace.addProperty("wifiCnt", w.has("WIFI_MAC_LIST") ? w.getAsJsonArray("WIFI_MAC_LIST").size() : 0);
        JsonObject body = new JsonObject();
        body.add("requestInfo", request);
        body.add("workplaceInfo", workplace);
        body.add("userInfo", userInfo(store.usersById.get(StubBackend.string(a, "REQUEST_USER_ID"))));
        Store.User processor = a.has("PROCESSOR_ID") ? store.usersById.get(StubBackend.string(a, "PROCESSOR_ID")) : null;
        body.add("approvalUserInfo", processor == null ? null : userInfo(processor));
        StubBackend.send(c.exchange, body);
    }

    private JsonObject userInfo(Store.User u) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", u.id());
        info.add("userName", u.info.get("USER_NAME"));
        info.add("userRegImg", u.info.get("USER_REG_IMG"));
        info.add("empId", u.info.get("EMP_ID"));
        info.add("positionName", u.info.get("POSITION_NAME"));
        info.add("groupId", u.info.get("GROUP_ID"));
        info.addProperty("groupName", backend.groupName(u));
        info.add("phone", u.info.get("PHONE"));
        info.addProperty("isResign", false);
        info.add("roleType", u.info.get("ROLE_TYPE"));
        return info;
    }

    /** requestId with requestResultCode APPROVAL or REJECT (and its rejectMemo). */
    private void approveWorkplaceRequest(StubBackend.Call c, Store.User user) throws IOException {
        String error = process(user, request(c.param("requestId"), "WORKPLACE"), c.param("requestResultCode"), c.param("rejectMemo"));
        if (error != null) {
            StubBackend.sendError(c.exchange, 400, "ALREADY_PROCESSED_REQUEST", error);
            return;
        }
        StubBackend.send(c.exchange, new JsonObject());
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---------------------------------------------------------------------------------------------
    // Delegations: a leader hands the approvals to another leader for a period; the target approves

    /**
     * The delegations the user asked for or was asked to take whose period meets the one asked
     * (delegationStartDate to delegationEndDate), by requestStatus, newest first.
     */
    private void delegationList(StubBackend.Call c, Store.User user) throws IOException {
        String status = c.param("requestStatus");
        int page = Math.max(0, StubBackend.parseInt(c.param("page"), 0));
        int record = StubBackend.parseInt(c.param("record"), PAGE_SIZE);
        LocalDate periodStart = LocalDate.parse(c.param("delegationStartDate"));
        LocalDate periodEnd = LocalDate.parse(c.param("delegationEndDate"));
        List<JsonObject> all = new ArrayList<>();
        synchronized (store) {
            for (JsonObject d : store.table("delegations")) {
                boolean mine = user.id().equals(StubBackend.string(d, "APPLICANT_ID")) || user.id().equals(StubBackend.string(d, "TARGET_USER_ID"));
                boolean inPeriod = !LocalDate.parse(StubBackend.string(d, "END_DATE")).isBefore(periodStart)
                        && !LocalDate.parse(StubBackend.string(d, "START_DATE")).isAfter(periodEnd);
                if (mine && inPeriod && (status == null || status.isEmpty() || status.equals(StubBackend.string(d, "STATE")))) {
                    all.add(d);
                }
            }
        }
        all.sort((x, y) -> StubBackend.string(y, "REG_DT").compareTo(StubBackend.string(x, "REG_DT")));
        JsonArray requests = new JsonArray();
        int from = Math.min(all.size(), page * record);
        for (JsonObject d : all.subList(from, Math.min(all.size(), from + record))) {
            requests.add(delegationJson(d, user));
        }
        JsonObject body = new JsonObject();
        body.add("delegationRequests", requests);
        body.addProperty("total", all.size());
        body.addProperty("isLast", from + record >= all.size());
        StubBackend.send(c.exchange, body);
    }

    private void delegation(StubBackend.Call c, Store.User user) throws IOException {
        String id = c.param("delegationId") != null ? c.param("delegationId") : c.param("delegationRequestId");
        JsonObject d = id == null ? null : store.find("delegations", "DELEGATION_ID", id);
        if (d == null) {
            StubBackend.sendError(c.exchange, 404, "NOT_FOUND_DELEGATION", "No delegation " + id);
            return;
        }
        StubBackend.send(c.exchange, delegationJson(d, user));
    }

    private JsonObject delegationJson(JsonObject d, Store.User user) {
        JsonObject o = new JsonObject();
        o.add("delegationId", d.get("DELEGATION_ID"));
        o.add("clientId", store.client.get("CLIENT_ID"));
        o.add("applicant", simpleUser(store.usersById.get(StubBackend.string(d, "APPLICANT_ID"))));
        o.add("delegationTargetUser", simpleUser(store.usersById.get(StubBackend.string(d, "TARGET_USER_ID"))));
        o.add("startDate", d.get("START_DATE"));
        o.add("endDate", d.get("END_DATE"));
        o.add("requestStatus", d.get("STATE"));
        o.add("requestMemo", d.get("REQUEST_MEMO"));
        o.add("cancelMemo", d.get("CANCEL_MEMO"));
        o.add("rejectMemo", d.get("REJECT_MEMO"));
        Store.User processor = d.has("PROCESSOR_ID") ? store.usersById.get(StubBackend.string(d, "PROCESSOR_ID")) : null;
        o.add("processor", processor == null ? null : simpleUser(processor));
        o.add("regUser", simpleUser(store.usersById.get(StubBackend.string(d, "APPLICANT_ID"))));
        o.add("requestDt", d.get("REG_DT"));
        o.add("processedDt", d.get("PROCESS_DT"));
        o.addProperty("isExpired", LocalDate.parse(StubBackend.string(d, "END_DATE")).isBefore(backend.today(user)));
        o.addProperty("isDelegationRequestApprover", user.id().equals(StubBackend.string(d, "TARGET_USER_ID")));
        return o;
    }

    private JsonObject simpleUser(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id());
        o.add("userName", u.info.get("USER_NAME"));
        o.add("userRegImg", u.info.get("USER_REG_IMG"));
        o.add("empId", u.info.get("EMP_ID"));
        o.add("phone", u.info.get("PHONE"));
        JsonObject group = new JsonObject();
        group.add("groupId", u.info.get("GROUP_ID"));
        group.addProperty("groupName", backend.groupName(u));
        o.add("groupInfo", group);
        o.add("isLeader", u.info.get("IS_LEADER"));
        o.add("userRoleType", u.info.get("ROLE_TYPE"));
        o.addProperty("isResign", "0");
        return o;
    }

    /** The leaders who may take this user's approvals (other leaders of the client), by name. */
    private void delegationTargets(StubBackend.Call c, Store.User user) throws IOException {
        String search = c.param("searchName");
        int page = Math.max(0, StubBackend.parseInt(c.param("page"), 0));
        int record = StubBackend.parseInt(c.param("record"), PAGE_SIZE);
        List<Store.User> all = new ArrayList<>();
        synchronized (store) {
            for (Store.User u : store.usersById.values()) {
                if (!u.id().equals(user.id()) && "1".equals(StubBackend.string(u.info, "IS_LEADER"))
                        && (search == null || search.isEmpty() || StubBackend.string(u.info, "USER_NAME").contains(search))) {
                    all.add(u);
                }
            }
        }
        JsonArray users = new JsonArray();
        int from = Math.min(all.size(), page * record);
        for (Store.User u : all.subList(from, Math.min(all.size(), from + record))) {
            users.add(simpleUser(u));
        }
        JsonObject body = new JsonObject();
        body.add("delegatableTargetUsers", users);
        body.addProperty("isLast", from + record >= all.size());
        StubBackend.send(c.exchange, body);
    }

    /**
     * Whether the user is free to delegate (applicant) or to be delegated to (target) from
     * startDate to endDate: no waiting or approved delegation of theirs overlaps it, and the end
     * is not before the start.
     */
    private void validPeriod(StubBackend.Call c, Store.User user, String userId, String duplicateCode) throws IOException {
        LocalDate start = LocalDate.parse(c.param("startDate"));
        LocalDate end = LocalDate.parse(c.param("endDate"));
        if (end.isBefore(start)) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PERIOD", "The period ends before it starts");
            return;
        }
        JsonArray clashes = new JsonArray();
        synchronized (store) {
            for (JsonObject d : store.table("delegations")) {
                String state = StubBackend.string(d, "STATE");
                boolean involved = userId.equals(StubBackend.string(d, "APPLICANT_ID")) || userId.equals(StubBackend.string(d, "TARGET_USER_ID"));
                if (involved && (WAIT.equals(state) || "APPROVED".equals(state))
                        && !LocalDate.parse(StubBackend.string(d, "END_DATE")).isBefore(start)
                        && !LocalDate.parse(StubBackend.string(d, "START_DATE")).isAfter(end)) {
                    JsonObject period = new JsonObject();
                    period.add("startDate", d.get("START_DATE"));
                    period.add("endDate", d.get("END_DATE"));
                    clashes.add(period);
                }
            }
        }
        if (clashes.size() > 0) {
            JsonObject data = new JsonObject();
            data.add("userName", store.usersById.get(userId).info.get("USER_NAME"));
            data.add("invalidPeriods", clashes);
            sendError(c, duplicateCode, "The period overlaps a delegation", data);
            return;
        }
        StubBackend.send(c.exchange, new JsonObject());
    }

    private void requestDelegation(StubBackend.Call c, Store.User user) throws IOException {
        Store.User target = store.usersById.get(c.param("delegationTargetUserId"));
        if (!user.id().equals(c.param("applicantId")) || target == null || target == user) {
            StubBackend.sendError(c.exchange, 400, "INVALID_DELEGATION_TARGET", "The delegation target can't be chosen");
            return;
        }
        JsonObject d = new JsonObject();
        d.addProperty("DELEGATION_ID", store.newId("DL"));
        d.addProperty("APPLICANT_ID", user.id());
        d.addProperty("TARGET_USER_ID", target.id());
        d.addProperty("START_DATE", c.param("startDate"));
        d.addProperty("END_DATE", c.param("endDate"));
        d.addProperty("STATE", WAIT);
        d.addProperty("REQUEST_MEMO", c.param("requestMemo"));
        d.addProperty("REG_DT", now(user));
        synchronized (store) {
            store.table("delegations").add(d);
        }
        StubBackend.send(c.exchange, new JsonObject());
    }

    /** The target approves or rejects a waiting delegation; the applicant cancels one. */
    private void processDelegation(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject d = store.find("delegations", "DELEGATION_ID", c.param("delegationRequestId"));
        String type = c.param("processType");
        synchronized (store) {
            boolean target = d != null && user.id().equals(StubBackend.string(d, "TARGET_USER_ID"));
            boolean applicant = d != null && user.id().equals(StubBackend.string(d, "APPLICANT_ID"));
            boolean allowed = ("APPROVED".equals(type) || "REJECTED".equals(type)) ? target && WAIT.equals(StubBackend.string(d, "STATE"))
                    : ("CANCELED_BY_USER".equals(type) && applicant) || ("CANCELED_BY_LEADER".equals(type) && target);
            if (!allowed) {
                StubBackend.sendError(c.exchange, 400, "NOT_PROCESSABLE_DELEGATION", "The delegation can't be processed");
                return;
            }
            d.addProperty("STATE", type);
            d.addProperty("PROCESSOR_ID", user.id());
            d.addProperty("PROCESS_DT", now(user));
            d.addProperty("REJECTED".equals(type) ? "REJECT_MEMO" : "CANCEL_MEMO", c.param("memo"));
        }
        StubBackend.send(c.exchange, new JsonObject());
    }

    // ---------------------------------------------------------------------------------------------

    private static JsonObject find(List<JsonObject> list, String field, String value) {
        for (JsonObject o : list) {
            if (value != null && value.equals(StubBackend.string(o, field))) {
                return o;
            }
        }
        return null;
    }

    private String now(Store.User user) {
        return LocalDateTime.now(ZoneId.of(user.info.has("TIMEZONE") ? StubBackend.string(user.info, "TIMEZONE")
                : StubBackend.string(store.client, "TIMEZONE"))).format(TIME);
    }

    /** An api/v2 error with its errorData, which the delegation screens read a clash from. */
    private static void sendError(StubBackend.Call c, String code, String message, JsonObject data) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("errorMessage", message);
        error.add("errorData", data);
        byte[] bytes = error.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        c.exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        c.exchange.sendResponseHeaders(400, bytes.length);
        try (java.io.OutputStream out = c.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
