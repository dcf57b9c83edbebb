/*
 * The member management area of the backend stand-in (see StubBackend): the company's members with
 * their group, role, join (invitation) state and resign state, listed and searched as the member
 * list and the search dialogs ask ("POST api/v2/user/get-user-info-search": by group, leaders only,
 * joined or not, resigned or not, and by name, employee number or phone), and each group's leaders
 * ("GET api/v2/group/get-group-leaders/{groupId}"), and the legacy member search of the search
 * dialogs ("POST api/v1/search-user-list-v2", and "search-user-list" of the post editor's mentions:
 * by name, group, resigned or not, managed, leaders);
 * a member's detail ("GET api/v2/user/get-user-detail/{userId}"), the profile dialog's member
 * ("POST api/v1/user-simple-info", the stored record as a search row) and a resigned member taken back
 * ("POST api/v1/recover-user/{id}", which works again and is listed with the working members).
 * The member form's calls change the stored members: a member added ("POST api/v2/user/add-user-v2",
 * refused without a name, a phone or e-mail, or a known group, or when another member holds the
 * phone or e-mail; not joined until invited), edited ("PUT api/v2/user/update-user-v2", isReinstate
 * taking a resigned one back), resigned on a date not before their hire date
 * ("DELETE api/v2/user/delete-user/{userId}"), their resign date moved (not before the hire date
 * either: "POST api/v1/user-resignation-update") and taken back ("POST
 * api/v2/user/recover-resign-user/{userId}"). The member form's position picker lists the positions
 * the company's working members hold ("POST api/v1/position-list"). Invitations ("POST api/v2/invite/invite-user" for one
 * member, "POST api/v2/invite/invite-users" by members, groups and status) are stored in
 * "memberInvitations" with their status, and the member waits for joining (WAITING_FOR_JOINED);
 * a member who left or joined is not invited.
 * The member search also narrows by invitation status ("invitationStatusList"), as the invite
 * dialog's target list and status counts ask.
 * The member detail's profile tab: the detail also names the sign-in e-mail, the position, the
 * phone's model, the basic workplace ("PUT api/v2/user/edit-user-basic-workplace" sets or clears
 * it, a stored workplace only), the managing workplaces ("PUT
 * api/v2/user/update-user-managing-workplaces" replaces them) and whether the viewer manages the
 * member; "POST api/v2/user/check-basic-work-schedule-edit-permission" lets the viewer edit the
 * schedule of a member they manage.
 * Paths as me.obteno.data.network.api.ApiService (plain JSON answers) and me.obteno.io.net.IOService
 * (the v1 envelope) declare them.
 *
 * The company's members are the accounts (Store.usersById) and the records of the "members" table,
 * members without a sign-in here (kept apart, so the other areas' counts of a group's accounts stay
 * as they are). Seed: stubs/backend/seed-users.json - "members" (each with USER_ID, USER_NAME,
 * GROUP_ID, ROLE_TYPE, IS_LEADER, and where they differ from a joined, working member:
 * INVITATION_STATUS, IS_RESIGN with RESIGN_DATE).
 * The searches, a group's leaders and the invitations by group keep to the viewer's company (a
 * member's CLIENT_ID, else the client configuration's); a member added joins the adder's company.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class UsersApi implements StubBackend.Area {

    private static final int PAGE_SIZE = 20;

    private final StubBackend backend;
    private final Store store;

    UsersApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-users.json");
    }

    /** Every member's record: the accounts, then the members without one. */
    List<JsonObject> members() {
        List<JsonObject> all = new ArrayList<>();
        for (Store.User u : store.usersById.values()) all.add(u.info);
        all.addAll(store.table("members"));
        return all;
    }

    /** A member's company: their own CLIENT_ID, else the client configuration's. */
    private String clientOf(JsonObject info) {
        String own = StubBackend.string(info, "CLIENT_ID");
        return own != null ? own : StubBackend.string(store.client, "CLIENT_ID");
    }

    /** Whether the member belongs to the viewer's company (the searches list no other company's). */
    private boolean sameCompany(JsonObject info, Store.User viewer) {
        return clientOf(info).equals(clientOf(viewer.info));
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        String p = c.path;
        if ((c.method + " " + p).equals("POST api/v2/user/get-user-info-search")) {
            search(c, user);
            return true;
        }
        if ((c.method + " " + p).equals("POST api/v1/search-user-list-v2") || (c.method + " " + p).equals("POST api/v1/search-user-list")) {
            legacySearch(c, user);
            return true;
        }
        if (c.method.equals("GET") && p.startsWith("api/v2/group/get-group-leaders/")) {
            leaders(c, user, p.substring("api/v2/group/get-group-leaders/".length()));
            return true;
        }
        if ((c.method + " " + p).equals("POST api/v1/user-simple-info")) {
            simpleInfo(c, c.param("USER_ID"));
            return true;
        }
        if (c.method.equals("GET") && p.startsWith("api/v2/user/get-user-detail/")) {
            detail(c, user, p.substring("api/v2/user/get-user-detail/".length()));
            return true;
        }
        if ((c.method + " " + p).equals("PUT api/v2/user/edit-user-basic-workplace")) {
            editBasicWorkplace(c);
            return true;
        }
        if ((c.method + " " + p).equals("PUT api/v2/user/update-user-managing-workplaces")) {
            updateManagingWorkplaces(c);
            return true;
        }
        if ((c.method + " " + p).equals("POST api/v2/user/check-basic-work-schedule-edit-permission")) {
            scheduleEditPermission(c, user);
            return true;
        }
        if (c.method.equals("POST") && p.startsWith("api/v1/recover-user/")) {
            recover(c, p.substring("api/v1/recover-user/".length()));
            return true;
        }
        if ((c.method + " " + p).equals("POST api/v1/position-list")) {
            positions(c, user);
            return true;
        }
        if ((c.method + " " + p).equals("POST api/v1/user-resignation-update")) {
            updateResignation(c);
            return true;
        }
        if ((c.method + " " + p).equals("POST api/v2/user/add-user-v2")) {
            add(c, user);
            return true;
        }
        if ((c.method + " " + p).equals("PUT api/v2/user/update-user-v2")) {
            update(c);
            return true;
        }
        if (c.method.equals("DELETE") && p.startsWith("api/v2/user/delete-user/")) {
            resign(c, p.substring("api/v2/user/delete-user/".length()));
            return true;
        }
        if ((c.method + " " + p).equals("POST api/v2/invite/invite-user")) {
            inviteOne(c, user);
            return true;
        }
        if ((c.method + " " + p).equals("POST api/v2/invite/invite-users")) {
            inviteMany(c, user);
            return true;
        }
        if (c.method.equals("POST") && p.startsWith("api/v2/user/recover-resign-user/")) {
            recoverResigned(c, p.substring("api/v2/user/recover-resign-user/".length()));
            return true;
        }
        return false;
    }

    JsonObject member(String userId) {
        for (JsonObject i : members()) {
            if (userId.equals(StubBackend.string(i, "USER_ID"))) return i;
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // A member's detail, and a resigned member taken back

    /**
     * The detail adds what the member's profile tab shows: the sign-in e-mail, the position, the
     * phone's model, the basic and the managing workplaces, whether the viewer manages the
     * member (their group is the viewer's or under it), and the member's face registrations.
     */
    private void detail(StubBackend.Call c, Store.User viewer, String userId) throws IOException {
        JsonObject i = member(userId);
        if (i == null) {
            StubBackend.sendError(c.exchange, 404, "USER_INFO_NOT_FOUND", "No such member");
            return;
        }
        JsonObject o = info(i);
        o.add("loginEmail", i.get("EMAIL"));
        JsonObject position = new JsonObject();
        position.add("positionName", i.get("POSITION_NAME"));
        o.add("positionInfo", position);
        o.add("deviceModel", i.get("DEVICE_MODEL"));
        JsonObject basic = workplaceInfo(StubBackend.string(i, "BASIC_WORKPLACE_ID"));
        if (basic != null) o.add("workplaceInfo", basic);
        JsonArray managing = new JsonArray();
        JsonElement ids = i.get("MANAGING_WORKPLACE_IDS");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject w = workplaceInfo(id.getAsString());
                if (w != null) managing.add(w);
            }
        }
        o.add("managingWorkplaceList", managing);
        o.addProperty("isManaged", viewer != null
                && subtree(StubBackend.string(viewer.info, "GROUP_ID")).contains(StubBackend.string(i, "GROUP_ID")));
        o.add("userFaceAuthList", FaceApi.faceAuthList(store, userId));
        sendJson(c, o);
    }

    /**
     * The profile dialog's member: the stored record with its group's name and resign state, as a
     * legacy search row, under USER_INFO; an unknown member is USER_INFO_NOT_FOUND (52001).
     */
    private void simpleInfo(StubBackend.Call c, String userId) throws IOException {
        JsonObject row = null;
        synchronized (store) {
            JsonObject i = userId == null ? null : member(userId);
            if (i != null) {
                row = i.deepCopy();
                row.addProperty("GROUP_NAME", groupName(i));
                row.addProperty("IS_RESIGN", resigned(i) ? "1" : "0");
            }
        }
        if (row == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("52001", "No such member", null));
            return;
        }
        JsonObject body = new JsonObject();
        body.add("USER_INFO", row);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** A stored workplace as the detail names it, or null for none or an unknown one. */
    private JsonObject workplaceInfo(String workplaceId) {
        if (workplaceId == null) return null;
        JsonObject w = store.workplace(workplaceId);
        if (w == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("workplaceId", workplaceId);
        o.add("workplaceName", w.get("WORKPLACE_NAME"));
        o.add("workplaceCode", w.get("WORKPLACE_CODE"));
        return o;
    }

    /** The profile tab's basic workplace: set to a stored workplace, or taken away with none. */
    private void editBasicWorkplace(StubBackend.Call c) throws IOException {
        JsonObject req = body(c);
        String workplaceId = text(req, "workplaceId");
        synchronized (store) {
            JsonObject i = member(String.valueOf(text(req, "userId")));
            if (i == null) {
                StubBackend.sendError(c.exchange, 404, "USER_INFO_NOT_FOUND", "No such member");
                return;
            }
            if (workplaceId != null && store.workplace(workplaceId) == null) {
                StubBackend.sendError(c.exchange, 404, "WORKPLACE_INFO_NOT_FOUND", "No such workplace");
                return;
            }
            if (workplaceId == null) i.remove("BASIC_WORKPLACE_ID");
            else i.addProperty("BASIC_WORKPLACE_ID", workplaceId);
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", "SUCCESS");
        sendJson(c, o);
    }

    /** The profile tab's managing workplaces: the stored ones given replace the member's list. */
    private void updateManagingWorkplaces(StubBackend.Call c) throws IOException {
        JsonObject req = body(c);
        synchronized (store) {
            JsonObject i = member(String.valueOf(text(req, "userId")));
            if (i == null) {
                StubBackend.sendError(c.exchange, 404, "USER_INFO_NOT_FOUND", "No such member");
                return;
            }
            JsonArray ids = new JsonArray();
            JsonElement given = req.get("workplaceIds");
            if (given != null && given.isJsonArray()) {
                for (JsonElement id : given.getAsJsonArray()) {
                    if (store.workplace(id.getAsString()) == null) {
                        StubBackend.sendError(c.exchange, 404, "WORKPLACE_INFO_NOT_FOUND", "No such workplace");
                        return;
                    }
                    ids.add(id.getAsString());
                }
            }
            i.add("MANAGING_WORKPLACE_IDS", ids);
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", "SUCCESS");
        sendJson(c, o);
    }

    /**
     * Whether the viewer may edit the member's basic work schedule: only a member they manage, and
     * the member's own information then isn't edited from the schedule (userInfoEditable false).
     */
    private void scheduleEditPermission(StubBackend.Call c, Store.User viewer) throws IOException {
        JsonObject req = body(c);
        JsonArray out = new JsonArray();
        JsonElement list = req.get("userList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement id : list.getAsJsonArray()) {
                JsonObject i = member(id.getAsString());
                if (i == null) continue;
                JsonObject e = new JsonObject();
                boolean managed = viewer != null
                        && subtree(StubBackend.string(viewer.info, "GROUP_ID")).contains(StubBackend.string(i, "GROUP_ID"));
                e.addProperty("scheduleEditable", managed);
                e.addProperty("userInfoEditable", false);
                out.add(e);
            }
        }
        sendJson(c, out);
    }

    /** A resigned member works again (IOService "api/v1/recover-user/{id}"); others can't be. */
    private void recover(StubBackend.Call c, String userId) throws IOException {
        JsonObject i = member(userId);
        if (i == null || !resigned(i)) {
            StubBackend.send(c.exchange, StubBackend.envelope("52001", "Not a resigned member", null));
            return;
        }
        synchronized (store) {
            i.addProperty("IS_RESIGN", "0");
            i.remove("RESIGN_DATE");
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /**
     * The positions of the caller's company (IOService "api/v1/position-list", the member form's
     * position picker): those its working members hold (POSITION_ID, else the POSITION_NAME as its
     * id), by name, each with how many hold it (USER_CNT).
     */
    private void positions(StubBackend.Call c, Store.User user) throws IOException {
        Map<String, JsonObject> byId = new TreeMap<>();
        synchronized (store) {
            for (JsonObject i : members()) {
                String name = StubBackend.string(i, "POSITION_NAME");
                if (name == null || resigned(i) || !sameCompany(i, user)) continue;
                String id = StubBackend.string(i, "POSITION_ID") != null ? StubBackend.string(i, "POSITION_ID") : name;
                JsonObject row = byId.computeIfAbsent(name + "\u0000" + id, k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("POSITION_ID", id);
                    o.addProperty("POSITION_NAME", name);
                    o.addProperty("USER_CNT", 0);
                    return o;
                });
                row.addProperty("USER_CNT", row.get("USER_CNT").getAsInt() + 1);
            }
        }
        JsonArray list = new JsonArray();
        byId.values().forEach(list::add);
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * A resigned member's resign date changed (IOService "api/v1/user-resignation-update": USER_ID,
     * RESIGN_DT yyyy-MM-dd): 52001 for a member who has not resigned, 52030 for a day before the
     * hire date.
     */
    private void updateResignation(StubBackend.Call c) throws IOException {
        String date = c.param("RESIGN_DT");
        synchronized (store) {
            JsonObject i = c.param("USER_ID") == null ? null : member(c.param("USER_ID"));
            if (i == null || !resigned(i)) {
                StubBackend.send(c.exchange, StubBackend.envelope("52001", "Not a resigned member", null));
                return;
            }
            String hire = StubBackend.string(i, "HIRE_DATE");
            if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}") || (hire != null && date.compareTo(hire) < 0)) {
                StubBackend.send(c.exchange, StubBackend.envelope("52030", "The resign date is before the hire date", null));
                return;
            }
            i.addProperty("RESIGN_DATE", date);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    // ---------------------------------------------------------------------------------------------
    // The member form: a member added, edited, resigned and taken back (ApiService paths)

    private static JsonObject body(StubBackend.Call c) {
        return c.body.length == 0 ? new JsonObject()
                : JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String text(JsonObject o, String key) {
        String v = StubBackend.string(o, key);
        return v == null ? null : v.trim();
    }

    private static boolean yes(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "1".equals(e.getAsString()));
    }

    /** Another member holding the phone (or e-mail) given as the login id, or null. */
    private JsonObject holderOf(String phone, String exceptUserId) {
        if (phone == null || phone.isEmpty()) return null;
        for (JsonObject i : members()) {
            if (exceptUserId != null && exceptUserId.equals(StubBackend.string(i, "USER_ID"))) continue;
            if (phone.equals(StubBackend.string(i, "PHONE")) || phone.equalsIgnoreCase(String.valueOf(StubBackend.string(i, "EMAIL")))) return i;
        }
        return null;
    }

    /** Name, login id (a phone or an e-mail) and group are needed; the group must exist. */
    private String refusal(String name, String phone, String groupId) {
        if (name == null || name.isEmpty()) return "USER_NAME_REQUIRED";
        if (phone == null || phone.isEmpty()) return "USER_PHONE_REQUIRED";
        if (groupId == null || store.group(groupId) == null) return "GROUP_NOT_FOUND";
        return null;
    }

    /** A new member, not joined yet (INVITATION_STATUS NOT_SENT), answered as UserInfoDto.Info. */
    private void add(StubBackend.Call c, Store.User adder) throws IOException {
        JsonObject req = body(c);
        String name = text(req, "userName");
        String phone = text(req, "phone");
        String groupId = text(req, "groupId");
        JsonObject added;
        synchronized (store) {
            String refused = refusal(name, phone, groupId);
            if (refused != null) {
                StubBackend.sendError(c.exchange, 400, refused, "The member's name, phone or e-mail and group are needed");
                return;
            }
            if (holderOf(phone, null) != null) {
                StubBackend.sendError(c.exchange, 400, "USER_PHONE_NUMBER_DUPLICATE", "Another member holds this phone or e-mail");
                return;
            }
            added = new JsonObject();
            added.addProperty("USER_ID", store.newId("U"));
            added.addProperty("CLIENT_ID", clientOf(adder.info));
            added.addProperty("USER_NAME", name);
            added.addProperty("PHONE", phone);
            if (phone.contains("@")) added.addProperty("EMAIL", phone);
            added.addProperty("GROUP_ID", groupId);
            added.addProperty("ROLE_TYPE", "3");
            boolean leader = yes(req, "isLeader");
            added.addProperty("IS_LEADER", leader ? "1" : "0");
            added.addProperty("IS_PERMIT_APPROVAL", leader && yes(req, "isPermitApproval") ? "1" : "0");
            String empId = text(req, "empId");
            if (empId != null && !empId.isEmpty()) added.addProperty("EMP_ID", empId);
            String hire = text(req, "hireDt");
            if (hire != null && !hire.isEmpty()) added.addProperty("HIRE_DATE", hire);
            added.addProperty("INVITATION_STATUS", "NOT_SENT");
            added.addProperty("IS_RESIGN", "0");
            store.table("members").add(added);
        }
        sendJson(c, info(added));
    }

    /** A member's name, login id, e-mail, group and roles changed; isReinstate takes a resigned one back. */
    private void update(StubBackend.Call c) throws IOException {
        JsonObject req = body(c);
        String userId = text(req, "userId");
        String name = text(req, "userName");
        String phone = text(req, "phone");
        String groupId = text(req, "groupId");
        synchronized (store) {
            JsonObject i = userId == null ? null : member(userId);
            if (i == null) {
                StubBackend.sendError(c.exchange, 404, "USER_INFO_NOT_FOUND", "No such member");
                return;
            }
            String refused = refusal(name, phone, groupId);
            if (refused != null) {
                StubBackend.sendError(c.exchange, 400, refused, "The member's name, phone or e-mail and group are needed");
                return;
            }
            if (holderOf(phone, userId) != null) {
                StubBackend.sendError(c.exchange, 400, "52024", "Another member holds this phone or e-mail");
                return;
            }
            i.addProperty("USER_NAME", name);
            i.addProperty("PHONE", phone);
            String email = text(req, "email");
            if (email != null && !email.isEmpty()) i.addProperty("EMAIL", email);
            i.addProperty("GROUP_ID", groupId);
            boolean leader = yes(req, "isLeader");
            i.addProperty("IS_LEADER", leader ? "1" : "0");
            i.addProperty("IS_PERMIT_APPROVAL", leader && yes(req, "isPermitApproval") ? "1" : "0");
            String empId = text(req, "empId");
            if (empId != null) i.addProperty("EMP_ID", empId);
            if (yes(req, "isReinstate")) {
                i.addProperty("IS_RESIGN", "0");
                i.remove("RESIGN_DATE");
            }
        }
        sendJson(c, new JsonPrimitive(userId));
    }

    /** A member resigns on resignDate (not before their hire date); they are listed as resigned. */
    private void resign(StubBackend.Call c, String userId) throws IOException {
        JsonObject req = body(c);
        String date = text(req, "resignDate");
        synchronized (store) {
            JsonObject i = member(userId);
            if (i == null) {
                StubBackend.sendError(c.exchange, 404, "USER_INFO_NOT_FOUND", "No such member");
                return;
            }
            if (date == null || date.isEmpty()) {
                StubBackend.sendError(c.exchange, 400, "RESIGN_DATE_REQUIRED", "A resign date is needed");
                return;
            }
            String hire = StubBackend.string(i, "HIRE_DATE");
            if (hire != null && date.compareTo(hire) < 0) {
                StubBackend.sendError(c.exchange, 400, "RESIGN_DATE_BEFORE_HIRE_DATE", "The resign date is before the hire date");
                return;
            }
            i.addProperty("IS_RESIGN", "1");
            i.addProperty("RESIGN_DATE", date);
            String reason = text(req, "resignReason");
            if (reason != null) i.addProperty("RESIGN_REASON", reason);
        }
        sendJson(c, new JsonObject());
    }

    /** The v2 form of taking a resigned member back. */
    private void recoverResigned(StubBackend.Call c, String userId) throws IOException {
        synchronized (store) {
            JsonObject i = member(userId);
            if (i == null || !resigned(i)) {
                StubBackend.sendError(c.exchange, 400, "USER_NOT_RESIGNED", "Not a resigned member");
                return;
            }
            i.addProperty("IS_RESIGN", "0");
            i.remove("RESIGN_DATE");
            i.remove("RESIGN_REASON");
        }
        sendJson(c, new JsonObject());
    }

    // ---------------------------------------------------------------------------------------------
    // Invitations: a member not joined yet is invited (WAITING_FOR_JOINED); each invitation is
    // stored in "memberInvitations" with its status, sender and time

    /** Invites the member if they can be: working and not joined. False when they can't. */
    private boolean invite(JsonObject i, Store.User sender) {
        if (resigned(i) || joined(i)) return false;
        i.addProperty("INVITATION_STATUS", "WAITING_FOR_JOINED");
        JsonObject sent = new JsonObject();
        sent.addProperty("invitationId", store.newId("INV"));
        sent.addProperty("userId", StubBackend.string(i, "USER_ID"));
        sent.addProperty("invitationStatus", "WAITING_FOR_JOINED");
        sent.addProperty("senderUserId", sender == null ? null : StubBackend.string(sender.info, "USER_ID"));
        sent.addProperty("sentAt", java.time.LocalDateTime.now().withNano(0).toString());
        store.table("memberInvitations").add(sent);
        return true;
    }

    /** "invitationReceiveUserId": one member; refused when they left or joined already. */
    private void inviteOne(StubBackend.Call c, Store.User sender) throws IOException {
        String userId = text(body(c), "invitationReceiveUserId");
        synchronized (store) {
            JsonObject i = userId == null ? null : member(userId);
            if (i == null) {
                StubBackend.sendError(c.exchange, 404, "USER_INFO_NOT_FOUND", "No such member");
                return;
            }
            if (!invite(i, sender)) {
                StubBackend.sendError(c.exchange, 400, "USER_INVITATION_NOT_AVAILABLE", "The member left or joined already");
                return;
            }
        }
        sendJson(c, new JsonObject());
    }

    /**
     * Every working member not joined yet among "invitationReceiveUserIdList" (or in
     * "groupIdList", or all), whose status is in "invitationStatusSet" when given; the answer
     * counts them.
     */
    private void inviteMany(StubBackend.Call c, Store.User sender) throws IOException {
        JsonObject req = body(c);
        Set<String> ids = strings(req, "invitationReceiveUserIdList");
        Set<String> groups = strings(req, "groupIdList");
        Set<String> statuses = strings(req, "invitationStatusSet");
        int count = 0;
        synchronized (store) {
            for (JsonObject i : members()) {
                if (!sameCompany(i, sender)) continue;
                if (ids != null && !ids.isEmpty() && !ids.contains(StubBackend.string(i, "USER_ID"))) continue;
                if (groups != null && !groups.isEmpty() && !groups.contains(StubBackend.string(i, "GROUP_ID"))) continue;
                if (statuses != null && !statuses.isEmpty() && !statuses.contains(invitationStatus(i))) continue;
                if (invite(i, sender)) count++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("invitedCount", count);
        sendJson(c, answer);
    }

    // ---------------------------------------------------------------------------------------------
    // The member list and its search

    private void search(StubBackend.Call c, Store.User viewer) throws IOException {
        JsonObject req = c.body.length == 0 ? new JsonObject()
                : JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        Boolean deleted = flag(req, "isDelete");
        Boolean joined = flag(req, "isAuth");
        Boolean leadersOnly = flag(req, "isLeaderOnly");
        Boolean managed = flag(req, "isManaged");
        String groupId = StubBackend.string(req, "groupId");
        Set<String> groups = strings(req, "groupList");
        Set<String> statuses = strings(req, "invitationStatusList");
        String name = StubBackend.string(req, "searchName");
        String searchType = StubBackend.string(req, "searchType");
        Set<String> viewerGroups = managed == Boolean.TRUE ? subtree(StubBackend.string(viewer.info, "GROUP_ID")) : null;
        List<JsonObject> all = new ArrayList<>();
        synchronized (store) {
            for (JsonObject i : members()) {
                String group = StubBackend.string(i, "GROUP_ID");
                if (!sameCompany(i, viewer)) continue;
                if (resigned(i) != (deleted == Boolean.TRUE)) continue;
                if (joined != null && joined(i) != joined) continue;
                if (leadersOnly == Boolean.TRUE && !"1".equals(StubBackend.string(i, "IS_LEADER"))) continue;
                if (groupId != null && !groupId.equals(group)) continue;
                if (groups != null && !groups.contains(group)) continue;
                if (statuses != null && !statuses.contains(invitationStatus(i))) continue;
                if (viewerGroups != null && !viewerGroups.contains(group)) continue;
                if (name != null && !name.isEmpty() && !matches(i, searchType, name)) continue;
                all.add(info(i));
            }
        }
        sendJson(c, page(all, StubBackend.parseInt(req.has("page") ? StubBackend.string(req, "page") : null, 0), PAGE_SIZE));
    }

    /** The v1 search: SEARCH_NAME, GROUP_ID, IS_DELETE, IS_MANAGED, IS_LEADER ("1" narrows), PAGE. */
    private void legacySearch(StubBackend.Call c, Store.User viewer) throws IOException {
        String name = c.param("SEARCH_NAME");
        String groupId = c.param("GROUP_ID");
        boolean deleted = "1".equals(c.param("IS_DELETE"));
        boolean leadersOnly = "1".equals(c.param("IS_LEADER"));
        Set<String> viewerGroups = "1".equals(c.param("IS_MANAGED")) ? subtree(StubBackend.string(viewer.info, "GROUP_ID")) : null;
        int page = Math.max(0, StubBackend.parseInt(c.param("PAGE"), 0));
        List<JsonObject> all = new ArrayList<>();
        synchronized (store) {
            for (JsonObject i : members()) {
                String group = StubBackend.string(i, "GROUP_ID");
                if (!sameCompany(i, viewer)) continue;
                if (resigned(i) != deleted) continue;
                if (leadersOnly && !"1".equals(StubBackend.string(i, "IS_LEADER"))) continue;
                if (groupId != null && !groupId.isEmpty() && !groupId.equals(group)) continue;
                if (viewerGroups != null && !viewerGroups.contains(group)) continue;
                if (name != null && !name.isEmpty() && !matches(i, "USER_NAME", name)) continue;
                JsonObject row = i.deepCopy();
                row.addProperty("GROUP_NAME", groupName(i));
                row.addProperty("IS_RESIGN", resigned(i) ? "1" : "0");
                all.add(row);
            }
        }
        int from = Math.min(all.size(), page * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        JsonArray list = new JsonArray();
        all.subList(from, to).forEach(list::add);
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.addProperty("IS_LAST", to >= all.size() ? "1" : "0");
        body.addProperty("TOTAL_CNT", String.valueOf(all.size()));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private void leaders(StubBackend.Call c, Store.User viewer, String groupId) throws IOException {
        int page = StubBackend.parseInt(c.param("page"), 0);
        int size = Math.max(1, StubBackend.parseInt(c.param("pageSize"), PAGE_SIZE));
        List<JsonObject> all = new ArrayList<>();
        synchronized (store) {
            for (JsonObject i : members()) {
                if (groupId.equals(StubBackend.string(i, "GROUP_ID")) && !resigned(i) && sameCompany(i, viewer)
                        && "1".equals(StubBackend.string(i, "IS_LEADER"))) {
                    all.add(info(i));
                }
            }
        }
        sendJson(c, page(all, page, size));
    }

    private static JsonObject page(List<JsonObject> all, int page, int size) {
        int from = Math.min(all.size(), page * size);
        int to = Math.min(all.size(), from + size);
        JsonArray content = new JsonArray();
        all.subList(from, to).forEach(content::add);
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.addProperty("last", to >= all.size());
        body.addProperty("total", all.size());
        body.addProperty("empty", content.isEmpty());
        return body;
    }

    /** A member as UserInfoDto.Info (and .Default) reads it. */
    JsonObject info(JsonObject i) {
        String id = StubBackend.string(i, "USER_ID");
        JsonObject o = new JsonObject();
        o.addProperty("userId", id);
        o.add("userName", i.get("USER_NAME"));
        o.add("userRegImg", i.get("USER_REG_IMG"));
        o.add("empId", i.get("EMP_ID"));
        o.add("phone", i.get("PHONE"));
        o.add("email", i.get("EMAIL"));
        JsonObject group = new JsonObject();
        group.add("groupId", i.get("GROUP_ID"));
        group.addProperty("groupName", groupName(i));
        o.add("groupInfo", group);
        o.addProperty("isLeader", "1".equals(StubBackend.string(i, "IS_LEADER")) ? "1" : "0");
        o.addProperty("isPermitApproval", "1".equals(StubBackend.string(i, "IS_PERMIT_APPROVAL")));
        o.add("userRoleType", i.get("ROLE_TYPE"));
        o.addProperty("isResign", resigned(i) ? "1" : "0");
        o.add("hireDate", i.get("HIRE_DATE"));
        o.add("resignDate", i.get("RESIGN_DATE"));
        JsonObject invitation = new JsonObject();
        invitation.addProperty("statusId", "INV-" + id);
        invitation.addProperty("invitationStatus", invitationStatus(i));
        o.add("userInvitationStatus", invitation);
        o.addProperty("isAuth", joined(i));
        o.addProperty("isAccountDelete", false);
        return o;
    }

    private String groupName(JsonObject info) {
        JsonObject g = store.group(StubBackend.string(info, "GROUP_ID"));
        return g == null ? null : StubBackend.string(g, "GROUP_NAME");
    }

    private static boolean resigned(JsonObject info) {
        return "1".equals(StubBackend.string(info, "IS_RESIGN"));
    }

    private static String invitationStatus(JsonObject info) {
        String s = StubBackend.string(info, "INVITATION_STATUS");
        return s == null ? "JOINED" : s;
    }

    private static boolean joined(JsonObject info) {
        return "JOINED".equals(invitationStatus(info));
    }

    private static boolean matches(JsonObject info, String searchType, String query) {
        String field = "EMP_ID".equals(searchType) ? "EMP_ID" : "PHONE".equals(searchType) ? "PHONE" : "USER_NAME";
        String value = StubBackend.string(info, field);
        return value != null && value.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    /** The group and every group under it. */
    Set<String> subtree(String groupId) {
        Set<String> ids = new HashSet<>();
        if (groupId == null) return ids;
        ids.add(groupId);
        boolean grown = true;
        while (grown) {
            grown = false;
            for (JsonElement e : store.groups) {
                JsonObject g = e.getAsJsonObject();
                if (ids.contains(StubBackend.string(g, "PARENT_GROUP_ID")) && ids.add(StubBackend.string(g, "GROUP_ID"))) {
                    grown = true;
                }
            }
        }
        return ids;
    }

    private static Boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsBoolean();
    }

    private static Set<String> strings(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        Set<String> set = new HashSet<>();
        for (JsonElement x : e.getAsJsonArray()) set.add(x.getAsString());
        return set;
    }

    static void sendJson(StubBackend.Call c, JsonElement json) throws IOException {
        byte[] bytes = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        c.exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        c.exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = c.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
