/*
 * A to-do's shares in the backend stand-in (see StubBackend): whom the leader shares a to-do with
 * from its result screen (ShareDialogFragment with ShareViewModel's to-do types), kept in
 * "todoShares" (seed-todo.json) as {SHARE_ID, WORK_ID, TARGET_TYPE USER / GROUP / POSITION /
 * WORKPLACE, TARGET_ID, REG_DT}. Paths as me.obteno.io.net.IOService declares them; legacy envelope.
 *
 * - POST api/v1/add-todo-task-shares {workId, userList, workplaceList, groupList, positionList}: each
 *   target not yet shared with is stored; an unknown to-do, an empty request or a user, workplace
 *   or group the store doesn't hold is refused.
 * - POST api/v1/todo-task-assignee-list {workId, page, searchName, sortType TARGET_NAME_ASC}: the
 *   to-do's shares by name (CommonList: LIST of rows as the share list reads them, LegoReportShareLegacy:
 *   USER_ID the share's id, which the list hands back to take it off, USER_NAME the user's,
 *   workplace's, group's or position's name, GROUP_NAME the user's group, RECIPIENT_TYPE the
 *   target's type; IS_LAST, TOTAL_CNT), those whose name holds searchName, a page of 20.
 * - POST api/v1/delete-lgr-shares/{shareId}: the share taken off the to-do; an unknown share is refused.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TodoShareApi implements StubBackend.Area {

    private static final int PAGE = 20;

    private final StubBackend backend;
    private final Store store;
    private final TodoApi todo;

    TodoShareApi(StubBackend backend, TodoApi todo) {
        this.backend = backend;
        this.store = backend.store;
        this.todo = todo;
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        if (!c.method.equals("POST")) {
            return false;
        }
        if (c.path.startsWith("api/v1/delete-lgr-shares/")) {
            delete(c, c.path.substring(c.path.lastIndexOf('/') + 1));
            return true;
        }
        switch (c.path) {
            case "api/v1/add-todo-task-shares": add(c); return true;
            case "api/v1/todo-task-assignee-list": list(c); return true;
            default: return false;
        }
    }

    private void add(StubBackend.Call c) throws IOException {
        JsonObject request = TodoApi.json(c);
        JsonObject work = todo.workById(StubBackend.string(request, "workId"));
        if (work == null) {
            TodoApi.fail(c, "M0404", "No such to-do.");
            return;
        }
        List<String[]> targets = new ArrayList<>();
        String[][] lists = {{"userList", "USER"}, {"workplaceList", "WORKPLACE"}, {"groupList", "GROUP"}, {"positionList", "POSITION"}};
        for (String[] list : lists) {
            for (JsonElement e : request.has(list[0]) && request.get(list[0]).isJsonArray() ? request.getAsJsonArray(list[0]) : new JsonArray()) {
                String[] target = {list[1], e.getAsString()};
                if (row(target) == null) {
                    TodoApi.fail(c, "M0404", "No such " + list[1].toLowerCase() + ": " + target[1]);
                    return;
                }
                targets.add(target);
            }
        }
        if (targets.isEmpty()) {
            TodoApi.fail(c, "M0400", "Pick whom to share the to-do with.");
            return;
        }
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        synchronized (store) {
            for (String[] target : targets) {
                if (share(work, target) == null) {
                    JsonObject share = new JsonObject();
                    share.addProperty("SHARE_ID", store.newId("TS"));
                    share.add("WORK_ID", work.get("WORK_ID"));
                    share.addProperty("TARGET_TYPE", target[0]);
                    share.addProperty("TARGET_ID", target[1]);
                    share.addProperty("REG_DT", now);
                    store.table("todoShares").add(share);
                }
            }
        }
        TodoApi.ok(c, null);
    }

    private JsonObject share(JsonObject work, String[] target) {
        for (JsonObject s : store.table("todoShares")) {
            if (StubBackend.string(work, "WORK_ID").equals(StubBackend.string(s, "WORK_ID"))
                    && target[0].equals(StubBackend.string(s, "TARGET_TYPE")) && target[1].equals(StubBackend.string(s, "TARGET_ID"))) {
                return s;
            }
        }
        return null;
    }

    /** The list row of a share target {type, id}: its RECIPIENT_TYPE, USER_NAME and the target's fields, or null if unknown. */
    private JsonObject row(String[] target) {
        JsonObject row = new JsonObject();
        row.addProperty("RECIPIENT_TYPE", target[0]);
        switch (target[0]) {
            case "USER": {
                Store.User user = todo.user(target[1]);
                if (user == null) {
                    return null;
                }
                row.add("USER_NAME", user.info.get("USER_NAME"));
                row.add("USER_REG_IMG", user.info.get("USER_REG_IMG"));
                row.add("IS_LEADER", user.info.get("IS_LEADER"));
                row.add("GROUP_ID", user.info.get("GROUP_ID"));
                row.addProperty("GROUP_NAME", backend.groupName(user));
                return row;
            }
            case "WORKPLACE": {
                JsonObject workplace = WorkplaceApi.find(store, target[1]);
                if (workplace == null) {
                    return null;
                }
                row.addProperty("WORKPLACE_ID", target[1]);
                row.add("WORKPLACE_NAME", workplace.get("WORKPLACE_NAME"));
                row.add("USER_NAME", workplace.get("WORKPLACE_NAME"));
                return row;
            }
            case "GROUP": {
                JsonObject group = store.group(target[1]);
                if (group == null) {
                    return null;
                }
                row.addProperty("GROUP_ID", target[1]);
                row.add("GROUP_NAME", group.get("GROUP_NAME"));
                row.add("USER_NAME", group.get("GROUP_NAME"));
                return row;
            }
            default:
                row.addProperty("POSITION_ID", target[1]);
                row.addProperty("USER_NAME", target[1]);
                return target[1].isBlank() ? null : row;
        }
    }

    /** The share of the id taken off its to-do. */
    private void delete(StubBackend.Call c, String shareId) throws IOException {
        synchronized (store) {
            JsonObject share = store.find("todoShares", "SHARE_ID", shareId);
            if (share == null) {
                TodoApi.fail(c, "M0404", "No such share.");
                return;
            }
            store.table("todoShares").remove(share);
        }
        TodoApi.ok(c, null);
    }

    private void list(StubBackend.Call c) throws IOException {
        JsonObject request = TodoApi.json(c);
        String workId = StubBackend.string(request, "workId");
        String search = StubBackend.string(request, "searchName");
        int page = StubBackend.parseInt(StubBackend.string(request, "page"), 0);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonObject s : store.table("todoShares")) {
                JsonObject row = workId == null || !workId.equals(StubBackend.string(s, "WORK_ID")) ? null
                        : row(new String[] {StubBackend.string(s, "TARGET_TYPE"), StubBackend.string(s, "TARGET_ID")});
                if (row != null && (search == null || search.isEmpty() || StubBackend.string(row, "USER_NAME").contains(search))) {
                    row.add("USER_ID", s.get("SHARE_ID"));
                    rows.add(row);
                }
            }
        }
        rows.sort(Comparator.comparing(r -> StubBackend.string(r, "USER_NAME")));
        JsonArray list = new JsonArray();
        for (int i = page * PAGE; i < Math.min(rows.size(), (page + 1) * PAGE); i++) {
            list.add(rows.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.addProperty("IS_LAST", (page + 1) * PAGE >= rows.size() ? "1" : "0");
        body.addProperty("TOTAL_CNT", String.valueOf(rows.size()));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }
}
