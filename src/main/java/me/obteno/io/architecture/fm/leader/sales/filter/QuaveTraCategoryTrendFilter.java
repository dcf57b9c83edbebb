/*
 * Holds one shared group of retailer, state and city filters, plus region when FuncSet.useRegion
 * is true, and derives summary entries and request parameters from the filters marked active.
 * getInstance creates the group lazily under a lock and returns that same object until destroy
 * drops it. copy replaces the group's contents with clones of another group's filters. setFilters
 * swaps in a caller's list outright.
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

public class QuaveTraCategoryTrendFilter implements FilterGroup, FilterSummarySource, Serializable {
    private ArrayList<BaseFilter> filters;
    private static final Object sLock = new Object();
    private static QuaveTraCategoryTrendFilter INSTANCE;

    private QuaveTraCategoryTrendFilter() {
        filters = new ArrayList<>();

        IOApp.getLocalizedContext();

        filters.add(new RetailerFilter());
        filters.add(new StateFilter());
        filters.add(new CityFilter());

        if (FuncSet.useRegion()) {
            filters.add(new RegionFilter());
        }
    }

    public static QuaveTraCategoryTrendFilter getInstance() {
        synchronized (sLock) {
            // Synchronizing on sLock keeps two first callers from building separate groups.
            if (INSTANCE == null) INSTANCE = new QuaveTraCategoryTrendFilter();
            return INSTANCE;
        }
    }

    public void destroy() {
        INSTANCE = null;
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        List<FilterSummary> filteredSummary = new ArrayList<>();
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                String header = IOApp.getLocalizedContext().getString(filter.getHintRes());
                // Example: a hint resolving to City with 3 checked items yields City +3; with 0
                // checked the header is the hint alone.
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
                // Later filters in the list win on duplicate keys because putAll overwrites.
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
            // Stops at the first filter with a matching id; an unknown id leaves everything as it
            // was.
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
        // Returns the live list, so changes made by callers alter this shared group.
        return filters;
    }

    public void setFilters(ArrayList<BaseFilter> filters) {
        // Stores the given list itself, not a copy, so later copy or refresh calls act on the
        // caller's list.
        this.filters = filters;
    }

    public void copy(FilterGroup copiedFilters) throws CloneNotSupportedException {
        // A null source leaves the current filters untouched; otherwise the list is emptied first
        // and refilled with one clone per source filter, and if a clone throws, only the clones
        // added before it remain.
        if (copiedFilters != null) {
            this.filters.clear();
            for (BaseFilter bf : (List<BaseFilter>) copiedFilters.getFilters()) {
                this.filters.add((BaseFilter) bf.clone());
            }
        }
    }
}
