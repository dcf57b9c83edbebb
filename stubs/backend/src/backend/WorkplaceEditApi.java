/*
 * The workplace edit page (PlaceLeaderAddDialogFragment in its EDIT form, opened from the
 * workplace detail's information header) and its pickers, for the backend stand-in (StubBackend).
 *
 * - GET api/v2/workplace/get-workplace-wifi/{workplaceId} (WorkplaceInfoDto.Detail, read by
 *   GetWorkplaceDetail): the workplace the edit page fills its rows from: name, code, address,
 *   position, radius, check-in method, its retailer, city (with its state) and region (this area's
 *   "workplaceAreas", else FmApi's "fmWorkplaceSegments"), its text and choice attribute values
 *   (WorkplaceDetailApi's "placeAttrValues") and isDeletable ("1" for an admin, while no user is
 *   assigned to it).
 * - GET api/v2/workplace/get-workplace-attr-infos/{workplaceId} (a list of WorkplaceAttrDto.Simple;
 *   the page sends an empty id): the company's attributes ("placeAttrs") in the names the app's enums
 *   read (DATA_TYPE 1 TEXT, 2 OPTION, 3 FILE, 4 IMAGE), a choice attribute with its options.
 * - PUT api/v2/workplace/edit-workplace-detail (WorkplaceInfoRequest.Update): an admin's save. Name,
 *   address and position are required, a code another workplace holds is refused
 *   (WORKPLACE_CODE_DUPLICATE), as is an unknown city, region, retailer, attribute or option; the
 *   workplace's fields, its area row and its attribute values (an empty value clears one) are
 *   stored, and the answer is the workplace as get-workplace-wifi gives it.
 * - DELETE api/v2/workplace/delete-workplace/{workplaceId}: an admin's delete
 *   (WORKPLACE_PERMIT_INVALID otherwise); a workplace with assigned users is refused
 *   (WORKPLACE_NOT_DELETABLE); else the workplace leaves every list with its users, managers,
 *   bookmarks, area and attribute values.
 * - GET api/v2/workplace/get-workplace-channel-list (RETAILER_LIST), get-workplace-city-list
 *   (STATE_LIST, each state with its CITY_LIST) and get-workplace-region-list (REGION_LIST, each
 *   region with WORKPLACE_CNT, the workplaces in it): the pickers of the page's retailer, city and
 *   region rows (SearchRealTimeBasicViewModel), in the legacy envelope, from "workplaceRetailers",
 *   "workplaceStates" and "workplaceRegions" (seed-workplace.json).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;

public final class WorkplaceEditApi implements StubBackend.Area {

    private static final String DETAIL = "GET api/v2/workplace/get-workplace-wifi/";
    private static final String ATTRS = "GET api/v2/workplace/get-workplace-attr-infos/";
    private static final String DELETE = "DELETE api/v2/workplace/delete-workplace/";
    private static final String[] DATA_TYPES = {"TEXT", "OPTION", "FILE", "IMAGE"};

    private final Store store;
    private final WorkplaceApi workplaces;

    WorkplaceEditApi(StubBackend backend, WorkplaceApi workplaces) throws IOException {
        this.store = backend.store;
        this.workplaces = workplaces;
        store.include("seed-workplace.json");
        store.include("seed-place.json");
        store.include("seed-place-detail.json");
        store.include("seed-fm.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        String call = c.method + " " + c.path;
        switch (call) {
            case "PUT api/v2/workplace/edit-workplace-detail": edit(c, user); return true;
            case "GET api/v2/workplace/get-workplace-channel-list": retailers(c); return true;
            case "GET api/v2/workplace/get-workplace-city-list": states(c); return true;
            case "GET api/v2/workplace/get-workplace-region-list": regions(c, user); return true;
            default: break;
        }
        if (call.startsWith(DETAIL)) {
            detail(c, user, call.substring(DETAIL.length()));
            return true;
        }
        if (call.startsWith(ATTRS) || call.equals(ATTRS.substring(0, ATTRS.length() - 1))) {
            attrs(c);
            return true;
        }
        if (call.startsWith(DELETE)) {
            delete(c, user, call.substring(DELETE.length()));
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------------

    private void detail(StubBackend.Call c, Store.User user, String workplaceId) throws IOException {
        JsonObject body;
        synchronized (store) {
            JsonObject w = seen(user, workplaceId);
            if (w == null) {
                StubBackend.sendError(c.exchange, 404, "WORKPLACE_INFO_NOT_FOUND", "No such workplace: " + workplaceId);
                return;
            }
            body = detail(user, w);
        }
        StubBackend.send(c.exchange, body);
    }

    private void attrs(StubBackend.Call c) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject a : store.table("placeAttrs")) {
                list.add(attr(a));
            }
        }
        WorkplaceApi.sendArray(c, list);
    }

    private void edit(StubBackend.Call c, Store.User user) throws IOException {
        String workplaceId = c.param("workplaceId");
        String name = trimmed(c.param("workplaceName"));
        String address = trimmed(c.param("workplaceAddr"));
        String code = trimmed(c.param("workplaceCode"));
        double lat = WorkplaceApi.number(c.param("workplaceLat"));
        double lng = WorkplaceApi.number(c.param("workplaceLng"));
        double radius = WorkplaceApi.number(c.param("radius"));
        JsonObject body;
        synchronized (store) {
            JsonObject w = workplaceId == null ? null : seen(user, workplaceId);
            if (w == null) {
                StubBackend.sendError(c.exchange, 404, "WORKPLACE_INFO_NOT_FOUND", "No such workplace: " + workplaceId);
                return;
            }
            if (!workplaces.admin(user)) {
                StubBackend.sendError(c.exchange, 403, "WORKPLACE_PERMIT_INVALID", "Only an admin edits workplaces");
                return;
            }
            if (name.isEmpty() || address.isEmpty() || Double.isNaN(lat) || Double.isNaN(lng)) {
                StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "The workplace's name, address and position are required");
                return;
            }
            for (JsonObject other : workplaces.all()) {
                if (!code.isEmpty() && other != w && code.equalsIgnoreCase(String.valueOf(StubBackend.string(other, "WORKPLACE_CODE")))) {
                    StubBackend.sendError(c.exchange, 400, "WORKPLACE_CODE_DUPLICATE", "Another workplace holds the code " + code);
                    return;
                }
            }
            String cityId = blankToNull(c.param("cityId"));
            String regionId = blankToNull(c.param("regionId"));
            String retailerId = blankToNull(c.param("retailerId"));
            if ((cityId != null && city(cityId) == null) || (regionId != null && store.find("workplaceRegions", "REGION_ID", regionId) == null)
                    || (retailerId != null && store.find("workplaceRetailers", "RETAILER_ID", retailerId) == null)) {
                StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "No such city, region or retailer");
                return;
            }
            JsonArray attrs = c.param("attrList") == null ? new JsonArray() : JsonParser.parseString(c.param("attrList")).getAsJsonArray();
            for (JsonElement e : attrs) {
                JsonObject a = e.getAsJsonObject();
                boolean option = "OPTION".equals(StubBackend.string(a, "dataType"));
                String value = StubBackend.string(a, option ? "optionId" : "value");
                JsonObject def = store.find("placeAttrs", "ATTR_ID", String.valueOf(StubBackend.string(a, "attrId")));
                if (def == null || !(option ? "2" : "1").equals(StubBackend.string(def, "DATA_TYPE"))
                        || (option && value != null && !value.isEmpty() && !WorkplaceDetailApi.hasOption(def, value))) {
                    StubBackend.sendError(c.exchange, 400, "INVALID_PARAMS", "No such attribute or option: " + StubBackend.string(a, "attrId"));
                    return;
                }
            }
            w.addProperty("WORKPLACE_NAME", name);
            w.addProperty("WORKPLACE_ADDR", address);
            w.addProperty("WORKPLACE_ADDR_DETAIL", c.param("workplaceAddrDetail"));
            w.addProperty("LAT", String.valueOf(lat));
            w.addProperty("LNG", String.valueOf(lng));
            if (code.isEmpty()) {
                w.remove("WORKPLACE_CODE");
            } else {
                w.addProperty("WORKPLACE_CODE", code);
            }
            if (!Double.isNaN(radius) && radius > 0) {
                w.addProperty("RADIUS", Math.round(radius));
            }
            if ("GPS".equals(c.param("attWorkplaceAuth")) || "QR".equals(c.param("attWorkplaceAuth"))) {
                w.addProperty("ATT_WORKPLACE_AUTH", c.param("attWorkplaceAuth"));
            }
            store.table("workplaceAreas").removeIf(r -> workplaceId.equals(StubBackend.string(r, "WORKPLACE_ID")));
            JsonObject area = new JsonObject();
            area.addProperty("WORKPLACE_ID", workplaceId);
            area.addProperty("CITY_ID", cityId);
            area.addProperty("REGION_ID", regionId);
            area.addProperty("RETAILER_ID", retailerId);
            store.table("workplaceAreas").add(area);
            List<JsonObject> values = store.table("placeAttrValues");
            for (JsonElement e : attrs) {
                JsonObject a = e.getAsJsonObject();
                boolean option = "OPTION".equals(StubBackend.string(a, "dataType"));
                String attrId = StubBackend.string(a, "attrId");
                String value = StubBackend.string(a, option ? "optionId" : "value");
                values.removeIf(v -> workplaceId.equals(StubBackend.string(v, "WORKPLACE_ID")) && attrId.equals(StubBackend.string(v, "ATTR_ID")));
                if (value != null && !value.isEmpty()) {
                    JsonObject v = new JsonObject();
                    v.addProperty("WORKPLACE_ID", workplaceId);
                    v.addProperty("ATTR_ID", attrId);
                    v.addProperty(option ? "OPTION_ID" : "VALUE", value);
                    values.add(v);
                }
            }
            body = detail(user, w);
        }
        StubBackend.send(c.exchange, body);
    }

    private void delete(StubBackend.Call c, Store.User user, String workplaceId) throws IOException {
        synchronized (store) {
            JsonObject w = seen(user, workplaceId);
            if (w == null) {
                StubBackend.sendError(c.exchange, 404, "WORKPLACE_INFO_NOT_FOUND", "No such workplace: " + workplaceId);
                return;
            }
            if (!workplaces.admin(user)) {
                StubBackend.sendError(c.exchange, 403, "WORKPLACE_PERMIT_INVALID", "Only an admin deletes workplaces");
                return;
            }
            if (workplaces.assignedUsers(workplaceId) > 0) {
                StubBackend.sendError(c.exchange, 400, "WORKPLACE_NOT_DELETABLE", "Users are assigned to the workplace");
                return;
            }
            store.workplaces.removeIf(r -> workplaceId.equals(StubBackend.string(r, "WORKPLACE_ID")));
            for (String table : new String[] {"attendanceWorkplaces", "explorerWorkplaces", "workplaceManagers",
                    "workplaceBookmarks", "workplaceAreas", "placeAttrValues"}) {
                store.table(table).removeIf(r -> workplaceId.equals(StubBackend.string(r, "WORKPLACE_ID")));
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("workplaceId", workplaceId);
        body.addProperty("isDelete", true);
        StubBackend.send(c.exchange, body);
    }

    private void retailers(StubBackend.Call c) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject r : store.table("workplaceRetailers")) {
                list.add(r.deepCopy());
            }
        }
        JsonObject body = new JsonObject();
        body.add("RETAILER_LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private void states(StubBackend.Call c) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject s : store.table("workplaceStates")) {
                JsonObject state = new JsonObject();
                state.add("STATE_ID", s.get("STATE_ID"));
                state.add("STATE_NAME", s.get("STATE_NAME"));
                state.add("CITY_LIST", s.get("CITIES").deepCopy());
                list.add(state);
            }
        }
        JsonObject body = new JsonObject();
        body.add("STATE_LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The regions, each with how many of the workplaces the user sees lie in it. */
    private void regions(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            List<JsonObject> seen = workplaces.visible(user, !workplaces.admin(user));
            for (JsonObject r : store.table("workplaceRegions")) {
                String regionId = StubBackend.string(r, "REGION_ID");
                int count = 0;
                for (JsonObject w : seen) {
                    if (regionId.equals(StubBackend.string(area(StubBackend.string(w, "WORKPLACE_ID")), "REGION_ID"))) {
                        count++;
                    }
                }
                JsonObject region = r.deepCopy();
                region.addProperty("WORKPLACE_CNT", count);
                list.add(region);
            }
        }
        JsonObject body = new JsonObject();
        body.add("REGION_LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    // ---------------------------------------------------------------------------------------------

    /** A workplace the user sees (an admin: any), or null. */
    private JsonObject seen(Store.User user, String workplaceId) {
        for (JsonObject w : workplaces.visible(user, !workplaces.admin(user))) {
            if (workplaceId.equals(StubBackend.string(w, "WORKPLACE_ID"))) {
                return w;
            }
        }
        return null;
    }

    /** The workplace as WorkplaceInfoDto.Detail. */
    private JsonObject detail(Store.User user, JsonObject w) {
        String id = StubBackend.string(w, "WORKPLACE_ID");
        JsonObject d = new JsonObject();
        d.addProperty("workplaceId", id);
        d.add("workplaceCode", w.get("WORKPLACE_CODE"));
        d.add("workplaceName", w.get("WORKPLACE_NAME"));
        d.add("workplaceAddr", w.get("WORKPLACE_ADDR"));
        d.add("workplaceAddrDetail", w.get("WORKPLACE_ADDR_DETAIL"));
        d.addProperty("workplaceLat", WorkplaceApi.number(StubBackend.string(w, "LAT")));
        d.addProperty("workplaceLng", WorkplaceApi.number(StubBackend.string(w, "LNG")));
        JsonObject settings = null;
        for (JsonObject s : store.table("attendanceWorkplaces")) {
            if (id.equals(StubBackend.string(s, "WORKPLACE_ID"))) {
                settings = s;
            }
        }
        JsonElement radius = w.has("RADIUS") ? w.get("RADIUS") : settings == null ? null : settings.get("RADIUS");
        d.addProperty("workplaceRadius", radius == null ? 100 : radius.getAsDouble());
        String auth = w.has("ATT_WORKPLACE_AUTH") ? StubBackend.string(w, "ATT_WORKPLACE_AUTH")
                : settings == null ? null : StubBackend.string(settings, "ATT_WORKPLACE_AUTH");
        d.addProperty("attWorkplaceAuth", auth == null ? "GPS" : auth);
        d.addProperty("isUseGps", "1");
        d.addProperty("isDelete", false);
        d.addProperty("isDeletable", workplaces.admin(user) && workplaces.assignedUsers(id) == 0 ? "1" : "0");
        JsonObject area = area(id);
        JsonObject retailer = area == null || StubBackend.string(area, "RETAILER_ID") == null ? null
                : store.find("workplaceRetailers", "RETAILER_ID", StubBackend.string(area, "RETAILER_ID"));
        if (retailer != null) {
            JsonObject r = new JsonObject();
            r.add("retailerId", retailer.get("RETAILER_ID"));
            r.add("retailerName", retailer.get("RETAILER_NAME"));
            r.add("retailerLogo", retailer.get("RETAILER_LOGO"));
            d.add("retailerInfo", r);
        }
        JsonObject region = area == null || StubBackend.string(area, "REGION_ID") == null ? null
                : store.find("workplaceRegions", "REGION_ID", StubBackend.string(area, "REGION_ID"));
        if (region != null) {
            JsonObject r = new JsonObject();
            r.add("regionId", region.get("REGION_ID"));
            r.add("regionName", region.get("REGION_NAME"));
            d.add("regionInfo", r);
        }
        JsonObject[] city = area == null || StubBackend.string(area, "CITY_ID") == null ? null : city(StubBackend.string(area, "CITY_ID"));
        if (city != null) {
            JsonObject state = new JsonObject();
            state.add("stateId", city[0].get("STATE_ID"));
            state.add("stateName", city[0].get("STATE_NAME"));
            JsonObject ci = new JsonObject();
            ci.add("cityId", city[1].get("CITY_ID"));
            ci.add("cityName", city[1].get("CITY_NAME"));
            ci.add("stateInfo", state);
            d.add("cityInfo", ci);
            d.add("stateInfo", state.deepCopy());
        }
        JsonArray texts = new JsonArray();
        JsonArray options = new JsonArray();
        for (JsonObject v : store.table("placeAttrValues")) {
            if (!id.equals(StubBackend.string(v, "WORKPLACE_ID"))) {
                continue;
            }
            JsonObject def = store.find("placeAttrs", "ATTR_ID", StubBackend.string(v, "ATTR_ID"));
            if (def == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("workplaceAttrInfo", attr(def));
            if ("1".equals(StubBackend.string(def, "DATA_TYPE"))) {
                row.add("value", v.get("VALUE"));
                texts.add(row);
            } else if ("2".equals(StubBackend.string(def, "DATA_TYPE")) && v.has("OPTION_ID")) {
                for (JsonElement o : def.getAsJsonArray("OPTION_LIST")) {
                    if (StubBackend.string(v, "OPTION_ID").equals(StubBackend.string(o.getAsJsonObject(), "OPTION_ID"))) {
                        row.add("workplaceAttrOptionListInfo", option(o.getAsJsonObject(), 0));
                    }
                }
                options.add(row);
            }
        }
        d.add("workplaceAttrTextList", texts);
        d.add("workplaceAttrOptionList", options);
        return d;
    }

    /** An attribute of "placeAttrs" as WorkplaceAttrDto.Simple. */
    private static JsonObject attr(JsonObject a) {
        JsonObject o = new JsonObject();
        o.add("attrId", a.get("ATTR_ID"));
        o.add("attrName", a.get("ATTR_NAME"));
        int type = StubBackend.parseInt(StubBackend.string(a, "DATA_TYPE"), 1);
        o.addProperty("dataType", DATA_TYPES[Math.max(1, Math.min(4, type)) - 1]);
        o.addProperty("editType", "1".equals(StubBackend.string(a, "IS_EDIT_PERMIT")) ? "ALL" : "ADMIN");
        o.addProperty("viewType", "ALL");
        JsonArray list = new JsonArray();
        if (a.has("OPTION_LIST")) {
            int idx = 0;
            for (JsonElement e : a.getAsJsonArray("OPTION_LIST")) {
                list.add(option(e.getAsJsonObject(), idx++));
            }
        }
        o.add("workplaceAttrOptionList", list);
        return o;
    }

    private static JsonObject option(JsonObject o, int idx) {
        JsonObject r = new JsonObject();
        r.add("optionId", o.get("OPTION_ID"));
        r.add("optionName", o.get("OPTION_NAME"));
        r.addProperty("optionIdx", idx);
        return r;
    }

    /** The workplace's city, region and retailer: what was saved for it, else the field-sales segment's. */
    private JsonObject area(String workplaceId) {
        JsonObject saved = store.find("workplaceAreas", "WORKPLACE_ID", workplaceId);
        return saved != null ? saved : store.find("fmWorkplaceSegments", "WORKPLACE_ID", workplaceId);
    }

    /** The state and the city of the id, or null. */
    private JsonObject[] city(String cityId) {
        for (JsonObject s : store.table("workplaceStates")) {
            for (JsonElement e : s.getAsJsonArray("CITIES")) {
                if (cityId.equals(StubBackend.string(e.getAsJsonObject(), "CITY_ID"))) {
                    return new JsonObject[] {s, e.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private static String trimmed(String s) {
        return s == null ? "" : s.trim();
    }

    private static String blankToNull(String s) {
        return s == null || s.isBlank() ? null : s.trim();
    }
}
