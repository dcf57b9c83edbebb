/*
 * The to-do statistics of the backend stand-in (see StubBackend): a to-do's done tasks day by day
 * for the leader's result screen (TodoResultFragment's date tab), computed from the work's targets
 * (its tasks) and the reports the staff sent (TodoApi's "todoReports"). Paths as
 * me.obteno.io.net.IOService declares them; these calls answer a plain JSON list (no envelope).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

final class TodoStatsApi implements StubBackend.Area {

    private final Store store;

    TodoStatsApi(StubBackend backend) {
        this.store = backend.store;
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        String prefix = "api/v1/td-statistics-date/";
        if (c.method.equals("POST") && c.path.startsWith(prefix)) {
            dateStatistics(c, c.path.substring(prefix.length()));
            return true;
        }
        return false;
    }

    /**
     * TodoDateStatistics a day from the work's first day to today (or its last day): the tasks
     * done that day (collect) and up to that day (accumulate), each also as a rate of the work's
     * targets. A work that is not stored answers an empty list.
     */
    private void dateStatistics(StubBackend.Call c, String workId) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            JsonObject work = null;
            for (JsonObject w : store.todos) {
                if (workId.equals(StubBackend.string(w, "WORK_ID"))) {
                    work = w;
                }
            }
            if (work != null) {
                int total = work.getAsJsonArray("ASSIGNEES").size();
                LocalDate first = LocalDate.parse(StubBackend.string(work, "START_DT").substring(0, 10));
                LocalDate last = LocalDate.parse(StubBackend.string(work, "END_DT").substring(0, 10));
                LocalDate today = LocalDate.now();
                if (last.isAfter(today)) {
                    last = today;
                }
                int accumulate = 0;
                for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
                    int collect = 0;
                    for (JsonObject report : store.table("todoReports")) {
                        String reg = StubBackend.string(report, "REG_DT");
                        if (workId.equals(StubBackend.string(report, "WORK_ID")) && reg != null
                                && reg.startsWith(day.toString())) {
                            collect++;
                        }
                    }
                    accumulate += collect;
                    JsonObject one = new JsonObject();
                    one.addProperty("collectDate", day.toString());
                    one.addProperty("collectValue", collect);
                    one.addProperty("collectRate", total == 0 ? 0.0 : collect * 100.0 / total);
                    one.addProperty("accumulateValue", accumulate);
                    one.addProperty("accumulateRate", total == 0 ? 0.0 : accumulate * 100.0 / total);
                    list.add(one);
                }
            }
        }
        sendList(c, list);
    }

    private static void sendList(StubBackend.Call c, JsonElement body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        c.exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        c.exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = c.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
