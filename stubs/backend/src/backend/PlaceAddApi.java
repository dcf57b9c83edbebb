/*
 * The older workplace add screen's calls (PlaceAddActivity) for the backend stand-in
 * (StubBackend), over WorkplaceApi's workplaces.
 *
 * The select step's list (GET api/v1/search-place-gps: WORKPLACE_NAME, USER_LAT, USER_LNG, PAGE
 * from 0) gives the workplaces the user sees whose name, code or address holds WORKPLACE_NAME,
 * nearest the user's point first, in the legacy form, as the place search does.
 *
 * The photo step's request (POST api/v1/request-workplace: the workplace with its checked address
 * and position, the Wi-Fi seen at the face photo, the workplace photos' labels with their Wi-Fi,
 * IS_DEFAULT, and the face photo as the query's "files") is refused for a workplace the user
 * doesn't see or without an address, else stored as a waiting WORKPLACE approval for
 * the workplace's manager, which ApprovalApi lists (api/v1/request-place-list) and approves.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

public final class PlaceAddApi implements StubBackend.Area {

    private static final int PAGE_SIZE = 20;

    private final Store store;
    private final WorkplaceApi workplaces;

    PlaceAddApi(StubBackend backend) throws IOException {
        this.store = backend.store;
        this.workplaces = new WorkplaceApi(backend);
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "GET api/v1/search-place-gps": search(c, user); return true;
            case "POST api/v1/request-workplace": request(c, user); return true;
            default: return false;
        }
    }

    private void search(StubBackend.Call c, Store.User user) throws IOException {
        int page = Math.max(0, StubBackend.parseInt(c.param("PAGE"), 0));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK",
                workplaces.legacyPlaces(user, c.param("WORKPLACE_NAME"), c.param("USER_LAT"), c.param("USER_LNG"), page, PAGE_SIZE)));
    }

    private void request(StubBackend.Call c, Store.User user) throws IOException {
        String workplaceId = c.param("WORKPLACE_ID");
        String address = c.param("WORKPLACE_ADDR");
        double lat = WorkplaceApi.number(c.param("WORKPLACE_LAT"));
        double lng = WorkplaceApi.number(c.param("WORKPLACE_LNG"));
        JsonObject a;
        synchronized (store) {
            JsonObject w = workplaceId == null ? null : workplaces.workplace(workplaceId);
            if (w == null || !workplaces.visible(user, false).contains(w)) {
                StubBackend.send(c.exchange, StubBackend.envelope("WORKPLACE_INFO_NOT_FOUND", "No such workplace: " + workplaceId, null));
                return;
            }
            if (address == null || address.isBlank()) {
                StubBackend.send(c.exchange, StubBackend.envelope("INVALID_PARAMS", "The address is required", null));
                return;
            }
            a = workplaces.newRequest(user, w, "Workplace registration");
            a.addProperty("ADDRESS", address.trim());
            a.addProperty("ADDRESS_DETAIL", c.param("WORKPLACE_ADDR_DETAIL"));
            a.addProperty("LAT", lat);
            a.addProperty("LNG", lng);
            a.add("WIFI_LIST", json(c.param("WIFI_LIST"), new JsonArray()));
            a.add("WORKPLACE_IMG_LIST", json(c.param("WORKPLACE_IMG_LIST"), new JsonObject()));
            a.addProperty("FACE_IMG", c.param("files"));
            a.addProperty("IS_DEFAULT", c.param("IS_DEFAULT"));
            store.approvals.add(a);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    private static JsonElement json(String text, JsonElement empty) {
        return text == null || text.isBlank() ? empty : JsonParser.parseString(text);
    }
}
