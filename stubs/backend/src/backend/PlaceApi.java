/*
 * Workplace attributes with their photos and files for the backend stand-in (StubBackend): the
 * leader's photo and file screens (PlacePhotoActivity, PlaceFileActivity) and a workplace's
 * attribute dialogs (IOService api/v1/place-attr-*). Seed: seed-place.json - the client's
 * attributes ("placeAttrs"; DATA_TYPE 4 holds photos, 3 files), the photos ("placePhotos") and
 * the files ("placeFiles"), each under an attribute and a workplace, with the user who added it.
 * Lists are filtered by the request (ATTR_ID, WORKPLACE_ID, USER_ID, and SEARCH_NAME over the
 * adder's name for SEARCH_TYPE 1 or the workplace's name otherwise), newest first, PAGE_SIZE a page
 * from PAGE 0; an attribute's TOTAL_CNT counts its items (of the asked workplace when one is
 * named); IS_MANAGED marks an item the asking user added or whose workplace they manage. A delete
 * removes the item from its table.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class PlaceApi implements StubBackend.Area {

    /** Items a page of the photo and file lists. */
    static final int PAGE_SIZE = 20;

    private final Store store;

    PlaceApi(StubBackend backend) throws IOException {
        this.store = backend.store;
        store.include("seed-place.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "POST api/v1/place-attr-list": attrs(c); return true;
            case "POST api/v1/place-attr-photo-list": items(c, user, "placePhotos"); return true;
            case "POST api/v1/place-attr-file-list": items(c, user, "placeFiles"); return true;
            case "POST api/v1/place-attr-photo-delete": delete(c, "placePhotos", "IMG_ID"); return true;
            case "POST api/v1/place-attr-file-delete": delete(c, "placeFiles", "FILE_ID"); return true;
            default: return false;
        }
    }

    private void attrs(StubBackend.Call c) throws IOException {
        String workplaceId = c.param("WORKPLACE_ID");
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject a : store.table("placeAttrs")) {
                String table = "4".equals(StubBackend.string(a, "DATA_TYPE")) ? "placePhotos" : "placeFiles";
                int count = 0;
                for (JsonObject item : store.table(table)) {
                    if (same(a, item, "ATTR_ID") && (empty(workplaceId) || workplaceId.equals(StubBackend.string(item, "WORKPLACE_ID")))) {
                        count++;
                    }
                }
                JsonObject out = a.deepCopy();
                out.addProperty("TOTAL_CNT", String.valueOf(count));
                list.add(out);
            }
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private void items(StubBackend.Call c, Store.User user, String table) throws IOException {
        String attrId = c.param("ATTR_ID");
        String workplaceId = c.param("WORKPLACE_ID");
        String userId = c.param("USER_ID");
        String search = c.param("SEARCH_NAME");
        boolean byUser = "1".equals(c.param("SEARCH_TYPE"));
        int page = Math.max(0, StubBackend.parseInt(c.param("PAGE"), 0));
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonObject item : store.table(table)) {
                if (!empty(attrId) && !attrId.equals(StubBackend.string(item, "ATTR_ID"))) continue;
                if (!empty(workplaceId) && !workplaceId.equals(StubBackend.string(item, "WORKPLACE_ID"))) continue;
                if (!empty(userId) && !userId.equals(StubBackend.string(item, "USER_ID"))) continue;
                JsonObject out = item.deepCopy();
                JsonObject workplace = WorkplaceApi.find(store, StubBackend.string(item, "WORKPLACE_ID"));
                if (workplace != null) {
                    out.add("WORKPLACE_INFO", workplace.deepCopy());
                }
                Store.User adder = store.usersById.get(StubBackend.string(item, "USER_ID"));
                if (adder != null) {
                    out.add("USER_INFO", adder.info.deepCopy());
                }
                out.addProperty("IS_MANAGED", managed(store, user, item, workplace) ? "1" : "0");
                if (!empty(search)) {
                    JsonObject named = byUser ? (adder == null ? null : adder.info) : workplace;
                    String name = named == null ? null : StubBackend.string(named, byUser ? "USER_NAME" : "WORKPLACE_NAME");
                    if (name == null || !name.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
                }
                found.add(out);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> String.valueOf(StubBackend.string(o, "REG_DT"))).reversed());
        JsonArray list = new JsonArray();
        int from = page * PAGE_SIZE;
        for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) {
            list.add(found.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.addProperty("IS_LAST", from + PAGE_SIZE >= found.size() ? "1" : "0");
        body.addProperty("TOTAL_CNT", String.valueOf(found.size()));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private void delete(StubBackend.Call c, String table, String idField) throws IOException {
        String id = c.param(idField);
        boolean removed;
        synchronized (store) {
            removed = !empty(id) && store.table(table).removeIf(o -> id.equals(StubBackend.string(o, idField)));
        }
        if (!removed) {
            StubBackend.send(c.exchange, StubBackend.envelope("40400", "No such item: " + id, null));
            return;
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /**
     * IS_MANAGED: the asking user added the item or manages its workplace (its MANAGER_ID, or a
     * workplaceManagers row), so the screens offer its delete.
     */
    static boolean managed(Store store, Store.User user, JsonObject item, JsonObject workplace) {
        if (user == null) {
            return false;
        }
        String userId = user.id();
        if (userId.equals(StubBackend.string(item, "USER_ID"))) {
            return true;
        }
        if (workplace != null && userId.equals(StubBackend.string(workplace, "MANAGER_ID"))) {
            return true;
        }
        String workplaceId = StubBackend.string(item, "WORKPLACE_ID");
        for (JsonObject m : store.table("workplaceManagers")) {
            if (userId.equals(StubBackend.string(m, "USER_ID")) && workplaceId != null && workplaceId.equals(StubBackend.string(m, "WORKPLACE_ID"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(JsonObject a, JsonObject b, String field) {
        String v = StubBackend.string(a, field);
        return v != null && v.equals(StubBackend.string(b, field));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
