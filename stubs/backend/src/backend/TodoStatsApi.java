/*
 * The to-do statistics of the backend stand-in (see StubBackend), for the leader's result screen
 * (TodoResultFragment) and its map (TodoStatisticsMapDialogFragment), computed from the work's
 * targets (its tasks, done when COMPLETE) and the reports the staff sent (TodoApi's "todoReports").
 * Paths as me.obteno.io.net.IOService declares them, the work's id last; a plain JSON body (no
 * envelope). A target's workplace is the user's first of WorkplaceApi's "workplaceUsers" (else the
 * work's WORKPLACE_ID); its state and city are the last two parts of the workplace's address.
 *
 * - td-statistics-date: the tasks done a day and up to that day (the date tab).
 * - td-statistics-{state,city}, -{group,position,grade,user-attr} and
 *   -{channel,retailer,region,workplace-attr} {sortType, attrId}: the targets by the workplace's
 *   state or city, the user's group, position (POSITION_NAME) or grade, the option the workplace
 *   holds for attrId (WorkplaceDetailApi's "placeAttrValues"; users', "userAttrValues"), or the
 *   workplace's channel, retailer or region: each with its targets (assignTotalCnt), those done
 *   (collectValue) and their rate, by done count (COMPLETE_CNT_DESC / _ASC); targets without one
 *   form an entry without it.
 * - td-statistics-map-{state,city,workplace}: the totals, then an entry for each state, city or
 *   workplace with its tasks (each with its workplaceInfo), done and not done; the tasks without a
 *   workplace as unassignedContent.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TodoStatsApi implements StubBackend.Area {

    private final StubBackend backend;
    private final Store store;
    private final TodoApi todo;

    TodoStatsApi(StubBackend backend, TodoApi todo) {
        this.backend = backend;
        this.store = backend.store;
        this.todo = todo;
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        String prefix = "api/v1/td-statistics-";
        int slash = c.path.lastIndexOf('/');
        if (!c.method.equals("POST") || !c.path.startsWith(prefix) || slash < prefix.length()) {
            return false;
        }
        String kind = c.path.substring(prefix.length(), slash);
        String workId = c.path.substring(slash + 1);
        if (kind.equals("date")) {
            dateStatistics(c, workId);
        } else if (kind.startsWith("map-") && BY.containsKey(kind.substring(4))) {
            map(c, workId, kind.substring(4));
        } else if (BY.containsKey(kind)) {
            sections(c, workId, kind);
        } else {
            return false;
        }
        return true;
    }

    /** What each statistics groups the targets by: the key in the answer and its id and name fields. */
    private static final Map<String, String[]> BY = Map.ofEntries(
        Map.entry("state", new String[] {"stateInfo", "stateId", "stateName"}),
        Map.entry("city", new String[] {"cityInfo", "cityId", "cityName"}),
        Map.entry("workplace", new String[] {"workplaceInfo", "workplaceId", "workplaceName"}),
        Map.entry("group", new String[] {"groupInfo", "groupId", "groupName"}),
        Map.entry("position", new String[] {"positionInfo", "positionId", "positionName"}),
        Map.entry("grade", new String[] {"userGradeInfo", "userGradeId", "userGradeName"}),
        Map.entry("user-attr", new String[] {"attrOptionListInfo", "optionId", "optionName"}),
        Map.entry("channel", new String[] {"channelInfo", "channelDivId", "channelDivName"}),
        Map.entry("retailer", new String[] {"retailerInfo", "retailerId", "retailerName"}),
        Map.entry("region", new String[] {"regionInfo", "regionId", "regionName"}),
        Map.entry("workplace-attr", new String[] {"attrOptionListInfo", "optionId", "optionName"}));

    /** The target's workplace record, or null. */
    private JsonObject workplaceOf(JsonObject work, JsonObject assignee) {
        String userId = StubBackend.string(assignee, "USER_ID");
        String id = StubBackend.string(work, "WORKPLACE_ID");
        for (JsonObject w : store.table("workplaceUsers")) {
            if (userId != null && userId.equals(StubBackend.string(w, "USER_ID"))) {
                id = StubBackend.string(w, "WORKPLACE_ID");
                break;
            }
        }
        return id == null ? null : WorkplaceApi.find(store, id);
    }

    /**
     * The group a target falls in for the statistics kind: {id, name}, or null when the target has
     * none (no workplace, no position, no value for the attribute).
     */
    private String[] groupOf(String kind, JsonObject work, JsonObject assignee, String attrId) {
        JsonObject workplace = workplaceOf(work, assignee);
        Store.User user = todo.user(StubBackend.string(assignee, "USER_ID"));
        JsonObject info = user == null ? new JsonObject() : user.info;
        String[] parts = workplace == null || StubBackend.string(workplace, "WORKPLACE_ADDR") == null
                ? new String[0] : StubBackend.string(workplace, "WORKPLACE_ADDR").split(",\\s*");
        switch (kind) {
            case "state": return parts.length < 2 ? null : pair(parts[parts.length - 1], parts[parts.length - 1]);
            case "city": return parts.length < 3 ? null
                    : pair(parts[parts.length - 2] + ", " + parts[parts.length - 1], parts[parts.length - 2]);
            case "workplace": return workplace == null ? null
                    : pair(StubBackend.string(workplace, "WORKPLACE_ID"), StubBackend.string(workplace, "WORKPLACE_NAME"));
            case "group": return user == null ? null : pair(StubBackend.string(info, "GROUP_ID"), backend.groupName(user));
            case "position": return pair(StubBackend.string(info, "POSITION_NAME"), StubBackend.string(info, "POSITION_NAME"));
            case "grade": return pair(StubBackend.string(info, "USER_GRADE_ID"), StubBackend.string(info, "USER_GRADE_NAME"));
            case "user-attr": return option("userAttrs", "userAttrValues", "USER_ID", StubBackend.string(info, "USER_ID"), attrId);
            case "workplace-attr": return workplace == null ? null
                    : option("placeAttrs", "placeAttrValues", "WORKPLACE_ID", StubBackend.string(workplace, "WORKPLACE_ID"), attrId);
            default: {
                String field = kind.toUpperCase();
                return workplace == null ? null
                        : pair(StubBackend.string(workplace, field + "_ID"), StubBackend.string(workplace, field + "_NAME"));
            }
        }
    }

    private static String[] pair(String id, String name) {
        return id == null ? null : new String[] {id, name};
    }

    /** The option stored for the owner (a user or a workplace) under the attribute: {id, name}. */
    private String[] option(String attrs, String values, String ownerKey, String owner, String attrId) {
        for (JsonObject v : store.table(values)) {
            if (owner != null && owner.equals(StubBackend.string(v, ownerKey)) && attrId != null
                    && attrId.equals(StubBackend.string(v, "ATTR_ID")) && StubBackend.string(v, "OPTION_ID") != null) {
                JsonObject attr = store.find(attrs, "ATTR_ID", attrId);
                for (JsonElement o : attr != null && attr.has("OPTION_LIST") ? attr.getAsJsonArray("OPTION_LIST") : new JsonArray()) {
                    if (StubBackend.string(v, "OPTION_ID").equals(StubBackend.string(o.getAsJsonObject(), "OPTION_ID"))) {
                        return pair(StubBackend.string(v, "OPTION_ID"), StubBackend.string(o.getAsJsonObject(), "OPTION_NAME"));
                    }
                }
            }
        }
        return null;
    }

    /** The info object of a group as the statistics name it; a city carries its state. */
    private JsonObject infoJson(String kind, String[] group, JsonObject work, JsonObject assignee) {
        String[] keys = BY.get(kind);
        JsonObject info = new JsonObject();
        info.addProperty(keys[1], group[0]);
        info.addProperty(keys[2], group[1]);
        if (kind.equals("city")) {
            info.add("stateInfo", infoJson("state", groupOf("state", work, assignee, null), work, assignee));
        } else if (kind.equals("workplace")) {
            JsonObject w = workplaceOf(work, assignee);
            info.add("workplaceAddr", w.get("WORKPLACE_ADDR"));
            info.add("workplaceLat", w.get("LAT"));
            info.add("workplaceLng", w.get("LNG"));
        }
        return info;
    }

    /** The work's targets grouped for the statistics kind, in the order first met; null key: none. */
    private Map<String, List<JsonObject>> grouped(String kind, JsonObject work, String attrId, Map<String, JsonObject> infos) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonElement e : work.getAsJsonArray("ASSIGNEES")) {
            JsonObject assignee = e.getAsJsonObject();
            String[] group = groupOf(kind, work, assignee, attrId);
            String key = group == null ? null : group[0];
            if (group != null && !infos.containsKey(key)) {
                infos.put(key, infoJson(kind, group, work, assignee));
            }
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(assignee);
        }
        return groups;
    }

    private static boolean done(JsonObject assignee) {
        return "COMPLETE".equals(StubBackend.string(assignee, "STATUS_TYPE"));
    }

    private void sections(StubBackend.Call c, String workId, String kind) throws IOException {
        JsonObject request = TodoApi.json(c);
        JsonArray list = new JsonArray();
        synchronized (store) {
            JsonObject work = todo.workById(workId);
            if (work != null) {
                Map<String, JsonObject> infos = new HashMap<>();
                List<JsonObject> entries = new ArrayList<>();
                for (Map.Entry<String, List<JsonObject>> g : grouped(kind, work, StubBackend.string(request, "attrId"), infos).entrySet()) {
                    int total = g.getValue().size();
                    int collected = (int) g.getValue().stream().filter(TodoStatsApi::done).count();
                    JsonObject one = new JsonObject();
                    one.addProperty("assignTotalCnt", total);
                    one.addProperty("collectValue", collected);
                    one.addProperty("collectRate", collected * 100.0 / total);
                    one.add(BY.get(kind)[0], infos.get(g.getKey()));
                    entries.add(one);
                }
                Comparator<JsonObject> byDone = Comparator.comparingInt(o -> o.get("collectValue").getAsInt());
                entries.sort("COMPLETE_CNT_ASC".equals(StubBackend.string(request, "sortType")) ? byDone : byDone.reversed());
                entries.forEach(list::add);
            }
        }
        sendList(c, list);
    }

    private void map(StubBackend.Call c, String workId, String kind) throws IOException {
        JsonObject body = new JsonObject();
        synchronized (store) {
            JsonObject work = todo.workById(workId);
            if (work == null) {
                StubBackend.sendError(c.exchange, 404, "E0404", "No such to-do: " + workId);
                return;
            }
            int done = 0;
            Map<String, JsonObject> infos = new HashMap<>();
            JsonArray content = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> g : grouped(kind, work, null, infos).entrySet()) {
                JsonObject entry = mapEntry(work, g.getValue());
                done += entry.get("completeCnt").getAsInt();
                if (g.getKey() == null) {
                    body.add("unassignedContent", entry);
                } else {
                    entry.add(BY.get(kind)[0], infos.get(g.getKey()));
                    content.add(entry);
                }
            }
            int total = work.getAsJsonArray("ASSIGNEES").size();
            body.addProperty("totalCnt", total);
            body.addProperty("totalCompletedCnt", done);
            body.addProperty("totalInCompletedCnt", total - done);
            body.add("content", content);
        }
        sendList(c, body);
    }

    /** A map entry: the tasks of the targets with their workplace, done and not done. */
    private JsonObject mapEntry(JsonObject work, List<JsonObject> assignees) {
        JsonArray tasks = new JsonArray();
        JsonArray complete = new JsonArray();
        JsonArray incomplete = new JsonArray();
        for (JsonObject assignee : assignees) {
            JsonObject task = todo.taskResultJson(work, assignee);
            String[] place = groupOf("workplace", work, assignee, null);
            task.add("workplaceInfo", place == null ? null : infoJson("workplace", place, work, assignee));
            tasks.add(task);
            (done(assignee) ? complete : incomplete).add(task);
        }
        JsonObject entry = new JsonObject();
        entry.add("taskInfoList", tasks);
        entry.addProperty("completeCnt", complete.size());
        entry.addProperty("incompleteCnt", incomplete.size());
        entry.add("completeTaskInfoList", complete);
        entry.add("incompleteTaskInfoList", incomplete);
        return entry;
    }

    /**
     * TodoDateStatistics a day from the work's first day to today (or its last day): the tasks
     * done that day (collect) and up to that day (accumulate), each also as a rate of the work's
     * targets. A work that is not stored answers an empty list.
     */
    private void dateStatistics(StubBackend.Call c, String workId) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            JsonObject work = null;
            for (JsonObject w : store.todos) {
                if (workId.equals(StubBackend.string(w, "WORK_ID"))) {
                    work = w;
                }
            }
            if (work != null) {
                int total = work.getAsJsonArray("ASSIGNEES").size();
                LocalDate first = LocalDate.parse(StubBackend.string(work, "START_DT").substring(0, 10));
                LocalDate last = LocalDate.parse(StubBackend.string(work, "END_DT").substring(0, 10));
                LocalDate today = LocalDate.now();
                if (last.isAfter(today)) {
                    last = today;
                }
                int accumulate = 0;
                for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
                    int collect = 0;
                    for (JsonObject report : store.table("todoReports")) {
                        String reg = StubBackend.string(report, "REG_DT");
                        if (workId.equals(StubBackend.string(report, "WORK_ID")) && reg != null
                                && reg.startsWith(day.toString())) {
                            collect++;
                        }
                    }
                    accumulate += collect;
                    JsonObject one = new JsonObject();
                    one.addProperty("collectDate", day.toString());
                    one.addProperty("collectValue", collect);
                    one.addProperty("collectRate", total == 0 ? 0.0 : collect * 100.0 / total);
                    one.addProperty("accumulateValue", accumulate);
                    one.addProperty("accumulateRate", total == 0 ? 0.0 : accumulate * 100.0 / total);
                    list.add(one);
                }
            }
        }
        sendList(c, list);
    }

    private static void sendList(StubBackend.Call c, JsonElement body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        c.exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        c.exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = c.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
