/*
 * The app's own logs for the backend stand-in (see StubBackend), which the start sends before or
 * after sign-in (so without a session too; a session's user is kept with the record):
 * - api/v1/log (query LOG_TYPE, AnalysisLegacy.LogType's code "0".."8", and message): kept in the
 *   table "logs" (USER_ID, LOG_TYPE, MESSAGE, REG_DT); a type outside the codes is refused (40000).
 * - api/v1/log-package (query DATA: the URL-safe base64 of {"LIST": [package names]}, the installed
 *   apps that ask for mock locations, as IntroActivity's AnalysisLegacy.checkMockApps reports them):
 *   each name is kept in the table "mockLocationApps" (USER_ID, PACKAGE, REG_DT), once a user; DATA
 *   that does not decode to such a list is refused (40000).
 * Both answer in the legacy envelope.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Objects;

final class LogApi implements StubBackend.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    LogApi(StubBackend backend) {
        this.store = backend.store;
    }

    @Override
    public boolean open(StubBackend.Call c) throws IOException {
        switch (c.method + " " + c.path) {
            case "POST api/v1/log": log(c); return true;
            case "POST api/v1/log-package": packages(c); return true;
            default: return false;
        }
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) {
        return false;
    }

    private void log(StubBackend.Call c) throws IOException {
        String type = c.param("LOG_TYPE");
        if (type == null || !type.matches("[0-8]")) {
            StubBackend.send(c.exchange, StubBackend.envelope(AccountApi.BAD_REQUEST, "Unknown LOG_TYPE " + type, null));
            return;
        }
        JsonObject log = record(c);
        log.addProperty("LOG_TYPE", type);
        log.addProperty("MESSAGE", c.param("message"));
        synchronized (store) {
            store.table("logs").add(log);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    private void packages(StubBackend.Call c) throws IOException {
        JsonElement list;
        try {
            String json = new String(Base64.getUrlDecoder().decode(Objects.requireNonNull(c.param("DATA")).trim()), StandardCharsets.UTF_8);
            list = JsonParser.parseString(json).getAsJsonObject().get("LIST");
            list.getAsJsonArray();
        } catch (RuntimeException e) {
            StubBackend.send(c.exchange, StubBackend.envelope(AccountApi.BAD_REQUEST, "DATA is not a package list", null));
            return;
        }
        synchronized (store) {
            for (JsonElement name : list.getAsJsonArray()) {
                JsonObject app = record(c);
                app.addProperty("PACKAGE", name.getAsString());
                boolean known = false;
                for (JsonObject o : store.table("mockLocationApps")) {
                    known |= Objects.equals(StubBackend.string(o, "USER_ID"), StubBackend.string(app, "USER_ID"))
                            && name.getAsString().equals(StubBackend.string(o, "PACKAGE"));
                }
                if (!known) {
                    store.table("mockLocationApps").add(app);
                }
            }
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /** A record with the sender (the session's user, if any) and the time. */
    private JsonObject record(StubBackend.Call c) {
        Store.User user = store.userForToken(c.header("USER_TOKEN"));
        JsonObject o = new JsonObject();
        o.addProperty("USER_ID", user == null ? null : user.id());
        o.addProperty("REG_DT", LocalDateTime.now().format(TIME));
        return o;
    }
}
