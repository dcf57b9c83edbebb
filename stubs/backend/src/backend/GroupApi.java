/*
 * Group calls for the backend stand-in (StubBackend): the company's group tree (the
 * store's "groups": GROUP_ID, GROUP_NAME, PARENT_GROUP_ID, from seed.json and seed-group.json)
 * listed and edited at the paths of me.obteno.data.network.api.ApiService:
 *
 *   GET    api/v2/group/get-group-list              every group (GroupListDto: content of
 *                                                   GroupResponse.Info), its depth level counted
 *                                                   from the top group, its full name the names
 *                                                   from the top down, its member count the
 *                                                   members of it and the groups under it;
 *                                                   isManaged "1" for the groups under the
 *                                                   viewer's group when the viewer is a leader
 *   POST   api/v2/group/add-group                   {groupLines:[{groupName}], parentGroupId}:
 *                                                   the groups stored under the parent, answered
 *                                                   with the added groups
 *   PUT    api/v2/group/edit-group-name             {groupId, groupName}
 *   DELETE api/v2/group/delete-group/{groupId}      the group with the groups under it
 *   PUT    api/v2/group/move-group                  {groupId, parentGroupId}
 *   POST   api/v1/group-tree-list                   the same groups in the v1 envelope (GroupList:
 *                                                   GROUP_LIST of GroupData), the tree walked
 *                                                   from the top group down so that each group
 *                                                   follows its parent: PARNET_GROUP_ID (the
 *                                                   app's spelling), DEPTH, USER_CNT, IS_MANAGED
 *                                                   as above (the real-time search's group page)
 *
 * Refusals (HTTP 400 with the app's ErrorBody, the codes the group screens read): an empty name
 * (GROUP_NAME_EMPTY), a name with a character the app's group-name pattern refuses
 * (GROUP_NAME_HAVE_NOT_ALLOW_CHARACTERS), a name another group holds (GROUP_NAME_DUPLICATION,
 * errorData the names), a group below the seventh level (GROUP_DEPTH_CANNOT_EXCEED_7_LEVELS), the
 * top group renamed or deleted (TOP_LEVEL_GROUP_NAME_CANNOT_BE_DELETED_OR_MODIFIED), a group with
 * members deleted (GROUPS_WITH_MEMBER_CANNOT_BE_DELETED), a group moved under itself or a group
 * under it (CANNOT_MOVE_TO_SUBGROUPS), a move that takes a group under it below the seventh level
 * (SUB_GROUP_DEPTH_CANNOT_EXCEED_7_LEVELS); an unknown group: 404 GROUP_NOT_FOUND.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public final class GroupApi implements StubBackend.Area {

    /** The deepest level a group may stand at (the top group is level 0 in the app's depth). */
    private static final int MAX_LEVEL = 7;
    /** The characters the app's group screens refuse in a name (GroupAddViewModel's pattern). */
    private static final Pattern REFUSED = Pattern.compile(
            "[\\[\\]+\u00d7\u00f7=/<>!@#\u20a9%^&*\u203b\u2018\u201c\"':;,?\\\\.`~|{}\u20ac\u00a3\u00a5$\u00b0\u2022\u25cb\u25cf\u25a1\u25a0\u2664\u2661\u25c7\u2667\u2606\u25aa\ufe0e\u00a4\u300a\u300b\u00a1\u00bf]");

    private final Store store;

    GroupApi(StubBackend backend) throws IOException {
        this.store = backend.store;
        store.include("seed-group.json");
        for (JsonObject g : store.table("groupSeed")) {
            if (store.group(StubBackend.string(g, "GROUP_ID")) == null) {
                store.groups.add(g.deepCopy());
            }
        }
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        String key = c.method + " " + c.path;
        if (key.startsWith("DELETE api/v2/group/delete-group/")) {
            delete(c, c.path.substring("api/v2/group/delete-group/".length()));
            return true;
        }
        switch (key) {
            case "GET api/v2/group/get-group-list": list(c, user); return true;
            case "POST api/v2/group/add-group": add(c, user); return true;
            case "PUT api/v2/group/edit-group-name": rename(c); return true;
            case "PUT api/v2/group/move-group": move(c); return true;
            case "POST api/v1/group-tree-list": tree(c, user); return true;
            default: return false;
        }
    }

    private void list(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray content = new JsonArray();
        synchronized (store) {
            Set<String> managed = "1".equals(StubBackend.string(user.info, "IS_LEADER"))
                    ? subtree(StubBackend.string(user.info, "GROUP_ID")) : new HashSet<>();
            for (JsonElement e : store.groups) {
                content.add(info(e.getAsJsonObject(), managed));
            }
        }
        JsonObject out = new JsonObject();
        out.add("content", content);
        StubBackend.send(c.exchange, out);
    }

    private void tree(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            Set<String> managed = "1".equals(StubBackend.string(user.info, "IS_LEADER"))
                    ? subtree(StubBackend.string(user.info, "GROUP_ID")) : new HashSet<>();
            walk(null, managed, list);
        }
        JsonObject body = new JsonObject();
        body.add("GROUP_LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The groups under parentId (the top groups for null), each followed by the groups under it. */
    private void walk(String parentId, Set<String> managed, JsonArray list) {
        for (JsonElement e : store.groups) {
            JsonObject g = e.getAsJsonObject();
            JsonObject parent = parentOf(g);
            String id = StubBackend.string(g, "GROUP_ID");
            if (parentId == null ? parent != null : !parentId.equals(StubBackend.string(g, "PARENT_GROUP_ID"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("GROUP_ID", id);
            o.addProperty("GROUP_NAME", StubBackend.string(g, "GROUP_NAME"));
            o.addProperty("PARNET_GROUP_ID", parent == null ? "" : StubBackend.string(parent, "GROUP_ID"));
            o.addProperty("DEPTH", level(g));
            o.addProperty("USER_CNT", store.membersOf(id).size());
            o.addProperty("IS_MANAGED", managed.contains(id) ? 1 : 0);
            list.add(o);
            walk(id, managed, list);
        }
    }

    private void add(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject req = body(c);
        String parentId = text(req, "parentGroupId");
        List<String> names = new ArrayList<>();
        if (req.has("groupLines") && req.get("groupLines").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("groupLines")) {
                String n = e.isJsonObject() ? text(e.getAsJsonObject(), "groupName") : null;
                names.add(n == null ? "" : n.trim());
            }
        }
        JsonArray content = new JsonArray();
        synchronized (store) {
            JsonObject parent = store.group(parentId);
            if (parent == null) {
                StubBackend.sendError(c.exchange, 404, "GROUP_NOT_FOUND", "No such group: " + parentId);
                return;
            }
            if (level(parent) + 1 > MAX_LEVEL) {
                error(c, "GROUP_DEPTH_CANNOT_EXCEED_7_LEVELS", "A group can't stand below the seventh level", null);
                return;
            }
            if (names.isEmpty() || names.contains("")) {
                error(c, "GROUP_NAME_EMPTY", "A group needs a name", null);
                return;
            }
            for (String n : names) {
                if (REFUSED.matcher(n).find()) {
                    error(c, "GROUP_NAME_HAVE_NOT_ALLOW_CHARACTERS", "The name holds a character not allowed: " + n, null);
                    return;
                }
            }
            JsonArray taken = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (String n : names) {
                if (holder(n, null) != null || !seen.add(n)) taken.add(n);
            }
            if (taken.size() > 0) {
                error(c, "GROUP_NAME_DUPLICATION", "Another group holds the name", taken);
                return;
            }
            Set<String> managed = subtree(StubBackend.string(user.info, "GROUP_ID"));
            for (String n : names) {
                JsonObject g = new JsonObject();
                g.addProperty("GROUP_ID", store.newId("G"));
                g.addProperty("GROUP_NAME", n);
                g.addProperty("PARENT_GROUP_ID", parentId);
                store.groups.add(g);
                content.add(info(g, managed));
            }
        }
        JsonObject out = new JsonObject();
        out.add("content", content);
        StubBackend.send(c.exchange, out);
    }

    private void rename(StubBackend.Call c) throws IOException {
        JsonObject req = body(c);
        String groupId = text(req, "groupId");
        String name = text(req, "groupName");
        name = name == null ? "" : name.trim();
        synchronized (store) {
            JsonObject g = store.group(groupId);
            if (g == null) {
                StubBackend.sendError(c.exchange, 404, "GROUP_NOT_FOUND", "No such group: " + groupId);
                return;
            }
            if (parentOf(g) == null) {
                error(c, "TOP_LEVEL_GROUP_NAME_CANNOT_BE_DELETED_OR_MODIFIED", "The top group can't be renamed", null);
                return;
            }
            if (name.isEmpty()) {
                error(c, "GROUP_NAME_EMPTY", "A group needs a name", null);
                return;
            }
            if (REFUSED.matcher(name).find()) {
                error(c, "GROUP_NAME_HAVE_NOT_ALLOW_CHARACTERS", "The name holds a character not allowed", null);
                return;
            }
            if (holder(name, groupId) != null) {
                JsonArray taken = new JsonArray();
                taken.add(name);
                error(c, "GROUP_NAME_DUPLICATION", "Another group holds the name", taken);
                return;
            }
            g.addProperty("GROUP_NAME", name);
        }
        ok(c);
    }

    private void delete(StubBackend.Call c, String groupId) throws IOException {
        synchronized (store) {
            JsonObject g = store.group(groupId);
            if (g == null) {
                StubBackend.sendError(c.exchange, 404, "GROUP_NOT_FOUND", "No such group: " + groupId);
                return;
            }
            if (parentOf(g) == null) {
                error(c, "TOP_LEVEL_GROUP_NAME_CANNOT_BE_DELETED_OR_MODIFIED", "The top group can't be deleted", null);
                return;
            }
            if (!store.membersOf(groupId).isEmpty()) {
                error(c, "GROUPS_WITH_MEMBER_CANNOT_BE_DELETED", "The group or a group under it has members", null);
                return;
            }
            Set<String> gone = subtree(groupId);
            for (int i = store.groups.size() - 1; i >= 0; i--) {
                if (gone.contains(StubBackend.string(store.groups.get(i).getAsJsonObject(), "GROUP_ID"))) {
                    store.groups.remove(i);
                }
            }
        }
        ok(c);
    }

    private void move(StubBackend.Call c) throws IOException {
        JsonObject req = body(c);
        String groupId = text(req, "groupId");
        String parentId = text(req, "parentGroupId");
        synchronized (store) {
            JsonObject g = store.group(groupId);
            JsonObject parent = store.group(parentId);
            if (g == null || parent == null) {
                StubBackend.sendError(c.exchange, 404, "GROUP_NOT_FOUND", "No such group: " + (g == null ? groupId : parentId));
                return;
            }
            if (parentOf(g) == null) {
                error(c, "TOP_LEVEL_GROUP_NAME_CANNOT_BE_DELETED_OR_MODIFIED", "The top group can't be moved", null);
                return;
            }
            Set<String> moved = subtree(groupId);
            if (moved.contains(parentId)) {
                error(c, "CANNOT_MOVE_TO_SUBGROUPS", "A group can't move under itself", null);
                return;
            }
            if (level(parent) + 1 + height(groupId) > MAX_LEVEL) {
                error(c, "SUB_GROUP_DEPTH_CANNOT_EXCEED_7_LEVELS", "A group under it would stand below the seventh level", null);
                return;
            }
            g.addProperty("PARENT_GROUP_ID", parentId);
        }
        ok(c);
    }

    // ---------------------------------------------------------------------------------------------

    /** A group as GroupResponse.Info. */
    private JsonObject info(JsonObject g, Set<String> managed) {
        String id = StubBackend.string(g, "GROUP_ID");
        JsonObject parent = parentOf(g);
        JsonObject o = new JsonObject();
        o.addProperty("groupId", id);
        o.addProperty("groupName", StubBackend.string(g, "GROUP_NAME"));
        o.addProperty("parentGroupId", parent == null ? "" : StubBackend.string(parent, "GROUP_ID"));
        o.addProperty("parentGroupName", parent == null ? "" : StubBackend.string(parent, "GROUP_NAME"));
        if (parent == null) o.add("parentGroupFullName", JsonNull.INSTANCE);
        else o.addProperty("parentGroupFullName", fullName(parent));
        int level = level(g);
        o.addProperty("groupDepth", String.valueOf(level));
        o.addProperty("groupDepthLevel", level);
        o.addProperty("groupFullName", fullName(g));
        o.addProperty("groupUserCnt", store.membersOf(id).size());
        o.addProperty("isManaged", managed.contains(id) ? "1" : "0");
        return o;
    }

    private JsonObject parentOf(JsonObject g) {
        String p = StubBackend.string(g, "PARENT_GROUP_ID");
        return p == null || p.isEmpty() ? null : store.group(p);
    }

    /** 0 for the top group, 1 for the groups right under it ... */
    private int level(JsonObject g) {
        int level = 0;
        for (JsonObject p = parentOf(g); p != null && level < 100; p = parentOf(p)) level++;
        return level;
    }

    /** The levels under the group (0 for a group with no groups under it). */
    private int height(String groupId) {
        int h = 0;
        for (JsonElement e : store.groups) {
            JsonObject g = e.getAsJsonObject();
            if (groupId.equals(StubBackend.string(g, "PARENT_GROUP_ID"))) {
                h = Math.max(h, 1 + height(StubBackend.string(g, "GROUP_ID")));
            }
        }
        return h;
    }

    private String fullName(JsonObject g) {
        JsonObject p = parentOf(g);
        String name = StubBackend.string(g, "GROUP_NAME");
        return p == null ? name : fullName(p) + " > " + name;
    }

    /** The group and every group under it. */
    private Set<String> subtree(String groupId) {
        Set<String> ids = new HashSet<>();
        if (groupId == null) return ids;
        ids.add(groupId);
        boolean grown = true;
        while (grown) {
            grown = false;
            for (JsonElement e : store.groups) {
                JsonObject g = e.getAsJsonObject();
                String parent = StubBackend.string(g, "PARENT_GROUP_ID");
                if (parent != null && ids.contains(parent) && ids.add(StubBackend.string(g, "GROUP_ID"))) {
                    grown = true;
                }
            }
        }
        return ids;
    }

    /** The group (other than except) that holds the name. */
    private JsonObject holder(String name, String except) {
        for (JsonElement e : store.groups) {
            JsonObject g = e.getAsJsonObject();
            if (name.equals(StubBackend.string(g, "GROUP_NAME")) && !StubBackend.string(g, "GROUP_ID").equals(except)) {
                return g;
            }
        }
        return null;
    }

    private static JsonObject body(StubBackend.Call c) {
        String text = new String(c.body, StandardCharsets.UTF_8);
        JsonElement json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static void ok(StubBackend.Call c) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("result", true);
        StubBackend.send(c.exchange, out);
    }

    /** A 400 with the app's ErrorBody; errorData the given names, or "". */
    private static void error(StubBackend.Call c, String code, String message, JsonArray data) throws IOException {
        if (data == null) {
            StubBackend.sendError(c.exchange, 400, code, message);
            return;
        }
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("errorMessage", message);
        error.add("errorData", data);
        byte[] bytes = new Gson().toJson(error).getBytes(StandardCharsets.UTF_8);
        c.exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        c.exchange.sendResponseHeaders(400, bytes.length);
        try (OutputStream out = c.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
