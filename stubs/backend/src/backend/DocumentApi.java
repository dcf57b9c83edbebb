/*
 * The documents / e-sign area of the backend stand-in (see StubBackend): document groups (boxes),
 * the documents sent in them with their input components, each recipient's task with its status,
 * the task's history and the answers (check box, text, signature) a recipient sends to complete it;
 * and the boxes each user starred in the box picker, in the user's order ("eidt-document-group-bookmark/{id}",
 * "eidt-document-group-bookmark-order"; documentGroupFavorites).
 * Paths as me.obteno.data.network.api.ApiService declares them ("api/v2/document/..."); answers are
 * the v2 bodies as the app's DTOs read them (DocumentGroupResponse, DocumentInfoResponse,
 * DocumentTaskResponse), errors as StubBackend.sendError writes them.
 *
 * Seed: stubs/backend/seed-document.json - "documentGroups" (the user groups that see them and
 * their operators), "documents" (with "components"), "documentTasks", "documentTaskHistories";
 * completed answers go to "documentTaskResults".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class DocumentApi implements StubBackend.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String PREFIX = "api/v2/document/";

    private final StubBackend backend;
    private final Store store;

    DocumentApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-document.json");
    }

    /** The profile's DOCUMENT_GROUP_LIST: the boxes the user sees (the menu's document entry reads it). */
    @Override
    public void profile(Store.User user, JsonObject body) {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject g : store.table("documentGroups")) {
                if (sees(g, user)) {
                    list.add(groupJson(g, user));
                }
            }
        }
        body.add("DOCUMENT_GROUP_LIST", list);
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        if (c.method.equals("GET") && c.path.equals("api/v2/file/download-file")) {
            return file(c, user, c.param("accessToken"));
        }
        if (!c.path.startsWith(PREFIX)) {
            return false;
        }
        String rest = c.path.substring(PREFIX.length());
        int slash = rest.indexOf('/');
        String name = slash < 0 ? rest : rest.substring(0, slash);
        String id = slash < 0 ? null : rest.substring(slash + 1);
        switch (c.method + " " + name) {
            case "GET get-document-groups": groups(c, user); return true;
            case "GET get-document-group": group(c, user, id); return true;
            case "GET get-document": document(c, user, id); return true;
            case "GET get-document-task": task(c, user, id); return true;
            case "GET get-document-task-histories": histories(c, user, id); return true;
            case "GET get-document-tasks": tasks(c, user, id); return true;
            case "GET get-specific-document-tasks": documentTasks(c, user, id); return true;
            case "GET get-documents": documents(c, user, id); return true;
            case "GET search-document-tasks": searchTasks(c, user, id); return true;
            case "POST read-document-task": read(c, user, id); return true;
            case "POST complete-document-task": complete(c, user, id); return true;
            case "PUT eidt-document-group-bookmark": favorite(c, user, id); return true;
            case "PUT eidt-document-group-bookmark-order": favoriteOrder(c, user); return true;
            default: return false;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Groups

    private boolean operator(JsonObject group, Store.User user) {
        return contains(group.getAsJsonArray("operatorIds"), user.id());
    }

    private boolean sees(JsonObject group, Store.User user) {
        return operator(group, user) || contains(group.getAsJsonArray("groupIds"), StubBackend.string(user.info, "GROUP_ID"));
    }

    private JsonObject groupJson(JsonObject g, Store.User user) {
        JsonObject out = new JsonObject();
        out.add("documentGroupId", g.get("documentGroupId"));
        out.add("name", g.get("name"));
        out.add("order", g.get("order"));
        out.add("description", g.get("description"));
        int favorite = favoritesOf(user).indexOf(StubBackend.string(g, "documentGroupId"));
        out.addProperty("isFavorites", favorite >= 0);
        out.addProperty("favoritesIdx", favorite >= 0 ? favorite : null);
        JsonArray operators = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("operatorIds")) {
            Store.User u = store.usersById.get(e.getAsString());
            if (u != null) {
                JsonObject o = new JsonObject();
                o.add("documentGroupId", g.get("documentGroupId"));
                o.addProperty("operatorId", u.id());
                o.addProperty("operatorType", "USER");
                o.add("operatorUserInfo", userInfo(u));
                operators.add(o);
            }
        }
        out.add("documentGroupOperators", operators);
        out.addProperty("isOperator", operator(g, user));
        return out;
    }

    private void groups(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject g : store.table("documentGroups")) {
                if (sees(g, user)) {
                    list.add(groupJson(g, user));
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("documentGroupInfos", list);
        StubBackend.send(c.exchange, body);
    }

    /** The boxes the user starred in the box picker, in the user's order ("documentGroupFavorites": USER_ID, documentGroupId, favoritesIdx). */
    private List<String> favoritesOf(Store.User user) {
        List<JsonObject> mine = new ArrayList<>();
        synchronized (store) {
            for (JsonObject f : store.table("documentGroupFavorites")) {
                if (user.id().equals(StubBackend.string(f, "USER_ID"))) {
                    mine.add(f);
                }
            }
        }
        mine.sort(Comparator.comparingInt(f -> f.get("favoritesIdx").getAsInt()));
        List<String> ids = new ArrayList<>();
        mine.forEach(f -> ids.add(StubBackend.string(f, "documentGroupId")));
        return ids;
    }

    private void saveFavorites(Store.User user, List<String> ids) {
        synchronized (store) {
            store.table("documentGroupFavorites").removeIf(f -> user.id().equals(StubBackend.string(f, "USER_ID")));
            for (int i = 0; i < ids.size(); i++) {
                JsonObject f = new JsonObject();
                f.addProperty("USER_ID", user.id());
                f.addProperty("documentGroupId", ids.get(i));
                f.addProperty("favoritesIdx", i);
                store.table("documentGroupFavorites").add(f);
            }
        }
    }

    private static void sendResult(StubBackend.Call c) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("result", true);
        StubBackend.send(c.exchange, body);
    }

    /** A box the user sees is starred (isFavorites true: first, as the picker shows it) or unstarred. */
    private void favorite(StubBackend.Call c, Store.User user, String id) throws IOException {
        JsonObject g = store.find("documentGroups", "documentGroupId", id);
        if (g == null || !sees(g, user)) {
            StubBackend.sendError(c.exchange, 404, "DOCUMENT_GROUP_NOT_FOUND", "No such document box.");
            return;
        }
        JsonObject req = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        List<String> favorites = favoritesOf(user);
        favorites.remove(id);
        if (req.has("isFavorites") && req.get("isFavorites").getAsBoolean()) {
            favorites.add(0, id);
        }
        saveFavorites(user, favorites);
        sendResult(c);
    }

    /** The starred boxes in a new order (newIdxList: documentGroupId, favoritesIdx); it must name the same boxes. */
    private void favoriteOrder(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray list = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("newIdxList");
        String[] order = new String[list == null ? 0 : list.size()];
        List<String> favorites = favoritesOf(user);
        for (JsonElement e : list == null ? new JsonArray() : list) {
            int idx = e.getAsJsonObject().get("favoritesIdx").getAsInt();
            if (idx < 0 || idx >= order.length) {
                order = new String[0];
                break;
            }
            order[idx] = StubBackend.string(e.getAsJsonObject(), "documentGroupId");
        }
        List<String> ordered = Arrays.asList(order);
        if (ordered.size() != favorites.size() || !ordered.containsAll(favorites)) {
            StubBackend.sendError(c.exchange, 400, "DOCUMENT_GROUP_FAVORITES_MISMATCH", "The order names other boxes than the starred ones.");
            return;
        }
        saveFavorites(user, ordered);
        sendResult(c);
    }

    private void group(StubBackend.Call c, Store.User user, String id) throws IOException {
        JsonObject g = store.find("documentGroups", "documentGroupId", id);
        if (g == null || !sees(g, user)) {
            StubBackend.sendError(c.exchange, 404, "DOCUMENT_GROUP_NOT_FOUND", "No such document box.");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("documentGroupInfo", groupJson(g, user));
        StubBackend.send(c.exchange, body);
    }

    // ---------------------------------------------------------------------------------------------
    // Documents and tasks

    private void document(StubBackend.Call c, Store.User user, String id) throws IOException {
        JsonObject d = store.find("documents", "documentId", id);
        JsonObject g = d == null ? null : store.find("documentGroups", "documentGroupId", StubBackend.string(d, "documentGroupId"));
        if (d == null || g == null || !(sees(g, user) || hasTask(d, user))) {
            StubBackend.sendError(c.exchange, 404, "DOCUMENT_NOT_FOUND", "No such document.");
            return;
        }
        StubBackend.send(c.exchange, documentJson(d));
    }

    private boolean hasTask(JsonObject d, Store.User user) {
        synchronized (store) {
            for (JsonObject t : store.table("documentTasks")) {
                if (d.get("documentId").equals(t.get("documentId")) && user.id().equals(StubBackend.string(t, "taskUserId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The document with its recipients and completion counted from its tasks. */
    private JsonObject documentJson(JsonObject d) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"documentGroupId", "documentId", "documentType", "title", "description",
                "documentStatus", "reserveDt", "withdrawDt", "regDt", "sendDt", "viewerType", "documentThumbnailPath"}) {
            out.add(key, d.get(key));
        }
        out.add("clientId", store.client.get("CLIENT_ID"));
        out.addProperty("isDelete", false);
        out.add("regUserInfo", userInfo(store.usersById.get(StubBackend.string(d, "regUserId"))));
        out.add("documentViewerList", new JsonArray());
        JsonObject file = d.getAsJsonObject("attachFile");
        if (file != null) {
            JsonObject info = file.deepCopy();
            info.addProperty("fileExtends", "pdf");
            info.addProperty("fileSize", pdf(d).length);
            out.add("documentAttachFileInfo", info);
        }
        JsonArray components = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("components")) {
            JsonObject cpnt = e.getAsJsonObject().deepCopy();
            cpnt.add("documentId", d.get("documentId"));
            cpnt.addProperty("isNumberOnly", false);
            components.add(cpnt);
        }
        out.add("documentCpntInfoList", components);
        int tasks = 0;
        int complete = 0;
        java.util.Set<String> recipients = new java.util.HashSet<>();
        synchronized (store) {
            for (JsonObject t : store.table("documentTasks")) {
                if (d.get("documentId").equals(t.get("documentId"))) {
                    tasks++;
                    recipients.add(StubBackend.string(t, "taskUserId"));
                    if ("COMPLETE".equals(StubBackend.string(t, "taskStatus"))) {
                        complete++;
                    }
                }
            }
        }
        out.addProperty("recipientCnt", recipients.size());
        out.addProperty("taskCnt", tasks);
        out.addProperty("completeCnt", complete);
        out.addProperty("completeRate", tasks == 0 ? 0.0 : complete * 100.0 / tasks);
        return out;
    }

    /** The task, when the user is its recipient or an operator of its document's box. */
    private JsonObject taskFor(Store.User user, String id) {
        JsonObject t = store.find("documentTasks", "taskId", id);
        if (t == null) {
            return null;
        }
        if (user.id().equals(StubBackend.string(t, "taskUserId"))) {
            return t;
        }
        JsonObject d = store.find("documents", "documentId", StubBackend.string(t, "documentId"));
        JsonObject g = d == null ? null : store.find("documentGroups", "documentGroupId", StubBackend.string(d, "documentGroupId"));
        return g != null && operator(g, user) ? t : null;
    }

    /** page "1" includes a withdrawn task; otherwise a withdrawn task is not found. */
    private void task(StubBackend.Call c, Store.User user, String id) throws IOException {
        JsonObject t = taskFor(user, id);
        if (t == null || ("WITHDRAW".equals(StubBackend.string(t, "taskStatus")) && !"1".equals(c.param("page")))) {
            StubBackend.sendError(c.exchange, 404, "DOCUMENT_TASK_NOT_FOUND", "No such document task.");
            return;
        }
        StubBackend.send(c.exchange, taskJson(t));
    }

    private static final int PAGE_SIZE = 20;

    /**
     * The user's own tasks on the documents of a box they see (a withdrawn one left out), newest
     * sent first (direction DESC) or oldest first (ASC), searched by the text in the title (or the
     * sender's name with searchType SENDER), one page of PAGE_SIZE as a Spring page
     * (PageResponseDocumentTaskResponse: content, totalElements, last ...).
     */
    private void tasks(StubBackend.Call c, Store.User user, String groupId) throws IOException {
        JsonObject g = store.find("documentGroups", "documentGroupId", groupId);
        if (g == null || !sees(g, user)) {
            StubBackend.sendError(c.exchange, 404, "DOCUMENT_GROUP_NOT_FOUND", "No such document box.");
            return;
        }
        int page = Math.max(0, parseInt(c.param("page")));
        boolean ascending = "ASC".equals(c.param("direction"));
        String text = c.param("searchText");
        String type = c.param("searchType");
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonObject t : store.table("documentTasks")) {
                if (!user.id().equals(StubBackend.string(t, "taskUserId")) || "WITHDRAW".equals(StubBackend.string(t, "taskStatus"))) {
                    continue;
                }
                JsonObject d = store.find("documents", "documentId", StubBackend.string(t, "documentId"));
                if (d == null || !groupId.equals(StubBackend.string(d, "documentGroupId"))) {
                    continue;
                }
                if (notEmpty(text)) {
                    String where = "SENDER".equals(type)
                            ? StubBackend.string(store.usersById.get(StubBackend.string(t, "sendUserId")).info, "USER_NAME")
                            : StubBackend.string(d, "title");
                    if (where == null || !where.toLowerCase().contains(text.toLowerCase())) {
                        continue;
                    }
                }
                found.add(t);
            }
        }
        java.util.Comparator<JsonObject> bySend = Comparator.comparing(t -> String.valueOf(StubBackend.string(t, "sendDt")));
        found.sort(ascending ? bySend : bySend.reversed());
        sendPage(c, found, page);
    }

    /**
     * A document's recipient tasks, for an operator of its box (the leader's status screen): by
     * recipient name, filtered by status (READ: read or completed, NOT_READ: not yet read, other
     * names as they are) and by the recipient's name, one page of PAGE_SIZE as a Spring page.
     */
    private void documentTasks(StubBackend.Call c, Store.User user, String documentId) throws IOException {
        JsonObject d = store.find("documents", "documentId", documentId);
        JsonObject g = d == null ? null : store.find("documentGroups", "documentGroupId", StubBackend.string(d, "documentGroupId"));
        if (g == null || !operator(g, user)) {
            StubBackend.sendError(c.exchange, 403, "NOT_ALLOWED_DOCUMENT_INFO", "Only the box's operators see its documents' status.");
            return;
        }
        int page = Math.max(0, parseInt(c.param("page")));
        String status = c.param("taskStatus");
        String name = c.param("searchText");
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonObject t : store.table("documentTasks")) {
                if (!documentId.equals(StubBackend.string(t, "documentId"))) {
                    continue;
                }
                String taskStatus = StubBackend.string(t, "taskStatus");
                boolean read = "READ".equals(taskStatus) || "COMPLETE".equals(taskStatus);
                if (notEmpty(status) && !("READ".equals(status) ? read
                        : "NOT_READ".equals(status) ? ("WAIT".equals(taskStatus) || "NOT_READ".equals(taskStatus))
                        : status.equals(taskStatus))) {
                    continue;
                }
                Store.User recipient = store.usersById.get(StubBackend.string(t, "taskUserId"));
                String recipientName = recipient == null ? null : StubBackend.string(recipient.info, "USER_NAME");
                if (notEmpty(name) && (recipientName == null || !recipientName.toLowerCase().contains(name.toLowerCase()))) {
                    continue;
                }
                found.add(t);
            }
        }
        found.sort(Comparator.comparing(t -> {
            Store.User u = store.usersById.get(StubBackend.string(t, "taskUserId"));
            return u == null ? "" : String.valueOf(StubBackend.string(u.info, "USER_NAME"));
        }));
        sendPage(c, found, page);
    }

    /**
     * The recipients' tasks on a box's documents, for its operators (the leader's search by
     * recipient): those whose recipient's name holds the text, newest sent first (direction DESC)
     * or oldest first, one page of PAGE_SIZE as a Spring page.
     */
    private void searchTasks(StubBackend.Call c, Store.User user, String groupId) throws IOException {
        JsonObject g = store.find("documentGroups", "documentGroupId", groupId);
        if (g == null || !operator(g, user)) {
            StubBackend.sendError(c.exchange, 403, "NOT_ALLOWED_DOCUMENT_INFO", "Only the box's operators search its recipients.");
            return;
        }
        int page = Math.max(0, parseInt(c.param("page")));
        boolean ascending = "ASC".equals(c.param("direction"));
        String text = c.param("searchText");
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonObject t : store.table("documentTasks")) {
                JsonObject d = store.find("documents", "documentId", StubBackend.string(t, "documentId"));
                if (d == null || !groupId.equals(StubBackend.string(d, "documentGroupId"))) {
                    continue;
                }
                Store.User recipient = store.usersById.get(StubBackend.string(t, "taskUserId"));
                String recipientName = recipient == null ? null : StubBackend.string(recipient.info, "USER_NAME");
                if (notEmpty(text) && (recipientName == null || !recipientName.toLowerCase().contains(text.toLowerCase()))) {
                    continue;
                }
                found.add(t);
            }
        }
        java.util.Comparator<JsonObject> bySend = Comparator.comparing(t -> String.valueOf(StubBackend.string(t, "sendDt")));
        found.sort(ascending ? bySend : bySend.reversed());
        sendPage(c, found, page);
    }

    /**
     * A box's documents for its operators (the leader's box): newest registered first (direction
     * DESC) or oldest first, searched by title (or the sender's name with searchType SENDER), one
     * page of PAGE_SIZE with their completion counts.
     */
    private void documents(StubBackend.Call c, Store.User user, String groupId) throws IOException {
        JsonObject g = store.find("documentGroups", "documentGroupId", groupId);
        if (g == null || !operator(g, user)) {
            StubBackend.sendError(c.exchange, 403, "NOT_ALLOWED_DOCUMENT_INFO", "Only the box's operators see its documents.");
            return;
        }
        int page = Math.max(0, parseInt(c.param("page")));
        boolean ascending = "ASC".equals(c.param("direction"));
        String text = c.param("searchText");
        boolean bySender = "SENDER".equals(c.param("searchType"));
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonObject d : store.table("documents")) {
                if (!groupId.equals(StubBackend.string(d, "documentGroupId"))) {
                    continue;
                }
                Store.User sender = bySender ? store.usersById.get(StubBackend.string(d, "regUserId")) : null;
                String where = bySender ? (sender == null ? null : StubBackend.string(sender.info, "USER_NAME")) : StubBackend.string(d, "title");
                if (notEmpty(text) && (where == null || !where.toLowerCase().contains(text.toLowerCase()))) {
                    continue;
                }
                found.add(d);
            }
        }
        java.util.Comparator<JsonObject> byReg = Comparator.comparing(d -> String.valueOf(StubBackend.string(d, "regDt")));
        found.sort(ascending ? byReg : byReg.reversed());
        JsonArray content = new JsonArray();
        int from = page * PAGE_SIZE;
        for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) {
            content.add(documentJson(found.get(i)));
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.addProperty("totalElements", found.size());
        body.addProperty("total", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        body.addProperty("page", page);
        body.addProperty("size", PAGE_SIZE);
        body.addProperty("last", from + PAGE_SIZE >= found.size());
        body.addProperty("empty", content.size() == 0);
        StubBackend.send(c.exchange, body);
    }

    private void sendPage(StubBackend.Call c, List<JsonObject> found, int page) throws IOException {
        JsonArray content = new JsonArray();
        int from = page * PAGE_SIZE;
        for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) {
            content.add(taskJson(found.get(i)));
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.addProperty("totalElements", found.size());
        body.addProperty("total", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        body.addProperty("page", page);
        body.addProperty("size", PAGE_SIZE);
        body.addProperty("last", from + PAGE_SIZE >= found.size());
        body.addProperty("empty", content.size() == 0);
        StubBackend.send(c.exchange, body);
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject taskJson(JsonObject t) {
        JsonObject d = store.find("documents", "documentId", StubBackend.string(t, "documentId"));
        JsonObject out = new JsonObject();
        for (String key : new String[]{"documentId", "taskId", "taskStatus", "readDt", "withdrawDt", "successDt", "sendDt", "regDt"}) {
            out.add(key, t.get(key));
        }
        out.add("title", d.get("title"));
        out.add("description", d.get("description"));
        out.add("taskUserInfo", userInfo(store.usersById.get(StubBackend.string(t, "taskUserId"))));
        out.add("sendUserInfo", userInfo(store.usersById.get(StubBackend.string(t, "sendUserId"))));
        JsonArray results = new JsonArray();
        synchronized (store) {
            for (JsonObject r : store.table("documentTaskResults")) {
                if (t.get("taskId").equals(r.get("taskId"))) {
                    JsonObject o = new JsonObject();
                    o.add("taskResultId", r.get("taskResultId"));
                    o.add("taskId", r.get("taskId"));
                    o.add("documentCpntId", r.get("documentCpntId"));
                    o.add("textValue", r.get("textValue"));
                    results.add(o);
                }
            }
        }
        out.add("taskResultInfoList", results);
        return out;
    }

    private void histories(StubBackend.Call c, Store.User user, String id) throws IOException {
        JsonObject t = taskFor(user, id);
        if (t == null) {
            StubBackend.sendError(c.exchange, 404, "DOCUMENT_TASK_NOT_FOUND", "No such document task.");
            return;
        }
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject h : store.table("documentTaskHistories")) {
                if (t.get("taskId").equals(h.get("taskId"))) {
                    JsonObject o = new JsonObject();
                    o.add("taskHistoryId", h.get("taskHistoryId"));
                    o.add("documentId", t.get("documentId"));
                    o.add("taskId", h.get("taskId"));
                    Store.User target = store.usersById.get(StubBackend.string(h, "targetUserId"));
                    o.add("historyTargetUserInfo", target == null ? null : userInfo(target));
                    o.add("historyType", h.get("historyType"));
                    o.add("historyIp", h.get("historyIp"));
                    o.add("historyDt", h.get("historyDt"));
                    list.add(o);
                }
            }
        }
        byte[] bytes = list.toString().getBytes(StandardCharsets.UTF_8);
        c.exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        c.exchange.sendResponseHeaders(200, bytes.length);
        try (java.io.OutputStream out = c.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Reading and completing a task

    /** A waiting or unread task of the recipient turns READ; the answer says whether it changed. */
    private void read(StubBackend.Call c, Store.User user, String id) throws IOException {
        JsonObject t = taskFor(user, id);
        if (t == null || !user.id().equals(StubBackend.string(t, "taskUserId"))) {
            StubBackend.sendError(c.exchange, 404, "DOCUMENT_TASK_NOT_FOUND", "No such document task.");
            return;
        }
        boolean changed = false;
        synchronized (store) {
            String status = StubBackend.string(t, "taskStatus");
            if ("WAIT".equals(status) || "NOT_READ".equals(status)) {
                String now = now(user);
                t.addProperty("taskStatus", "READ");
                t.addProperty("readDt", now);
                history(c, t, "READ", user, now);
                changed = true;
            }
        }
        result(c, changed);
    }

    /**
     * The recipient's answers (CompletionDocumentTask: completionTaskResult with documentCpntId,
     * textValue, checkboxValue, signatureValue). Every required input component of the document
     * needs its value, else the task stays as it is (400 REQUIRED_COMPONENT_MISSING); answers are
     * stored and the task turns COMPLETE.
     */
    private void complete(StubBackend.Call c, Store.User user, String id) throws IOException {
        JsonObject t = taskFor(user, id);
        if (t == null || !user.id().equals(StubBackend.string(t, "taskUserId"))) {
            StubBackend.sendError(c.exchange, 404, "DOCUMENT_TASK_NOT_FOUND", "No such document task.");
            return;
        }
        String status = StubBackend.string(t, "taskStatus");
        if ("COMPLETE".equals(status) || "WITHDRAW".equals(status)) {
            StubBackend.sendError(c.exchange, 400, "DOCUMENT_TASK_ALREADY_DONE", "The task is already " + status + ".");
            return;
        }
        JsonObject request = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray answers = request.has("completionTaskResult") ? request.getAsJsonArray("completionTaskResult") : new JsonArray();
        JsonObject d = store.find("documents", "documentId", StubBackend.string(t, "documentId"));
        for (JsonElement e : d.getAsJsonArray("components")) {
            JsonObject cpnt = e.getAsJsonObject();
            if (cpnt.get("isRequired").getAsBoolean() && !answered(cpnt, answers)) {
                StubBackend.sendError(c.exchange, 400, "REQUIRED_COMPONENT_MISSING",
                        "\"" + StubBackend.string(cpnt, "title") + "\" is required.");
                return;
            }
        }
        synchronized (store) {
            String now = now(user);
            for (JsonElement e : answers) {
                JsonObject a = e.getAsJsonObject();
                JsonObject r = new JsonObject();
                r.addProperty("taskResultId", store.newId("DR"));
                r.add("taskId", t.get("taskId"));
                r.add("documentCpntId", a.get("documentCpntId"));
                String text = StubBackend.string(a, "textValue");
                if (text == null && a.has("checkboxValue") && !a.get("checkboxValue").isJsonNull()) {
                    text = a.get("checkboxValue").getAsBoolean() ? "1" : "0";
                }
                r.addProperty("textValue", text);
                r.add("signatureValue", a.get("signatureValue"));
                store.table("documentTaskResults").add(r);
            }
            t.addProperty("taskStatus", "COMPLETE");
            t.addProperty("successDt", now);
            history(c, t, "TASK_COMPLETE", user, now);
        }
        result(c, true);
    }

    private static boolean answered(JsonObject cpnt, JsonArray answers) {
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            if (!cpnt.get("documentCpntId").equals(a.get("documentCpntId"))) {
                continue;
            }
            switch (StubBackend.string(cpnt, "documentCpntType")) {
                case "INPUT_CHECKBOX":
                    return a.has("checkboxValue") && !a.get("checkboxValue").isJsonNull() && a.get("checkboxValue").getAsBoolean();
                case "INPUT_SIGNATURE":
                    return notEmpty(StubBackend.string(a, "signatureValue"));
                default:
                    return notEmpty(StubBackend.string(a, "textValue"));
            }
        }
        return !StubBackend.string(cpnt, "documentCpntType").startsWith("INPUT_");
    }

    // ---------------------------------------------------------------------------------------------
    // The documents' files

    /**
     * api/v2/file/download-file: a document's file (its attachFile's filePath as the access token)
     * for a user who sees its box or has a task on it; another token is not a document's (false).
     */
    private boolean file(StubBackend.Call c, Store.User user, String token) throws IOException {
        JsonObject found = null;
        synchronized (store) {
            for (JsonObject d : store.table("documents")) {
                JsonObject f = d.getAsJsonObject("attachFile");
                if (f != null && token != null && token.equals(StubBackend.string(f, "filePath"))) {
                    found = d;
                }
            }
        }
        if (found == null) {
            return false;
        }
        JsonObject g = store.find("documentGroups", "documentGroupId", StubBackend.string(found, "documentGroupId"));
        if (g == null || !(sees(g, user) || hasTask(found, user))) {
            StubBackend.sendError(c.exchange, 404, "FILE_NOT_FOUND", "No such file.");
            return true;
        }
        FileApi.sendBytes(c, "application/pdf", pdf(found));
        return true;
    }

    /** The document's file: a PDF of one A4 page (595 x 842 points, the components' space) with its title. */
    private static byte[] pdf(JsonObject d) {
        return FileApi.pdf(java.util.List.of(String.valueOf(StubBackend.string(d, "title"))));
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers

    private void history(StubBackend.Call c, JsonObject t, String type, Store.User user, String now) {
        JsonObject h = new JsonObject();
        h.addProperty("taskHistoryId", store.newId("DH"));
        h.add("taskId", t.get("taskId"));
        h.addProperty("historyType", type);
        h.addProperty("targetUserId", user.id());
        InetSocketAddress from = c.exchange.getRemoteAddress();
        h.addProperty("historyIp", from == null ? "" : from.getAddress().getHostAddress());
        h.addProperty("historyDt", now);
        store.table("documentTaskHistories").add(h);
    }

    private String now(Store.User user) {
        String zone = StubBackend.string(user.info, "TIMEZONE");
        return LocalDateTime.now(zone == null ? ZoneId.systemDefault() : ZoneId.of(zone)).format(TIME);
    }

    private static void result(StubBackend.Call c, boolean value) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("result", value);
        StubBackend.send(c.exchange, body);
    }

    /** A user as UserInfoDto.Info reads it. */
    private JsonObject userInfo(Store.User u) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", u.id());
        info.add("userName", u.info.get("USER_NAME"));
        info.add("userRegImg", u.info.get("USER_REG_IMG"));
        info.add("empId", u.info.get("EMP_ID"));
        info.add("phone", u.info.get("PHONE"));
        JsonObject group = new JsonObject();
        group.add("groupId", u.info.get("GROUP_ID"));
        group.addProperty("groupName", backend.groupName(u));
        info.add("groupInfo", group);
        JsonObject position = new JsonObject();
        position.add("positionName", u.info.get("POSITION_NAME"));
        info.add("positionInfo", position);
        info.add("isLeader", u.info.get("IS_LEADER"));
        info.add("userRoleType", u.info.get("ROLE_TYPE"));
        info.addProperty("isResign", "0");
        JsonObject invitation = new JsonObject();
        invitation.addProperty("statusId", "JOINED");
        invitation.addProperty("invitationStatus", "JOINED");
        info.add("userInvitationStatus", invitation);
        return info;
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null || value == null) {
            return false;
        }
        for (JsonElement e : array) {
            if (value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
