/*
 * Part of the stand-in for the product's REST backend (see StubBackend): the leave area. Its data
 * comes from stubs/backend/seed-leave.json: leave types (leaveTypes), the grants of days a user
 * holds for a type (leaveGrants, each for the current calendar year), leave requests (leaveRequests,
 * each with its days as schedules: SCH_DATE, SCH_IS_HALF_LEAVE; a seed schedule may give DAY_OFFSET,
 * days from today, in place of SCH_DATE). It answers, at the paths of the app's IOService and ApiService:
 * - the year's summary per leave type (api/v1/user-leave-summary), one type's detail with its usage,
 *   waiting and planned days and the months' chart (api/v1/user-leave-info), one grant's status
 *   (api/v1/user-leave-grant-status) and a month's calendar of requests (api/v1/user-leave-calendar),
 *   all computed from the grants and the requests: remaining = granted - used - planned - waiting;
 * - a request (multipart api/v1/request-leave): stored as WAIT for the user's leader; refused with
 *   "52202" (NET.DUPLICATE_PERIOD) when a day overlaps another request that is not cancelled or
 *   rejected, and with "H0107" (NET.LEAVE_NOT_AVAILABLE_REQUEST_DAYS) when its days exceed the
 *   remaining days; the schedule check before it (api/v2/schedule/check-valid-schedules) lists the
 *   overlapping days;
 * - the history of used days (api/v1/leave-usage-list) and a request's cancel
 *   (api/v2/leave/cancel-leave).
 * The leader's inbox (another area) reads the table leaveRequests: REQUEST_ID, USER_ID,
 * LEAVE_TYPE_ID, STATE (WAIT, APPROVED, REJECTED, CANCELED), APPROVER_ID, REQUEST_MEMO, REG_DT,
 * DAYS and SCHEDULES.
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
            default: return false;
        }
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
        row.addProperty("IS_PROMOTED", "0");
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

    /** The first leader of the client, who approves the staff's requests. */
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
}
