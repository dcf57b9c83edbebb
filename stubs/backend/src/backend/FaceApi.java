/*
 * Face and device histories for the backend stand-in (StubBackend), at the paths of IOService
 * (legacy envelope). Seed: seed-face.json: each user's face registrations (faceHistories: USER_ID,
 * USER_REG_IMG, FACE_UPDATE_DT, AUTH_TYPE), the face checks of punches (faceAuths: AUTH_ID, USER_ID,
 * RECORD_ID the check's CHECK_ID, AUTH_TYPE "1" in / "2" out, AUTH_STATUS, AUTH_IMG, REG_DT, and a
 * warning: IS_WARN, WARN_MSG, WARN_DT, WARNER_ID) and the phones a user had before
 * (deviceHistories: USER_ID, DEVICE_MODEL, REG_DT, REASON_TYPE, REASON_DETAIL).
 * - api/v1/face-history (USER_ID): the member's face registrations, newest first;
 * - api/v1/face-history/{userId} (DATE): the member's day as the face check dialog shows it: who,
 *   the day's schedule, the first punch-in and last punch-out with their workplaces and the photos
 *   of their face checks;
 * - api/v1/face-warning (AUTH_ID): one face check with its warning and who gave it;
 * - api/v1/device-history (USER_ID, PAGE): the member's phones, the ones registered at sign-in
 *   (the last one active) and the earlier ones, newest first, 20 a page.
 * A user reads their own; another member's only a leader of the same company. A member's detail
 * (UsersApi) carries the face registrations too (faceAuthList).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class FaceApi implements StubBackend.Area {

    private static final int PAGE_SIZE = 20;

    private final StubBackend backend;
    private final Store store;

    FaceApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-face.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        if (c.method.equals("POST") && c.path.startsWith("api/v1/face-history/")) {
            day(c, user, c.path.substring("api/v1/face-history/".length()));
            return true;
        }
        switch (c.method + " " + c.path) {
            case "POST api/v1/face-history": faces(c, user); return true;
            case "POST api/v1/face-warning": warning(c, user); return true;
            case "POST api/v1/device-history": devices(c, user); return true;
            default: return false;
        }
    }

    /** The member [id] when the user may read their histories (themselves, or a leader of their company), else null. */
    private Store.User member(Store.User user, String id) {
        Store.User member = id == null ? user : store.usersById.get(id);
        if (member == null || member != user && (!"1".equals(StubBackend.string(user.info, "IS_LEADER"))
                || !backend.clientOf(user).equals(backend.clientOf(member)))) {
            return null;
        }
        return member;
    }

    /**
     * The member's face registrations, newest first, as a member's detail carries them
     * (userFaceAuthList, UserFaceAuthResponse.Default: authImg, authStatus the kind, regDt).
     */
    static JsonArray faceAuthList(Store store, String userId) {
        List<JsonObject> faces = new ArrayList<>();
        synchronized (store) {
            for (JsonObject f : store.table("faceHistories")) {
                if (userId.equals(StubBackend.string(f, "USER_ID"))) {
                    faces.add(f);
                }
            }
        }
        faces.sort(Comparator.comparing((JsonObject f) -> StubBackend.string(f, "FACE_UPDATE_DT")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject f : faces) {
            JsonObject row = new JsonObject();
            row.add("authImg", f.get("USER_REG_IMG"));
            row.add("authStatus", f.get("AUTH_TYPE"));
            row.add("regDt", f.get("FACE_UPDATE_DT"));
            list.add(row);
        }
        return list;
    }

    private static void notFound(StubBackend.Call c) throws IOException {
        StubBackend.send(c.exchange, StubBackend.envelope("40400", "No such member of the company", null));
    }

    private List<JsonObject> rows(String table, Store.User member) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject r : store.table(table)) {
                if (member.id().equals(StubBackend.string(r, "USER_ID"))) {
                    out.add(r.deepCopy());
                }
            }
        }
        return out;
    }

    private void faces(StubBackend.Call c, Store.User user) throws IOException {
        Store.User member = member(user, c.param("USER_ID"));
        if (member == null) {
            notFound(c);
            return;
        }
        List<JsonObject> faces = rows("faceHistories", member);
        faces.sort(Comparator.comparing((JsonObject f) -> StubBackend.string(f, "FACE_UPDATE_DT")).reversed());
        JsonArray list = new JsonArray();
        faces.forEach(list::add);
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private void day(StubBackend.Call c, Store.User user, String id) throws IOException {
        Store.User member = member(user, id);
        LocalDate day;
        try {
            day = LocalDate.parse(String.valueOf(c.param("DATE")));
        } catch (java.time.format.DateTimeParseException e) {
            day = null;
        }
        if (member == null || day == null) {
            notFound(c);
            return;
        }
        JsonObject row = new JsonObject();
        row.addProperty("SCH_DATE", day.toString());
        JsonObject schedule = store.scheduleOf(member.id(), day);
        if (schedule != null) {
            row.add("SCH_TYPE", schedule.get("SCH_TYPE"));
            row.addProperty("SCH_ATTENDANCE_TIME", StubBackend.hourMinute(StubBackend.string(schedule, "SCH_ATTENDANCE_TIME")));
            row.addProperty("SCH_QUITTING_TIME", StubBackend.hourMinute(StubBackend.string(schedule, "SCH_QUITTING_TIME")));
            JsonObject workplace = store.workplace(StubBackend.string(schedule, "SCH_WORKPLACE_ID"));
            row.add("SCH_WORKPLACE_NAME", workplace == null ? null : workplace.get("WORKPLACE_NAME"));
        }
        List<JsonObject> checks = store.checksOf(member.id(), day);
        List<JsonObject> auths = rows("faceAuths", member);
        if (!checks.isEmpty()) {
            JsonObject first = checks.get(0);
            JsonObject last = checks.get(checks.size() - 1);
            row.add("CHECK_ID", first.get("CHECK_ID"));
            row.add("ATTENDANCE_TIME", first.get("ATTENDANCE_TIME"));
            row.add("QUITTING_TIME", last.get("QUITTING_TIME"));
            JsonObject in = store.workplace(StubBackend.string(first, "WORKPLACE_ID"));
            row.add("ATTENDANCE_WORKPLACE", in == null ? null : in.get("WORKPLACE_NAME"));
            if (last.has("QUITTING_TIME") && !last.get("QUITTING_TIME").isJsonNull()) {
                JsonObject out = store.workplace(StubBackend.string(last, "WORKPLACE_ID"));
                row.add("QUITTING_WORKPLACE", out == null ? null : out.get("WORKPLACE_NAME"));
            }
            for (JsonObject auth : auths) {
                if (StubBackend.string(first, "CHECK_ID").equals(StubBackend.string(auth, "RECORD_ID"))) {
                    row.add("1".equals(StubBackend.string(auth, "AUTH_TYPE")) ? "ATTENDANCE_AUTH_IMG" : "QUITTING_AUTH_IMG", auth.get("AUTH_IMG"));
                }
            }
        }
        JsonArray list = new JsonArray();
        if (schedule != null || !checks.isEmpty()) {
            list.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("USER_NAME", member.info.get("USER_NAME"));
        body.addProperty("GROUP_NAME", backend.groupName(member));
        body.add("USER_REG_IMG", member.info.get("USER_REG_IMG"));
        body.add("ATTENDANCE_LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private void warning(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject auth;
        synchronized (store) {
            auth = store.find("faceAuths", "AUTH_ID", c.param("AUTH_ID"));
            auth = auth == null ? null : auth.deepCopy();
        }
        if (auth == null || member(user, StubBackend.string(auth, "USER_ID")) == null) {
            notFound(c);
            return;
        }
        Store.User warner = store.usersById.get(StubBackend.string(auth, "WARNER_ID"));
        auth.add("WARNER_INFO", warner == null ? null : backend.userInfo(warner));
        JsonObject body = new JsonObject();
        body.add("INFO", auth);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private void devices(StubBackend.Call c, Store.User user) throws IOException {
        Store.User member = member(user, c.param("USER_ID"));
        if (member == null) {
            notFound(c);
            return;
        }
        List<JsonObject> devices = rows("deviceHistories", member);
        synchronized (store) {
            for (Store.Device d : member.devices) {
                JsonObject row = new JsonObject();
                row.addProperty("DEVICE_MODEL", d.model);
                row.addProperty("REG_DT", d.registered);
                row.addProperty("IS_ACTIVE", d == member.devices.get(member.devices.size() - 1) ? "1" : "0");
                devices.add(row);
            }
        }
        devices.sort(Comparator.comparing((JsonObject d) -> String.valueOf(StubBackend.string(d, "REG_DT"))).reversed());
        int page = Math.max(StubBackend.parseInt(c.param("PAGE"), 0), 0);
        JsonArray list = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(devices.size(), (page + 1) * PAGE_SIZE); i++) {
            JsonObject row = devices.get(i);
            row.addProperty("USER_ID", member.id());
            row.add("USER_NAME", member.info.get("USER_NAME"));
            row.add("USER_REG_IMG", member.info.get("USER_REG_IMG"));
            row.addProperty("GROUP_NAME", backend.groupName(member));
            if (!row.has("IS_ACTIVE")) {
                row.addProperty("IS_ACTIVE", "0");
            }
            list.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.addProperty("IS_LAST", (page + 1) * PAGE_SIZE >= devices.size() ? "1" : "0");
        body.addProperty("TOTAL_CNT", String.valueOf(devices.size()));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }
}
