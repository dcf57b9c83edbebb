/*
 * Holds the filter set for the C2E main list as one process-wide instance and turns it into
 * request parameters. The constructor seeds a period filter ending at server time;
 * setupCategoryList can add a category filter later. Callers clear selections with refresh, read
 * active filters through getFilteredSummary and isFiltered, and build the query with getParams,
 * which also adds the owner type and two fixed values.
 */
package me.obteno.io.architecture.c2e.main.filter;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.datetime.ServerTimeSync;

import app.resources2.StringIds;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.filter.data.CategoryListFilter;
import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.DateRangeItem;
import me.obteno.io.architecture.common.filter.data.FilterOption;
import me.obteno.io.architecture.common.filter.data.FilterSummarySource;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.DateRangeFilter;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

public class C2EMainFilter
    implements
    FilterGroup,
    FilterSummarySource,
    Serializable {

    /**
     * Lazily created under sLock by getInstance and cleared by destroy.
     */
    private static C2EMainFilter INSTANCE = null;
    private static final Object sLock = new Object();

    private ArrayList<BaseFilter> filters;
    private String ownerType;

    @Override
    public void refresh() {
        // Clears every filter's selection but keeps the filters themselves in the list.
        for (BaseFilter filter : filters) {
            filter.clearSelection();
        }
    }

    @Override
    public ArrayList<BaseFilter> getFilters() {
        return filters;
    }

    @Override
    public void refresh(int filterId) {
        // Stops at the first filter with a matching id, so a second filter sharing that id is left
        // as is.
        for (BaseFilter filter : filters) {
            if (filter.getFilterId() == filterId) {
                filter.clearSelection();
                break;
            }
        }
    }

    private C2EMainFilter() {
        filters = new ArrayList<>();
        DateTime endDate = ServerTimeSync.getNow();
        // Example: if server time falls on day D, the range runs from D minus 364 days up to D.
        DateTime startDate = endDate.minusDays(364);
        List<DateRangeItem> dateRangeItems = new ArrayList<>();
        DateRangeItem startDateItem = new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.periodLabel), startDate, endDate);
        DateRangeItem endDateItem = new DateRangeItem("", null, null);
        dateRangeItems.add(startDateItem);
        // The period filter thus holds two items, the dated one first and the empty one second.
        dateRangeItems.add(endDateItem);
        // Filter id 0 is the id that refresh(int) and the summaries use to address this period
        // filter.
        DateRangeFilter dateRangeFilter = new DateRangeFilter(0, IOApp.getLocalizedContext().getString(R.string.periodLabel), dateRangeItems);
        dateRangeFilter.setFilterType(R.string.periodFilterType);
        filters.add(dateRangeFilter);
    }

    public static C2EMainFilter getInstance() {
        synchronized (C2EMainFilter.sLock) {
            if (C2EMainFilter.INSTANCE == null) {
                C2EMainFilter.INSTANCE = new C2EMainFilter();
            }

            return C2EMainFilter.INSTANCE;
        }
    }

    /**
     * Only drops the shared reference; holders of the old object keep using it, and the next
     * getInstance builds a new one with a fresh date range.
     */
    public void destroy() {
        INSTANCE = null;
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        List<FilterSummary> filteredSummary = new ArrayList<>();
        Iterator it = filters.iterator();
        while (it.hasNext()) {
            BaseFilter filter = (BaseFilter) it.next();
            if (filter.isActive()) {
                filteredSummary.add(new FilterSummary(filter.getLabel(), filter.getFilterId()));
            }
        }

        return filteredSummary;
    }

    public String getOwnerType() {
        return ownerType;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        Iterator it = filters.iterator();
        while (it.hasNext()) {
            BaseFilter filter = (BaseFilter) it.next();
            // The date range filter always contributes its parameters
            if (filter instanceof DateRangeFilter) {
                params.putAll(filter.toQueryMap());
            } else if (filter.isActive()) {
                params.putAll(filter.toQueryMap());
            }
        }

        if (!TextUtils.isEmpty(ownerType)) {
            params.put("OWNER_TYPE", ownerType);
        }

        // These fixed keys are written after the filter maps, so they replace any same-named value
        // a filter supplied.
        params.put("APRV_PROGRESS", "WAIT");
        params.put("SEARCH_DATE_TYPE", "REQUEST");

        return params;
    }

    @Override
    public boolean isFiltered() {
        Iterator it = filters.iterator();
        while (it.hasNext()) {
            BaseFilter filter = (BaseFilter) it.next();
            if (filter.isActive()) {
                return true;
            }
        }

        return false;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public void setupCategoryList(List<FilterOption> categories) {
        // Null or empty lists add nothing; each non-empty call appends another category filter, so
        // repeated calls stack.
        if (categories != null && !categories.isEmpty()) {
            filters.add(new CategoryListFilter(categories));
        }
    }
}
