/*
 * Process-wide singleton group of location filters that turns the user's selections into request
 * parameters and summary labels. The normal instance holds retailer, state, city, an optional
 * region and a workplace filter; the deprecated overload instead installs an instance with no
 * filter list and only a workplace id. Every query method checks which of the two modes it is in:
 * a filter list, or a lone workplace id.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.filter;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.CityFilter;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.FilterOption;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.common.filter.data.FilterSummarySource;
import me.obteno.io.architecture.common.filter.data.RegionFilter;
import me.obteno.io.architecture.common.filter.data.RetailerFilter;
import me.obteno.io.architecture.common.filter.data.StateFilter;
import me.obteno.io.architecture.common.filter.data.WorkplaceFilter;
import me.obteno.io.util.FuncSet;

public class BelteLixSSFilter implements FilterGroup, FilterSummarySource, Serializable {
    /**
     * Guards creation and replacement of INSTANCE in both getInstance overloads.
     */
    private static final Object sLock = new Object();

    private ArrayList<BaseFilter> filters;
    private String workplaceId;

    private static BelteLixSSFilter INSTANCE;

    // 经销商->省->地-》大区->员工
    private BelteLixSSFilter() {
        IOApp.getLocalizedContext();
        filters = new ArrayList<>();
        filters.add(new RetailerFilter());
        filters.add(new StateFilter());
        filters.add(new CityFilter());
        // Decided once at construction, so the list has four or five filters for the life of the
        // instance.
        if(FuncSet.useRegion()){
            filters.add(new RegionFilter());
        }
        filters.add(new WorkplaceFilter());
    }

    /**
     * Returns whatever INSTANCE holds, including a workplace-only instance installed by the
     * deprecated overload; a new full instance is made only when it is null.
     */
    public static BelteLixSSFilter getInstance() {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new BelteLixSSFilter();
            }
            return INSTANCE;
        }
    }

    /**
     * Clears each filter's selection but keeps the filters themselves; a workplace-only instance
     * is left as is.
     */
    @Override
    public void refresh() {
        if (filters != null) {
            for (BaseFilter filter : filters) {
                filter.clearSelection();
            }
        }
    }

    /**
     * Returns the live list, so edits made by callers change this group; null for a workplace-only
     * instance.
     */
    @Override
    public ArrayList<BaseFilter> getFilters() {
        return filters;
    }

    /**
     * Clears only the first filter whose id matches; an unknown id changes nothing.
     */
    @Override
    public void refresh(int filterId) {
        if (filters == null) {
            return;
        }
        for (BaseFilter filter : filters) {
            if (filter.getFilterId() == filterId) {
                filter.clearSelection();
                break;
            }
        }
    }

    @Deprecated
    @SuppressWarnings({"Deprecation", "unused"})
    public static BelteLixSSFilter getInstance(String workplaceId) {
        synchronized (sLock) {
            INSTANCE = new BelteLixSSFilter(workplaceId);
            return INSTANCE;
        }
    }

    private BelteLixSSFilter(String workplaceId) {
        this.workplaceId = workplaceId;
    }

    public void destroy() {
        // Drops only the static reference; this object keeps its state, and the next getInstance()
        // builds a fresh full instance.
        INSTANCE = null;
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        List<FilterSummary> summaryTextList = new ArrayList<>();
        if (filters != null) {
            for (BaseFilter filter : filters) {
                if (filter.isActive()) {
                    String txt = "";
                    if (filter.getFilterId() == 0) {
                        txt = filter.getLabel();
                    } else if (filter.getCheckedCount() > 0) {
                        for (FilterOption item : (List<FilterOption>) filter.getItems()) {
                            if (item.isChecked()) {
                                if (filter.getCheckedCount() > 1) {
                                    txt = item.getName() + " +" + (filter.getCheckedCount() - 1);
                                } else {
                                    txt = item.getName().toString();
                                }
                                break;
                            }
                        }
                    }
                    summaryTextList.add(new FilterSummary(txt, filter.getFilterId()));
                }
            }
        }
        return summaryTextList;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        if (filters != null) {
            for (BaseFilter filter : filters) {
                if (filter.isActive()) {
                    // On duplicate keys the later filter in list order overwrites the earlier
                    // value.
                    params.putAll(filter.toQueryMap());
                }
            }
        } else if (!TextUtils.isEmpty(workplaceId)) {
            // Workplace-only mode sends a single WORKPLACE_LIST entry, and nothing if the id is
            // empty.
            params.put("WORKPLACE_LIST", workplaceId);
        }
        return params;
    }

    public String getWorkplaceId() {
        return workplaceId;
    }

    @Override
    public boolean isFiltered() {
        // A workplace-only instance reports false even when it has a workplace id.
        if (filters != null) {
            for (BaseFilter filter : filters) {
                if (filter.isActive()) {
                    return true;
                }
            }
        }
        return false;
    }
}
