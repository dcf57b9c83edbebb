/*
 * The to-do area of the backend stand-in (see StubBackend): to-do templates, to-dos with their
 * targets and period, each target's answers per component, statuses and results computed from the
 * answers, review and reject. Seed: stubs/backend/seed-todo.json (its to-dos join the shared seed's
 * "todos", which the staff tabs' day tasks and the leader home read).
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;

final class TodoApi implements StubBackend.Area {

    private final StubBackend backend;
    private final Store store;

    TodoApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-todo.json");
        synchronized (store) {
            store.todos.addAll(store.table("todoWorks"));
        }
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        return false;
    }
}
