/*
 * Provides a single shared set of retailer, state and city filters, with a region filter added
 * only when FuncSet.useRegion is true. The active ones are turned into display summaries and a
 * merged parameter map. getInstance lazily creates the set under a lock and keeps returning it
 * until destroy clears the static reference. Selections are reset per filter id or all at once.
 * copy and setFilters let another group's filters replace this one's.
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

public class QuaveTraProductFilter implements FilterGroup, FilterSummarySource, Serializable {
    private ArrayList<BaseFilter> filters;
    private static final Object sLock = new Object();
    private static QuaveTraProductFilter INSTANCE;

    private QuaveTraProductFilter() {
        filters = new ArrayList<>();

        IOApp.getLocalizedContext();

        filters.add(new RetailerFilter());
        filters.add(new StateFilter());
        filters.add(new CityFilter());

        if (FuncSet.useRegion()) {
            filters.add(new RegionFilter());
        }
    }

    public static QuaveTraProductFilter getInstance() {
        synchronized (sLock) {
            // The lock makes creation happen once even when several threads ask for the instance
            // first.
            if (INSTANCE == null) INSTANCE = new QuaveTraProductFilter();
            return INSTANCE;
        }
    }

    public void destroy() {
        // Clears only the shared reference; this object and its filters stay as they are for
        // anyone still holding them.
        INSTANCE = null;
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        List<FilterSummary> filteredSummary = new ArrayList<>();
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                String header = IOApp.getLocalizedContext().getString(filter.getHintRes());
                // For a hint resolving to Retailer with 4 checked the header becomes Retailer +4;
                // an active filter with no checks shows only its hint.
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
                // If two active filters emit the same key, the one later in the list (region after
                // city, for instance) supplies the value.
                queryMap.putAll(filter.toQueryMap());
            }
        }

        return queryMap;
    }

    @Override
    public boolean isFiltered() {
        for (BaseFilter filter : filters) {
            // True as soon as one filter is active; false when none are.
            if (filter.isActive()) return true;
        }

        return false;
    }

    @Override
    public void refresh(int filterId) {
        for (BaseFilter filter : filters) {
            // The break means a duplicated id clears only its first holder.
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

    public void setFilters(ArrayList<BaseFilter> filters) {
        // Keeps a reference to the passed list rather than copying it.
        this.filters = filters;
    }

    public void copy(FilterGroup copiedFilters) throws CloneNotSupportedException {
        // Does nothing for null; otherwise clears this list, then adds a clone of each filter from
        // the source in order, so a clone failure partway leaves a shorter list.
        if (copiedFilters != null) {
            this.filters.clear();
            for (BaseFilter bf : (List<BaseFilter>) copiedFilters.getFilters()) {
                this.filters.add((BaseFilter) bf.clone());
            }
        }
    }
}
