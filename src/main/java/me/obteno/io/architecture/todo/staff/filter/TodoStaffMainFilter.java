package me.obteno.io.architecture.todo.staff.filter;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.CategoryFilter;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.common.filter.data.FilterSummarySource;

public class TodoStaffMainFilter implements FilterGroup, FilterSummarySource, Serializable {
    private static TodoStaffMainFilter INSTANCE;

    private static final Object sLock = new Object();

    private ArrayList<BaseFilter> filters;
    private String search;

    private static final long serialVersionUID = -4126627963696732869L;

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

    @Override
    public void refresh(int filterId) {
        for (BaseFilter filter : filters) {
            // Clears only the first filter with a matching id; if no id matches, nothing changes.
            if (filter.getFilterId() == filterId) {
                filter.clearSelection();
                break;
            }
        }
    }

    private TodoStaffMainFilter() {
        filters = new ArrayList<>();
        filters.add(new CategoryFilter());
    }

    public static TodoStaffMainFilter getInstance() {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new TodoStaffMainFilter();
            }
            return INSTANCE;
        }
    }

    public void destroy() {
        // Only the static reference is cleared; this object's filters and search keep their values
        // for anyone still holding it.
        INSTANCE = null;
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        List<FilterSummary> filtered = new ArrayList<>();
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                filtered.add(new FilterSummary(filter.getLabel(), filter.getFilterId()));
            }
        }
        return filtered;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                Map<String, String> filterParams = filter.toQueryMap();
                // Because putAll is used, a later active filter overwrites any key that an earlier
                // one set.
                params.putAll(filterParams);
            }
        }
        // Search goes in after the filter params, so SEARCH_NAME overrides a filter key of the
        // same name; a null or empty search adds nothing.
        if (!TextUtils.isEmpty(search))
            params.put("SEARCH_NAME", search);
        return params;
    }

    @Override
    public boolean isFiltered() {
        // Search text is not considered here; only active filters count.
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                return true;
            }
        }
        return false;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
