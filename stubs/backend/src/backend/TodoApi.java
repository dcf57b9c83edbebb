/*
 * The to-do area of the backend stand-in (see StubBackend): the leader's to-do templates and the
 * to-dos (works) made from them with their targets and period, each target's task, the answers a
 * staff member sends per component (reports), the statuses and results computed from those answers,
 * and the leader's review (confirm, ask again, revert), and the edits of a template's or a to-do's
 * questions and title in the edit mode (multipart "requestDto" part: add-td-{tmpl,work}-cpnt a
 * question after prevCpntId, or last, answering its id; update-td-{tmpl,work}-cpnt the question of
 * cpntId; update-td-{tmpl,work}-info-select-item the title, contents and category). Paths as
 * me.obteno.io.net.IOService declares them ("api/v1/td-..."); answers in the legacy envelope with the
 * to-do responses' "body".
 *
 * Seed: stubs/backend/seed-todo.json - "todoCategories", "todoTemplates" (with their components)
 * and "todoWorks"; the works join the shared seed's "todos", which the staff tabs' day tasks and the
 * leader home already read, so a to-do made here shows up there too. Reports go to "todoReports".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class TodoApi implements StubBackend.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StubBackend backend;
    private final Store store;

    TodoApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-todo.json");
        synchronized (store) {
            store.todos.addAll(store.table("todoWorks"));
        }
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        String path = c.path;
        if (path.equals("api/v1/leader-certain-todo-task") && c.method.equals("POST")) {
            memberTasks(c, user);
            return true;
        }
        if (path.startsWith("api/v2/todo/get-") && path.endsWith("-todo-tasks") && c.method.equals("POST")) {
            workplaceTasks(c, user, path.contains("-leader-"));
            return true;
        }
        if (!path.startsWith("api/v1/td-") && !path.endsWith("-td-user-report") && !path.startsWith("api/v1/delete-td-")
                && !path.startsWith("api/v1/tm-tmpl-repeat-end/") && !path.startsWith("api/v1/update-td-")
                && !path.startsWith("api/v1/add-td-")) {
            return false;
        }
        String id = path.substring(path.lastIndexOf('/') + 1);
        String route = c.method + " " + (path.indexOf('/', "api/v1/".length()) > 0
                ? path.substring(0, path.lastIndexOf('/')) + "/{id}" : path);
        switch (route) {
            case "GET api/v1/td-categories": categories(c); return true;
            case "POST api/v1/td-statistics": statistics(c, user); return true;
            case "POST api/v1/td-leader-works": leaderWorks(c, user); return true;
            case "POST api/v1/td-tmpl-infos": templates(c, user); return true;
            case "POST api/v1/td-tmpl-info/{id}": template(c, id); return true;
            case "POST api/v1/td-tmpl-create": createTodo(c, user); return true;
            case "POST api/v1/td-leader-work-info/{id}":
            case "POST api/v1/td-user-work-info/{id}": work(c, id); return true;
            case "POST api/v1/td-leader-work-tasks": workTasks(c, user); return true;
            case "POST api/v1/td-leader-work-task/{id}": taskResult(c, id); return true;
            case "POST api/v1/td-leader-task-check/{id}": review(c, user, id, "COMPLETE", null); return true;
            case "POST api/v1/td-leader-task-re-reg": askAgain(c, user); return true;
            case "POST api/v1/td-leader-task-reversion/{id}": revert(c, id); return true;
            case "POST api/v1/td-user-tasks": userTasks(c, user); return true;
            case "POST api/v1/td-user-task-info/{id}": userTask(c, user, id); return true;
            case "POST api/v1/td-user-reports/{id}": reports(c, id); return true;
            case "POST api/v1/td-user-report/{id}": report(c, id); return true;
            case "POST api/v1/td-user-work-repetition-infos/{id}": repetitions(c, user, id); return true;
            case "POST api/v1/post-td-user-report": saveReport(c, user, false); return true;
            case "PUT api/v1/put-td-user-report": saveReport(c, user, true); return true;
            case "DELETE api/v1/delete-td-user-report/{id}": deleteReport(c, user, id); return true;
            case "DELETE api/v1/delete-td-tmpl-info/{id}": deleteTemplate(c, user, id); return true;
            case "DELETE api/v1/delete-td-tmpl-cpnt/{id}": deleteComponent(c, store.table("todoTemplates"), id); return true;
            case "DELETE api/v1/delete-td-work-cpnt/{id}": deleteComponent(c, store.todos, id); return true;
            case "POST api/v1/td-leader-work-repeat-list/{id}": leaderRepetitions(c, id); return true;
            case "POST api/v1/td-leader-work-resend-push/{id}": resendPush(c, id); return true;
            case "POST api/v1/tm-tmpl-repeat-end/{id}": endRepeat(c, id); return true;
            case "PUT api/v1/update-td-tmpl-cpnt-index": reorder(c, store.table("todoTemplates")); return true;
            case "PUT api/v1/update-td-work-cpnt-index": reorder(c, store.todos); return true;
            case "PUT api/v1/update-td-tmpl-info-basic-setting": templateSettings(c, user); return true;
            case "POST api/v1/add-td-tmpl-cpnt": addComponent(c, user, "tmplId"); return true;
            case "POST api/v1/add-td-work-cpnt": addComponent(c, user, "workId"); return true;
            case "PUT api/v1/update-td-tmpl-cpnt": updateComponent(c, user, store.table("todoTemplates")); return true;
            case "PUT api/v1/update-td-work-cpnt": updateComponent(c, user, store.todos); return true;
            case "PUT api/v1/update-td-tmpl-info-select-item": updateInfo(c, user, "tmplId"); return true;
            case "PUT api/v1/update-td-work-info-select-item": updateInfo(c, user, "workId"); return true;
            default: return false;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Leader: templates, creating a to-do, status and results

    private void categories(StubBackend.Call c) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonObject category : store.table("todoCategories")) {
            list.add(category(category));
        }
        JsonObject body = new JsonObject();
        body.add("categoryList", list);
        ok(c, body);
    }

    /** The leader's to-dos counted by progress (TodoStatistics), with the list's filters. */
    private void statistics(StubBackend.Call c, Store.User user) throws IOException {
        int total = 0;
        int processing = 0;
        int finished = 0;
        for (JsonObject work : leaderScope(user, json(c))) {
            total++;
            if ("FINISH".equals(StubBackend.string(work, "PROGRESS_TYPE"))) {
                finished++;
            } else {
                processing++;
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("totalListCnt", total);
        body.addProperty("processingListCnt", processing);
        body.addProperty("finishListCnt", finished);
        ok(c, body);
    }

    /** The to-dos written by the leader's group (GetTodoWorks), filtered by progress and search. */
    private void leaderWorks(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject request = json(c);
        String progress = StubBackend.string(request, "progressType");
        JsonArray content = new JsonArray();
        for (JsonObject work : leaderScope(user, request)) {
            if (progress == null || "ALL".equals(progress) || progress.equals(StubBackend.string(work, "PROGRESS_TYPE"))) {
                content.add(workJson(work));
            }
        }
        ok(c, page(content, request));
    }

    private List<JsonObject> leaderScope(Store.User user, JsonObject request) {
        String search = StubBackend.string(request, "searchName");
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject work : store.todos) {
                Store.User writer = store.usersById.get(StubBackend.string(work, "REG_USER_ID"));
                boolean ours = writer != null && inGroupOf(user, writer);
                if (ours && (search == null || search.isEmpty()
                        || StubBackend.string(work, "TITLE").contains(search))) {
                    list.add(work);
                }
            }
        }
        return list;
    }

    private void templates(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject request = json(c);
        boolean withTemp = "1".equals(StubBackend.string(request, "includeTempSave"));
        String search = StubBackend.string(request, "searchName");
        JsonArray content = new JsonArray();
        synchronized (store) {
            for (JsonObject tmpl : store.table("todoTemplates")) {
                Store.User writer = store.usersById.get(StubBackend.string(tmpl, "REG_USER_ID"));
                if (writer == null || !inGroupOf(user, writer)
                        || ("1".equals(StubBackend.string(tmpl, "IS_TEMP_SAVE")) && !withTemp)
                        || (search != null && !search.isEmpty() && !StubBackend.string(tmpl, "TITLE").contains(search))) {
                    continue;
                }
                content.add(templateJson(tmpl));
            }
        }
        ok(c, page(content, request));
    }

    private void template(StubBackend.Call c, String tmplId) throws IOException {
        JsonObject tmpl = store.find("todoTemplates", "TMPL_ID", tmplId);
        if (tmpl == null) {
            fail(c, "M0404", "No such template.");
            return;
        }
        ok(c, templateJson(tmpl));
    }

    /**
     * CreateTodoTemplate: the multipart "request" part holds the title, targets, period and
     * components. A temporary save keeps only the template; otherwise a to-do is made from it with a
     * task for each target user. The answer's body is the template id.
     */
    private void createTodo(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject request = multipartJson(c, "request");
        String title = request == null ? null : StubBackend.string(request, "title");
        JsonArray components = request == null || !request.has("cpntList") || request.get("cpntList").isJsonNull()
                ? new JsonArray() : request.getAsJsonArray("cpntList");
        if (title == null || title.isBlank() || components.isEmpty()) {
            fail(c, "M0400", "A to-do needs a title and at least one task.");
            return;
        }
        List<Store.User> targets = targetUsers(user, request);
        boolean tempSave = "1".equals(StubBackend.string(request, "isTempSave"));
        if (!tempSave && targets.isEmpty()) {
            fail(c, "M0400", "A to-do needs at least one target.");
            return;
        }
        String now = LocalDateTime.now().format(TIME);
        String tmplId;
        synchronized (store) {
            String tempId = StubBackend.string(request, "tempTmplId");
            JsonObject tmpl = tempId == null ? null : store.find("todoTemplates", "TMPL_ID", tempId);
            if (tmpl == null) {
                tmpl = new JsonObject();
                tmpl.addProperty("TMPL_ID", store.newId("TDT"));
                store.table("todoTemplates").add(tmpl);
            }
            tmplId = StubBackend.string(tmpl, "TMPL_ID");
            tmpl.addProperty("TITLE", title);
            tmpl.add("CONTENTS", request.get("contents"));
            tmpl.add("CATEGORY_ID", request.get("categoryId"));
            tmpl.addProperty("REG_USER_ID", user.id());
            tmpl.addProperty("REG_DT", now);
            tmpl.addProperty("IS_TEMP_SAVE", tempSave ? "1" : "0");
            for (String[] field : FIELDS) {
                tmpl.add(field[0], request.get(field[1]));
            }
            JsonArray cpnts = new JsonArray();
            int index = 0;
            for (JsonElement e : components) {
                JsonObject cpnt = e.getAsJsonObject().deepCopy();
                cpnt.addProperty("cpntId", tmplId + "-C" + (++index));
                cpnt.addProperty("cpntIdx", index);
                cpnts.add(cpnt);
            }
            tmpl.add("CPNT_LIST", cpnts);
            if (!tempSave) {
                JsonObject work = tmpl.deepCopy();
                work.remove("IS_TEMP_SAVE");
                work.addProperty("WORK_ID", store.newId("TD"));
                work.addProperty("PROGRESS_TYPE", "PROCESSING");
                work.addProperty("IS_MANAGED", "1");
                work.addProperty("IS_SEND_PUSH", "1");
                work.addProperty("IS_NEED_CONFIRM", "1".equals(StubBackend.string(request, "isConfirm")) ? "1" : "0");
                JsonArray assignees = new JsonArray();
                for (Store.User target : targets) {
                    JsonObject assignee = new JsonObject();
                    assignee.addProperty("TASK_ID", store.newId("TK"));
                    assignee.addProperty("USER_ID", target.id());
                    assignee.addProperty("STATUS_TYPE", "WAIT");
                    assignee.addProperty("CONFIRM_TYPE", "UNNECESSARY");
                    assignee.addProperty("COMMENT_CNT", 0);
                    assignees.add(assignee);
                }
                work.add("ASSIGNEES", assignees);
                store.todos.add(work);
            }
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.remove("BODY");
        out.addProperty("body", tmplId);
        StubBackend.send(c.exchange, out);
    }

    /** Request fields stored on the template and its to-dos as they were sent. */
    private static final String[][] FIELDS = {
        {"TARGET_TYPE", "targetType"}, {"START_DT", "startDt"}, {"END_DT", "endDt"},
        {"REPEAT_TYPE", "repeatType"}, {"REPEAT_INTERVAL", "repeatInterval"}, {"REPEAT_DATA", "repeatData"},
        {"REPEAT_END_DATE", "repeatEndDate"}, {"IS_CONFIRM", "isConfirm"}, {"IS_MULTI_WRITE", "isMultiWrite"},
        {"IS_WORK_END_PUSH_USE", "isWorkEndPushUse"}, {"TARGET_LIST", "targetList"}
    };

    /** The users the request's targetList names: all users, some users, or groups of the leader's. */
    private List<Store.User> targetUsers(Store.User leader, JsonObject request) {
        List<Store.User> users = new ArrayList<>();
        JsonArray targetList = request.has("targetList") && request.get("targetList").isJsonArray()
                ? request.getAsJsonArray("targetList") : new JsonArray();
        for (JsonElement e : targetList) {
            JsonObject target = e.getAsJsonObject();
            String type = StubBackend.string(target, "targetIdType");
            boolean all = "1".equals(StubBackend.string(target, "isAll"));
            for (Store.User u : store.membersOf(StubBackend.string(leader.info, "GROUP_ID"))) {
                boolean picked = false;
                if ("USER".equals(type)) {
                    picked = all ? u != leader : contains(target, "userList", u.id());
                } else if ("GROUP".equals(type)) {
                    picked = all ? u != leader : contains(target, "groupList", StubBackend.string(u.info, "GROUP_ID"));
                }
                if (picked && !users.contains(u)) {
                    users.add(u);
                }
            }
        }
        return users;
    }

    private static boolean contains(JsonObject o, String list, String value) {
        if (!o.has(list) || !o.get(list).isJsonArray()) {
            return false;
        }
        for (JsonElement e : o.getAsJsonArray(list)) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private void work(StubBackend.Call c, String workId) throws IOException {
        JsonObject work = workById(workId);
        if (work == null) {
            fail(c, "M0404", "No such to-do.");
            return;
        }
        ok(c, workJson(work));
    }

    /** The tasks of one to-do (GetTodoTaskResults), optionally of one status, with their users. */
    private void workTasks(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject request = json(c);
        JsonObject work = workById(StubBackend.string(request, "workId"));
        String status = StubBackend.string(request, "statusType");
        JsonArray content = new JsonArray();
        if (work != null) {
            for (JsonElement e : work.getAsJsonArray("ASSIGNEES")) {
                JsonObject assignee = e.getAsJsonObject();
                if (status == null || status.equals(StubBackend.string(assignee, "STATUS_TYPE"))) {
                    content.add(taskResultJson(work, assignee));
                }
            }
        }
        ok(c, page(content, request));
    }

    private void taskResult(StubBackend.Call c, String taskId) throws IOException {
        JsonObject[] found = task(taskId);
        if (found == null) {
            fail(c, "M0404", "No such task.");
            return;
        }
        ok(c, taskResultJson(found[0], found[1]));
    }

    /** The leader's review of a submitted task: its confirm type changes, the answers stay. */
    private void review(StubBackend.Call c, Store.User user, String taskId, String confirmType, String message) throws IOException {
        JsonObject[] found = task(taskId);
        if (found == null || !"COMPLETE".equals(StubBackend.string(found[1], "STATUS_TYPE"))) {
            fail(c, "M0409", "Only a submitted task can be reviewed.");
            return;
        }
        synchronized (store) {
            found[1].addProperty("CONFIRM_TYPE", confirmType);
            found[1].addProperty("CONFIRM_USER_ID", user.id());
            found[1].addProperty("CONFIRM_DT", LocalDateTime.now().format(TIME));
            if (message != null) {
                found[1].addProperty("RE_REQUIRED_MESSAGE", message);
                found[1].addProperty("STATUS_TYPE", "INCOMPLETE");
            }
        }
        ok(c, null);
    }

    private void askAgain(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject request = multipartJson(c, "request");
        String message = request == null ? null : StubBackend.string(request, "message");
        if (message == null || message.isBlank()) {
            fail(c, "M0400", "A reason is needed to ask again.");
            return;
        }
        review(c, user, StubBackend.string(request, "taskId"), "RE_REQUIRED", message);
    }

    private void revert(StubBackend.Call c, String taskId) throws IOException {
        JsonObject[] found = task(taskId);
        if (found == null) {
            fail(c, "M0404", "No such task.");
            return;
        }
        synchronized (store) {
            found[1].addProperty("CONFIRM_TYPE", "INCOMPLETE");
            found[1].remove("CONFIRM_USER_ID");
            found[1].remove("CONFIRM_DT");
        }
        ok(c, null);
    }

    /** The to-dos made from the template, oldest first, with their periods (the result screen's repetitions). */
    private void leaderRepetitions(StubBackend.Call c, String tmplId) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject work : store.todos) {
                if (tmplId.equals(StubBackend.string(work, "TMPL_ID"))) {
                    JsonObject one = new JsonObject();
                    one.add("workId", work.get("WORK_ID"));
                    one.add("startDt", work.get("START_DT"));
                    one.add("endDt", work.get("END_DT"));
                    list.add(one);
                }
            }
        }
        ok(c, list);
    }

    /**
     * The push sent again to the to-do's targets who have not done their task (PushApi, to those
     * signed in on a device); each such task records when (PUSH_SENT_DT). A finished to-do, or one
     * whose tasks are all done, is refused.
     */
    private void resendPush(StubBackend.Call c, String workId) throws IOException {
        JsonObject work = workById(workId);
        List<JsonObject> waiting = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : work == null ? new JsonArray() : work.getAsJsonArray("ASSIGNEES")) {
                if (!"COMPLETE".equals(StubBackend.string(e.getAsJsonObject(), "STATUS_TYPE"))) {
                    waiting.add(e.getAsJsonObject());
                }
            }
        }
        if (work == null || "FINISH".equals(StubBackend.string(work, "PROGRESS_TYPE")) || waiting.isEmpty()) {
            fail(c, "M0409", "No target is waiting for this to-do.");
            return;
        }
        String now = LocalDateTime.now().format(TIME);
        for (JsonObject assignee : waiting) {
            synchronized (store) {
                assignee.addProperty("PUSH_SENT_DT", now);
            }
            PushApi.push(backend, StubBackend.string(assignee, "USER_ID"), StubBackend.string(work, "TITLE"),
                    "A to-do is waiting for you.", 1, 0, null);
        }
        ok(c, null);
    }

    /**
     * The components of a template or a to-do put in a new order ({cpntList: their ids in order}),
     * their cpntIdx numbered again; ids that are not all the components of one record are refused.
     */
    private void reorder(StubBackend.Call c, List<JsonObject> records) throws IOException {
        JsonObject request = json(c);
        List<String> ids = new ArrayList<>();
        for (JsonElement e : request.has("cpntList") && request.get("cpntList").isJsonArray() ? request.getAsJsonArray("cpntList") : new JsonArray()) {
            ids.add(e.isJsonNull() ? null : e.getAsString());
        }
        synchronized (store) {
            for (JsonObject record : records) {
                JsonArray cpnts = record.has("CPNT_LIST") ? record.getAsJsonArray("CPNT_LIST") : new JsonArray();
                JsonArray ordered = new JsonArray();
                for (String id : ids) {
                    JsonObject cpnt = answerOf(cpnts, id);
                    if (cpnt != null) {
                        ordered.add(cpnt);
                    }
                }
                if (!ordered.isEmpty() && ordered.size() == ids.size() && ids.size() == cpnts.size()) {
                    for (int i = 0; i < ordered.size(); i++) {
                        ordered.get(i).getAsJsonObject().addProperty("cpntIdx", i + 1);
                    }
                    record.add("CPNT_LIST", ordered);
                    ok(c, null);
                    return;
                }
            }
        }
        fail(c, "M0400", "The order must name every component of one to-do.");
    }

    /** A question taken off a template or a to-do, the others numbered again; the last one stays. */
    private void deleteComponent(StubBackend.Call c, List<JsonObject> records, String cpntId) throws IOException {
        synchronized (store) {
            for (JsonObject record : records) {
                JsonArray cpnts = record.has("CPNT_LIST") ? record.getAsJsonArray("CPNT_LIST") : new JsonArray();
                JsonObject cpnt = answerOf(cpnts, cpntId);
                if (cpnt != null && cpnts.size() > 1) {
                    cpnts.remove(cpnt);
                    for (int i = 0; i < cpnts.size(); i++) {
                        cpnts.get(i).getAsJsonObject().addProperty("cpntIdx", i + 1);
                    }
                    ok(c, null);
                    return;
                } else if (cpnt != null) {
                    fail(c, "M0400", "A to-do needs at least one task.");
                    return;
                }
            }
        }
        fail(c, "M0404", "No such question.");
    }

    /** A template's targets, confirmation, multiple reports and end push as the request sends them. */
    private void templateSettings(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject request = json(c);
        JsonObject tmpl = store.find("todoTemplates", "TMPL_ID", StubBackend.string(request, "tmplId"));
        Store.User writer = tmpl == null ? null : store.usersById.get(StubBackend.string(tmpl, "REG_USER_ID"));
        if (writer == null || !inGroupOf(user, writer)) {
            fail(c, "M0404", "No such template.");
            return;
        }
        synchronized (store) {
            for (String[] field : FIELDS) {
                if (request.has(field[1]) && !field[1].endsWith("Dt") && !field[1].startsWith("repeat")) {
                    tmpl.add(field[0], request.get(field[1]));
                }
            }
            tmpl.add("CONFIRMER_LIST", request.get("confirmerList"));
        }
        ok(c, templateJson(tmpl));
    }

    /** The multipart "requestDto" part of an edit, or an empty object. */
    private static JsonObject requestDto(StubBackend.Call c) {
        String text = c.param("requestDto");
        return text == null || !text.trim().startsWith("{") ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** The template (tmplId) or to-do (workId) the request names, if the user's group wrote it; else null. */
    private JsonObject editable(Store.User user, JsonObject request, String key) {
        String id = StubBackend.string(request, key);
        JsonObject record = key.equals("tmplId") ? store.find("todoTemplates", "TMPL_ID", id) : workById(id);
        Store.User writer = record == null ? null : store.usersById.get(StubBackend.string(record, "REG_USER_ID"));
        return writer != null && inGroupOf(user, writer) ? record : null;
    }

    /**
     * A question as the edit sends it (AddWorkComponent / UpdateWorkComponent's request): its type,
     * description and settings, its check items and choices numbered under its id, and its guide
     * images and files but those marked DELETE; an AI image guide's one picture, sent in the list,
     * is also its guideImg, where the app reads it.
     */
    private static JsonObject component(JsonObject request, String cpntId, int index) {
        JsonObject cpnt = new JsonObject();
        cpnt.addProperty("cpntId", cpntId);
        cpnt.addProperty("cpntIdx", index);
        for (String key : new String[] {"cpntType", "cpntDesc", "isRequired", "isNumberOnly", "minValue", "maxValue", "picCameraOnly"}) {
            if (request.has(key) && !request.get(key).isJsonNull()) {
                cpnt.add(key, request.get(key));
            }
        }
        String[][] lists = {{"simpleCheckList", "ckl"}, {"checkList", "ckl"}, {"choiceList", "choice"}, {"guideImgList", null}, {"guideFileList", null}};
        for (String[] list : lists) {
            if (!request.has(list[0]) || !request.get(list[0]).isJsonArray()) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : request.getAsJsonArray(list[0])) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                if (list[1] == null && "DELETE".equals(StubBackend.string(item, "action"))) {
                    continue;
                }
                item.remove("action");
                if (list[1] != null) {
                    item.addProperty("cpntId", cpntId);
                    item.addProperty(list[1] + "Id", cpntId + "-" + (items.size() + 1));
                    item.addProperty(list[1] + "Idx", items.size() + 1);
                }
                items.add(item);
            }
            cpnt.add(list[0], items);
        }
        if ("IMAGE_GUIDE".equals(StubBackend.string(cpnt, "cpntType")) && cpnt.has("guideImgList") && cpnt.getAsJsonArray("guideImgList").size() > 0) {
            cpnt.add("guideImg", cpnt.getAsJsonArray("guideImgList").get(0));
        }
        return cpnt;
    }

    /** A question added to a template or a to-do after prevCpntId (or last); the answer's body is its id. */
    private void addComponent(StubBackend.Call c, Store.User user, String key) throws IOException {
        JsonObject request = requestDto(c);
        String type = StubBackend.string(request, "cpntType");
        String desc = StubBackend.string(request, "cpntDesc");
        if (type == null || desc == null || desc.isBlank()) {
            fail(c, "M0400", "A task needs a type and a description.");
            return;
        }
        String cpntId;
        synchronized (store) {
            JsonObject record = editable(user, request, key);
            if (record == null) {
                fail(c, "M0404", "No such to-do.");
                return;
            }
            if (!record.has("CPNT_LIST")) {
                record.add("CPNT_LIST", new JsonArray());
            }
            JsonArray cpnts = record.getAsJsonArray("CPNT_LIST");
            cpntId = StubBackend.string(record, key.equals("tmplId") ? "TMPL_ID" : "WORK_ID") + "-" + store.newId("C");
            JsonObject prev = answerOf(cpnts, StubBackend.string(request, "prevCpntId"));
            JsonArray ordered = new JsonArray();
            if (prev == null) {
                cpnts.add(component(request, cpntId, 0));
            }
            for (JsonElement e : cpnts) {
                ordered.add(e);
                if (e == prev) {
                    ordered.add(component(request, cpntId, 0));
                }
            }
            for (int i = 0; i < ordered.size(); i++) {
                ordered.get(i).getAsJsonObject().addProperty("cpntIdx", i + 1);
            }
            record.add("CPNT_LIST", ordered);
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.remove("BODY");
        out.addProperty("body", cpntId);
        StubBackend.send(c.exchange, out);
    }

    /** The question of cpntId saved again as the edit sends it, in its place; the answer is its template or to-do. */
    private void updateComponent(StubBackend.Call c, Store.User user, List<JsonObject> records) throws IOException {
        JsonObject request = requestDto(c);
        String cpntId = StubBackend.string(request, "cpntId");
        String desc = StubBackend.string(request, "cpntDesc");
        if (StubBackend.string(request, "cpntType") == null || desc == null || desc.isBlank()) {
            fail(c, "M0400", "A task needs a type and a description.");
            return;
        }
        synchronized (store) {
            for (JsonObject record : records) {
                JsonArray cpnts = record.has("CPNT_LIST") ? record.getAsJsonArray("CPNT_LIST") : new JsonArray();
                JsonObject cpnt = answerOf(cpnts, cpntId);
                Store.User writer = cpnt == null ? null : store.usersById.get(StubBackend.string(record, "REG_USER_ID"));
                if (writer != null && inGroupOf(user, writer)) {
                    int at = 0;
                    while (cpnts.get(at) != cpnt) {
                        at++;
                    }
                    cpnts.set(at, component(request, cpntId, at + 1));
                    ok(c, records == store.todos ? workJson(record) : templateJson(record));
                    return;
                }
            }
        }
        fail(c, "M0404", "No such question.");
    }

    /** A template's or a to-do's title, contents and category saved as the edit's title step sends them. */
    private void updateInfo(StubBackend.Call c, Store.User user, String key) throws IOException {
        JsonObject request = requestDto(c);
        String title = StubBackend.string(request, "title");
        if (title == null || title.isBlank()) {
            fail(c, "M0400", "A to-do needs a title.");
            return;
        }
        JsonObject record;
        synchronized (store) {
            record = editable(user, request, key);
            if (record == null) {
                fail(c, "M0404", "No such to-do.");
                return;
            }
            record.addProperty("TITLE", title);
            record.add("CONTENTS", request.get("contents"));
            if (request.has("categoryId") && !request.get("categoryId").isJsonNull()) {
                record.add("CATEGORY_ID", request.get("categoryId"));
            }
        }
        ok(c, key.equals("tmplId") ? templateJson(record) : workJson(record));
    }

    /**
     * The template repeats no more: the to-dos made from it finish and a stored template's repeat
     * ends today. A template with neither is refused.
     */
    private void endRepeat(StubBackend.Call c, String tmplId) throws IOException {
        JsonObject tmpl = store.find("todoTemplates", "TMPL_ID", tmplId);
        boolean found = tmpl != null;
        synchronized (store) {
            if (tmpl != null) {
                tmpl.addProperty("REPEAT_END_DATE", LocalDateTime.now().format(TIME).substring(0, 10));
            }
            for (JsonObject work : store.todos) {
                if (tmplId.equals(StubBackend.string(work, "TMPL_ID"))) {
                    work.addProperty("PROGRESS_TYPE", "FINISH");
                    found = true;
                }
            }
        }
        if (found) {
            ok(c, null);
        } else {
            fail(c, "M0404", "No such template.");
        }
    }

    /** A template of the leader's group taken off the list; the to-dos made from it stay. */
    private void deleteTemplate(StubBackend.Call c, Store.User user, String tmplId) throws IOException {
        JsonObject tmpl = store.find("todoTemplates", "TMPL_ID", tmplId);
        Store.User writer = tmpl == null ? null : store.usersById.get(StubBackend.string(tmpl, "REG_USER_ID"));
        if (writer == null || !inGroupOf(user, writer)) {
            fail(c, "M0404", "No such template.");
            return;
        }
        synchronized (store) {
            store.table("todoTemplates").remove(tmpl);
        }
        ok(c, null);
    }

    /**
     * The staff member's report taken back: it is removed, and a task left without a report waits
     * again. Another user's report is refused.
     */
    private void deleteReport(StubBackend.Call c, Store.User user, String reportId) throws IOException {
        JsonObject report = store.find("todoReports", "REPORT_ID", reportId);
        JsonObject[] found = report == null ? null : task(StubBackend.string(report, "TASK_ID"));
        if (found == null || !user.id().equals(StubBackend.string(report, "USER_ID"))) {
            fail(c, "M0404", "No such report for this user.");
            return;
        }
        synchronized (store) {
            store.table("todoReports").remove(report);
            if (store.find("todoReports", "TASK_ID", StubBackend.string(found[1], "TASK_ID")) == null) {
                found[1].addProperty("STATUS_TYPE", "WAIT");
                found[1].remove("LAST_SUBMIT_DT");
            }
        }
        ok(c, null);
    }

    /**
     * A workplace's to-do tasks (the workplace detail's to-do page, "api/v2/todo/get-leader-todo-tasks"
     * and "-staff-"): the tasks of the to-dos of the workplace (WORKPLACE_ID), a leader's of those
     * whose period holds startDate (yyyyMMdd), the staff member's own (their title holding query);
     * of the statusType (status) asked, for the leader with isMyConfirmList only the done ones that
     * wait for the leader's check and with isMyAssignWork only those of the leader's to-dos. A page
     * of records (20) in "body", its totals also at the top.
     */
    private void workplaceTasks(StubBackend.Call c, Store.User user, boolean leader) throws IOException {
        JsonObject request = json(c);
        String workplaceId = StubBackend.string(request, "workplaceId");
        JsonObject workplace = workplaceId == null ? null : WorkplaceApi.find(store, workplaceId);
        if (workplace == null) {
            StubBackend.sendError(c.exchange, 404, "E0404", "No such workplace: " + workplaceId);
            return;
        }
        String date = StubBackend.string(request, "startDate");
        String day = date == null ? null : date.replace("-", "").substring(0, 8);
        String status = StubBackend.string(request, leader ? "statusType" : "status");
        String query = StubBackend.string(request, "query");
        boolean toCheck = "true".equals(StubBackend.string(request, "isMyConfirmList"));
        boolean mine = "true".equals(StubBackend.string(request, "isMyAssignWork"));
        JsonObject place = new JsonObject();
        place.addProperty("workplaceId", workplaceId);
        place.add("workplaceName", workplace.get("WORKPLACE_NAME"));
        JsonArray content = new JsonArray();
        synchronized (store) {
            for (JsonObject work : store.todos) {
                String start = StubBackend.string(work, "START_DT").replace("-", "").substring(0, 8);
                String end = StubBackend.string(work, "END_DT").replace("-", "").substring(0, 8);
                if (!workplaceId.equals(StubBackend.string(work, "WORKPLACE_ID"))
                        || (leader && day != null && (day.compareTo(start) < 0 || day.compareTo(end) > 0))
                        || (!leader && query != null && !StubBackend.string(work, "TITLE").contains(query))
                        || (mine && !user.id().equals(StubBackend.string(work, "REG_USER_ID")))
                        || (toCheck && !"1".equals(StubBackend.string(work, "IS_NEED_CONFIRM")))) {
                    continue;
                }
                for (JsonElement e : work.getAsJsonArray("ASSIGNEES")) {
                    JsonObject assignee = e.getAsJsonObject();
                    if ((leader || user.id().equals(StubBackend.string(assignee, "USER_ID")))
                            && (status == null || status.equals(StubBackend.string(assignee, "STATUS_TYPE")))
                            && (!toCheck || "INCOMPLETE".equals(StubBackend.string(assignee, "CONFIRM_TYPE")))) {
                        JsonObject task = taskJson(work, assignee);
                        task.add("workplaceInfo", place);
                        content.add(task);
                    }
                }
            }
        }
        JsonObject body = page(content, request);
        JsonObject out = new JsonObject();
        out.add("header", StubBackend.envelope(StubBackend.SUCCESS, "OK", null).get("HEADER"));
        out.add("body", body);
        out.add("totalElements", body.get("totalElements"));
        out.add("last", body.get("last"));
        StubBackend.send(c.exchange, out);
    }

    // ---------------------------------------------------------------------------------------------
    // Staff: own tasks, answering

    private void userTasks(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject request = json(c);
        String date = StubBackend.string(request, "date");
        // the confirm state asked for (the list's summary asks for the tasks asked again, RE_REQUIRED)
        String confirmType = StubBackend.string(request, "confirmType");
        JsonArray content = new JsonArray();
        synchronized (store) {
            for (JsonObject work : store.todos) {
                if (date != null && !date.isEmpty() && (StubBackend.string(work, "START_DT").substring(0, 10).compareTo(date) > 0
                        || StubBackend.string(work, "END_DT").substring(0, 10).compareTo(date) < 0)) {
                    continue;
                }
                for (JsonElement e : work.getAsJsonArray("ASSIGNEES")) {
                    JsonObject assignee = e.getAsJsonObject();
                    if (user.id().equals(StubBackend.string(assignee, "USER_ID"))
                            && (confirmType == null || confirmType.isEmpty() || confirmType.equals(StubBackend.string(assignee, "CONFIRM_TYPE")))) {
                        content.add(taskJson(work, assignee));
                    }
                }
            }
        }
        ok(c, page(content, request));
    }

    /**
     * A member's tasks for a leader (the member detail's to-do tab, "api/v1/leader-certain-todo-task"):
     * the tasks of the works in the leader's scope given to userId, those whose period meets
     * startDate..endDate, of the confirmType and workplaceId asked for; with isMyConfirmList "TRUE"
     * only those the leader must confirm (works that need a confirmation).
     */
    private void memberTasks(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject request = json(c);
        String userId = StubBackend.string(request, "userId");
        String start = StubBackend.string(request, "startDate");
        String end = StubBackend.string(request, "endDate");
        String confirmType = StubBackend.string(request, "confirmType");
        String workplaceId = StubBackend.string(request, "workplaceId");
        boolean mine = "TRUE".equals(StubBackend.string(request, "isMyConfirmList"));
        JsonArray content = new JsonArray();
        synchronized (store) {
            for (JsonObject work : leaderScope(user, new JsonObject())) {
                if (start != null && !start.isEmpty() && StubBackend.string(work, "END_DT").substring(0, 10).compareTo(start) < 0) {
                    continue;
                }
                if (end != null && !end.isEmpty() && StubBackend.string(work, "START_DT").substring(0, 10).compareTo(end) > 0) {
                    continue;
                }
                if (workplaceId != null && !workplaceId.equals(StubBackend.string(work, "WORKPLACE_ID"))) {
                    continue;
                }
                if (mine && !"1".equals(StubBackend.string(work, "IS_NEED_CONFIRM"))) {
                    continue;
                }
                for (JsonElement e : work.getAsJsonArray("ASSIGNEES")) {
                    JsonObject assignee = e.getAsJsonObject();
                    String type = assignee.has("CONFIRM_TYPE") ? StubBackend.string(assignee, "CONFIRM_TYPE") : "UNNECESSARY";
                    if ((userId == null || userId.equals(StubBackend.string(assignee, "USER_ID")))
                            && (confirmType == null || confirmType.equals(type))) {
                        content.add(taskResultJson(work, assignee));
                    }
                }
            }
        }
        ok(c, page(content, request));
    }

    private void userTask(StubBackend.Call c, Store.User user, String taskId) throws IOException {
        JsonObject[] found = task(taskId);
        if (found == null) {
            fail(c, "M0404", "No such task.");
            return;
        }
        ok(c, taskJson(found[0], found[1]));
    }

    private void reports(StubBackend.Call c, String taskId) throws IOException {
        JsonObject[] found = task(taskId);
        JsonArray list = new JsonArray();
        if (found != null) {
            for (JsonObject report : store.table("todoReports")) {
                if (taskId.equals(StubBackend.string(report, "TASK_ID"))) {
                    list.add(reportJson(found[0], found[1], report));
                }
            }
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.remove("BODY");
        out.add("body", list);
        StubBackend.send(c.exchange, out);
    }

    private void report(StubBackend.Call c, String reportId) throws IOException {
        JsonObject report = store.find("todoReports", "REPORT_ID", reportId);
        JsonObject[] found = report == null ? null : task(StubBackend.string(report, "TASK_ID"));
        if (found == null) {
            fail(c, "M0404", "No such report.");
            return;
        }
        ok(c, reportJson(found[0], found[1], report));
    }

    /**
     * The occurrences of a to-do series: the app sends the to-do's template id (its tmplId), and each
     * to-do made from it answers with its period and the caller's task in it.
     */
    private void repetitions(StubBackend.Call c, Store.User user, String tmplId) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject work : store.todos) {
                if (!tmplId.equals(StubBackend.string(work, "TMPL_ID"))) {
                    continue;
                }
                for (JsonElement e : work.getAsJsonArray("ASSIGNEES")) {
                    if (user.id().equals(StubBackend.string(e.getAsJsonObject(), "USER_ID"))) {
                        JsonObject one = new JsonObject();
                        one.add("workId", work.get("WORK_ID"));
                        one.add("taskId", e.getAsJsonObject().get("TASK_ID"));
                        one.add("startDt", work.get("START_DT"));
                        one.add("endDt", work.get("END_DT"));
                        list.add(one);
                    }
                }
            }
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.remove("BODY");
        out.add("body", list);
        StubBackend.send(c.exchange, out);
    }

    /**
     * AddTodoReport / UpdateTodoReport: the answers per component ("request" part: workId, taskId,
     * reportCpntList). A required component without an answer is refused; otherwise the report is
     * stored and the task counts as done (a correction keeps one report a task).
     */
    private void saveReport(StubBackend.Call c, Store.User user, boolean update) throws IOException {
        JsonObject request = multipartJson(c, "request");
        JsonObject[] found = request == null ? null : task(StubBackend.string(request, "taskId"));
        if (found == null || !user.id().equals(StubBackend.string(found[1], "USER_ID"))) {
            fail(c, "M0404", "No such task for this user.");
            return;
        }
        JsonArray answers = request.has("reportCpntList") && request.get("reportCpntList").isJsonArray()
                ? request.getAsJsonArray("reportCpntList") : new JsonArray();
        for (JsonElement e : found[0].has("CPNT_LIST") ? found[0].getAsJsonArray("CPNT_LIST") : new JsonArray()) {
            JsonObject cpnt = e.getAsJsonObject();
            if ("1".equals(StubBackend.string(cpnt, "isRequired")) && !answered(answerOf(answers, StubBackend.string(cpnt, "cpntId")))) {
                fail(c, "M0422", "Answer every required task: " + StubBackend.string(cpnt, "cpntDesc"));
                return;
            }
        }
        String now = LocalDateTime.now().format(TIME);
        synchronized (store) {
            JsonObject report = update ? store.find("todoReports", "TASK_ID", StubBackend.string(found[1], "TASK_ID")) : null;
            if (report == null) {
                report = new JsonObject();
                report.addProperty("REPORT_ID", store.newId("RP"));
                report.add("TASK_ID", found[1].get("TASK_ID"));
                report.add("WORK_ID", found[0].get("WORK_ID"));
                report.addProperty("USER_ID", user.id());
                report.addProperty("REG_DT", now);
                store.table("todoReports").add(report);
            } else {
                report.addProperty("MOD_DT", now);
            }
            report.add("CPNT_LIST", answers.deepCopy());
            found[1].addProperty("STATUS_TYPE", "COMPLETE");
            found[1].addProperty("LAST_SUBMIT_DT", now);
            if ("1".equals(StubBackend.string(found[0], "IS_NEED_CONFIRM"))) {
                found[1].addProperty("CONFIRM_TYPE", "INCOMPLETE");
            }
        }
        ok(c, null);
    }

    static JsonObject answerOf(JsonArray answers, String cpntId) {
        for (JsonElement e : answers) {
            if (e.isJsonObject() && cpntId != null && cpntId.equals(StubBackend.string(e.getAsJsonObject(), "cpntId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A component counts as answered when it carries a value, values, or any list of picks. */
    static boolean answered(JsonObject answer) {
        if (answer == null) {
            return false;
        }
        String value = StubBackend.string(answer, "value");
        if (value != null && !value.isBlank()) {
            return true;
        }
        for (String list : new String[] {"valueList", "choiceValueList", "checkValueList", "simpleCheckValueList",
                "dropboxValueList", "attachImgList"}) {
            if (answer.has(list) && answer.get(list).isJsonArray() && !answer.getAsJsonArray(list).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------------
    // Records in the app's shapes

    JsonObject workJson(JsonObject work) {
        JsonObject out = todoJson(work);
        out.add("tmplId", work.get("TMPL_ID"));
        out.add("workId", work.get("WORK_ID"));
        out.add("progressType", work.get("PROGRESS_TYPE"));
        out.add("isManaged", work.get("IS_MANAGED"));
        out.add("isSendPush", work.get("IS_SEND_PUSH"));
        out.add("isNeedConfirm", work.get("IS_NEED_CONFIRM"));
        out.add("tdWorkStatisticsDto", statistics(work));
        return out;
    }

    private JsonObject templateJson(JsonObject tmpl) {
        JsonObject out = todoJson(tmpl);
        out.add("tmplId", tmpl.get("TMPL_ID"));
        out.addProperty("isTempSave", "1".equals(StubBackend.string(tmpl, "IS_TEMP_SAVE")) ? "1" : "0");
        out.addProperty("isSupportMobile", true);
        out.addProperty("isManaged", "1");
        return out;
    }

    /** The fields a template and a to-do share (Todo). */
    private JsonObject todoJson(JsonObject o) {
        JsonObject out = new JsonObject();
        out.add("title", o.get("TITLE"));
        out.add("contents", o.get("CONTENTS"));
        out.add("startDt", o.get("START_DT"));
        out.add("endDt", o.get("END_DT"));
        out.addProperty("repeatType", o.has("REPEAT_TYPE") && !o.get("REPEAT_TYPE").isJsonNull()
                ? StubBackend.string(o, "REPEAT_TYPE") : "NONE");
        out.add("repeatInterval", o.get("REPEAT_INTERVAL"));
        out.add("repeatData", o.get("REPEAT_DATA"));
        out.add("repeatEndDate", o.get("REPEAT_END_DATE"));
        out.addProperty("targetType", o.has("TARGET_TYPE") && !o.get("TARGET_TYPE").isJsonNull()
                ? StubBackend.string(o, "TARGET_TYPE") : "SOME_USER");
        out.addProperty("isConfirm", "1".equals(StubBackend.string(o, "IS_CONFIRM"))
                || "1".equals(StubBackend.string(o, "IS_NEED_CONFIRM")) ? "1" : "0");
        out.addProperty("isMultiWrite", "1".equals(StubBackend.string(o, "IS_MULTI_WRITE")) ? "1" : "0");
        out.addProperty("isWorkEndPushUse", "0".equals(StubBackend.string(o, "IS_WORK_END_PUSH_USE")) ? "0" : "1");
        JsonObject category = store.find("todoCategories", "CATEGORY_ID", StubBackend.string(o, "CATEGORY_ID"));
        out.add("categoryInfo", category == null ? null : category(category));
        Store.User writer = store.usersById.get(StubBackend.string(o, "REG_USER_ID"));
        out.add("regUserInfo", writer == null ? null : userJson(writer));
        out.add("regDt", o.get("REG_DT"));
        out.add("cpntList", o.has("CPNT_LIST") ? o.getAsJsonArray("CPNT_LIST").deepCopy() : new JsonArray());
        return out;
    }

    /** TodoWorkStatistics: how many of the to-do's tasks are done and confirmed. */
    private JsonObject statistics(JsonObject work) {
        int total = 0;
        int complete = 0;
        int confirmed = 0;
        int asked = 0;
        for (JsonElement e : work.getAsJsonArray("ASSIGNEES")) {
            JsonObject assignee = e.getAsJsonObject();
            total++;
            if ("COMPLETE".equals(StubBackend.string(assignee, "STATUS_TYPE"))) {
                complete++;
            }
            String confirm = StubBackend.string(assignee, "CONFIRM_TYPE");
            if ("COMPLETE".equals(confirm)) {
                confirmed++;
            } else if ("RE_REQUIRED".equals(confirm)) {
                asked++;
            }
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("taskTotalCnt", total);
        stats.addProperty("workCompleteCnt", complete);
        stats.addProperty("workIncompleteCnt", total - complete);
        stats.addProperty("workCompleteRate", total == 0 ? 0.0 : 100.0 * complete / total);
        stats.addProperty("workIncompleteRate", total == 0 ? 0.0 : 100.0 * (total - complete) / total);
        if ("1".equals(StubBackend.string(work, "IS_NEED_CONFIRM"))) {
            stats.addProperty("confirmCompleteCnt", confirmed);
            stats.addProperty("confirmIncompleteCnt", complete - confirmed - asked);
            stats.addProperty("confirmReRequiredCnt", asked);
            stats.addProperty("confirmCompleteRate", complete == 0 ? 0.0 : 100.0 * confirmed / complete);
            stats.addProperty("confirmIncompleteRate", complete == 0 ? 0.0 : 100.0 * (complete - confirmed - asked) / complete);
            stats.addProperty("confirmReRequiredRate", complete == 0 ? 0.0 : 100.0 * asked / complete);
        }
        return stats;
    }

    /** TodoTask: a target user's task in a to-do. */
    JsonObject taskJson(JsonObject work, JsonObject assignee) {
        JsonObject task = new JsonObject();
        task.add("taskId", assignee.get("TASK_ID"));
        task.add("statusType", assignee.get("STATUS_TYPE"));
        task.addProperty("confirmType", assignee.has("CONFIRM_TYPE") ? StubBackend.string(assignee, "CONFIRM_TYPE") : "UNNECESSARY");
        task.add("confirmDt", assignee.get("CONFIRM_DT"));
        task.addProperty("commentCnt", assignee.has("COMMENT_CNT") ? assignee.get("COMMENT_CNT").getAsInt() : 0);
        Store.User confirmer = store.usersById.get(StubBackend.string(assignee, "CONFIRM_USER_ID"));
        task.add("confirmUserInfo", confirmer == null ? null : userJson(confirmer));
        if (assignee.has("RE_REQUIRED_MESSAGE")) {
            JsonObject reRequired = new JsonObject();
            reRequired.add("message", assignee.get("RE_REQUIRED_MESSAGE"));
            reRequired.add("regUserInfo", task.get("confirmUserInfo"));
            task.add("reRequiredInfo", reRequired);
        }
        task.add("tdWorkInfo", workJson(work));
        return task;
    }

    /** TodoTaskResult: the task with its user and the reports it got (the leader's result view). */
    JsonObject taskResultJson(JsonObject work, JsonObject assignee) {
        JsonObject result = taskJson(work, assignee);
        Store.User user = user(StubBackend.string(assignee, "USER_ID"));
        result.add("userInfo", user == null ? null : userJson(user));
        result.add("lastSubmitDt", assignee.get("LAST_SUBMIT_DT"));
        result.add("isManaged", work.get("IS_MANAGED"));
        JsonArray reports = new JsonArray();
        for (JsonObject report : store.table("todoReports")) {
            if (StubBackend.string(assignee, "TASK_ID").equals(StubBackend.string(report, "TASK_ID"))) {
                reports.add(reportJson(work, assignee, report));
            }
        }
        result.add("reportInfoList", reports);
        return result;
    }

    /** TodoTaskReport: the answers stored for a task, each component with its question and answer. */
    JsonObject reportJson(JsonObject work, JsonObject assignee, JsonObject report) {
        JsonObject out = new JsonObject();
        out.add("reportId", report.get("REPORT_ID"));
        out.add("taskId", report.get("TASK_ID"));
        out.add("statusType", assignee.get("STATUS_TYPE"));
        out.addProperty("confirmType", assignee.has("CONFIRM_TYPE") ? StubBackend.string(assignee, "CONFIRM_TYPE") : "UNNECESSARY");
        JsonArray answers = report.getAsJsonArray("CPNT_LIST");
        JsonArray components = new JsonArray();
        for (JsonElement e : work.has("CPNT_LIST") ? work.getAsJsonArray("CPNT_LIST") : new JsonArray()) {
            JsonObject cpnt = e.getAsJsonObject().deepCopy();
            JsonObject answer = answerOf(answers, StubBackend.string(cpnt, "cpntId"));
            if (answer != null) {
                for (String key : answer.keySet()) {
                    if (key.equals("value") || key.endsWith("ValueList") || key.equals("valueList") || key.equals("attachImgList")) {
                        cpnt.add(key, answer.get(key));
                    }
                }
            }
            components.add(cpnt);
        }
        out.add("reportCpntList", components);
        out.add("regDt", report.get("REG_DT"));
        out.add("modDt", report.get("MOD_DT"));
        Store.User writer = user(StubBackend.string(report, "USER_ID"));
        out.add("regUserInfo", writer == null ? null : userJson(writer));
        out.add("tdWorkInfo", workJson(work));
        return out;
    }

    /** A target user: a signed-up user, else a member without a sign-in (UsersApi's "members"), or null. */
    Store.User user(String userId) {
        Store.User user = userId == null ? null : store.usersById.get(userId);
        JsonObject member = user != null || userId == null ? null : store.find("members", "USER_ID", userId);
        return member == null ? user : new Store.User(member, null);
    }

    JsonObject userJson(Store.User user) {
        JsonObject out = new JsonObject();
        out.addProperty("userId", user.id());
        out.add("userName", user.info.get("USER_NAME"));
        out.add("userRegImg", user.info.get("USER_REG_IMG"));
        out.add("empId", user.info.get("EMP_ID"));
        out.add("email", user.info.get("EMAIL"));
        out.add("isLeader", user.info.get("IS_LEADER"));
        JsonObject group = new JsonObject();
        group.add("groupId", user.info.get("GROUP_ID"));
        group.addProperty("groupName", backend.groupName(user));
        out.add("groupInfo", group);
        return out;
    }

    private static JsonObject category(JsonObject category) {
        JsonObject out = new JsonObject();
        out.add("categoryId", category.get("CATEGORY_ID"));
        out.add("categoryIdx", category.get("CATEGORY_IDX"));
        out.add("categoryName", category.get("CATEGORY_NAME"));
        return out;
    }

    // ---------------------------------------------------------------------------------------------

    JsonObject workById(String workId) {
        synchronized (store) {
            for (JsonObject work : store.todos) {
                if (workId != null && workId.equals(StubBackend.string(work, "WORK_ID"))) {
                    return work;
                }
            }
        }
        return null;
    }

    /** The to-do and the assignee entry of a task id, or null. */
    JsonObject[] task(String taskId) {
        synchronized (store) {
            for (JsonObject work : store.todos) {
                for (JsonElement e : work.getAsJsonArray("ASSIGNEES")) {
                    if (taskId != null && taskId.equals(StubBackend.string(e.getAsJsonObject(), "TASK_ID"))) {
                        return new JsonObject[] {work, e.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    /** Whether the writer belongs to the user's group or one below it. */
    private boolean inGroupOf(Store.User user, Store.User writer) {
        return store.membersOf(StubBackend.string(user.info, "GROUP_ID")).contains(writer);
    }

    /** One page of a list in the to-do responses' paging fields; pages are counted from 0. */
    static JsonObject page(JsonArray all, JsonObject request) {
        int page = request.has("page") && !request.get("page").isJsonNull() ? request.get("page").getAsInt() : 0;
        int size = request.has("records") && !request.get("records").isJsonNull() ? request.get("records").getAsInt() : 20;
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            content.add(all.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.addProperty("totalElements", all.size());
        body.addProperty("totalPages", (all.size() + size - 1) / size);
        body.addProperty("number", page);
        body.addProperty("size", size);
        body.addProperty("numberOfElements", content.size());
        body.addProperty("first", page == 0);
        body.addProperty("last", (page + 1) * size >= all.size());
        body.addProperty("empty", content.isEmpty());
        return body;
    }

    static JsonObject json(StubBackend.Call c) {
        String text = new String(c.body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        return new JsonObject();
    }

    /** The JSON of one named part of a multipart/form-data body, or null. */
    private static JsonObject multipartJson(StubBackend.Call c, String name) {
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        String text = new String(c.body, StandardCharsets.UTF_8);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"" + name + "\"")) {
                continue;
            }
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            return JsonParser.parseString(value).getAsJsonObject();
        }
        return null;
    }

    static void ok(StubBackend.Call c, JsonElement body) throws IOException {
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.remove("BODY");
        out.add("body", body);
        StubBackend.send(c.exchange, out);
    }

    static void fail(StubBackend.Call c, String code, String message) throws IOException {
        StubBackend.send(c.exchange, StubBackend.envelope(code, message, null));
    }
}
