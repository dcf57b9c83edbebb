/*
 * A workplace's detail in the backend stand-in (StubBackend): the to-do section's cards and the
 * attribute edits, which both workplace detail screens send (the WorkplaceDetailActivity's
 * use cases through ApiService, the older PlaceDetailActivity's through PlaceDetailRepository),
 * and the WorkplaceDetailActivity's attributes, banner photos and field-sales grants.
 *
 * - GET api/v2/workplace/get-workplace-stats?DATE&WORKPLACE_ID (WorkplaceTdResponse): the to-dos
 *   ("todos", as TodoApi keeps them) of the workplace whose period holds the day, a card per target
 *   user's task: its state, confirm type and the to-do's title, end and category; "cnt" counts them.
 * - POST api/v1/place-attr-value-update {WORKPLACE_ID, ATTR_ID, VALUE} and
 *   api/v1/place-attr-option-update {WORKPLACE_ID, ATTR_ID, OPTION_ID (none clears it)}: the value
 *   of a text attribute or the option of a choice attribute (PlaceApi's "placeAttrs", DATA_TYPE 1
 *   and 2), kept per workplace in "placeAttrValues"; an unknown attribute or option is refused.
 *
 * - GET api/v2/workplace/get-workplace-attributes/{workplaceId} (WorkplaceAttributesResponse): the
 *   detail's additional information, every attribute of "placeAttrs" for the workplace: a text's
 *   VALUE, a choice's options with the one stored (SELECTED, OPTION_ID, OPTION_NAME), a photo or
 *   file attribute's items of the workplace (PlaceApi's "placePhotos", "placeFiles"), newest first,
 *   and their TOTAL_CNT. The stored DATA_TYPE codes are those of the older api/v1 calls (1 text,
 *   2 choice, 3 files, 4 photos); this call answers in the codes its model reads (AttrType: 1 text,
 *   2 images, 3 files, 4 choice).
 * - POST api/v2/workplace/get-workplace-attribute-images {WORKPLACE_ID, ATTR_ID}: the photos of the
 *   workplace under the photo attribute (every photo attribute without ATTR_ID), the detail's
 *   banner: the workplace's background photo first, then newest first.
 * - PUT api/v2/workplace/update-workplace-background-image {imgId, workplaceId} (the photo page's
 *   "set as representative"): the workplace's own photo becomes its background
 *   ("workplaceBackgroundImages"); another workplace's photo is refused.
 * - GET api/v2/workplace/get-telno-lor-grants (UserTaskResponse): which field-sales tasks the user
 *   collects today (FmApi's task targets), read by the detail's sales, price, inventory and
 *   display sections.
 *
 * - GET api/v2/workplace/get-workplace-boards/{workplaceId} (WorkplaceFrResponse): the boards the
 *   user sees (BoardApi's "boards" whose MEMBERS hold the user), each with its posts at the
 *   workplace (the board's "boardPosts" through its divisions and categories whose WORKPLACE_ID is
 *   the workplace; the stored posts carry none, so the counts start at 0): totalCnt, pendingCnt (the
 *   issues waiting), newCnt (those written on the user's today), isPermitWrite (a category of the
 *   board the user may write in); "cnt" counts the boards.
 * - GET api/v2/workplace/get-workplace-report-count/{workplaceId} (WorkplaceLgrResponse): the
 *   user's report groups (LegoReportApi's "lgrGroups") with their reports written at the workplace
 *   ("lgrReports" whose WORKPLACE_ID is the workplace): totalCnt, newCnt (those the user has not
 *   read); "cnt" counts those reports over the groups.
 * - GET api/v2/lgr/get-report-grant (a bare true or false): whether a template of the user's report
 *   groups is open for writing (IS_PERMIT_WRITE 1, IS_DISABLE not 1).
 * - GET api/v2/workplace/get-workplace-visit-status, get-workplace-visit-chart and
 *   get-workplace-visit-history ?WORKPLACE_ID&START_DATE&END_DATE&POSITION_ID (yyyy-MM-dd; the
 *   positions comma-separated, none: all): the visits, the punch-ins at the workplace (the check
 *   records, Store.checks, AttendanceApi's punches and the seeds' records, one per CHECK_ID) of the
 *   days in the range. A visitor's position is the user's POSITION_ID, else the POSITION_NAME (the
 *   seeded users carry only a name). The status counts the visits (VISIT_CNT), the visitors
 *   (USER_CNT), their positions (POSITION_CNT) and the workplaces those visitors punched in at over
 *   the range (TOTAL_WORKPLACE_CNT); the chart counts the visits per day of the range
 *   (POSITION_VISIT_CHART_LIST, SCH_DATE and VISIT_CNT, a day without visits too); the history lists
 *   them newest first with the visitor (HISTORY_LIST, VISIT_DT the punch-in time), TOTAL_CNT and
 *   IS_LAST 1 (all in one page). The older detail's visit history dialog
 *   (api/v1/workplace-info-visit-record, with USER_ID or POSITION_ID and PAGE) pages one visitor's
 *   visits or one position's, in the same rows.
 *
 * Seed: seed-place-detail.json - a text and a choice attribute and a stored value.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class WorkplaceDetailApi implements StubBackend.Area {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private static final String ATTRIBUTES = "GET api/v2/workplace/get-workplace-attributes/";
    private static final String BOARDS = "GET api/v2/workplace/get-workplace-boards/";
    private static final String REPORT_COUNT = "GET api/v2/workplace/get-workplace-report-count/";

    private final StubBackend backend;
    private final Store store;

    WorkplaceDetailApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-place-detail.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        String call = c.method + " " + c.path;
        switch (call) {
            case "GET api/v2/workplace/get-workplace-stats": todos(c); return true;
            case "POST api/v1/place-attr-value-update": updateAttr(c, "1", "VALUE"); return true;
            case "POST api/v1/place-attr-option-update": updateAttr(c, "2", "OPTION_ID"); return true;
            case "POST api/v2/workplace/get-workplace-attribute-images": attributeImages(c, user); return true;
            case "PUT api/v2/workplace/update-workplace-background-image": backgroundImage(c); return true;
            case "GET api/v2/workplace/get-telno-lor-grants": grants(c, user); return true;
            case "GET api/v2/lgr/get-report-grant": reportGrant(c, user); return true;
            case "GET api/v2/workplace/get-workplace-visit-status": visitStatus(c); return true;
            case "GET api/v2/workplace/get-workplace-visit-chart": visitChart(c); return true;
            case "GET api/v2/workplace/get-workplace-visit-history": visitHistory(c); return true;
            case "POST api/v1/workplace-info-visit-record": visitRecord(c); return true;
            default: break;
        }
        if (call.startsWith(ATTRIBUTES)) {
            attributes(c, user, call.substring(ATTRIBUTES.length()));
            return true;
        }
        if (call.startsWith(BOARDS)) {
            boards(c, user, call.substring(BOARDS.length()));
            return true;
        }
        if (call.startsWith(REPORT_COUNT)) {
            reportCount(c, user, call.substring(REPORT_COUNT.length()));
            return true;
        }
        return false;
    }

    /** The workplace's attributes with their values and items (WorkplaceAttributesResponse). */
    private void attributes(StubBackend.Call c, Store.User user, String workplaceId) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            JsonObject w = WorkplaceApi.find(store, workplaceId);
            if (w == null) {
                StubBackend.sendError(c.exchange, 404, "WORKPLACE_INFO_NOT_FOUND", "No such workplace: " + workplaceId);
                return;
            }
            for (JsonObject a : store.table("placeAttrs")) {
                String attrId = StubBackend.string(a, "ATTR_ID");
                String type = StubBackend.string(a, "DATA_TYPE");
                JsonObject out = new JsonObject();
                out.addProperty("ATTR_ID", attrId);
                out.add("ATTR_NAME", a.get("ATTR_NAME"));
                out.add("IS_EDIT_PERMIT", a.get("IS_EDIT_PERMIT"));
                JsonObject stored = storedValue(workplaceId, attrId);
                if ("1".equals(type)) {
                    out.addProperty("DATA_TYPE", "1");
                    out.addProperty("VALUE", stored == null ? "" : StubBackend.string(stored, "VALUE"));
                } else if ("2".equals(type)) {
                    out.addProperty("DATA_TYPE", "4");
                    String selected = stored == null ? null : StubBackend.string(stored, "OPTION_ID");
                    JsonArray options = new JsonArray();
                    for (JsonElement e : a.has("OPTION_LIST") ? a.getAsJsonArray("OPTION_LIST") : new JsonArray()) {
                        JsonObject o = e.getAsJsonObject().deepCopy();
                        boolean chosen = StubBackend.string(o, "OPTION_ID").equals(selected);
                        o.addProperty("SELECTED", chosen ? "1" : "0");
                        if (chosen) {
                            out.add("OPTION_ID", o.get("OPTION_ID"));
                            out.add("OPTION_NAME", o.get("OPTION_NAME"));
                        }
                        options.add(o);
                    }
                    out.add("OPTION_LIST", options);
                } else {
                    boolean photos = "4".equals(type);
                    out.addProperty("DATA_TYPE", photos ? "2" : "3");
                    JsonArray items = items(user, w, attrId, photos ? "placePhotos" : "placeFiles", null);
                    out.add(photos ? "IMG_LIST" : "FILE_LIST", items);
                    out.addProperty("TOTAL_CNT", items.size());
                }
                list.add(out);
            }
        }
        JsonObject body = new JsonObject();
        body.add("ATTR_LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The workplace's photos under one photo attribute, or under all of them, background first. */
    private void attributeImages(StubBackend.Call c, Store.User user) throws IOException {
        String workplaceId = c.param("WORKPLACE_ID");
        String attrId = c.param("ATTR_ID");
        JsonArray list = new JsonArray();
        synchronized (store) {
            JsonObject w = workplaceId == null ? null : WorkplaceApi.find(store, workplaceId);
            if (w == null) {
                StubBackend.sendError(c.exchange, 404, "WORKPLACE_INFO_NOT_FOUND", "No such workplace: " + workplaceId);
                return;
            }
            String background = null;
            for (JsonObject b : store.table("workplaceBackgroundImages")) {
                if (workplaceId.equals(StubBackend.string(b, "WORKPLACE_ID"))) {
                    background = StubBackend.string(b, "IMG_ID");
                }
            }
            for (JsonObject a : store.table("placeAttrs")) {
                String id = StubBackend.string(a, "ATTR_ID");
                if (!"4".equals(StubBackend.string(a, "DATA_TYPE")) || (attrId != null && !attrId.isEmpty() && !attrId.equals(id))) {
                    continue;
                }
                JsonArray images = items(user, w, id, "placePhotos", background);
                JsonObject out = new JsonObject();
                out.addProperty("ATTR_ID", id);
                out.add("ATTR_NAME", a.get("ATTR_NAME"));
                out.addProperty("DATA_TYPE", "2");
                out.add("IS_EDIT_PERMIT", a.get("IS_EDIT_PERMIT"));
                out.add("IMG_LIST", images);
                out.addProperty("TOTAL_CNT", images.size());
                list.add(out);
            }
        }
        // Across attributes, the background photo leads the banner.
        JsonObject body = new JsonObject();
        body.add("ATTR_LIST", backgroundFirst(list));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The attribute holding the background photo (first in its list) moves to the front. */
    private JsonArray backgroundFirst(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonArray images = e.getAsJsonObject().getAsJsonArray("IMG_LIST");
            if (images.size() > 0 && "1".equals(StubBackend.string(images.get(0).getAsJsonObject(), "IS_BACKGROUND"))) {
                out.add(e);
            }
        }
        for (JsonElement e : list) {
            if (!out.contains(e)) {
                out.add(e);
            }
        }
        return out;
    }

    /** Makes one of the workplace's photos its background. */
    private void backgroundImage(StubBackend.Call c) throws IOException {
        String workplaceId = c.param("workplaceId");
        String imgId = c.param("imgId");
        synchronized (store) {
            JsonObject photo = imgId == null ? null : store.find("placePhotos", "IMG_ID", imgId);
            if (workplaceId == null || WorkplaceApi.find(store, workplaceId) == null
                    || photo == null || !workplaceId.equals(StubBackend.string(photo, "WORKPLACE_ID"))) {
                StubBackend.sendError(c.exchange, 404, "E0404", "No photo " + imgId + " of workplace " + workplaceId);
                return;
            }
            store.table("workplaceBackgroundImages").removeIf(b -> workplaceId.equals(StubBackend.string(b, "WORKPLACE_ID")));
            JsonObject b = new JsonObject();
            b.addProperty("WORKPLACE_ID", workplaceId);
            b.addProperty("IMG_ID", imgId);
            store.table("workplaceBackgroundImages").add(b);
        }
        StubBackend.send(c.exchange, new JsonObject());
    }

    /** The boards the user sees with their posts at the workplace (WorkplaceFrResponse). */
    private void boards(StubBackend.Call c, Store.User user, String workplaceId) throws IOException {
        JsonArray list = new JsonArray();
        String today = backend.today(user).toString();
        synchronized (store) {
            if (WorkplaceApi.find(store, workplaceId) == null) {
                StubBackend.sendError(c.exchange, 404, "WORKPLACE_INFO_NOT_FOUND", "No such workplace: " + workplaceId);
                return;
            }
            JsonPrimitive me = new JsonPrimitive(user.id());
            for (JsonObject b : store.table("boards")) {
                if (!b.has("MEMBERS") || !b.getAsJsonArray("MEMBERS").contains(me)) {
                    continue;
                }
                String frgId = StubBackend.string(b, "FRG_ID");
                Set<String> categories = new HashSet<>();
                boolean mayWrite = false;
                for (JsonObject d : store.table("boardDivs")) {
                    if (!frgId.equals(StubBackend.string(d, "FRG_ID"))) {
                        continue;
                    }
                    for (JsonObject cat : store.table("boardCategories")) {
                        if (StubBackend.string(d, "DIV_ID").equals(StubBackend.string(cat, "DIV_ID"))) {
                            categories.add(StubBackend.string(cat, "CATEGORY_ID"));
                            JsonArray writers = cat.has("WRITERS") ? cat.getAsJsonArray("WRITERS") : new JsonArray();
                            mayWrite |= writers.contains(new JsonPrimitive("ALL")) || writers.contains(me);
                        }
                    }
                }
                int total = 0;
                int pending = 0;
                int fresh = 0;
                for (JsonObject post : store.table("boardPosts")) {
                    if (!categories.contains(StubBackend.string(post, "CATEGORY_ID"))
                            || !workplaceId.equals(StubBackend.string(post, "WORKPLACE_ID"))) {
                        continue;
                    }
                    total++;
                    if ("WAIT".equals(StubBackend.string(post, "SOLVE_STATUS"))) {
                        pending++;
                    }
                    if (String.valueOf(StubBackend.string(post, "REG_DT")).startsWith(today)) {
                        fresh++;
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("frgId", frgId);
                o.add("frgName", b.get("FRG_NAME"));
                o.add("frgIdx", b.get("FRG_IDX"));
                o.addProperty("isDisable", "0");
                o.addProperty("totalCnt", total);
                o.addProperty("newCnt", fresh);
                o.addProperty("pendingCnt", pending);
                o.addProperty("isPermitWrite", mayWrite);
                list.add(o);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("cnt", list.size());
        body.add("frGroupResultDtoList", list);
        StubBackend.send(c.exchange, body);
    }

    /** The user's report groups with their reports written at the workplace (WorkplaceLgrResponse). */
    private void reportCount(StubBackend.Call c, Store.User user, String workplaceId) throws IOException {
        JsonArray list = new JsonArray();
        int count = 0;
        synchronized (store) {
            if (WorkplaceApi.find(store, workplaceId) == null) {
                StubBackend.sendError(c.exchange, 404, "WORKPLACE_INFO_NOT_FOUND", "No such workplace: " + workplaceId);
                return;
            }
            JsonPrimitive me = new JsonPrimitive(user.id());
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject g : store.table("lgrGroups")) {
                if (g.has("MEMBERS") && g.getAsJsonArray("MEMBERS").contains(me)) {
                    groups.add(g);
                }
            }
            groups.sort(Comparator.comparingInt((JsonObject g) -> g.get("LGRG_IDX").getAsInt()));
            for (JsonObject g : groups) {
                String groupId = StubBackend.string(g, "LGRG_ID");
                int total = 0;
                int unread = 0;
                for (JsonObject r : store.table("lgrReports")) {
                    if (groupId.equals(StubBackend.string(r, "LGRG_ID")) && workplaceId.equals(StubBackend.string(r, "WORKPLACE_ID"))) {
                        total++;
                        if (!r.has("READERS") || !r.getAsJsonArray("READERS").contains(me)) {
                            unread++;
                        }
                    }
                }
                count += total;
                JsonObject o = new JsonObject();
                o.addProperty("lgrgId", groupId);
                o.add("lgrgName", g.get("LGRG_NAME"));
                o.add("lgrgIdx", g.get("LGRG_IDX"));
                o.addProperty("isDisable", "1".equals(StubBackend.string(g, "IS_DISABLE")) ? "1" : "0");
                o.addProperty("newCnt", unread);
                o.addProperty("totalCnt", total);
                o.addProperty("isOperator", g.has("OPERATORS") && g.getAsJsonArray("OPERATORS").contains(me) ? "1" : "0");
                list.add(o);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("cnt", count);
        body.add("lgrGroupResultDtoList", list);
        StubBackend.send(c.exchange, body);
    }

    /** Whether a template of the user's report groups is open for writing (a bare boolean). */
    private void reportGrant(StubBackend.Call c, Store.User user) throws IOException {
        boolean grant = false;
        synchronized (store) {
            JsonPrimitive me = new JsonPrimitive(user.id());
            Set<String> groups = new HashSet<>();
            for (JsonObject g : store.table("lgrGroups")) {
                if (g.has("MEMBERS") && g.getAsJsonArray("MEMBERS").contains(me)) {
                    groups.add(StubBackend.string(g, "LGRG_ID"));
                }
            }
            for (JsonObject t : store.table("lgrTemplates")) {
                grant |= groups.contains(StubBackend.string(t, "LGRG_ID"))
                        && "1".equals(StubBackend.string(t, "IS_PERMIT_WRITE")) && !"1".equals(StubBackend.string(t, "IS_DISABLE"));
            }
        }
        byte[] bytes = String.valueOf(grant).getBytes(StandardCharsets.UTF_8);
        c.exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        c.exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = c.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The visit query's range: START_DATE and END_DATE (yyyy-MM-dd), or null when one is missing or unreadable. */
    private static LocalDate[] range(StubBackend.Call c) {
        try {
            LocalDate start = LocalDate.parse(c.param("START_DATE").substring(0, 10));
            LocalDate end = LocalDate.parse(c.param("END_DATE").substring(0, 10));
            return new LocalDate[] {start, end};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A visitor's position: the user's POSITION_ID, else the POSITION_NAME. */
    private static String position(Store.User visitor) {
        String id = StubBackend.string(visitor.info, "POSITION_ID");
        return id != null ? id : StubBackend.string(visitor.info, "POSITION_NAME");
    }

    /**
     * The visits of the query: the first record of each check (CHECK_ID) at the workplace whose
     * day is in the range, by visitors of the positions asked (all when none), newest first; null
     * (after answering the error) for an unknown workplace or an unreadable range.
     */
    private List<JsonObject> visits(StubBackend.Call c, LocalDate[] range, String workplaceId) throws IOException {
        if (workplaceId == null || range == null || WorkplaceApi.find(store, workplaceId) == null) {
            StubBackend.sendError(c.exchange, 400, "E0400", "A workplace and a range (START_DATE, END_DATE) are needed: " + workplaceId);
            return null;
        }
        String positions = c.param("POSITION_ID");
        Set<String> asked = new HashSet<>();
        if (positions != null) {
            for (String p : positions.split(",")) {
                if (!p.isBlank()) {
                    asked.add(p.trim());
                }
            }
        }
        Map<String, JsonObject> byCheck = new LinkedHashMap<>();
        synchronized (store) {
            for (JsonObject r : store.checks) {
                String day = StubBackend.string(r, "CHECK_DATE");
                Store.User visitor = store.usersById.get(StubBackend.string(r, "USER_ID"));
                if (day == null || visitor == null || !workplaceId.equals(StubBackend.string(r, "WORKPLACE_ID"))
                        || LocalDate.parse(day).isBefore(range[0]) || LocalDate.parse(day).isAfter(range[1])
                        || (!asked.isEmpty() && !asked.contains(position(visitor)))) {
                    continue;
                }
                byCheck.putIfAbsent(StubBackend.string(r, "USER_ID") + "/" + StubBackend.string(r, "CHECK_ID"), r);
            }
        }
        List<JsonObject> list = new ArrayList<>(byCheck.values());
        list.sort(Comparator.comparing((JsonObject r) -> visitTime(r)).reversed());
        return list;
    }

    private static String visitTime(JsonObject r) {
        String t = StubBackend.string(r, "ATTENDANCE_TIME");
        return t != null ? t : String.valueOf(StubBackend.string(r, "REG_DT"));
    }

    /** The counts of the workplace's visits over the range (WorkplaceVisitStatusResponse). */
    private void visitStatus(StubBackend.Call c) throws IOException {
        String workplaceId = c.param("WORKPLACE_ID");
        LocalDate[] range = range(c);
        List<JsonObject> visits = visits(c, range, workplaceId);
        if (visits == null) {
            return;
        }
        Set<String> users = new HashSet<>();
        Set<String> positions = new HashSet<>();
        for (JsonObject v : visits) {
            String userId = StubBackend.string(v, "USER_ID");
            users.add(userId);
            String p = position(store.usersById.get(userId));
            if (p != null) {
                positions.add(p);
            }
        }
        Set<String> workplaces = new HashSet<>();
        synchronized (store) {
            for (JsonObject r : store.checks) {
                String day = StubBackend.string(r, "CHECK_DATE");
                if (day != null && users.contains(StubBackend.string(r, "USER_ID")) && StubBackend.string(r, "WORKPLACE_ID") != null
                        && !LocalDate.parse(day).isBefore(range[0]) && !LocalDate.parse(day).isAfter(range[1])) {
                    workplaces.add(StubBackend.string(r, "WORKPLACE_ID"));
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("VISIT_CNT", visits.size());
        body.add("WORKPLACE_NAME", WorkplaceApi.find(store, workplaceId).get("WORKPLACE_NAME"));
        body.addProperty("USER_CNT", users.size());
        body.addProperty("TOTAL_WORKPLACE_CNT", workplaces.size());
        body.addProperty("POSITION_CNT", positions.size());
        body.addProperty("START_DATE", range[0].toString());
        body.addProperty("END_DATE", range[1].toString());
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The workplace's visits per day of the range (WorkVisitChartResponse). */
    private void visitChart(StubBackend.Call c) throws IOException {
        String workplaceId = c.param("WORKPLACE_ID");
        LocalDate[] range = range(c);
        List<JsonObject> visits = visits(c, range, workplaceId);
        if (visits == null) {
            return;
        }
        Map<String, Integer> perDay = new LinkedHashMap<>();
        for (LocalDate d = range[0]; !d.isAfter(range[1]); d = d.plusDays(1)) {
            perDay.put(d.toString(), 0);
        }
        for (JsonObject v : visits) {
            perDay.merge(StubBackend.string(v, "CHECK_DATE"), 1, Integer::sum);
        }
        JsonArray chart = new JsonArray();
        for (Map.Entry<String, Integer> e : perDay.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("SCH_DATE", e.getKey());
            o.addProperty("VISIT_CNT", e.getValue());
            chart.add(o);
        }
        JsonObject body = new JsonObject();
        body.add("POSITION_VISIT_CHART_LIST", chart);
        body.addProperty("START_DATE", range[0].toString());
        body.addProperty("END_DATE", range[1].toString());
        body.addProperty("POSITION_ID", c.param("POSITION_ID") == null ? "" : c.param("POSITION_ID"));
        body.addProperty("WORKPLACE_ID", workplaceId);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The workplace's visits of the range with their visitors, newest first (WorkplaceVisitHistoryResponse). */
    private void visitHistory(StubBackend.Call c) throws IOException {
        String workplaceId = c.param("WORKPLACE_ID");
        LocalDate[] range = range(c);
        List<JsonObject> visits = visits(c, range, workplaceId);
        if (visits == null) {
            return;
        }
        JsonArray history = new JsonArray();
        for (JsonObject v : visits) {
            history.add(visitRow(v));
        }
        JsonObject body = new JsonObject();
        body.add("HISTORY_LIST", history);
        body.addProperty("START_DATE", range[0].toString());
        body.addProperty("END_DATE", range[1].toString());
        body.addProperty("IS_LAST", "1");
        body.addProperty("TOTAL_CNT", history.size());
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** A visit with its visitor (PlaceInfoVisitHistoryData). */
    private JsonObject visitRow(JsonObject v) {
        Store.User visitor = store.usersById.get(StubBackend.string(v, "USER_ID"));
        JsonObject o = new JsonObject();
        o.add("GROUP_ID", visitor.info.get("GROUP_ID"));
        o.addProperty("GROUP_NAME", backend.groupName(visitor));
        o.addProperty("USER_ID", visitor.id());
        o.add("USER_NAME", visitor.info.get("USER_NAME"));
        o.addProperty("POSITION_ID", position(visitor));
        o.add("POSITION_NAME", visitor.info.get("POSITION_NAME"));
        o.add("USER_REG_IMG", visitor.info.get("USER_REG_IMG"));
        o.addProperty("IS_LEADER", "1".equals(StubBackend.string(visitor.info, "IS_LEADER")) ? "1" : "0");
        o.addProperty("VISIT_DT", visitTime(v));
        return o;
    }

    /**
     * The older detail's visit history dialog (api/v1/workplace-info-visit-record: WORKPLACE_ID,
     * START_DATE, END_DATE, PAGE from 0, and USER_ID or POSITION_ID): one visitor's visits, or those
     * of the visitors of one position, newest first, 20 a page; the dialog reads IS_LAST "1" as
     * "another page follows".
     */
    private void visitRecord(StubBackend.Call c) throws IOException {
        LocalDate[] range = range(c);
        List<JsonObject> visits = visits(c, range, c.param("WORKPLACE_ID"));
        if (visits == null) {
            return;
        }
        String userId = c.param("USER_ID");
        if (userId != null) {
            visits.removeIf(v -> !userId.equals(StubBackend.string(v, "USER_ID")));
        }
        int page = Math.max(0, StubBackend.parseInt(c.param("PAGE"), 0));
        JsonArray list = new JsonArray();
        for (int i = page * 20; i < Math.min(visits.size(), (page + 1) * 20); i++) {
            list.add(visitRow(visits.get(i)));
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.addProperty("TYPE", userId != null ? "0" : "1");
        body.addProperty("START_DATE", range[0].toString());
        body.addProperty("END_DATE", range[1].toString());
        body.addProperty("IS_LAST", (page + 1) * 20 < visits.size() ? "1" : "0");
        body.addProperty("TOTAL_CNT", String.valueOf(visits.size()));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The field-sales tasks the user collects today, as the detail's task sections read them. */
    private void grants(StubBackend.Call c, Store.User user) throws IOException {
        Set<String> fm = FmApi.targetTasks(store, user.id(), backend.today(user));
        JsonObject body = new JsonObject();
        body.addProperty("IS_FM_SALES_TASK_TARGET", fm.contains(FmApi.SALES) ? "1" : "0");
        body.addProperty("IS_FM_PRICE_TASK_TARGET", fm.contains(FmApi.PRICE) ? "1" : "0");
        body.addProperty("IS_FM_DISPLAY_TASK_TARGET", fm.contains(FmApi.SHELF_SHARE) ? "1" : "0");
        body.addProperty("IS_FM_INVENTORY_TASK_TARGET", fm.contains(FmApi.INVENTORY) ? "1" : "0");
        StubBackend.send(c.exchange, body);
    }

    /**
     * The workplace's photos or files under the attribute (WorkplaceAttributesResponse's
     * ImageResponse, FileResponse), newest first; the background photo, when given, first.
     */
    private JsonArray items(Store.User user, JsonObject w, String attrId, String table, String background) {
        String workplaceId = StubBackend.string(w, "WORKPLACE_ID");
        boolean photos = "placePhotos".equals(table);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : store.table(table)) {
            if (attrId.equals(StubBackend.string(item, "ATTR_ID")) && workplaceId.equals(StubBackend.string(item, "WORKPLACE_ID"))) {
                found.add(item);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> String.valueOf(StubBackend.string(o, "REG_DT"))).reversed());
        found.sort(Comparator.comparing((JsonObject o) -> !String.valueOf(StubBackend.string(o, photos ? "IMG_ID" : "FILE_ID")).equals(background)));
        JsonObject attr = store.find("placeAttrs", "ATTR_ID", attrId);
        JsonObject place = new JsonObject();
        place.addProperty("WORKPLACE_ID", workplaceId);
        place.add("WORKPLACE_CODE", w.get("WORKPLACE_CODE"));
        place.add("WORKPLACE_NAME", w.get("WORKPLACE_NAME"));
        place.add("WORKPLACE_ADDR", w.get("WORKPLACE_ADDR"));
        place.add("WORKPLACE_LAT", w.get("LAT"));
        place.add("WORKPLACE_LNG", w.get("LNG"));
        JsonArray out = new JsonArray();
        for (JsonObject item : found) {
            JsonObject o = new JsonObject();
            o.addProperty("ATTR_ID", attrId);
            o.add("ATTR_NAME", attr == null ? null : attr.get("ATTR_NAME"));
            if (photos) {
                o.add("IMG_ID", item.get("IMG_ID"));
                o.add("IMG_PATH", item.get("IMG_PATH"));
                o.add("IMG_NAME", item.get("IMG_NAME"));
                o.add("IMG_SIZE", item.get("IMG_SIZE"));
                o.addProperty("IS_BACKGROUND", StubBackend.string(item, "IMG_ID").equals(background) ? "1" : "0");
            } else {
                o.add("FILE_ID", item.get("FILE_ID"));
                o.add("FILE_PATH", item.get("ATTACH_FILE"));
                o.add("FILE_NAME", item.get("ATTACH_FILE_NAME"));
                o.add("FILE_SIZE", item.get("ATTACH_FILE_SIZE"));
            }
            o.addProperty("IS_MANAGED", PlaceApi.managed(store, user, item, w) ? "1" : "0");
            o.add("REG_DT", item.get("REG_DT"));
            o.add("WORKPLACE_INFO", place.deepCopy());
            Store.User adder = store.usersById.get(StubBackend.string(item, "USER_ID"));
            if (adder != null) {
                o.add("USER_INFO", adder.info.deepCopy());
            }
            out.add(o);
        }
        return out;
    }

    /** The stored value or option of the attribute for the workplace, or null. */
    private JsonObject storedValue(String workplaceId, String attrId) {
        JsonObject stored = null;
        for (JsonObject v : store.table("placeAttrValues")) {
            if (workplaceId.equals(StubBackend.string(v, "WORKPLACE_ID")) && attrId.equals(StubBackend.string(v, "ATTR_ID"))) {
                stored = v;
            }
        }
        return stored;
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

    static boolean hasOption(JsonObject attr, String optionId) {
        for (JsonElement e : attr.has("OPTION_LIST") ? attr.getAsJsonArray("OPTION_LIST") : new JsonArray()) {
            if (optionId.equals(StubBackend.string(e.getAsJsonObject(), "OPTION_ID"))) {
                return true;
            }
        }
        return false;
    }
}
