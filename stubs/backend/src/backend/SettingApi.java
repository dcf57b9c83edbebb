/*
 * Part of the stand-in for the product's REST backend (see StubBackend): the app settings area.
 * It keeps the users' push settings (IS_USE_PUSH_NOTI, IS_PUSH_NO_DIST_TZ, PUSH_NO_DIST_ST,
 * PUSH_NO_DIST_ET): those of stubs/backend/seed-setting.json are put on the users at the start, and
 * api/v1/update-push-setting stores what the app's push settings screen sends on the signed-in
 * user, where the user information of the next profile load carries it back to the app.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

public final class SettingApi implements StubBackend.Area {

    private static final List<String> SWITCHES = List.of("0", "1");

    private final StubBackend backend;

    SettingApi(StubBackend backend) throws IOException {
        this.backend = backend;
        backend.store.include("seed-setting.json");
        synchronized (backend.store) {
            for (JsonObject setting : backend.store.table("pushSettings")) {
                Store.User user = backend.store.usersById.get(StubBackend.string(setting, "USER_ID"));
                if (user != null) {
                    for (String key : setting.keySet()) {
                        user.info.add(key, setting.get(key));
                    }
                }
            }
        }
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "POST api/v1/update-push-setting": updatePushSetting(c, user); return true;
            default: return false;
        }
    }

    /** Stores the four push values on the user; a switch that is neither "0" nor "1" is refused. */
    private void updatePushSetting(StubBackend.Call c, Store.User user) throws IOException {
        String usePush = c.param("IS_USE_PUSH_NOTI");
        String noDisturb = c.param("IS_PUSH_NO_DIST_TZ");
        if (!SWITCHES.contains(usePush) || !SWITCHES.contains(noDisturb)) {
            StubBackend.sendError(c.exchange, 400, "40000", "IS_USE_PUSH_NOTI and IS_PUSH_NO_DIST_TZ take 0 or 1");
            return;
        }
        synchronized (backend.store) {
            user.info.addProperty("IS_USE_PUSH_NOTI", usePush);
            user.info.addProperty("IS_PUSH_NO_DIST_TZ", noDisturb);
            user.info.addProperty("PUSH_NO_DIST_ST", c.param("PUSH_NO_DIST_ST"));
            user.info.addProperty("PUSH_NO_DIST_ET", c.param("PUSH_NO_DIST_ET"));
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }
}
