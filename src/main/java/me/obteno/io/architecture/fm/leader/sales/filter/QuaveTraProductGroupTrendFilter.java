/*
 * Holds one shared collection of retailer, state and city filters, with region included only when
 * FuncSet.useRegion is true. Its active filters produce summary headers and a merged query
 * parameter map. getInstance builds the collection lazily under sLock and keeps returning it until
 * destroy clears the static reference. The refresh calls clear filter selections, and copy refills
 * the collection with clones of another group's filters.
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

public class QuaveTraProductGroupTrendFilter implements FilterGroup, FilterSummarySource, Serializable {
    private ArrayList<BaseFilter> filters;
    private static final Object sLock = new Object();
    private static QuaveTraProductGroupTrendFilter INSTANCE;

    private QuaveTraProductGroupTrendFilter() {
        filters = new ArrayList<>();

        IOApp.getLocalizedContext();

        filters.add(new RetailerFilter());
        filters.add(new StateFilter());
        filters.add(new CityFilter());

        if (FuncSet.useRegion()) {
            filters.add(new RegionFilter());
        }
    }

    public static QuaveTraProductGroupTrendFilter getInstance() {
        synchronized (sLock) {
            // Creation under the lock ensures every caller shares one collection.
            if (INSTANCE == null) INSTANCE = new QuaveTraProductGroupTrendFilter();
            return INSTANCE;
        }
    }

    public void destroy() {
        // Nulls only the static field; the current object is left intact.
        INSTANCE = null;
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        List<FilterSummary> filteredSummary = new ArrayList<>();
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                String header = IOApp.getLocalizedContext().getString(filter.getHintRes());
                // For instance, a hint resolving to State with 1 checked item yields State +1,
                // while an unchecked active filter shows just State.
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
                // Because putAll overwrites, a key repeated by a later active filter replaces the
                // earlier value.
                queryMap.putAll(filter.toQueryMap());
            }
        }

        return queryMap;
    }

    @Override
    public boolean isFiltered() {
        for (BaseFilter filter : filters) {
            // Stops on the first active filter; otherwise the answer is false.
            if (filter.isActive()) return true;
        }

        return false;
    }

    @Override
    public void refresh(int filterId) {
        for (BaseFilter filter : filters) {
            // Only the first matching filter is cleared, and a missing id is a no-op.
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
        // The returned list is the one this collection uses, not a copy.
        return filters;
    }

    public void setFilters(ArrayList<BaseFilter> filters) {
        // Adopts the given list by reference.
        this.filters = filters;
    }

    public void copy(FilterGroup copiedFilters) throws CloneNotSupportedException {
        // Skips null; otherwise empties the list and appends clones of the source filters in their
        // order, so an exception from clone leaves only the clones made so far.
        if (copiedFilters != null) {
            this.filters.clear();
            for (BaseFilter bf : (List<BaseFilter>) copiedFilters.getFilters()) {
                this.filters.add((BaseFilter) bf.clone());
            }
        }
    }
}
