/*
 * Part of the stand-in for the product's REST backend (see StubBackend): the chat area. It lists the
 * company's chat-manager channels of stubs/backend/seed-chat.json (api/v1/chat-manager-channel-list),
 * each with the records of its managers read from the users; a manager the users don't hold is left
 * out. The chats themselves are kept by the chat service's replacement (stubs/java/com/sendbird).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

public final class ChatApi implements StubBackend.Area {

    private final StubBackend backend;

    ChatApi(StubBackend backend) throws IOException {
        this.backend = backend;
        backend.store.include("seed-chat.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        if (!(c.method + " " + c.path).equals("POST api/v1/chat-manager-channel-list")) {
            return false;
        }
        JsonArray channels = new JsonArray();
        Store store = backend.store;
        synchronized (store) {
            for (JsonObject channel : store.table("chatManagerChannels")) {
                JsonObject row = channel.deepCopy();
                JsonArray managers = new JsonArray();
                for (JsonElement id : row.remove("MANAGER_IDS").getAsJsonArray()) {
                    Store.User manager = store.usersById.get(id.getAsString());
                    if (manager != null) {
                        JsonObject m = new JsonObject();
                        m.addProperty("USER_ID", manager.id());
                        m.addProperty("USER_NAME", StubBackend.string(manager.info, "USER_NAME"));
                        managers.add(m);
                    }
                }
                row.add("CHAT_MANAGER_LIST", managers);
                channels.add(row);
            }
        }
        JsonObject out = StubBackend.envelope(StubBackend.SUCCESS, "OK", null);
        out.add("BODY", channels);
        StubBackend.send(c.exchange, out);
        return true;
    }
}
