package me.obteno.io.architecture.todo.leader.filter;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.datetime.DateTimeUtils;
import app.datetime.ServerTimeSync;

import app.resources2.StringIds;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.CategoryFilter;
import me.obteno.io.architecture.common.filter.data.DateRangeFilter;
import me.obteno.io.architecture.common.filter.data.DateRangeItem;
import me.obteno.io.architecture.common.filter.data.FilterOption;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.common.filter.data.FilterSummarySource;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.RepeatFilter;
import me.obteno.io.data.G;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

public class TodoManagementFilter implements FilterGroup, FilterSummarySource, Serializable {
    /**
     * Shared instance; it is null until the first getInstance call and again after destroy().
     */
    private static TodoManagementFilter INSTANCE;
    /**
     * Guards creation of the shared instance in both getInstance overloads.
     */
    private static final Object sLock = new Object();

    private int searchType = G.TODO.SEARCH_TYPE.TITLE.ordinal();
    private String search;

    /**
     * Read once when the instance is built, so the preset ranges and the default window in
     * getParams both count back from this moment until destroy() allows a new instance.
     */
    private DateTime today = ServerTimeSync.getNow();
    private ArrayList<BaseFilter> filters = new ArrayList<>();

    public static TodoManagementFilter getInstance() {
        synchronized (sLock) {
            if (INSTANCE == null) {
                // The no-argument form always runs the full setup when it is the call that creates
                // the instance.
                INSTANCE = new TodoManagementFilter(false);
            }
            return INSTANCE;
        }
    }

    @Override
    public void refresh() {
        // Clears every filter's selection; the search text and search type stay as they are.
        for (BaseFilter filter : filters) {
            filter.clearSelection();
        }
    }

    @Override
    public ArrayList<BaseFilter> getFilters() {
        // Returns the live list, so changes made by callers act on the shared instance.
        return filters;
    }

    @Override
    public void refresh(int filterId) {
        for (BaseFilter filter : filters) {
            // Only the first filter with a matching id is cleared; an unknown id changes nothing.
            if (filter.getFilterId() == filterId) {
                filter.clearSelection();
                break;
            }
        }
    }

    public static TodoManagementFilter getInstance(boolean skipSetup) {
        synchronized (sLock) {
            // skipSetup only matters on the call that creates the instance; once it exists, either
            // overload returns it unchanged.
            if (INSTANCE == null) {
                INSTANCE = new TodoManagementFilter(skipSetup);
            }
            return INSTANCE;
        }
    }

    private TodoManagementFilter(boolean skipSetup) {

        // With skipSetup the list starts empty, and only setupCategoryList can add to it.
        if (!skipSetup) {
            List<DateRangeItem> dateRangeItems = new ArrayList<>();

            dateRangeItems.add(new DateRangeItem(IOApp.getInstance().getString(R.string.today), today, today));
            // Each preset ends at today and starts n-1 days earlier, so the range spans n days
            // counting today; for example, minusDays(6) through today is 7 days.
            dateRangeItems.add(new DateRangeItem(IOApp.getInstance().getString(R.string.last_days, String.valueOf(7)), today.minusDays(6), today));
            dateRangeItems.add(new DateRangeItem(IOApp.getInstance().getString(R.string.last_days, String.valueOf(30)), today.minusDays(29), today));
            dateRangeItems.add(new DateRangeItem(IOApp.getInstance().getString(R.string.last_days, String.valueOf(100)), today.minusDays(99), today));
            dateRangeItems.add(new DateRangeItem(IOApp.getInstance().getString(R.string.last_one_year), today.minusDays(364), today));
            dateRangeItems.add(new DateRangeItem("", null, null));

            // The label passed is the one-year entry's label, and that entry sits at index 4 of
            // the list above.
            DateRangeFilter dateRangeFilter = new DateRangeFilter(4, IOApp.getInstance().getString(R.string.last_one_year), dateRangeItems, 365);
            dateRangeFilter.setFilterType(R.string.todo_management_date_filter);
            // Uses a fresh server-time read set to 23:59:59.099 on the current day, rather than
            // the stored today.
            dateRangeFilter.withSelectedTime(ServerTimeSync.getNow().withTime(23, 59, 59, 99).getMillis());

            filters.add(dateRangeFilter);

            // Setup order is date range, then repeat; setupCategoryList relies on this order to
            // place its filter between them.
            filters.add(new RepeatFilter());
        }
    }

    public void destroy() {
        // Only drops the shared reference; a caller still holding the old instance keeps using it.
        INSTANCE = null;
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        List<FilterSummary> summary = new ArrayList<>();

        for (BaseFilter filterItem : filters) {
            // Adds one entry per active filter, in list order, carrying that filter's label and
            // id.
            if (filterItem.isActive()) {
                summary.add(new FilterSummary(filterItem.getLabel(), filterItem.getFilterId()));
            }
        }
        return summary;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        for (BaseFilter baseFilter : filters) {
            if (baseFilter.isActive()) {
                // Maps are merged in list order, so a key from a later filter overwrites the same
                // key from an earlier one.
                params.putAll(baseFilter.toQueryMap());
            }
        }

        // A null or empty search adds no search keys at all.
        if (!TextUtils.isEmpty(search)) {
            if (searchType == G.TODO.SEARCH_TYPE.TITLE.ordinal()) {
                params.put("SEARCH_TYPE", "TITLE");
            } else if (searchType == G.TODO.SEARCH_TYPE.CREATOR.ordinal()) {
                // CREATOR is sent as the value USER; any other ordinal adds SEARCH_NAME with no
                // SEARCH_TYPE.
                params.put("SEARCH_TYPE", "USER");
            }
            params.put("SEARCH_NAME", search);
        }

        // Default to the last year when no start date is set
        if (!params.containsKey("START_DATE")) {
            // Both keys are written here, so an END_DATE from a filter that set no START_DATE is
            // replaced; minusDays(364) through today covers 365 days counting today.
            params.put("START_DATE", DateTimeUtils.ISO_DATE.print(today.minusDays(364)));
            params.put("END_DATE", DateTimeUtils.ISO_DATE.print(today));
        }

        return params;

    }

    public int getSearchType() {
        return searchType;
    }

    public boolean hasSearch() {
        return !TextUtils.isEmpty(search);
    }

    @Override
    public boolean isFiltered() {

        // Only filters count here; a search term alone leaves this false, and hasSearch reports it
        // separately.
        for (BaseFilter filterItem : filters) {
            if (filterItem.isActive()) {
                return true;
            }
        }
        return false;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    /**
     * The size check assumes the setup list of two filters; a skipSetup instance with an empty
     * list gets the category filter at index 0.
     */
    public void setupCategoryList(List<FilterOption> categories) {
        // Insert the category filter once, right after the date filter
        if (categories != null && !categories.isEmpty() && filters.size() < 3) {
            // With the two setup filters, min(1, 2) is 1, which gives date range, category,
            // repeat; the list then has three entries, so later calls add nothing.
            filters.add(Math.min(1, filters.size()), new CategoryFilter(categories));
        }
    }

}
