/*
 * Issue 33's member attributes for the backend stand-in (StubBackend): the company's own fields of
 * a member (seed-userattr.json, userAttrs), as the member form (UserAddViewModel, GetUserAttrs over
 * IOService api/v1/user-attr-list) lists them below its essential rows: a text field (DATA_TYPE 1)
 * and a field picked from options (DATA_TYPE 4). The answer is the legacy envelope with the list as
 * its BODY.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

public final class UserAttrApi implements StubBackend.Area {

    private final Store store;

    UserAttrApi(StubBackend backend) throws IOException {
        this.store = backend.store;
        store.include("seed-userattr.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "POST api/v1/user-attr-list": list(c); return true;
            default: return false;
        }
    }

    /** The attributes in their order (ATTR_IDX). */
    private void list(StubBackend.Call c) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            store.table("userAttrs").stream()
                    .sorted((a, b) -> Integer.compare(a.get("ATTR_IDX").getAsInt(), b.get("ATTR_IDX").getAsInt()))
                    .forEach(a -> list.add(a.deepCopy()));
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.add("BODY", list);
        StubBackend.send(c.exchange, out);
    }
}
