/*
 * Keeps one process-wide group of retailer, state and city filters, plus a region filter when
 * FuncSet.useRegion is true, and turns their state into summary entries and query parameters.
 * getInstance builds the group lazily under a lock and hands out that same object until destroy
 * clears it. Only filters whose isActive is true count toward getFilteredSummary, getParams and
 * isFiltered. The refresh methods clear selections either for one filter id or for every filter.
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

public class QuaveTraCategoryFilter implements FilterGroup, FilterSummarySource, Serializable {
    private ArrayList<BaseFilter> filters;
    private static final Object sLock = new Object();
    private static QuaveTraCategoryFilter INSTANCE;

    private QuaveTraCategoryFilter() {
        filters = new ArrayList<>();

        IOApp.getLocalizedContext();

        filters.add(new RetailerFilter());
        filters.add(new StateFilter());
        filters.add(new CityFilter());

        if (FuncSet.useRegion()) {
            filters.add(new RegionFilter());
        }
    }

    public static QuaveTraCategoryFilter getInstance() {
        synchronized (sLock) {
            if (INSTANCE == null) INSTANCE = new QuaveTraCategoryFilter();
            return INSTANCE;
        }
    }

    /**
     * Only drops the static reference; callers still holding this object keep its filters, and the
     * next getInstance builds a new group with fresh filters.
     */
    public void destroy() {
        INSTANCE = null;
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        List<FilterSummary> filteredSummary = new ArrayList<>();
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                String header = IOApp.getLocalizedContext().getString(filter.getHintRes());
                // A count is appended only when items are checked: a hint resolving to State with
                // 2 checked gives State +2, and with none checked just State.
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
                // Maps are merged in list order, so a key produced by a later filter overwrites
                // the same key from an earlier one.
                queryMap.putAll(filter.toQueryMap());
            }
        }

        return queryMap;
    }

    @Override
    public boolean isFiltered() {
        for (BaseFilter filter : filters) {
            // Returns at the first active filter; an empty or all-inactive list gives false.
            if (filter.isActive()) return true;
        }

        return false;
    }

    @Override
    public void refresh(int filterId) {
        for (BaseFilter filter : filters) {
            // Only the first filter with this id is cleared; an id matching no filter changes
            // nothing.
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
        return filters;
    }
}
