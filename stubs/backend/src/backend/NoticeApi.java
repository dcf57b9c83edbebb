/*
 * Part of the stand-in for the product's REST backend (see StubBackend): notices and surveys (the
 * app's "C2E" screens). Its records come from stubs/backend/seed-c2e.json: categories, notices and
 * surveys with their questions and options (table "c2eNotices", beside the shared seed's
 * "notices", which it lists too; IS_WORKPLACE_ONLY "1" a survey answered only at a workplace), and the answers users gave (table "c2eAnswers", also where
 * submitted answers are stored). A seed record's dates are given as days before today (DAYS_AGO)
 * and days after today (DAYS_LEFT) and turned into REG_DT / END_DT when the file is loaded.
 *
 * It answers the legacy calls of me.obteno.io.net.IOService: the staff's list (api/v1/notice-list:
 * the notices and surveys of the user's group or a group above it) and the writer's list
 * (api/v1/notice-management-list), both filtered by type, survey state, search words and the date
 * range of the request, 20 a page; a notice's detail (notice-info, notice-management-info); reading
 * a notice (notice-confirm: the user joins its READ_BY); a survey's questions (notice-survey-list);
 * answering (notice-survey-answer: the user's answers replace earlier ones); the results computed
 * from the stored answers (notice-survey-result: the users who answered, and per question those who
 * answered or skipped it, each option's count, and the sum, average, minimum and maximum of number
 * answers); the text or photo answers of a question (notice-survey-answer-list), the users who gave an answer
 * (notice-survey-recipient-list), one user's answers (notice-survey-recipient-answer), the
 * recipients with their read or answered state (recipient-list), a reminder to those who have not
 * answered (c2-e-resend-push) and the categories (c2e-category-list).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class NoticeApi implements StubBackend.Area {

    private static final int PAGE_SIZE = 20;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StubBackend backend;
    private final Store store;

    NoticeApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-c2e.json");
        LocalDate today = LocalDate.now(ZoneId.of(store.client.get("TIMEZONE").getAsString()));
        synchronized (store) {
            for (JsonObject n : store.table("c2eNotices")) {
                if (n.has("DAYS_AGO")) {
                    n.addProperty("REG_DT", today.minusDays(n.get("DAYS_AGO").getAsInt()) + " 09:00:00");
                }
                if (n.has("DAYS_LEFT")) {
                    n.addProperty("END_DT", today.plusDays(n.get("DAYS_LEFT").getAsInt()) + " 18:00:00");
                }
            }
            for (JsonObject a : store.table("c2eAnswers")) {
                if (a.has("DAYS_AGO")) {
                    a.addProperty("REG_DT", today.minusDays(a.get("DAYS_AGO").getAsInt()) + " 12:00:00");
                }
            }
        }
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        if (!"POST".equals(c.method)) {
            return false;
        }
        switch (c.path) {
            case "api/v1/notice-list": list(c, user, false); return true;
            case "api/v1/notice-management-list": list(c, user, true); return true;
            case "api/v1/notice-info": detail(c, user, false); return true;
            case "api/v1/notice-management-info": detail(c, user, true); return true;
            case "api/v1/notice-confirm": confirm(c, user); return true;
            case "api/v1/notice-survey-list": questions(c, user); return true;
            case "api/v1/notice-survey-answer": answer(c, user); return true;
            case "api/v1/notice-survey-result": results(c, user); return true;
            case "api/v1/notice-survey-answer-list": textAnswers(c, user); return true;
            case "api/v1/notice-survey-recipient-list": answerUsers(c, user); return true;
            case "api/v1/notice-survey-recipient-answer": userAnswers(c, user); return true;
            case "api/v1/recipient-list": recipients(c, user); return true;
            case "api/v1/c2-e-resend-push": remind(c, user); return true;
            case "api/v1/c2e-category-list": categories(c); return true;
            default: return false;
        }
    }

    // ---------------------------------------------------------------------------------------------

    /** The shared seed's notices and this area's, in the order they were posted, newest first. */
    private List<JsonObject> all() {
        List<JsonObject> list = new ArrayList<>(store.notices);
        list.addAll(store.table("c2eNotices"));
        list.sort((a, b) -> StubBackend.string(b, "REG_DT").compareTo(StubBackend.string(a, "REG_DT")));
        return list;
    }

    private JsonObject notice(String id) {
        for (JsonObject n : all()) {
            if (n.get("NOTICE_ID").getAsString().equals(id)) {
                return n;
            }
        }
        return null;
    }

    private static boolean survey(JsonObject n) {
        return "SURVEY".equals(StubBackend.string(n, "TYPE"));
    }

    /** The user's group and the groups above it. */
    private Set<String> groupsOf(Store.User user) {
        Set<String> ids = new HashSet<>();
        JsonObject group = store.group(StubBackend.string(user.info, "GROUP_ID"));
        while (group != null && ids.add(StubBackend.string(group, "GROUP_ID"))) {
            group = store.group(StubBackend.string(group, "PARENT_GROUP_ID"));
        }
        return ids;
    }

    /** Who a notice goes to: the members of its group and the groups under it, the writer aside. */
    private List<Store.User> recipientsOf(JsonObject n) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.membersOf(StubBackend.string(n, "GROUP_ID"))) {
            if (!u.id().equals(StubBackend.string(n, "REG_USER_ID"))) {
                list.add(u);
            }
        }
        return list;
    }

    private static boolean readBy(JsonObject n, String userId) {
        if (n.has("READ_BY")) {
            for (JsonElement r : n.getAsJsonArray("READ_BY")) {
                if (r.getAsString().equals(userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<JsonObject> answersOf(String noticeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : store.table("c2eAnswers")) {
            if (noticeId.equals(StubBackend.string(a, "C2E_ID"))) {
                list.add(a);
            }
        }
        return list;
    }

    private JsonObject answerOf(String noticeId, String userId) {
        for (JsonObject a : answersOf(noticeId)) {
            if (userId.equals(StubBackend.string(a, "USER_ID"))) {
                return a;
            }
        }
        return null;
    }

    private boolean closed(JsonObject n, Store.User user) {
        String end = StubBackend.string(n, "END_DT");
        return end != null && LocalDateTime.parse(end, TIME).isBefore(now(user));
    }

    private LocalDateTime now(Store.User user) {
        String zone = user.info.has("TIMEZONE") ? user.info.get("TIMEZONE").getAsString()
                : store.client.get("TIMEZONE").getAsString();
        return LocalDateTime.now(ZoneId.of(zone));
    }

    private String categoryName(JsonObject n) {
        String id = StubBackend.string(n, "CATEGORY_ID");
        JsonObject category = id == null ? null : store.find("c2eCategories", "CATEGORY_ID", id);
        return category == null ? null : StubBackend.string(category, "CATEGORY_NAME");
    }

    /** A row of the lists (NoticeData) as the user sees it. */
    private JsonObject row(JsonObject n, Store.User user) {
        String id = n.get("NOTICE_ID").getAsString();
        List<Store.User> recipients = recipientsOf(n);
        int read = 0;
        for (Store.User r : recipients) {
            read += readBy(n, r.id()) ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("C2E_ID", id);
        o.addProperty("C2E_TYPE", survey(n) ? "2" : "1");
        o.addProperty("TITLE", StubBackend.string(n, "TITLE"));
        o.addProperty("SEND_DT", StubBackend.string(n, "REG_DT"));
        o.addProperty("DEADLINE_DT", StubBackend.string(n, "END_DT"));
        o.addProperty("STATUS", survey(n) && closed(n, user) ? "2" : "1");
        o.addProperty("IS_CONFIRM", readBy(n, user.id()) ? 1 : 0);
        o.addProperty("IS_ANSWER", answerOf(id, user.id()) != null ? 1 : 0);
        o.addProperty("IS_SEND_PUSH", 1);
        o.addProperty("IS_RECALL", 0);
        o.addProperty("RECIPIENT_CNT", recipients.size());
        o.addProperty("CONFIRM_CNT", read);
        o.addProperty("ANSWER_CNT", answersOf(id).size());
        o.addProperty("CATEGORY_ID", StubBackend.string(n, "CATEGORY_ID"));
        o.addProperty("CATEGORY_NAME", categoryName(n));
        o.addProperty("COMMENT_CNT", 0);
        return o;
    }

    /**
     * The user's notices and surveys (those of the user's group or a group above it), or with mine
     * those the user wrote: C2E_TYPE "1" notices, "2" surveys; STATUS "1" open surveys only;
     * SEARCH_NAME in the title or contents (SEARCH_TYPE 1) or the writer's name (2); posted between
     * START_DATE and END_DATE; CATEGORY_LIST; PAGE from 0.
     */
    private void list(StubBackend.Call c, Store.User user, boolean mine) throws IOException {
        String type = c.param("C2E_TYPE");
        String status = c.param("STATUS");
        String words = c.param("SEARCH_NAME");
        String searchType = c.param("SEARCH_TYPE");
        String from = c.param("START_DATE");
        String to = c.param("END_DATE");
        String categories = c.param("CATEGORY_LIST");
        int page = StubBackend.parseInt(c.param("PAGE"), 0);
        Set<String> groups = groupsOf(user);
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonObject n : all()) {
                if (mine ? !user.id().equals(StubBackend.string(n, "REG_USER_ID"))
                        : !groups.contains(StubBackend.string(n, "GROUP_ID"))) {
                    continue;
                }
                if ("1".equals(type) && survey(n) || "2".equals(type) && !survey(n)) {
                    continue;
                }
                if ("1".equals(status) && survey(n) && closed(n, user)) {
                    continue;
                }
                String day = StubBackend.string(n, "REG_DT").substring(0, 10);
                if (from != null && day.compareTo(from) < 0 || to != null && day.compareTo(to) > 0) {
                    continue;
                }
                if (categories != null && !categories.isEmpty()
                        && !List.of(categories.split(",")).contains(StubBackend.string(n, "CATEGORY_ID"))) {
                    continue;
                }
                if (words != null && !words.isEmpty()) {
                    String w = words.toLowerCase(Locale.ROOT);
                    String text;
                    if ("2".equals(searchType)) {
                        Store.User writer = store.usersById.get(StubBackend.string(n, "REG_USER_ID"));
                        text = writer == null ? "" : StubBackend.string(writer.info, "USER_NAME");
                    } else {
                        text = StubBackend.string(n, "TITLE") + " " + StubBackend.string(n, "CONTENTS");
                    }
                    if (!text.toLowerCase(Locale.ROOT).contains(w)) {
                        continue;
                    }
                }
                found.add(row(n, user));
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(found.size(), (page + 1) * PAGE_SIZE); i++) {
            rows.add(found.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("LIST", rows);
        body.addProperty("IS_LAST", (page + 1) * PAGE_SIZE >= found.size() ? "1" : "0");
        body.addProperty("TOTAL_CNT", String.valueOf(found.size()));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** A notice the user may see (its group's or one above) or, on the writer's side, wrote; else null. */
    private JsonObject visible(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject n = notice(String.valueOf(c.param("C2E_ID")));
        if (n == null || !groupsOf(user).contains(StubBackend.string(n, "GROUP_ID"))
                && !user.id().equals(StubBackend.string(n, "REG_USER_ID"))) {
            StubBackend.send(c.exchange, StubBackend.envelope("40400", "No such notice", null));
            return null;
        }
        return n;
    }

    private void detail(StubBackend.Call c, Store.User user, boolean mine) throws IOException {
        JsonObject n;
        JsonObject info;
        synchronized (store) {
            n = visible(c, user);
            if (n == null) {
                return;
            }
            info = row(n, user);
            Store.User writer = store.usersById.get(StubBackend.string(n, "REG_USER_ID"));
            info.addProperty("CONTENTS", StubBackend.string(n, "CONTENTS"));
            info.addProperty("USER_ID", writer == null ? null : writer.id());
            info.addProperty("USER_NAME", writer == null ? null : StubBackend.string(writer.info, "USER_NAME"));
            info.addProperty("USER_REG_IMG", writer == null ? null : StubBackend.string(writer.info, "USER_REG_IMG"));
            info.addProperty("POSITION_NAME", writer == null ? null : StubBackend.string(writer.info, "POSITION_NAME"));
            info.addProperty("GROUP_NAME", writer == null ? null : backend.groupName(writer));
            info.addProperty("IS_LEADER", writer == null ? null : StubBackend.string(writer.info, "IS_LEADER"));
            info.addProperty("SURVEY_CNT", n.has("QUESTIONS") ? n.getAsJsonArray("QUESTIONS").size() : 0);
            info.addProperty("IS_WORKPLACE_ONLY", StubBackend.parseInt(StubBackend.string(n, "IS_WORKPLACE_ONLY"), 0));
            info.addProperty("IS_USE_COMMENT", 0);
            info.addProperty("IS_ATTACH_IMG", 0);
            info.addProperty("IS_ATTACH_FILE", 0);
            info.addProperty("C2E_STATUS", survey(n) && closed(n, user) ? 3 : 2);
        }
        JsonObject body = new JsonObject();
        body.add("C2E_INFO", info);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** Reading a notice: the user joins its READ_BY (once). */
    private void confirm(StubBackend.Call c, Store.User user) throws IOException {
        synchronized (store) {
            JsonObject n = visible(c, user);
            if (n == null) {
                return;
            }
            if (!n.has("READ_BY")) {
                n.add("READ_BY", new JsonArray());
            }
            if (!readBy(n, user.id())) {
                n.getAsJsonArray("READ_BY").add(user.id());
            }
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /** A question as the answer screen reads it (SurveyData), its options numbered. */
    private static JsonObject question(JsonObject q, int index) {
        JsonObject o = new JsonObject();
        o.addProperty("SURVEY_ID", StubBackend.string(q, "SURVEY_ID"));
        o.addProperty("QUESTION_IDX", index + 1);
        o.addProperty("QUESTION", StubBackend.string(q, "QUESTION"));
        o.addProperty("QUESTION_TYPE", q.get("QUESTION_TYPE").getAsInt());
        o.addProperty("IS_REQUIRED", StubBackend.parseInt(StubBackend.string(q, "IS_REQUIRED"), 0));
        o.addProperty("IS_NUMBER_ONLY", StubBackend.parseInt(StubBackend.string(q, "IS_NUMBER_ONLY"), 0));
        o.addProperty("MIN_NUMBER", q.has("MIN_NUMBER") ? q.get("MIN_NUMBER").getAsDouble() : 0);
        o.addProperty("MAX_NUMBER", q.has("MAX_NUMBER") ? q.get("MAX_NUMBER").getAsDouble() : 0);
        o.addProperty("IS_CAMERA_ONLY", 0);
        o.addProperty("IS_ATTACH_IMG", 0);
        JsonArray options = new JsonArray();
        if (q.has("OPTIONS")) {
            int i = 0;
            for (JsonElement e : q.getAsJsonArray("OPTIONS")) {
                JsonObject option = e.getAsJsonObject().deepCopy();
                option.addProperty("OPTION_IDX", String.valueOf(++i));
                options.add(option);
            }
        }
        o.add("OPTION_LIST", options);
        return o;
    }

    private JsonObject surveyOf(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject n = visible(c, user);
        if (n != null && !survey(n)) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "Not a survey", null));
            return null;
        }
        return n;
    }

    private void questions(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray list = new JsonArray();
        JsonObject n;
        synchronized (store) {
            n = surveyOf(c, user);
            if (n == null) {
                return;
            }
            JsonArray qs = n.getAsJsonArray("QUESTIONS");
            for (int i = 0; i < qs.size(); i++) {
                list.add(question(qs.get(i).getAsJsonObject(), i));
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("SURVEY_CNT", list.size());
        body.addProperty("TOTAL_CNT", list.size());
        body.add("LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** Whether a stored answer to a question holds something (a choice, text or a photo). */
    private static boolean given(JsonObject a) {
        if (a == null || a.has("SKIP") && a.get("SKIP").getAsBoolean()) {
            return false;
        }
        String essay = StubBackend.string(a, "ESSAY");
        return essay != null && !essay.isEmpty()
                || a.has("SELECT") && a.getAsJsonArray("SELECT").size() > 0
                || a.has("FILE_LIST") && a.getAsJsonArray("FILE_LIST").size() > 0;
    }

    private static JsonObject answerTo(JsonObject answer, String surveyId) {
        for (JsonElement e : answer.getAsJsonArray("SURVEY_LIST")) {
            JsonObject a = e.getAsJsonObject();
            if (surveyId.equals(StubBackend.string(a, "SURVEY_ID"))) {
                return a;
            }
        }
        return null;
    }

    /**
     * The user's answers (SurveyAnswer: C2E_ID, WORKPLACE_ID, SURVEY_LIST) replace the user's
     * earlier ones. Refused: a closed survey, a question it does not have, a choice the question
     * does not offer, a required question left without an answer.
     */
    private void answer(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray given;
        try {
            given = JsonParser.parseString(String.valueOf(c.param("SURVEY_LIST"))).getAsJsonArray();
        } catch (RuntimeException e) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "SURVEY_LIST is missing", null));
            return;
        }
        synchronized (store) {
            JsonObject n = surveyOf(c, user);
            if (n == null) {
                return;
            }
            if (closed(n, user)) {
                StubBackend.send(c.exchange, StubBackend.envelope("40001", "The survey is closed", null));
                return;
            }
            JsonObject answer = new JsonObject();
            answer.add("SURVEY_LIST", given);
            for (JsonElement e : n.getAsJsonArray("QUESTIONS")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject a = answerTo(answer, StubBackend.string(q, "SURVEY_ID"));
                if (a != null && a.has("SELECT")) {
                    for (JsonElement s : a.getAsJsonArray("SELECT")) {
                        boolean offered = false;
                        for (JsonElement o : q.getAsJsonArray("OPTIONS")) {
                            offered |= s.getAsString().equals(StubBackend.string(o.getAsJsonObject(), "OPTION_ID"));
                        }
                        if (!offered) {
                            StubBackend.send(c.exchange, StubBackend.envelope("40002", "No such option: " + s.getAsString(), null));
                            return;
                        }
                    }
                }
                if ("1".equals(StubBackend.string(q, "IS_REQUIRED")) && !given(a)) {
                    StubBackend.send(c.exchange, StubBackend.envelope("40003",
                            "A required question has no answer: " + StubBackend.string(q, "QUESTION"), null));
                    return;
                }
            }
            String id = n.get("NOTICE_ID").getAsString();
            store.table("c2eAnswers").remove(answerOf(id, user.id()));
            answer.addProperty("C2E_ID", id);
            answer.addProperty("USER_ID", user.id());
            answer.addProperty("WORKPLACE_ID", c.param("WORKPLACE_ID"));
            answer.addProperty("REG_DT", now(user).format(TIME));
            store.table("c2eAnswers").add(answer);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    private static String number(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** Each question with what the stored answers give: counts per option, answered and skipped, number totals. */
    private void results(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray list = new JsonArray();
        int total;
        int recipients;
        synchronized (store) {
            JsonObject n = surveyOf(c, user);
            if (n == null) {
                return;
            }
            List<JsonObject> answers = answersOf(n.get("NOTICE_ID").getAsString());
            total = answers.size();
            recipients = recipientsOf(n).size();
            JsonArray qs = n.getAsJsonArray("QUESTIONS");
            for (int i = 0; i < qs.size(); i++) {
                JsonObject q = qs.get(i).getAsJsonObject();
                JsonObject o = question(q, i);
                String surveyId = StubBackend.string(q, "SURVEY_ID");
                int answered = 0;
                List<Double> numbers = new ArrayList<>();
                for (JsonObject answer : answers) {
                    JsonObject a = answerTo(answer, surveyId);
                    if (!given(a)) {
                        continue;
                    }
                    answered++;
                    if ("1".equals(StubBackend.string(q, "IS_NUMBER_ONLY"))) {
                        try {
                            numbers.add(Double.parseDouble(StubBackend.string(a, "ESSAY")));
                        } catch (RuntimeException e) {
                            // text in a number question is not counted in its totals
                        }
                    }
                }
                for (JsonElement e : o.getAsJsonArray("OPTION_LIST")) {
                    JsonObject option = e.getAsJsonObject();
                    int count = 0;
                    for (JsonObject answer : answers) {
                        JsonObject a = answerTo(answer, surveyId);
                        if (given(a) && a.has("SELECT")) {
                            for (JsonElement s : a.getAsJsonArray("SELECT")) {
                                count += s.getAsString().equals(StubBackend.string(option, "OPTION_ID")) ? 1 : 0;
                            }
                        }
                    }
                    option.addProperty("ANSWER_CNT", count);
                }
                o.addProperty("TOTAL_ANSWER_CNT", total);
                o.addProperty("QUESTION_ANSWER_CNT", answered);
                o.addProperty("QUESTION_SKIP_CNT", total - answered);
                if (!numbers.isEmpty()) {
                    double sum = 0;
                    double min = Double.MAX_VALUE;
                    double max = -Double.MAX_VALUE;
                    for (double d : numbers) {
                        sum += d;
                        min = Math.min(min, d);
                        max = Math.max(max, d);
                    }
                    o.addProperty("ANSWER_SUM", number(sum));
                    o.addProperty("ANSWER_AVG", number(Math.round(sum / numbers.size() * 100) / 100.0));
                    o.addProperty("ANSWER_MIN", number(min));
                    o.addProperty("ANSWER_MAX", number(max));
                }
                list.add(o);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("SURVEY_CNT", list.size());
        body.addProperty("TOTAL_CNT", list.size());
        body.addProperty("ANSWER_CNT", total);
        body.addProperty("RECIPIENT_CNT", recipients);
        body.add("LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private JsonObject person(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("USER_ID", u.id());
        o.addProperty("USER_NAME", StubBackend.string(u.info, "USER_NAME"));
        o.addProperty("USER_REG_IMG", StubBackend.string(u.info, "USER_REG_IMG"));
        o.addProperty("GROUP_NAME", backend.groupName(u));
        o.addProperty("POSITION_NAME", StubBackend.string(u.info, "POSITION_NAME"));
        o.addProperty("IS_LEADER", StubBackend.string(u.info, "IS_LEADER"));
        o.addProperty("EMP_ID", StubBackend.string(u.info, "EMP_ID"));
        return o;
    }

    private static JsonObject page(List<JsonObject> all, int page) {
        JsonArray rows = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(all.size(), (page + 1) * PAGE_SIZE); i++) {
            rows.add(all.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("LIST", rows);
        body.addProperty("TOTAL_CNT", all.size());
        body.addProperty("IS_LAST", (page + 1) * PAGE_SIZE >= all.size() ? 1 : 0);
        return body;
    }

    /** The text or photo answers given to a question (SURVEY_ID), each with who gave it. */
    private void textAnswers(StubBackend.Call c, Store.User user) throws IOException {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            JsonObject n = surveyOf(c, user);
            if (n == null) {
                return;
            }
            for (JsonObject answer : answersOf(n.get("NOTICE_ID").getAsString())) {
                JsonObject a = answerTo(answer, String.valueOf(c.param("SURVEY_ID")));
                Store.User u = store.usersById.get(StubBackend.string(answer, "USER_ID"));
                if (!given(a) || u == null) {
                    continue;
                }
                JsonObject row = person(u);
                row.addProperty("OPTION_NAME", StubBackend.string(a, "ESSAY"));
                row.add("ANSWER_IMG_LIST", a.has("FILE_LIST") ? a.get("FILE_LIST") : new JsonArray());
                rows.add(row);
            }
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK",
                page(rows, StubBackend.parseInt(c.param("PAGE"), 0))));
    }

    /** The users who chose an option (OPTION_ID) of a question, or gave a text (ESSAY). */
    private void answerUsers(StubBackend.Call c, Store.User user) throws IOException {
        List<JsonObject> rows = new ArrayList<>();
        String optionId = c.param("OPTION_ID");
        String essay = c.param("ESSAY");
        synchronized (store) {
            JsonObject n = surveyOf(c, user);
            if (n == null) {
                return;
            }
            for (JsonObject answer : answersOf(n.get("NOTICE_ID").getAsString())) {
                JsonObject a = answerTo(answer, String.valueOf(c.param("SURVEY_ID")));
                Store.User u = store.usersById.get(StubBackend.string(answer, "USER_ID"));
                if (!given(a) || u == null) {
                    continue;
                }
                boolean match = false;
                if (optionId != null && a.has("SELECT")) {
                    for (JsonElement s : a.getAsJsonArray("SELECT")) {
                        match |= s.getAsString().equals(optionId);
                    }
                } else if (optionId == null && essay != null) {
                    match = essay.equals(StubBackend.string(a, "ESSAY"));
                }
                if (match) {
                    rows.add(person(u));
                }
            }
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK",
                page(rows, StubBackend.parseInt(c.param("PAGE"), 0))));
    }

    /** One user's (USER_ID) answers to a survey, question by question. */
    private void userAnswers(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject body = new JsonObject();
        synchronized (store) {
            JsonObject n = surveyOf(c, user);
            if (n == null) {
                return;
            }
            Store.User u = store.usersById.get(String.valueOf(c.param("USER_ID")));
            JsonObject answer = u == null ? null : answerOf(n.get("NOTICE_ID").getAsString(), u.id());
            JsonArray qs = n.getAsJsonArray("QUESTIONS");
            JsonArray list = new JsonArray();
            int count = 0;
            for (int i = 0; answer != null && i < qs.size(); i++) {
                JsonObject q = question(qs.get(i).getAsJsonObject(), i);
                JsonObject a = answerTo(answer, StubBackend.string(q, "SURVEY_ID"));
                JsonArray mine = new JsonArray();
                if (given(a)) {
                    count++;
                    if (a.has("SELECT")) {
                        for (JsonElement s : a.getAsJsonArray("SELECT")) {
                            for (JsonElement o : q.getAsJsonArray("OPTION_LIST")) {
                                if (s.getAsString().equals(StubBackend.string(o.getAsJsonObject(), "OPTION_ID"))) {
                                    mine.add(StubBackend.string(o.getAsJsonObject(), "OPTION_NAME"));
                                }
                            }
                        }
                    }
                    if (StubBackend.string(a, "ESSAY") != null) {
                        mine.add(StubBackend.string(a, "ESSAY"));
                    }
                    q.add("ANSWER_IMG_LIST", a.has("FILE_LIST") ? a.get("FILE_LIST") : new JsonArray());
                }
                q.add("USER_ANSWER", mine);
                list.add(q);
            }
            body.addProperty("SURVEY_CNT", qs.size());
            body.addProperty("ANSWER_CNT", count);
            body.add("ANSWER_LIST", list);
            if (u != null) {
                JsonObject info = person(u);
                info.addProperty("ANSWER_DT", answer == null ? null : StubBackend.string(answer, "REG_DT"));
                body.add("RECIPIENT_INFO", info);
            }
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The recipients of a notice with whether each read it (or answered the survey); IS_RESPOND filters. */
    private void recipients(StubBackend.Call c, Store.User user) throws IOException {
        List<JsonObject> rows = new ArrayList<>();
        String respond = c.param("IS_RESPOND");
        String words = c.param("SEARCH_NAME");
        synchronized (store) {
            JsonObject n = visible(c, user);
            if (n == null) {
                return;
            }
            String id = n.get("NOTICE_ID").getAsString();
            for (Store.User u : recipientsOf(n)) {
                boolean done = survey(n) ? answerOf(id, u.id()) != null : readBy(n, u.id());
                if (respond != null && done != "1".equals(respond)) {
                    continue;
                }
                String name = StubBackend.string(u.info, "USER_NAME");
                if (words != null && !words.isEmpty() && (name == null || !name.contains(words))) {
                    continue;
                }
                JsonObject row = person(u);
                row.addProperty("IS_CONFIRM", readBy(n, u.id()) ? "1" : "0");
                row.addProperty("IS_ANSWER", answerOf(id, u.id()) != null ? "1" : "0");
                rows.add(row);
            }
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK",
                page(rows, StubBackend.parseInt(c.param("PAGE"), 0))));
    }

    /** A reminder to the recipients who have not read (answered) it yet; answers how many were reminded. */
    private void remind(StubBackend.Call c, Store.User user) throws IOException {
        int reminded = 0;
        synchronized (store) {
            JsonObject n = visible(c, user);
            if (n == null) {
                return;
            }
            String id = n.get("NOTICE_ID").getAsString();
            for (Store.User u : recipientsOf(n)) {
                if (!(survey(n) ? answerOf(id, u.id()) != null : readBy(n, u.id()))) {
                    reminded++;
                }
            }
            n.addProperty("REMINDED", StubBackend.parseInt(StubBackend.string(n, "REMINDED"), 0) + reminded);
        }
        JsonObject body = new JsonObject();
        body.addProperty("PUSH_CNT", reminded);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The categories in use by the notices and surveys (BODY is their list). */
    private void categories(StubBackend.Call c) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject category : store.table("c2eCategories")) {
                list.add(category.deepCopy());
            }
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.add("BODY", list);
        StubBackend.send(c.exchange, out);
    }
}
