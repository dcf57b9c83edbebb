/*
 * Shelf share by product for the backend stand-in (StubBackend): the leader's
 * shelf-share screen (BelteLixActivity, its Product option) lists a category's products with what
 * was collected of them over a day, an ISO week or a month (IOService api/v1/fmss-product-summary),
 * computed from the stored shelf-share entries (FmApi's fmEntries, task type 4). The category list
 * (FmApi's fm-get-category-list) carries each category's brands (BRAND_LIST) from categoryBrands
 * and its options (OPTION_LIST: attributes that group its products, OPT_TYPE 2 a chip of the
 * screen, whose items are fmOptionItems, each with the products that carry it); an option's chip
 * asks api/v1/fmss-option-summary (CATEGORY_ID, OPT_ID, the range as fmss-summary-generalization
 * takes it): for each item the option's products were collected of in the range (ITEM_ID,
 * ITEM_NAME; products with no item of the option under "0"), the brand rows of FmApi's summary
 * over those products' entries.
 * By brand (the screen's brand toggle): api/v1/fmss-channel-brand-summary, fmss-retailer-brand-summary,
 * fmss-region-brand-summary and fmss-option-brand-summary take the same request and group the same
 * entries as fmss-channel-summary, fmss-retailer-summary, fmss-region-summary (FmApi) and
 * fmss-option-summary, turned about: for each of the category's brands (BRAND_ID, BRAND_NAME,
 * BRAND_LOGO) its row of each group (the channel, retailer, region or item).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ShelfShareApi implements StubBackend.Area {

    private static final int PAGE_SIZE = 20;

    private final Store store;

    ShelfShareApi(StubBackend backend) {
        this.store = backend.store;
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "POST api/v1/fmss-product-summary": productSummary(c); return true;
            case "POST api/v1/fmss-option-summary": optionSummary(c); return true;
            case "POST api/v1/fmss-channel-brand-summary": brandSummary(c, "CHANNEL_DIV_ID", "CHANNEL_DIV_NAME"); return true;
            case "POST api/v1/fmss-retailer-brand-summary": brandSummary(c, "RETAILER_ID", "RETAILER_NAME"); return true;
            case "POST api/v1/fmss-region-brand-summary": brandSummary(c, "REGION_ID", "REGION_NAME"); return true;
            case "POST api/v1/fmss-option-brand-summary": brandSummary(c, "ITEM_ID", "ITEM_NAME"); return true;
            default: return false;
        }
    }

    /** The brands that have products in the category, in the brands' order. */
    static JsonArray categoryBrands(Store store, String categoryId) {
        JsonArray list = new JsonArray();
        for (JsonObject b : store.table("fmBrands")) {
            for (JsonObject p : store.table("fmProducts")) {
                if (categoryId != null && categoryId.equals(StubBackend.string(p, "CATEGORY_ID"))
                        && StubBackend.string(b, "BRAND_ID").equals(StubBackend.string(p, "BRAND_ID"))) {
                    list.add(b.deepCopy());
                    break;
                }
            }
        }
        return list;
    }

    /** The items of an option (fmOptionItems), in the seed's order. */
    static List<JsonObject> optionItems(Store store, String optionId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : store.table("fmOptionItems")) {
            if (optionId != null && optionId.equals(StubBackend.string(item, "OPT_ID"))) {
                items.add(item);
            }
        }
        return items;
    }

    /** The item of the option that the product carries, or null. */
    static JsonObject itemOf(Store store, String optionId, String productId) {
        for (JsonObject item : optionItems(store, optionId)) {
            for (JsonElement id : item.getAsJsonArray("PRODUCT_IDS")) {
                if (id.getAsString().equals(productId)) {
                    return item;
                }
            }
        }
        return null;
    }

    /** Whether the option is one of the category's (its OPTION_LIST). */
    private boolean hasOption(String categoryId, String optionId) {
        JsonObject category = store.find("fmCategories", "CATEGORY_ID", String.valueOf(categoryId));
        if (category != null && category.has("OPTION_LIST")) {
            for (JsonElement option : category.getAsJsonArray("OPTION_LIST")) {
                if (optionId != null && optionId.equals(StubBackend.string(option.getAsJsonObject(), "OPT_ID"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void optionSummary(StubBackend.Call c) throws IOException {
        LocalDate[] range = FmApi.range(c, LocalDate.now(java.time.ZoneId.of(StubBackend.string(store.client, "TIMEZONE"))));
        String categoryId = c.param("CATEGORY_ID");
        String optionId = c.param("OPT_ID");
        JsonArray list = new JsonArray();
        synchronized (store) {
            if (range == null || !hasOption(categoryId, optionId)) {
                StubBackend.send(c.exchange, StubBackend.envelope("40000", "A category, one of its options and a range are needed", null));
                return;
            }
            List<JsonObject> entries = FmApi.shelfEntries(store, categoryId, range, c.param("WORKPLACE_LIST"));
            List<JsonObject> items = optionItems(store, optionId);
            items.add(null);
            for (JsonObject item : items) {
                List<JsonObject> of = new ArrayList<>();
                for (JsonObject e : entries) {
                    if (itemOf(store, optionId, StubBackend.string(e, "PRODUCT_ID")) == item) {
                        of.add(e);
                    }
                }
                if (!of.isEmpty()) {
                    JsonObject group = new JsonObject();
                    group.addProperty("ITEM_ID", item == null ? "0" : StubBackend.string(item, "ITEM_ID"));
                    group.addProperty("ITEM_NAME", item == null ? null : StubBackend.string(item, "ITEM_NAME"));
                    group.add("LIST", FmApi.brandRows(store, of, categoryId));
                    list.add(group);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * A summary by brand: the range's entries grouped by the workplaces' channel, retailer or region
     * (fmWorkplaceSegments, "0" for none) or, for ITEM_ID, by the option's item of the product (OPT_ID,
     * in the items' order, "0" for none), as the plain summaries group them; then for each brand of
     * FmApi's brand rows of the groups, one row a group (the group under idKey and nameKey with the
     * brand's COLLECT_CNT, WORKPLACE_CNT, COLLECT_RATE part of the group's facings and PENT_RATE).
     */
    private void brandSummary(StubBackend.Call c, String idKey, String nameKey) throws IOException {
        LocalDate[] range = FmApi.range(c, LocalDate.now(java.time.ZoneId.of(StubBackend.string(store.client, "TIMEZONE"))));
        String categoryId = c.param("CATEGORY_ID");
        String optionId = "ITEM_ID".equals(idKey) ? c.param("OPT_ID") : null;
        Map<String, JsonObject> byBrand = new LinkedHashMap<>();
        synchronized (store) {
            if (range == null || store.find("fmCategories", "CATEGORY_ID", String.valueOf(categoryId)) == null
                    || ("ITEM_ID".equals(idKey) && !hasOption(categoryId, optionId))) {
                StubBackend.send(c.exchange, StubBackend.envelope("40000", "A category (and one of its options by item) and a range are needed", null));
                return;
            }
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            Map<String, String> names = new LinkedHashMap<>();
            for (JsonObject item : optionItems(store, optionId)) {
                groups.put(StubBackend.string(item, "ITEM_ID"), new ArrayList<>());
            }
            for (JsonObject e : FmApi.shelfEntries(store, categoryId, range, c.param("WORKPLACE_LIST"))) {
                JsonObject group = optionId != null ? itemOf(store, optionId, StubBackend.string(e, "PRODUCT_ID"))
                        : store.find("fmWorkplaceSegments", "WORKPLACE_ID", StubBackend.string(e, "WORKPLACE_ID"));
                String id = group == null || StubBackend.string(group, idKey) == null ? "0" : StubBackend.string(group, idKey);
                names.putIfAbsent(id, group == null ? null : StubBackend.string(group, nameKey));
                groups.computeIfAbsent(id, k -> new ArrayList<>()).add(e);
            }
            for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
                if (g.getValue().isEmpty()) {
                    continue;
                }
                for (JsonElement r : FmApi.brandRows(store, g.getValue(), categoryId)) {
                    JsonObject row = r.getAsJsonObject();
                    JsonObject brand = byBrand.computeIfAbsent(StubBackend.string(row, "BRAND_ID"), k -> {
                        JsonObject b = new JsonObject();
                        for (String key : new String[] {"BRAND_ID", "BRAND_NAME", "BRAND_LOGO"}) {
                            if (row.has(key)) {
                                b.add(key, row.get(key));
                            }
                        }
                        b.add("LIST", new JsonArray());
                        return b;
                    });
                    JsonObject part = new JsonObject();
                    part.addProperty(idKey, g.getKey());
                    part.addProperty(nameKey, names.get(g.getKey()));
                    for (String key : new String[] {"COLLECT_CNT", "WORKPLACE_CNT", "COLLECT_RATE", "PENT_RATE"}) {
                        part.add(key, row.get(key));
                    }
                    brand.getAsJsonArray("LIST").add(part);
                }
            }
        }
        JsonArray list = new JsonArray();
        byBrand.values().forEach(list::add);
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /**
     * The category's products collected in the range (at one workplace when WORKPLACE_LIST is given,
     * of one brand when BRAND_ID is, whose name holds SEARCH_NAME when given), each with the facings
     * collected (COLLECT_CNT), the workplaces it was seen at and that count's share of the
     * workplaces that reported (PENT_RATE), the most collected first, 20 a page (PAGE from 0).
     */
    private void productSummary(StubBackend.Call c) throws IOException {
        LocalDate[] range = FmApi.range(c, LocalDate.now(java.time.ZoneId.of(StubBackend.string(store.client, "TIMEZONE"))));
        String categoryId = c.param("CATEGORY_ID");
        if (range == null || categoryId == null) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "A category and a range are needed", null));
            return;
        }
        int page;
        try {
            page = c.param("PAGE") == null ? 0 : Integer.parseInt(c.param("PAGE"));
        } catch (NumberFormatException e) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "PAGE is a number", null));
            return;
        }
        String workplaceId = c.param("WORKPLACE_LIST");
        String brandId = c.param("BRAND_ID");
        String search = c.param("SEARCH_NAME");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            Map<String, long[]> facings = new LinkedHashMap<>();
            Map<String, Set<String>> places = new LinkedHashMap<>();
            Set<String> reporting = new HashSet<>();
            for (JsonObject e : store.table("fmEntries")) {
                LocalDate day = LocalDate.parse(StubBackend.string(e, "COLLECT_DATE"));
                if (!FmApi.SHELF_SHARE.equals(StubBackend.string(e, "TASK_ID")) || !categoryId.equals(StubBackend.string(e, "CATEGORY_ID"))
                        || day.isBefore(range[0]) || day.isAfter(range[1])
                        || (workplaceId != null && !workplaceId.equals(StubBackend.string(e, "WORKPLACE_ID")))) {
                    continue;
                }
                String productId = StubBackend.string(e, "PRODUCT_ID");
                reporting.add(StubBackend.string(e, "WORKPLACE_ID"));
                facings.computeIfAbsent(productId, k -> new long[1])[0] += Long.parseLong(StubBackend.string(e, "COLLECT_VAL"));
                places.computeIfAbsent(productId, k -> new HashSet<>()).add(StubBackend.string(e, "WORKPLACE_ID"));
            }
            for (Map.Entry<String, long[]> f : facings.entrySet()) {
                JsonObject product = byId("fmProducts", "PRODUCT_ID", f.getKey());
                JsonObject brand = product == null ? null : byId("fmBrands", "BRAND_ID", StubBackend.string(product, "BRAND_ID"));
                if (product == null || brand == null
                        || (brandId != null && !brandId.equals(StubBackend.string(brand, "BRAND_ID")))
                        || (search != null && !StubBackend.string(product, "PRODUCT_NAME").toLowerCase().contains(search.toLowerCase()))) {
                    continue;
                }
                int placeCount = places.get(f.getKey()).size();
                JsonObject row = new JsonObject();
                row.add("PRODUCT_ID", product.get("PRODUCT_ID"));
                row.add("PRODUCT_NAME", product.get("PRODUCT_NAME"));
                row.add("PRODUCT_MODEL", product.get("PRODUCT_MODEL"));
                row.add("CATEGORY_ID", product.get("CATEGORY_ID"));
                row.add("BRAND_ID", brand.get("BRAND_ID"));
                row.add("BRAND_NAME", brand.get("BRAND_NAME"));
                if (brand.has("BRAND_LOGO")) {
                    row.add("BRAND_LOGO", brand.get("BRAND_LOGO"));
                }
                row.addProperty("COLLECT_CNT", f.getValue()[0]);
                row.addProperty("WORKPLACE_CNT", placeCount);
                row.addProperty("PENT_RATE", Math.round(placeCount * 1000f / reporting.size()) / 10f);
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("COLLECT_CNT").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        for (int i = page * PAGE_SIZE; i >= 0 && i < rows.size() && i < (page + 1) * PAGE_SIZE; i++) {
            list.add(rows.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        JsonObject answer = StubBackend.envelope(StubBackend.SUCCESS, "OK", body);
        answer.addProperty("IS_LAST", (page + 1) * PAGE_SIZE >= rows.size() ? 1 : 0);
        StubBackend.send(c.exchange, answer);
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
