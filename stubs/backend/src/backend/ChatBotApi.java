/*
 * The AI chatbot area of the backend stand-in (see StubBackend): the chatbots a user may use, their
 * info, each user's favourites and their order, the chat history, and the chat itself, which the
 * app reads as server-sent events from the chatbot host (SSEClient: GET {host}/chatbot?question=..
 * &chatbotId=..&chatId=..; the tests point DB_KEY_CHATBOT_SERVER_URL at this server). The chatbot
 * service is outside the app; this replacement answers from the bot's seed knowledge: the entries
 * that share the most words with the question, with their source, or says the bot has nothing on
 * it. Question and answer are stored in the history.
 * REST paths as me.obteno.data.network.api.ApiService declares them ("api/v2/chatbot/...").
 *
 * Seed: stubs/backend/seed-chatbot.json - "chatbots" (who sees them: viewerType ALL, or GROUP with
 * "groupIds"; "files"; "knowledge"), "chatbotFavorites", "chatbotHistories".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class ChatBotApi implements StubBackend.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final String PREFIX = "api/v2/chatbot/";
    /** Words that say nothing about a question's subject. */
    private static final Set<String> COMMON = new HashSet<>(Arrays.asList(
            "the", "and", "for", "are", "what", "when", "where", "how", "who", "which", "does", "can",
            "is", "do", "my", "a", "an", "of", "to", "in", "on", "at", "it", "i", "we", "you", "there",
            "with", "from", "be", "by", "or", "if", "about", "our", "your", "this", "that", "have", "has"));

    private final StubBackend backend;
    private final Store store;

    ChatBotApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-chatbot.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        if (c.method.equals("GET") && c.path.equals("chatbot")) {
            if (user == null) {
                StubBackend.sendError(c.exchange, 401, "INVALID_USER_TOKEN", "Invalid user token");
                return true;
            }
            chat(c, user);
            return true;
        }
        if (!c.path.startsWith(PREFIX)) {
            return false;
        }
        String rest = c.path.substring(PREFIX.length());
        int slash = rest.indexOf('/');
        String name = slash < 0 ? rest : rest.substring(0, slash);
        String id = slash < 0 ? null : rest.substring(slash + 1);
        switch (c.method + " " + name) {
            case "GET get-chat-bots": list(c, user); return true;
            case "GET get-chat-bot-info": info(c, user, id); return true;
            case "GET get-chat-history": history(c, user, id); return true;
            case "PUT modify-favorite": favorite(c, user, c.param("status")); return true;
            case "PUT reorder-favorites": reorder(c, user); return true;
            default: return false;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Bots

    /** A bot in use that the user's group may see. */
    private boolean usable(JsonObject bot, Store.User user) {
        if (!"USING".equals(StubBackend.string(bot, "chatbotStatus"))) {
            return false;
        }
        if ("ALL".equals(StubBackend.string(bot, "viewerType"))) {
            return true;
        }
        String group = StubBackend.string(user.info, "GROUP_ID");
        for (JsonElement e : bot.getAsJsonArray("groupIds")) {
            if (e.getAsString().equals(group)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject favoriteOf(Store.User user, String chatbotId) {
        for (JsonObject f : store.table("chatbotFavorites")) {
            if (user.id().equals(StubBackend.string(f, "userId")) && chatbotId.equals(StubBackend.string(f, "chatbotId"))) {
                return f;
            }
        }
        return null;
    }

    private String chatIdOf(Store.User user, String chatbotId) {
        for (JsonObject h : store.table("chatbotHistories")) {
            if (user.id().equals(StubBackend.string(h, "userId")) && chatbotId.equals(StubBackend.string(h, "chatbotId"))) {
                return StubBackend.string(h, "chatId");
            }
        }
        return null;
    }

    private JsonObject row(JsonObject bot, Store.User user) {
        String id = StubBackend.string(bot, "chatbotId");
        JsonObject favorite = favoriteOf(user, id);
        JsonObject out = new JsonObject();
        out.addProperty("chatbotId", id);
        out.add("name", bot.get("name"));
        out.add("chatbotImagePath", bot.get("chatbotImagePath"));
        out.add("usagePeriod", bot.get("usagePeriod"));
        out.addProperty("isFavorites", favorite != null);
        out.addProperty("favoritesRegDt", favorite == null ? null : StubBackend.string(favorite, "regDt"));
        out.addProperty("chatId", chatIdOf(user, id));
        out.add("regUserInfo", userInfo(StubBackend.string(bot, "regUserId")));
        out.add("regDt", bot.get("regDt"));
        return out;
    }

    /**
     * The user's bots, a page of them: searched by name (type NAME's text), ordered by name or by
     * registration (type REG_DT) in the sorter's direction (ASC/DESC); favourites first in the
     * user's order.
     */
    private void list(StubBackend.Call c, Store.User user) throws IOException {
        int page = StubBackend.parseInt(c.param("page"), 0);
        int size = Math.max(1, StubBackend.parseInt(c.param("size"), 50));
        String search = c.param("name");
        boolean byDate = "REG_DT".equals(c.param("type"));
        boolean desc = "DESC".equalsIgnoreCase(c.param("sorter"));
        List<JsonObject> found = new ArrayList<>();
        JsonArray content = new JsonArray();
        synchronized (store) {
            for (JsonObject bot : store.table("chatbots")) {
                if (!usable(bot, user)) {
                    continue;
                }
                if (search != null && !search.isEmpty()
                        && !StubBackend.string(bot, "name").toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) {
                    continue;
                }
                found.add(bot);
            }
            Comparator<JsonObject> order = Comparator.comparing(b -> StubBackend.string(b, byDate ? "regDt" : "name"));
            if (desc) {
                order = order.reversed();
            }
            found.sort(order);
            found.sort(Comparator.comparingInt(b -> {
                JsonObject f = favoriteOf(user, StubBackend.string(b, "chatbotId"));
                return f == null ? Integer.MAX_VALUE : f.get("order").getAsInt();
            }));
            int from = page * size;
            for (int i = from; i < Math.min(found.size(), from + size); i++) {
                content.add(row(found.get(i), user));
            }
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.addProperty("page", page);
        body.addProperty("total", found.size());
        body.addProperty("size", size);
        body.addProperty("last", (page + 1) * size >= found.size());
        body.addProperty("empty", content.size() == 0);
        StubBackend.send(c.exchange, body);
    }

    private JsonObject usableBot(StubBackend.Call c, Store.User user, String id) throws IOException {
        JsonObject bot = id == null ? null : store.find("chatbots", "chatbotId", id);
        if (bot == null || !usable(bot, user)) {
            StubBackend.sendError(c.exchange, 404, "CHATBOT_NOT_FOUND", "No such chatbot.");
            return null;
        }
        return bot;
    }

    private void info(StubBackend.Call c, Store.User user, String id) throws IOException {
        JsonObject bot = usableBot(c, user, id);
        if (bot == null) {
            return;
        }
        JsonObject body;
        synchronized (store) {
            body = row(bot, user);
            body.add("guide", bot.get("guide"));
            body.add("chatbotFileInfoList", bot.get("files"));
            body.add("fileAccessPermit", bot.get("fileAccessPermit"));
            body.add("viewerType", bot.get("viewerType"));
            body.add("chatbotStatus", bot.get("chatbotStatus"));
        }
        StubBackend.send(c.exchange, body);
    }

    /** The user's chat with the bot, oldest first. */
    private void history(StubBackend.Call c, Store.User user, String id) throws IOException {
        JsonObject bot = usableBot(c, user, id);
        if (bot == null) {
            return;
        }
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject h : store.table("chatbotHistories")) {
                if (user.id().equals(StubBackend.string(h, "userId")) && id.equals(StubBackend.string(h, "chatbotId"))) {
                    JsonObject out = h.deepCopy();
                    out.remove("userId");
                    out.remove("chatbotId");
                    list.add(out);
                }
            }
        }
        sendJson(c, 200, list.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** Turns the bot's favourite on (last in the user's order) or off. */
    private void favorite(StubBackend.Call c, Store.User user, String id) throws IOException {
        if (usableBot(c, user, id) == null) {
            return;
        }
        synchronized (store) {
            JsonObject f = favoriteOf(user, id);
            if (f != null) {
                store.table("chatbotFavorites").remove(f);
            } else {
                int last = 0;
                for (JsonObject o : store.table("chatbotFavorites")) {
                    if (user.id().equals(StubBackend.string(o, "userId"))) {
                        last = Math.max(last, o.get("order").getAsInt());
                    }
                }
                f = new JsonObject();
                f.addProperty("userId", user.id());
                f.addProperty("chatbotId", id);
                f.addProperty("order", last + 1);
                f.addProperty("regDt", LocalDateTime.now(ZoneOffset.UTC).format(TIME));
                store.table("chatbotFavorites").add(f);
            }
        }
        StubBackend.send(c.exchange, new JsonObject());
    }

    /** The user's favourites in the order given (chatbotIdList); a bot not among them is refused. */
    private void reorder(StubBackend.Call c, Store.User user) throws IOException {
        String ids = c.param("chatbotIdList");
        JsonArray list = ids == null ? new JsonArray() : JsonParser.parseString(ids).getAsJsonArray();
        synchronized (store) {
            for (JsonElement e : list) {
                if (favoriteOf(user, e.getAsString()) == null) {
                    StubBackend.sendError(c.exchange, 400, "NOT_FAVORITE_CHATBOT", "Not a favourite: " + e.getAsString());
                    return;
                }
            }
            int order = 1;
            for (JsonElement e : list) {
                favoriteOf(user, e.getAsString()).addProperty("order", order++);
            }
        }
        StubBackend.send(c.exchange, new JsonObject());
    }

    // ---------------------------------------------------------------------------------------------
    // The chat

    /**
     * The answer as server-sent events, a word an event. Each event's text and its closing blank
     * line go out apart, with a pause after each, so the app's reader (which takes what it has read
     * when nothing more is waiting, and drops a buffer holding a blank line) sees every word.
     */
    private void chat(StubBackend.Call c, Store.User user) throws IOException {
        String question = c.param("question");
        String id = c.param("chatbotId");
        JsonObject bot = usableBot(c, user, id);
        if (bot == null) {
            return;
        }
        if (question == null || question.isBlank()) {
            StubBackend.sendError(c.exchange, 400, "EMPTY_QUESTION", "The question is empty.");
            return;
        }
        String chatId = c.param("chatId");
        if (chatId == null || chatId.isEmpty()) {
            chatId = id + "_" + user.id();
        }
        String answer = answer(bot, question);
        synchronized (store) {
            store.table("chatbotHistories").add(history(user, bot, chatId, question, "USER"));
            store.table("chatbotHistories").add(history(user, bot, chatId, answer, "ASSISTANT"));
        }
        c.exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        c.exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        c.exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = c.exchange.getResponseBody()) {
            String[] words = answer.split(" ");
            for (int i = 0; i < words.length; i++) {
                String word = i < words.length - 1 ? words[i] + " " : words[i];
                int pause = 30 + 8 * word.length();
                out.write(("data: " + word).getBytes(StandardCharsets.UTF_8));
                out.flush();
                sleep(pause);
                out.write("\n\n".getBytes(StandardCharsets.UTF_8));
                out.flush();
                sleep(pause);
            }
        }
    }

    /** The bot's knowledge entries sharing the most subject words with the question, with sources. */
    static String answer(JsonObject bot, String question) {
        Set<String> asked = words(question);
        int best = 0;
        List<JsonObject> top = new ArrayList<>();
        for (JsonElement e : bot.getAsJsonArray("knowledge")) {
            JsonObject k = e.getAsJsonObject();
            Set<String> known = words(StubBackend.string(k, "text"));
            known.retainAll(asked);
            if (known.isEmpty() || known.size() < best) {
                continue;
            }
            if (known.size() > best) {
                best = known.size();
                top.clear();
            }
            top.add(k);
        }
        if (top.isEmpty()) {
            return StubBackend.string(bot, "name") + " has nothing on \"" + question.trim() + "\" yet.";
        }
        StringBuilder out = new StringBuilder();
        for (JsonObject k : top) {
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append(StubBackend.string(k, "text")).append(" (").append(StubBackend.string(k, "source")).append(')');
        }
        return out.toString();
    }

    private static Set<String> words(String text) {
        Set<String> out = new HashSet<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (w.length() > 2 && !COMMON.contains(w)) {
                out.add(w.endsWith("s") && w.length() > 3 ? w.substring(0, w.length() - 1) : w);
            }
        }
        return out;
    }

    private JsonObject history(Store.User user, JsonObject bot, String chatId, String text, String role) {
        JsonObject h = new JsonObject();
        h.addProperty("historyId", store.newId("CH"));
        h.addProperty("chatId", chatId);
        h.addProperty("userId", user.id());
        h.addProperty("chatbotId", StubBackend.string(bot, "chatbotId"));
        h.addProperty("clientId", StubBackend.string(user.info, "CLIENT_ID"));
        h.addProperty("context", text);
        h.add("updateFileName", null);
        h.addProperty("chatDt", LocalDateTime.now(ZoneOffset.UTC).format(TIME));
        h.addProperty("roleType", role);
        return h;
    }

    private JsonObject userInfo(String userId) {
        Store.User u = userId == null ? null : store.usersById.get(userId);
        JsonObject info = new JsonObject();
        info.addProperty("userId", userId);
        if (u != null) {
            info.add("userName", u.info.get("USER_NAME"));
            info.add("userRegImg", u.info.get("USER_REG_IMG"));
            info.add("isLeader", u.info.get("IS_LEADER"));
            info.add("userRoleType", u.info.get("ROLE_TYPE"));
        }
        return info;
    }

    private static void sendJson(StubBackend.Call c, int status, byte[] bytes, String type) throws IOException {
        c.exchange.getResponseHeaders().set("Content-Type", type);
        c.exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = c.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
