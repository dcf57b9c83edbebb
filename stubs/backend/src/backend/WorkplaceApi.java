/*
 * Calls for the backend stand-in (StubBackend): the workplace explorer, the place
 * search and the managing-workplace lists.
 *
 * The workplaces are those of seed.json ("workplaces"), the named ones of AttendanceApi's and
 * WorkplaceStayApi's table "attendanceWorkplaces", and this area's "explorerWorkplaces"
 * (seed-workplace.json), each with its coordinates (LAT, LNG) and group (GROUP_ID). A user sees
 * every workplace when the app asks without useLocation (the admin roles), else those of their
 * group and the groups under it, their fixed workplace (WorkplaceStayApi's "fixedWorkplaces") and
 * the ones they manage. A user manages a workplace whose MANAGER_ID they are or that
 * "workplaceManagers" gives them. The assigned users are "workplaceUsers" (and the fixed
 * workplaces); bookmarks are "workplaceBookmarks", set and cleared by set-workplace-book-mark (the
 * explorer's cards) and by get-workplace-options (the detail's bookmark, BookmarkWorkplace: the same
 * WORKPLACE_ID and IS_BOOKMARK, answered in the legacy envelope).
 *
 * A workplace's detail (get-workplace-detail/{id}) adds the numbers of its assigned users and of its
 * managers; get-workplace-users/{id} lists them by role (WORKPLACE, MANAGING_WORKPLACE) and name,
 * each with the day's punches, and get-workplace-att-stats/{id} counts their day. The detail's
 * sections come in the order the user saved (get/save/delete-workplace-setting), else the seed's;
 * who sees the assigned users is the workplace's view permit (get/save-workplace-view-permit).
 *
 * Lists (api/v2/workplace/get-nearby-workplaces, the legacy api/v1/search-place-v2, the
 * managing-workplace searches) filter by the keyword over name, code and address, measure the
 * distance from the given point, and order the user's fixed workplace first, then the bookmarked,
 * the managed and the others, each by distance (by name without a point), then page.
 *
 * A staff member's location request for a workplace (api/v2/request/request-workplace-modify,
 * multipart: the JSON part "request" and the photo "workplaceImg") is refused without the
 * workplace, an address or the photo, else stored as a waiting WORKPLACE approval for the
 * workplace's manager (its MANAGER_ID, else one that "workplaceManagers" names, else a leader),
 * which ApprovalApi lists and approves. The address check (api/v1/workplace-geo-code) finds an
 * address by its text among the seed's "addresses" and the workplaces' addresses.
 *
 * An admin adds a workplace (api/v2/workplace/add-workplace, WorkplaceInfoRequest.Add: name,
 * address and position required, a code no other workplace holds) to "explorerWorkplaces" in the
 * admin's group, with its radius, check-in method (attWorkplaceAuth) and Wi-Fi; the text and choice
 * attributes sent (attrList) are stored as WorkplaceDetailApi stores them ("placeAttrValues"), an
 * unknown attribute or option refusing the whole request. The answer is WorkplaceInfoDto.Default,
 * with the QR code's path for a QR workplace; the lists then hold the new workplace.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class WorkplaceApi implements StubBackend.Area {

    private static final String USER_MANAGING_SEARCH = "GET api/v2/workplace/get-user-managing-workplace-search/";
    private static final String DETAIL = "GET api/v2/workplace/get-workplace-detail/";
    private static final String USERS = "GET api/v2/workplace/get-workplace-users/";
    private static final String SETTING = "GET api/v2/workplace/get-workplace-setting/";
    private static final String VIEW_PERMIT = "GET api/v2/workplace/get-workplace-view-permit/";
    private static final String ATT_STATS = "GET api/v2/workplace/get-workplace-att-stats/";
    private static final List<String> PERMIT_TYPES =
            List.of("OPERATOR_ONLY", "OPERATOR_OR_APPROVAL_LEADERS", "OPERATOR_OR_ALL_LEADERS", "ALL_STAFF");
    private static final int PAGE_SIZE = 20;

    private final Store store;

    WorkplaceApi(StubBackend backend) throws IOException {
        this.store = backend.store;
        store.include("seed-workplace-stay.json");
        store.include("seed-workplace.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        String call = c.method + " " + c.path;
        switch (call) {
            case "GET api/v2/workplace/get-nearby-workplaces": nearby(c, user); return true;
            case "POST api/v2/workplace/set-workplace-book-mark": bookmark(c, user); return true;
            case "POST api/v2/workplace/get-workplace-options": bookmarkOption(c, user); return true;
            case "GET api/v2/workplace/get-workplace-count": count(c, user); return true;
            case "POST api/v1/search-place-v2": searchPlaces(c, user); return true;
            case "GET api/v2/workplace/get-my-managing-workplace-search": managing(c, user, user.id()); return true;
            case "POST api/v1/workplace-geo-code": geoCode(c); return true;
            case "POST api/v2/request/request-workplace-modify": requestModify(c, user); return true;
            case "POST api/v2/workplace/save-workplace-setting": saveSetting(c, user); return true;
            case "DELETE api/v2/workplace/delete-workplace-setting": deleteSetting(c, user); return true;
            case "POST api/v2/workplace/save-workplace-view-permit": saveViewPermit(c, user); return true;
            case "POST api/v2/workplace/add-workplace": add(c, user); return true;
            default: break;
        }
        if (call.startsWith(SETTING)) {
            setting(c, user, call.substring(SETTING.length()));
            return true;
        }
        if (call.startsWith(ATT_STATS)) {
            attStats(c, user, call.substring(ATT_STATS.length()));
            return true;
        }
        if (call.startsWith(VIEW_PERMIT)) {
            viewPermit(c, user, call.substring(VIEW_PERMIT.length()));
            return true;
        }
        if (call.startsWith(USERS)) {
            users(c, user, call.substring(USERS.length()));
            return true;
        }
        if (call.startsWith(DETAIL)) {
            detail(c, user, call.substring(DETAIL.length()));
            return true;
        }
        if (call.startsWith(USER_MANAGING_SEARCH)) {
            // A blank user in the path asks for the caller's own.
            String userId = call.substring(USER_MANAGING_SEARCH.length()).trim();
            managing(c, user, userId.isEmpty() ? user.id() : userId);
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------------

    /** The explorer's list and map: the visible workplaces, filtered, ordered and paged by offset. */
    private void nearby(StubBackend.Call c, Store.User user) throws IOException {
        boolean availableOnly = Boolean.parseBoolean(c.param("useLocation"));
        int offset = Math.max(0, StubBackend.parseInt(c.param("offset"), 0));
        int limit = Math.max(1, StubBackend.parseInt(c.param("limit"), PAGE_SIZE));
        List<JsonObject> rows;
        synchronized (store) {
            rows = list(user, visible(user, availableOnly), c.param("keyword"), number(c.param("latitude")), number(c.param("longitude")));
        }
        StubBackend.send(c.exchange, page(rows, offset, limit));
    }

    /** The workplaces the user manages (userId), for the managing-workplace screen; pages of 20. */
    private void managing(StubBackend.Call c, Store.User caller, String userId) throws IOException {
        Store.User user = store.usersById.get(userId);
        if (user == null) {
            StubBackend.sendError(c.exchange, 404, "E0404", "No such user: " + userId);
            return;
        }
        int page = Math.max(0, StubBackend.parseInt(c.param("pageNumber"), 0));
        List<JsonObject> rows;
        synchronized (store) {
            List<JsonObject> managed = new ArrayList<>();
            for (JsonObject w : all()) {
                if (manages(userId, id(w))) {
                    managed.add(w);
                }
            }
            rows = list(user, managed, c.param("keyword"), number(c.param("latitude")), number(c.param("longitude")));
        }
        StubBackend.send(c.exchange, page(rows, page * PAGE_SIZE, PAGE_SIZE));
    }

    /**
     * One workplace the user sees (WorkplaceInfoDto.Detail): its place, radius, the distance from
     * the given point, how many users are assigned to it and how many manage it, the user's bookmark.
     */
    private void detail(StubBackend.Call c, Store.User user, String workplaceId) throws IOException {
        JsonObject body;
        synchronized (store) {
            JsonObject w = workplace(workplaceId);
            if (w == null || !visible(user, !admin(user)).contains(w)) {
                StubBackend.sendError(c.exchange, 404, "E0404", "No such workplace: " + workplaceId);
                return;
            }
            body = list(user, List.of(w), null, number(c.param("latitude")), number(c.param("longitude"))).get(0);
            int managers = 0;
            for (Store.User u : store.usersById.values()) {
                if (manages(u.id(), workplaceId)) {
                    managers++;
                }
            }
            body.addProperty("workplaceUserCnt", assignedUsers(workplaceId));
            body.addProperty("managingWorkplaceUserCnt", managers);
            body.addProperty("isBookmark", bookmarked(user.id(), workplaceId) ? "1" : "0");
            body.addProperty("isUseGps", "1");
            body.addProperty("isDeletable", admin(user) ? "1" : "0");
            body.addProperty("attWorkplaceAuth", settingsAuth(workplaceId));
        }
        StubBackend.send(c.exchange, body);
    }

    /**
     * The users of a workplace the caller sees (PageWorkplaceUserResponse, pages of 20 from page 0)
     * in one role: workplaceRole WORKPLACE those assigned to it ("workplaceUsers" and the fixed
     * workplaces), MANAGING_WORKPLACE those managing it; name narrows them by name; ordered by name.
     * Each comes with its day on basisDate (yyyyMMdd or yyyy-MM-dd): the attendance checks of that
     * day at any workplace.
     */
    private void users(StubBackend.Call c, Store.User user, String workplaceId) throws IOException {
        String role = c.param("workplaceRole");
        if (!"WORKPLACE".equals(role) && !"MANAGING_WORKPLACE".equals(role)) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "workplaceRole must be WORKPLACE or MANAGING_WORKPLACE");
            return;
        }
        int page = Math.max(0, StubBackend.parseInt(c.param("page"), 0));
        String name = c.param("name") == null ? "" : c.param("name").trim().toLowerCase(Locale.ROOT);
        String date = day(c.param("basisDate"));
        JsonObject body;
        synchronized (store) {
            JsonObject w = workplace(workplaceId);
            if (w == null || !visible(user, !admin(user)).contains(w)) {
                StubBackend.sendError(c.exchange, 404, "E0404", "No such workplace: " + workplaceId);
                return;
            }
            Set<String> ids = new HashSet<>();
            if ("WORKPLACE".equals(role)) {
                for (String table : new String[] {"workplaceUsers", "fixedWorkplaces"}) {
                    for (JsonObject r : store.table(table)) {
                        if (workplaceId.equals(StubBackend.string(r, "WORKPLACE_ID"))) {
                            ids.add(StubBackend.string(r, "USER_ID"));
                        }
                    }
                }
            } else {
                for (JsonObject info : people().values()) {
                    String id = StubBackend.string(info, "USER_ID");
                    if (manages(id, workplaceId)) {
                        ids.add(id);
                    }
                }
            }
            Map<String, JsonObject> people = people();
            List<JsonObject> rows = new ArrayList<>();
            for (String id : ids) {
                JsonObject info = people.get(id);
                String userName = info == null ? null : StubBackend.string(info, "USER_NAME");
                if (userName == null || !userName.toLowerCase(Locale.ROOT).contains(name)) {
                    continue;
                }
                rows.add(workplaceUser(info, date));
            }
            rows.sort(Comparator.comparing(r -> r.getAsJsonObject("user").get("name").getAsString()));
            body = page(rows, page * PAGE_SIZE, PAGE_SIZE);
        }
        StubBackend.send(c.exchange, body);
    }

    /** Everyone the backend knows by id: the accounts, then UsersApi's members. */
    private Map<String, JsonObject> people() {
        Map<String, JsonObject> people = new LinkedHashMap<>();
        for (Store.User u : store.usersById.values()) {
            people.put(u.id(), u.info);
        }
        for (JsonObject m : store.table("members")) {
            people.putIfAbsent(StubBackend.string(m, "USER_ID"), m);
        }
        return people;
    }

    /** One WorkplaceUserContentResponse: the user and their attendance checks on the day. */
    private JsonObject workplaceUser(JsonObject info, String date) {
        String userId = StubBackend.string(info, "USER_ID");
        JsonObject u = new JsonObject();
        u.addProperty("id", userId);
        u.add("name", info.get("USER_NAME"));
        u.add("email", info.get("EMAIL"));
        u.add("empId", info.get("EMP_ID"));
        u.add("phone", info.get("PHONE"));
        u.add("profileImagePath", info.get("USER_REG_IMG"));
        u.add("roleType", info.get("ROLE_TYPE"));
        JsonObject group = new JsonObject();
        String groupId = StubBackend.string(info, "GROUP_ID");
        group.addProperty("id", groupId);
        JsonObject g = groupId == null ? null : store.group(groupId);
        if (g != null) {
            group.add("name", g.get("GROUP_NAME"));
        }
        u.add("group", group);
        JsonObject position = new JsonObject();
        position.add("name", info.get("POSITION_NAME"));
        u.add("position", position);
        u.addProperty("isResign", "1".equals(StubBackend.string(info, "IS_RESIGN")));
        // AttendanceApi's check records of the day: the punch-in (ATTENDANCE_TIME) and, once it is
        // closed, the punch-out (QUITTING_TIME), each once.
        JsonArray records = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonObject check : store.checks) {
            if (!userId.equals(StubBackend.string(check, "USER_ID")) || !date.equals(StubBackend.string(check, "CHECK_DATE"))) {
                continue;
            }
            String[][] punches = {{"ATT_PUNCH_IN", "ATTENDANCE_TIME"}, {"ATT_PUNCH_OUT", "QUITTING_TIME"}};
            for (String[] punch : punches) {
                String time = StubBackend.string(check, punch[1]);
                if (time != null && seen.add(punch[0] + time)) {
                    JsonObject r = new JsonObject();
                    r.add("checkId", check.get("CHECK_ID"));
                    r.addProperty("type", punch[0]);
                    r.addProperty("time", time);
                    records.add(r);
                }
            }
        }
        JsonObject attendance = new JsonObject();
        attendance.add("records", records);
        attendance.add("abnormals", new JsonArray());
        JsonObject schedule = new JsonObject();
        schedule.addProperty("date", date);
        JsonObject row = new JsonObject();
        row.add("user", u);
        row.add("schedule", schedule);
        row.add("attendanceRecords", attendance);
        row.add("leaveApprovalList", new JsonArray());
        return row;
    }

    /** The day as the checks store it (yyyy-MM-dd), from yyyyMMdd or yyyy-MM-dd; today without one. */
    private static String day(String basisDate) {
        String d = basisDate == null ? "" : basisDate.trim();
        if (d.matches("\\d{8}")) {
            return d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8);
        }
        return d.isEmpty() ? java.time.LocalDate.now(ZoneId.of("Asia/Seoul")).toString() : d;
    }

    /** The workplace's punch check: its own (an added workplace's), else AttendanceApi's settings, if it has some. */
    private String settingsAuth(String workplaceId) {
        JsonObject w = workplace(workplaceId);
        if (w != null && w.has("ATT_WORKPLACE_AUTH")) {
            return StubBackend.string(w, "ATT_WORKPLACE_AUTH");
        }
        for (JsonObject s : store.table("attendanceWorkplaces")) {
            if (workplaceId.equals(id(s)) && s.has("ATT_WORKPLACE_AUTH")) {
                return StubBackend.string(s, "ATT_WORKPLACE_AUTH");
            }
        }
        return null;
    }

    /** Sets ("1") or clears ("0") the user's bookmark of a workplace they can see. */
    private void bookmark(StubBackend.Call c, Store.User user) throws IOException {
        String workplaceId = c.param("WORKPLACE_ID");
        String flag = c.param("IS_BOOKMARK");
        if (!"1".equals(flag) && !"0".equals(flag)) {
            StubBackend.sendError(c.exchange, 400, "E0400", "IS_BOOKMARK must be 1 or 0");
            return;
        }
        if (!setBookmark(user, workplaceId, flag)) {
            StubBackend.sendError(c.exchange, 404, "E0404", "No such workplace: " + workplaceId);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("workplaceId", workplaceId);
        body.addProperty("isBookmark", "1".equals(flag));
        StubBackend.send(c.exchange, body);
    }

    /** The detail's bookmark (BookmarkWorkplace, {WORKPLACE_ID, IS_BOOKMARK}), answered in the legacy envelope. */
    private void bookmarkOption(StubBackend.Call c, Store.User user) throws IOException {
        String workplaceId = c.param("WORKPLACE_ID");
        String flag = c.param("IS_BOOKMARK");
        if (!"1".equals(flag) && !"0".equals(flag)) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "IS_BOOKMARK must be 1 or 0", null));
        } else if (!setBookmark(user, workplaceId, flag)) {
            StubBackend.send(c.exchange, StubBackend.envelope("40400", "No such workplace: " + workplaceId, null));
        } else {
            StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
        }
    }

    /** Stores the bookmark flag ("1" set, "0" cleared); false for a workplace the user doesn't see. */
    private boolean setBookmark(Store.User user, String workplaceId, String flag) {
        synchronized (store) {
            JsonObject w = workplaceId == null ? null : workplace(workplaceId);
            if (w == null || !visible(user, false).contains(w)) {
                return false;
            }
            List<JsonObject> bookmarks = store.table("workplaceBookmarks");
            bookmarks.removeIf(b -> user.id().equals(StubBackend.string(b, "USER_ID")) && workplaceId.equals(StubBackend.string(b, "WORKPLACE_ID")));
            if ("1".equals(flag)) {
                JsonObject b = new JsonObject();
                b.addProperty("USER_ID", user.id());
                b.addProperty("WORKPLACE_ID", workplaceId);
                bookmarks.add(b);
            }
            return true;
        }
    }

    /**
     * The order and shown state of a workplace's detail sections for the user (a list of {id,
     * isActive}): what the user saved for it ("workplaceSectionSettings"), else the seed's default
     * order ("workplaceSectionDefaults"), every section shown.
     */
    private void setting(StubBackend.Call c, Store.User user, String workplaceId) throws IOException {
        JsonArray settings = new JsonArray();
        synchronized (store) {
            JsonObject w = workplace(workplaceId);
            if (w == null || !visible(user, !admin(user)).contains(w)) {
                StubBackend.sendError(c.exchange, 404, "E0404", "No such workplace: " + workplaceId);
                return;
            }
            JsonObject saved = savedSetting(user, workplaceId);
            if (saved != null) {
                settings = saved.getAsJsonArray("SETTINGS").deepCopy();
            } else {
                for (JsonObject d : store.table("workplaceSectionDefaults")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", StubBackend.string(d, "ID"));
                    o.addProperty("isActive", true);
                    settings.add(o);
                }
            }
        }
        sendArray(c, settings);
    }

    /** Stores the user's section order and shown states for a workplace they see; each entry needs its id. */
    private void saveSetting(StubBackend.Call c, Store.User user) throws IOException {
        String workplaceId = c.param("workplaceId");
        String raw = c.param("settings");
        JsonArray settings = new JsonArray();
        if (raw != null && !raw.isBlank()) {
            JsonElement parsed = JsonParser.parseString(raw);
            if (parsed.isJsonArray()) {
                settings = parsed.getAsJsonArray();
            }
        }
        if (settings.isEmpty()) {
            StubBackend.sendError(c.exchange, 400, "E0400", "settings required");
            return;
        }
        for (JsonElement e : settings) {
            if (!e.isJsonObject() || StubBackend.string(e.getAsJsonObject(), "id") == null) {
                StubBackend.sendError(c.exchange, 400, "E0400", "every setting needs its id");
                return;
            }
        }
        synchronized (store) {
            JsonObject w = workplace(workplaceId);
            if (w == null || !visible(user, !admin(user)).contains(w)) {
                StubBackend.sendError(c.exchange, 404, "E0404", "No such workplace: " + workplaceId);
                return;
            }
            List<JsonObject> saved = store.table("workplaceSectionSettings");
            saved.removeIf(r -> user.id().equals(StubBackend.string(r, "USER_ID")) && workplaceId.equals(StubBackend.string(r, "WORKPLACE_ID")));
            JsonObject row = new JsonObject();
            row.addProperty("USER_ID", user.id());
            row.addProperty("WORKPLACE_ID", workplaceId);
            row.add("SETTINGS", settings);
            saved.add(row);
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", "SUCCESS");
        StubBackend.send(c.exchange, body);
    }

    /** Forgets what the user saved for a workplace's sections, so the default order comes back. */
    private void deleteSetting(StubBackend.Call c, Store.User user) throws IOException {
        String workplaceId = c.param("workplaceId");
        boolean removed;
        synchronized (store) {
            removed = store.table("workplaceSectionSettings").removeIf(r ->
                    user.id().equals(StubBackend.string(r, "USER_ID")) && String.valueOf(workplaceId).equals(StubBackend.string(r, "WORKPLACE_ID")));
        }
        JsonObject body = new JsonObject();
        body.addProperty("workplaceId", workplaceId);
        body.addProperty("deleted", removed);
        StubBackend.send(c.exchange, body);
    }

    private JsonObject savedSetting(Store.User user, String workplaceId) {
        for (JsonObject r : store.table("workplaceSectionSettings")) {
            if (user.id().equals(StubBackend.string(r, "USER_ID")) && workplaceId.equals(StubBackend.string(r, "WORKPLACE_ID"))) {
                return r;
            }
        }
        return null;
    }

    /**
     * Who may see a workplace's assigned users and attendance (its roleType, one of PERMIT_TYPES),
     * from "workplaceViewPermits"; a workplace without one answers 404.
     */
    private void viewPermit(StubBackend.Call c, Store.User user, String workplaceId) throws IOException {
        String roleType = null;
        synchronized (store) {
            JsonObject w = workplace(workplaceId);
            if (w == null || !visible(user, !admin(user)).contains(w)) {
                StubBackend.sendError(c.exchange, 404, "E0404", "No such workplace: " + workplaceId);
                return;
            }
            for (JsonObject r : store.table("workplaceViewPermits")) {
                if (workplaceId.equals(StubBackend.string(r, "WORKPLACE_ID"))) {
                    roleType = StubBackend.string(r, "ROLE_TYPE");
                }
            }
        }
        if (roleType == null) {
            StubBackend.sendError(c.exchange, 404, "E0404", "No view permit for workplace: " + workplaceId);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("workplaceId", workplaceId);
        body.addProperty("roleType", roleType);
        StubBackend.send(c.exchange, body);
    }

    /** Sets a workplace's view permit; only an admin or a manager of the workplace may, and only to a known type. */
    private void saveViewPermit(StubBackend.Call c, Store.User user) throws IOException {
        String workplaceId = c.param("workplaceId");
        String roleType = c.param("roleType");
        if (!PERMIT_TYPES.contains(roleType)) {
            StubBackend.sendError(c.exchange, 400, "E0400", "Unknown roleType: " + roleType);
            return;
        }
        synchronized (store) {
            JsonObject w = workplace(workplaceId);
            if (w == null || !visible(user, !admin(user)).contains(w)) {
                StubBackend.sendError(c.exchange, 404, "E0404", "No such workplace: " + workplaceId);
                return;
            }
            if (!admin(user) && !manages(user.id(), workplaceId)) {
                StubBackend.sendError(c.exchange, 403, "E0403", "Only the workplace's managers may change who sees its users");
                return;
            }
            List<JsonObject> permits = store.table("workplaceViewPermits");
            permits.removeIf(r -> workplaceId.equals(StubBackend.string(r, "WORKPLACE_ID")));
            JsonObject row = new JsonObject();
            row.addProperty("WORKPLACE_ID", workplaceId);
            row.addProperty("ROLE_TYPE", roleType);
            permits.add(row);
        }
        JsonObject body = new JsonObject();
        body.addProperty("workplaceId", workplaceId);
        body.addProperty("roleType", roleType);
        StubBackend.send(c.exchange, body);
    }

    /**
     * The day's attendance of the users assigned to a workplace the caller sees
     * (WorkplaceAttendanceStatsResponse, "groupUserReport"), on date (yyyyMMdd or yyyy-MM-dd; today
     * without one), from each user's last check record of the day (AttendanceApi's Store.checks): a
     * punch-in or a return from away is working, away is away (moving when its kind is MOVE), a
     * punch-out is punched out; a user without a record is waiting, or a no-show once the day is over.
     */
    private void attStats(StubBackend.Call c, Store.User user, String workplaceId) throws IOException {
        java.time.LocalDate date = java.time.LocalDate.parse(day(c.param("date")));
        java.time.LocalDate today = java.time.LocalDate.now(ZoneId.of("Asia/Seoul"));
        int target = 0, worked = 0, waiting = 0, noShow = 0, working = 0, away = 0, moving = 0, out = 0;
        synchronized (store) {
            JsonObject w = workplace(workplaceId);
            if (w == null || !visible(user, !admin(user)).contains(w)) {
                StubBackend.sendError(c.exchange, 404, "E0404", "No such workplace: " + workplaceId);
                return;
            }
            Set<String> ids = new HashSet<>();
            for (String table : new String[] {"workplaceUsers", "fixedWorkplaces"}) {
                for (JsonObject r : store.table(table)) {
                    if (workplaceId.equals(StubBackend.string(r, "WORKPLACE_ID"))) {
                        ids.add(StubBackend.string(r, "USER_ID"));
                    }
                }
            }
            for (String id : ids) {
                target++;
                List<JsonObject> checks = store.checksOf(id, date);
                if (checks.isEmpty()) {
                    if (date.isBefore(today)) {
                        noShow++;
                    } else {
                        waiting++;
                    }
                    continue;
                }
                worked++;
                JsonObject last = checks.get(checks.size() - 1);
                String type = StubBackend.string(last, "INOUT_TYPE");
                if ("2".equals(type)) {
                    out++;
                } else if ("3".equals(type)) {
                    if ("4".equals(StubBackend.string(last, "AWAY_TYPE"))) {
                        moving++;
                    } else {
                        away++;
                    }
                } else {
                    working++;
                }
            }
        }
        JsonObject report = new JsonObject();
        report.addProperty("todayWorkerCount", worked);
        report.addProperty("notTodayWorkerCount", target - worked);
        report.addProperty("targetPunchInCount", target);
        report.addProperty("noShowCount", noShow);
        report.addProperty("attendanceWaitCount", waiting);
        report.addProperty("workingCount", working);
        report.addProperty("awayCount", away);
        report.addProperty("moveCount", moving);
        report.addProperty("punchOutCount", out);
        report.addProperty("targetUserCount", target);
        JsonObject body = new JsonObject();
        body.add("groupUserReport", report);
        StubBackend.send(c.exchange, body);
    }

    static void sendArray(StubBackend.Call c, JsonArray array) throws IOException {
        byte[] bytes = new com.google.gson.Gson().toJson(array).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        c.exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        c.exchange.sendResponseHeaders(200, bytes.length);
        try (java.io.OutputStream out = c.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** How many workplaces the user sees (as the explorer lists them for the user's role), and which. */
    private void count(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray ids = new JsonArray();
        synchronized (store) {
            for (JsonObject w : visible(user, !admin(user))) {
                ids.add(id(w));
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("cnt", ids.size());
        body.add("workplaceIdList", ids);
        StubBackend.send(c.exchange, body);
    }

    /**
     * The legacy place search (the search dialog's place page): the workplaces the user sees whose
     * name, code or address holds searchName, pages of "records" from page 0, in the legacy form.
     */
    private void searchPlaces(StubBackend.Call c, Store.User user) throws IOException {
        int page = Math.max(0, StubBackend.parseInt(c.param("page"), 0));
        int records = Math.max(1, StubBackend.parseInt(c.param("records"), PAGE_SIZE));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK",
                legacyPlaces(user, c.param("searchName"), c.param("userLat"), c.param("userLng"), page, records)));
    }

    /**
     * A page (from 0) of the workplaces the user sees whose name, code or address holds the
     * keyword, nearest first from the point, in the legacy form (WORKPLACE_LIST, IS_LAST, TOTAL_CNT).
     */
    JsonObject legacyPlaces(Store.User user, String keyword, String lat, String lng, int page, int records) {
        JsonObject paged;
        synchronized (store) {
            List<JsonObject> rows = list(user, visible(user, !admin(user)), keyword, number(lat), number(lng));
            paged = page(rows, page * records, records);
        }
        JsonArray legacy = new JsonArray();
        for (JsonElement e : paged.getAsJsonArray("content")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("WORKPLACE_ID", r.get("workplaceId"));
            o.add("WORKPLACE_NAME", r.get("workplaceName"));
            o.add("WORKPLACE_CODE", r.get("workplaceCode"));
            o.add("WORKPLACE_ADDR", r.get("workplaceAddr"));
            o.add("WORKPLACE_LAT", r.get("workplaceLat"));
            o.add("WORKPLACE_LNG", r.get("workplaceLng"));
            o.addProperty("USER_CNT", String.valueOf(r.get("userCnt").getAsInt()));
            o.addProperty("IS_USER_WORKPLACE", r.get("isUserWorkplace").getAsBoolean() ? 1 : 0);
            o.addProperty("IS_BOOKMARK", r.get("isBookmark").getAsBoolean() ? "1" : "0");
            if (r.has("distance")) {
                o.add("DISTANCE", r.get("distance"));
            }
            legacy.add(o);
        }
        JsonObject body = new JsonObject();
        body.add("WORKPLACE_LIST", legacy);
        body.addProperty("IS_LAST", paged.get("last").getAsBoolean() ? "1" : "0");
        body.addProperty("TOTAL_CNT", String.valueOf(paged.get("totalElements").getAsInt()));
        return body;
    }

    /**
     * The address check: the first of the seed's addresses, then of the workplaces' addresses, that
     * holds ADDRESS (case and spacing aside), with its position; none is an error of the legacy form.
     */
    private void geoCode(StubBackend.Call c) throws IOException {
        String wanted = normal(c.param("ADDRESS"));
        JsonObject found = null;
        if (!wanted.isEmpty()) {
            synchronized (store) {
                List<JsonObject> places = new ArrayList<>(store.table("addresses"));
                for (JsonObject w : all()) {
                    JsonObject a = new JsonObject();
                    a.add("ADDRESS", w.get("WORKPLACE_ADDR"));
                    a.add("LAT", w.get("LAT"));
                    a.add("LNG", w.get("LNG"));
                    places.add(a);
                }
                for (JsonObject a : places) {
                    if (normal(StubBackend.string(a, "ADDRESS")).contains(wanted)) {
                        found = a;
                        break;
                    }
                }
            }
        }
        if (found == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("E0404", "No such address", null));
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("lat", number(StubBackend.string(found, "LAT")));
        body.addProperty("lng", number(StubBackend.string(found, "LNG")));
        body.addProperty("locationType", "ROOFTOP");
        body.add("formattedAddr", found.get("ADDRESS"));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private static String normal(String s) {
        return s == null ? "" : s.trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
    }

    /** A staff member's request to move a workplace they see to a new address and position. */
    private void requestModify(StubBackend.Call c, Store.User user) throws IOException {
        String json = c.param("request");
        JsonObject r = json == null || json.isBlank() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
        String workplaceId = StubBackend.string(r, "workplaceId");
        String address = StubBackend.string(r, "address");
        String image = c.param("workplaceImg");
        JsonObject a;
        synchronized (store) {
            JsonObject w = workplaceId == null ? null : workplace(workplaceId);
            if (w == null || !visible(user, false).contains(w)) {
                StubBackend.sendError(c.exchange, 404, "WORKPLACE_INFO_NOT_FOUND", "No such workplace: " + workplaceId);
                return;
            }
            if (address == null || address.isBlank() || !r.has("latitude") || !r.has("longitude")) {
                StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "The new address and position are required");
                return;
            }
            if (image == null || image.isBlank()) {
                StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "The workplace's photo is required");
                return;
            }
            a = newRequest(user, w, "Workplace location");
            String id = StubBackend.string(a, "APPROVAL_ID");
            a.addProperty("ADDRESS", address.trim());
            a.add("ADDRESS_DETAIL", r.get("addressDetail"));
            a.addProperty("LAT", r.get("latitude").getAsDouble());
            a.addProperty("LNG", r.get("longitude").getAsDouble());
            a.addProperty("WORKPLACE_IMG", "/files/workplace/" + id + "-" + image);
            a.add("REQUEST_REASON", r.get("reason"));
            a.add("WIFI_LIST", r.has("wifiList") ? r.get("wifiList") : new JsonArray());
            store.approvals.add(a);
        }
        JsonObject body = new JsonObject();
        body.addProperty("requestId", StubBackend.string(a, "APPROVAL_ID"));
        StubBackend.send(c.exchange, body);
    }

    /** An admin's new workplace (WorkplaceInfoRequest.Add), stored among this area's workplaces. */
    private void add(StubBackend.Call c, Store.User user) throws IOException {
        String name = c.param("workplaceName") == null ? "" : c.param("workplaceName").trim();
        String address = c.param("workplaceAddr") == null ? "" : c.param("workplaceAddr").trim();
        String code = c.param("workplaceCode") == null ? "" : c.param("workplaceCode").trim();
        double lat = number(c.param("workplaceLat"));
        double lng = number(c.param("workplaceLng"));
        double radius = number(c.param("radius"));
        String auth = c.param("attWorkplaceAuth") == null ? "GPS" : c.param("attWorkplaceAuth");
        if (!admin(user)) {
            StubBackend.sendError(c.exchange, 403, "FORBIDDEN", "Only an admin adds workplaces");
            return;
        }
        if (name.isEmpty() || address.isEmpty() || Double.isNaN(lat) || Double.isNaN(lng)) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "The workplace's name, address and position are required");
            return;
        }
        if (!"GPS".equals(auth) && !"QR".equals(auth)) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "attWorkplaceAuth must be GPS or QR");
            return;
        }
        JsonArray attrs = parseArray(c.param("attrList"));
        JsonObject w = new JsonObject();
        synchronized (store) {
            if (!code.isEmpty()) {
                for (JsonObject other : all()) {
                    if (code.equalsIgnoreCase(String.valueOf(StubBackend.string(other, "WORKPLACE_CODE")))) {
                        StubBackend.sendError(c.exchange, 400, "DUPLICATE_WORKPLACE_CODE", "Another workplace holds the code " + code);
                        return;
                    }
                }
            }
            List<JsonObject> values = new ArrayList<>();
            for (JsonElement e : attrs) {
                JsonObject a = e.getAsJsonObject();
                String attrId = StubBackend.string(a, "attrId");
                boolean option = "OPTION".equals(StubBackend.string(a, "dataType"));
                String value = StubBackend.string(a, option ? "optionId" : "value");
                if (value == null || value.isEmpty()) {
                    continue;
                }
                JsonObject attr = store.find("placeAttrs", "ATTR_ID", String.valueOf(attrId));
                if (attr == null || !(option ? "2" : "1").equals(StubBackend.string(attr, "DATA_TYPE"))
                        || (option && !WorkplaceDetailApi.hasOption(attr, value))) {
                    StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "No such attribute or option: " + attrId + " " + value);
                    return;
                }
                JsonObject v = new JsonObject();
                v.addProperty("ATTR_ID", attrId);
                v.addProperty(option ? "OPTION_ID" : "VALUE", value);
                values.add(v);
            }
            String id = store.newId("W");
            w.addProperty("WORKPLACE_ID", id);
            w.addProperty("WORKPLACE_NAME", name);
            if (!code.isEmpty()) {
                w.addProperty("WORKPLACE_CODE", code);
            }
            w.add("GROUP_ID", user.info.get("GROUP_ID"));
            w.addProperty("WORKPLACE_ADDR", address);
            w.addProperty("WORKPLACE_ADDR_DETAIL", c.param("workplaceAddrDetail"));
            w.addProperty("LAT", String.valueOf(lat));
            w.addProperty("LNG", String.valueOf(lng));
            w.addProperty("RADIUS", Double.isNaN(radius) ? 100 : Math.round(radius));
            w.addProperty("ATT_WORKPLACE_AUTH", auth);
            w.add("WIFI_LIST", parseArray(c.param("wifiList")));
            store.table("explorerWorkplaces").add(w);
            for (JsonObject v : values) {
                v.addProperty("WORKPLACE_ID", id);
                store.table("placeAttrValues").add(v);
            }
        }
        String id = id(w);
        JsonObject body = new JsonObject();
        body.addProperty("workplaceId", id);
        body.add("workplaceCode", w.get("WORKPLACE_CODE"));
        body.addProperty("workplaceName", name);
        body.addProperty("workplaceAddr", address);
        body.add("workplaceAddrDetail", w.get("WORKPLACE_ADDR_DETAIL"));
        body.addProperty("workplaceLat", lat);
        body.addProperty("workplaceLng", lng);
        if ("QR".equals(auth)) {
            body.addProperty("qrImgPath", "/files/workplace/qr/" + id + ".png");
        }
        body.addProperty("isDelete", false);
        StubBackend.send(c.exchange, body);
    }

    private static JsonArray parseArray(String json) {
        if (json == null || json.isBlank()) {
            return new JsonArray();
        }
        JsonElement e = JsonParser.parseString(json);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A new waiting WORKPLACE approval of the user's request for the workplace w, for its manager. */
    JsonObject newRequest(Store.User user, JsonObject w, String title) {
        JsonObject a = new JsonObject();
        a.addProperty("APPROVAL_ID", store.newId("AP"));
        a.addProperty("TYPE", "WORKPLACE");
        a.addProperty("REQUEST_USER_ID", user.id());
        a.addProperty("APPROVER_ID", managerOf(w, user));
        a.addProperty("STATE", "WAIT");
        a.addProperty("TITLE", title);
        a.addProperty("REG_DT", LocalDateTime.now(ZoneId.of(user.info.has("TIMEZONE") ? StubBackend.string(user.info, "TIMEZONE")
                : StubBackend.string(store.client, "TIMEZONE"))).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        a.addProperty("WORKPLACE_ID", id(w));
        return a;
    }

    /** Who approves a location request for the workplace: its manager, else a leader other than the user. */
    private String managerOf(JsonObject w, Store.User user) {
        if (StubBackend.string(w, "MANAGER_ID") != null) {
            return StubBackend.string(w, "MANAGER_ID");
        }
        for (JsonObject m : store.table("workplaceManagers")) {
            if (id(w).equals(StubBackend.string(m, "WORKPLACE_ID")) && !user.id().equals(StubBackend.string(m, "USER_ID"))) {
                return StubBackend.string(m, "USER_ID");
            }
        }
        for (Store.User u : store.usersById.values()) {
            if ("1".equals(StubBackend.string(u.info, "IS_LEADER")) && !u.id().equals(user.id())) {
                return u.id();
            }
        }
        return null;
    }

    /** A workplace of any of the tables (seed.json's, the attendance area's, this area's), or null. */
    static JsonObject find(Store store, String workplaceId) {
        synchronized (store) {
            JsonObject w = store.workplace(workplaceId);
            if (w != null) {
                return w;
            }
            for (String table : new String[] {"attendanceWorkplaces", "explorerWorkplaces"}) {
                for (JsonObject t : store.table(table)) {
                    if (t.has("WORKPLACE_NAME") && workplaceId.equals(id(t))) {
                        return t;
                    }
                }
            }
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------------

    /** Every workplace: seed.json's, the named ones of "attendanceWorkplaces", then "explorerWorkplaces". */
    List<JsonObject> all() {
        List<JsonObject> all = new ArrayList<>(store.workplaces);
        Set<String> ids = new HashSet<>();
        for (JsonObject w : all) {
            ids.add(id(w));
        }
        for (String table : new String[] {"attendanceWorkplaces", "explorerWorkplaces"}) {
            for (JsonObject w : store.table(table)) {
                if (w.has("WORKPLACE_NAME") && ids.add(id(w))) {
                    all.add(w);
                }
            }
        }
        return all;
    }

    JsonObject workplace(String workplaceId) {
        for (JsonObject w : all()) {
            if (id(w).equals(workplaceId)) {
                return w;
            }
        }
        return null;
    }

    /** All workplaces, or (availableOnly) those of the user's groups, fixed workplace and managed ones. */
    List<JsonObject> visible(Store.User user, boolean availableOnly) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> groups = groupsUnder(StubBackend.string(user.info, "GROUP_ID"));
        for (JsonObject w : all()) {
            if (!availableOnly || groups.contains(StubBackend.string(w, "GROUP_ID"))
                    || fixed(user.id(), id(w)) || manages(user.id(), id(w))) {
                out.add(w);
            }
        }
        return out;
    }

    boolean admin(Store.User user) {
        String role = StubBackend.string(user.info, "ROLE_TYPE");
        return "1".equals(role) || "2".equals(role) || "7".equals(role) || "9".equals(role);
    }

    private Set<String> groupsUnder(String groupId) {
        Set<String> ids = new HashSet<>();
        if (groupId == null) {
            return ids;
        }
        ids.add(groupId);
        boolean grown = true;
        while (grown) {
            grown = false;
            for (JsonElement e : store.groups) {
                JsonObject g = e.getAsJsonObject();
                String parent = StubBackend.string(g, "PARENT_GROUP_ID");
                if (parent != null && ids.contains(parent) && ids.add(StubBackend.string(g, "GROUP_ID"))) {
                    grown = true;
                }
            }
        }
        return ids;
    }

    private boolean fixed(String userId, String workplaceId) {
        return has("fixedWorkplaces", userId, workplaceId);
    }

    private boolean manages(String userId, String workplaceId) {
        JsonObject w = workplace(workplaceId);
        return (w != null && userId.equals(StubBackend.string(w, "MANAGER_ID"))) || has("workplaceManagers", userId, workplaceId);
    }

    private boolean bookmarked(String userId, String workplaceId) {
        return has("workplaceBookmarks", userId, workplaceId);
    }

    private boolean has(String table, String userId, String workplaceId) {
        for (JsonObject r : store.table(table)) {
            if (userId.equals(StubBackend.string(r, "USER_ID")) && workplaceId.equals(StubBackend.string(r, "WORKPLACE_ID"))) {
                return true;
            }
        }
        return false;
    }

    /** The users assigned to the workplace: "workplaceUsers" and those whose fixed workplace it is. */
    int assignedUsers(String workplaceId) {
        Set<String> users = new HashSet<>();
        for (String table : new String[] {"workplaceUsers", "fixedWorkplaces"}) {
            for (JsonObject r : store.table(table)) {
                if (workplaceId.equals(StubBackend.string(r, "WORKPLACE_ID"))) {
                    users.add(StubBackend.string(r, "USER_ID"));
                }
            }
        }
        return users.size();
    }

    /** The rows (WorkplaceResponse.Info) of the workplaces that hold the keyword, in the list's order. */
    private List<JsonObject> list(Store.User user, List<JsonObject> workplaces, String keyword, double lat, double lng) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        boolean located = !Double.isNaN(lat) && !Double.isNaN(lng);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : workplaces) {
            if (!k.isEmpty() && !contains(w, "WORKPLACE_NAME", k) && !contains(w, "WORKPLACE_CODE", k) && !contains(w, "WORKPLACE_ADDR", k)) {
                continue;
            }
            String id = id(w);
            JsonObject r = new JsonObject();
            r.addProperty("workplaceId", id);
            r.add("workplaceName", w.get("WORKPLACE_NAME"));
            r.add("workplaceCode", w.get("WORKPLACE_CODE"));
            r.add("workplaceAddr", w.get("WORKPLACE_ADDR"));
            r.addProperty("workplaceLat", number(StubBackend.string(w, "LAT")));
            r.addProperty("workplaceLng", number(StubBackend.string(w, "LNG")));
            if (w.has("RADIUS")) {
                r.add("workplaceRadius", w.get("RADIUS"));
            }
            r.addProperty("userCnt", assignedUsers(id));
            if (located) {
                r.addProperty("distance", Math.round(AttendanceApi.distance(lat, lng, number(StubBackend.string(w, "LAT")), number(StubBackend.string(w, "LNG")))));
            }
            r.addProperty("isUserWorkplace", fixed(user.id(), id));
            r.addProperty("isBookmark", bookmarked(user.id(), id));
            r.addProperty("isManagingWorkplace", manages(user.id(), id));
            rows.add(r);
        }
        rows.sort(Comparator.comparingInt(WorkplaceApi::rank)
                .thenComparingDouble(r -> r.has("distance") ? r.get("distance").getAsDouble() : 0)
                .thenComparing(r -> r.get("workplaceName").getAsString()));
        return rows;
    }

    /** The fixed workplace first, then the bookmarked, the managed and the others. */
    private static int rank(JsonObject r) {
        if (r.get("isUserWorkplace").getAsBoolean()) {
            return 0;
        }
        if (r.get("isBookmark").getAsBoolean()) {
            return 1;
        }
        return r.get("isManagingWorkplace").getAsBoolean() ? 2 : 3;
    }

    /** A page of the rows as WorkplaceResponse.PagingList. */
    private static JsonObject page(List<JsonObject> rows, int offset, int limit) {
        JsonArray content = new JsonArray();
        for (int i = offset; i < Math.min(rows.size(), offset + limit); i++) {
            content.add(rows.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.addProperty("totalElements", rows.size());
        body.addProperty("last", offset + limit >= rows.size());
        body.addProperty("size", limit);
        body.addProperty("page", offset / limit);
        body.addProperty("empty", content.size() == 0);
        return body;
    }

    private static boolean contains(JsonObject w, String field, String lowerKeyword) {
        String v = StubBackend.string(w, field);
        return v != null && v.toLowerCase(Locale.ROOT).contains(lowerKeyword);
    }

    private static String id(JsonObject w) {
        return StubBackend.string(w, "WORKPLACE_ID");
    }

    static double number(String s) {
        try {
            return s == null || s.isBlank() ? Double.NaN : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
