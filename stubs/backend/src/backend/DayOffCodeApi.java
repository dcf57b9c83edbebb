/*
 * The day-off types as a code list for the backend stand-in (StubBackend): ApiService's
 * "GET api/v2/code/get-day-off-type" (DayOffTypeResponse, the legacy envelope whose BODY lists
 * CodeInfo: DAYOFF_TYPE_ID, DAYOFF_TYPE_NAME, IS_DEFAULT), which the screens that give a day a
 * day-off type read (GetDayOffTypes: the schedule table and its edit sheet, schedule templates,
 * the member form, the basic work setting). It lists the types of the "dayOffTypes" table
 * (seed-dayoff.json, which DayOffTypeApi keeps and switches) that are turned on, in their stored
 * order, so a type turned off in the settings is no longer offered.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

final class DayOffCodeApi implements StubBackend.Area {

    private final Store store;

    DayOffCodeApi(StubBackend backend) throws IOException {
        this.store = backend.store;
        store.include("seed-dayoff.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        if (!(c.method + " " + c.path).equals("GET api/v2/code/get-day-off-type")) {
            return false;
        }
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
        return true;
    }
}
