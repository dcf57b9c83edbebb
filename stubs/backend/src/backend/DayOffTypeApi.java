/*
 * Issue 24's day-off types for the backend stand-in (StubBackend): the client's kinds of day off
 * (seed-dayoff.json, dayOffTypes) as the schedule settings' day-off type screen reads and switches
 * them (ApiService api/v2/common/get-basic-info-day-off-list, DayoffTypeListResponse; PUT
 * api/v2/common/change-day-off-status, DayoffTypeRequest). Both answer the bare body the v2 calls
 * read (no legacy envelope). A switch is stored on the type with its time and the changing user; the
 * default type can't be turned off, an unknown type is not found, and only a leader may switch.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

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
            case "PUT api/v2/common/change-day-off-status": changeStatus(c, user); return true;
            default: return false;
        }
    }

    /** Every type, on and off, in the seed's order, with the counts of each. */
    private void list(StubBackend.Call c) throws IOException {
        JsonObject body = new JsonObject();
        JsonArray types = new JsonArray();
        int active = 0;
        synchronized (store) {
            for (JsonObject t : store.table("dayOffTypes")) {
                types.add(t.deepCopy());
                if (!"1".equals(StubBackend.string(t, "isDisable"))) {
                    active++;
                }
            }
        }
        body.add("dayoffTypeInfoList", types);
        body.addProperty("activeDayoffTypeCnt", active);
        body.addProperty("inactiveDayoffTypeCnt", types.size() - active);
        StubBackend.send(c.exchange, body);
    }

    /** Turns a type off (disable true) or on again. */
    private void changeStatus(StubBackend.Call c, Store.User user) throws IOException {
        if (!"1".equals(StubBackend.string(user.info, "IS_LEADER"))) {
            StubBackend.sendError(c.exchange, 403, "40300", "Only a leader may change day-off types");
            return;
        }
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
            type.addProperty("modDt", LocalDateTime.now(ZoneId.of(store.client.get("TIMEZONE").getAsString())).format(TIME));
            JsonObject by = new JsonObject();
            by.addProperty("userId", user.id());
            by.addProperty("userName", StubBackend.string(user.info, "USER_NAME"));
            // The app's user summary (UserInfoDto.Simple) needs the role type.
            by.addProperty("userRoleType", StubBackend.string(user.info, "ROLE_TYPE"));
            type.add("modUserInfo", by);
        }
        JsonObject result = new JsonObject();
        result.addProperty("result", "SUCCESS");
        StubBackend.send(c.exchange, result);
    }
}
