/*
 * The posting board and comment area of the backend stand-in (see StubBackend): the boards (field
 * report groups) a user belongs to, with their divisions and categories; the posts written in them,
 * listed per board, category, writer and solve status, read, edited and deleted, an issue solved
 * ("solve-issue/{id}": its solution kept as solveInfo) and put back to waiting; the comments on a
 * post (or any other content) with their mentions, which the post's activity lists too (the
 * member search the mention list reads is UsersApi's); and whether a leader's boards hold a post the leader has
 * not opened (the leader home's board card, "api/v2/leader/get-new-board-post-count"); each user's
 * bookmarks on posts, the board's notices (set and withdrawn by its operators, at most 10), a post
 * moved to another category and given one of its board's steps, a comment deleted from the post's
 * detail, a division's categories with their writers (the board information page) and the board's
 * post and issue counts with the days issues wait or took to solve, in total and per category
 * (the home's solve tabs and their stats dialog); a post's recipients (its board's members and the
 * users it is shared with, "api/v1/board-post-recipients/{id}"), shared with users, groups and
 * positions by its writer or an operator ("api/v1/add-board-shares/{id}") and taken off again (the
 * share dialog sends "api/v1/delete-lgr-user-share/{postId}/{userId}" for a post); a link to a post
 * or board ("api/v2/common/share-link-fr", kept in boardShareLinks), whose page (and a report
 * link's) sends a browser on to the app, and whether a link opens for the user ("valid-link-fr"); and each user's bookmarked boards in the board picker, in the user's
 * order ("put-bookmark-board-item/{id}", "put-bookmark-item-order"; boardFavorites); and the files
 * attached to a post, its solution and a comment: files uploaded to FileApi, named by their ids (an
 * id of no uploaded file is refused), kept on the post (IMAGES, DOCUMENTS, VIDEOS: ids) and the
 * comment (FILES: FILE_ID, ATTACH_TYPE) and listed from FileApi's records. Paths as
 * me.obteno.data.network.api.ApiService declares them ("api/v2/board/...", "api/v2/comment/...";
 * plain JSON answers) and me.obteno.io.net.IOService's ("api/v1/board-steps/{id}" and the shares).
 *
 * Seed: stubs/backend/seed-board.json - "boards" (each with its MEMBERS and OPERATORS),
 * "boardDivs", "boardCategories" (CATEGORY_TYPE POST or ISSUE, WRITERS: who may write), "boardPosts"
 * (IS_NOTICE, BOOKMARKS: the users who bookmarked it, STEP_ID, SHARES: the users it is shared with) and "boardSteps" (FRG_ID, STEP_IDX, STEP_ID,
 * STEP_NAME, STEP_COLOR), and "comments" (CONTENTS_TYPE, CONTENTS_ID; a mention is kept in the text as the app writes it,
 * "@[[name||~userId:id]]"). The profile's FR_GROUP_LIST lists the boards of the signed-in user.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BoardApi implements StubBackend.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE_SIZE = 20;
    /** A mention as the comment input writes it into the text. */
    private static final Pattern MENTION = Pattern.compile("@\\[\\[(.*?)\\|\\|~userId:(.*?)]]");
    /** A post's attachment lists as the add, edit and solve bodies name them, and where a post keeps their file ids. */
    private static final String[] POST_FILES = {"imageList", "documentList", "videoList"};
    private static final String[] POST_KEPT = {"IMAGES", "DOCUMENTS", "VIDEOS"};

    private final StubBackend backend;
    private final Store store;

    BoardApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-board.json");
    }

    @Override
    public void profile(Store.User user, JsonObject body) {
        JsonArray groups = new JsonArray();
        for (JsonObject b : boardsOf(user)) {
            JsonObject g = new JsonObject();
            g.add("FRG_ID", b.get("FRG_ID"));
            g.add("FRG_NAME", b.get("FRG_NAME"));
            g.add("FRG_IDX", b.get("FRG_IDX"));
            g.addProperty("TOTAL_CNT", postsOf(StubBackend.string(b, "FRG_ID")).size());
            groups.add(g);
        }
        body.add("FR_GROUP_LIST", groups);
    }

    /**
     * A shared link opened in a browser ("share/fr/{id}" and "share/lgr/{id}", the links of
     * share-link-fr and share-link-lgr): its page sends the browser on to the same path and query
     * under the app's own scheme, which the app's link entry (IntentReceiveActivity) takes; a link
     * the backend never gave is not found.
     */
    @Override
    public boolean open(StubBackend.Call c) throws IOException {
        String[] parts = c.path.split("/");
        if (!c.method.equals("GET") || parts.length != 3 || !parts[0].equals("share")) {
            return false;
        }
        String table = parts[1].equals("fr") ? "boardShareLinks" : parts[1].equals("lgr") ? "lgrShareLinks" : null;
        if (table == null || store.find(table, "LINK_ID", parts[2]) == null) {
            StubBackend.sendError(c.exchange, 404, "NOT_FOUND", "No such link");
            return true;
        }
        String query = c.exchange.getRequestURI().getRawQuery();
        c.exchange.getResponseHeaders().set("Location", "shopl://" + c.path + (query == null ? "" : "?" + query));
        c.exchange.sendResponseHeaders(302, -1);
        return true;
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        String p = c.path;
        String[] parts = p.split("/");
        String last = parts[parts.length - 1];
        if (p.startsWith("api/v2/board/")) {
            String name = parts[3];
            switch (c.method + " " + name) {
                case "GET get-board-group-list": boardList(c, user); return true;
                case "GET get-board-group-info": boardInfo(c, user, parts[4]); return true;
                case "GET get-board-group-div": divFilter(c, user, parts[4]); return true;
                case "GET get-board-notice": notices(c, parts[4]); return true;
                case "POST get-board-item-list": postList(c, user); return true;
                case "POST add-board-post": addPost(c, user); return true;
                case "GET get-board-post-detail": postDetail(c, user, parts[4]); return true;
                case "PUT edit-board-post": editPost(c, user, parts[4]); return true;
                case "DELETE delete-board-post": deletePost(c, user, parts[4]); return true;
                case "POST solve-issue": solveIssue(c, user, parts[4]); return true;
                case "POST revert-solved-post": revertSolved(c, user, parts[4]); return true;
                case "GET get-board-post-activity": activities(c, parts[4], parts.length > 5 ? parts[5] : ""); return true;
                case "GET get-board-post-emoji-list": emojis(c, user, parts[4]); return true;
                case "PUT edit-board-post-emoji": editEmoji(c, user, parts[4]); return true;
                case "GET get-board-grant": sendJson(c, new JsonPrimitive(!boardsOf(user).isEmpty())); return true;
                case "PUT edit-board-post-bookmark": editBookmark(c, user, parts[4]); return true;
                case "POST set-board-notice": setNotices(c, user, parts[4]); return true;
                case "DELETE delete-board-notice": deleteNotice(c, user, parts[4], parts[5]); return true;
                case "PUT change-category": changeCategory(c, user, parts[4]); return true;
                case "DELETE delete-board-post-comment": deletePostComment(c, user, parts[4], parts[5]); return true;
                case "PUT edit-board-post-step": editStep(c, user, parts[4]); return true;
                case "DELETE delete-board-post-step": deleteStep(c, user, parts[4]); return true;
                case "GET get-board-category-detail": categoryDetail(c, user, parts[4], parts[5]); return true;
                case "POST get-board-stats": stats(c, user); return true;
                case "POST get-board-stats-detail": statsDetail(c, user); return true;
                case "PUT put-bookmark-board-item": favorite(c, user, parts[4]); return true;
                case "PUT put-bookmark-item-order": favoriteOrder(c, user); return true;
                default: return false;
            }
        }
        if (p.startsWith("api/v2/comment/")) {
            switch (c.method + " " + parts[3]) {
                case "GET get-comments": comments(c, user, parts[4], parts[5]); return true;
                case "GET get-activities": contentActivities(c, parts[4]); return true;
                case "POST add-comment": addComment(c, user, parts[4], parts[5]); return true;
                case "PUT modify-comment": modifyComment(c, user, last); return true;
                case "DELETE delete-comment": deleteComment(c, user, last); return true;
                default: return false;
            }
        }
        if (c.method.equals("GET") && p.startsWith("api/v1/board-steps/")) {
            steps(c, last);
            return true;
        }
        if ((c.method + " " + p).equals("GET api/v2/leader/get-new-board-post-count")) {
            unreadPosts(c, user);
            return true;
        }
        if (c.method.equals("GET") && p.startsWith("api/v1/board-post-recipients/")) {
            recipients(c, user, last);
            return true;
        }
        if (c.method.equals("POST") && p.startsWith("api/v1/add-board-shares/")) {
            addShares(c, user, last);
            return true;
        }
        if (c.method.equals("POST") && p.startsWith("api/v1/delete-lgr-user-share/") && parts.length == 5) {
            removeShare(c, user, parts[3], parts[4]);
            return true;
        }
        switch (c.method + " " + p) {
            case "POST api/v2/common/share-link-fr": shareLink(c, user); return true;
            case "POST api/v2/common/valid-link-fr": validLink(c, user); return true;
            default: return false;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Boards, divisions and categories

    private List<JsonObject> boardsOf(Store.User user) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject b : store.table("boards")) {
                if (b.getAsJsonArray("MEMBERS").contains(new JsonPrimitive(user.id()))) {
                    list.add(b);
                }
            }
        }
        return list;
    }

    private JsonObject board(StubBackend.Call c, Store.User user, String frgId) throws IOException {
        for (JsonObject b : boardsOf(user)) {
            if (frgId.equals(StubBackend.string(b, "FRG_ID"))) {
                return b;
            }
        }
        StubBackend.sendError(c.exchange, 404, "FR_GROUP_NOT_FOUND", "No board " + frgId + " for " + user.id());
        return null;
    }

    private static boolean isOperator(JsonObject board, Store.User user) {
        return board.getAsJsonArray("OPERATORS").contains(new JsonPrimitive(user.id()));
    }

    private JsonObject simpleBoard(JsonObject b) {
        JsonObject o = new JsonObject();
        o.add("frgId", b.get("FRG_ID"));
        o.add("frgIdx", b.get("FRG_IDX"));
        o.add("frgName", b.get("FRG_NAME"));
        o.add("frgDesc", b.get("FRG_DESC"));
        o.add("frgImgType", null);
        o.add("imgPath", null);
        return o;
    }

    private void boardList(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray content = new JsonArray();
        List<String> favorites = favoritesOf(user);
        for (JsonObject b : boardsOf(user)) {
            JsonObject o = simpleBoard(b);
            int idx = favorites.indexOf(StubBackend.string(b, "FRG_ID"));
            o.addProperty("isFavorites", idx >= 0);
            o.addProperty("favoritesIdx", idx >= 0 ? idx : null);
            o.addProperty("isDisable", false);
            o.addProperty("isNewContents", false);
            content.add(o);
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        sendJson(c, body);
    }

    private List<JsonObject> divsOf(String frgId) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject d : store.table("boardDivs")) {
                if (frgId.equals(StubBackend.string(d, "FRG_ID"))) {
                    list.add(d);
                }
            }
        }
        return list;
    }

    private List<JsonObject> categoriesOf(String divId) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject cat : store.table("boardCategories")) {
                if (divId.equals(StubBackend.string(cat, "DIV_ID"))) {
                    list.add(cat);
                }
            }
        }
        return list;
    }

    /** Whether the user may write in the category: its WRITERS list (ALL: every member of the board). */
    private static boolean mayWrite(JsonObject category, Store.User user) {
        JsonArray writers = category.getAsJsonArray("WRITERS");
        return writers.contains(new JsonPrimitive("ALL")) || writers.contains(new JsonPrimitive(user.id()));
    }

    private JsonObject categoryJson(JsonObject cat, Store.User user) {
        JsonObject o = new JsonObject();
        o.addProperty("isWritePermit", mayWrite(cat, user));
        o.add("categoryId", cat.get("CATEGORY_ID"));
        o.add("categoryName", cat.get("CATEGORY_NAME"));
        o.add("categoryType", cat.get("CATEGORY_TYPE"));
        o.add("guideDesc", cat.get("GUIDE_DESC"));
        o.addProperty("locationType", "NO_INPUT");
        o.addProperty("isAllowAlbum", true);
        o.addProperty("isDisable", false);
        o.addProperty("writerType", "USERS");
        o.addProperty("recipientType", "ALL");
        o.addProperty("isNotiUse", "0");
        return o;
    }

    private void boardInfo(StubBackend.Call c, Store.User user, String frgId) throws IOException {
        JsonObject b = board(c, user, frgId);
        if (b == null) {
            return;
        }
        JsonObject o = simpleBoard(b);
        o.addProperty("isFavorites", false);
        o.add("favoritesIdx", null);
        o.addProperty("isDisable", false);
        JsonArray divs = new JsonArray();
        for (JsonObject d : divsOf(frgId)) {
            JsonObject div = new JsonObject();
            div.add("divId", d.get("DIV_ID"));
            div.add("divName", d.get("DIV_NAME"));
            div.add("divIdx", d.get("DIV_IDX"));
            div.addProperty("isDisable", false);
            JsonArray cats = new JsonArray();
            for (JsonObject cat : categoriesOf(StubBackend.string(d, "DIV_ID"))) {
                cats.add(categoryJson(cat, user));
            }
            div.add("categoryList", cats);
            divs.add(div);
        }
        o.add("divList", divs);
        o.addProperty("isFrGroupOperator", isOperator(b, user));
        sendJson(c, o);
    }

    /** The board's divisions with their categories, each as the board's info gives it (whether the user may write in it). */
    private void divFilter(StubBackend.Call c, Store.User user, String frgId) throws IOException {
        JsonArray content = new JsonArray();
        for (JsonObject d : divsOf(frgId)) {
            JsonObject div = new JsonObject();
            div.add("divId", d.get("DIV_ID"));
            div.add("divName", d.get("DIV_NAME"));
            div.add("divIdx", d.get("DIV_IDX"));
            div.addProperty("isDisable", false);
            JsonArray cats = new JsonArray();
            for (JsonObject cat : categoriesOf(StubBackend.string(d, "DIV_ID"))) {
                cats.add(categoryJson(cat, user));
            }
            div.add("categoryList", cats);
            content.add(div);
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        sendJson(c, body);
    }

    /** The board's notices: its posts marked as notices, newest first. */
    private void notices(StubBackend.Call c, String frgId) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonObject post : postsOf(frgId)) {
            if (post.has("IS_NOTICE") && post.get("IS_NOTICE").getAsBoolean()) {
                list.add(postJson(post, null));
            }
        }
        JsonObject body = new JsonObject();
        body.add("content", list);
        sendJson(c, body);
    }

    /** The board's steps (labels a post can carry), from the "boardSteps" table; legacy answer with its content. */
    private void steps(StubBackend.Call c, String frgId) throws IOException {
        JsonArray content = new JsonArray();
        synchronized (store) {
            for (JsonObject step : store.table("boardSteps")) {
                if (frgId.equals(StubBackend.string(step, "FRG_ID"))) {
                    JsonObject o = new JsonObject();
                    o.add("stepId", step.get("STEP_ID"));
                    o.add("stepName", step.get("STEP_NAME"));
                    o.add("stepColor", step.get("STEP_COLOR"));
                    content.add(o);
                }
            }
        }
        JsonObject body = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        body.add("content", content);
        sendJson(c, body);
    }

    // ---------------------------------------------------------------------------------------------
    // Posts

    private JsonObject category(String categoryId) {
        return categoryId == null ? null : store.find("boardCategories", "CATEGORY_ID", categoryId);
    }

    /** The board's posts, newest first. */
    private List<JsonObject> postsOf(String frgId) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject post : store.table("boardPosts")) {
                JsonObject cat = category(StubBackend.string(post, "CATEGORY_ID"));
                JsonObject div = cat == null ? null : store.find("boardDivs", "DIV_ID", StubBackend.string(cat, "DIV_ID"));
                if (div != null && frgId.equals(StubBackend.string(div, "FRG_ID"))) {
                    list.add(post);
                }
            }
        }
        list.sort(Comparator.comparing((JsonObject p) -> StubBackend.string(p, "REG_DT")).reversed());
        return list;
    }

    private List<JsonObject> commentsOf(String contentsType, String contentsId) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject cm : store.table("comments")) {
                if (contentsType.equals(StubBackend.string(cm, "CONTENTS_TYPE")) && contentsId.equals(StubBackend.string(cm, "CONTENTS_ID"))) {
                    list.add(cm);
                }
            }
        }
        list.sort(Comparator.comparing((JsonObject cm) -> StubBackend.string(cm, "REG_DT")));
        return list;
    }

    /** A user's record: a sign-in account's, or a member's without a sign-in ("members", seed-users.json); null if none. */
    static JsonObject userInfo(Store store, String userId) {
        Store.User u = store.usersById.get(userId);
        return u != null ? u.info : store.find("members", "USER_ID", userId);
    }

    /** The name of the user's group, or null. */
    static String groupName(Store store, JsonObject info) {
        JsonObject g = store.group(StubBackend.string(info, "GROUP_ID"));
        return g == null ? null : StubBackend.string(g, "GROUP_NAME");
    }

    private JsonObject simpleUser(String userId) {
        JsonObject info = userInfo(store, userId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        if (info != null) {
            o.add("userName", info.get("USER_NAME"));
            o.add("userRegImg", info.get("USER_REG_IMG"));
            o.add("empId", info.get("EMP_ID"));
            o.add("phone", info.get("PHONE"));
            JsonObject group = new JsonObject();
            group.add("groupId", info.get("GROUP_ID"));
            group.addProperty("groupName", groupName(store, info));
            o.add("groupInfo", group);
            o.add("isLeader", info.get("IS_LEADER"));
            o.add("userRoleType", info.get("ROLE_TYPE"));
            JsonObject invitation = new JsonObject();
            invitation.addProperty("statusId", "JOINED");
            invitation.addProperty("invitationStatus", "JOINED");
            o.add("userInvitationStatus", invitation);
        }
        o.addProperty("isResign", "0");
        return o;
    }

    private JsonObject postJson(JsonObject post, Store.User viewer) {
        JsonObject cat = category(StubBackend.string(post, "CATEGORY_ID"));
        JsonObject div = store.find("boardDivs", "DIV_ID", StubBackend.string(cat, "DIV_ID"));
        JsonObject board = store.find("boards", "FRG_ID", StubBackend.string(div, "FRG_ID"));
        JsonObject o = new JsonObject();
        o.add("contentsId", post.get("CONTENTS_ID"));
        o.add("ticket", post.get("TICKET"));
        o.add("frgInfo", simpleBoard(board));
        JsonObject divInfo = new JsonObject();
        divInfo.add("divId", div.get("DIV_ID"));
        divInfo.add("divName", div.get("DIV_NAME"));
        divInfo.add("divIdx", div.get("DIV_IDX"));
        o.add("divInfo", divInfo);
        JsonObject catInfo = new JsonObject();
        catInfo.add("categoryId", cat.get("CATEGORY_ID"));
        catInfo.add("categoryName", cat.get("CATEGORY_NAME"));
        catInfo.add("categoryType", cat.get("CATEGORY_TYPE"));
        o.add("categoryInfo", catInfo);
        o.add("writerInfo", simpleUser(StubBackend.string(post, "WRITER_ID")));
        JsonObject contents = new JsonObject();
        contents.add("title", post.get("TITLE"));
        contents.add("contents", post.get("CONTENTS"));
        JsonArray images = files(post.getAsJsonArray("IMAGES"), "img");
        JsonArray documents = files(post.getAsJsonArray("DOCUMENTS"), "file");
        JsonArray videos = files(post.getAsJsonArray("VIDEOS"), "video");
        contents.addProperty("imgCnt", images.size());
        contents.addProperty("fileCnt", documents.size());
        contents.addProperty("videoCnt", videos.size());
        contents.add("imgList", images);
        contents.add("fileList", documents);
        contents.add("videoList", videos);
        contents.add("regDt", post.get("REG_DT"));
        contents.add("modDt", post.get("MOD_DT"));
        o.add("contentsInfo", contents);
        o.add("solveStatus", post.get("SOLVE_STATUS"));
        o.add("solveInfo", post.get("SOLVE_INFO"));
        o.addProperty("commentCnt", commentsOf("FR", StubBackend.string(post, "CONTENTS_ID")).size());
        o.addProperty("recipientCnt", board.getAsJsonArray("MEMBERS").size() + (post.has("SHARES") ? post.getAsJsonArray("SHARES").size() : 0));
        o.addProperty("elapsedDay", 0);
        o.add("emojiList", emojiSummary(StubBackend.string(post, "CONTENTS_ID"), viewer));
        o.addProperty("isManaged", viewer != null && isOperator(board, viewer) ? "1" : "0");
        o.addProperty("isBookmark", viewer != null && bookmarkedBy(post, viewer) ? "1" : "0");
        o.add("stepInfo", stepJson(StubBackend.string(post, "STEP_ID")));
        o.addProperty("isNotice", post.has("IS_NOTICE") && post.get("IS_NOTICE").getAsBoolean() ? "1" : "0");
        return o;
    }

    /**
     * Whether a post holds the search word where the board search's sub-type looks: the title (also
     * when no type is sent), the text, the writer's name or the ticket (the posts here are at no workplace).
     */
    private boolean matches(JsonObject post, String searchType, String keyword) {
        String field;
        switch (searchType == null ? "TITLE" : searchType) {
            case "CONTENTS": field = StubBackend.string(post, "CONTENTS"); break;
            case "USER": {
                Store.User writer = store.usersById.get(StubBackend.string(post, "WRITER_ID"));
                field = writer == null ? null : StubBackend.string(writer.info, "USER_NAME");
                break;
            }
            case "TICKET": field = StubBackend.string(post, "TICKET"); break;
            case "WORKPLACE": field = null; break; // the posts here are at no workplace
            default: field = StubBackend.string(post, "TITLE");
        }
        return field != null && field.toLowerCase().contains(keyword.toLowerCase());
    }

    /** One page of a board's posts, filtered by the request's categories, division, writer and status. */
    private void postList(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject req = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        String frgId = StubBackend.string(req, "frgId");
        int page = req.has("page") && !req.get("page").isJsonNull() ? req.get("page").getAsInt() : 0;
        if (frgId != null && board(c, user, frgId) == null) {
            return;
        }
        List<JsonObject> all = filtered(req, frgId == null ? allPostsOf(user) : postsOf(frgId), user, true);
        if ("REG_DT_ASC".equals(StubBackend.string(req, "sortType"))) {
            all.sort(Comparator.comparing((JsonObject p) -> StubBackend.string(p, "REG_DT")));
        }
        int from = Math.min(all.size(), page * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        JsonArray content = new JsonArray();
        for (JsonObject post : all.subList(from, to)) {
            content.add(postJson(post, user));
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.addProperty("total", all.size());
        body.addProperty("totalElements", all.size());
        body.addProperty("size", PAGE_SIZE);
        body.addProperty("last", to >= all.size());
        body.addProperty("empty", content.isEmpty());
        sendJson(c, body);
    }

    /**
     * The posts a list or stats request keeps: its categories, division, writer, the user's
     * bookmarks ("isBookmark" 1), search word and, when [byStatus], its solve status.
     */
    private List<JsonObject> filtered(JsonObject req, List<JsonObject> posts, Store.User user, boolean byStatus) {
        List<String> categories = new ArrayList<>();
        if (req.has("categoryList") && req.get("categoryList").isJsonArray()) {
            req.getAsJsonArray("categoryList").forEach(e -> categories.add(e.getAsString()));
        }
        String divId = StubBackend.string(req, "divId");
        String writerId = StubBackend.string(req, "writerId");
        String status = byStatus ? StubBackend.string(req, "solveStatus") : null;
        String keyword = StubBackend.string(req, "searchName");
        boolean bookmarks = "1".equals(StubBackend.string(req, "isBookmark"));
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject post : posts) {
            JsonObject cat = category(StubBackend.string(post, "CATEGORY_ID"));
            if ((categories.isEmpty() || categories.contains(StubBackend.string(post, "CATEGORY_ID")))
                    && (divId == null || divId.equals(StubBackend.string(cat, "DIV_ID")))
                    && (writerId == null || writerId.equals(StubBackend.string(post, "WRITER_ID")))
                    && (status == null || status.equals(StubBackend.string(post, "SOLVE_STATUS")))
                    && (!bookmarks || bookmarkedBy(post, user))
                    && (keyword == null || matches(post, StubBackend.string(req, "searchType"), keyword))) {
                kept.add(post);
            }
        }
        return kept;
    }

    private List<JsonObject> allPostsOf(Store.User user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : boardsOf(user)) {
            list.addAll(postsOf(StubBackend.string(b, "FRG_ID")));
        }
        return list;
    }

    /** A post of a board the user belongs to, or an error answer (null). */
    private JsonObject visiblePost(StubBackend.Call c, Store.User user, String contentsId) throws IOException {
        JsonObject post = store.find("boardPosts", "CONTENTS_ID", contentsId);
        if (post != null && sharedWith(post, user.id())) {
            return post;
        }
        if (post != null) {
            for (JsonObject p : allPostsOf(user)) {
                if (p == post) {
                    return post;
                }
            }
        }
        StubBackend.sendError(c.exchange, 404, "FR_CONTENTS_NOT_FOUND", "No post " + contentsId);
        return null;
    }

    /** A new post in a category the user may write in; the answer is its ticket. */
    private void addPost(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject req = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject cat = category(StubBackend.string(req, "categoryId"));
        String title = StubBackend.string(req, "title");
        if (cat == null || !mayWrite(cat, user)) {
            StubBackend.sendError(c.exchange, 403, "FR_CATEGORY_NO_PERMISSION", "No writing in category " + StubBackend.string(req, "categoryId"));
            return;
        }
        if (title == null || title.isBlank()) {
            StubBackend.sendError(c.exchange, 400, "FR_CONTENTS_TITLE_EMPTY", "A post needs a title");
            return;
        }
        if (!uploaded(c, req, POST_FILES)) {
            return;
        }
        JsonObject post = new JsonObject();
        String ticket;
        synchronized (store) {
            post.addProperty("CONTENTS_ID", store.newId("FRC"));
            ticket = store.newId("T-");
            post.addProperty("TICKET", ticket);
            post.add("CATEGORY_ID", cat.get("CATEGORY_ID"));
            post.addProperty("WRITER_ID", user.id());
            post.addProperty("TITLE", title);
            post.add("CONTENTS", req.get("contents"));
            post.addProperty("SOLVE_STATUS", "ISSUE".equals(StubBackend.string(cat, "CATEGORY_TYPE")) ? "WAIT" : "NONE");
            post.addProperty("IS_NOTICE", req.has("noticeFlag") && !req.get("noticeFlag").isJsonNull() && req.get("noticeFlag").getAsBoolean());
            for (int i = 0; i < POST_FILES.length; i++) {
                post.add(POST_KEPT[i], ids(req, POST_FILES[i]));
            }
            post.addProperty("REG_DT", LocalDateTime.now().format(TIME));
            store.table("boardPosts").add(post);
        }
        sendJson(c, new JsonPrimitive(ticket));
    }

    private void postDetail(StubBackend.Call c, Store.User user, String contentsId) throws IOException {
        JsonObject post = visiblePost(c, user, contentsId);
        if (post != null) {
            synchronized (store) {
                if (!post.has("READERS")) {
                    post.add("READERS", new JsonArray());
                }
                if (!post.getAsJsonArray("READERS").contains(new JsonPrimitive(user.id()))) {
                    post.getAsJsonArray("READERS").add(user.id());
                }
            }
            sendJson(c, postJson(post, user));
        }
    }

    /** Whether the user's boards hold a post by another writer that the user has not opened (the leader home's board card). */
    private void unreadPosts(StubBackend.Call c, Store.User user) throws IOException {
        boolean unread = false;
        for (JsonObject b : boardsOf(user)) {
            for (JsonObject post : postsOf(StubBackend.string(b, "FRG_ID"))) {
                unread |= !user.id().equals(StubBackend.string(post, "WRITER_ID"))
                        && !(post.has("READERS") && post.getAsJsonArray("READERS").contains(new JsonPrimitive(user.id())));
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("hasNotReadFrContents", unread);
        sendJson(c, body);
    }

    /**
     * The writer edits the title and text of a post; the files in its image, document and video
     * lists are added to the post's, those in delImageList, delDocumentList and delVideoList taken off.
     */
    private void editPost(StubBackend.Call c, Store.User user, String contentsId) throws IOException {
        JsonObject post = visiblePost(c, user, contentsId);
        if (post == null) {
            return;
        }
        if (!user.id().equals(StubBackend.string(post, "WRITER_ID"))) {
            StubBackend.sendError(c.exchange, 403, "FR_CONTENTS_NO_PERMISSION", "Only the writer edits a post");
            return;
        }
        JsonObject req = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!uploaded(c, req, POST_FILES)) {
            return;
        }
        synchronized (store) {
            for (int i = 0; i < POST_FILES.length; i++) {
                String key = POST_FILES[i];
                JsonArray kept = post.has(POST_KEPT[i]) ? post.getAsJsonArray(POST_KEPT[i]) : new JsonArray();
                kept.addAll(ids(req, key));
                ids(req, "del" + Character.toUpperCase(key.charAt(0)) + key.substring(1)).forEach(kept::remove);
                post.add(POST_KEPT[i], kept);
            }
            if (req.has("title")) {
                post.add("TITLE", req.get("title"));
            }
            if (req.has("contents")) {
                post.add("CONTENTS", req.get("contents"));
            }
            post.addProperty("MOD_DT", LocalDateTime.now().format(TIME));
        }
        sendJson(c, new JsonObject());
    }

    /**
     * An issue waiting for its solution is solved: the solution's text, its solver and time are kept
     * as the post's solveInfo and the post is COMPLETE. A post that is no waiting issue is refused.
     */
    private void solveIssue(StubBackend.Call c, Store.User user, String contentsId) throws IOException {
        JsonObject post = visiblePost(c, user, contentsId);
        if (post == null) {
            return;
        }
        JsonObject req = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!uploaded(c, req, POST_FILES)) {
            return;
        }
        synchronized (store) {
            if (!"WAIT".equals(StubBackend.string(post, "SOLVE_STATUS"))) {
                StubBackend.sendError(c.exchange, 400, "FR_CONTENTS_NOT_WAITING", "Post " + contentsId + " is no waiting issue");
                return;
            }
            JsonObject solve = new JsonObject();
            solve.addProperty("solveId", contentsId + "-S");
            solve.add("contents", req.get("contents"));
            solve.add("imgList", files(ids(req, "imageList"), "img"));
            solve.add("fileList", files(ids(req, "documentList"), "file"));
            solve.add("videoList", files(ids(req, "videoList"), "video"));
            solve.addProperty("solveDt", LocalDateTime.now().format(TIME));
            solve.add("solver", simpleUser(user.id()));
            post.add("SOLVE_INFO", solve);
            post.addProperty("SOLVE_STATUS", "COMPLETE");
        }
        sendJson(c, new JsonObject());
    }

    /** A solved issue waits again, its solution dropped. */
    private void revertSolved(StubBackend.Call c, Store.User user, String contentsId) throws IOException {
        JsonObject post = visiblePost(c, user, contentsId);
        if (post == null) {
            return;
        }
        synchronized (store) {
            if (!"COMPLETE".equals(StubBackend.string(post, "SOLVE_STATUS"))) {
                StubBackend.sendError(c.exchange, 400, "FR_CONTENTS_NOT_SOLVED", "Post " + contentsId + " is not solved");
                return;
            }
            post.remove("SOLVE_INFO");
            post.addProperty("SOLVE_STATUS", "WAIT");
        }
        sendJson(c, new JsonObject());
    }

    /** The writer or an operator of the board deletes a post, and its comments with it. */
    private void deletePost(StubBackend.Call c, Store.User user, String contentsId) throws IOException {
        JsonObject post = visiblePost(c, user, contentsId);
        if (post == null) {
            return;
        }
        JsonObject board = store.find("boards", "FRG_ID", StubBackend.string(store.find("boardDivs", "DIV_ID",
                StubBackend.string(category(StubBackend.string(post, "CATEGORY_ID")), "DIV_ID")), "FRG_ID"));
        if (!user.id().equals(StubBackend.string(post, "WRITER_ID")) && !isOperator(board, user)) {
            StubBackend.sendError(c.exchange, 403, "FR_CONTENTS_NO_PERMISSION", "Only the writer or an operator deletes a post");
            return;
        }
        synchronized (store) {
            store.table("boardPosts").remove(post);
            store.table("comments").removeAll(commentsOf("FR", contentsId));
        }
        sendJson(c, new JsonObject());
    }

    /** The post's activity: its comments (type COMMENT, or all when no type is given), oldest first. */
    private void activities(StubBackend.Call c, String contentsId, String type) throws IOException {
        JsonArray content = new JsonArray();
        if (type.isEmpty() || "COMMENT".equals(type)) {
            for (JsonObject cm : commentsOf("FR", contentsId)) {
                JsonObject comment = new JsonObject();
                comment.add("commentId", cm.get("COMMENT_ID"));
                comment.add("userInfo", simpleUser(StubBackend.string(cm, "USER_ID")));
                comment.add("comment", cm.get("COMMENT"));
                comment.add("imgPath", firstImage(cm));
                comment.addProperty("isAt", MENTION.matcher(StubBackend.string(cm, "COMMENT")).find());
                comment.add("regDt", cm.get("REG_DT"));
                JsonObject a = new JsonObject();
                a.addProperty("activeType", "COMMENT");
                a.add("activeDt", cm.get("REG_DT"));
                a.add("history", null);
                a.add("comment", comment);
                content.add(a);
            }
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        sendJson(c, body);
    }

    /** The post's reactions, one a user, oldest first. */
    private List<JsonObject> emojisOf(String contentsId) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject e : store.table("boardEmojis")) {
                if (contentsId.equals(StubBackend.string(e, "CONTENTS_ID"))) {
                    list.add(e);
                }
            }
        }
        list.sort(Comparator.comparing((JsonObject e) -> StubBackend.string(e, "REG_DT")));
        return list;
    }

    /** Each emoji of the post's reactions with its count and whether it is the viewer's, in the order first given. */
    private JsonArray emojiSummary(String contentsId, Store.User viewer) {
        Map<String, JsonObject> byEmoji = new LinkedHashMap<>();
        for (JsonObject e : emojisOf(contentsId)) {
            String emoji = StubBackend.string(e, "EMOJI");
            JsonObject sum = byEmoji.computeIfAbsent(emoji, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("emoji", k);
                o.addProperty("selected", false);
                o.addProperty("count", 0);
                return o;
            });
            sum.addProperty("count", sum.get("count").getAsInt() + 1);
            if (viewer != null && viewer.id().equals(StubBackend.string(e, "USER_ID"))) {
                sum.addProperty("selected", true);
            }
        }
        JsonArray list = new JsonArray();
        byEmoji.values().forEach(list::add);
        return list;
    }

    /** Who reacted to the post with what, and the count of each emoji. */
    private void emojis(StubBackend.Call c, Store.User user, String contentsId) throws IOException {
        if (visiblePost(c, user, contentsId) == null) {
            return;
        }
        JsonArray list = new JsonArray();
        List<JsonObject> reactions = emojisOf(contentsId);
        for (JsonObject e : reactions) {
            JsonObject o = new JsonObject();
            o.add("userInfo", simpleUser(StubBackend.string(e, "USER_ID")));
            o.add("emoji", e.get("EMOJI"));
            o.add("regDt", e.get("REG_DT"));
            list.add(o);
        }
        JsonObject body = new JsonObject();
        body.addProperty("totalCnt", reactions.size());
        body.add("summaryList", emojiSummary(contentsId, user));
        body.add("list", list);
        sendJson(c, body);
    }

    /**
     * The user's reaction to a post: a user has one; the same emoji again takes it back, another
     * takes its place (as the post's emoji bar counts it).
     */
    private void editEmoji(StubBackend.Call c, Store.User user, String contentsId) throws IOException {
        if (visiblePost(c, user, contentsId) == null) {
            return;
        }
        JsonObject req = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        String emoji = StubBackend.string(req, "emoji");
        if (emoji == null || emoji.isBlank()) {
            StubBackend.sendError(c.exchange, 400, "FR_EMOJI_EMPTY", "No emoji given");
            return;
        }
        synchronized (store) {
            JsonObject mine = null;
            for (JsonObject e : emojisOf(contentsId)) {
                if (user.id().equals(StubBackend.string(e, "USER_ID"))) {
                    mine = e;
                }
            }
            if (mine != null && emoji.equals(StubBackend.string(mine, "EMOJI"))) {
                store.table("boardEmojis").remove(mine);
            } else if (mine != null) {
                mine.addProperty("EMOJI", emoji);
            } else {
                JsonObject e = new JsonObject();
                e.addProperty("CONTENTS_ID", contentsId);
                e.addProperty("USER_ID", user.id());
                e.addProperty("EMOJI", emoji);
                e.addProperty("REG_DT", LocalDateTime.now().format(TIME));
                store.table("boardEmojis").add(e);
            }
        }
        sendJson(c, new JsonObject());
    }

    // ---------------------------------------------------------------------------------------------
    // Bookmarks, notices, a post's category and step, the board's category details and stats

    /** The board a post is in (through its category's division). */
    private JsonObject boardOf(JsonObject post) {
        JsonObject div = store.find("boardDivs", "DIV_ID", StubBackend.string(category(StubBackend.string(post, "CATEGORY_ID")), "DIV_ID"));
        return store.find("boards", "FRG_ID", StubBackend.string(div, "FRG_ID"));
    }

    private static boolean bookmarkedBy(JsonObject post, Store.User user) {
        return post.has("BOOKMARKS") && post.getAsJsonArray("BOOKMARKS").contains(new JsonPrimitive(user.id()));
    }

    /** A step of the "boardSteps" table as a post's stepInfo (null for none). */
    private JsonObject stepJson(String stepId) {
        JsonObject step = stepId == null ? null : store.find("boardSteps", "STEP_ID", stepId);
        if (step == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.add("stepIdx", step.get("STEP_IDX"));
        o.add("stepId", step.get("STEP_ID"));
        o.add("stepName", step.get("STEP_NAME"));
        o.add("stepColor", step.get("STEP_COLOR"));
        int count = 0;
        synchronized (store) {
            for (JsonObject post : store.table("boardPosts")) {
                count += stepId.equals(StubBackend.string(post, "STEP_ID")) ? 1 : 0;
            }
        }
        o.addProperty("contentsCnt", count);
        return o;
    }

    /** The legacy header answer (BaseHead) the bookmark and notice calls read their status from. */
    private static void sendHead(StubBackend.Call c) throws IOException {
        sendJson(c, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /** The user's bookmark on a post is switched: set when it is not, taken back when it is (each user has their own). */
    private void editBookmark(StubBackend.Call c, Store.User user, String contentsId) throws IOException {
        JsonObject post = visiblePost(c, user, contentsId);
        if (post == null) {
            return;
        }
        synchronized (store) {
            if (!post.has("BOOKMARKS")) {
                post.add("BOOKMARKS", new JsonArray());
            }
            JsonArray bookmarks = post.getAsJsonArray("BOOKMARKS");
            if (!bookmarks.remove(new JsonPrimitive(user.id()))) {
                bookmarks.add(user.id());
            }
        }
        sendHead(c);
    }

    /** The board, when the user is one of its operators (who set and withdraw notices), or an error answer (null). */
    private JsonObject operatedBoard(StubBackend.Call c, Store.User user, String frgId) throws IOException {
        JsonObject b = board(c, user, frgId);
        if (b != null && !isOperator(b, user)) {
            StubBackend.sendError(c.exchange, 403, "FR_GROUP_NO_PERMISSION", "Only an operator of board " + frgId + " manages its notices");
            return null;
        }
        return b;
    }

    /** A post of the board, or an error answer (null). */
    private JsonObject postOfBoard(StubBackend.Call c, String frgId, String contentsId) throws IOException {
        for (JsonObject post : postsOf(frgId)) {
            if (contentsId.equals(StubBackend.string(post, "CONTENTS_ID"))) {
                return post;
            }
        }
        StubBackend.sendError(c.exchange, 404, "FR_CONTENTS_NOT_FOUND", "No post " + contentsId + " on board " + frgId);
        return null;
    }

    /**
     * An operator changes the board's notices: the posts of removeContentsIdList stop being notices
     * and the post contentsId (when given) becomes one; a board holds at most 10 notices.
     */
    private void setNotices(StubBackend.Call c, Store.User user, String frgId) throws IOException {
        if (operatedBoard(c, user, frgId) == null) {
            return;
        }
        JsonObject req = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        List<JsonObject> removed = new ArrayList<>();
        if (req.has("removeContentsIdList") && req.get("removeContentsIdList").isJsonArray()) {
            for (JsonElement id : req.getAsJsonArray("removeContentsIdList")) {
                JsonObject post = postOfBoard(c, frgId, id.getAsString());
                if (post == null) {
                    return;
                }
                removed.add(post);
            }
        }
        String contentsId = StubBackend.string(req, "contentsId");
        JsonObject added = contentsId == null ? null : postOfBoard(c, frgId, contentsId);
        if (contentsId != null && added == null) {
            return;
        }
        synchronized (store) {
            long notices = postsOf(frgId).stream()
                    .filter(p -> p.has("IS_NOTICE") && p.get("IS_NOTICE").getAsBoolean() && !removed.contains(p) && p != added)
                    .count();
            if (added != null && notices >= 10) {
                StubBackend.sendError(c.exchange, 400, "FR_NOTICE_LIMIT_EXCEEDED", "Board " + frgId + " holds 10 notices");
                return;
            }
            removed.forEach(p -> p.addProperty("IS_NOTICE", false));
            if (added != null) {
                added.addProperty("IS_NOTICE", true);
            }
        }
        sendHead(c);
    }

    /** An operator takes a post off the board's notices. */
    private void deleteNotice(StubBackend.Call c, Store.User user, String frgId, String contentsId) throws IOException {
        if (operatedBoard(c, user, frgId) == null) {
            return;
        }
        JsonObject post = postOfBoard(c, frgId, contentsId);
        if (post == null) {
            return;
        }
        synchronized (store) {
            post.addProperty("IS_NOTICE", false);
        }
        sendJson(c, new JsonObject());
    }

    /**
     * The writer or an operator moves a post to another category of its board, one its writer may
     * write in; moved into an issue category it waits for a solution, moved out of one it drops it.
     */
    private void changeCategory(StubBackend.Call c, Store.User user, String contentsId) throws IOException {
        JsonObject post = visiblePost(c, user, contentsId);
        if (post == null) {
            return;
        }
        JsonObject board = boardOf(post);
        if (!user.id().equals(StubBackend.string(post, "WRITER_ID")) && !isOperator(board, user)) {
            StubBackend.sendError(c.exchange, 403, "FR_CONTENTS_NO_PERMISSION", "Only the writer or an operator moves a post");
            return;
        }
        JsonObject req = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject cat = category(StubBackend.string(req, "categoryId"));
        JsonObject div = cat == null ? null : store.find("boardDivs", "DIV_ID", StubBackend.string(cat, "DIV_ID"));
        if (div == null || !StubBackend.string(board, "FRG_ID").equals(StubBackend.string(div, "FRG_ID"))) {
            StubBackend.sendError(c.exchange, 404, "FR_CATEGORY_NOT_FOUND", "No category " + StubBackend.string(req, "categoryId") + " on the post's board");
            return;
        }
        JsonArray writers = cat.getAsJsonArray("WRITERS");
        if (!writers.contains(new JsonPrimitive("ALL")) && !writers.contains(post.get("WRITER_ID"))) {
            StubBackend.sendError(c.exchange, 400, "FR_CATEGORY_NOT_PERMIT_WRITE_TO_CONTENTS_WRITER", "The post's writer may not write in " + StubBackend.string(cat, "CATEGORY_ID"));
            return;
        }
        synchronized (store) {
            post.add("CATEGORY_ID", cat.get("CATEGORY_ID"));
            boolean issue = "ISSUE".equals(StubBackend.string(cat, "CATEGORY_TYPE"));
            if (!issue) {
                post.remove("SOLVE_INFO");
                post.addProperty("SOLVE_STATUS", "NONE");
            } else if ("NONE".equals(StubBackend.string(post, "SOLVE_STATUS"))) {
                post.addProperty("SOLVE_STATUS", "WAIT");
            }
            post.addProperty("MOD_DT", LocalDateTime.now().format(TIME));
        }
        sendJson(c, new JsonObject());
    }

    /** The comment's writer or an operator of the board deletes a comment on the post, with the replies under it. */
    private void deletePostComment(StubBackend.Call c, Store.User user, String contentsId, String commentId) throws IOException {
        JsonObject post = visiblePost(c, user, contentsId);
        if (post == null) {
            return;
        }
        JsonObject cm = store.find("comments", "COMMENT_ID", commentId);
        if (cm == null || !contentsId.equals(StubBackend.string(cm, "CONTENTS_ID"))) {
            StubBackend.sendError(c.exchange, 404, "COMMENT_CONTENTS_INFO_NOT_FOUND", "No comment " + commentId + " on post " + contentsId);
            return;
        }
        if (!user.id().equals(StubBackend.string(cm, "USER_ID")) && !isOperator(boardOf(post), user)) {
            StubBackend.sendError(c.exchange, 403, "COMMENT_NO_PERMISSION", "Only the writer or an operator deletes a comment");
            return;
        }
        synchronized (store) {
            store.table("comments").removeIf(o -> o == cm || commentId.equals(StubBackend.string(o, "PARENT_KEY")));
        }
        sendJson(c, new JsonObject());
    }

    /** A post is given one of its board's steps; the answer's result is the post's id. */
    private void editStep(StubBackend.Call c, Store.User user, String contentsId) throws IOException {
        JsonObject post = visiblePost(c, user, contentsId);
        if (post == null) {
            return;
        }
        JsonObject req = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        String stepId = StubBackend.string(req, "stepId");
        JsonObject step = stepId == null ? null : store.find("boardSteps", "STEP_ID", stepId);
        if (step == null || !StubBackend.string(boardOf(post), "FRG_ID").equals(StubBackend.string(step, "FRG_ID"))) {
            StubBackend.sendError(c.exchange, 404, "FR_STEP_NOT_FOUND", "No step " + stepId + " on the post's board");
            return;
        }
        synchronized (store) {
            post.addProperty("STEP_ID", stepId);
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", contentsId);
        sendJson(c, body);
    }

    /** A post's step is taken off; the answer's result is the post's id. */
    private void deleteStep(StubBackend.Call c, Store.User user, String contentsId) throws IOException {
        JsonObject post = visiblePost(c, user, contentsId);
        if (post == null) {
            return;
        }
        synchronized (store) {
            post.remove("STEP_ID");
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", contentsId);
        sendJson(c, body);
    }

    /**
     * The categories of a division of the board with who writes in them (every member, or the
     * users its WRITERS name) and who receives their posts (every member).
     */
    private void categoryDetail(StubBackend.Call c, Store.User user, String frgId, String divId) throws IOException {
        if (board(c, user, frgId) == null) {
            return;
        }
        JsonArray content = new JsonArray();
        for (JsonObject d : divsOf(frgId)) {
            if (!divId.equals(StubBackend.string(d, "DIV_ID"))) {
                continue;
            }
            for (JsonObject cat : categoriesOf(divId)) {
                JsonObject o = categoryJson(cat, user);
                JsonArray writers = new JsonArray();
                for (JsonElement w : cat.getAsJsonArray("WRITERS")) {
                    JsonObject target = new JsonObject();
                    target.addProperty("targetType", "USER");
                    boolean all = "ALL".equals(w.getAsString());
                    target.addProperty("isAll", all);
                    target.add("userInfo", all ? null : simpleUser(w.getAsString()));
                    writers.add(target);
                }
                o.add("writerUserList", writers);
                o.add("writerGroupList", new JsonArray());
                o.add("writerPositionList", new JsonArray());
                o.add("recipientUserList", new JsonArray());
                o.add("recipientGroupList", new JsonArray());
                o.add("recipientPositionList", new JsonArray());
                o.add("recipientOptionList", new JsonArray());
                content.add(o);
            }
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        sendJson(c, body);
    }

    private static long daysBetween(String from, String to) {
        return java.time.temporal.ChronoUnit.DAYS.between(
                LocalDateTime.parse(from, TIME).toLocalDate(), LocalDateTime.parse(to, TIME).toLocalDate());
    }

    /**
     * Counts of posts: all, plain posts, waiting issues (days waited so far, the longest and the
     * mean) and solved issues (days from the post to its solution, the longest and the mean).
     */
    private JsonObject statsJson(List<JsonObject> posts) {
        String now = LocalDateTime.now().format(TIME);
        int plain = 0;
        List<Long> waiting = new ArrayList<>();
        List<Long> solved = new ArrayList<>();
        for (JsonObject post : posts) {
            String status = StubBackend.string(post, "SOLVE_STATUS");
            String reg = StubBackend.string(post, "REG_DT");
            if ("WAIT".equals(status)) {
                waiting.add(daysBetween(reg, now));
            } else if ("COMPLETE".equals(status)) {
                JsonObject solve = post.has("SOLVE_INFO") && post.get("SOLVE_INFO").isJsonObject() ? post.getAsJsonObject("SOLVE_INFO") : null;
                String solvedAt = solve == null ? null : StubBackend.string(solve, "solveDt");
                solved.add(solvedAt == null ? 0 : daysBetween(reg, solvedAt));
            } else {
                plain++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCnt", posts.size());
        o.addProperty("postingCnt", plain);
        o.addProperty("pendingCnt", waiting.size());
        o.addProperty("pendingMaxElapsedDay", waiting.stream().mapToLong(Long::longValue).max().orElse(0));
        o.addProperty("pendingAvgElapsedDay", waiting.stream().mapToLong(Long::longValue).average().orElse(0));
        o.addProperty("solveCnt", solved.size());
        o.addProperty("solveMaxElapsedDay", solved.stream().mapToLong(Long::longValue).max().orElse(0));
        o.addProperty("solveAvgElapsedDay", solved.stream().mapToLong(Long::longValue).average().orElse(0));
        return o;
    }

    /** The board's stats over the posts the home's filters keep (its solve tab aside). */
    private void stats(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject req = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        String frgId = StubBackend.string(req, "frgId");
        if (board(c, user, frgId == null ? "" : frgId) == null) {
            return;
        }
        sendJson(c, statsJson(filtered(req, postsOf(frgId), user, false)));
    }

    /** The board's stats in total and per category (those of the request's list, or all), with each category's division. */
    private void statsDetail(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject req = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        String frgId = StubBackend.string(req, "frgId");
        if (board(c, user, frgId == null ? "" : frgId) == null) {
            return;
        }
        List<JsonObject> posts = filtered(req, postsOf(frgId), user, false);
        JsonArray categories = new JsonArray();
        for (JsonObject d : divsOf(frgId)) {
            for (JsonObject cat : categoriesOf(StubBackend.string(d, "DIV_ID"))) {
                String categoryId = StubBackend.string(cat, "CATEGORY_ID");
                List<JsonObject> inCategory = new ArrayList<>();
                for (JsonObject post : posts) {
                    if (categoryId.equals(StubBackend.string(post, "CATEGORY_ID"))) {
                        inCategory.add(post);
                    }
                }
                JsonArray wanted = req.has("categoryList") && req.get("categoryList").isJsonArray() ? req.getAsJsonArray("categoryList") : new JsonArray();
                if (!wanted.isEmpty() && !wanted.contains(new JsonPrimitive(categoryId))) {
                    continue;
                }
                JsonObject o = statsJson(inCategory);
                o.add("categoryInfo", categoryJson(cat, user));
                JsonObject divInfo = new JsonObject();
                divInfo.add("divId", d.get("DIV_ID"));
                divInfo.add("divName", d.get("DIV_NAME"));
                divInfo.add("divIdx", d.get("DIV_IDX"));
                o.add("divInfo", divInfo);
                categories.add(o);
            }
        }
        JsonObject body = new JsonObject();
        body.add("total", statsJson(posts));
        body.add("categoryList", categories);
        sendJson(c, body);
    }

    // ---------------------------------------------------------------------------------------------
    // A post's recipients and shares, its share link and a link's check, the user's board bookmarks

    private static boolean sharedWith(JsonObject post, String userId) {
        return post.has("SHARES") && post.getAsJsonArray("SHARES").contains(new JsonPrimitive(userId));
    }

    /**
     * The users a share names, each once: those of [users], and the sign-in accounts and members of
     * [groups] (and the groups under them) whose POSITION_ID is in [positions] (any, with none);
     * null when one of them names no one the store knows.
     */
    static List<String> shareTargets(Store store, List<String> users, List<String> groups, List<String> positions) {
        List<String> ids = new ArrayList<>();
        synchronized (store) {
            for (String id : users) {
                if (userInfo(store, id) == null) {
                    return null;
                }
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
            List<JsonObject> everyone = new ArrayList<>();
            store.usersById.values().forEach(u -> everyone.add(u.info));
            everyone.addAll(store.table("members"));
            for (String groupId : groups) {
                if (store.group(groupId) == null) {
                    return null;
                }
                List<String> tree = new ArrayList<>(List.of(groupId));
                for (int i = 0; i < tree.size(); i++) {
                    for (JsonElement e : store.groups) {
                        if (tree.get(i).equals(StubBackend.string(e.getAsJsonObject(), "PARENT_GROUP_ID"))) {
                            tree.add(StubBackend.string(e.getAsJsonObject(), "GROUP_ID"));
                        }
                    }
                }
                for (JsonObject info : everyone) {
                    String id = StubBackend.string(info, "USER_ID");
                    if (tree.contains(StubBackend.string(info, "GROUP_ID")) && !ids.contains(id)
                            && (positions.isEmpty() || positions.contains(StubBackend.string(info, "POSITION_ID")))) {
                        ids.add(id);
                    }
                }
            }
        }
        return ids;
    }

    /** A JSON array of strings in the request (absent: none). */
    private static List<String> strings(JsonObject req, String key) {
        List<String> list = new ArrayList<>();
        if (req.has(key) && req.get(key).isJsonArray()) {
            req.getAsJsonArray(key).forEach(e -> list.add(e.getAsString()));
        }
        return list;
    }

    /**
     * A page of a post's recipients: the members of its board (FIXED) and then the users it was
     * shared with (SHARED), those whose name holds searchName; records a page, page from 0.
     */
    private void recipients(StubBackend.Call c, Store.User user, String contentsId) throws IOException {
        JsonObject post = visiblePost(c, user, contentsId);
        if (post == null) {
            return;
        }
        List<JsonObject> all = new ArrayList<>();
        String word = c.param("searchName") == null ? "" : c.param("searchName").toLowerCase();
        synchronized (store) {
            List<JsonElement> ids = new ArrayList<>();
            boardOf(post).getAsJsonArray("MEMBERS").forEach(ids::add);
            int members = ids.size();
            if (post.has("SHARES")) {
                post.getAsJsonArray("SHARES").forEach(ids::add);
            }
            for (int i = 0; i < ids.size(); i++) {
                JsonObject u = simpleUser(ids.get(i).getAsString());
                String name = StubBackend.string(u, "userName");
                if (name != null && name.toLowerCase().contains(word)) {
                    JsonObject r = new JsonObject();
                    r.add("userInfo", u);
                    r.addProperty("recipientType", i < members ? "FIXED" : "SHARED");
                    all.add(r);
                }
            }
        }
        int size = Math.max(1, StubBackend.parseInt(c.param("records"), PAGE_SIZE));
        int from = Math.min(all.size(), Math.max(0, StubBackend.parseInt(c.param("page"), 0)) * size);
        int to = Math.min(all.size(), from + size);
        JsonArray content = new JsonArray();
        all.subList(from, to).forEach(content::add);
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.addProperty("last", to >= all.size());
        body.addProperty("total", all.size());
        body.addProperty("size", size);
        body.addProperty("empty", content.isEmpty());
        sendJson(c, body);
    }

    /** The post when the user may change who it is shared with (its writer or an operator of its board); else a refusal (null). */
    private JsonObject sharedPost(StubBackend.Call c, Store.User user, String contentsId) throws IOException {
        JsonObject post = store.find("boardPosts", "CONTENTS_ID", contentsId);
        if (post == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("FR_CONTENTS_NOT_FOUND", "No post " + contentsId, null));
            return null;
        }
        if (!user.id().equals(StubBackend.string(post, "WRITER_ID")) && !isOperator(boardOf(post), user)) {
            StubBackend.send(c.exchange, StubBackend.envelope("FR_CONTENTS_NO_PERMISSION", "Only the writer or an operator shares a post", null));
            return null;
        }
        return post;
    }

    /**
     * The post is shared with the users of userList and the members of groupList's groups in
     * positionList's positions; those who receive it already (its board's members) are left out.
     */
    private void addShares(StubBackend.Call c, Store.User user, String contentsId) throws IOException {
        JsonObject post = sharedPost(c, user, contentsId);
        if (post == null) {
            return;
        }
        JsonObject req = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        List<String> targets = shareTargets(store, strings(req, "userList"), strings(req, "groupList"), strings(req, "positionList"));
        if (targets == null || targets.isEmpty()) {
            StubBackend.send(c.exchange, StubBackend.envelope("FR_SHARE_TARGET_EMPTY", "No one to share the post with", null));
            return;
        }
        synchronized (store) {
            if (!post.has("SHARES")) {
                post.add("SHARES", new JsonArray());
            }
            JsonArray members = boardOf(post).getAsJsonArray("MEMBERS");
            for (String id : targets) {
                if (!members.contains(new JsonPrimitive(id)) && !sharedWith(post, id)) {
                    post.getAsJsonArray("SHARES").add(id);
                }
            }
        }
        sendHead(c);
    }

    /** A user the post was shared with no longer receives it; a member of its board can't be taken off. */
    private void removeShare(StubBackend.Call c, Store.User user, String contentsId, String userId) throws IOException {
        JsonObject post = sharedPost(c, user, contentsId);
        if (post == null) {
            return;
        }
        synchronized (store) {
            if (!sharedWith(post, userId)) {
                StubBackend.send(c.exchange, StubBackend.envelope("FR_SHARE_NOT_FOUND", "Post " + contentsId + " is not shared with " + userId, null));
                return;
            }
            post.getAsJsonArray("SHARES").remove(new JsonPrimitive(userId));
        }
        sendHead(c);
    }

    /** The client's channel mark that a link carries ("ch": the SHA-256 of the client id, upper-case hex, as the app checks it). */
    static String channel(Store store) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(StubBackend.string(store.client, "CLIENT_ID").getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A link to a board (ShareLinkFrRequest: id, the board; contentId, a post of it; categoryId, a
     * category, to write in with isWriting) that the user sees: kept in boardShareLinks and answered
     * as {"link"}, whose query names its target as the app's link handler reads it, and the least
     * app version that opens it (min_android_version, which the intro screen reads).
     */
    private void shareLink(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject req = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!linkValid(req, user)) {
            StubBackend.sendError(c.exchange, 404, "FR_CONTENTS_NOT_FOUND", "Nothing to link to");
            return;
        }
        String contentId = StubBackend.string(req, "contentId");
        String categoryId = StubBackend.string(req, "categoryId");
        boolean writing = req.has("isWriting") && req.get("isWriting").getAsBoolean();
        JsonObject link = new JsonObject();
        synchronized (store) {
            link.addProperty("LINK_ID", store.newId("SL"));
            link.add("FRG_ID", req.get("id"));
            link.addProperty("CONTENTS_ID", contentId);
            link.addProperty("CATEGORY_ID", categoryId);
            link.addProperty("IS_WRITING", writing);
            link.addProperty("USER_ID", user.id());
            store.table("boardShareLinks").add(link);
        }
        String query = contentId != null ? "target=fr;content&id=" + StubBackend.string(req, "id") + "&contentId=" + contentId
                : "target=fr" + (writing ? ";write" : "") + "&id=" + StubBackend.string(req, "id") + (categoryId == null ? "" : "&categoryId=" + categoryId);
        JsonObject out = new JsonObject();
        out.addProperty("link", "http://" + c.header("Host") + "/share/fr/" + StubBackend.string(link, "LINK_ID") + "?" + query + "&ch=" + channel(store)
                + "&min_android_version=" + store.appVersion.get("minimumVersion").getAsInt());
        sendJson(c, out);
    }

    /**
     * Whether a link opens for the user (ValidLinkFrRequest): a post of the board that the user
     * sees (as a member or one it is shared with), or the board the user is a member of, with its
     * category, in which the user may write when isWriting.
     */
    private boolean linkValid(JsonObject req, Store.User user) {
        String frgId = StubBackend.string(req, "id");
        String contentId = StubBackend.string(req, "contentId");
        if (contentId != null) {
            JsonObject post = store.find("boardPosts", "CONTENTS_ID", contentId);
            return post != null && StubBackend.string(boardOf(post), "FRG_ID").equals(frgId)
                    && (sharedWith(post, user.id()) || boardsOf(user).contains(boardOf(post)));
        }
        JsonObject board = boardsOf(user).stream().filter(b -> StubBackend.string(b, "FRG_ID").equals(frgId)).findFirst().orElse(null);
        String categoryId = StubBackend.string(req, "categoryId");
        JsonObject cat = category(categoryId);
        JsonObject div = cat == null ? null : store.find("boardDivs", "DIV_ID", StubBackend.string(cat, "DIV_ID"));
        boolean inBoard = categoryId == null || (div != null && StubBackend.string(div, "FRG_ID").equals(frgId));
        boolean writing = req.has("isWriting") && req.get("isWriting").getAsBoolean();
        return board != null && inBoard && (!writing || (cat != null && mayWrite(cat, user)));
    }

    private void validLink(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("result", linkValid(JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject(), user));
        sendJson(c, body);
    }

    /** The boards the user bookmarked in the board picker, in the user's order ("boardFavorites": USER_ID, FRG_ID, FAVORITES_IDX). */
    private List<String> favoritesOf(Store.User user) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject f : store.table("boardFavorites")) {
                if (user.id().equals(StubBackend.string(f, "USER_ID"))) {
                    list.add(f);
                }
            }
        }
        list.sort(Comparator.comparingInt(f -> f.get("FAVORITES_IDX").getAsInt()));
        List<String> ids = new ArrayList<>();
        list.forEach(f -> ids.add(StubBackend.string(f, "FRG_ID")));
        return ids;
    }

    /** Sets the user's bookmarks: the boards in the given order (index from 0). */
    private void saveFavorites(Store.User user, List<String> frgIds) {
        synchronized (store) {
            store.table("boardFavorites").removeIf(f -> user.id().equals(StubBackend.string(f, "USER_ID")));
            for (int i = 0; i < frgIds.size(); i++) {
                JsonObject f = new JsonObject();
                f.addProperty("USER_ID", user.id());
                f.addProperty("FRG_ID", frgIds.get(i));
                f.addProperty("FAVORITES_IDX", i);
                store.table("boardFavorites").add(f);
            }
        }
    }

    /** A board of the user's is bookmarked (first, as the picker adds it) or, bookmarked already, taken off. */
    private void favorite(StubBackend.Call c, Store.User user, String frgId) throws IOException {
        if (board(c, user, frgId) == null) {
            return;
        }
        List<String> favorites = favoritesOf(user);
        if (!favorites.remove(frgId)) {
            favorites.add(0, frgId);
        }
        saveFavorites(user, favorites);
        sendHead(c);
    }

    /** The user's bookmarks in a new order (frgIdList): the same boards, or a refusal. */
    private void favoriteOrder(StubBackend.Call c, Store.User user) throws IOException {
        List<String> order = strings(JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject(), "frgIdList");
        List<String> favorites = favoritesOf(user);
        if (order.size() != favorites.size() || !order.containsAll(favorites)) {
            StubBackend.sendError(c.exchange, 400, "FR_GROUP_FAVORITES_MISMATCH", "The order names other boards than the bookmarks " + favorites);
            return;
        }
        saveFavorites(user, order);
        sendHead(c);
    }

    // ---------------------------------------------------------------------------------------------
    // Attachments: files the user uploaded (FileApi's "files"), named in a request by their ids

    /** Whether each file the request's lists name is an uploaded file; else the refusal is sent. */
    private boolean uploaded(StubBackend.Call c, JsonObject req, String... keys) throws IOException {
        for (String key : keys) {
            for (JsonElement e : ids(req, key)) {
                String id = e.isJsonNull() ? null : e.getAsString();
                if (FileApi.find(store, id) == null) {
                    StubBackend.sendError(c.exchange, 404, "FILE_NOT_FOUND", "No uploaded file " + id);
                    return false;
                }
            }
        }
        return true;
    }

    /** The file ids of one of the request's attachment lists ({"id", ...} each), in its order. */
    private static JsonArray ids(JsonObject req, String key) {
        JsonArray ids = new JsonArray();
        if (req.has(key) && req.get(key).isJsonArray()) {
            req.getAsJsonArray(key).forEach(e -> ids.add(e.getAsJsonObject().get("id")));
        }
        return ids;
    }

    /**
     * Kept files as a post or its solution lists them (FrContentsAttachResponse): as images
     * ([kind] "img": imgId, imgPath, imgName, imgSize), documents ("file": fileId, fileName,
     * filePath, fileSize) or videos ("video"); a file no longer kept is left out.
     */
    private JsonArray files(JsonArray ids, String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids == null ? new JsonArray() : ids) {
            JsonObject f = FileApi.find(store, id.getAsString());
            if (f != null && kind.equals("video")) {
                out.add(video(f, "videoId"));
            } else if (f != null) {
                JsonObject o = new JsonObject();
                o.add(kind + "Id", f.get("FILE_ID"));
                o.add(kind + "Name", f.get("FILE_NAME"));
                o.add(kind + "Path", f.get("FILE_PATH"));
                o.add(kind + "Size", f.get("FILE_SIZE"));
                out.add(o);
            }
        }
        return out;
    }

    /**
     * A kept video as the app reads one (FrContentsAttachResponse.Video, CommentVideoInfoDto): this
     * server has no transcoder, so the video is complete as uploaded and its address serves the
     * stream, the download and the thumbnail alike.
     */
    private JsonObject video(JsonObject f, String idKey) {
        String url = backend.url() + StubBackend.string(f, "FILE_PATH");
        JsonObject o = new JsonObject();
        o.add(idKey, f.get("FILE_ID"));
        o.addProperty("streamingUrl", url);
        o.addProperty("downloadUrl", url);
        o.addProperty("thumbnailUrl", url);
        o.add("downloadFileName", f.get("FILE_NAME"));
        o.add("downloadFileSize", f.get("FILE_SIZE"));
        o.addProperty("trStatus", "COMPLETE");
        return o;
    }

    /** A comment request's attachFileList as the comment keeps it: each file's id and attach type, in order. */
    private static JsonArray commentFiles(JsonObject req) {
        JsonArray files = new JsonArray();
        if (req.has("attachFileList") && req.get("attachFileList").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("attachFileList")) {
                JsonObject f = new JsonObject();
                f.add("FILE_ID", e.getAsJsonObject().get("id"));
                f.add("ATTACH_TYPE", e.getAsJsonObject().get("commentAttachType"));
                files.add(f);
            }
        }
        return files;
    }

    /** The address of a comment's first image, or null (the post activity's imgPath). */
    private JsonElement firstImage(JsonObject cm) {
        for (JsonElement e : cm.has("FILES") ? cm.getAsJsonArray("FILES") : new JsonArray()) {
            JsonObject f = FileApi.find(store, StubBackend.string(e.getAsJsonObject(), "FILE_ID"));
            if (f != null && "IMAGE".equals(StubBackend.string(e.getAsJsonObject(), "ATTACH_TYPE"))) {
                return f.get("FILE_PATH");
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Comments

    private JsonObject commentJson(JsonObject cm) {
        JsonObject o = new JsonObject();
        o.add("commentId", cm.get("COMMENT_ID"));
        o.add("contentsType", cm.get("CONTENTS_TYPE"));
        o.add("contentsId", cm.get("CONTENTS_ID"));
        JsonObject client = new JsonObject();
        client.add("clientId", store.client.get("CLIENT_ID"));
        client.add("clientName", store.client.get("CLIENT_NAME"));
        client.add("locale", store.client.get("LANGUAGE"));
        o.add("clientInfo", client);
        o.add("comment", cm.get("COMMENT"));
        JsonArray attached = new JsonArray(), videos = new JsonArray();
        JsonArray kept = cm.has("FILES") ? cm.getAsJsonArray("FILES") : new JsonArray();
        for (int i = 0; i < kept.size(); i++) {
            String type = StubBackend.string(kept.get(i).getAsJsonObject(), "ATTACH_TYPE");
            JsonObject f = FileApi.find(store, StubBackend.string(kept.get(i).getAsJsonObject(), "FILE_ID"));
            if (f != null && "VIDEO".equals(type)) {
                JsonObject v = video(f, "commentFileId");
                v.addProperty("attachType", type);
                videos.add(v);
            } else if (f != null) {
                String ext = StubBackend.string(f, "FILE_EXT"), name = StubBackend.string(f, "FILE_NAME");
                JsonObject a = new JsonObject();
                a.add("commentFileId", f.get("FILE_ID"));
                a.addProperty("attachType", type);
                a.addProperty("fileExtends", ext);
                a.addProperty("fileSaveName", StubBackend.string(f, "FILE_ID") + "." + ext);
                // The extension stands apart (fileExtends): the comment rows show name, ".", extension.
                a.addProperty("fileOriginName", name.endsWith("." + ext) ? name.substring(0, name.length() - ext.length() - 1) : name);
                a.add("fileSize", f.get("FILE_SIZE"));
                a.add("filePath", f.get("FILE_PATH"));
                a.addProperty("fileOrder", i);
                attached.add(a);
            }
        }
        o.add("attachFileInfoList", attached);
        o.add("attachVideoInfoList", videos);
        o.add("parentKey", cm.get("PARENT_KEY"));
        JsonObject parent = cm.has("PARENT_KEY") && !cm.get("PARENT_KEY").isJsonNull()
                ? store.find("comments", "COMMENT_ID", StubBackend.string(cm, "PARENT_KEY")) : null;
        if (parent != null) {
            JsonObject p = new JsonObject();
            p.add("commentId", parent.get("COMMENT_ID"));
            p.add("comment", parent.get("COMMENT"));
            p.addProperty("isAttach", parent.has("FILES") && !parent.getAsJsonArray("FILES").isEmpty() ? "1" : "0");
            p.addProperty("isDelete", "0");
            p.add("regUserInfo", simpleUser(StubBackend.string(parent, "USER_ID")));
            p.add("regDt", parent.get("REG_DT"));
            o.add("parentCommentInfo", p);
        }
        o.add("depth", cm.get("DEPTH"));
        o.addProperty("isDelete", "0");
        o.add("regUserId", cm.get("USER_ID"));
        o.add("regUserInfo", simpleUser(StubBackend.string(cm, "USER_ID")));
        o.add("regDt", cm.get("REG_DT"));
        o.add("modDt", cm.get("MOD_DT"));
        o.add("delDt", null);
        return o;
    }

    /** One page of a content's comments, oldest first (offset is the page, limit its size). */
    private void comments(StubBackend.Call c, Store.User user, String contentsType, String contentsId) throws IOException {
        if ("FR".equals(contentsType) && visiblePost(c, user, contentsId) == null) {
            return;
        }
        int page = Math.max(0, StubBackend.parseInt(c.param("offset"), 0));
        int limit = Math.max(1, StubBackend.parseInt(c.param("limit"), PAGE_SIZE));
        List<JsonObject> all = commentsOf(contentsType, contentsId);
        int from = Math.min(all.size(), page * limit);
        int to = Math.min(all.size(), from + limit);
        JsonArray content = new JsonArray();
        for (JsonObject cm : all.subList(from, to)) {
            content.add(commentJson(cm));
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.addProperty("last", to >= all.size());
        body.addProperty("total", all.size());
        body.addProperty("size", limit);
        body.addProperty("empty", content.isEmpty());
        sendJson(c, body);
    }

    /**
     * A content's activity page (its comments, oldest first), as the post detail lists it; the
     * path names the content's id. offset is the page, limit its size.
     */
    private void contentActivities(StubBackend.Call c, String contentsId) throws IOException {
        int page = Math.max(0, StubBackend.parseInt(c.param("offset"), 0));
        int limit = Math.max(1, StubBackend.parseInt(c.param("limit"), PAGE_SIZE));
        List<JsonObject> all = new ArrayList<>();
        synchronized (store) {
            for (JsonObject cm : store.table("comments")) {
                if (contentsId.equals(StubBackend.string(cm, "CONTENTS_ID"))) {
                    all.add(cm);
                }
            }
        }
        all.sort(Comparator.comparing((JsonObject cm) -> StubBackend.string(cm, "REG_DT")));
        int from = Math.min(all.size(), page * limit);
        int to = Math.min(all.size(), from + limit);
        JsonArray content = new JsonArray();
        for (JsonObject cm : all.subList(from, to)) {
            JsonObject a = new JsonObject();
            a.addProperty("activeType", "COMMENT");
            a.add("activeDt", cm.get("REG_DT"));
            a.add("comment", commentJson(cm));
            content.add(a);
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.addProperty("page", page);
        body.addProperty("size", limit);
        body.addProperty("last", to >= all.size());
        body.addProperty("totalElements", all.size());
        body.addProperty("total", all.size());
        body.addProperty("empty", content.isEmpty());
        sendJson(c, body);
    }

    /**
     * A comment (or a reply under PARENT_KEY) on a content; each user it mentions is recorded in
     * the "mentions" table, each file of its attachFileList (an uploaded file's id and its
     * commentAttachType) in FILES. A comment with neither text nor attachment is refused, and one
     * whose attachment is no uploaded file. The answer is its id.
     */
    private void addComment(StubBackend.Call c, Store.User user, String contentsType, String contentsId) throws IOException {
        if ("FR".equals(contentsType) && visiblePost(c, user, contentsId) == null) {
            return;
        }
        JsonObject req = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        String text = StubBackend.string(req, "comment");
        boolean attached = req.has("attachFileList") && req.getAsJsonArray("attachFileList").size() > 0;
        if ((text == null || text.isBlank()) && !attached) {
            StubBackend.sendError(c.exchange, 400, "COMMENT_EMPTY", "A comment needs text or a file");
            return;
        }
        String parentKey = StubBackend.string(req, "parentKey");
        if (parentKey != null && store.find("comments", "COMMENT_ID", parentKey) == null) {
            StubBackend.sendError(c.exchange, 404, "COMMENT_PARENT_NOT_FOUND", "No comment " + parentKey);
            return;
        }
        if (!uploaded(c, req, "attachFileList")) {
            return;
        }
        JsonObject cm = new JsonObject();
        synchronized (store) {
            cm.addProperty("COMMENT_ID", store.newId("CM"));
            cm.addProperty("CONTENTS_TYPE", contentsType);
            cm.addProperty("CONTENTS_ID", contentsId);
            cm.addProperty("USER_ID", user.id());
            cm.addProperty("COMMENT", text == null ? "" : text);
            cm.addProperty("DEPTH", parentKey == null ? "PARENT" : "CHILD");
            cm.addProperty("PARENT_KEY", parentKey);
            cm.add("FILES", commentFiles(req));
            cm.addProperty("REG_DT", LocalDateTime.now().format(TIME));
            store.table("comments").add(cm);
            Matcher m = MENTION.matcher(text == null ? "" : text);
            while (m.find()) {
                JsonObject mention = new JsonObject();
                mention.addProperty("USER_ID", m.group(2));
                mention.addProperty("COMMENT_ID", StubBackend.string(cm, "COMMENT_ID"));
                mention.addProperty("BY_USER_ID", user.id());
                store.table("mentions").add(mention);
            }
        }
        sendJson(c, new JsonPrimitive(StubBackend.string(cm, "COMMENT_ID")));
    }

    /** The comment's writer changes its text. */
    private JsonObject ownComment(StubBackend.Call c, Store.User user, String commentId) throws IOException {
        JsonObject cm = store.find("comments", "COMMENT_ID", commentId);
        if (cm == null) {
            StubBackend.sendError(c.exchange, 404, "COMMENT_CONTENTS_INFO_NOT_FOUND", "No comment " + commentId);
            return null;
        }
        if (!user.id().equals(StubBackend.string(cm, "USER_ID"))) {
            StubBackend.sendError(c.exchange, 403, "COMMENT_NO_PERMISSION", "Only the writer changes a comment");
            return null;
        }
        return cm;
    }

    /** The writer's new text and attachments (the whole attachFileList: kept ones by their ids) replace the comment's. */
    private void modifyComment(StubBackend.Call c, Store.User user, String commentId) throws IOException {
        JsonObject cm = ownComment(c, user, commentId);
        if (cm == null) {
            return;
        }
        JsonObject req = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!uploaded(c, req, "attachFileList")) {
            return;
        }
        synchronized (store) {
            cm.add("COMMENT", req.get("comment"));
            cm.add("FILES", commentFiles(req));
            cm.addProperty("MOD_DT", LocalDateTime.now().format(TIME));
        }
        sendJson(c, new JsonObject());
    }

    private void deleteComment(StubBackend.Call c, Store.User user, String commentId) throws IOException {
        JsonObject cm = ownComment(c, user, commentId);
        if (cm == null) {
            return;
        }
        synchronized (store) {
            store.table("comments").remove(cm);
        }
        sendJson(c, new JsonObject());
    }

    /** Sends any JSON value (the v2 answers of a string id are a bare JSON string). */
    static void sendJson(StubBackend.Call c, JsonElement json) throws IOException {
        byte[] bytes = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        c.exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        c.exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = c.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
