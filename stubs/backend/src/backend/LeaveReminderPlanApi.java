/*
 * The leave-use reminder's plan detail for the backend stand-in (StubBackend): the plan a reminder
 * holds as its request page loads it (ApiService GET api/v2/leave/get-leave-reminder-plan-detail/{id},
 * LeaveReminderPlanResponse.Detail), built from the reminder's stored plan as LeaveApi's reminder
 * detail sends it. Only the reminder's owner or a leader may read it; a reminder with no plan sent
 * yet, or another user's, is not found.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;

final class LeaveReminderPlanApi implements StubBackend.Area {

    private static final String PATH = "api/v2/leave/get-leave-reminder-plan-detail/";

    private final Store store;

    LeaveReminderPlanApi(StubBackend backend) {
        this.store = backend.store;
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        if (!c.method.equals("GET") || !c.path.startsWith(PATH)) {
            return false;
        }
        JsonObject r = store.find("leaveReminders", "REMINDER_ID", c.path.substring(PATH.length()));
        if (r == null || !r.has("PLAN_LIST")
                || !user.id().equals(StubBackend.string(r, "USER_ID")) && !"1".equals(StubBackend.string(user.info, "IS_LEADER"))) {
            StubBackend.sendError(c.exchange, 404, "PLAN_NOT_FOUND", "No such plan");
            return true;
        }
        StubBackend.send(c.exchange, LeaveApi.plan(r));
        return true;
    }
}
