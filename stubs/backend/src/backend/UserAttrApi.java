/*
 * Member attributes for the backend stand-in (StubBackend): the company's own fields of
 * a member (seed-userattr.json, userAttrs), as the member form (UserAddViewModel, GetUserAttrs over
 * IOService api/v1/user-attr-list) lists them below its essential rows: a text field (DATA_TYPE 1)
 * and a field picked from options (DATA_TYPE 4). The answer is the legacy envelope with the list as
 * its BODY. The same fields as ApiService's "GET api/v2/user/get-user-attrs" names them (UserAttrInfo:
 * attrId, attrName, attrIdx, dataType, optionList), which the member detail (GetUserDetail: the
 * profile dialog, the member screens) reads before it fills in the member's answers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
            case "GET api/v2/user/get-user-attrs": attrs(c); return true;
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

    /**
     * The attributes in their order as UserAttrInfo rows, each field picked from options with its
     * options in their order (UserAttrOptionListResponse.Info: optionId, optionIdx, optionName).
     * No member's value: the member detail carries the answers (attrInfoList).
     */
    private void attrs(StubBackend.Call c) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            store.table("userAttrs").stream()
                    .sorted((a, b) -> Integer.compare(a.get("ATTR_IDX").getAsInt(), b.get("ATTR_IDX").getAsInt()))
                    .forEach(a -> {
                        JsonObject o = new JsonObject();
                        o.add("attrId", a.get("ATTR_ID"));
                        o.add("attrName", a.get("ATTR_NAME"));
                        o.add("attrIdx", a.get("ATTR_IDX"));
                        o.add("dataType", a.get("DATA_TYPE"));
                        List<JsonObject> stored = new ArrayList<>();
                        if (a.has("OPTION_LIST")) {
                            for (JsonElement x : a.getAsJsonArray("OPTION_LIST")) {
                                stored.add(x.getAsJsonObject());
                            }
                        }
                        stored.sort((x, y) -> Integer.compare(x.get("OPTION_IDX").getAsInt(), y.get("OPTION_IDX").getAsInt()));
                        JsonArray options = new JsonArray();
                        for (JsonObject x : stored) {
                            JsonObject option = new JsonObject();
                            option.add("optionId", x.get("OPTION_ID"));
                            option.addProperty("optionIdx", x.get("OPTION_IDX").getAsString());
                            option.add("optionName", x.get("OPTION_NAME"));
                            options.add(option);
                        }
                        o.add("optionList", options);
                        list.add(o);
                    });
        }
        UsersApi.sendJson(c, list);
    }
}
