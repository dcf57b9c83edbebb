/*
 * Custom reports for the backend stand-in (StubBackend): report groups (the profile's
 * LGR_GROUP_LIST, a group's members only), the templates of a group with their blocks
 * (api/v1/lgr-tmpl-list, lgr-tmpl-info), reports written from a template and stored with their
 * answers (lgr-report-add, checked against the template's required title and blocks as the app's
 * F02 codes expect), the reports of a group listed by page with the list's filters (writer,
 * bookmark, templates, status, period, search by title or answer text, by writer) newest first
 * (lgr-report-list), one report with its answers (lgr-report-detail, which marks it read by the
 * user) and the user's bookmark (lgr-contents-book-mark), a report saved again or deleted by its
 * writer (lgr-report-update, lgr-report-delete), a report's status set by a reader of it to one
 * of its template's statuses or cleared (lgr-report-status-update), a share link to a report
 * (api/v2/common/share-link-lgr, kept in lgrShareLinks; its query names the report as the app's link
 * handler reads it) and whether such a link opens for the user (valid-link-lgr); the users a report
 * is shared with (lgr-share-list), shared with users, groups and positions by a reader of it
 * (add-lgr-shares; they read it then) and taken off (delete-lgr-share); the template picker's
 * templates the user wrote reports from most recently (api/v2/lgr/get-recent-use-lego-report-tmpl/{group}),
 * the reports' comment counts (BoardApi's
 * "comments" of type LGR), and the choices of a staff, workplace, retailer or brand picker block
 * (lgr-drop-list: the client's members, its workplaces, the retailers of the field-marketing
 * workplace segments and the field-marketing brands, by name and by page). The group picker's
 * calls (ApiService, plain JSON answers): the user's groups with the user's favourites and whether
 * a group holds a report by someone else the user hasn't opened
 * (api/v2/lgr/get-lego-report-group-list), a group starred or unstarred
 * (edit-lego-report-group-bookmark/{id}) and the favourites' order
 * (edit-lego-report-group-bookmark-order); and the leader home's custom-report card, whether the
 * user's groups hold such unread reports, per group (api/v2/leader/get-new-l-g-r-count). Tables:
 * lgrGroups, lgrTemplates (TMPL_STATUS_LIST: the statuses a report of the template can be given), lgrReports (READERS: who opened a report; SHARES: who it is shared with), lgrGroupFavorites (USER_ID,
 * LGRG_ID, FAVORITES_IDX: a user's starred groups in their order), lgrShareLinks (and
 * fmWorkplaceSegments, fmBrands of seed-fm.json). Seed: seed-lgr.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class LegoReportApi implements StubBackend.Area {

    /** Reports a page of lgr-report-list holds (the app's paged list asks for 20). */
    private static final int PAGE_SIZE = 20;
    /** Not a member of the group, or the template can't be written in. */
    private static final String NOT_PERMITTED = "F0100";
    /** The report's title is required and missing (LGRDetailViewModel.handleSubmitError). */
    private static final String TITLE_ERROR = "F0200";
    /** A block's answer is missing or not of its kind; BODY.CPNT_ID names the block. */
    private static final String BLOCK_ERROR = "F0201";
    private static final String NOT_FOUND = "F0300";
    /** The group picker's star of a group, the group's id following. */
    private static final String GROUP_BOOKMARK = "api/v2/lgr/edit-lego-report-group-bookmark/";
    /** The template picker's recently used templates of a group, the group's id following. */
    private static final String RECENT_TEMPLATES = "api/v2/lgr/get-recent-use-lego-report-tmpl/";
    /** How many recently used templates the picker gets. */
    private static final int RECENT_COUNT = 3;

    private final StubBackend backend;
    private final Store store;

    LegoReportApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-lgr.json");
        store.include("seed-fm.json");
    }

    @Override
    public void profile(Store.User user, JsonObject body) {
        JsonArray groups = new JsonArray();
        for (JsonObject g : groupsOf(user)) {
            JsonObject out = new JsonObject();
            out.add("LGRG_ID", g.get("LGRG_ID"));
            out.add("LGRG_NAME", g.get("LGRG_NAME"));
            out.add("LGRG_IDX", g.get("LGRG_IDX"));
            out.addProperty("NEW_CNT", unreadReports(StubBackend.string(g, "LGRG_ID"), user));
            out.addProperty("TOTAL_CNT", reportsOf(StubBackend.string(g, "LGRG_ID")).size());
            groups.add(out);
        }
        body.add("LGR_GROUP_LIST", groups);
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        if (c.method.equals("PUT") && c.path.startsWith(GROUP_BOOKMARK)) {
            groupBookmark(c, user, c.path.substring(GROUP_BOOKMARK.length()));
            return true;
        }
        switch (c.method + " " + c.path) {
            case "GET api/v2/lgr/get-lego-report-group-list": groupList(c, user); return true;
            case "PUT api/v2/lgr/edit-lego-report-group-bookmark-order": groupBookmarkOrder(c, user); return true;
            case "GET api/v2/leader/get-new-l-g-r-count": unreadCount(c, user); return true;
            case "POST api/v1/lgr-tmpl-list": templates(c, user); return true;
            case "POST api/v1/lgr-tmpl-info": templateInfo(c, user); return true;
            case "POST api/v1/lgr-report-list": reports(c, user); return true;
            case "POST api/v1/lgr-report-detail": reportDetail(c, user); return true;
            case "POST api/v1/lgr-report-add": add(c, user); return true;
            case "POST api/v1/lgr-contents-book-mark": bookmark(c, user); return true;
            case "POST api/v1/lgr-drop-list": dropList(c, user); return true;
            case "POST api/v1/lgr-report-update": update(c, user); return true;
            case "POST api/v1/lgr-report-delete": delete(c, user); return true;
            case "POST api/v1/lgr-report-status-update": statusUpdate(c, user); return true;
            case "POST api/v2/common/share-link-lgr": shareLink(c, user); return true;
            case "POST api/v2/common/valid-link-lgr": validLink(c, user); return true;
            case "POST api/v1/lgr-share-list": shares(c, user); return true;
            case "POST api/v1/add-lgr-shares": addShares(c, user); return true;
            case "POST api/v1/delete-lgr-share": removeShare(c, user); return true;
            default: break;
        }
        if (c.method.equals("GET") && c.path.startsWith(RECENT_TEMPLATES)) {
            recentTemplates(c, user, c.path.substring(RECENT_TEMPLATES.length()));
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------------

    /** The group's templates that are not switched off; IS_PERMIT_WRITE "1" keeps those the user may write. */
    private void templates(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject group = memberGroup(c.param("LGRG_ID"), user);
        if (group == null) {
            StubBackend.send(c.exchange, StubBackend.envelope(NOT_PERMITTED, "Not a member of the report group", null));
            return;
        }
        boolean writable = "1".equals(c.param("IS_PERMIT_WRITE"));
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject t : store.table("lgrTemplates")) {
                if (!StubBackend.string(group, "LGRG_ID").equals(StubBackend.string(t, "LGRG_ID"))) {
                    continue;
                }
                if (writable && !"1".equals(StubBackend.string(t, "IS_PERMIT_WRITE"))) {
                    continue;
                }
                list.add(t.deepCopy());
            }
        }
        sendList(c, list, true, list.size());
    }

    private void templateInfo(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject t = template(c.param("TMPL_ID"));
        if (t == null || memberGroup(StubBackend.string(t, "LGRG_ID"), user) == null) {
            StubBackend.send(c.exchange, StubBackend.envelope(NOT_FOUND, "No such template", null));
            return;
        }
        JsonObject body = new JsonObject();
        body.add("INFO", t.deepCopy());
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** A page (PAGE from 0) of the group's reports that pass the request's filters, newest first. */
    private void reports(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject group = memberGroup(c.param("LGRG_ID"), user);
        if (group == null) {
            StubBackend.send(c.exchange, StubBackend.envelope(NOT_PERMITTED, "Not a member of the report group", null));
            return;
        }
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonObject r : reportsOf(StubBackend.string(group, "LGRG_ID"))) {
                if (matches(r, c, user)) {
                    found.add(r);
                }
            }
        }
        found.sort((a, b) -> orEmpty(StubBackend.string(b, "WRITE_DT")).compareTo(orEmpty(StubBackend.string(a, "WRITE_DT"))));
        int page = Math.max(0, StubBackend.parseInt(c.param("PAGE"), 0));
        int from = Math.min(found.size(), page * PAGE_SIZE);
        int to = Math.min(found.size(), from + PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (JsonObject r : found.subList(from, to)) {
            list.add(view(r, user, false));
        }
        sendList(c, list, to >= found.size(), found.size());
    }

    private boolean matches(JsonObject r, StubBackend.Call c, Store.User user) {
        String writer = c.param("WRITER_ID");
        if (notBlank(writer) && !writer.equals(StubBackend.string(r, "WRITER_ID"))) {
            return false;
        }
        String writers = c.param("WRITER_LIST");
        if (notBlank(writers) && !Arrays.asList(writers.split(",")).contains(StubBackend.string(r, "WRITER_ID"))) {
            return false;
        }
        if ("1".equals(c.param("IS_BOOKMARK")) && !bookmarkedBy(r, user)) {
            return false;
        }
        String templates = c.param("TMPL_LIST");
        if (notBlank(templates) && !Arrays.asList(templates.split(",")).contains(StubBackend.string(r, "TMPL_ID"))) {
            return false;
        }
        String status = c.param("STATUS_ID");
        if (notBlank(status) && !status.equals(StubBackend.string(r, "STATUS_ID"))) {
            return false;
        }
        String workplaces = c.param("WORKPLACE_LIST");
        if (notBlank(workplaces) && !Arrays.asList(workplaces.split(",")).contains(StubBackend.string(r, "WORKPLACE_ID"))) {
            return false;
        }
        String day = digits(StubBackend.string(r, "WRITE_DT"));
        String start = c.param("START_DATE");
        if (notBlank(start) && day.compareTo(digits(start)) < 0) {
            return false;
        }
        String end = c.param("END_DATE");
        if (notBlank(end) && day.compareTo(digits(end)) > 0) {
            return false;
        }
        String word = c.param("SEARCH_NAME");
        if (word != null) {
            String w = word.trim().toLowerCase(Locale.ROOT);
            if (w.isEmpty()) {
                return false;
            }
            int type = StubBackend.parseInt(c.param("SEARCH_TYPE"), 1);
            if (type == 2 || type == 3) {
                Store.User u = store.usersById.get(StubBackend.string(r, "WRITER_ID"));
                return u != null && orEmpty(StubBackend.string(u.info, "USER_NAME")).toLowerCase(Locale.ROOT).contains(w);
            }
            return text(r).toLowerCase(Locale.ROOT).contains(w);
        }
        return true;
    }

    /** The report's title and its answers' text, which the title search looks in. */
    private static String text(JsonObject r) {
        StringBuilder sb = new StringBuilder(orEmpty(StubBackend.string(r, "REPORT_TITLE")));
        JsonArray answers = r.getAsJsonArray("ANSWERS");
        if (answers != null) {
            for (JsonElement a : answers) {
                sb.append('\n').append(orEmpty(StubBackend.string(a.getAsJsonObject(), "VALUE")));
            }
        }
        return sb.toString();
    }

    private void reportDetail(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject r;
        synchronized (store) {
            r = store.find("lgrReports", "REPORT_ID", String.valueOf(c.param("REPORT_ID")));
        }
        if (r == null || !sees(r, user)) {
            StubBackend.send(c.exchange, StubBackend.envelope(NOT_FOUND, "No such report", null));
            return;
        }
        synchronized (store) {
            if (!r.has("READERS")) {
                r.add("READERS", new JsonArray());
            }
            if (!readBy(r, user)) {
                r.getAsJsonArray("READERS").add(user.id());
            }
        }
        JsonObject body = new JsonObject();
        body.add("INFO", view(r, user, true));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * A report written from a template (LGRG_ID, TMPL_ID, REPORT_TITLE, WORKPLACE_ID, STATUS_ID and
     * DATA, the answers: {"CPNT_LIST": [{"CPNT_ID", "CPNT_TYPE", "VALUE" ...}]}). A required title
     * left empty is refused with F0200; a required block without an answer, or a number block
     * whose answer is not a number, with F0201 and the block's id.
     */
    private void add(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject group = memberGroup(c.param("LGRG_ID"), user);
        JsonObject t = template(c.param("TMPL_ID"));
        if (group == null || t == null || !StubBackend.string(group, "LGRG_ID").equals(StubBackend.string(t, "LGRG_ID"))
                || !"1".equals(StubBackend.string(t, "IS_PERMIT_WRITE")) || !"0".equals(StubBackend.string(t, "IS_DISABLE"))) {
            StubBackend.send(c.exchange, StubBackend.envelope(NOT_PERMITTED, "The template can't be written in", null));
            return;
        }
        String title = c.param("REPORT_TITLE");
        JsonArray answers = checkedAnswers(c, t, title);
        if (answers == null) {
            return;
        }
        String now = backend.today(user) + " " + LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        JsonObject r = new JsonObject();
        synchronized (store) {
            r.addProperty("REPORT_ID", store.newId("LR"));
            r.add("LGRG_ID", group.get("LGRG_ID"));
            r.add("TMPL_ID", t.get("TMPL_ID"));
            r.addProperty("WRITER_ID", user.id());
            r.addProperty("REPORT_TITLE", title == null ? "" : title.trim());
            if (notBlank(c.param("WORKPLACE_ID"))) {
                r.addProperty("WORKPLACE_ID", c.param("WORKPLACE_ID"));
            }
            if (notBlank(c.param("STATUS_ID"))) {
                r.addProperty("STATUS_ID", c.param("STATUS_ID"));
            }
            r.addProperty("WRITE_DT", now);
            r.addProperty("UPDATE_DT", now);
            r.add("ANSWERS", answers.deepCopy());
            r.add("BOOKMARKS", new JsonArray());
            store.table("lgrReports").add(r);
        }
        JsonObject body = new JsonObject();
        body.add("REPORT_ID", r.get("REPORT_ID"));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * The request's answers (DATA: {"CPNT_LIST": [{"CPNT_ID", "CPNT_TYPE", "VALUE" ...}]}) once they
     * pass the template's rules; else the refusal is sent and null returned: a required title left
     * empty with F0200, a required block without an answer or a number block whose answer is not a
     * number with F0201 and the block's id.
     */
    private JsonArray checkedAnswers(StubBackend.Call c, JsonObject t, String title) throws IOException {
        if ("1".equals(StubBackend.string(t, "IS_REQUIRED_TITLE")) && !notBlank(title)) {
            StubBackend.send(c.exchange, StubBackend.envelope(TITLE_ERROR, "A title is required", null));
            return null;
        }
        JsonArray answers = new JsonArray();
        String data = c.param("DATA");
        if (notBlank(data)) {
            JsonElement parsed = JsonParser.parseString(data);
            if (parsed.isJsonObject() && parsed.getAsJsonObject().has("CPNT_LIST")) {
                answers = parsed.getAsJsonObject().getAsJsonArray("CPNT_LIST");
            }
        }
        for (JsonElement e : t.getAsJsonArray("CPNT_LIST")) {
            JsonObject block = e.getAsJsonObject();
            String id = StubBackend.string(block, "CPNT_ID");
            JsonObject answer = answerOf(answers, id);
            boolean empty = answer == null || !answered(answer);
            boolean notNumber = !empty && "1".equals(StubBackend.string(block, "TEXT_IS_NUMBER_ONLY"))
                    && notBlank(StubBackend.string(answer, "VALUE"))
                    && !StubBackend.string(answer, "VALUE").trim().matches("-?\\d+(\\.\\d+)?");
            if ((empty && "1".equals(StubBackend.string(block, "IS_REQUIRED"))) || notNumber) {
                JsonObject body = new JsonObject();
                body.addProperty("CPNT_ID", id);
                StubBackend.send(c.exchange, StubBackend.envelope(BLOCK_ERROR, "The block's answer is missing or invalid", body));
                return null;
            }
        }
        return answers;
    }

    /**
     * The report's writer saves it again (REPORT_ID, REPORT_TITLE, WORKPLACE_ID, STATUS_ID, DATA as
     * lgr-report-add takes them), checked against its template as a new one is; the update time
     * and the modifier are kept.
     */
    private void update(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject r = editable(c, user);
        if (r == null) {
            return;
        }
        JsonObject t = template(StubBackend.string(r, "TMPL_ID"));
        String title = c.param("REPORT_TITLE");
        JsonArray answers = checkedAnswers(c, t, title);
        if (answers == null) {
            return;
        }
        synchronized (store) {
            r.addProperty("REPORT_TITLE", title == null ? "" : title.trim());
            if (notBlank(c.param("WORKPLACE_ID"))) {
                r.addProperty("WORKPLACE_ID", c.param("WORKPLACE_ID"));
            }
            if (notBlank(c.param("STATUS_ID"))) {
                r.addProperty("STATUS_ID", c.param("STATUS_ID"));
            }
            r.add("ANSWERS", answers.deepCopy());
            r.addProperty("UPDATE_DT", backend.today(user) + " " + LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
            r.addProperty("MOD_USER_ID", user.id());
        }
        JsonObject body = new JsonObject();
        body.add("REPORT_ID", r.get("REPORT_ID"));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The report's writer deletes it, and its comments with it. */
    private void delete(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject r = editable(c, user);
        if (r == null) {
            return;
        }
        synchronized (store) {
            store.table("lgrReports").remove(r);
            store.table("comments").removeIf(cm -> "LGR".equals(StubBackend.string(cm, "CONTENTS_TYPE"))
                    && StubBackend.string(r, "REPORT_ID").equals(StubBackend.string(cm, "CONTENTS_ID")));
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /**
     * The status picker's choice (REPORT_ID, STATUS_ID) for a report the user reads: STATUS_ID must
     * be one of the template's statuses, else it is refused with F0300; none clears the status.
     * The update time is kept.
     */
    private void statusUpdate(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject r = readable(c, user);
        if (r == null) {
            return;
        }
        String status = c.param("STATUS_ID");
        if (notBlank(status) && statusOf(template(StubBackend.string(r, "TMPL_ID")), status) == null) {
            StubBackend.send(c.exchange, StubBackend.envelope(NOT_FOUND, "No such status of the report's template", null));
            return;
        }
        synchronized (store) {
            if (notBlank(status)) {
                r.addProperty("STATUS_ID", status);
            } else {
                r.remove("STATUS_ID");
            }
            r.addProperty("UPDATE_DT", backend.today(user) + " " + LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /** The template's status (of its TMPL_STATUS_LIST) of that id, or null. */
    private static JsonObject statusOf(JsonObject t, String id) {
        if (t == null || id == null || !t.has("TMPL_STATUS_LIST")) {
            return null;
        }
        for (JsonElement e : t.getAsJsonArray("TMPL_STATUS_LIST")) {
            if (id.equals(StubBackend.string(e.getAsJsonObject(), "STATUS_ID"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The report REPORT_ID names when the user may change it; else the refusal is sent and null returned. */
    private JsonObject editable(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject r;
        synchronized (store) {
            r = store.find("lgrReports", "REPORT_ID", String.valueOf(c.param("REPORT_ID")));
        }
        if (r == null || memberGroup(StubBackend.string(r, "LGRG_ID"), user) == null) {
            StubBackend.send(c.exchange, StubBackend.envelope(NOT_FOUND, "No such report", null));
            return null;
        }
        if (!user.id().equals(StubBackend.string(r, "WRITER_ID"))) {
            StubBackend.send(c.exchange, StubBackend.envelope(NOT_PERMITTED, "Only the writer changes the report", null));
            return null;
        }
        return r;
    }

    /**
     * A share link to a report of a group the user is a member of (ShareLinkLgrRequest: id, the
     * group; contentId, the report; templateId and isWriting for a link to write in a template):
     * the link is kept with what it opens and answered as {"link"}.
     */
    private void shareLink(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject group = memberGroup(c.param("id"), user);
        JsonObject r = null;
        synchronized (store) {
            if (notBlank(c.param("contentId"))) {
                r = store.find("lgrReports", "REPORT_ID", c.param("contentId"));
            }
        }
        JsonObject t = notBlank(c.param("templateId")) ? template(c.param("templateId")) : null;
        if (group == null || (r == null && t == null)
                || (r != null && !StubBackend.string(group, "LGRG_ID").equals(StubBackend.string(r, "LGRG_ID")))
                || (t != null && !StubBackend.string(group, "LGRG_ID").equals(StubBackend.string(t, "LGRG_ID")))) {
            StubBackend.send(c.exchange, StubBackend.envelope(NOT_FOUND, "No such report", null));
            return;
        }
        JsonObject link = new JsonObject();
        synchronized (store) {
            link.addProperty("LINK_ID", store.newId("SL"));
            link.add("LGRG_ID", group.get("LGRG_ID"));
            if (r != null) {
                link.add("REPORT_ID", r.get("REPORT_ID"));
            }
            if (t != null) {
                link.add("TMPL_ID", t.get("TMPL_ID"));
            }
            link.addProperty("IS_WRITING", "true".equals(c.param("isWriting")));
            link.addProperty("USER_ID", user.id());
            store.table("lgrShareLinks").add(link);
        }
        String query = r != null ? "target=lgr;content&id=" + c.param("id") + "&contentId=" + c.param("contentId")
                : "target=lgr" + ("true".equals(c.param("isWriting")) ? ";write" : "") + "&id=" + c.param("id") + "&templateId=" + c.param("templateId");
        JsonObject out = new JsonObject();
        out.addProperty("link", "http://" + c.header("Host") + "/share/lgr/" + StubBackend.string(link, "LINK_ID") + "?" + query + "&ch=" + BoardApi.channel(store)
                + "&min_android_version=" + store.appVersion.get("minimumVersion").getAsInt());
        StubBackend.send(c.exchange, out);
    }

    /** Whether the user reads the report: a member of its group, or one it is shared with. */
    private boolean sees(JsonObject r, Store.User user) {
        return memberGroup(StubBackend.string(r, "LGRG_ID"), user) != null
                || (r.has("SHARES") && r.getAsJsonArray("SHARES").contains(new JsonPrimitive(user.id())));
    }

    /**
     * Whether a report link opens for the user (ValidLinkLgrRequest: id, the group; contentId, a
     * report of it the user reads; or templateId, a template of the group the user is a member of,
     * switched on and, with isWriting, open for writing).
     */
    private void validLink(StubBackend.Call c, Store.User user) throws IOException {
        String groupId = c.param("id");
        boolean valid;
        synchronized (store) {
            JsonObject r = notBlank(c.param("contentId")) ? store.find("lgrReports", "REPORT_ID", c.param("contentId")) : null;
            JsonObject t = notBlank(c.param("templateId")) ? template(c.param("templateId")) : null;
            if (notBlank(c.param("contentId"))) {
                valid = r != null && StubBackend.string(r, "LGRG_ID").equals(groupId) && sees(r, user);
            } else {
                valid = memberGroup(groupId, user) != null && (t == null || (StubBackend.string(t, "LGRG_ID").equals(groupId)
                        && "0".equals(StubBackend.string(t, "IS_DISABLE"))
                        && (!"true".equals(c.param("isWriting")) || "1".equals(StubBackend.string(t, "IS_PERMIT_WRITE")))));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", valid);
        StubBackend.send(c.exchange, out);
    }

    /** The report REPORT_ID names when the user reads it; else the refusal is sent and null returned. */
    private JsonObject readable(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject r;
        synchronized (store) {
            r = store.find("lgrReports", "REPORT_ID", String.valueOf(c.param("REPORT_ID")));
        }
        if (r == null || !sees(r, user)) {
            StubBackend.send(c.exchange, StubBackend.envelope(NOT_FOUND, "No such report", null));
            return null;
        }
        return r;
    }

    /** A page (PAGE from 0) of the users the report is shared with, those whose name holds SEARCH_NAME. */
    private void shares(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject r = readable(c, user);
        if (r == null) {
            return;
        }
        String word = orEmpty(c.param("SEARCH_NAME")).trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonElement id : r.has("SHARES") ? r.getAsJsonArray("SHARES") : new JsonArray()) {
                JsonObject info = BoardApi.userInfo(store, id.getAsString());
                if (info != null && orEmpty(StubBackend.string(info, "USER_NAME")).toLowerCase(Locale.ROOT).contains(word)) {
                    JsonObject o = new JsonObject();
                    for (String key : new String[] {"USER_ID", "USER_NAME", "USER_REG_IMG", "GROUP_ID", "POSITION_ID", "POSITION_NAME", "IS_LEADER"}) {
                        o.add(key, info.get(key));
                    }
                    o.addProperty("GROUP_NAME", BoardApi.groupName(store, info));
                    o.addProperty("RECIPIENT_TYPE", "2");
                    found.add(o);
                }
            }
        }
        int from = Math.min(found.size(), Math.max(0, StubBackend.parseInt(c.param("PAGE"), 0)) * PAGE_SIZE);
        int to = Math.min(found.size(), from + PAGE_SIZE);
        JsonArray list = new JsonArray();
        found.subList(from, to).forEach(list::add);
        sendList(c, list, to >= found.size(), found.size());
    }

    private static List<String> ids(String joined) {
        return notBlank(joined) ? Arrays.asList(joined.split(",")) : new ArrayList<>();
    }

    /**
     * A reader of the report shares it with the users of USER_LIST and the members of GROUP_LIST's
     * groups in POSITION_LIST's positions (comma-separated ids); its group's members read it already.
     */
    private void addShares(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject r = readable(c, user);
        if (r == null) {
            return;
        }
        List<String> targets = BoardApi.shareTargets(store, ids(c.param("USER_LIST")), ids(c.param("GROUP_LIST")), ids(c.param("POSITION_LIST")));
        if (targets == null || targets.isEmpty()) {
            StubBackend.send(c.exchange, StubBackend.envelope(NOT_FOUND, "No one to share the report with", null));
            return;
        }
        synchronized (store) {
            if (!r.has("SHARES")) {
                r.add("SHARES", new JsonArray());
            }
            JsonArray members = store.find("lgrGroups", "LGRG_ID", StubBackend.string(r, "LGRG_ID")).getAsJsonArray("MEMBERS");
            for (String id : targets) {
                JsonPrimitive p = new JsonPrimitive(id);
                if (!members.contains(p) && !r.getAsJsonArray("SHARES").contains(p)) {
                    r.getAsJsonArray("SHARES").add(p);
                }
            }
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /** The report no longer shared with USER_ID, or (IS_DELETE_ALL "1") with anyone; a user it isn't shared with is refused. */
    private void removeShare(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject r = readable(c, user);
        if (r == null) {
            return;
        }
        synchronized (store) {
            JsonArray shares = r.has("SHARES") ? r.getAsJsonArray("SHARES") : new JsonArray();
            if ("1".equals(c.param("IS_DELETE_ALL"))) {
                r.add("SHARES", new JsonArray());
            } else if (!shares.remove(new JsonPrimitive(String.valueOf(c.param("USER_ID"))))) {
                StubBackend.send(c.exchange, StubBackend.envelope(NOT_FOUND, "The report is not shared with " + c.param("USER_ID"), null));
                return;
            }
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /**
     * The templates of the group the user wrote reports from most recently, newest first, each once,
     * those still switched on; at most three. (The picker sends the user's id as pageToken.)
     */
    private void recentTemplates(StubBackend.Call c, Store.User user, String groupId) throws IOException {
        if (memberGroup(groupId, user) == null) {
            StubBackend.sendError(c.exchange, 403, "LGR_GROUP_NO_PERMISSION", "Not a member of report group " + groupId);
            return;
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : reportsOf(groupId)) {
            if (user.id().equals(StubBackend.string(r, "WRITER_ID"))) {
                mine.add(r);
            }
        }
        mine.sort((a, b) -> orEmpty(StubBackend.string(b, "WRITE_DT")).compareTo(orEmpty(StubBackend.string(a, "WRITE_DT"))));
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject r : mine) {
            JsonObject t = template(StubBackend.string(r, "TMPL_ID"));
            if (t != null && "0".equals(StubBackend.string(t, "IS_DISABLE")) && !seen.contains(StubBackend.string(t, "TMPL_ID")) && seen.size() < RECENT_COUNT) {
                seen.add(StubBackend.string(t, "TMPL_ID"));
                JsonObject o = new JsonObject();
                o.add("tmplId", t.get("TMPL_ID"));
                o.add("tmplTitle", t.get("TMPL_TITLE"));
                o.add("tmplColor", t.get("TMPL_COLOR"));
                o.add("tmplIcon", t.get("TMPL_ICON"));
                o.add("placeToSubmit", t.get("PLACE_TO_SUBMIT"));
                list.add(o);
            }
        }
        BoardApi.sendJson(c, list);
    }

    /** IS_BOOKMARK "1" bookmarks the report for the user, "0" takes the bookmark off. */
    private void bookmark(StubBackend.Call c, Store.User user) throws IOException {
        synchronized (store) {
            JsonObject r = store.find("lgrReports", "REPORT_ID", String.valueOf(c.param("REPORT_ID")));
            if (r == null || memberGroup(StubBackend.string(r, "LGRG_ID"), user) == null) {
                StubBackend.send(c.exchange, StubBackend.envelope(NOT_FOUND, "No such report", null));
                return;
            }
            JsonArray marks = r.getAsJsonArray("BOOKMARKS");
            JsonPrimitive me = new JsonPrimitive(user.id());
            marks.remove(me);
            if ("1".equals(c.param("IS_BOOKMARK"))) {
                marks.add(me);
            }
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /**
     * The group picker's list (LgrGroupInfoResponse.Menu): the user's groups in their order, each
     * with whether the user starred it and where among the user's favourites, and whether it holds
     * a report by someone else the user hasn't opened.
     */
    private void groupList(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonObject g : groupsOf(user)) {
            String id = StubBackend.string(g, "LGRG_ID");
            JsonObject favorite = favorite(user, id);
            JsonObject out = new JsonObject();
            out.addProperty("lgrgId", id);
            out.add("lgrgName", g.get("LGRG_NAME"));
            out.add("lgrgIdx", g.get("LGRG_IDX"));
            out.addProperty("isDisable", "1".equals(StubBackend.string(g, "IS_DISABLE")));
            out.addProperty("isDelete", "1".equals(StubBackend.string(g, "IS_DELETE")));
            out.addProperty("isFavorites", favorite != null);
            out.addProperty("favoritesIdx", favorite == null ? 0 : favorite.get("FAVORITES_IDX").getAsInt());
            out.addProperty("isNewContents", unreadReports(id, user) > 0);
            list.add(out);
        }
        UsersApi.sendJson(c, list);
    }

    /** The star of one of the user's groups: a group not starred is added last to the favourites, a starred one taken off. */
    private void groupBookmark(StubBackend.Call c, Store.User user, String groupId) throws IOException {
        if (memberGroup(groupId, user) == null) {
            StubBackend.sendError(c.exchange, 404, "NOT_FOUND_LGR_GROUP", "Not a member of the report group " + groupId);
            return;
        }
        synchronized (store) {
            JsonObject favorite = favorite(user, groupId);
            if (favorite != null) {
                store.table("lgrGroupFavorites").remove(favorite);
            } else {
                int last = 0;
                for (JsonObject f : favoritesOf(user)) {
                    last = Math.max(last, f.get("FAVORITES_IDX").getAsInt());
                }
                JsonObject f = new JsonObject();
                f.addProperty("USER_ID", user.id());
                f.addProperty("LGRG_ID", groupId);
                f.addProperty("FAVORITES_IDX", last + 1);
                store.table("lgrGroupFavorites").add(f);
            }
        }
        sendResult(c);
    }

    /**
     * The user's favourites in a new order (body {"lgrgList": [group ids]}): each must be one of the
     * user's favourites; those listed come first in the list's order, any left out keep theirs after.
     */
    private void groupBookmarkOrder(StubBackend.Call c, Store.User user) throws IOException {
        String listed = c.param("lgrgList");
        JsonElement ids = listed == null ? null : JsonParser.parseString(listed);
        if (ids == null || !ids.isJsonArray()) {
            StubBackend.sendError(c.exchange, 400, "INVALID_LGR_GROUP_ORDER", "lgrgList is missing");
            return;
        }
        synchronized (store) {
            List<JsonObject> favorites = favoritesOf(user);
            List<JsonObject> ordered = new ArrayList<>();
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject f = favorite(user, id.getAsString());
                if (f == null) {
                    StubBackend.sendError(c.exchange, 400, "INVALID_LGR_GROUP_ORDER", "Not a favourite group: " + id.getAsString());
                    return;
                }
                if (!ordered.contains(f)) {
                    ordered.add(f);
                }
            }
            for (JsonObject f : favorites) {
                if (!ordered.contains(f)) {
                    ordered.add(f);
                }
            }
            for (int i = 0; i < ordered.size(); i++) {
                ordered.get(i).addProperty("FAVORITES_IDX", i + 1);
            }
        }
        sendResult(c);
    }

    /**
     * The leader home's custom-report card (LeaderModeResponse.NotReadLgrReport): whether any of
     * the user's groups holds a report by someone else the user hasn't opened, and each group's.
     */
    private void unreadCount(StubBackend.Call c, Store.User user) throws IOException {
        boolean any = false;
        JsonArray byGroup = new JsonArray();
        for (JsonObject g : groupsOf(user)) {
            boolean unread = unreadReports(StubBackend.string(g, "LGRG_ID"), user) > 0;
            any |= unread;
            JsonObject out = new JsonObject();
            out.add("lgrgName", g.get("LGRG_NAME"));
            out.add("lgrgId", g.get("LGRG_ID"));
            out.addProperty("hasNotReadLgrReport", unread);
            byGroup.add(out);
        }
        JsonObject body = new JsonObject();
        body.addProperty("hasNotReadLgrReport", any);
        body.add("notReadLgrReportByLgrGroup", byGroup);
        StubBackend.send(c.exchange, body);
    }

    private static void sendResult(StubBackend.Call c) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("result", StubBackend.SUCCESS);
        StubBackend.send(c.exchange, body);
    }

    /**
     * The choices of a picker block by its CPNT_TYPE: 0301 the client's members (USER_ID,
     * USER_NAME), 0302 the workplaces, 0303 the retailers of the workplace segments (each once),
     * 0304 the brands; those whose name holds SEARCH_NAME (any case), 20 a page from PAGE 0.
     */
    private void dropList(StubBackend.Call c, Store.User user) throws IOException {
        String type = orEmpty(c.param("CPNT_TYPE"));
        String query = orEmpty(c.param("SEARCH_NAME")).trim().toLowerCase(Locale.ROOT);
        List<JsonObject> all = pickerRecords(type);
        if (all == null) {
            StubBackend.send(c.exchange, StubBackend.envelope(NOT_FOUND, "No such picker", null));
            return;
        }
        String nameKey = type.equals("0301") ? "USER_NAME" : type.equals("0302") ? "WORKPLACE_NAME"
                : type.equals("0303") ? "RETAILER_NAME" : "BRAND_NAME";
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : all) {
            if (query.isEmpty() || orEmpty(StubBackend.string(o, nameKey)).toLowerCase(Locale.ROOT).contains(query)) {
                found.add(o);
            }
        }
        int page = 0;
        try {
            page = Math.max(0, Integer.parseInt(orEmpty(c.param("PAGE")).trim()));
        } catch (NumberFormatException ignored) {
            // no page asked: the first
        }
        JsonArray list = new JsonArray();
        int from = page * PAGE_SIZE;
        for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) {
            list.add(found.get(i));
        }
        sendList(c, list, from + PAGE_SIZE >= found.size(), found.size());
    }

    /**
     * The records a picker block of that type chooses from, as the app reads them (UserLegacy,
     * WorkplaceLegacy, RetailerData, BrandData); null for another block type.
     */
    private List<JsonObject> pickerRecords(String type) {
        List<JsonObject> all = new ArrayList<>();
        synchronized (store) {
            switch (type) {
                case "0301":
                    for (Store.User u : store.usersById.values()) {
                        JsonObject o = new JsonObject();
                        o.addProperty("USER_ID", u.id());
                        o.add("USER_NAME", u.info.get("USER_NAME"));
                        o.add("USER_REG_IMG", u.info.get("USER_REG_IMG"));
                        o.add("POSITION_NAME", u.info.get("POSITION_NAME"));
                        all.add(o);
                    }
                    break;
                case "0302":
                    for (JsonObject w : store.workplaces) {
                        JsonObject o = new JsonObject();
                        o.add("WORKPLACE_ID", w.get("WORKPLACE_ID"));
                        o.add("WORKPLACE_NAME", w.get("WORKPLACE_NAME"));
                        o.add("WORKPLACE_CODE", w.get("WORKPLACE_CODE"));
                        all.add(o);
                    }
                    break;
                case "0303":
                    List<String> seen = new ArrayList<>();
                    for (JsonObject w : store.table("fmWorkplaceSegments")) {
                        String id = StubBackend.string(w, "RETAILER_ID");
                        if (id != null && !seen.contains(id)) {
                            seen.add(id);
                            JsonObject o = new JsonObject();
                            o.add("RETAILER_ID", w.get("RETAILER_ID"));
                            o.add("RETAILER_NAME", w.get("RETAILER_NAME"));
                            all.add(o);
                        }
                    }
                    break;
                case "0304":
                    for (JsonObject b : store.table("fmBrands")) {
                        JsonObject o = new JsonObject();
                        o.add("BRAND_ID", b.get("BRAND_ID"));
                        o.add("BRAND_NAME", b.get("BRAND_NAME"));
                        all.add(o);
                    }
                    break;
                default:
                    return null;
            }
        }
        return all;
    }

    /** The records of a picker block's answer (USER_LIST, WORKPLACE_LIST, RETAILER_LIST, BRAND_LIST ids). */
    private JsonArray picked(String type, JsonObject answer) {
        String listKey = "0301".equals(type) ? "USER_LIST" : "0302".equals(type) ? "WORKPLACE_LIST"
                : "0303".equals(type) ? "RETAILER_LIST" : "0304".equals(type) ? "BRAND_LIST" : null;
        List<JsonObject> all = pickerRecords(String.valueOf(type));
        if (listKey == null || all == null || !answer.has(listKey) || !answer.get(listKey).isJsonArray()) {
            return null;
        }
        String idKey = "0301".equals(type) ? "USER_ID" : "0302".equals(type) ? "WORKPLACE_ID"
                : "0303".equals(type) ? "RETAILER_ID" : "BRAND_ID";
        JsonArray out = new JsonArray();
        for (JsonElement id : answer.getAsJsonArray(listKey)) {
            for (JsonObject o : all) {
                if (id.isJsonPrimitive() && id.getAsString().equals(StubBackend.string(o, idKey))) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * A report as the app reads it (LegoReport): the template's look and statuses, the report's
     * status, the writer, the user's bookmark.
     */
    private JsonObject view(JsonObject r, Store.User user, boolean withAnswers) {
        JsonObject out = new JsonObject();
        JsonObject t = template(StubBackend.string(r, "TMPL_ID"));
        out.add("REPORT_ID", r.get("REPORT_ID"));
        out.add("LGRG_ID", r.get("LGRG_ID"));
        out.add("TMPL_ID", r.get("TMPL_ID"));
        if (t != null) {
            out.add("TMPL_TITLE", t.get("TMPL_TITLE"));
            out.add("TMPL_COLOR", t.get("TMPL_COLOR"));
            // The template's writing rules, which the detail screen checks again when the report
            // is edited (LGRDetailViewModel.validateReport).
            out.add("TMPL_CONTENTS", t.get("TMPL_CONTENTS"));
            out.add("REPORT_WRITE_TYPE", t.get("REPORT_WRITE_TYPE"));
            out.add("IS_REQUIRED_TITLE", t.get("IS_REQUIRED_TITLE"));
            out.add("REPORT_TITLE_HINT", t.get("REPORT_TITLE_HINT"));
            out.add("TMPL_STATUS_LIST", t.get("TMPL_STATUS_LIST"));
            out.add("REPORT_STATUS_INFO", statusOf(t, StubBackend.string(r, "STATUS_ID")));
        }
        out.add("REPORT_TITLE", r.get("REPORT_TITLE"));
        out.add("WRITE_DT", r.get("WRITE_DT"));
        out.add("UPDATE_DT", r.get("UPDATE_DT"));
        out.addProperty("COMMENT_CNT", commentCount(r));
        out.addProperty("IS_BOOKMARK", bookmarkedBy(r, user) ? "1" : "0");
        Store.User writer = store.usersById.get(StubBackend.string(r, "WRITER_ID"));
        if (writer != null) {
            JsonObject w = new JsonObject();
            w.addProperty("USER_ID", writer.id());
            w.add("USER_NAME", writer.info.get("USER_NAME"));
            out.add("WRITER_INFO", w);
        }
        Store.User modifier = store.usersById.get(String.valueOf(StubBackend.string(r, "MOD_USER_ID")));
        if (modifier != null) {
            JsonObject m = new JsonObject();
            m.addProperty("USER_ID", modifier.id());
            m.add("USER_NAME", modifier.info.get("USER_NAME"));
            out.add("MOD_USER_INFO", m);
        }
        if (withAnswers && t != null) {
            JsonArray blocks = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("CPNT_LIST")) {
                JsonObject block = e.getAsJsonObject().deepCopy();
                JsonObject answer = answerOf(r.getAsJsonArray("ANSWERS"), StubBackend.string(block, "CPNT_ID"));
                // The app reads a block's answer as a list (LegoReportBlock.setup): one entry with
                // VALUE for a one-value block, the rows' entries for a block of rows.
                if (answer != null && answer.has("VALUE")) {
                    JsonObject one = new JsonObject();
                    one.add("VALUE", answer.get("VALUE"));
                    JsonArray value = new JsonArray();
                    value.add(one);
                    block.add("CPNT_VALUE", value);
                } else if (answer != null && answer.has("VALUE_LIST")) {
                    block.add("CPNT_VALUE", answer.get("VALUE_LIST"));
                } else if (answer != null) {
                    // A picker block's answer is the picked ids; the app reads the picked records.
                    JsonArray picked = picked(StubBackend.string(block, "CPNT_TYPE"), answer);
                    if (picked != null) {
                        block.add("CPNT_VALUE", picked);
                    }
                }
                blocks.add(block);
            }
            out.add("CPNT_LIST", blocks);
        }
        return out;
    }

    private void sendList(StubBackend.Call c, JsonArray list, boolean last, int total) throws IOException {
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.addProperty("IS_LAST", last ? "1" : "0");
        body.addProperty("TOTAL_CNT", String.valueOf(total));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The report groups the user is a member of, in their order. */
    private List<JsonObject> groupsOf(Store.User user) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject g : store.table("lgrGroups")) {
                if (g.getAsJsonArray("MEMBERS").contains(new JsonPrimitive(user.id()))) {
                    list.add(g);
                }
            }
        }
        list.sort((a, b) -> Integer.compare(a.get("LGRG_IDX").getAsInt(), b.get("LGRG_IDX").getAsInt()));
        return list;
    }

    /** The group of that id when the user is one of its members, else null. */
    private JsonObject memberGroup(String groupId, Store.User user) {
        for (JsonObject g : groupsOf(user)) {
            if (StubBackend.string(g, "LGRG_ID").equals(groupId)) {
                return g;
            }
        }
        return null;
    }

    private JsonObject template(String id) {
        synchronized (store) {
            return id == null ? null : store.find("lgrTemplates", "TMPL_ID", id);
        }
    }

    private List<JsonObject> reportsOf(String groupId) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject r : store.table("lgrReports")) {
                if (StubBackend.string(r, "LGRG_ID").equals(groupId)) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    /** The group's reports by someone else that the user hasn't opened. */
    private int unreadReports(String groupId, Store.User user) {
        int n = 0;
        synchronized (store) {
            for (JsonObject r : reportsOf(groupId)) {
                if (!user.id().equals(StubBackend.string(r, "WRITER_ID")) && !readBy(r, user)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The user's starred groups, in their order. */
    private List<JsonObject> favoritesOf(Store.User user) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject f : store.table("lgrGroupFavorites")) {
                if (user.id().equals(StubBackend.string(f, "USER_ID"))) {
                    list.add(f);
                }
            }
        }
        list.sort((a, b) -> Integer.compare(a.get("FAVORITES_IDX").getAsInt(), b.get("FAVORITES_IDX").getAsInt()));
        return list;
    }

    /** The user's star of the group, or null. */
    private JsonObject favorite(Store.User user, String groupId) {
        for (JsonObject f : favoritesOf(user)) {
            if (StubBackend.string(f, "LGRG_ID").equals(groupId)) {
                return f;
            }
        }
        return null;
    }

    /** The report's comments ("comments" of CONTENTS_TYPE LGR, BoardApi's comment calls). */
    private int commentCount(JsonObject r) {
        int n = 0;
        synchronized (store) {
            for (JsonObject cm : store.table("comments")) {
                if ("LGR".equals(StubBackend.string(cm, "CONTENTS_TYPE"))
                        && StubBackend.string(r, "REPORT_ID").equals(StubBackend.string(cm, "CONTENTS_ID"))) {
                    n++;
                }
            }
        }
        return n;
    }

    private static boolean bookmarkedBy(JsonObject r, Store.User user) {
        JsonArray marks = r.getAsJsonArray("BOOKMARKS");
        return marks != null && marks.contains(new JsonPrimitive(user.id()));
    }

    private static boolean readBy(JsonObject r, Store.User user) {
        JsonArray readers = r.getAsJsonArray("READERS");
        return readers != null && readers.contains(new JsonPrimitive(user.id()));
    }

    private static JsonObject answerOf(JsonArray answers, String blockId) {
        if (answers == null) {
            return null;
        }
        for (JsonElement e : answers) {
            if (e.isJsonObject() && String.valueOf(blockId).equals(StubBackend.string(e.getAsJsonObject(), "CPNT_ID"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** An answer counts when its value is not blank or one of its lists holds something. */
    private static boolean answered(JsonObject answer) {
        for (String key : answer.keySet()) {
            JsonElement v = answer.get(key);
            if (key.equals("CPNT_ID") || key.equals("CPNT_TYPE") || v == null || v.isJsonNull()) {
                continue;
            }
            if (v.isJsonArray() ? v.getAsJsonArray().size() > 0 : !v.isJsonPrimitive() || !v.getAsString().isBlank()) {
                return true;
            }
        }
        return false;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static boolean notBlank(String s) {
        return s != null && !s.isBlank();
    }

    /** The date's digits (yyyyMMdd) to compare days whatever the separators. */
    private static String digits(String date) {
        String d = date == null ? "" : date.replaceAll("[^0-9]", "");
        return d.length() > 8 ? d.substring(0, 8) : d;
    }
}
