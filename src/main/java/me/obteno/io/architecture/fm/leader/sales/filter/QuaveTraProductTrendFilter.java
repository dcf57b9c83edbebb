/*
 * Keeps one app-wide group of retailer, state and city filters, adding region when
 * FuncSet.useRegion is true, and derives summary entries and query parameters from the active
 * ones. getInstance builds it on first use under a lock and returns the same object until destroy
 * releases the static reference. copy replaces the group's filters with clones of another group's
 * filters. setFilters installs a list directly.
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

public class QuaveTraProductTrendFilter implements FilterGroup, FilterSummarySource, Serializable {
    private ArrayList<BaseFilter> filters;
    private static final Object sLock = new Object();
    private static QuaveTraProductTrendFilter INSTANCE;

    private QuaveTraProductTrendFilter() {
        filters = new ArrayList<>();

        IOApp.getLocalizedContext();

        filters.add(new RetailerFilter());
        filters.add(new StateFilter());
        filters.add(new CityFilter());

        if (FuncSet.useRegion()) {
            filters.add(new RegionFilter());
        }
    }

    public static QuaveTraProductTrendFilter getInstance() {
        synchronized (sLock) {
            // Guarded by sLock so the first concurrent callers cannot each create a group.
            if (INSTANCE == null) INSTANCE = new QuaveTraProductTrendFilter();
            return INSTANCE;
        }
    }

    public void destroy() {
        // The next getInstance call starts from new filters; this object is unaffected.
        INSTANCE = null;
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        List<FilterSummary> filteredSummary = new ArrayList<>();
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                String header = IOApp.getLocalizedContext().getString(filter.getHintRes());
                // For a hint resolving to City with 2 checked the entry reads City +2; with
                // nothing checked the hint stands alone.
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
                // Active filters are merged in list order and later duplicates overwrite earlier
                // keys.
                queryMap.putAll(filter.toQueryMap());
            }
        }

        return queryMap;
    }

    @Override
    public boolean isFiltered() {
        for (BaseFilter filter : filters) {
            if (filter.isActive()) return true;
        }

        return false;
    }

    @Override
    public void refresh(int filterId) {
        for (BaseFilter filter : filters) {
            // The loop ends at the first filter with this id; an id no filter has changes nothing.
            if (filter.getFilterId() == filterId) {
                filter.clearSelection();
                break;
            }
        }
    }

    /**
     * Clear all selected filters
     */
    @Override
    public void refresh() {
        // Clears every filter whatever its id or active state.
        for (BaseFilter filter : filters) {
            filter.clearSelection();
        }
    }

    @Override
    public ArrayList<BaseFilter> getFilters() {
        // Callers get the live list, so mutating it changes this shared group.
        return filters;
    }

    public void setFilters(ArrayList<BaseFilter> filters) {
        // No copy is made; the group works on the caller's list from here on.
        this.filters = filters;
    }

    public void copy(FilterGroup copiedFilters) throws CloneNotSupportedException {
        // A null source keeps the present filters; otherwise the list is cleared and refilled with
        // one clone per source filter, stopping with a partial list if a clone throws.
        if (copiedFilters != null) {
            this.filters.clear();
            for (BaseFilter bf : (List<BaseFilter>) copiedFilters.getFilters()) {
                this.filters.add((BaseFilter) bf.clone());
            }
        }
    }
}
