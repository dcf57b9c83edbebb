/*
 * Shelf-share trend for the backend stand-in (StubBackend): the leader's trend page
 * (BelteLixSubActivity's BelteLixSSTrendFragment, opened from a chart of the shelf-share screen)
 * asks for a category's shelf share period by period over a range of days, ISO weeks or months
 * (RANGE_TYPE 1, 2, 3 with RANGE_START / RANGE_END as yyyy-MM-dd, the app's week key (FmApi.appWeek)
 * or yyyy-MM), computed
 * from the stored shelf-share entries (FmApi's fmEntries, task type 4), at one workplace when
 * WORKPLACE_LIST is given:
 * - api/v1/fmss-brand-trend: the category's brands (TITLE_LIST) and for each period (CHART_DATA)
 *   each brand's part of the facings collected (VALUES, in TITLE_LIST's order), with the entries,
 *   the workplaces that reported and the facings of the period;
 * - api/v1/fmss-channel-trend, fmss-retailer-trend, fmss-region-trend (CHANNEL_DIV_ID, RETAILER_ID or
 *   REGION_ID; "0" the workplaces without one in FmApi's fmWorkplaceSegments): per period the
 *   facings of the segment's workplaces, those that reported (WORKPLACE_CNT, PENT_RATE) and their
 *   part of the category's facings (VALUES), the segment as TITLE_LIST; fmss-channel-brand-trend,
 *   fmss-retailer-brand-trend, fmss-region-brand-trend (BRAND_ID): the same of one brand's
 *   products, the brand as TITLE_LIST; fmss-option-brand-trend (OPT_ID, BRAND_ID): of the brand's
 *   products that carry an item of the option;
 * - api/v1/fmss-product-trend: one product (PRODUCT_ID) per period: its facings (COLLECT_CNT), the
 *   workplaces it was seen at (WORKPLACE_CNT) and their share of the workplaces that reported
 *   (PENT_RATE);
 * - api/v1/fmss-option-trend: one item (ITEM_ID) of one of the category's options (OPT_ID, whose
 *   items are fmOptionItems) per period: the facings of its products (COLLECT_CNT), the workplaces
 *   they were seen at (WORKPLACE_CNT), that count's share of the workplaces that reported
 *   (PENT_RATE) and their part of the category's facings (VALUES), the item as TITLE_LIST;
 * - api/v1/fmss-trend-target-list: what the page can pick (TARGET_TYPE brand, channel, retailer,
 *   region, product or option): the category's brands, the channels, retailers or regions whose
 *   workplaces reported the category in the range (as the summaries group them), the category's
 *   products, or the items of an option (OPT_ID) (TITLE_LIST);
 * - api/v2/product/get-display-product-workplace-list (a product's workplaces, from the product
 *   dialog or the trend page): the workplaces where the product was collected in the range
 *   (rangeType DAY, WEEK, MONTH with rangeData as the app prints it), whose name or code holds
 *   workplaceSearchName, by facings (pageRequest.direction), 20 a page, with the product and its
 *   totals;
 * - api/v1/fm-category-product-list (the trend page's product select dialog): the category's
 *   products whose name or model holds SEARCH_NAME, with their brand.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public final class ShelfShareTrendApi implements StubBackend.Area {

    /** The target types of the workplaces' segments (FmApi's fmWorkplaceSegments): their id and name keys. */
    private static final Map<String, String[]> SEGMENTS = Map.of(
            "channel", new String[] {"CHANNEL_DIV_ID", "CHANNEL_DIV_NAME"},
            "retailer", new String[] {"RETAILER_ID", "RETAILER_NAME"},
            "region", new String[] {"REGION_ID", "REGION_NAME"});

    private final Store store;

    ShelfShareTrendApi(StubBackend backend) {
        this.store = backend.store;
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "POST api/v1/fmss-brand-trend": brandTrend(c); return true;
            case "POST api/v1/fmss-channel-trend": segmentTrend(c, SEGMENTS.get("channel")); return true;
            case "POST api/v1/fmss-retailer-trend": segmentTrend(c, SEGMENTS.get("retailer")); return true;
            case "POST api/v1/fmss-region-trend": segmentTrend(c, SEGMENTS.get("region")); return true;
            case "POST api/v1/fmss-channel-brand-trend":
            case "POST api/v1/fmss-retailer-brand-trend":
            case "POST api/v1/fmss-region-brand-trend": oneBrandTrend(c, false); return true;
            case "POST api/v1/fmss-option-brand-trend": oneBrandTrend(c, true); return true;
            case "POST api/v1/fmss-product-trend": productTrend(c); return true;
            case "POST api/v1/fmss-option-trend": optionTrend(c); return true;
            case "POST api/v1/fmss-trend-target-list": targets(c); return true;
            case "POST api/v2/product/get-display-product-workplace-list": productWorkplaces(c); return true;
            case "POST api/v1/fm-category-product-list": categoryProducts(c); return true;
            default: return false;
        }
    }

    /** One period of the range: its first and last day and its label as the app writes it. */
    private static final class Period {
        final LocalDate first;
        final LocalDate last;
        final String label;

        Period(LocalDate first, LocalDate last, String label) {
            this.first = first;
            this.last = last;
            this.label = label;
        }
    }

    /** The periods from RANGE_START to RANGE_END, or null when the range can't be read. */
    static List<Period> periods(StubBackend.Call c, LocalDate near) {
        String start = c.param("RANGE_START");
        String end = c.param("RANGE_END");
        List<Period> out = new ArrayList<>();
        try {
            switch (String.valueOf(c.param("RANGE_TYPE"))) {
                case "1":
                    for (LocalDate d = LocalDate.parse(start); !d.isAfter(LocalDate.parse(end)); d = d.plusDays(1)) {
                        out.add(new Period(d, d, d.toString()));
                    }
                    return out;
                case "2":
                    LocalDate lastMonday = FmApi.appWeek(end, near);
                    for (LocalDate m = FmApi.appWeek(start, near); !m.isAfter(lastMonday); m = m.plusWeeks(1)) {
                        out.add(new Period(m, m.plusDays(6), FmApi.appWeekKey(m, near)));
                    }
                    return out;
                case "3":
                    for (YearMonth m = YearMonth.parse(start); !m.isAfter(YearMonth.parse(end)); m = m.plusMonths(1)) {
                        out.add(new Period(m.atDay(1), m.atEndOfMonth(), m.toString()));
                    }
                    return out;
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The company's today, which the app's week keys are read against (FmApi.appWeek). */
    private LocalDate today() {
        return LocalDate.now(java.time.ZoneId.of(StubBackend.string(store.client, "TIMEZONE")));
    }

    /** The category's shelf-share entries of the period (at one workplace when given). */
    private List<JsonObject> entries(String categoryId, Period period, String workplaceId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : store.table("fmEntries")) {
            LocalDate day = LocalDate.parse(StubBackend.string(e, "COLLECT_DATE"));
            if (FmApi.SHELF_SHARE.equals(StubBackend.string(e, "TASK_ID")) && categoryId.equals(StubBackend.string(e, "CATEGORY_ID"))
                    && !day.isBefore(period.first) && !day.isAfter(period.last)
                    && (workplaceId == null || workplaceId.equals(StubBackend.string(e, "WORKPLACE_ID")))) {
                out.add(e);
            }
        }
        return out;
    }

    /**
     * One channel, retailer or region (its id under keys[0], "0" for the workplaces without one in
     * FmApi's fmWorkplaceSegments) as the summary's chart of it opens it: the segment (TITLE_LIST)
     * and per period its workplaces' facings, those of them that reported and that count's share
     * of the workplaces that reported, and their part of the category's facings (VALUES).
     */
    private void segmentTrend(StubBackend.Call c, String[] keys) throws IOException {
        String categoryId = c.param("CATEGORY_ID");
        String id = c.param(keys[0]);
        List<Period> periods = periods(c, today());
        JsonArray titles = new JsonArray();
        JsonArray chart = null;
        synchronized (store) {
            if (categoryId != null && id != null && periods != null && ("0".equals(id) || store.find("fmWorkplaceSegments", keys[0], id) != null)) {
                titles.add(segmentTitle(id, keys));
                chart = partTrend(categoryId, periods, c.param("WORKPLACE_LIST"), e -> id.equals(segmentId(e, keys[0])), true);
            }
        }
        if (chart == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "A category, a known " + keys[0] + " and a range are needed", null));
            return;
        }
        send(c, titles, chart);
    }

    /**
     * One brand (BRAND_ID), as a brand's chart of the channel, retailer or region summary opens it
     * (with ofOption, as an option's trend page in by-brand mode asks it: only the brand's products
     * that carry an item of the option OPT_ID): the brand (TITLE_LIST) and per period its facings, the
     * workplaces it was seen at and that count's share of the workplaces that reported, and its
     * part of the category's facings (VALUES).
     */
    private void oneBrandTrend(StubBackend.Call c, boolean ofOption) throws IOException {
        String categoryId = c.param("CATEGORY_ID");
        String optionId = ofOption ? c.param("OPT_ID") : null;
        List<Period> periods = periods(c, today());
        JsonObject brand;
        JsonArray chart = null;
        synchronized (store) {
            brand = brand(c.param("BRAND_ID"));
            if (categoryId != null && brand != null && periods != null && (!ofOption || !ShelfShareApi.optionItems(store, optionId).isEmpty())) {
                String brandId = StubBackend.string(brand, "BRAND_ID");
                chart = partTrend(categoryId, periods, c.param("WORKPLACE_LIST"), e -> {
                    String productId = StubBackend.string(e, "PRODUCT_ID");
                    return brandId.equals(StubBackend.string(product(productId), "BRAND_ID"))
                            && (optionId == null || ShelfShareApi.itemOf(store, optionId, productId) != null);
                }, true);
            }
        }
        if (chart == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "A category, a brand (an option with items for the option's trend) and a range are needed", null));
            return;
        }
        JsonArray titles = new JsonArray();
        titles.add(brand.deepCopy());
        send(c, titles, chart);
    }

    /** The segment's id of the entry's workplace (keys FmApi's summaries group by), "0" for none. */
    private String segmentId(JsonObject entry, String idKey) {
        JsonObject segment = segmentOf(StubBackend.string(entry, "WORKPLACE_ID"));
        String id = segment == null ? null : StubBackend.string(segment, idKey);
        return id == null ? "0" : id;
    }

    /** A channel, retailer or region as the app reads it: its id and name (keys). */
    private JsonObject segmentTitle(String id, String[] keys) {
        JsonObject segment = store.find("fmWorkplaceSegments", keys[0], id);
        JsonObject title = new JsonObject();
        title.addProperty(keys[0], id);
        title.add(keys[1], segment == null ? null : segment.get(keys[1]));
        return title;
    }

    private JsonObject segmentOf(String workplaceId) {
        return store.find("fmWorkplaceSegments", "WORKPLACE_ID", String.valueOf(workplaceId));
    }

    private void brandTrend(StubBackend.Call c) throws IOException {
        String categoryId = c.param("CATEGORY_ID");
        List<Period> periods = periods(c, today());
        if (categoryId == null || periods == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "A category and a range are needed", null));
            return;
        }
        JsonArray chart = new JsonArray();
        JsonArray brands;
        synchronized (store) {
            brands = ShelfShareApi.categoryBrands(store, categoryId);
            for (Period period : periods) {
                List<JsonObject> entries = entries(categoryId, period, c.param("WORKPLACE_LIST"));
                long[] facings = new long[brands.size()];
                long total = 0;
                Set<String> reporting = new HashSet<>();
                for (JsonObject e : entries) {
                    long value = Long.parseLong(StubBackend.string(e, "COLLECT_VAL"));
                    String brandId = StubBackend.string(product(StubBackend.string(e, "PRODUCT_ID")), "BRAND_ID");
                    for (int i = 0; i < brands.size(); i++) {
                        if (StubBackend.string(brands.get(i).getAsJsonObject(), "BRAND_ID").equals(brandId)) {
                            facings[i] += value;
                        }
                    }
                    total += value;
                    reporting.add(StubBackend.string(e, "WORKPLACE_ID"));
                }
                JsonArray values = new JsonArray();
                for (long f : facings) {
                    values.add(String.valueOf(total == 0 ? 0f : Math.round(f * 1000f / total) / 10f));
                }
                JsonObject row = new JsonObject();
                row.addProperty("COLLECT_DATE", period.label);
                row.addProperty("COLLECT_CNT", entries.size());
                row.addProperty("WORKPLACE_CNT", reporting.size());
                row.addProperty("COLLECT_RATE", total);
                row.add("VALUES", values);
                chart.add(row);
            }
        }
        send(c, brands, chart);
    }

    private void productTrend(StubBackend.Call c) throws IOException {
        String categoryId = c.param("CATEGORY_ID");
        JsonObject product = product(c.param("PRODUCT_ID"));
        List<Period> periods = periods(c, today());
        if (categoryId == null || product == null || periods == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "A category, a product and a range are needed", null));
            return;
        }
        JsonArray chart;
        synchronized (store) {
            String productId = StubBackend.string(product, "PRODUCT_ID");
            chart = partTrend(categoryId, periods, c.param("WORKPLACE_LIST"), e -> productId.equals(StubBackend.string(e, "PRODUCT_ID")), false);
        }
        JsonArray titles = new JsonArray();
        titles.add(product.deepCopy());
        send(c, titles, chart);
    }

    /**
     * One item (ITEM_ID) of a category's option (OPT_ID), as the option's chart on the shelf-share
     * screen opens it: the item (TITLE_LIST) and per period the facings of its products, the
     * workplaces they were seen at and that count's share of the workplaces that reported, and
     * their part of the category's facings (VALUES).
     */
    private void optionTrend(StubBackend.Call c) throws IOException {
        String categoryId = c.param("CATEGORY_ID");
        List<Period> periods = periods(c, today());
        JsonObject item = null;
        JsonArray chart = null;
        synchronized (store) {
            for (JsonObject i : ShelfShareApi.optionItems(store, c.param("OPT_ID"))) {
                item = String.valueOf(c.param("ITEM_ID")).equals(StubBackend.string(i, "ITEM_ID")) ? i : item;
            }
            if (categoryId != null && item != null && periods != null) {
                Set<String> products = new HashSet<>();
                item.getAsJsonArray("PRODUCT_IDS").forEach(id -> products.add(id.getAsString()));
                chart = partTrend(categoryId, periods, c.param("WORKPLACE_LIST"), e -> products.contains(StubBackend.string(e, "PRODUCT_ID")), true);
            }
        }
        if (chart == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "A category, an item of its option and a range are needed", null));
            return;
        }
        JsonObject title = new JsonObject();
        title.add("ITEM_ID", item.get("ITEM_ID"));
        title.add("ITEM_NAME", item.get("ITEM_NAME"));
        JsonArray titles = new JsonArray();
        titles.add(title);
        send(c, titles, chart);
    }

    /**
     * Per period, the facings of the entries counted (COLLECT_CNT: a product's, an item's products',
     * a brand's, a segment's workplaces'), the workplaces they were seen at (WORKPLACE_CNT) and that
     * count's share of the workplaces that reported (PENT_RATE), with their part of the category's
     * facings as VALUES when share is asked, else no VALUES.
     */
    private JsonArray partTrend(String categoryId, List<Period> periods, String workplaceId, Predicate<JsonObject> counted, boolean share) {
        JsonArray chart = new JsonArray();
        for (Period period : periods) {
            long facings = 0;
            long total = 0;
            Set<String> seen = new HashSet<>();
            Set<String> reporting = new HashSet<>();
            for (JsonObject e : entries(categoryId, period, workplaceId)) {
                long value = Long.parseLong(StubBackend.string(e, "COLLECT_VAL"));
                total += value;
                reporting.add(StubBackend.string(e, "WORKPLACE_ID"));
                if (counted.test(e)) {
                    facings += value;
                    seen.add(StubBackend.string(e, "WORKPLACE_ID"));
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("COLLECT_DATE", period.label);
            row.addProperty("COLLECT_CNT", facings);
            row.addProperty("WORKPLACE_CNT", seen.size());
            row.addProperty("PENT_RATE", reporting.isEmpty() ? 0f : Math.round(seen.size() * 1000f / reporting.size()) / 10f);
            JsonArray values = new JsonArray();
            if (share) {
                values.add(String.valueOf(total == 0 ? 0f : Math.round(facings * 1000f / total) / 10f));
            }
            row.add("VALUES", values);
            chart.add(row);
        }
        return chart;
    }

    private void targets(StubBackend.Call c) throws IOException {
        String categoryId = c.param("CATEGORY_ID");
        String type = c.param("TARGET_TYPE");
        List<Period> periods = periods(c, today());
        JsonArray list = new JsonArray();
        synchronized (store) {
            if (SEGMENTS.containsKey(type) && categoryId != null && periods != null) {
                Set<String> ids = new HashSet<>();
                for (Period period : periods) {
                    for (JsonObject e : entries(categoryId, period, c.param("WORKPLACE_LIST"))) {
                        String id = segmentId(e, SEGMENTS.get(type)[0]);
                        if (ids.add(id)) {
                            list.add(segmentTitle(id, SEGMENTS.get(type)));
                        }
                    }
                }
            } else if ("brand".equals(type)) {
                list = ShelfShareApi.categoryBrands(store, categoryId);
            } else if ("option".equals(type)) {
                for (JsonObject item : ShelfShareApi.optionItems(store, c.param("OPT_ID"))) {
                    JsonObject row = new JsonObject();
                    row.add("ITEM_ID", item.get("ITEM_ID"));
                    row.add("ITEM_NAME", item.get("ITEM_NAME"));
                    list.add(row);
                }
            } else if ("product".equals(type)) {
                for (JsonObject p : store.table("fmProducts")) {
                    if (categoryId != null && categoryId.equals(StubBackend.string(p, "CATEGORY_ID"))) {
                        JsonObject row = p.deepCopy();
                        JsonObject brand = brand(StubBackend.string(p, "BRAND_ID"));
                        if (brand != null) {
                            row.add("BRAND_NAME", brand.get("BRAND_NAME"));
                        }
                        list.add(row);
                    }
                }
            } else {
                StubBackend.send(c.exchange, StubBackend.envelope("40000", "TARGET_TYPE brand, channel, retailer, region, product or option, with a category and a range", null));
                return;
            }
        }
        JsonObject body = new JsonObject();
        body.add("TITLE_LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private void categoryProducts(StubBackend.Call c) throws IOException {
        String categoryId = c.param("CATEGORY_ID");
        String search = c.param("SEARCH_NAME");
        if (categoryId == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "A category is needed", null));
            return;
        }
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject p : store.table("fmProducts")) {
                String text = StubBackend.string(p, "PRODUCT_NAME") + " " + StubBackend.string(p, "PRODUCT_MODEL");
                if (categoryId.equals(StubBackend.string(p, "CATEGORY_ID"))
                        && (search == null || text.toLowerCase().contains(search.toLowerCase()))) {
                    JsonObject row = p.deepCopy();
                    JsonObject brand = brand(StubBackend.string(p, "BRAND_ID"));
                    if (brand != null) {
                        row.add("BRAND_NAME", brand.get("BRAND_NAME"));
                        row.add("BRAND_TYPE", brand.get("BRAND_TYPE"));
                    }
                    list.add(row);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.addProperty("TOTAL_CNT", String.valueOf(list.size()));
        body.addProperty("IS_LAST", "1");
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private void productWorkplaces(StubBackend.Call c) throws IOException {
        JsonObject request = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject product = product(StubBackend.string(request, "productId"));
        String categoryId = StubBackend.string(request, "categoryId");
        Period period = period(StubBackend.string(request, "rangeType"), StubBackend.string(request, "rangeData"), today());
        if (product == null || categoryId == null || period == null) {
            StubBackend.sendError(c.exchange, 400, "40000", "A product, a category and a range are needed");
            return;
        }
        JsonObject pageRequest = request.has("pageRequest") ? request.getAsJsonObject("pageRequest") : new JsonObject();
        int page = StubBackend.parseInt(StubBackend.string(pageRequest, "page"), 0);
        int records = StubBackend.parseInt(StubBackend.string(pageRequest, "records"), 20);
        boolean ascending = "ASC".equals(StubBackend.string(pageRequest, "direction"));
        String search = StubBackend.string(request, "workplaceSearchName");
        List<String> only = new ArrayList<>();
        if (request.has("workplaceList") && request.get("workplaceList").isJsonArray()) {
            for (JsonElement id : request.getAsJsonArray("workplaceList")) {
                only.add(id.getAsString());
            }
        }
        Map<String, Long> facings = new LinkedHashMap<>();
        List<JsonObject> rows = new ArrayList<>();
        long total = 0;
        synchronized (store) {
            for (JsonObject e : entries(categoryId, period, null)) {
                String workplaceId = StubBackend.string(e, "WORKPLACE_ID");
                if (StubBackend.string(product, "PRODUCT_ID").equals(StubBackend.string(e, "PRODUCT_ID"))
                        && (only.isEmpty() || only.contains(workplaceId))) {
                    long value = Long.parseLong(StubBackend.string(e, "COLLECT_VAL"));
                    facings.merge(workplaceId, value, Long::sum);
                    total += value;
                }
            }
            for (Map.Entry<String, Long> f : facings.entrySet()) {
                JsonObject place = store.workplace(f.getKey());
                String name = place == null ? f.getKey() : StubBackend.string(place, "WORKPLACE_NAME");
                String code = place == null ? null : StubBackend.string(place, "WORKPLACE_CODE");
                if (search != null && !search.isEmpty() && !String.valueOf(name).contains(search) && !String.valueOf(code).contains(search)) {
                    continue;
                }
                JsonObject workplace = new JsonObject();
                workplace.addProperty("id", f.getKey());
                workplace.addProperty("name", name);
                workplace.addProperty("code", code);
                JsonObject row = new JsonObject();
                row.add("workplace", workplace);
                row.addProperty("collectValue", f.getValue());
                rows.add(row);
            }
        }
        Comparator<JsonObject> byFacings = Comparator.comparingLong(r -> r.get("collectValue").getAsLong());
        rows.sort(ascending ? byFacings : byFacings.reversed());
        JsonArray content = new JsonArray();
        for (int i = page * records; i >= 0 && i < rows.size() && i < (page + 1) * records; i++) {
            content.add(rows.get(i));
        }
        JsonObject brand = brand(StubBackend.string(product, "BRAND_ID"));
        JsonObject about = new JsonObject();
        about.add("productId", product.get("PRODUCT_ID"));
        about.add("productName", product.get("PRODUCT_NAME"));
        about.add("productModel", product.get("PRODUCT_MODEL"));
        about.add("categoryId", product.get("CATEGORY_ID"));
        if (brand != null) {
            about.add("brandId", brand.get("BRAND_ID"));
            about.add("brandName", brand.get("BRAND_NAME"));
            about.add("brandLogo", brand.get("BRAND_LOGO"));
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("collectValue", total);
        summary.addProperty("workplaceCnt", facings.size());
        JsonObject info = new JsonObject();
        info.add("product", about);
        info.add("summary", summary);
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.add("additionalInfo", info);
        body.addProperty("totalElements", rows.size());
        body.addProperty("last", (page + 1) * records >= rows.size());
        StubBackend.send(c.exchange, body);
    }

    /** The period a product detail names: DAY yyyy-MM-dd, WEEK yyyyww or MONTH yyyy-MM. */
    private static Period period(String type, String data, LocalDate near) {
        try {
            switch (String.valueOf(type)) {
                case "DAY":
                    LocalDate day = LocalDate.parse(data);
                    return new Period(day, day, data);
                case "WEEK":
                    LocalDate monday = FmApi.appWeek(data, near);
                    return new Period(monday, monday.plusDays(6), data);
                case "MONTH":
                    YearMonth month = YearMonth.parse(data);
                    return new Period(month.atDay(1), month.atEndOfMonth(), data);
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void send(StubBackend.Call c, JsonArray titles, JsonArray chart) throws IOException {
        JsonObject body = new JsonObject();
        body.add("TITLE_LIST", titles);
        body.add("CHART_DATA", chart);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    private JsonObject product(String id) {
        for (JsonObject p : store.table("fmProducts")) {
            if (id != null && id.equals(StubBackend.string(p, "PRODUCT_ID"))) {
                return p;
            }
        }
        return null;
    }

    private JsonObject brand(String id) {
        for (JsonObject b : store.table("fmBrands")) {
            if (id != null && id.equals(StubBackend.string(b, "BRAND_ID"))) {
                return b;
            }
        }
        return null;
    }
}
