/*
 * A to-do's answers question by question in the backend stand-in (see StubBackend), for the
 * leader's result pages (TodoResultQuestionDetailViewModel, TodoResultQuestionChoiceViewModel):
 * each computed from the to-do's components (TodoApi's "todos", CPNT_LIST) and the reports its
 * targets sent (TodoApi's "todoReports", one answer a component). The component is named by its
 * cpntId, in the body ({cpntId, page, searchType, searchName, sortType}) or the path.
 *
 * - POST api/v1/td-leader-answer-{text,barcode,image,signature,check-list,simple-check-list,
 *   guide-image,guide-image-normal}: the answers to the component (TodoAnswer: the task with its
 *   user, the report, and the answer's value, values, images, check items; a guide image's match),
 *   newest first (an image guide by match with MATCH_DESC / MATCH_ASC), those of the targets whose
 *   name holds searchName with searchType ASSIGN_TARGET, a page of 20.
 * - POST api/v1/td-leader-answer-choice-{single,multi} and td-leader-answer-dropbox: each choice
 *   (drop-down item) of the component with how many answers picked it (a list, not paged).
 * - POST api/v1/td-leader-answer-choice-response and td-leader-answer-dropbox-response {cpntId,
 *   choiceId, page}: the answers that picked the choice (item), with an "other" choice's memo.
 * - POST api/v1/td-leader-answer-check-item/{cpntId} and td-leader-answer-simple-check-item/{cpntId}:
 *   each check item with its yes / no (checked / not checked) counts and rates.
 * - POST api/v1/td-leader-answer-guide-image-avg-match/{cpntId}: the mean match of the image guide's
 *   answers.
 * - GET api/v2/todo/get-td-leader-answer-summary/{cpntId}: the reports sent, those that answer the
 *   component and those that skip it, with rates.
 * Answers in the legacy envelope with the to-do responses' "body"; an unknown component is refused.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TodoAnswerApi implements StubBackend.Area {

    private final Store store;
    private final TodoApi todo;

    TodoAnswerApi(StubBackend backend, TodoApi todo) {
        this.store = backend.store;
        this.todo = todo;
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        String path = c.path;
        String summary = "api/v2/todo/get-td-leader-answer-summary/";
        if (c.method.equals("GET") && path.startsWith(summary)) {
            summary(c, path.substring(summary.length()));
            return true;
        }
        if (!c.method.equals("POST") || !path.startsWith("api/v1/td-leader-answer-")) {
            return false;
        }
        String name = path.substring("api/v1/td-leader-answer-".length());
        String id = name.contains("/") ? name.substring(name.indexOf('/') + 1) : null;
        switch (id == null ? name : name.substring(0, name.indexOf('/'))) {
            case "text": case "barcode": case "image": case "signature": case "check-list":
            case "simple-check-list": case "guide-image": case "guide-image-normal":
                answers(c); return true;
            case "choice-single": case "choice-multi": picks(c, "choiceList", "choiceValueList", "choice"); return true;
            case "dropbox": picks(c, "dropboxList", "dropboxValueList", "dropbox"); return true;
            case "choice-response": pickAnswers(c, "choiceValueList", "choice"); return true;
            case "dropbox-response": pickAnswers(c, "dropboxValueList", "dropbox"); return true;
            case "check-item": checkItems(c, id, "checkList", "checkValueList", "tdWorkCpntChecklistInfo"); return true;
            case "simple-check-item": checkItems(c, id, "simpleCheckList", "simpleCheckValueList", "tdWorkCpntSimpleChecklistInfo"); return true;
            case "guide-image-avg-match": averageMatch(c, id); return true;
            default: return false;
        }
    }

    /** The to-do that holds the component and the component, or null. */
    private JsonObject[] component(String cpntId) {
        synchronized (store) {
            for (JsonObject work : store.todos) {
                for (JsonElement e : work.has("CPNT_LIST") ? work.getAsJsonArray("CPNT_LIST") : new JsonArray()) {
                    if (cpntId != null && cpntId.equals(StubBackend.string(e.getAsJsonObject(), "cpntId"))) {
                        return new JsonObject[] {work, e.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    /** The reports sent for the to-do: {report, its task's assignee entry}. */
    private List<JsonObject[]> reports(JsonObject work) {
        List<JsonObject[]> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject report : store.table("todoReports")) {
                JsonObject[] task = todo.task(StubBackend.string(report, "TASK_ID"));
                if (task != null && task[0] == work) {
                    list.add(new JsonObject[] {report, task[1]});
                }
            }
        }
        return list;
    }

    /** The answers to the component: {report, assignee, answer}, those that hold an answer. */
    private List<JsonObject[]> answersTo(JsonObject[] found) {
        List<JsonObject[]> list = new ArrayList<>();
        for (JsonObject[] r : reports(found[0])) {
            JsonObject answer = TodoApi.answerOf(r[0].getAsJsonArray("CPNT_LIST"), StubBackend.string(found[1], "cpntId"));
            if (TodoApi.answered(answer)) {
                list.add(new JsonObject[] {r[0], r[1], answer});
            }
        }
        return list;
    }

    private JsonObject[] componentOrFail(StubBackend.Call c, String cpntId) throws IOException {
        JsonObject[] found = component(cpntId);
        if (found == null) {
            TodoApi.fail(c, "M0404", "No such question: " + cpntId);
        }
        return found;
    }

    private void answers(StubBackend.Call c) throws IOException {
        JsonObject request = TodoApi.json(c);
        JsonObject[] found = componentOrFail(c, StubBackend.string(request, "cpntId"));
        if (found == null) {
            return;
        }
        String search = "ASSIGN_TARGET".equals(StubBackend.string(request, "searchType")) ? StubBackend.string(request, "searchName") : null;
        String sort = StubBackend.string(request, "sortType");
        List<JsonObject[]> list = new ArrayList<>();
        for (JsonObject[] a : answersTo(found)) {
            Store.User user = todo.user(StubBackend.string(a[1], "USER_ID"));
            if (search == null || search.isEmpty() || (user != null && StubBackend.string(user.info, "USER_NAME").contains(search))) {
                list.add(a);
            }
        }
        Comparator<JsonObject[]> newest = Comparator.comparing(a -> StubBackend.string(a[0], "REG_DT"));
        Comparator<JsonObject[]> match = Comparator.comparingDouble(a -> match(a[2]));
        list.sort("MATCH_DESC".equals(sort) ? match.reversed() : "MATCH_ASC".equals(sort) ? match : newest.reversed());
        JsonArray content = new JsonArray();
        synchronized (store) {
            for (JsonObject[] a : list) {
                JsonObject answer = answerJson(found[0], a);
                for (String key : new String[] {"value", "valueList", "attachImgList", "checkValueList", "simpleCheckValueList"}) {
                    answer.add(key, a[2].get(key));
                }
                if (a[2].has("attachImgList") && !a[2].getAsJsonArray("attachImgList").isEmpty()) {
                    JsonObject image = a[2].getAsJsonArray("attachImgList").get(0).getAsJsonObject();
                    answer.add("attachImage", image);
                    answer.add("match", image.get("match"));
                }
                content.add(answer);
            }
        }
        TodoApi.ok(c, TodoApi.page(content, request));
    }

    /** A TodoAnswer's task and report. */
    private JsonObject answerJson(JsonObject work, JsonObject[] a) {
        JsonObject answer = new JsonObject();
        answer.add("workTaskInfo", todo.taskResultJson(work, a[1]));
        answer.add("reportInfo", todo.reportJson(work, a[1], a[0]));
        return answer;
    }

    /** The match of the answer's first image, 0 without one. */
    private static double match(JsonObject answer) {
        JsonArray images = answer.has("attachImgList") ? answer.getAsJsonArray("attachImgList") : new JsonArray();
        String match = images.isEmpty() ? null : StubBackend.string(images.get(0).getAsJsonObject(), "match");
        return match == null ? 0 : Double.parseDouble(match);
    }

    /** Whether the answer's picks (choiceValueList / dropboxValueList) hold the item. */
    private static JsonObject picked(JsonObject answer, String values, String idKey, String id) {
        for (JsonElement e : answer.has(values) ? answer.getAsJsonArray(values) : new JsonArray()) {
            if (id != null && id.equals(StubBackend.string(e.getAsJsonObject(), idKey))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Each choice (item) of the component with the answers that picked it, over all answers. */
    private void picks(StubBackend.Call c, String items, String values, String kind) throws IOException {
        JsonObject[] found = componentOrFail(c, StubBackend.string(TodoApi.json(c), "cpntId"));
        if (found == null) {
            return;
        }
        List<JsonObject[]> answers = answersTo(found);
        JsonArray list = new JsonArray();
        for (JsonElement e : found[1].has(items) ? found[1].getAsJsonArray(items) : new JsonArray()) {
            JsonObject item = e.getAsJsonObject();
            int count = 0;
            for (JsonObject[] a : answers) {
                if (picked(a[2], values, kind + "Id", StubBackend.string(item, kind + "Id")) != null) {
                    count++;
                }
            }
            JsonObject out = new JsonObject();
            out.add(kind + "Id", item.get(kind + "Id"));
            out.add(kind + "Name", item.get(kind + "Name"));
            out.add(kind + "Idx", item.get(kind + "Idx"));
            out.add("isEtc", item.get("isEtc"));
            out.addProperty("totalCount", answers.size());
            out.addProperty("selectCount", count);
            out.addProperty("selectRate", rate(count, answers.size()));
            list.add(out);
        }
        TodoApi.ok(c, list);
    }

    /** The answers that picked the choice (item) named by choiceId, a page of 20. */
    private void pickAnswers(StubBackend.Call c, String values, String kind) throws IOException {
        JsonObject request = TodoApi.json(c);
        JsonObject[] found = componentOrFail(c, StubBackend.string(request, "cpntId"));
        if (found == null) {
            return;
        }
        JsonArray content = new JsonArray();
        synchronized (store) {
            for (JsonObject[] a : answersTo(found)) {
                JsonObject pick = picked(a[2], values, kind + "Id", StubBackend.string(request, "choiceId"));
                if (pick != null) {
                    JsonObject answer = answerJson(found[0], a);
                    answer.add(kind + "Id", pick.get(kind + "Id"));
                    answer.add(kind + "Name", pick.get(kind + "Name"));
                    answer.add("isEtc", pick.get("isEtc"));
                    answer.add("value", pick.get("etcMemo"));
                    content.add(answer);
                }
            }
        }
        TodoApi.ok(c, TodoApi.page(content, request));
    }

    /** Each check item with the answers' yes ("1") and no ("0") over all answers to the component. */
    private void checkItems(StubBackend.Call c, String cpntId, String items, String values, String infoKey) throws IOException {
        JsonObject[] found = componentOrFail(c, cpntId);
        if (found == null) {
            return;
        }
        List<JsonObject[]> answers = answersTo(found);
        boolean simple = values.startsWith("simple");
        JsonArray list = new JsonArray();
        for (JsonElement e : found[1].has(items) ? found[1].getAsJsonArray(items) : new JsonArray()) {
            JsonObject item = e.getAsJsonObject();
            int yes = 0;
            int no = 0;
            for (JsonObject[] a : answers) {
                JsonObject value = picked(a[2], values, "cklId", StubBackend.string(item, "cklId"));
                String v = value == null ? null : StubBackend.string(value, "value");
                yes += "1".equals(v) ? 1 : 0;
                no += "0".equals(v) ? 1 : 0;
            }
            int total = answers.size();
            JsonObject out = new JsonObject();
            out.add(infoKey, item);
            out.addProperty("totalCount", total);
            if (simple) {
                out.addProperty("checkCount", yes);
                out.addProperty("noCheckCount", total - yes);
                out.addProperty("checkRate", rate(yes, total));
                out.addProperty("noCheckRate", rate(total - yes, total));
            } else {
                out.addProperty("answerCount", yes + no);
                out.addProperty("skipCount", total - yes - no);
                out.addProperty("yesCount", yes);
                out.addProperty("noCount", no);
                out.addProperty("yesRate", rate(yes, total));
                out.addProperty("noRate", rate(no, total));
                out.addProperty("answerRate", rate(yes + no, total));
                out.addProperty("skipRate", rate(total - yes - no, total));
            }
            list.add(out);
        }
        TodoApi.ok(c, list);
    }

    private void averageMatch(StubBackend.Call c, String cpntId) throws IOException {
        JsonObject[] found = componentOrFail(c, cpntId);
        if (found == null) {
            return;
        }
        List<JsonObject[]> answers = answersTo(found);
        double sum = 0;
        for (JsonObject[] a : answers) {
            sum += match(a[2]);
        }
        TodoApi.ok(c, new com.google.gson.JsonPrimitive(answers.isEmpty() ? 0.0 : sum / answers.size()));
    }

    private void summary(StubBackend.Call c, String cpntId) throws IOException {
        JsonObject[] found = component(cpntId);
        if (found == null) {
            StubBackend.sendError(c.exchange, 404, "E0404", "No such question: " + cpntId);
            return;
        }
        int total = reports(found[0]).size();
        int answered = answersTo(found).size();
        JsonObject body = new JsonObject();
        body.addProperty("cpntId", cpntId);
        body.addProperty("isRequired", "1".equals(StubBackend.string(found[1], "isRequired")) ? "1" : "0");
        body.add("cpntType", found[1].get("cpntType"));
        body.addProperty("totalCount", total);
        body.addProperty("answerCount", answered);
        body.addProperty("answerRate", rate(answered, total));
        body.addProperty("skipCount", total - answered);
        body.addProperty("skipRate", rate(total - answered, total));
        TodoApi.ok(c, body);
    }

    static double rate(int count, int total) {
        return total == 0 ? 0.0 : 100.0 * count / total;
    }
}
