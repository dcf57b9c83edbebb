/*
 * Calls for the backend stand-in (StubBackend): the workplaces assigned to a user near
 * a location, and the background stay check.
 *
 * Assigned workplaces (api/v2/attendance/get-workplaces, ConfirmAssignWorkplaces and the
 * not-found screen's GetAssignWorkplaces): a user's fixed workplace (table "fixedWorkplaces"),
 * today's scheduled workplace and the workplaces the user manages (MANAGER_ID), each listed when
 * its radius (AttendanceApi's workplace settings) holds the location; the workplaces in radius
 * are split into the user's and the others. A user listed in "allocatedWorkplaceTargets" gets the
 * permission to punch only at an assigned workplace (PERMISSION_INFO
 * ATT_ONLY_ALLOCATED_WORKPLACE_TARGET).
 *
 * The stay check: The server
 * starts and stops a staff member's check with a push (types 201-204, stayCheckPush builds its
 * data as the push service sends it); the app uploads the checks it queued (CyteNiaCache) to
 * api/v1/cyte-nia (PushBaseManager) or api/v2/common/workplace-cyte-nia (SendCyteNiaResult at a
 * punch-out), each a LIST holding the list of checks. They are stored in the table "stayChecks"
 * with the user's id. Seed: seed-workplace-stay.json (fixed workplaces, a workplace of the Wi-Fi
 * and GPS search added to AttendanceApi's table, earlier checks of the manager).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WorkplaceStayApi implements StubBackend.Area {

    private final StubBackend backend;
    private final Store store;

    WorkplaceStayApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-workplace-stay.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "GET api/v2/attendance/get-workplaces": assignedWorkplaces(c, user); return true;
            case "POST api/v1/cyte-nia": stayChecks(c, user, false); return true;
            case "POST api/v2/common/workplace-cyte-nia": stayChecks(c, user, true); return true;
            default: return false;
        }
    }

    @Override
    public void profile(Store.User user, JsonObject body) {
        if (store.find("allocatedWorkplaceTargets", "USER_ID", user.id()) == null) {
            return;
        }
        JsonObject permission = body.has("PERMISSION_INFO") && body.get("PERMISSION_INFO").isJsonObject()
                ? body.getAsJsonObject("PERMISSION_INFO").deepCopy() : new JsonObject();
        permission.addProperty("ATT_ONLY_ALLOCATED_WORKPLACE_TARGET", "1");
        body.add("PERMISSION_INFO", permission);
    }

    /** The workplaces near the location (latitude, longitude; distance: the GPS accuracy). */
    private void assignedWorkplaces(StubBackend.Call c, Store.User user) throws IOException {
        double lat = number(c.param("latitude"));
        double lng = number(c.param("longitude"));
        double accuracy = number(c.param("distance"));
        JsonObject allocated = new JsonObject();
        JsonArray managing = new JsonArray();
        JsonArray mine = new JsonArray();
        JsonArray others = new JsonArray();
        synchronized (store) {
            JsonObject fixed = store.find("fixedWorkplaces", "USER_ID", user.id());
            JsonObject schedule = store.scheduleOf(user.id(), backend.today(user));
            String fixedId = fixed == null ? null : StubBackend.string(fixed, "WORKPLACE_ID");
            String scheduledId = schedule == null ? null : StubBackend.string(schedule, "SCH_WORKPLACE_ID");
            for (JsonObject w : workplaces()) {
                JsonObject near = near(w, lat, lng, accuracy);
                if (near == null) {
                    continue;
                }
                String id = StubBackend.string(w, "WORKPLACE_ID");
                boolean manages = user.id().equals(StubBackend.string(w, "MANAGER_ID"));
                if (id.equals(fixedId)) {
                    allocated.add("fix", near);
                }
                if (id.equals(scheduledId)) {
                    allocated.add("schedule", near);
                }
                if (manages) {
                    managing.add(near);
                }
                (id.equals(fixedId) || id.equals(scheduledId) || manages ? mine : others).add(near);
            }
        }
        allocated.add("managing", managing);
        allocated.addProperty("managingTotalCount", managing.size());
        allocated.add("journeyPlan", new JsonArray());
        JsonObject inRadius = new JsonObject();
        inRadius.add("allocated", mine);
        inRadius.add("notAllocated", others);
        inRadius.add("temp", new JsonArray());
        JsonObject body = new JsonObject();
        body.add("workplacesWithInRadius", inRadius);
        body.add("allocatedWorkplace", allocated);
        StubBackend.send(c.exchange, body);
    }

    /** The workplace as the list gives it when its radius (plus the accuracy) holds the point, else null. */
    private JsonObject near(JsonObject w, double lat, double lng, double accuracy) {
        JsonObject settings = store.find("attendanceWorkplaces", "WORKPLACE_ID", StubBackend.string(w, "WORKPLACE_ID"));
        if (settings == null || !settings.has("RADIUS")) {
            return null;
        }
        double distance = AttendanceApi.distance(lat, lng, number(StubBackend.string(w, "LAT")), number(StubBackend.string(w, "LNG")));
        if (!(distance <= settings.get("RADIUS").getAsDouble() + accuracy)) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.add("id", w.get("WORKPLACE_ID"));
        o.add("name", w.get("WORKPLACE_NAME"));
        o.add("code", w.get("WORKPLACE_CODE"));
        o.add("address", w.get("WORKPLACE_ADDR"));
        o.addProperty("latitude", number(StubBackend.string(w, "LAT")));
        o.addProperty("longitude", number(StubBackend.string(w, "LNG")));
        o.addProperty("distance", Math.round(distance));
        o.add("attAuthType", settings.get("ATT_WORKPLACE_AUTH"));
        return o;
    }

    /** The seed's workplaces and those of AttendanceApi's table (a record there with a name). */
    private List<JsonObject> workplaces() {
        List<JsonObject> all = new ArrayList<>(store.workplaces);
        for (JsonObject w : store.table("attendanceWorkplaces")) {
            if (w.has("WORKPLACE_NAME") && store.workplace(StubBackend.string(w, "WORKPLACE_ID")) == null) {
                all.add(w);
            }
        }
        return all;
    }

    private static double number(String s) {
        try {
            return s == null ? Double.NaN : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * Stores the uploaded checks. A LIST that isn't the list of checks, or a check without its
     * schedule date or time, refuses the whole upload (the app keeps its queue for the next one).
     */
    private void stayChecks(StubBackend.Call c, Store.User user, boolean v2) throws IOException {
        List<JsonObject> checks = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(c.param("LIST")).getAsJsonObject().getAsJsonArray("LIST")) {
                JsonObject check = e.getAsJsonObject().deepCopy();
                if (StubBackend.string(check, "SCH_DATE") == null || StubBackend.string(check, "CHECK_DT") == null) {
                    throw new IllegalArgumentException("check without date");
                }
                check.addProperty("USER_ID", user.id());
                checks.add(check);
            }
        } catch (RuntimeException e) {
            if (v2) {
                StubBackend.sendError(c.exchange, 400, "E0400", "Not a list of stay checks");
            } else {
                StubBackend.send(c.exchange, StubBackend.envelope("E0400", "Not a list of stay checks", null));
            }
            return;
        }
        synchronized (store) {
            store.table("stayChecks").addAll(checks);
        }
        JsonObject body = new JsonObject();
        body.addProperty("COUNT", checks.size());
        StubBackend.send(c.exchange, v2 ? body : StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * The data of a stay-check push (201 start, 202 stop, 203 upload, 204 reset) to the user's
     * signed-in device, as the push service hands it to the app; null when the user has none.
     */
    public static Map<String, String> stayCheckPush(StubBackend backend, String userId, int type) {
        Store.User user = backend.store.usersById.get(userId);
        if (user == null || user.devices.isEmpty() || !backend.store.hasSession(userId)) {
            return null;
        }
        Map<String, String> data = new HashMap<>();
        data.put("title", "Stay check");
        data.put("msg", type == 202 ? "STOP" : "START");
        data.put("type", String.valueOf(type));
        data.put("case", "0");
        return data;
    }
}
