package me.obteno.io.architecture.todo.leader.filter;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.datetime.ServerTimeSync;

import app.resources2.StringIds;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.CategoryFilter;
import me.obteno.io.architecture.common.filter.data.ConfirmStatusFilter;
import me.obteno.io.architecture.common.filter.data.DateRangeFilter;
import me.obteno.io.architecture.common.filter.data.DateRangeItem;
import me.obteno.io.architecture.common.filter.data.FilterOption;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.common.filter.data.FilterSummarySource;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.WorkStatusFilter;
import me.obteno.io.data.G;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

public class TodoStatusFilter implements FilterGroup, FilterSummarySource , Serializable {
    /**
     * Shared instance; it is null until getInstance first runs and again after destroy().
     */
    private static TodoStatusFilter INSTANCE;
    private static final Object sLock = new Object();

    private int searchType = G.TODO.SEARCH_TYPE.TITLE.ordinal();
    private String search;

    /**
     * Set by the first setupCategoryList call that adds a filter, so the category filter is
     * appended at most once per instance.
     */
    private boolean categoryFilterAdded = false;
    private ArrayList<BaseFilter> filters = new ArrayList<>();

    @Override
    public void refresh() {
        // Clears every filter's selection but keeps the search text and search type.
        for (BaseFilter filter : filters) {
            filter.clearSelection();
        }
    }

    @Override
    public ArrayList<BaseFilter> getFilters() {
        // The live list is returned, so changes made by callers act on the shared instance.
        return filters;
    }

    @Override
    public void refresh(int filterId) {
        for (BaseFilter filter : filters) {
            // Stops at the first filter with a matching id; an unknown id clears nothing.
            if (filter.getFilterId() == filterId) {
                filter.clearSelection();
                break;
            }
        }
    }

    private TodoStatusFilter() {
        // Read once here; every preset range below is measured from this moment.
        DateTime now = ServerTimeSync.getNow();

        List<DateRangeItem> defaultDateRangeItems = new ArrayList<>();
        defaultDateRangeItems.add(new DateRangeItem(IOApp.getInstance().getString(R.string.today), now, now));
        // Each preset ends now and starts n-1 days back, so minusDays(6) through now spans 7 days
        // counting today.
        defaultDateRangeItems.add(new DateRangeItem(IOApp.getInstance().getString(R.string.last_days,String.valueOf(7)), now.minusDays(6), now));
        defaultDateRangeItems.add(new DateRangeItem(IOApp.getInstance().getString(R.string.last_days,String.valueOf(30)), now.minusDays(29), now));
        defaultDateRangeItems.add(new DateRangeItem(IOApp.getInstance().getString(R.string.last_days,String.valueOf(100)), now.minusDays(99), now));
        defaultDateRangeItems.add(new DateRangeItem(IOApp.getInstance().getString(R.string.last_one_year), now.minusDays(364), now));
        defaultDateRangeItems.add(new DateRangeItem("", null, null));

        // The label passed is the 100-day entry's label, and that entry sits at index 3 of the
        // list above.
        DateRangeFilter dateRangeFilter = new DateRangeFilter(3, IOApp.getInstance().getString(R.string.last_days,String.valueOf(100)), defaultDateRangeItems);
        dateRangeFilter.setFilterType(R.string.todo_status_date_filter);
        // A second server-time read, set to 23:59:59.099 on the current day, is handed to the
        // filter.
        dateRangeFilter.withSelectedTime(ServerTimeSync.getNow().withTime(23, 59, 59, 99).getMillis());

        filters.add(dateRangeFilter);
        filters.add(new WorkStatusFilter());
        // These three filters come first; a category filter is only ever appended after them.
        filters.add(new ConfirmStatusFilter());
    }

    public static TodoStatusFilter getInstance() {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new TodoStatusFilter();
            }
            return INSTANCE;
        }
    }

    public void destroy() {
        // Only clears the shared reference; any caller still holding the old instance keeps it.
        INSTANCE = null;
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        List<FilterSummary> summary = new ArrayList<>();

        for (BaseFilter filterItem : filters) {
            if (filterItem.isActive()) {
                // Adds one entry per active filter, in list order, with its label and id.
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
                // Maps are merged in list order, so a key from a later filter replaces the same
                // key from an earlier one.
                params.putAll(baseFilter.toQueryMap());
            }
        }

        // Null or empty search text adds no search keys.
        if (!TextUtils.isEmpty(search)) {
            if (searchType == G.TODO.SEARCH_TYPE.TITLE.ordinal()) {
                params.put("SEARCH_TYPE", "TITLE");
            } else if (searchType == G.TODO.SEARCH_TYPE.CREATOR.ordinal()) {
                // CREATOR is sent as CREATOR here; any other ordinal still adds SEARCH_NAME, but
                // with no SEARCH_TYPE.
                params.put("SEARCH_TYPE", "CREATOR");
            }
            params.put("SEARCH_NAME", search);
        }
        // No default date keys are added; dates appear only when an active filter's query map
        // supplies them.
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

        for (BaseFilter filterItem : filters) {
            // A search term alone does not make this true; hasSearch reports it separately.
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

    public void setupCategoryList(List<FilterOption> categories) {
        // A null or empty list adds nothing and leaves the flag unset, so a later non-empty call
        // can still add the filter.
        if (categories != null && !categories.isEmpty() && !categoryFilterAdded) {
            filters.add(new CategoryFilter(categories));
            categoryFilterAdded = true;
        }
    }
}
