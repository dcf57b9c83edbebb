/*
 * Maintains a single group of retailer, state and city filters, with region added if
 * FuncSet.useRegion is true. From the filters whose isActive is true it builds a summary list and
 * a combined query map. getInstance makes the group lazily inside a lock and reuses it until
 * destroy nulls the static field. The refresh overloads clear selections, and copy and setFilters
 * replace the contents from elsewhere.
 */
package me.obteno.io.architecture.fm.leader.sales.filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.CityFilter;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.common.filter.data.FilterSummarySource;
import me.obteno.io.architecture.common.filter.data.RegionFilter;
import me.obteno.io.architecture.common.filter.data.RetailerFilter;
import me.obteno.io.architecture.common.filter.data.StateFilter;
import me.obteno.io.util.FuncSet;

public class QuaveTraProductGroupFilter implements FilterGroup, FilterSummarySource, Serializable {
    private ArrayList<BaseFilter> filters;
    private static final Object sLock = new Object();
    private static QuaveTraProductGroupFilter INSTANCE;

    private QuaveTraProductGroupFilter() {
        filters = new ArrayList<>();

        IOApp.getLocalizedContext();

        filters.add(new RetailerFilter());
        filters.add(new StateFilter());
        filters.add(new CityFilter());

        if (FuncSet.useRegion()) {
            filters.add(new RegionFilter());
        }
    }

    public static QuaveTraProductGroupFilter getInstance() {
        synchronized (sLock) {
            // Runs inside the lock, so concurrent first calls all receive the one group built
            // here.
            if (INSTANCE == null) INSTANCE = new QuaveTraProductGroupFilter();
            return INSTANCE;
        }
    }

    public void destroy() {
        // After this, getInstance constructs a new group; the old object keeps working for holders
        // of it.
        INSTANCE = null;
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        List<FilterSummary> filteredSummary = new ArrayList<>();
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                String header = IOApp.getLocalizedContext().getString(filter.getHintRes());
                // With 5 items checked under a hint resolving to Region the header reads Region
                // +5; with 0 the suffix is left off.
                if (filter.getCheckedCount() > 0) {
                    header += " +" + filter.getCheckedCount();
                }
                filteredSummary.add(new FilterSummary(header, filter.getFilterId()));
            }
        }
        return filteredSummary;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> queryMap = new HashMap<>();

        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                // Entries are copied in filter order, so duplicate keys take the value of the
                // later filter.
                queryMap.putAll(filter.toQueryMap());
            }
        }

        return queryMap;
    }

    @Override
    public boolean isFiltered() {
        for (BaseFilter filter : filters) {
            // No active filter, including an empty list, means false.
            if (filter.isActive()) return true;
        }

        return false;
    }

    @Override
    public void refresh(int filterId) {
        for (BaseFilter filter : filters) {
            // Clears just the first filter carrying this id and ignores ids that match none.
            if (filter.getFilterId() == filterId) {
                filter.clearSelection();
                break;
            }
        }
    }

    @Override
    public void refresh() {
        for (BaseFilter filter : filters) {
            filter.clearSelection();
        }
    }

    @Override
    public ArrayList<BaseFilter> getFilters() {
        // Hands out the internal list, so caller edits change the shared group.
        return filters;
    }

    public void setFilters(ArrayList<BaseFilter> filters) {
        // The group now uses the caller's list object directly.
        this.filters = filters;
    }

    public void copy(FilterGroup copiedFilters) throws CloneNotSupportedException {
        // Null input is ignored; otherwise the list is cleared before cloning each source filter
        // into it, and a clone that throws ends the copy with only earlier clones present.
        if (copiedFilters != null) {
            this.filters.clear();
            for (BaseFilter bf : (List<BaseFilter>) copiedFilters.getFilters()) {
                this.filters.add((BaseFilter) bf.clone());
            }
        }
    }
}
