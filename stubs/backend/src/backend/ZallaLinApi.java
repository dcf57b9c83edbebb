/*
 * Issue 19's temporary workplaces for the backend stand-in (StubBackend): a user's own
 * temporary workplaces (ZallaLin screens, IOService api/v1/zalla-lin-*): the list, one
 * workplace's information, adding one (a name, a place and an optional reason) and deleting one.
 * They are kept in the table "tempWorkplaces" with the user's id; a user sees and deletes only
 * their own. Seed: seed-zallalin.json (a temporary workplace of each seed user).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

public final class ZallaLinApi implements StubBackend.Area {

    /** The radius (m) a new temporary workplace gets. */
    private static final int RADIUS = 100;

    private final StubBackend backend;
    private final Store store;

    ZallaLinApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-zallalin.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "POST api/v1/zalla-lin-list": list(c, user); return true;
            case "POST api/v1/zalla-lin-info": info(c, user); return true;
            case "POST api/v1/add-zalla-lin": add(c, user); return true;
            case "POST api/v1/delete-zalla-lin": delete(c, user); return true;
            default: return false;
        }
    }

    private void list(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject w : store.table("tempWorkplaces")) {
                if (user.id().equals(StubBackend.string(w, "USER_ID"))) {
                    list.add(w.deepCopy());
                }
            }
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.add("BODY", list);
        StubBackend.send(c.exchange, out);
    }

    private void info(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject w = own(c.param("TEMP_WORKPLACE_ID"), user);
        if (w == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("54009", "No such temporary workplace", null));
            return;
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", w.deepCopy()));
    }

    /** Stores the workplace; the answer's BODY is its new id. */
    private void add(StubBackend.Call c, Store.User user) throws IOException {
        String name = c.param("TEMP_WORKPLACE_NAME");
        String lat = c.param("TEMP_WORKPLACE_LAT");
        String lng = c.param("TEMP_WORKPLACE_LNG");
        if (name == null || name.isBlank() || lat == null || lng == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "Name and place are needed", null));
            return;
        }
        JsonObject w = new JsonObject();
        synchronized (store) {
            w.addProperty("TEMP_WORKPLACE_ID", store.newId("TW"));
            w.addProperty("USER_ID", user.id());
            w.addProperty("TEMP_WORKPLACE_NAME", name.trim());
            w.addProperty("TEMP_WORKPLACE_LAT", lat);
            w.addProperty("TEMP_WORKPLACE_LNG", lng);
            w.addProperty("TEMP_WORKPLACE_RADIUS", String.valueOf(RADIUS));
            if (c.param("TEMP_WORKPLACE_REASON") != null) {
                w.addProperty("TEMP_WORKPLACE_REASON", c.param("TEMP_WORKPLACE_REASON"));
            }
            w.addProperty("CHECK_IN_CNT", 0);
            w.addProperty("REG_DT", backend.today(user) + " " + LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
            store.table("tempWorkplaces").add(w);
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.add("BODY", w.get("TEMP_WORKPLACE_ID"));
        StubBackend.send(c.exchange, out);
    }

    private void delete(StubBackend.Call c, Store.User user) throws IOException {
        synchronized (store) {
            JsonObject w = own(c.param("TEMP_WORKPLACE_ID"), user);
            if (w == null) {
                StubBackend.send(c.exchange, StubBackend.envelope("54009", "No such temporary workplace", null));
                return;
            }
            store.table("tempWorkplaces").remove(w);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /** The user's temporary workplace of that id, or null. */
    private JsonObject own(String id, Store.User user) {
        synchronized (store) {
            List<JsonObject> all = store.table("tempWorkplaces");
            for (JsonObject w : all) {
                if (String.valueOf(id).equals(StubBackend.string(w, "TEMP_WORKPLACE_ID"))
                        && user.id().equals(StubBackend.string(w, "USER_ID"))) {
                    return w;
                }
            }
        }
        return null;
    }
}
