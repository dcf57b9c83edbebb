/*
 * Part of the stand-in for the product's REST backend (see StubBackend): the "expense" area, a staff
 * member's expense reports, with its records in stubs/backend/seed-expense.json.
 *
 * Tables: expenseDivisions (DIV_ID, DIV_NAME and its CATEGORY_LIST of CATEGORY_ID / CATEGORY_NAME:
 * the expense categories the add screen picks from) and expenses (EXR_ID, USER_ID, DIV_ID,
 * CATEGORY_ID, EXPENSE_DATE yyyy-MM-dd, EXPENSE (the amount), INVOICE_NUM, PROVIDER, MEMO, FILE_TYPE
 * / FILE_PATH (the receipt), APRV_STATE WAIT / APPROVED / REJECTED / CANCELED, REG_DT, CANCEL_DT;
 * answered as the app's codes: APRV_STATE 1 / 9 / 2 / 3, FILE_TYPE 1 for a picture, with the
 * approver in APRV_INFO).
 *
 * Calls (IOService, "api/v1/..."): expense-div-list (the divisions with their categories),
 * expense-list (the user's expenses, newest first, by PAGE of 20 counted from 0, with IS_LAST and TOTAL_CNT),
 * expense-statistics (the user's expenses of a MONTH yyyy-MM, cancelled ones left out, with the
 * month's TOTAL_EXPENSE), expense-check (the stored expenses of the company that hold the
 * INVOICE_NUM sent, which the add screen shows as duplicates before it saves) and expense-upload
 * (multipart: a new expense with its fields and its receipt FILE; with only EXR_ID: cancels that
 * expense of the user's). The profile's client configuration gets EXR_DIV_EXIST from the
 * divisions.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class ExpenseApi implements StubBackend.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE_SIZE = 20;
    /** A request that lacks a field the call needs. */
    private static final String INVALID = "40000";

    private final StubBackend backend;
    private final Store store;

    ExpenseApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-expense.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "POST api/v1/expense-div-list": divisions(c); return true;
            case "POST api/v1/expense-list": list(c, user); return true;
            case "POST api/v1/expense-statistics": month(c, user); return true;
            case "POST api/v1/expense-check": check(c); return true;
            case "POST api/v1/expense-upload": upload(c, user); return true;
            default: return false;
        }
    }

    /**
     * The client configuration says whether the company has expense categories (EXR_DIV_EXIST),
     * which the staff menu needs to list expenses (StaffMenuViewModel.updateExpenseMenu).
     */
    @Override
    public void profile(Store.User user, JsonObject body) {
        if (body.has("CLIENT_INFO")) {
            boolean any = false;
            synchronized (store) {
                for (JsonObject d : store.table("expenseDivisions")) {
                    any |= d.has("CATEGORY_LIST") && d.getAsJsonArray("CATEGORY_LIST").size() > 0;
                }
            }
            body.getAsJsonObject("CLIENT_INFO").addProperty("EXR_DIV_EXIST", any ? 1 : 0);
        }
    }

    private void divisions(StubBackend.Call c) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject d : store.table("expenseDivisions")) {
                list.add(d.deepCopy());
            }
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** An expense as the app reads it (ExpenseData): the names of its division and category added. */
    private JsonObject expense(JsonObject o) {
        JsonObject out = o.deepCopy();
        out.remove("USER_ID");
        JsonObject division = store.find("expenseDivisions", "DIV_ID", StubBackend.string(o, "DIV_ID"));
        if (division != null) {
            out.addProperty("DIV_NAME", StubBackend.string(division, "DIV_NAME"));
            if (division.has("CATEGORY_LIST")) {
                for (var e : division.getAsJsonArray("CATEGORY_LIST")) {
                    JsonObject category = e.getAsJsonObject();
                    if (StubBackend.string(category, "CATEGORY_ID").equals(StubBackend.string(o, "CATEGORY_ID"))) {
                        out.addProperty("CATEGORY_NAME", StubBackend.string(category, "CATEGORY_NAME"));
                    }
                }
            }
        }
        // The app reads the state and the receipt's kind as codes (ExpenseMainViewModel's and
        // ExpenseMainViewModel2's): 1 waiting, 2 rejected, 3 cancelled, 9 approved; file type 1 a
        // picture.
        String state = stateCode(StubBackend.string(o, "APRV_STATE"));
        out.addProperty("APRV_STATE", state);
        if (o.has("FILE_TYPE")) {
            out.addProperty("FILE_TYPE", "IMAGE".equals(StubBackend.string(o, "FILE_TYPE")) ? "1" : "2");
        }
        JsonObject approval = new JsonObject();
        approval.addProperty("EXR_ID", StubBackend.string(o, "EXR_ID"));
        approval.addProperty("APRV_STATUS", state);
        approval.addProperty("APRV_STEP", "1");
        approval.addProperty("REG_DT", StubBackend.string(o, "REG_DT"));
        // The approver (ExpenseApproveData is a UserLegacy): the client's first leader other than
        // the writer, whose profile the detail shows.
        synchronized (store) {
            for (Store.User u : store.usersById.values()) {
                if (!u.id().equals(StubBackend.string(o, "USER_ID")) && "1".equals(StubBackend.string(u.info, "IS_LEADER"))) {
                    approval.addProperty("USER_ID", u.id());
                    approval.add("USER_NAME", u.info.get("USER_NAME"));
                    String image = StubBackend.string(u.info, "USER_REG_IMG");
                    approval.addProperty("USER_REG_IMG", image == null ? "" : image);
                    approval.addProperty("IS_LEADER", "1");
                    break;
                }
            }
        }
        out.add("APRV_INFO", approval);
        return out;
    }

    /** The stored state (WAIT, REJECTED, CANCELED, APPROVED) as the app's code. */
    private static String stateCode(String state) {
        switch (String.valueOf(state)) {
            case "REJECTED": return "2";
            case "CANCELED": return "3";
            case "APPROVED": return "9";
            default: return "1";
        }
    }

    /** The user's expenses, newest first (by date, then by registration). */
    private List<JsonObject> ofUser(Store.User user) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject o : store.table("expenses")) {
                if (user.id().equals(StubBackend.string(o, "USER_ID"))) {
                    list.add(o);
                }
            }
        }
        list.sort((a, b) -> (StubBackend.string(b, "EXPENSE_DATE") + StubBackend.string(b, "REG_DT"))
                .compareTo(StubBackend.string(a, "EXPENSE_DATE") + StubBackend.string(a, "REG_DT")));
        return list;
    }

    private void list(StubBackend.Call c, Store.User user) throws IOException {
        // Pages count from 0 (ExpenseMainViewModel's data source asks for 0, then 1, ...).
        int page = Math.max(0, StubBackend.parseInt(c.param("PAGE"), 0));
        List<JsonObject> all = ofUser(user);
        int from = Math.min(all.size(), page * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (JsonObject o : all.subList(from, to)) {
            list.add(expense(o));
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.addProperty("IS_LAST", to >= all.size() ? "1" : "0");
        body.addProperty("TOTAL_CNT", String.valueOf(all.size()));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** An amount as sent (digits, maybe with grouping commas and a decimal part). */
    private static BigDecimal amount(String s) {
        try {
            return s == null || s.isBlank() ? BigDecimal.ZERO : new BigDecimal(s.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private void month(StubBackend.Call c, Store.User user) throws IOException {
        String month = c.param("MONTH");
        if (month == null || !month.matches("\\d{4}-\\d{2}")) {
            StubBackend.send(c.exchange, StubBackend.envelope(INVALID, "MONTH (yyyy-MM) is required.", null));
            return;
        }
        JsonArray list = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : ofUser(user)) {
            String date = StubBackend.string(o, "EXPENSE_DATE");
            if (date != null && date.startsWith(month) && !"CANCELED".equals(StubBackend.string(o, "APRV_STATE"))) {
                list.add(expense(o));
                total = total.add(amount(StubBackend.string(o, "EXPENSE")));
            }
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.addProperty("TOTAL_EXPENSE", total.stripTrailingZeros().toPlainString());
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The company's stored expenses (not cancelled) with the invoice number sent. */
    private void check(StubBackend.Call c) throws IOException {
        String number = c.param("INVOICE_NUM");
        if (number == null || number.isBlank()) {
            StubBackend.send(c.exchange, StubBackend.envelope(INVALID, "INVOICE_NUM is required.", null));
            return;
        }
        JsonArray duplicates = new JsonArray();
        synchronized (store) {
            for (JsonObject o : store.table("expenses")) {
                if (number.trim().equals(StubBackend.string(o, "INVOICE_NUM"))
                        && !"CANCELED".equals(StubBackend.string(o, "APRV_STATE"))) {
                    JsonObject d = expense(o);
                    Store.User owner = store.usersById.get(StubBackend.string(o, "USER_ID"));
                    JsonObject dup = new JsonObject();
                    if (owner != null) {
                        dup.addProperty("USER_ID", owner.id());
                        if (owner.info.has("USER_NAME")) dup.add("USER_NAME", owner.info.get("USER_NAME"));
                    }
                    dup.addProperty("EXPENSE_DATE", StubBackend.string(d, "EXPENSE_DATE"));
                    dup.addProperty("DIV_NAME", StubBackend.string(d, "DIV_NAME"));
                    dup.addProperty("CATEGORY_NAME", StubBackend.string(d, "CATEGORY_NAME"));
                    duplicates.add(dup);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("DUPLICATE_LIST", duplicates);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private void upload(StubBackend.Call c, Store.User user) throws IOException {
        String now = LocalDateTime.now(ZoneOffset.UTC).format(TIME);
        String divId = c.param("DIV_ID");
        if (divId == null) {
            // The cancel (CancelExpense): only the expense's id.
            String id = c.param("EXR_ID");
            JsonObject o = id == null ? null : store.find("expenses", "EXR_ID", id);
            if (o == null || !user.id().equals(StubBackend.string(o, "USER_ID"))) {
                StubBackend.send(c.exchange, StubBackend.envelope(INVALID, "No such expense.", null));
                return;
            }
            synchronized (store) {
                o.addProperty("APRV_STATE", "CANCELED");
                o.addProperty("CANCEL_DT", now);
            }
            StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
            return;
        }
        String categoryId = c.param("CATEGORY_ID");
        String date = c.param("EXPENSE_DATE");
        String amount = c.param("EXPENSE");
        JsonObject division = store.find("expenseDivisions", "DIV_ID", divId);
        boolean known = false;
        if (division != null && division.has("CATEGORY_LIST")) {
            for (var e : division.getAsJsonArray("CATEGORY_LIST")) {
                known |= StubBackend.string(e.getAsJsonObject(), "CATEGORY_ID").equals(categoryId);
            }
        }
        if (!known || date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}") || amount(amount).signum() <= 0) {
            StubBackend.send(c.exchange, StubBackend.envelope(INVALID,
                    "A category of the division, the date and an amount are required.", null));
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("EXR_ID", store.newId("EXR"));
        o.addProperty("USER_ID", user.id());
        o.addProperty("DIV_ID", divId);
        o.addProperty("CATEGORY_ID", categoryId);
        o.addProperty("EXPENSE_DATE", date);
        o.addProperty("EXPENSE", amount.replace(",", "").trim());
        for (String key : new String[] {"INVOICE_NUM", "PROVIDER", "MEMO"}) {
            if (c.param(key) != null) o.addProperty(key, c.param(key));
        }
        String file = c.param("FILE");
        if (file != null) {
            o.addProperty("FILE_TYPE", file.toLowerCase().endsWith(".pdf") ? "PDF" : "IMAGE");
            o.addProperty("FILE_PATH", "expense/" + o.get("EXR_ID").getAsString() + "/" + file);
        }
        o.addProperty("APRV_STATE", "WAIT");
        o.addProperty("REG_DT", now);
        synchronized (store) {
            store.table("expenses").add(o);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }
}
