/*
 * Day-off types for the backend stand-in (StubBackend): the client's kinds of day off
 * (seed-dayoff.json, dayOffTypes) as the schedule settings' day-off type screen reads and switches
 * them (ApiService api/v2/common/get-basic-info-day-off-list, DayoffTypeListResponse; PUT
 * api/v2/common/change-day-off-status, DayoffTypeRequest; PUT api/v2/common/reorder-day-off-types,
 * DayoffTypeReorderRequest). All answer the bare body the v2 calls read (no legacy envelope). The
 * list's refresh flag, as GetBasicInfoDayOffTypes sends it (true for the inactive tab), picks the
 * turned-off types or the others; the counts are of all. A switch is stored on the type with its
 * time and the changing user; the default type can't be turned off, an unknown type is not found,
 * and only a leader may switch or reorder. A leader adds a type (POST api/v2/common/create-day-off-type:
 * dayoffTypeName and memo, stored last, turned on) or renames one and changes its memo (PUT
 * api/v2/common/edit-day-off-type: dayoffTypeId as well); a blank name is refused, and a name another
 * type has answers "I0001", the code the add page reads. A change answers result "20000", as the use cases read it.
 * The types turned on also come as a code list (api/v2/code/get-day-off-type, DayOffTypeResponse in
 * the legacy envelope, whose BODY lists CodeInfo: DAYOFF_TYPE_ID, DAYOFF_TYPE_NAME, IS_DEFAULT), in
 * their stored order, for the screens that give a day a day-off type (GetDayOffTypes: the schedule
 * table and its edit sheet, schedule templates, the member form, the basic work setting).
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
import java.util.List;

public final class DayOffTypeApi implements StubBackend.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    DayOffTypeApi(StubBackend backend) throws IOException {
        this.store = backend.store;
        store.include("seed-dayoff.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "GET api/v2/common/get-basic-info-day-off-list": list(c); return true;
            case "PUT api/v2/common/change-day-off-status": if (leader(c, user)) changeStatus(c, user); return true;
            case "PUT api/v2/common/reorder-day-off-types": if (leader(c, user)) reorder(c); return true;
            case "POST api/v2/common/create-day-off-type": if (leader(c, user)) save(c, user, null); return true;
            case "PUT api/v2/common/edit-day-off-type": if (leader(c, user)) save(c, user, c.param("dayoffTypeId")); return true;
            case "GET api/v2/code/get-day-off-type": codes(c); return true;
            default: return false;
        }
    }

    /** The types turned on, as the code list, in the stored order. */
    private void codes(StubBackend.Call c) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject t : store.table("dayOffTypes")) {
                if ("1".equals(StubBackend.string(t, "isDisable"))) {
                    continue;
                }
                JsonObject code = new JsonObject();
                code.add("DAYOFF_TYPE_ID", t.get("dayoffTypeId"));
                code.add("DAYOFF_TYPE_NAME", t.get("dayoffTypeName"));
                code.add("IS_DEFAULT", t.get("isDefault"));
                list.add(code);
            }
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.add("BODY", list);
        StubBackend.send(c.exchange, out);
    }

    /** The turned-off types (refresh true) or the others (false), or every type with no flag, in the stored order, with the counts of each. */
    private void list(StubBackend.Call c) throws IOException {
        JsonObject body = new JsonObject();
        JsonArray types = new JsonArray();
        String inactive = c.param("refresh");
        int active = 0;
        int all = 0;
        synchronized (store) {
            for (JsonObject t : store.table("dayOffTypes")) {
                boolean off = "1".equals(StubBackend.string(t, "isDisable"));
                if (inactive == null || Boolean.parseBoolean(inactive) == off) {
                    types.add(t.deepCopy());
                }
                all++;
                if (!off) {
                    active++;
                }
            }
        }
        body.add("dayoffTypeInfoList", types);
        body.addProperty("activeDayoffTypeCnt", active);
        body.addProperty("inactiveDayoffTypeCnt", all - active);
        StubBackend.send(c.exchange, body);
    }

    /** Whether the user is a leader, who alone may change the types; a refusal is sent otherwise. */
    private static boolean leader(StubBackend.Call c, Store.User user) throws IOException {
        if ("1".equals(StubBackend.string(user.info, "IS_LEADER"))) {
            return true;
        }
        StubBackend.sendError(c.exchange, 403, "40300", "Only a leader may change day-off types");
        return false;
    }

    /** The answer to a change that was made. */
    private static void done(StubBackend.Call c) throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("result", "20000");
        StubBackend.send(c.exchange, result);
    }

    /** A new type (id null) stored last and turned on, or the type [id] renamed with its memo. */
    private void save(StubBackend.Call c, Store.User user, String id) throws IOException {
        String name = c.param("dayoffTypeName") == null ? "" : c.param("dayoffTypeName").trim();
        if (name.isEmpty() || c.path.endsWith("edit-day-off-type") && id == null) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "dayoffTypeName (and dayoffTypeId to edit) are required");
            return;
        }
        synchronized (store) {
            JsonObject type = id == null ? new JsonObject() : store.find("dayOffTypes", "dayoffTypeId", id);
            if (type == null) {
                StubBackend.sendError(c.exchange, 404, "40400", "No such day-off type");
                return;
            }
            for (JsonObject other : store.table("dayOffTypes")) {
                if (other != type && name.equalsIgnoreCase(StubBackend.string(other, "dayoffTypeName"))) {
                    StubBackend.sendError(c.exchange, 400, "I0001", "A day-off type of this name exists");
                    return;
                }
            }
            if (id == null) {
                type.addProperty("dayoffTypeId", store.newId("DO"));
                type.addProperty("isDisable", "0");
                type.addProperty("isDefault", "0");
                store.table("dayOffTypes").add(type);
            }
            type.addProperty("dayoffTypeName", name);
            type.addProperty("memo", c.param("memo") == null ? "" : c.param("memo").trim());
            modified(type, user);
        }
        done(c);
    }

    /** Turns a type off (disable true) or on again. */
    private void changeStatus(StubBackend.Call c, Store.User user) throws IOException {
        String id = c.param("dayoffTypeId");
        String disable = c.param("disable");
        if (id == null || disable == null) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "dayoffTypeId and disable are required");
            return;
        }
        synchronized (store) {
            JsonObject type = store.find("dayOffTypes", "dayoffTypeId", id);
            if (type == null) {
                StubBackend.sendError(c.exchange, 404, "40400", "No such day-off type");
                return;
            }
            boolean off = Boolean.parseBoolean(disable);
            if (off && "1".equals(StubBackend.string(type, "isDefault"))) {
                StubBackend.sendError(c.exchange, 400, "40001", "The default day-off type can't be turned off");
                return;
            }
            type.addProperty("isDisable", off ? "1" : "0");
            modified(type, user);
        }
        done(c);
    }

    /** The change's time and the changing user, kept on the type. */
    private void modified(JsonObject type, Store.User user) {
        type.addProperty("modDt", LocalDateTime.now(ZoneId.of(store.client.get("TIMEZONE").getAsString())).format(TIME));
        JsonObject by = new JsonObject();
        by.addProperty("userId", user.id());
        by.addProperty("userName", StubBackend.string(user.info, "USER_NAME"));
        // The app's user summary (UserInfoDto.Simple) needs the role type.
        by.addProperty("userRoleType", StubBackend.string(user.info, "ROLE_TYPE"));
        type.add("modUserInfo", by);
    }

    /** Puts the listed types first, in the list's order; the others follow as they were. */
    private void reorder(StubBackend.Call c) throws IOException {
        String ids = c.param("dayoffTypeIdList");
        JsonElement list = ids == null ? null : JsonParser.parseString(ids);
        if (list == null || !list.isJsonArray()) {
            StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "dayoffTypeIdList is required");
            return;
        }
        synchronized (store) {
            List<JsonObject> table = store.table("dayOffTypes");
            List<JsonObject> ordered = new ArrayList<>();
            for (JsonElement id : list.getAsJsonArray()) {
                JsonObject type = store.find("dayOffTypes", "dayoffTypeId", id.getAsString());
                if (type == null) {
                    StubBackend.sendError(c.exchange, 404, "40400", "No such day-off type");
                    return;
                }
                if (!ordered.contains(type)) {
                    ordered.add(type);
                }
            }
            for (JsonObject type : table) {
                if (!ordered.contains(type)) {
                    ordered.add(type);
                }
            }
            table.clear();
            table.addAll(ordered);
        }
        done(c);
    }
}
