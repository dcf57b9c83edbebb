/*
 * A workplace's detail in the backend stand-in (StubBackend): the to-do section's cards and the
 * attribute edits, which both workplace detail screens send (the WorkplaceDetailActivity's
 * use cases through ApiService, the older PlaceDetailActivity's through PlaceDetailRepository).
 *
 * - GET api/v2/workplace/get-workplace-stats?DATE&WORKPLACE_ID (WorkplaceTdResponse): the to-dos
 *   ("todos", as TodoApi keeps them) of the workplace whose period holds the day, a card per target
 *   user's task: its state, confirm type and the to-do's title, end and category; "cnt" counts them.
 * - POST api/v1/place-attr-value-update {WORKPLACE_ID, ATTR_ID, VALUE} and
 *   api/v1/place-attr-option-update {WORKPLACE_ID, ATTR_ID, OPTION_ID (none clears it)}: the value
 *   of a text attribute or the option of a choice attribute (PlaceApi's "placeAttrs", DATA_TYPE 1
 *   and 2), kept per workplace in "placeAttrValues"; an unknown attribute or option is refused.
 *
 * Seed: seed-place-detail.json - a text and a choice attribute and a stored value.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

final class WorkplaceDetailApi implements StubBackend.Area {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final Store store;

    WorkplaceDetailApi(StubBackend backend) throws IOException {
        this.store = backend.store;
        store.include("seed-place-detail.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "GET api/v2/workplace/get-workplace-stats": todos(c); return true;
            case "POST api/v1/place-attr-value-update": updateAttr(c, "1", "VALUE"); return true;
            case "POST api/v1/place-attr-option-update": updateAttr(c, "2", "OPTION_ID"); return true;
            default: return false;
        }
    }

    private void todos(StubBackend.Call c) throws IOException {
        String workplaceId = c.param("WORKPLACE_ID");
        String date = c.param("DATE");
        if (workplaceId == null || date == null || WorkplaceApi.find(store, workplaceId) == null) {
            StubBackend.sendError(c.exchange, 404, "E0404", "No such workplace: " + workplaceId);
            return;
        }
        String day = LocalDate.parse(date.replace("-", "").substring(0, 8), DAY).toString();
        JsonArray cards = new JsonArray();
        synchronized (store) {
            for (JsonObject work : store.todos) {
                String start = StubBackend.string(work, "START_DT");
                String end = StubBackend.string(work, "END_DT");
                if (!workplaceId.equals(StubBackend.string(work, "WORKPLACE_ID"))
                        || start == null || end == null || day.compareTo(start.substring(0, 10)) < 0 || day.compareTo(end.substring(0, 10)) > 0) {
                    continue;
                }
                for (JsonElement e : work.has("ASSIGNEES") ? work.getAsJsonArray("ASSIGNEES") : new JsonArray()) {
                    cards.add(card(work, e.getAsJsonObject()));
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("cnt", cards.size());
        body.add("cardList", cards);
        StubBackend.send(c.exchange, body);
    }

    private JsonObject card(JsonObject work, JsonObject assignee) {
        JsonObject workInfo = new JsonObject();
        workInfo.add("workId", work.get("WORK_ID"));
        workInfo.add("title", work.get("TITLE"));
        workInfo.add("endDt", work.get("END_DT"));
        JsonObject category = store.find("todoCategories", "CATEGORY_ID", String.valueOf(StubBackend.string(work, "CATEGORY_ID")));
        if (category != null) {
            JsonObject categoryInfo = new JsonObject();
            categoryInfo.add("categoryId", category.get("CATEGORY_ID"));
            categoryInfo.add("categoryName", category.get("CATEGORY_NAME"));
            workInfo.add("categoryInfo", categoryInfo);
        }
        JsonObject card = new JsonObject();
        card.add("taskId", assignee.get("TASK_ID"));
        card.add("tdWorkInfo", workInfo);
        card.add("state", assignee.get("STATUS_TYPE"));
        String confirm = StubBackend.string(assignee, "CONFIRM_TYPE");
        if (confirm == null) {
            confirm = "1".equals(StubBackend.string(work, "IS_NEED_CONFIRM")) ? "INCOMPLETE" : "UNNECESSARY";
        }
        card.addProperty("confirmType", confirm);
        return card;
    }

    /** Stores the attribute's value (text) or option (choice) for the workplace. */
    private void updateAttr(StubBackend.Call c, String dataType, String field) throws IOException {
        String workplaceId = c.param("WORKPLACE_ID");
        String attrId = c.param("ATTR_ID");
        String value = c.param(field);
        synchronized (store) {
            JsonObject attr = store.find("placeAttrs", "ATTR_ID", String.valueOf(attrId));
            if (workplaceId == null || WorkplaceApi.find(store, workplaceId) == null
                    || attr == null || !dataType.equals(StubBackend.string(attr, "DATA_TYPE"))) {
                StubBackend.send(c.exchange, StubBackend.envelope("40400", "No such attribute: " + attrId, null));
                return;
            }
            if ("2".equals(dataType) && value != null && !value.isEmpty() && !hasOption(attr, value)) {
                StubBackend.send(c.exchange, StubBackend.envelope("40000", "No such option: " + value, null));
                return;
            }
            JsonObject stored = null;
            for (JsonObject v : store.table("placeAttrValues")) {
                if (workplaceId.equals(StubBackend.string(v, "WORKPLACE_ID")) && attrId.equals(StubBackend.string(v, "ATTR_ID"))) {
                    stored = v;
                }
            }
            if (stored == null) {
                stored = new JsonObject();
                stored.addProperty("WORKPLACE_ID", workplaceId);
                stored.addProperty("ATTR_ID", attrId);
                store.table("placeAttrValues").add(stored);
            }
            stored.addProperty(field, value == null ? "" : value);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    private static boolean hasOption(JsonObject attr, String optionId) {
        for (JsonElement e : attr.has("OPTION_LIST") ? attr.getAsJsonArray("OPTION_LIST") : new JsonArray()) {
            if (optionId.equals(StubBackend.string(e.getAsJsonObject(), "OPTION_ID"))) {
                return true;
            }
        }
        return false;
    }
}
