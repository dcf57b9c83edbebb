/*
 * Targets (TAM) for the backend stand-in (StubBackend).
 *
 * Data (seed-tam.json): targets ("tamTargets", their period as days relative to today), their
 * segments with weights ("tamSegments"), the goals set per user, workplace and segment
 * ("tamGoals") and the results recorded against them ("tamResults"). A target's state is
 * computed from its period: "0" not started, "1" running, "2" ended. Progress (achievement rate)
 * is the recorded results over the goals, in percent; ranks order the target's users (or
 * workplaces) by their rate, ties sharing a rank, LAST_RANK being how many there are.
 *
 * Calls: the staff member's cards (GET api/v2/tam/get-staff-tam-cards: START_DATE, END_DATE
 * yyyyMMdd, the period overlapping them; TAM_STATE a comma list of states; PAGE from 0, 20 a page;
 * TAMStaffMainRoute), one target with the user's rank and workplaces (api/v1/tam-target-info,
 * TAM_ID; GetTarget), its segments for a workplace or the whole target (api/v1/tam-segment-list,
 * TAM_ID, TAM_WORKPLACE_ID; GetSegments). A target the user has no goal in is refused.
 * The leader's calls (refused to a user who doesn't lead): every target with its counts and rate
 * (api/v1/tam-leader-target-list, TAM_STATE, START_DATE / END_DATE, PAGE; TAMLeaderMainFragment),
 * one target with its segments (api/v1/tam-leader-target-info, TAM_ID; GetLeaderTarget), and its
 * ranking by user, workplace or group (api/v1/tam-leader-user-rank, tam-leader-wokrplace-rank,
 * tam-leader-group-rank: TAM_ID, PAGE, SEGMENT_ID, SEARCH_NAME, SORT_TYPE; GetTargetRank; and a
 * workplace's users, api/v1/tam-user-rank-search with WORKPLACE_ID: TargetUserDialog), a ranked
 * row's result (api/v1/tam-user-info, tam-workplace-info, tam-group-info: TAM_ID with USER_ID,
 * WORKPLACE_ID or GROUP_ID; TAMResultDialogFragment), and the
 * leader home's card (GET api/v2/leader/get-progress-tam-count: {"count"}, the running targets
 * that have a goal of a member of the leader's company in the leader's group or the groups under it).
 * A workplace detail's target section and page (GetWorkplaceTam, GetTams,
 * GetWorkplaceTamStatusSummary) read the targets with a goal at the workplace (the user's own goals
 * in the app mode "staff", everyone's in "leader", for a leader only) whose period overlaps the
 * range, as cards with the names TamStatus, TamUnitType and TamPeriodType read: GET
 * api/v2/workplace/get-managing-workplace-list (userId the mode, keyword and sortCd the range,
 * sortOrder the workplace, pageNum, pageSize) and search-workplaces (sbCategoryCd the mode, sortCd
 * the workplace, sortOrder and commCd the range, keyword a status or empty), and their count per
 * status, PUT api/v2/workplace/update-workplace-setting/{start} (body the mode, wpAutoApprovalYn the
 * end, wpSeparateUYn the workplace): the names under which their data source sends them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TamApi implements StubBackend.Area {

    private static final int PAGE_SIZE = 20;
    /** TamStatus's names of the states "0", "1" and "2". */
    private static final String[] STATUS_NAMES = {"SCHEDULED", "IN_PROGRESS", "COMPLETED"};
    /** TamUnitType's names of the unit codes "1", "2" and "3" (TamPeriodType: "M" MONTH, "W" WEEK). */
    private static final String[] UNIT_NAMES = {"AMOUNT", "PRICE", "RATE"};
    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final StubBackend backend;
    private final Store store;

    TamApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-workplace-stay.json");
        store.include("seed-workplace.json");
        store.include("seed-tam.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "GET api/v2/tam/get-staff-tam-cards": cards(c, user); return true;
            case "POST api/v1/tam-target-info": targetInfo(c, user); return true;
            case "POST api/v1/tam-segment-list": segments(c, user); return true;
            case "POST api/v1/tam-leader-target-list": leaderTargets(c, user); return true;
            case "POST api/v1/tam-leader-target-info": leaderTargetInfo(c, user); return true;
            case "POST api/v1/tam-leader-user-rank": leaderRank(c, user, "USER_ID", null); return true;
            case "POST api/v1/tam-leader-wokrplace-rank": leaderRank(c, user, "WORKPLACE_ID", null); return true;
            case "POST api/v1/tam-leader-group-rank": leaderRank(c, user, "GROUP_ID", null); return true;
            case "POST api/v1/tam-user-rank-search": leaderRank(c, user, "USER_ID", c.param("WORKPLACE_ID")); return true;
            case "POST api/v1/tam-user-info": resultInfo(c, user, "USER_ID"); return true;
            case "POST api/v1/tam-workplace-info": resultInfo(c, user, "WORKPLACE_ID"); return true;
            case "POST api/v1/tam-group-info": resultInfo(c, user, "GROUP_ID"); return true;
            case "GET api/v2/leader/get-progress-tam-count": progressCount(c, user); return true;
            // The workplace detail's target section and page (GetWorkplaceTam, GetTams,
            // GetWorkplaceTamStatusSummary): their data source sends the app mode, the period and
            // the workplace under the query names these paths carry.
            case "GET api/v2/workplace/get-managing-workplace-list":
                workplaceCards(c, user, c.param("userId"), c.param("keyword"), c.param("sortCd"), c.param("sortOrder"), null,
                        StubBackend.parseInt(c.param("pageNum"), 0), StubBackend.parseInt(c.param("pageSize"), 4));
                return true;
            case "GET api/v2/workplace/search-workplaces":
                workplaceCards(c, user, c.param("sbCategoryCd"), c.param("sortOrder"), c.param("commCd"), c.param("sortCd"), c.param("keyword"),
                        StubBackend.parseInt(c.param("pageNum"), 0), StubBackend.parseInt(c.param("pageSize"), PAGE_SIZE));
                return true;
            default: break;
        }
        String summary = "PUT api/v2/workplace/update-workplace-setting/";
        if ((c.method + " " + c.path).startsWith(summary)) {
            workplaceSummary(c, user, c.param("body"), (c.method + " " + c.path).substring(summary.length()),
                    c.param("wpAutoApprovalYn"), c.param("wpSeparateUYn"));
            return true;
        }
        return false;
    }

    // ---- calls

    private void cards(StubBackend.Call c, Store.User user) throws IOException {
        LocalDate today = backend.today(user);
        LocalDate from = compact(c.param("START_DATE"));
        LocalDate to = compact(c.param("END_DATE"));
        Set<String> states = c.param("TAM_STATE") == null ? null
                : new LinkedHashSet<>(Arrays.asList(c.param("TAM_STATE").split(",")));
        int page = Math.max(0, StubBackend.parseInt(c.param("PAGE"), 0));
        List<JsonObject> matching = new ArrayList<>();
        synchronized (store) {
            for (JsonObject t : store.table("tamTargets")) {
                String tamId = StubBackend.string(t, "TAM_ID");
                if (!hasGoal(tamId, user.id(), null)) continue;
                LocalDate start = today.plusDays(t.get("START_OFFSET").getAsInt());
                LocalDate end = today.plusDays(t.get("END_OFFSET").getAsInt());
                if ((from != null && end.isBefore(from)) || (to != null && start.isAfter(to))) continue;
                String state = state(t, today);
                if (states != null && !states.contains(state)) continue;
                matching.add(card(t, today, user.id(), null));
            }
        }
        matching.sort((a, b) -> b.get("startDate").getAsString().compareTo(a.get("startDate").getAsString()));
        StubBackend.send(c.exchange, page(matching, page, PAGE_SIZE));
    }

    /** A page (from 0) of the cards, as PageResponseTamCardListResponse. */
    private static JsonObject page(List<JsonObject> cards, int page, int size) {
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(cards.size(), (page + 1) * size); i++) {
            content.add(cards.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("content", content);
        out.addProperty("page", page);
        out.addProperty("totalElements", cards.size());
        out.addProperty("size", size);
        out.addProperty("last", (page + 1) * size >= cards.size());
        out.addProperty("empty", content.size() == 0);
        return out;
    }

    /**
     * A workplace's target cards (PageResponseTamCardListResponse): the targets with a goal at the
     * workplace (mode "staff": the user's own goals there, "leader": everyone's, for a leader only)
     * whose period overlaps start..end (yyyyMMdd or yyyy-MM-dd), narrowed to one TamStatus name when
     * given; sums and rate over those goals; newest start first, paged from 0.
     */
    private void workplaceCards(StubBackend.Call c, Store.User user, String mode, String start, String end, String workplaceId,
                                String status, int page, int size) throws IOException {
        List<JsonObject> cards;
        synchronized (store) {
            cards = workplaceCards(user, mode, start, end, workplaceId);
        }
        if (cards == null) {
            StubBackend.sendError(c.exchange, 403, "TAM_PERMIT_INVALID", "Only a leader sees everyone's targets");
            return;
        }
        if (status != null && !status.isEmpty()) {
            cards.removeIf(card -> !status.equals(card.get("tamStatus").getAsString()));
        }
        StubBackend.send(c.exchange, page(cards, Math.max(0, page), Math.max(1, size)));
    }

    /** The same cards counted by status (TamCardStatusSummaryResponse: totalCount and a count per TamStatus). */
    private void workplaceSummary(StubBackend.Call c, Store.User user, String mode, String start, String end, String workplaceId)
            throws IOException {
        List<JsonObject> cards;
        synchronized (store) {
            cards = workplaceCards(user, mode, start, end, workplaceId);
        }
        if (cards == null) {
            StubBackend.sendError(c.exchange, 403, "TAM_PERMIT_INVALID", "Only a leader sees everyone's targets");
            return;
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject card : cards) {
            counts.merge(card.get("tamStatus").getAsString(), 1, Integer::sum);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("tamStatus", e.getKey());
            item.addProperty("count", e.getValue());
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalCount", cards.size());
        out.add("list", list);
        StubBackend.send(c.exchange, out);
    }

    /** The workplace's cards for the mode, newest start first; null when a non-leader asks as leader. */
    private List<JsonObject> workplaceCards(Store.User user, String mode, String start, String end, String workplaceId) {
        boolean everyone = "leader".equals(mode);
        if (everyone && !leader(user)) {
            return null;
        }
        LocalDate today = backend.today(user);
        LocalDate from = day(start);
        LocalDate to = day(end);
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject t : store.table("tamTargets")) {
            String tamId = StubBackend.string(t, "TAM_ID");
            String userId = everyone ? null : user.id();
            if (workplaceId == null || !hasGoal(tamId, userId, workplaceId)) continue;
            LocalDate s = today.plusDays(t.get("START_OFFSET").getAsInt());
            LocalDate e = today.plusDays(t.get("END_OFFSET").getAsInt());
            if ((from != null && e.isBefore(from)) || (to != null && s.isAfter(to))) continue;
            JsonObject card = card(t, today, userId, workplaceId);
            // The workplace's cards carry the names of the app's enums, not the legacy codes.
            card.addProperty("tamStatus", STATUS_NAMES[Integer.parseInt(state(t, today))]);
            card.addProperty("unitType", UNIT_NAMES[Math.max(1, Math.min(3, StubBackend.parseInt(StubBackend.string(t, "UNIT_TYPE"), 1))) - 1]);
            card.addProperty("periodType", "W".equals(StubBackend.string(t, "PERIOD_TYPE")) ? "WEEK" : "MONTH");
            cards.add(card);
        }
        cards.sort((a, b) -> b.get("startDate").getAsString().compareTo(a.get("startDate").getAsString()));
        return cards;
    }

    private static LocalDate day(String text) {
        LocalDate d = compact(text);
        return d != null ? d : iso(text);
    }

    /** A target's card (the TamContent the card lists read), its sums over the goals of the user and workplace given (null: all). */
    private JsonObject card(JsonObject t, LocalDate today, String userId, String workplaceId) {
        String tamId = StubBackend.string(t, "TAM_ID");
        double target = total("tamGoals", "TARGET", tamId, userId, workplaceId, null);
        double achieve = total("tamResults", "ACHIEVE", tamId, userId, workplaceId, null);
        JsonObject card = new JsonObject();
        card.addProperty("categoryId", StubBackend.string(t, "CATEGORY_ID"));
        card.addProperty("categoryName", StubBackend.string(t, "CATEGORY_NAME"));
        card.addProperty("tamId", tamId);
        card.addProperty("tamTitle", StubBackend.string(t, "TAM_TITLE"));
        card.addProperty("periodType", StubBackend.string(t, "PERIOD_TYPE"));
        card.addProperty("periodTitle", StubBackend.string(t, "PERIOD_TITLE"));
        card.addProperty("unitType", StubBackend.string(t, "UNIT_TYPE"));
        card.addProperty("unitPoint", StubBackend.string(t, "UNIT_POINT"));
        card.addProperty("startDate", today.plusDays(t.get("START_OFFSET").getAsInt()).toString());
        card.addProperty("endDate", today.plusDays(t.get("END_OFFSET").getAsInt()).toString());
        card.addProperty("tamStatus", state(t, today));
        card.addProperty("memo", StubBackend.string(t, "MEMO"));
        card.addProperty("isUploadedTarget", "1".equals(StubBackend.string(t, "IS_UPLOAD_TARGET")));
        card.addProperty("isUploadedAchieve", "1".equals(StubBackend.string(t, "IS_UPLOAD_ACHIEVE")));
        card.addProperty("totalTarget", target);
        card.addProperty("totalAchieve", achieve);
        card.addProperty("totalAchieveRate", rate(achieve, target));
        return card;
    }

    private void targetInfo(StubBackend.Call c, Store.User user) throws IOException {
        String tamId = c.param("TAM_ID");
        JsonObject body = new JsonObject();
        synchronized (store) {
            JsonObject t = tamId == null ? null : store.find("tamTargets", "TAM_ID", tamId);
            if (t == null || !hasGoal(tamId, user.id(), null)) {
                StubBackend.send(c.exchange, StubBackend.envelope("54001", "No such target", null));
                return;
            }
            LocalDate today = backend.today(user);
            JsonObject info = info(t, today);
            Map<String, Double> userRates = new LinkedHashMap<>();
            for (String u : distinct("tamGoals", "USER_ID", tamId, null)) {
                userRates.put(u, rate(total("tamResults", "ACHIEVE", tamId, u, null, null),
                        total("tamGoals", "TARGET", tamId, u, null, null)));
            }
            info.addProperty("ACHIEVE_RATE", userRates.get(user.id()));
            info.addProperty("RANK", rank(userRates, user.id()));
            info.addProperty("LAST_RANK", userRates.size());
            info.addProperty("USER_CNT", String.valueOf(userRates.size()));
            body.add("INFO", info);

            Map<String, Double> workplaceRates = new LinkedHashMap<>();
            for (String w : distinct("tamGoals", "WORKPLACE_ID", tamId, null)) {
                workplaceRates.put(w, rate(total("tamResults", "ACHIEVE", tamId, null, w, null),
                        total("tamGoals", "TARGET", tamId, null, w, null)));
            }
            JsonArray workplaces = new JsonArray();
            for (String w : distinct("tamGoals", "WORKPLACE_ID", tamId, user.id())) {
                JsonObject row = workplaceRow(tamId, w, total("tamGoals", "TARGET", tamId, user.id(), w, null),
                        total("tamResults", "ACHIEVE", tamId, user.id(), w, null));
                row.addProperty("RANK", rank(workplaceRates, w));
                row.addProperty("LAST_RANK", workplaceRates.size());
                workplaces.add(row);
            }
            body.add("WORKPLACE_LIST", workplaces);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private void segments(StubBackend.Call c, Store.User user) throws IOException {
        String tamId = c.param("TAM_ID");
        String workplaceId = c.param("TAM_WORKPLACE_ID");
        JsonArray list = new JsonArray();
        synchronized (store) {
            JsonObject t = tamId == null ? null : store.find("tamTargets", "TAM_ID", tamId);
            if (t == null || !hasGoal(tamId, user.id(), workplaceId)) {
                StubBackend.send(c.exchange, StubBackend.envelope("54001", "No such target", null));
                return;
            }
            for (JsonObject s : store.table("tamSegments")) {
                if (!tamId.equals(StubBackend.string(s, "TAM_ID"))) continue;
                String segmentId = StubBackend.string(s, "SEGMENT_ID");
                double target = total("tamGoals", "TARGET", tamId, user.id(), workplaceId, segmentId);
                double achieve = total("tamResults", "ACHIEVE", tamId, user.id(), workplaceId, segmentId);
                Map<String, Double> userRates = new LinkedHashMap<>();
                for (String u : distinct("tamGoals", "USER_ID", tamId, null)) {
                    userRates.put(u, rate(total("tamResults", "ACHIEVE", tamId, u, null, segmentId),
                            total("tamGoals", "TARGET", tamId, u, null, segmentId)));
                }
                JsonObject row = segmentRow(t, s, target, achieve);
                row.addProperty("RANK", rank(userRates, user.id()));
                row.addProperty("LAST_RANK", userRates.size());
                row.addProperty("USER_CNT", userRates.size());
                list.add(row);
            }
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    // ---- the leader's calls: every target with goals, its counts and segments, and the rankings

    /** Whether the user leads (the profile's IS_LEADER); the leader's calls are refused to others. */
    private static boolean leader(Store.User user) {
        return "1".equals(StubBackend.string(user.info, "IS_LEADER"));
    }

    /**
     * The targets (TAMLeaderMainFragment): TAM_STATE a comma list of states, START_DATE / END_DATE
     * (yyyy-MM-dd) the period overlapping them, PAGE from 0, 20 a page; each with its counts and the
     * rate of all its goals.
     */
    private void leaderTargets(StubBackend.Call c, Store.User user) throws IOException {
        if (!leader(user)) {
            StubBackend.send(c.exchange, StubBackend.envelope("54001", "Only a leader sees the targets", null));
            return;
        }
        LocalDate today = backend.today(user);
        LocalDate from = iso(c.param("START_DATE"));
        LocalDate to = iso(c.param("END_DATE"));
        Set<String> states = c.param("TAM_STATE") == null ? null
                : new LinkedHashSet<>(Arrays.asList(c.param("TAM_STATE").split(",")));
        int page = Math.max(0, StubBackend.parseInt(c.param("PAGE"), 0));
        List<JsonObject> matching = new ArrayList<>();
        synchronized (store) {
            for (JsonObject t : store.table("tamTargets")) {
                LocalDate start = today.plusDays(t.get("START_OFFSET").getAsInt());
                LocalDate end = today.plusDays(t.get("END_OFFSET").getAsInt());
                if ((from != null && end.isBefore(from)) || (to != null && start.isAfter(to))) continue;
                if (states != null && !states.contains(state(t, today))) continue;
                matching.add(leaderInfo(t, today));
            }
        }
        matching.sort((a, b) -> b.get("START_DATE").getAsString().compareTo(a.get("START_DATE").getAsString()));
        JsonArray list = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(matching.size(), (page + 1) * PAGE_SIZE); i++) {
            list.add(matching.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.addProperty("TOTAL_CNT", String.valueOf(matching.size()));
        body.addProperty("IS_LAST", (page + 1) * PAGE_SIZE >= matching.size() ? 1 : 0);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** One target as the leader sees it (TAM_ID): its counts and rate, and its segments with theirs. */
    private void leaderTargetInfo(StubBackend.Call c, Store.User user) throws IOException {
        String tamId = c.param("TAM_ID");
        JsonObject body = new JsonObject();
        synchronized (store) {
            JsonObject t = tamId == null ? null : store.find("tamTargets", "TAM_ID", tamId);
            if (t == null || !leader(user)) {
                StubBackend.send(c.exchange, StubBackend.envelope("54001", "No such target", null));
                return;
            }
            body.add("INFO", leaderInfo(t, backend.today(user)));
            JsonArray segments = new JsonArray();
            for (JsonObject s : store.table("tamSegments")) {
                if (!tamId.equals(StubBackend.string(s, "TAM_ID"))) continue;
                String segmentId = StubBackend.string(s, "SEGMENT_ID");
                double target = total("tamGoals", "TARGET", tamId, null, null, segmentId);
                double achieve = total("tamResults", "ACHIEVE", tamId, null, null, segmentId);
                JsonObject row = new JsonObject();
                row.addProperty("SEGMENT_ID", segmentId);
                row.addProperty("SEGMENT_NAME", StubBackend.string(s, "SEGMENT_NAME"));
                row.addProperty("TARGET", format(target));
                row.addProperty("ACHIEVE", format(achieve));
                row.addProperty("WEIGHT", s.get("WEIGHT").getAsFloat());
                row.addProperty("ACHIEVE_RATE", rate(achieve, target));
                segments.add(row);
            }
            body.add("SEGMENT_LIST", segments);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * A ranked row's result (TAMResultDialogFragment, GetTargetInfoList): one user's, workplace's or
     * group's part of a target (TAM_ID with USER_ID, WORKPLACE_ID or GROUP_ID). TAM_INFO is the
     * target with that part's rate, its rank among its peers and its users; SEGMENT_LIST each
     * segment's goals and results within the part; WORKPLACE_LIST the part's workplaces with theirs;
     * and the part itself (USER_INFO, WORKPLACE_INFO or GROUP_INFO). A leader's call only.
     */
    private void resultInfo(StubBackend.Call c, Store.User user, String by) throws IOException {
        String tamId = c.param("TAM_ID");
        String key = c.param(by);
        JsonObject body = new JsonObject();
        synchronized (store) {
            JsonObject t = tamId == null ? null : store.find("tamTargets", "TAM_ID", tamId);
            Map<String, double[]> peers = new LinkedHashMap<>();
            Map<String, Set<String>> peerUsers = new LinkedHashMap<>();
            Set<String> places = new LinkedHashSet<>();
            for (String table : new String[]{"tamGoals", "tamResults"}) {
                boolean goals = table.equals("tamGoals");
                for (JsonObject r : t == null ? List.<JsonObject>of() : store.table(table)) {
                    if (!matches(r, tamId, null, null, null)) continue;
                    String u = StubBackend.string(r, "USER_ID");
                    String peer = by.equals("GROUP_ID") ? groupOf(u) : StubBackend.string(r, by);
                    if (!goals && !peers.containsKey(peer)) continue;
                    peers.computeIfAbsent(peer, k -> new double[2])[goals ? 0 : 1] += r.get(goals ? "TARGET" : "ACHIEVE").getAsDouble();
                    peerUsers.computeIfAbsent(peer, k -> new LinkedHashSet<>()).add(u);
                    if (peer.equals(key)) places.add(StubBackend.string(r, "WORKPLACE_ID"));
                }
            }
            if (t == null || !leader(user) || key == null || !peers.containsKey(key)) {
                StubBackend.send(c.exchange, StubBackend.envelope("54001", "No such target", null));
                return;
            }
            Set<String> users = peerUsers.get(key);
            Map<String, Double> rates = new LinkedHashMap<>();
            peers.forEach((k, v) -> rates.put(k, rate(v[1], v[0])));
            JsonObject info = info(t, backend.today(user));
            info.addProperty("ACHIEVE_RATE", rates.get(key));
            info.addProperty("RANK", rank(rates, key));
            info.addProperty("LAST_RANK", rates.size());
            info.addProperty("USER_CNT", String.valueOf(users.size()));
            body.add("TAM_INFO", info);
            body.add("SEGMENT_LIST", segmentRows(t, users, by.equals("WORKPLACE_ID") ? key : null));
            JsonArray workplaces = new JsonArray();
            for (String w : places) {
                double target = 0, achieve = 0;
                for (String u : users) {
                    target += total("tamGoals", "TARGET", tamId, u, w, null);
                    achieve += total("tamResults", "ACHIEVE", tamId, u, w, null);
                }
                JsonObject row = workplaceRow(tamId, w, target, achieve);
                row.add("SEGMENT_LIST", segmentRows(t, users, w));
                workplaces.add(row);
            }
            body.add("WORKPLACE_LIST", workplaces);
            if (by.equals("USER_ID")) {
                Store.User member = store.usersById.get(key);
                JsonObject u = new JsonObject();
                u.addProperty("USER_ID", key);
                if (member != null) {
                    for (String f : new String[]{"USER_NAME", "EMP_ID", "GROUP_ID", "POSITION_NAME", "USER_REG_IMG"}) {
                        u.add(f, member.info.get(f));
                    }
                    JsonObject group = store.group(groupOf(key));
                    u.add("GROUP_NAME", group == null ? null : group.get("GROUP_NAME"));
                }
                body.add("USER_INFO", u);
            } else if (by.equals("WORKPLACE_ID")) {
                JsonObject place = workplace(key);
                JsonObject w = new JsonObject();
                w.addProperty("WORKPLACE_ID", key);
                for (String f : new String[]{"WORKPLACE_NAME", "WORKPLACE_CODE", "WORKPLACE_ADDR"}) {
                    w.add(f, place == null ? null : place.get(f));
                }
                body.add("WORKPLACE_INFO", w);
            } else {
                JsonObject group = store.group(key);
                JsonObject g = new JsonObject();
                g.addProperty("GROUP_ID", key);
                g.add("GROUP_NAME", group == null ? null : group.get("GROUP_NAME"));
                body.add("GROUP_INFO", g);
            }
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The target's segments with the goals and results of the users (at one workplace when given). */
    private JsonArray segmentRows(JsonObject t, Set<String> users, String workplaceId) {
        String tamId = StubBackend.string(t, "TAM_ID");
        JsonArray segments = new JsonArray();
        for (JsonObject s : store.table("tamSegments")) {
            if (!tamId.equals(StubBackend.string(s, "TAM_ID"))) continue;
            String segmentId = StubBackend.string(s, "SEGMENT_ID");
            double target = 0, achieve = 0;
            for (String u : users) {
                target += total("tamGoals", "TARGET", tamId, u, workplaceId, segmentId);
                achieve += total("tamResults", "ACHIEVE", tamId, u, workplaceId, segmentId);
            }
            segments.add(segmentRow(t, s, target, achieve));
        }
        return segments;
    }

    /** A segment's row of target [t] with its goal and result. */
    private static JsonObject segmentRow(JsonObject t, JsonObject s, double target, double achieve) {
        JsonObject row = new JsonObject();
        row.addProperty("CATEGORY_ID", StubBackend.string(t, "CATEGORY_ID"));
        row.addProperty("CATEGORY_NAME", StubBackend.string(t, "CATEGORY_NAME"));
        row.addProperty("SEGMENT_ID", StubBackend.string(s, "SEGMENT_ID"));
        row.addProperty("SEGMENT_NAME", StubBackend.string(s, "SEGMENT_NAME"));
        row.addProperty("TARGET", format(target));
        row.addProperty("ACHIEVE", format(achieve));
        row.addProperty("WEIGHT", s.get("WEIGHT").getAsFloat());
        row.addProperty("ACHIEVE_RATE", rate(achieve, target));
        row.addProperty("COMPLETE_RATE", Math.min(100.0, rate(achieve, target)));
        return row;
    }

    /** The target with its period, state, the rate of all its goals and how many users, groups and workplaces it has. */
    private JsonObject leaderInfo(JsonObject t, LocalDate today) {
        String tamId = StubBackend.string(t, "TAM_ID");
        JsonObject info = info(t, today);
        info.addProperty("ACHIEVE_RATE", rate(total("tamResults", "ACHIEVE", tamId, null, null, null),
                total("tamGoals", "TARGET", tamId, null, null, null)));
        info.addProperty("USER_CNT", String.valueOf(distinct("tamGoals", "USER_ID", tamId, null).size()));
        Set<String> groups = new LinkedHashSet<>();
        for (String u : distinct("tamGoals", "USER_ID", tamId, null)) {
            groups.add(groupOf(u));
        }
        info.addProperty("GROUP_CNT", String.valueOf(groups.size()));
        return info;
    }

    /**
     * A target's ranking (TAM_ID, PAGE) by user, workplace or group: each one's results over its
     * goals (of one segment with SEGMENT_ID), ranked by rate, ties sharing a rank; SEARCH_NAME keeps
     * the names holding it, SORT_TYPE 11 lists the best first, 12 the last first. With a workplace
     * (tam-user-rank-search, the workplace result's user list: WORKPLACE_ID) only the goals and
     * results at that workplace count.
     */
    private void leaderRank(StubBackend.Call c, Store.User user, String by, String workplaceId) throws IOException {
        String tamId = c.param("TAM_ID");
        String segmentId = c.param("SEGMENT_ID");
        String search = c.param("SEARCH_NAME");
        int page = Math.max(0, StubBackend.parseInt(c.param("PAGE"), 0));
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            JsonObject t = tamId == null ? null : store.find("tamTargets", "TAM_ID", tamId);
            if (t == null || !leader(user)) {
                StubBackend.send(c.exchange, StubBackend.envelope("54001", "No such target", null));
                return;
            }
            Map<String, double[]> totals = new LinkedHashMap<>();
            for (String table : new String[]{"tamGoals", "tamResults"}) {
                boolean goals = table.equals("tamGoals");
                for (JsonObject r : store.table(table)) {
                    if (!matches(r, tamId, null, workplaceId, segmentId)) continue;
                    String key = by.equals("GROUP_ID") ? groupOf(StubBackend.string(r, "USER_ID")) : StubBackend.string(r, by);
                    if (!goals && !totals.containsKey(key)) continue;
                    totals.computeIfAbsent(key, k -> new double[2])[goals ? 0 : 1] += r.get(goals ? "TARGET" : "ACHIEVE").getAsDouble();
                }
            }
            Map<String, Double> rates = new LinkedHashMap<>();
            totals.forEach((k, v) -> rates.put(k, rate(v[1], v[0])));
            for (Map.Entry<String, double[]> e : totals.entrySet()) {
                String key = e.getKey();
                JsonObject row = new JsonObject();
                row.addProperty("TAM_ID", tamId);
                row.addProperty("TARGET", e.getValue()[0]);
                row.addProperty("ACHIEVE", e.getValue()[1]);
                row.addProperty("ACHIEVE_RATE", rates.get(key));
                row.addProperty("RANK", rank(rates, key));
                row.addProperty("LAST_RANK", rates.size());
                row.addProperty("IS_UPLOAD_ACHIEVE", StubBackend.string(t, "IS_UPLOAD_ACHIEVE"));
                String name;
                if (by.equals("USER_ID")) {
                    Store.User member = store.usersById.get(key);
                    name = member == null ? key : StubBackend.string(member.info, "USER_NAME");
                    List<String> places = new ArrayList<>();
                    for (JsonObject g : store.table("tamGoals")) {
                        if (matches(g, tamId, key, null, null) && !places.contains(StubBackend.string(g, "WORKPLACE_ID"))) {
                            places.add(StubBackend.string(g, "WORKPLACE_ID"));
                        }
                    }
                    JsonObject place = places.isEmpty() ? null : workplace(places.get(0));
                    row.addProperty("USER_ID", key);
                    row.addProperty("USER_NAME", name);
                    row.addProperty("EMP_ID", member == null ? null : StubBackend.string(member.info, "EMP_ID"));
                    row.addProperty("TAM_WORKPLACE_NAME", place == null ? null : StubBackend.string(place, "WORKPLACE_NAME"));
                    row.addProperty("ASSIGNED_WORKPLACE_CNT", places.size());
                } else if (by.equals("WORKPLACE_ID")) {
                    JsonObject place = workplace(key);
                    name = place == null ? key : StubBackend.string(place, "WORKPLACE_NAME");
                    row.addProperty("TAM_WORKPLACE_ID", key);
                    row.addProperty("TAM_WORKPLACE_NAME", name);
                    row.addProperty("TAM_WORKPLACE_CODE", place == null ? null : StubBackend.string(place, "WORKPLACE_CODE"));
                    row.addProperty("USER_CNT", distinctUsersAt(tamId, key));
                } else {
                    JsonObject group = store.group(key);
                    name = group == null ? key : StubBackend.string(group, "GROUP_NAME");
                    int users = 0;
                    for (String u : distinct("tamGoals", "USER_ID", tamId, null)) {
                        if (key.equals(groupOf(u))) users++;
                    }
                    row.addProperty("GROUP_ID", key);
                    row.addProperty("GROUP_NAME", name);
                    row.addProperty("USER_CNT", users);
                }
                if (search == null || search.isBlank() || (name != null && name.toLowerCase().contains(search.trim().toLowerCase()))) {
                    rows.add(row);
                }
            }
        }
        java.util.Comparator<JsonObject> byRank = java.util.Comparator.comparingInt(r -> r.get("RANK").getAsInt());
        rows.sort("12".equals(c.param("SORT_TYPE")) ? byRank.reversed() : byRank);
        JsonArray list = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(rows.size(), (page + 1) * PAGE_SIZE); i++) {
            list.add(rows.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.addProperty("TOTAL_CNT", String.valueOf(rows.size()));
        body.addProperty("IS_LAST", (page + 1) * PAGE_SIZE >= rows.size() ? 1 : 0);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * The leader home's target card (SetupLeaderMain, LeaderModeResponse.TamProgress): how many
     * targets are running today (state "1": started, not yet ended) with a goal set for a member of
     * the leader's group or a group under it who is of the leader's company.
     */
    private void progressCount(StubBackend.Call c, Store.User user) throws IOException {
        if (!leader(user)) {
            StubBackend.sendError(c.exchange, 403, "403", "Only a leader sees the running targets");
            return;
        }
        LocalDate today = backend.today(user);
        String clientId = StubBackend.string(backend.clientOf(user), "CLIENT_ID");
        Set<String> members = new LinkedHashSet<>();
        for (Store.User member : store.membersOf(StubBackend.string(user.info, "GROUP_ID"))) {
            if (clientId.equals(StubBackend.string(backend.clientOf(member), "CLIENT_ID"))) members.add(member.id());
        }
        int count = 0;
        synchronized (store) {
            for (JsonObject t : store.table("tamTargets")) {
                if (!"1".equals(state(t, today))) continue;
                for (String u : distinct("tamGoals", "USER_ID", StubBackend.string(t, "TAM_ID"), null)) {
                    if (members.contains(u)) {
                        count++;
                        break;
                    }
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("count", count);
        StubBackend.send(c.exchange, body);
    }

    /** A user's group (the profile's GROUP_ID), or "" when unknown. */
    private String groupOf(String userId) {
        Store.User u = store.usersById.get(userId);
        String group = u == null ? null : StubBackend.string(u.info, "GROUP_ID");
        return group == null ? "" : group;
    }

    private static LocalDate iso(String text) {
        if (text == null) return null;
        try {
            return LocalDate.parse(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- computation

    /** The target as the app's TargetData reads it, with its dates and state as of today. */
    private JsonObject info(JsonObject t, LocalDate today) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"TAM_ID", "TAM_TITLE", "CATEGORY_ID", "CATEGORY_NAME", "UNIT_TYPE", "UNIT_POINT",
                "PERIOD_TITLE", "PERIOD_TYPE", "IS_UPLOAD_TARGET", "IS_UPLOAD_ACHIEVE", "MEMO"}) {
            info.addProperty(key, StubBackend.string(t, key));
        }
        info.addProperty("START_DATE", today.plusDays(t.get("START_OFFSET").getAsInt()).toString());
        info.addProperty("END_DATE", today.plusDays(t.get("END_OFFSET").getAsInt()).toString());
        info.addProperty("TAM_STATE", state(t, today));
        info.addProperty("WORKPLACE_CNT", String.valueOf(distinct("tamGoals", "WORKPLACE_ID", StubBackend.string(t, "TAM_ID"), null).size()));
        return info;
    }

    private static String state(JsonObject t, LocalDate today) {
        LocalDate start = today.plusDays(t.get("START_OFFSET").getAsInt());
        LocalDate end = today.plusDays(t.get("END_OFFSET").getAsInt());
        if (today.isBefore(start)) return "0";
        if (today.isAfter(end)) return "2";
        return "1";
    }

    /** The sum of a table's field over the records of the target, narrowed by user, workplace and segment where given. */
    private double total(String table, String field, String tamId, String userId, String workplaceId, String segmentId) {
        double sum = 0;
        for (JsonObject r : store.table(table)) {
            if (matches(r, tamId, userId, workplaceId, segmentId)) sum += r.get(field).getAsDouble();
        }
        return sum;
    }

    private boolean hasGoal(String tamId, String userId, String workplaceId) {
        for (JsonObject g : store.table("tamGoals")) {
            if (matches(g, tamId, userId, workplaceId, null)) return true;
        }
        return false;
    }

    private List<String> distinct(String table, String field, String tamId, String userId) {
        Set<String> values = new LinkedHashSet<>();
        for (JsonObject r : store.table(table)) {
            if (matches(r, tamId, userId, null, null)) values.add(StubBackend.string(r, field));
        }
        return new ArrayList<>(values);
    }

    /** A workplace's row of a target: its name, code and address with the target, the achieved and their rate. */
    private JsonObject workplaceRow(String tamId, String w, double target, double achieve) {
        JsonObject place = workplace(w);
        JsonObject row = new JsonObject();
        row.addProperty("TAM_WORKPLACE_ID", w);
        row.addProperty("TAM_WORKPLACE_NAME", place == null ? w : StubBackend.string(place, "WORKPLACE_NAME"));
        row.addProperty("TAM_WORKPLACE_CODE", place == null ? null : StubBackend.string(place, "WORKPLACE_CODE"));
        row.addProperty("WORKPLACE_ADDR", place == null ? null : StubBackend.string(place, "WORKPLACE_ADDR"));
        row.addProperty("TARGET", target);
        row.addProperty("ACHIEVE", achieve);
        row.addProperty("ACHIEVE_RATE", rate(achieve, target));
        row.addProperty("USER_CNT", distinctUsersAt(tamId, w));
        return row;
    }

    private int distinctUsersAt(String tamId, String workplaceId) {
        Set<String> users = new LinkedHashSet<>();
        for (JsonObject g : store.table("tamGoals")) {
            if (matches(g, tamId, null, workplaceId, null)) users.add(StubBackend.string(g, "USER_ID"));
        }
        return users.size();
    }

    private static boolean matches(JsonObject r, String tamId, String userId, String workplaceId, String segmentId) {
        return tamId.equals(StubBackend.string(r, "TAM_ID"))
                && (userId == null || userId.equals(StubBackend.string(r, "USER_ID")))
                && (workplaceId == null || workplaceId.equals(StubBackend.string(r, "WORKPLACE_ID")))
                && (segmentId == null || segmentId.equals(StubBackend.string(r, "SEGMENT_ID")));
    }

    /** 1 + how many have a higher rate (ties share a rank); 0 when the key is not ranked. */
    static int rank(Map<String, Double> rates, String key) {
        Double mine = rates.get(key);
        if (mine == null) return 0;
        int higher = 0;
        for (double r : rates.values()) {
            if (r > mine) higher++;
        }
        return higher + 1;
    }

    static double rate(double achieve, double target) {
        if (target <= 0) return 0;
        return Math.round(achieve * 1000.0 / target) / 10.0;
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private JsonObject workplace(String workplaceId) {
        JsonObject w = store.workplace(workplaceId);
        if (w != null) return w;
        for (String table : new String[]{"explorerWorkplaces", "attendanceWorkplaces"}) {
            JsonObject found = store.find(table, "WORKPLACE_ID", workplaceId);
            if (found != null) return found;
        }
        return null;
    }

    private static LocalDate compact(String text) {
        if (text == null) return null;
        try {
            return LocalDate.parse(text, COMPACT);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
