/*
 * The to-do histories of the backend stand-in (see StubBackend): what happened to a template, a
 * to-do (work) or one target's task, for the history dialog (TodoHistoryDialogFragment), computed
 * from what TodoApi stores: the template's and the to-do's creation, the reports the staff sent
 * (TodoApi's "todoReports": sent, then corrected) and the leader's review of each task (confirmed or
 * asked again, with the reason). Paths as me.obteno.io.net.IOService declares them
 * ("api/v1/td-...-history/{id}"); the body is the list of TodoHistory entries, newest first.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TodoHistoryApi implements StubBackend.Area {

    private final Store store;
    private final TodoApi todo;

    TodoHistoryApi(StubBackend backend, TodoApi todo) {
        this.store = backend.store;
        this.todo = todo;
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        if (!c.method.equals("POST") || !c.path.startsWith("api/v1/td-") || !c.path.contains("-history/")) {
            return false;
        }
        String id = c.path.substring(c.path.lastIndexOf('/') + 1);
        List<JsonObject> entries = new ArrayList<>();
        synchronized (store) {
            switch (c.path.substring(0, c.path.lastIndexOf('/'))) {
                case "api/v1/td-tmpl-history": templateHistory(id, entries); break;
                case "api/v1/td-work-history": workHistory(id, entries); break;
                case "api/v1/td-task-history": taskHistory(id, entries); break;
                default: return false;
            }
        }
        entries.sort(Comparator.comparing((JsonObject e) -> StubBackend.string(e, "regDt"),
                Comparator.nullsFirst(Comparator.<String>naturalOrder())).reversed());
        JsonArray body = new JsonArray();
        entries.forEach(body::add);
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.remove("BODY");
        out.add("body", body);
        StubBackend.send(c.exchange, out);
        return true;
    }

    /** The template's creation and each to-do made from it. */
    private void templateHistory(String tmplId, List<JsonObject> entries) {
        JsonObject tmpl = store.find("todoTemplates", "TMPL_ID", tmplId);
        if (tmpl != null) {
            entries.add(entry("CREATE_TMPL", StubBackend.string(tmpl, "REG_DT"), StubBackend.string(tmpl, "REG_USER_ID")));
        }
        for (JsonObject work : store.todos) {
            if (tmplId.equals(StubBackend.string(work, "TMPL_ID"))) {
                entries.add(entry("CREATE_WORK", StubBackend.string(work, "REG_DT"), StubBackend.string(work, "REG_USER_ID")));
            }
        }
    }

    /** The to-do's creation, then what each of its tasks went through. */
    private void workHistory(String workId, List<JsonObject> entries) {
        JsonObject work = todo.workById(workId);
        if (work == null) {
            return;
        }
        entries.add(entry("CREATE_WORK", StubBackend.string(work, "REG_DT"), StubBackend.string(work, "REG_USER_ID")));
        for (JsonElement e : work.getAsJsonArray("ASSIGNEES")) {
            taskEntries(e.getAsJsonObject(), entries);
        }
    }

    /** The task's creation (with its to-do), its reports and its review. */
    private void taskHistory(String taskId, List<JsonObject> entries) {
        JsonObject[] found = todo.task(taskId);
        if (found == null) {
            return;
        }
        entries.add(entry("CREATE_TASK", StubBackend.string(found[0], "REG_DT"), StubBackend.string(found[0], "REG_USER_ID")));
        taskEntries(found[1], entries);
    }

    private void taskEntries(JsonObject assignee, List<JsonObject> entries) {
        String taskId = StubBackend.string(assignee, "TASK_ID");
        for (JsonObject report : store.table("todoReports")) {
            if (!taskId.equals(StubBackend.string(report, "TASK_ID"))) {
                continue;
            }
            String writer = StubBackend.string(report, "USER_ID");
            entries.add(entry("CREATE_REPORT", StubBackend.string(report, "REG_DT"), writer));
            if (StubBackend.string(report, "MOD_DT") != null) {
                JsonObject update = entry("UPDATE_REPORT", StubBackend.string(report, "MOD_DT"), writer);
                update.add("beforeSubmitDt", report.get("REG_DT"));
                update.add("beforeUserInfo", update.get("userInfo"));
                entries.add(update);
            }
        }
        String confirmType = StubBackend.string(assignee, "CONFIRM_TYPE");
        String confirmDt = StubBackend.string(assignee, "CONFIRM_DT");
        if (confirmDt != null && "COMPLETE".equals(confirmType)) {
            entries.add(entry("TASK_CHECK", confirmDt, StubBackend.string(assignee, "CONFIRM_USER_ID")));
        } else if (confirmDt != null && "RE_REQUIRED".equals(confirmType)) {
            JsonObject asked = entry("TASK_RE_REQ", confirmDt, StubBackend.string(assignee, "CONFIRM_USER_ID"));
            asked.add("reReqReason", assignee.get("RE_REQUIRED_MESSAGE"));
            entries.add(asked);
        }
    }

    /** A TodoHistory entry: its type, when and by whom. */
    private JsonObject entry(String type, String regDt, String userId) {
        JsonObject entry = new JsonObject();
        entry.addProperty("historyType", type);
        entry.addProperty("regDt", regDt);
        Store.User user = userId == null ? null : store.usersById.get(userId);
        entry.add("userInfo", user == null ? null : todo.userJson(user));
        return entry;
    }
}
