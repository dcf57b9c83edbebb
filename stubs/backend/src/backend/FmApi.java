/*
 * Field marketing for the backend stand-in (StubBackend): the product categories and
 * products the staff's FM screen (FMStaffActivity) collects, the entries it stores per workplace,
 * day, task type (1 sales, 2 price, 3 inventory, 4 shelf share) and product (IOService
 * api/v1/fm-*, quave-tra-*, brade-lix-upload), and the leader's summaries computed from the stored
 * entries: the day's sales of a brand by category against the same day a week before
 * (QuaveTraLeaderActivity, api/v1/quave-tra-brand-list, quave-tra-stats), a category's sales of a
 * brand by product group or product (its category page: quave-tra-category-brand-list,
 * quave-tra-category-summary, quave-tra-category-stats-list), a product's sales (its page:
 * quave-tra-product-summary), the trend pages' sales period by period of a category's brand, a
 * product group or a product (quave-tra-category-trend, quave-tra-product-group-trend,
 * quave-tra-product-trend), several brands' of a category side by side
 * (quave-tra-category-brand-trend) and the shelf share of a
 * category's brands over a day, week or month (BelteLixActivity, api/v1/fm-get-category-list,
 * fmss-summary-generalization, and by the workplaces' channel, retailer or region:
 * fmss-channel-summary, fmss-retailer-summary, fmss-region-summary). Tables: fmCategories,
 * fmBrands, fmProducts, fmProductGroups, fmEntries, fmWorkplaceSegments, fmOptionItems (a category
 * option's items, ShelfShareApi). Seed: seed-fm.json (two categories, the second with two options,
 * two brands, six products, two workplaces' segments, earlier entries).
 * Who collects what (fmTaskTargets: a user's task types at a workplace on given weekdays) makes the
 * user a target of the day's field sales, price, inventory or shelf-share task (targetTasks, read by
 * the day's tasks, api/v2/task/get-tasks).
 * An entry's quantity (or a price's value) must be a whole number of zero or more; an entry
 * without one is refused (40000) and nothing is stored.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FmApi implements StubBackend.Area {

    static final String SALES = "1";
    static final String PRICE = "2";
    static final String INVENTORY = "3";
    static final String SHELF_SHARE = "4";
    private static final String REFUSED = "40000";

    private final StubBackend backend;
    private final Store store;

    FmApi(StubBackend backend) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        store.include("seed-fm.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "POST api/v1/fm-get-category-collect-list":
            case "POST api/v1/fm-get-category-list": categories(c); return true;
            case "POST api/v1/quave-tra-list": products(c, SALES, false); return true;
            case "POST api/v1/fm-price-list": products(c, PRICE, false); return true;
            case "POST api/v1/fm-inventory-list": products(c, INVENTORY, false); return true;
            case "POST api/v1/fm-shelf-share-list": products(c, SHELF_SHARE, true); return true;
            case "POST api/v1/quave-tra-upload-v2": upload(c, user, SALES); return true;
            case "POST api/v1/fm-inventory-upload": upload(c, user, INVENTORY); return true;
            case "POST api/v1/brade-lix-upload": upload(c, user, SHELF_SHARE); return true;
            case "POST api/v1/fm-price-upload": uploadPrice(c, user); return true;
            case "POST api/v1/quave-tra-brand-list": brands(c); return true;
            case "POST api/v1/quave-tra-stats": salesStats(c); return true;
            case "GET api/v2/leader/get-quave-tra": leaderSales(c, user); return true;
            case "POST api/v1/quave-tra-category-brand-list": categoryBrands(c); return true;
            case "POST api/v1/quave-tra-category-summary": categorySummary(c); return true;
            case "POST api/v1/quave-tra-category-stats-list": categoryStats(c); return true;
            case "POST api/v1/quave-tra-stats-date": salesStatsByWorkplace(c); return true;
            case "POST api/v1/quave-tra-product-group-summary": productGroupSummary(c); return true;
            case "POST api/v1/quave-tra-product-summary": productSummary(c); return true;
            case "POST api/v1/quave-tra-product-group-stats-list": productGroupStats(c); return true;
            case "POST api/v1/quave-tra-category-trend": salesTrend(c, "CATEGORY_ID"); return true;
            case "POST api/v1/quave-tra-product-group-trend": salesTrend(c, "PRODUCT_GROUP_ID"); return true;
            case "POST api/v1/quave-tra-product-trend": salesTrend(c, "PRODUCT_ID"); return true;
            case "POST api/v1/quave-tra-category-brand-trend": categoryBrandTrend(c); return true;
            case "POST api/v1/fmss-summary-generalization": shelfShareSummary(c); return true;
            case "POST api/v1/fmss-channel-summary": shelfShareBySegment(c, "CHANNEL_DIV_ID", "CHANNEL_DIV_NAME"); return true;
            case "POST api/v1/fmss-retailer-summary": shelfShareBySegment(c, "RETAILER_ID", "RETAILER_NAME"); return true;
            case "POST api/v1/fmss-region-summary": shelfShareBySegment(c, "REGION_ID", "REGION_NAME"); return true;
            default: return false;
        }
    }

    // ---- staff ------------------------------------------------------------------------------

    /** The categories a task type collects (the query's param is the type), each with its brands (BRAND_LIST). */
    private void categories(StubBackend.Call c) throws IOException {
        String task = c.param("param");
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject category : store.table("fmCategories")) {
                if (task == null || List.of(StubBackend.string(category, "TASK_IDS").split(",")).contains(task)) {
                    JsonObject out = new JsonObject();
                    out.add("CATEGORY_ID", category.get("CATEGORY_ID"));
                    out.add("CATEGORY_NAME", category.get("CATEGORY_NAME"));
                    out.add("BRAND_LIST", ShelfShareApi.categoryBrands(store, StubBackend.string(category, "CATEGORY_ID")));
                    // whether a price or sales entry of the category asks for a photo
                    for (String key : new String[] {"PRICE_IMG_REQUIRED", "SALES_IMG_REQUIRED"}) {
                        if (category.has(key)) out.add(key, category.get(key));
                    }
                    // the attributes that group its products (the leader's shelf-share screen's options)
                    if (category.has("OPTION_LIST")) out.add("OPTION_LIST", category.get("OPTION_LIST"));
                    list.add(out);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * The category's products with what was stored for the workplace, day and type; the shelf share
     * list comes grouped by brand with the brands' collected counts.
     */
    private void products(StubBackend.Call c, String task, boolean grouped) throws IOException {
        String workplaceId = c.param("WORKPLACE_ID");
        String date = c.param("COLLECT_DATE");
        String categoryId = c.param("CATEGORY_ID");
        if (workplace(workplaceId) == null || category(categoryId) == null || date == null) {
            StubBackend.send(c.exchange, StubBackend.envelope(REFUSED, "Workplace, day and category are needed", null));
            return;
        }
        JsonArray products = new JsonArray();
        synchronized (store) {
            for (JsonObject p : store.table("fmProducts")) {
                if (categoryId.equals(StubBackend.string(p, "CATEGORY_ID"))) {
                    products.add(product(p, task, workplaceId, date));
                }
            }
        }
        JsonObject body = new JsonObject();
        String statusKey = SALES.equals(task) ? "NO_SOLD" : "NO_COLLECT";
        body.addProperty(statusKey, "0");
        body.add("NO_SOLD_BRAND_LIST", new JsonArray());
        if (!grouped) {
            body.add("LIST", products);
            body.addProperty("TOTAL_CNT", String.valueOf(products.size()));
            body.addProperty("IS_LAST", "1");
        } else {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonElement e : products) {
                JsonObject p = e.getAsJsonObject();
                JsonObject group = groups.computeIfAbsent(StubBackend.string(p, "BRAND_ID"), id -> {
                    JsonObject g = new JsonObject();
                    for (String key : new String[] {"BRAND_ID", "BRAND_NAME", "BRAND_TYPE", "CATEGORY_ID", "CATEGORY_NAME"}) {
                        g.add(key, p.get(key));
                    }
                    g.addProperty("CNT_TOTAL", 0);
                    g.addProperty("CNT_COLLECTED", 0);
                    g.add("PRODUCT_LIST", new JsonArray());
                    return g;
                });
                group.getAsJsonArray("PRODUCT_LIST").add(p);
                group.addProperty("CNT_TOTAL", group.get("CNT_TOTAL").getAsInt() + 1);
                if (StubBackend.string(p, "COLLECT_VAL") != null) {
                    group.addProperty("CNT_COLLECTED", group.get("CNT_COLLECTED").getAsInt() + 1);
                }
            }
            JsonArray list = new JsonArray();
            JsonArray summary = new JsonArray();
            for (JsonObject g : groups.values()) {
                list.add(g);
                JsonObject brand = new JsonObject();
                for (String key : new String[] {"BRAND_ID", "BRAND_NAME", "BRAND_TYPE"}) {
                    brand.add(key, g.get(key));
                }
                brand.addProperty("COLLECT_CNT", g.get("CNT_COLLECTED").getAsInt());
                summary.add(brand);
            }
            body.add("LIST", list);
            body.add("SUMMARY", summary);
            body.addProperty("COLLECT_DATE", date);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** A product as the app's ProductData, with the entry stored for the workplace, day and type. */
    private JsonObject product(JsonObject p, String task, String workplaceId, String date) {
        String productId = StubBackend.string(p, "PRODUCT_ID");
        JsonObject brand = brand(StubBackend.string(p, "BRAND_ID"));
        JsonObject category = category(StubBackend.string(p, "CATEGORY_ID"));
        JsonObject out = new JsonObject();
        out.add("PRODUCT_ID", p.get("PRODUCT_ID"));
        out.add("PRODUCT_NAME", p.get("PRODUCT_NAME"));
        out.add("PRODUCT_MODEL", p.get("PRODUCT_MODEL"));
        out.add("CATEGORY_ID", p.get("CATEGORY_ID"));
        out.add("CATEGORY_NAME", category.get("CATEGORY_NAME"));
        out.add("BRAND_ID", brand.get("BRAND_ID"));
        out.add("BRAND_NAME", brand.get("BRAND_NAME"));
        out.add("BRAND_TYPE", brand.get("BRAND_TYPE"));
        out.addProperty("WORKPLACE_ID", workplaceId);
        out.addProperty("COLLECT_DATE", date);
        JsonObject entry = null;
        if (PRICE.equals(task)) {
            JsonArray prices = new JsonArray();
            int index = 0;
            for (JsonElement e : p.getAsJsonArray("PRICES")) {
                JsonObject kind = e.getAsJsonObject();
                String priceId = StubBackend.string(kind, "PRICE_ID");
                JsonObject stored = entry(PRICE, workplaceId, date, productId, priceId);
                JsonObject price = new JsonObject();
                price.addProperty("PRICE_IDX", index++);
                price.addProperty("PRICE_ID", priceId);
                price.add("PRICE_NAME", kind.get("PRICE_NAME"));
                price.addProperty("PRICE_VAL", stored == null ? "" : StubBackend.string(stored, "COLLECT_VAL"));
                price.add("IS_DEFAULT", kind.get("IS_DEFAULT"));
                price.addProperty("PRICE_CHANGE_TYPE", "0");
                prices.add(price);
                if (stored != null) {
                    entry = stored;
                }
            }
            out.add("PRICE_LIST", prices);
        } else {
            entry = entry(task, workplaceId, date, productId, null);
            out.addProperty("COLLECT_VAL", entry == null ? null : StubBackend.string(entry, "COLLECT_VAL"));
        }
        if (entry != null) {
            out.add("COLLECT_ID", entry.get("ENTRY_ID"));
            out.add("REG_DT", entry.get("REG_DT"));
            out.add("REG_USER_ID", entry.get("USER_ID"));
            Store.User writer = store.usersById.get(StubBackend.string(entry, "USER_ID"));
            if (writer != null && writer.info.has("NAME")) {
                out.add("REG_USER_NAME", writer.info.get("NAME"));
            }
        }
        return out;
    }

    /** A quantity entry (sales, inventory or shelf share) of one product, stored or replaced. */
    private void upload(StubBackend.Call c, Store.User user, String task) throws IOException {
        String workplaceId = c.param("WORKPLACE_ID");
        String date = c.param("COLLECT_DATE");
        String productId = c.param("PRODUCT_ID");
        String value = c.param("COLLECT_VAL");
        String refusal = check(workplaceId, date, productId, c.param("CATEGORY_ID"), value);
        if (refusal != null) {
            StubBackend.send(c.exchange, StubBackend.envelope(REFUSED, refusal, null));
            return;
        }
        synchronized (store) {
            put(user, task, workplaceId, date, productId, null, value.trim());
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", null));
    }

    /**
     * A product's prices (INFO: the product as the price list gave it, with its PRICE_LIST values);
     * a price left blank is not stored, and a product with no price at all is refused.
     */
    private void uploadPrice(StubBackend.Call c, Store.User user) throws IOException {
        String info = c.param("INFO");
        if (info == null) {
            info = c.param("body");
        }
        JsonObject p = info == null ? null : JsonParser.parseString(info).getAsJsonObject();
        if (p == null) {
            StubBackend.send(c.exchange, StubBackend.envelope(REFUSED, "No product", null));
            return;
        }
        String workplaceId = StubBackend.string(p, "WORKPLACE_ID");
        String date = StubBackend.string(p, "COLLECT_DATE");
        String productId = StubBackend.string(p, "PRODUCT_ID");
        List<JsonObject> prices = new ArrayList<>();
        if (p.has("PRICE_LIST") && p.get("PRICE_LIST").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("PRICE_LIST")) {
                String v = StubBackend.string(e.getAsJsonObject(), "PRICE_VAL");
                if (v != null && !v.isBlank()) {
                    prices.add(e.getAsJsonObject());
                }
            }
        }
        String first = prices.isEmpty() ? null : StubBackend.string(prices.get(0), "PRICE_VAL");
        String refusal = check(workplaceId, date, productId, StubBackend.string(p, "CATEGORY_ID"), first);
        for (JsonObject price : prices) {
            if (refusal == null) {
                refusal = check(workplaceId, date, productId, null, StubBackend.string(price, "PRICE_VAL"));
            }
        }
        if (refusal != null) {
            StubBackend.send(c.exchange, StubBackend.envelope(REFUSED, refusal, null));
            return;
        }
        synchronized (store) {
            for (JsonObject price : prices) {
                put(user, PRICE, workplaceId, date, productId, StubBackend.string(price, "PRICE_ID"),
                        StubBackend.string(price, "PRICE_VAL").trim());
            }
        }
        JsonObject body = new JsonObject();
        body.add("COLLECT_IMG", p.get("COLLECT_IMG"));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** Why an entry can't be stored, or null: a known workplace and product, a day and a number. */
    private String check(String workplaceId, String date, String productId, String categoryId, String value) {
        synchronized (store) {
            if (workplace(workplaceId) == null) {
                return "No such workplace";
            }
            JsonObject product = productById(productId);
            if (product == null || (categoryId != null && !categoryId.equals(StubBackend.string(product, "CATEGORY_ID")))) {
                return "No such product in the category";
            }
        }
        try {
            LocalDate.parse(date);
        } catch (RuntimeException e) {
            return "No collect day";
        }
        if (value == null || value.isBlank()) {
            return "A quantity is needed";
        }
        try {
            if (Long.parseLong(value.trim()) < 0) {
                return "A quantity can't be negative";
            }
        } catch (NumberFormatException e) {
            return "A quantity is a whole number";
        }
        return null;
    }

    private void put(Store.User user, String task, String workplaceId, String date, String productId, String priceId, String value) {
        JsonObject entry = entry(task, workplaceId, date, productId, priceId);
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("ENTRY_ID", store.newId("FE"));
            entry.addProperty("TASK_ID", task);
            entry.addProperty("WORKPLACE_ID", workplaceId);
            entry.addProperty("COLLECT_DATE", date);
            entry.addProperty("CATEGORY_ID", StubBackend.string(productById(productId), "CATEGORY_ID"));
            entry.addProperty("PRODUCT_ID", productId);
            if (priceId != null) {
                entry.addProperty("PRICE_ID", priceId);
            }
            store.table("fmEntries").add(entry);
        }
        entry.addProperty("COLLECT_VAL", value);
        entry.addProperty("USER_ID", user.id());
        entry.addProperty("REG_DT", backend.today(user) + " " + LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
    }

    // ---- leader -----------------------------------------------------------------------------

    private void brands(StubBackend.Call c) throws IOException {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject b : store.table("fmBrands")) {
                list.add(b.deepCopy());
            }
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * A brand's sales on a day by category (COLLECT_DATE, BRAND_ID, WORKPLACE_ID optional): the
     * quantities sold at the workplaces summed, against the same day a week before.
     */
    private void salesStats(StubBackend.Call c) throws IOException {
        String brandId = c.param("BRAND_ID");
        String workplaceId = c.param("WORKPLACE_ID");
        LocalDate day;
        try {
            day = LocalDate.parse(c.param("COLLECT_DATE"));
        } catch (RuntimeException e) {
            StubBackend.send(c.exchange, StubBackend.envelope(REFUSED, "No day", null));
            return;
        }
        JsonObject body;
        synchronized (store) {
            JsonObject brand = brand(brandId);
            if (brand == null) {
                StubBackend.send(c.exchange, StubBackend.envelope(REFUSED, "No such brand", null));
                return;
            }
            body = daySales(brand, workplaceId, day);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * The leader home's sales card (LeaderModeResponse.QuaveTraSummaryData): the own brand's sales of
     * the day at every workplace by category, against the same day a week before.
     */
    private void leaderSales(StubBackend.Call c, Store.User user) throws IOException {
        LocalDate day = backend.today(user);
        JsonObject sales = null;
        synchronized (store) {
            for (JsonObject b : store.table("fmBrands")) {
                if ("1".equals(StubBackend.string(b, "BRAND_TYPE"))) {
                    sales = daySales(b, null, day);
                    sales.add("BRAND_INFO", b.deepCopy());
                    break;
                }
            }
        }
        if (sales == null) {
            StubBackend.send(c.exchange, StubBackend.envelope(REFUSED, "No own brand", null));
            return;
        }
        JsonObject body = new JsonObject();
        body.add("FM_SALES", sales);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** A brand's sales of a day by category (at one workplace, or all when null) with the week before's. */
    private JsonObject daySales(JsonObject brand, String workplaceId, LocalDate day) {
        String brandId = StubBackend.string(brand, "BRAND_ID");
        JsonArray list = new JsonArray();
        for (JsonObject category : store.table("fmCategories")) {
            String categoryId = StubBackend.string(category, "CATEGORY_ID");
            long now = sold(categoryId, brandId, workplaceId, day);
            long weekBefore = sold(categoryId, brandId, workplaceId, day.minusWeeks(1));
            JsonObject row = new JsonObject();
            row.addProperty("CATEGORY_ID", categoryId);
            row.add("CATEGORY_NAME", category.get("CATEGORY_NAME"));
            row.addProperty("BRAND_ID", brandId);
            row.add("BRAND_NAME", brand.get("BRAND_NAME"));
            row.addProperty("COLLECT_VALUE", now);
            row.addProperty("LW_COLLECT_VALUE", weekBefore);
            row.addProperty("INCREASE_VALUE", now - weekBefore);
            row.addProperty("INCREASE_RATE", weekBefore == 0 ? 0.0 : Math.round((now - weekBefore) * 1000.0 / weekBefore) / 10.0);
            list.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("CATEGORY_LIST", list);
        body.addProperty("COLLECT_DATE", day.toString());
        body.addProperty("LW_COLLECT_DATE", day.minusWeeks(1).toString());
        return body;
    }

    /**
     * The brands with products in a category (CATEGORY_ID), each with the number of its product
     * groups there (PRODUCT_GROUP_CNT: the sales category page lists groups when there are some).
     */
    private void categoryBrands(StubBackend.Call c) throws IOException {
        String categoryId = c.param("CATEGORY_ID");
        JsonArray list = new JsonArray();
        synchronized (store) {
            if (category(categoryId) == null) {
                StubBackend.send(c.exchange, StubBackend.envelope(REFUSED, "No such category", null));
                return;
            }
            for (JsonObject b : store.table("fmBrands")) {
                String brandId = StubBackend.string(b, "BRAND_ID");
                boolean sells = false;
                for (JsonObject p : store.table("fmProducts")) {
                    sells |= categoryId.equals(StubBackend.string(p, "CATEGORY_ID")) && brandId.equals(StubBackend.string(p, "BRAND_ID"));
                }
                if (sells) {
                    JsonObject brand = b.deepCopy();
                    brand.addProperty("PRODUCT_GROUP_CNT", groups(categoryId, brandId).size());
                    list.add(brand);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** A brand's sales of a category on a day (or an ISO week), at one workplace or all. */
    private void categorySummary(StubBackend.Call c) throws IOException {
        List<LocalDate> days = salesDays(c, today());
        String categoryId = c.param("CATEGORY_ID");
        String brandId = c.param("BRAND_ID");
        JsonObject body = new JsonObject();
        synchronized (store) {
            if (days == null || category(categoryId) == null || brand(brandId) == null) {
                StubBackend.send(c.exchange, StubBackend.envelope(REFUSED, "A day, a category and a brand are needed", null));
                return;
            }
            long sum = 0;
            for (LocalDate day : days) {
                sum += sold(categoryId, brandId, c.param("WORKPLACE_ID"), day);
            }
            body.addProperty("SUMMARY", sum);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * A brand's sales of a category on a day (or an ISO week) by product group (PRODUCT_TYPE
     * GROUP) or by product (PRODUCT): each row's quantity sold (COLLECT_VALUE), its part of the
     * brand's sales of the category (COLLECT_RATE, %) and, for a group, how many of its products
     * sold (CNT_COLLECTED of CNT_TOTAL); ordered by quantity (ORDER_TYPE DESC or ASC), 20 a page
     * (PAGE from 0). SUMMARY is the brand's total, TOTAL_CNT the number of rows.
     */
    private void categoryStats(StubBackend.Call c) throws IOException {
        List<LocalDate> days = salesDays(c, today());
        String categoryId = c.param("CATEGORY_ID");
        String brandId = c.param("BRAND_ID");
        String workplaceId = c.param("WORKPLACE_ID");
        boolean byGroup = "GROUP".equals(c.param("PRODUCT_TYPE"));
        int page;
        try {
            page = c.param("PAGE") == null ? 0 : Integer.parseInt(c.param("PAGE"));
        } catch (NumberFormatException e) {
            page = -1;
        }
        List<JsonObject> rows = new ArrayList<>();
        long total = 0;
        synchronized (store) {
            JsonObject category = category(categoryId);
            JsonObject brand = brand(brandId);
            if (days == null || category == null || brand == null || page < 0) {
                StubBackend.send(c.exchange, StubBackend.envelope(REFUSED, "A day, a category and a brand are needed", null));
                return;
            }
            Map<String, Long> soldByProduct = new LinkedHashMap<>();
            for (JsonObject p : store.table("fmProducts")) {
                if (categoryId.equals(StubBackend.string(p, "CATEGORY_ID")) && brandId.equals(StubBackend.string(p, "BRAND_ID"))) {
                    soldByProduct.put(StubBackend.string(p, "PRODUCT_ID"), null);
                }
            }
            for (JsonObject e : store.table("fmEntries")) {
                String productId = StubBackend.string(e, "PRODUCT_ID");
                if (SALES.equals(StubBackend.string(e, "TASK_ID")) && soldByProduct.containsKey(productId)
                        && days.contains(LocalDate.parse(StubBackend.string(e, "COLLECT_DATE")))
                        && (workplaceId == null || workplaceId.equals(StubBackend.string(e, "WORKPLACE_ID")))) {
                    long value = Long.parseLong(StubBackend.string(e, "COLLECT_VAL"));
                    soldByProduct.merge(productId, value, (a, b) -> a == null ? b : a + b);
                    total += value;
                }
            }
            if (byGroup) {
                for (JsonObject g : groups(categoryId, brandId)) {
                    JsonObject row = new JsonObject();
                    row.add("PRODUCT_GROUP_ID", g.get("PRODUCT_GROUP_ID"));
                    row.add("PRODUCT_GROUP_NAME", g.get("PRODUCT_GROUP_NAME"));
                    JsonArray products = new JsonArray();
                    long sum = 0;
                    int collected = 0;
                    for (JsonElement id : g.getAsJsonArray("PRODUCT_IDS")) {
                        Long sold = soldByProduct.get(id.getAsString());
                        if (sold != null) {
                            sum += sold;
                            collected++;
                        }
                        products.add(salesRow(productById(id.getAsString()), sold));
                    }
                    row.addProperty("COLLECT_VALUE", String.valueOf(sum));
                    row.addProperty("CNT_TOTAL", products.size());
                    row.addProperty("CNT_COLLECTED", collected);
                    row.add("PRODUCT_LIST", products);
                    rows.add(row);
                }
            } else {
                for (Map.Entry<String, Long> e : soldByProduct.entrySet()) {
                    rows.add(salesRow(productById(e.getKey()), e.getValue()));
                }
            }
            for (JsonObject row : rows) {
                long value = Long.parseLong(StubBackend.string(row, "COLLECT_VALUE"));
                row.addProperty("COLLECT_RATE", String.valueOf(total == 0 ? 0.0 : Math.round(value * 1000.0 / total) / 10.0));
                row.addProperty("CATEGORY_ID", categoryId);
                row.add("CATEGORY_NAME", category.get("CATEGORY_NAME"));
                row.addProperty("BRAND_ID", brandId);
                row.add("BRAND_NAME", brand.get("BRAND_NAME"));
                row.add("BRAND_TYPE", brand.get("BRAND_TYPE"));
            }
        }
        java.util.Comparator<JsonObject> byValue = java.util.Comparator.comparingLong(r -> Long.parseLong(StubBackend.string(r, "COLLECT_VALUE")));
        rows.sort("ASC".equals(c.param("ORDER_TYPE")) ? byValue : byValue.reversed());
        JsonArray list = new JsonArray();
        for (int i = page * 20; i < Math.min(rows.size(), (page + 1) * 20); i++) {
            list.add(rows.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.addProperty("IS_LAST", (page + 1) * 20 >= rows.size() ? "1" : "0");
        body.addProperty("TOTAL_CNT", String.valueOf(rows.size()));
        body.addProperty("SUMMARY", total);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * The sales of a day (or an ISO week) per workplace, narrowed by the optional CATEGORY_ID,
     * BRAND_ID, PRODUCT_ID, PRODUCT_GROUP_ID and WORKPLACE_ID (the brand detail's stats,
     * GetLeaderQuaveTraStatsDate): the total, the workplaces that recorded sales and those whose
     * total is 0, the average, largest and smallest workplace total.
     */
    private void salesStatsByWorkplace(StubBackend.Call c) throws IOException {
        List<LocalDate> days = salesDays(c, today());
        if (days == null) {
            StubBackend.send(c.exchange, StubBackend.envelope(REFUSED, "A day is needed", null));
            return;
        }
        String categoryId = c.param("CATEGORY_ID");
        String brandId = c.param("BRAND_ID");
        String productId = c.param("PRODUCT_ID");
        String workplaceId = c.param("WORKPLACE_ID");
        Map<String, Long> byWorkplace = new LinkedHashMap<>();
        synchronized (store) {
            JsonObject group = c.param("PRODUCT_GROUP_ID") == null ? null : productGroup(c.param("PRODUCT_GROUP_ID"));
            for (JsonObject e : store.table("fmEntries")) {
                JsonObject product = productById(StubBackend.string(e, "PRODUCT_ID"));
                if (SALES.equals(StubBackend.string(e, "TASK_ID")) && product != null
                        && days.contains(LocalDate.parse(StubBackend.string(e, "COLLECT_DATE")))
                        && (workplaceId == null || workplaceId.equals(StubBackend.string(e, "WORKPLACE_ID")))
                        && (categoryId == null || categoryId.equals(StubBackend.string(product, "CATEGORY_ID")))
                        && (brandId == null || brandId.equals(StubBackend.string(product, "BRAND_ID")))
                        && (productId == null || productId.equals(StubBackend.string(product, "PRODUCT_ID")))
                        && (c.param("PRODUCT_GROUP_ID") == null || group != null
                            && group.getAsJsonArray("PRODUCT_IDS").contains(product.get("PRODUCT_ID")))) {
                    byWorkplace.merge(StubBackend.string(e, "WORKPLACE_ID"), Long.parseLong(StubBackend.string(e, "COLLECT_VAL")), Long::sum);
                }
            }
        }
        long total = 0;
        for (long value : byWorkplace.values()) {
            total += value;
        }
        JsonObject body = new JsonObject();
        body.addProperty("TOTAL_SALES_CNT", total);
        body.addProperty("COLLECT_WORKPLACE_CNT", byWorkplace.size());
        body.addProperty("SALES_ZERO_WORKPLACE_CNT", byWorkplace.values().stream().filter(v -> v == 0).count());
        body.addProperty("SALES_AVG", byWorkplace.isEmpty() ? 0f : Math.round(total * 10f / byWorkplace.size()) / 10f);
        body.addProperty("MAX_SALES_CNT", byWorkplace.values().stream().mapToLong(Long::longValue).max().orElse(0));
        body.addProperty("MIN_SALES_CNT", byWorkplace.values().stream().mapToLong(Long::longValue).min().orElse(0));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** A product's sales over the day or week, at one workplace or all (the product page's header, quave-tra-product-summary). */
    private void productSummary(StubBackend.Call c) throws IOException {
        List<LocalDate> days = salesDays(c, today());
        JsonObject body = new JsonObject();
        synchronized (store) {
            JsonObject product = productById(c.param("PRODUCT_ID"));
            if (days == null || product == null) {
                StubBackend.send(c.exchange, StubBackend.envelope(REFUSED, "A day and a product are needed", null));
                return;
            }
            body.add("SUMMARY", salesRow(product, soldByProduct(days, c.param("WORKPLACE_ID")).get(StubBackend.string(product, "PRODUCT_ID"))));
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * A product group's sales on a day (or an ISO week), at one workplace or all (PRODUCT_GROUP_ID,
     * COLLECT_DATE or COLLECT_WEEK, WORKPLACE_ID optional): SUMMARY is the group with its brand and
     * category, the quantity its products sold (COLLECT_VALUE), its part of the brand's sales of the
     * category (COLLECT_RATE, %) and how many of its products sold (CNT_COLLECTED of CNT_TOTAL).
     */
    private void productGroupSummary(StubBackend.Call c) throws IOException {
        List<LocalDate> days = salesDays(c, today());
        String workplaceId = c.param("WORKPLACE_ID");
        JsonObject body = new JsonObject();
        synchronized (store) {
            JsonObject group = productGroup(c.param("PRODUCT_GROUP_ID"));
            if (days == null || group == null) {
                StubBackend.send(c.exchange, StubBackend.envelope(REFUSED, "A day and a product group are needed", null));
                return;
            }
            String categoryId = StubBackend.string(group, "CATEGORY_ID");
            String brandId = StubBackend.string(group, "BRAND_ID");
            Map<String, Long> sold = soldByProduct(days, workplaceId);
            long sum = 0;
            int collected = 0;
            JsonArray ids = group.getAsJsonArray("PRODUCT_IDS");
            for (JsonElement id : ids) {
                Long value = sold.get(id.getAsString());
                if (value != null) {
                    sum += value;
                    collected++;
                }
            }
            long brandTotal = 0;
            for (JsonObject p : store.table("fmProducts")) {
                if (categoryId.equals(StubBackend.string(p, "CATEGORY_ID")) && brandId.equals(StubBackend.string(p, "BRAND_ID"))) {
                    brandTotal += sold.getOrDefault(StubBackend.string(p, "PRODUCT_ID"), 0L);
                }
            }
            JsonObject brand = brand(brandId);
            JsonObject summary = new JsonObject();
            summary.add("PRODUCT_GROUP_ID", group.get("PRODUCT_GROUP_ID"));
            summary.add("PRODUCT_GROUP_NAME", group.get("PRODUCT_GROUP_NAME"));
            summary.addProperty("CATEGORY_ID", categoryId);
            summary.add("CATEGORY_NAME", category(categoryId).get("CATEGORY_NAME"));
            summary.addProperty("BRAND_ID", brandId);
            summary.add("BRAND_NAME", brand.get("BRAND_NAME"));
            summary.add("BRAND_TYPE", brand.get("BRAND_TYPE"));
            summary.addProperty("COLLECT_VALUE", String.valueOf(sum));
            summary.addProperty("COLLECT_RATE", String.valueOf(brandTotal == 0 ? 0.0 : Math.round(sum * 1000.0 / brandTotal) / 10.0));
            summary.addProperty("CNT_TOTAL", ids.size());
            summary.addProperty("CNT_COLLECTED", collected);
            body.add("SUMMARY", summary);
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * A product group's products with what each sold on a day (or an ISO week), at one workplace or
     * all (PRODUCT_GROUP_ID, COLLECT_DATE or COLLECT_WEEK, WORKPLACE_ID optional): each row's
     * quantity (COLLECT_VALUE) and its part of the group's sales (COLLECT_RATE, %), ordered by
     * quantity (ORDER_TYPE DESC or ASC), 20 a page (PAGE from 0); TOTAL_CNT is the number of rows.
     */
    private void productGroupStats(StubBackend.Call c) throws IOException {
        List<LocalDate> days = salesDays(c, today());
        int page;
        try {
            page = c.param("PAGE") == null ? 0 : Integer.parseInt(c.param("PAGE"));
        } catch (NumberFormatException e) {
            page = -1;
        }
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            JsonObject group = productGroup(c.param("PRODUCT_GROUP_ID"));
            if (days == null || group == null || page < 0) {
                StubBackend.send(c.exchange, StubBackend.envelope(REFUSED, "A day and a product group are needed", null));
                return;
            }
            Map<String, Long> sold = soldByProduct(days, c.param("WORKPLACE_ID"));
            long total = 0;
            for (JsonElement id : group.getAsJsonArray("PRODUCT_IDS")) {
                Long value = sold.get(id.getAsString());
                rows.add(salesRow(productById(id.getAsString()), value));
                total += value == null ? 0 : value;
            }
            for (JsonObject row : rows) {
                long value = Long.parseLong(StubBackend.string(row, "COLLECT_VALUE"));
                row.addProperty("COLLECT_RATE", String.valueOf(total == 0 ? 0.0 : Math.round(value * 1000.0 / total) / 10.0));
            }
        }
        java.util.Comparator<JsonObject> byValue = java.util.Comparator.comparingLong(r -> Long.parseLong(StubBackend.string(r, "COLLECT_VALUE")));
        rows.sort("ASC".equals(c.param("ORDER_TYPE")) ? byValue : byValue.reversed());
        JsonArray list = new JsonArray();
        for (int i = page * 20; i < Math.min(rows.size(), (page + 1) * 20); i++) {
            list.add(rows.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.addProperty("IS_LAST", (page + 1) * 20 >= rows.size() ? "1" : "0");
        body.addProperty("TOTAL_CNT", String.valueOf(rows.size()));
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * The sales of a brand's products in a category (CATEGORY_ID, BRAND_ID), of a product group
     * (PRODUCT_GROUP_ID) or of a product (PRODUCT_ID), period by period: each day from START_DATE
     * to END_DATE, or each ISO week from START_WEEK to END_WEEK (yyyyww), at one workplace or all
     * (WORKPLACE_ID optional). A row per period: its label as the app prints the period (NAME) and
     * the quantity sold (COLLECT_VAL); SUMMARY is the total.
     */
    private void salesTrend(StubBackend.Call c, String key) throws IOException {
        Map<String, List<LocalDate>> periods = trendPeriods(c, today());
        String id = c.param(key);
        JsonArray list = new JsonArray();
        long total = 0;
        synchronized (store) {
            Set<String> products = new HashSet<>();
            if ("PRODUCT_GROUP_ID".equals(key)) {
                JsonObject group = productGroup(id);
                if (group != null) {
                    group.getAsJsonArray("PRODUCT_IDS").forEach(e -> products.add(e.getAsString()));
                }
            } else {
                String brandId = c.param("BRAND_ID");
                for (JsonObject p : store.table("fmProducts")) {
                    if (id != null && id.equals(StubBackend.string(p, key))
                            && (!"CATEGORY_ID".equals(key) || brandId == null || brandId.equals(StubBackend.string(p, "BRAND_ID")))) {
                        products.add(StubBackend.string(p, "PRODUCT_ID"));
                    }
                }
            }
            if (periods == null || products.isEmpty()) {
                StubBackend.send(c.exchange, StubBackend.envelope(REFUSED, "A period and a category, group or product are needed", null));
                return;
            }
            for (Map.Entry<String, List<LocalDate>> period : periods.entrySet()) {
                long sold = 0;
                for (Map.Entry<String, Long> product : soldByProduct(period.getValue(), c.param("WORKPLACE_ID")).entrySet()) {
                    if (products.contains(product.getKey())) {
                        sold += product.getValue();
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("NAME", period.getKey());
                row.addProperty("COLLECT_VAL", sold);
                list.add(row);
                total += sold;
            }
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.addProperty("TOTAL_CNT", String.valueOf(list.size()));
        body.addProperty("IS_LAST", "1");
        body.addProperty("SUMMARY", total);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * Several brands' sales of a category (CATEGORY_ID, BRAND_LIST: brand ids joined by commas)
     * period by period, over the days or weeks of salesTrend (trendPeriods), at one workplace or
     * all (WORKPLACE_ID optional), as the category trend page reads them with several brands
     * (ProductListV2): the periods' keys as the app keys them (NO_SOLD_BRAND_LIST), a row per period
     * with its label and the brands' total (LIST: NAME, COLLECT_VALUE), and each brand in the list's
     * order (SUMMARY: BRAND_ID, BRAND_NAME) with its quantity sold in each period (VALUES) and its
     * part of the category's sales of that period (RATES, %; 0 when the category sold nothing), both
     * lined up with the keys. An unknown category or brand, or no brand, is refused.
     */
    private void categoryBrandTrend(StubBackend.Call c) throws IOException {
        Map<String, List<LocalDate>> periods = trendPeriods(c, today());
        String categoryId = c.param("CATEGORY_ID");
        String brandList = c.param("BRAND_LIST");
        JsonObject body = new JsonObject();
        JsonArray keys = new JsonArray(), list = new JsonArray(), brands = new JsonArray();
        body.add("SUMMARY", brands);
        body.add("LIST", list);
        body.add("NO_SOLD_BRAND_LIST", keys);
        boolean unknownBrand = false;
        synchronized (store) {
            for (String id : brandList == null || brandList.isEmpty() ? new String[0] : brandList.split(",")) {
                JsonObject brand = brand(id);
                if (brand == null) {
                    unknownBrand = true;
                    break;
                }
                JsonObject row = new JsonObject();
                row.add("BRAND_ID", brand.get("BRAND_ID"));
                row.add("BRAND_NAME", brand.get("BRAND_NAME"));
                row.add("VALUES", new JsonArray());
                row.add("RATES", new JsonArray());
                brands.add(row);
            }
            if (periods == null || category(categoryId) == null || unknownBrand || brands.isEmpty()) {
                StubBackend.send(c.exchange, StubBackend.envelope(REFUSED, "A period, a category and known brands are needed", null));
                return;
            }
            for (Map.Entry<String, List<LocalDate>> period : periods.entrySet()) {
                long categoryTotal = 0;
                Map<String, Long> byBrand = new LinkedHashMap<>();
                for (Map.Entry<String, Long> sold : soldByProduct(period.getValue(), c.param("WORKPLACE_ID")).entrySet()) {
                    JsonObject product = productById(sold.getKey());
                    if (product != null && categoryId.equals(StubBackend.string(product, "CATEGORY_ID"))) {
                        categoryTotal += sold.getValue();
                        byBrand.merge(StubBackend.string(product, "BRAND_ID"), sold.getValue(), Long::sum);
                    }
                }
                long brandsTotal = 0;
                for (JsonElement e : brands) {
                    JsonObject brand = e.getAsJsonObject();
                    long value = byBrand.getOrDefault(StubBackend.string(brand, "BRAND_ID"), 0L);
                    brand.getAsJsonArray("VALUES").add(value);
                    brand.getAsJsonArray("RATES").add(categoryTotal == 0 ? 0.0 : Math.round(value * 1000.0 / categoryTotal) / 10.0);
                    brandsTotal += value;
                }
                keys.add(period.getKey());
                JsonObject row = new JsonObject();
                row.addProperty("NAME", period.getKey());
                row.addProperty("COLLECT_VALUE", String.valueOf(brandsTotal));
                list.add(row);
            }
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * A trend's periods, label to days: the days from START_DATE to END_DATE (labelled yyyy-MM-dd)
     * or the weeks from START_WEEK to END_WEEK (the app's keys, appWeek, labelled as the app keys
     * them); at most 400 periods; null if neither range parses or it runs backwards.
     */
    private static Map<String, List<LocalDate>> trendPeriods(StubBackend.Call c, LocalDate near) {
        Map<String, List<LocalDate>> periods = new LinkedHashMap<>();
        try {
            if (c.param("START_DATE") != null) {
                LocalDate end = LocalDate.parse(c.param("END_DATE"));
                for (LocalDate d = LocalDate.parse(c.param("START_DATE")); !d.isAfter(end) && periods.size() < 400; d = d.plusDays(1)) {
                    periods.put(d.toString(), List.of(d));
                }
            } else {
                LocalDate end = appWeek(c.param("END_WEEK"), near);
                for (LocalDate monday = appWeek(c.param("START_WEEK"), near); !monday.isAfter(end) && periods.size() < 400; monday = monday.plusWeeks(1)) {
                    List<LocalDate> days = new ArrayList<>();
                    for (int i = 0; i < 7; i++) {
                        days.add(monday.plusDays(i));
                    }
                    periods.put(appWeekKey(monday, near), days);
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        return periods.isEmpty() ? null : periods;
    }

    /**
     * The Monday of the week an app's week key names. The app prints a day's week as Joda's
     * "yyyyww" (DateTimeUtils.WEEK_YEAR): the day's calendar year and its ISO week, so the key names
     * an ISO week W holding a day of the year Y, also where the week's own year differs (2025-12-30
     * is "202501", 2027-01-01 "202753"). Around a year's turn two weeks can carry one key (week 1 in
     * January and in late December, week 52 or 53 in late December and early January): the one
     * nearest near (the company's today) is meant, as the app asks about the weeks around today.
     */
    static LocalDate appWeek(String yyyyww, LocalDate near) {
        int year = Integer.parseInt(yyyyww.substring(0, 4));
        int week = Integer.parseInt(yyyyww.substring(4));
        LocalDate best = null;
        for (int weekYear = year - 1; weekYear <= year + 1; weekYear++) {
            LocalDate mid = LocalDate.of(weekYear, 6, 1);
            if (week < 1 || week > mid.range(IsoFields.WEEK_OF_WEEK_BASED_YEAR).getMaximum()) {
                continue;
            }
            LocalDate monday = mid.with(IsoFields.WEEK_OF_WEEK_BASED_YEAR, week).with(DayOfWeek.MONDAY);
            boolean holdsYear = monday.getYear() == year || monday.plusDays(6).getYear() == year;
            if (holdsYear && (best == null || Math.abs(monday.toEpochDay() - near.toEpochDay()) < Math.abs(best.toEpochDay() - near.toEpochDay()))) {
                best = monday;
            }
        }
        if (best == null) {
            throw new IllegalArgumentException("No week " + yyyyww);
        }
        return best;
    }

    /**
     * The key the app prints for the week of the Monday: that of its day on near's weekday, as the
     * app keys the weeks of a range by today and the days whole weeks before it.
     */
    static String appWeekKey(LocalDate monday, LocalDate near) {
        LocalDate day = monday.plusDays(near.getDayOfWeek().getValue() - 1);
        return String.format("%04d%02d", day.getYear(), day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
    }

    /** The company's today, which the app's week keys are read against. */
    private LocalDate today() {
        return LocalDate.now(java.time.ZoneId.of(StubBackend.string(store.client, "TIMEZONE")));
    }

    /** The sales recorded per product over the days, at one workplace or all (products with none are absent). */
    private Map<String, Long> soldByProduct(List<LocalDate> days, String workplaceId) {
        Map<String, Long> sold = new LinkedHashMap<>();
        for (JsonObject e : store.table("fmEntries")) {
            if (SALES.equals(StubBackend.string(e, "TASK_ID"))
                    && days.contains(LocalDate.parse(StubBackend.string(e, "COLLECT_DATE")))
                    && (workplaceId == null || workplaceId.equals(StubBackend.string(e, "WORKPLACE_ID")))) {
                sold.merge(StubBackend.string(e, "PRODUCT_ID"), Long.parseLong(StubBackend.string(e, "COLLECT_VAL")), Long::sum);
            }
        }
        return sold;
    }

    private JsonObject productGroup(String id) {
        for (JsonObject g : store.table("fmProductGroups")) {
            if (StubBackend.string(g, "PRODUCT_GROUP_ID").equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** A product's sales row: the quantity sold (0 when none was recorded). */
    private JsonObject salesRow(JsonObject p, Long sold) {
        JsonObject row = new JsonObject();
        row.add("PRODUCT_ID", p.get("PRODUCT_ID"));
        row.add("PRODUCT_NAME", p.get("PRODUCT_NAME"));
        row.add("PRODUCT_MODEL", p.get("PRODUCT_MODEL"));
        row.add("CATEGORY_ID", p.get("CATEGORY_ID"));
        row.add("BRAND_ID", p.get("BRAND_ID"));
        row.addProperty("COLLECT_VALUE", String.valueOf(sold == null ? 0 : sold));
        return row;
    }

    /** A brand's product groups in a category (fmProductGroups). */
    private List<JsonObject> groups(String categoryId, String brandId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : store.table("fmProductGroups")) {
            if (categoryId.equals(StubBackend.string(g, "CATEGORY_ID")) && brandId.equals(StubBackend.string(g, "BRAND_ID"))) {
                out.add(g);
            }
        }
        return out;
    }

    /**
     * The days a sales call covers: COLLECT_DATE (one day) or COLLECT_WEEK (its ISO week: a day of
     * it, or the app's week key, appWeek); null if neither parses.
     */
    private static List<LocalDate> salesDays(StubBackend.Call c, LocalDate near) {
        try {
            if (c.param("COLLECT_DATE") != null) {
                return List.of(LocalDate.parse(c.param("COLLECT_DATE")));
            }
            String week = c.param("COLLECT_WEEK");
            LocalDate monday = week.matches("\\d{6}") ? appWeek(week, near) : LocalDate.parse(week).with(DayOfWeek.MONDAY);
            List<LocalDate> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                days.add(monday.plusDays(i));
            }
            return days;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private long sold(String categoryId, String brandId, String workplaceId, LocalDate day) {
        long sum = 0;
        for (JsonObject e : store.table("fmEntries")) {
            if (SALES.equals(StubBackend.string(e, "TASK_ID")) && day.toString().equals(StubBackend.string(e, "COLLECT_DATE"))
                    && categoryId.equals(StubBackend.string(e, "CATEGORY_ID"))
                    && (workplaceId == null || workplaceId.equals(StubBackend.string(e, "WORKPLACE_ID")))) {
                JsonObject product = productById(StubBackend.string(e, "PRODUCT_ID"));
                if (product != null && brandId.equals(StubBackend.string(product, "BRAND_ID"))) {
                    sum += Long.parseLong(StubBackend.string(e, "COLLECT_VAL"));
                }
            }
        }
        return sum;
    }

    /**
     * A category's shelf share by brand over a day, an ISO week (yyyyww) or a month (yyyy-MM)
     * (CATEGORY_ID, RANGE_TYPE 1/2/3, RANGE_DATA, WORKPLACE_LIST optional): for each brand the
     * entries counted (COLLECT_CNT), the workplaces they came from, the brand's part of the
     * category's facings (COLLECT_RATE, %) and the part of the reporting workplaces that carry it
     * (PENT_RATE, %).
     */
    private void shelfShareSummary(StubBackend.Call c) throws IOException {
        LocalDate[] range = range(c, today());
        String categoryId = c.param("CATEGORY_ID");
        if (range == null || category(categoryId) == null) {
            StubBackend.send(c.exchange, StubBackend.envelope(REFUSED, "A category and a range are needed", null));
            return;
        }
        JsonObject body = new JsonObject();
        synchronized (store) {
            body.add("LIST", brandRows(store, shelfEntries(store, categoryId, range, c.param("WORKPLACE_LIST")), categoryId));
        }
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * The same summary for each channel, retailer or region (the workplaces' segments,
     * fmWorkplaceSegments; a workplace without one counts under id "0"): one group per segment with
     * its brand rows.
     */
    private void shelfShareBySegment(StubBackend.Call c, String idKey, String nameKey) throws IOException {
        LocalDate[] range = range(c, today());
        String categoryId = c.param("CATEGORY_ID");
        if (range == null || category(categoryId) == null) {
            StubBackend.send(c.exchange, StubBackend.envelope(REFUSED, "A category and a range are needed", null));
            return;
        }
        JsonArray list = new JsonArray();
        synchronized (store) {
            Map<String, List<JsonObject>> bySegment = new LinkedHashMap<>();
            Map<String, String> names = new LinkedHashMap<>();
            for (JsonObject e : shelfEntries(store, categoryId, range, c.param("WORKPLACE_LIST"))) {
                JsonObject segment = byId("fmWorkplaceSegments", "WORKPLACE_ID", StubBackend.string(e, "WORKPLACE_ID"));
                String id = segment == null || StubBackend.string(segment, idKey) == null ? "0" : StubBackend.string(segment, idKey);
                names.putIfAbsent(id, segment == null ? null : StubBackend.string(segment, nameKey));
                bySegment.computeIfAbsent(id, k -> new ArrayList<>()).add(e);
            }
            for (Map.Entry<String, List<JsonObject>> group : bySegment.entrySet()) {
                JsonObject out = new JsonObject();
                out.addProperty(idKey, group.getKey());
                out.addProperty(nameKey, names.get(group.getKey()));
                out.add("LIST", brandRows(store, group.getValue(), categoryId));
                list.add(out);
            }
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The request's range (RANGE_TYPE 1 day, 2 the app's week key, appWeek, 3 month yyyy-MM), or null. */
    static LocalDate[] range(StubBackend.Call c, LocalDate near) {
        try {
            String data = c.param("RANGE_DATA");
            switch (String.valueOf(c.param("RANGE_TYPE"))) {
                case "1":
                    LocalDate day = LocalDate.parse(data);
                    return new LocalDate[] {day, day};
                case "2":
                    LocalDate monday = appWeek(data, near);
                    return new LocalDate[] {monday, monday.plusDays(6)};
                case "3":
                    YearMonth month = YearMonth.parse(data);
                    return new LocalDate[] {month.atDay(1), month.atEndOfMonth()};
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The shelf-share entries of the category in the range (at one workplace when given). */
    static List<JsonObject> shelfEntries(Store store, String categoryId, LocalDate[] range, String workplaceId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : store.table("fmEntries")) {
            LocalDate day = LocalDate.parse(StubBackend.string(e, "COLLECT_DATE"));
            if (SHELF_SHARE.equals(StubBackend.string(e, "TASK_ID")) && categoryId.equals(StubBackend.string(e, "CATEGORY_ID"))
                    && !day.isBefore(range[0]) && !day.isAfter(range[1])
                    && (workplaceId == null || workplaceId.equals(StubBackend.string(e, "WORKPLACE_ID")))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The category's brands with their counts and rates over the entries. */
    static JsonArray brandRows(Store store, List<JsonObject> entries, String categoryId) {
        Map<String, long[]> facings = new LinkedHashMap<>();
        Map<String, Set<String>> places = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        Set<String> reporting = new HashSet<>();
        long total = 0;
        for (JsonObject e : entries) {
            String place = StubBackend.string(e, "WORKPLACE_ID");
            String brandId = StubBackend.string(store.find("fmProducts", "PRODUCT_ID", StubBackend.string(e, "PRODUCT_ID")), "BRAND_ID");
            long value = Long.parseLong(StubBackend.string(e, "COLLECT_VAL"));
            facings.computeIfAbsent(brandId, k -> new long[1])[0] += value;
            places.computeIfAbsent(brandId, k -> new HashSet<>()).add(place);
            counts.merge(brandId, 1, Integer::sum);
            reporting.add(place);
            total += value;
        }
        JsonArray list = new JsonArray();
        for (JsonObject b : store.table("fmBrands")) {
            String brandId = StubBackend.string(b, "BRAND_ID");
            boolean inCategory = false;
            for (JsonObject p : store.table("fmProducts")) {
                inCategory |= brandId.equals(StubBackend.string(p, "BRAND_ID")) && categoryId.equals(StubBackend.string(p, "CATEGORY_ID"));
            }
            if (!inCategory) {
                continue;
            }
            JsonObject row = b.deepCopy();
            long value = facings.containsKey(brandId) ? facings.get(brandId)[0] : 0;
            int placeCount = places.containsKey(brandId) ? places.get(brandId).size() : 0;
            row.addProperty("COLLECT_CNT", counts.getOrDefault(brandId, 0));
            row.addProperty("WORKPLACE_CNT", placeCount);
            row.addProperty("COLLECT_RATE", total == 0 ? 0f : Math.round(value * 1000f / total) / 10f);
            row.addProperty("PENT_RATE", reporting.isEmpty() ? 0f : Math.round(placeCount * 1000f / reporting.size()) / 10f);
            list.add(row);
        }
        return list;
    }

    // ---- task targets -----------------------------------------------------------------------

    /**
     * The task types (1 sales, 2 price, 3 inventory, 4 shelf share) the user collects on the day:
     * those of the user's assignments (fmTaskTargets: a workplace, its TASK_IDS and the WEEKDAYS,
     * 1 Monday to 7 Sunday, it is collected on) that fall on the day's weekday.
     */
    static Set<String> targetTasks(Store store, String userId, LocalDate day) {
        Set<String> tasks = new HashSet<>();
        synchronized (store) {
            for (JsonObject t : store.table("fmTaskTargets")) {
                if (!userId.equals(StubBackend.string(t, "USER_ID"))) {
                    continue;
                }
                boolean onDay = false;
                for (JsonElement d : t.getAsJsonArray("WEEKDAYS")) {
                    onDay |= d.getAsInt() == day.getDayOfWeek().getValue();
                }
                if (onDay) {
                    tasks.addAll(List.of(StubBackend.string(t, "TASK_IDS").split(",")));
                }
            }
        }
        return tasks;
    }

    // ---- records ----------------------------------------------------------------------------

    private JsonObject entry(String task, String workplaceId, String date, String productId, String priceId) {
        for (JsonObject e : store.table("fmEntries")) {
            if (task.equals(StubBackend.string(e, "TASK_ID")) && workplaceId.equals(StubBackend.string(e, "WORKPLACE_ID"))
                    && date.equals(StubBackend.string(e, "COLLECT_DATE")) && productId.equals(StubBackend.string(e, "PRODUCT_ID"))
                    && (priceId == null || priceId.equals(StubBackend.string(e, "PRICE_ID")))) {
                return e;
            }
        }
        return null;
    }

    private JsonObject workplace(String id) {
        for (JsonObject w : store.workplaces) {
            if (id != null && id.equals(StubBackend.string(w, "WORKPLACE_ID"))) {
                return w;
            }
        }
        return null;
    }

    private JsonObject category(String id) {
        return byId("fmCategories", "CATEGORY_ID", id);
    }

    private JsonObject brand(String id) {
        return byId("fmBrands", "BRAND_ID", id);
    }

    private JsonObject productById(String id) {
        return byId("fmProducts", "PRODUCT_ID", id);
    }

    private JsonObject byId(String table, String key, String id) {
        for (JsonObject o : store.table(table)) {
            if (id != null && id.equals(StubBackend.string(o, key))) {
                return o;
            }
        }
        return null;
    }
}
