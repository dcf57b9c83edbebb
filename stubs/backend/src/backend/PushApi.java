/*
 * Part of the stand-in for the product's REST backend (see StubBackend): the push area. It keeps
 * the users' notifications (the seed's, those of stubs/backend/seed-push.json, and the ones push()
 * sends), which StubBackend lists (api/v1/noti-list-v2) and marks read (api/v1/noti-confirm2); it
 * plays the sending side of a push message: push() stores the notification for the user and gives
 * the data payload the messaging service would deliver to the user's signed-in device. It also
 * answers the leader home's staff count (api/v2/leader/get-employ-summary) and keeps the order of
 * the leader home's cards that a leader saves (api/v2/leader/save-leader-main-order), which
 * get-leader-main-order then answers instead of the default order. A seeded notification that
 * names a location check (CALL_ID) carries the call as ADDITIONAL_PARAMETERS, and one that names a
 * leave reminder (REMINDER_YEAR_OF) carries its year as TARGET_ID; the inbox opens each by its
 * NOTIFICATION_CASE (PushViewModel: 40 a location check, 41 a face check's warning, 42 the members
 * whose reminder failed in a year, 43 one member's reminder).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PushApi implements StubBackend.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The cards a leader home order may name (CoreNet.Menu of the app). */
    private static final List<String> MENUS = List.of("APPROVAL", "SCHEDULE", "ATTENDANCE", "TODO", "C2E",
            "LEGO_REPORT", "BOARD", "TAM", "FM", "STAFF", "WORKPLACE");
    private static final List<String> STATUSES = List.of("ACTIVE", "INACTIVE", "NOT_AVAILABLE");

    private final StubBackend backend;

    PushApi(StubBackend backend) throws IOException {
        this.backend = backend;
        backend.store.include("seed-push.json");
        Store store = backend.store;
        synchronized (store) {
            // A location check's push carries its call, and the push on the members whose leave
            // reminder failed names the reminder's year (TARGET_ID), as the app reads them.
            for (JsonObject n : store.table("notifications")) {
                if (n.has("CALL_ID")) {
                    n.add("ADDITIONAL_PARAMETERS", AttendanceApi.pushParameters(store, StubBackend.string(n, "CALL_ID")));
                }
                JsonObject reminder = store.find("leaveReminders", "REMINDER_ID", StubBackend.string(n, "REMINDER_YEAR_OF"));
                if (reminder != null) {
                    n.addProperty("TARGET_ID", StubBackend.string(reminder, "SUBMIT_START_DATE").substring(0, 4));
                }
            }
            store.notifications.addAll(store.table("notifications"));
        }
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "GET api/v2/leader/get-employ-summary": employSummary(c, user); return true;
            case "POST api/v2/leader/save-leader-main-order": saveLeaderMainOrder(c, user); return true;
            default: return false;
        }
    }

    /** The members of the leader's group and the groups under it. */
    private void employSummary(StubBackend.Call c, Store.User user) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("count", backend.store.membersOf(StubBackend.string(user.info, "GROUP_ID")).size());
        StubBackend.send(c.exchange, body);
    }

    /** Stores the leader's card order ({"order":[{"title","status"}]}); unknown cards are refused. */
    private void saveLeaderMainOrder(StubBackend.Call c, Store.User user) throws IOException {
        JsonArray order;
        try {
            order = JsonParser.parseString(c.param("order")).getAsJsonArray();
        } catch (RuntimeException e) {
            StubBackend.sendError(c.exchange, 400, "40000", "order is missing");
            return;
        }
        for (JsonElement e : order) {
            JsonObject item = e.getAsJsonObject();
            if (!MENUS.contains(StubBackend.string(item, "title")) || !STATUSES.contains(StubBackend.string(item, "status"))) {
                StubBackend.sendError(c.exchange, 400, "40000", "Unknown menu " + item);
                return;
            }
        }
        Store store = backend.store;
        synchronized (store) {
            JsonObject saved = store.find("leaderMainOrders", "USER_ID", user.id());
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("USER_ID", user.id());
                store.table("leaderMainOrders").add(saved);
            }
            saved.add("order", order);
        }
        JsonObject body = new JsonObject();
        body.addProperty("result", "SUCCESS");
        StubBackend.send(c.exchange, body);
    }

    /** Answers get-leader-main-order with the order the user saved, if any; whether it did. */
    static boolean sendSavedOrder(StubBackend backend, StubBackend.Call c, Store.User user) throws IOException {
        JsonObject saved = backend.store.find("leaderMainOrders", "USER_ID", user.id());
        if (saved == null) {
            return false;
        }
        JsonObject body = new JsonObject();
        synchronized (backend.store) {
            body.add("order", saved.getAsJsonArray("order").deepCopy());
        }
        StubBackend.send(c.exchange, body);
        return true;
    }

    /**
     * Sends a push message to the user: stores the notification (unread, dated now in the user's
     * time zone) and returns the data payload the messaging service hands the app's service (keys
     * title, msg, url, type, case, date), or null when the user has no device signed in to get it.
     */
    public static Map<String, String> push(StubBackend backend, String userId, String title, String message,
                                           int messageType, int notificationCase, String url) {
        Store store = backend.store;
        Store.User user = store.usersById.get(userId);
        if (user == null || user.devices.isEmpty() || !store.hasSession(userId)) {
            return null;
        }
        String date = LocalDateTime.now(ZoneId.of(StubBackend.string(user.info, "TIMEZONE"))).format(TIME);
        synchronized (store) {
            int id = 0;
            for (JsonObject n : store.notifications) {
                id = Math.max(id, StubBackend.parseInt(StubBackend.string(n, "TODO_ID"), 0));
            }
            JsonObject n = new JsonObject();
            n.addProperty("TODO_ID", id + 1);
            n.addProperty("TODO_TYPE", 1);
            n.addProperty("USER_ID", userId);
            n.addProperty("TITLE", title);
            n.addProperty("MESSAGE", message);
            n.addProperty("URL", url);
            n.addProperty("MESSAGE_TYPE", messageType);
            n.addProperty("NOTIFICATION_CASE", notificationCase);
            n.addProperty("IS_CONFIRM", 0);
            n.addProperty("REG_DT", date);
            store.notifications.add(n);
        }
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("msg", message);
        data.put("url", url == null ? "" : url);
        data.put("type", String.valueOf(messageType));
        data.put("case", String.valueOf(notificationCase));
        data.put("date", date);
        return data;
    }
}
