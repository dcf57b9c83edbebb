/*
 * Separate singleton filter group with the same retailer, state, city, optional region and
 * workplace filters and the same query logic as BelteLixSSFilter, kept in its own static slot.
 * copy loads it from a BelteLixSSFilter by cloning each filter, so it starts from that filter's
 * selections and then changes on its own. Like BelteLixSSFilter, an instance is either a list of
 * filters or, with filters null, a lone workplace id, and every query method checks which.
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

public class BelteLixSSTrendFilter implements FilterGroup, FilterSummarySource, Serializable {
    /**
     * Serializes creation and replacement of INSTANCE across both getInstance overloads.
     */
    private static final Object sLock = new Object();

    private ArrayList<BaseFilter> filters;
    private String workplaceId;

    private static BelteLixSSTrendFilter INSTANCE;

    // 经销商->省->地-》大区->员工
    private BelteLixSSTrendFilter() {
        IOApp.getLocalizedContext();
        filters = new ArrayList<>();
        filters.add(new RetailerFilter());
        filters.add(new StateFilter());
        filters.add(new CityFilter());
        // Read once here, so the list length stays fixed at four or five for this instance.
        if(FuncSet.useRegion()){
            filters.add(new RegionFilter());
        }
        filters.add(new WorkplaceFilter());
    }

    /**
     * Creates a full instance only when none is held; otherwise returns the current one, which may
     * be a workplace-only instance.
     */
    public static BelteLixSSTrendFilter getInstance() {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new BelteLixSSTrendFilter();
            }
            return INSTANCE;
        }
    }

    /**
     * Clears every filter's selection while keeping the list; does nothing in workplace-only mode.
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
     * Exposes the live list rather than a copy; null in workplace-only mode.
     */
    @Override
    public ArrayList<BaseFilter> getFilters() {
        return filters;
    }

    /**
     * Only the first filter with a matching id is cleared; a missing id is a no-op.
     */
    @Override
    public void refresh(int filterId) {
        if (filters != null) {
            for (BaseFilter filter : filters) {
                if (filter.getFilterId() == filterId) {
                    filter.clearSelection();
                    break;
                }
            }
        }
    }

    /**
     * Unconditionally replaces the singleton with a filterless instance carrying only this
     * workplace id.
     */
    public static BelteLixSSTrendFilter getInstance(String workplaceId) {
        synchronized (sLock) {
            INSTANCE = new BelteLixSSTrendFilter(workplaceId);
            return INSTANCE;
        }
    }

    private BelteLixSSTrendFilter(String workplaceId) {
        this.workplaceId = workplaceId;
    }

    /**
     * A null source leaves this instance untouched. A CloneNotSupportedException from any filter
     * propagates and leaves the list partly filled. Copying a full list keeps any old workplaceId,
     * which getParams then ignores since filters is non-null. A workplace-only source with an
     * empty id leaves an empty list here.
     */
    public void copy(BelteLixSSFilter sCurrentFilter) throws CloneNotSupportedException {
        if (sCurrentFilter != null) {
            // Rebuilds the list if this instance came from the workplace-id constructor,
            // as filters is then null.
            if (filters == null) {
                filters = new ArrayList<>();
            } else {
                filters.clear();
            }
            if (sCurrentFilter.getFilters() != null) {
                for (BaseFilter f : sCurrentFilter.getFilters()) {
                    // Each filter is cloned so later selection changes in the source do not show
                    // up here, as long as clone copies the selection state.
                    filters.add((BaseFilter) f.clone());
                }
            } else if (!TextUtils.isEmpty(sCurrentFilter.getWorkplaceId())) {
                this.workplaceId = sCurrentFilter.getWorkplaceId();
                // Switches this instance to workplace-only mode; a later copy rebuilds the
                // filter list.
                this.filters = null;
            }
        }
    }

    public void destroy() {
        // Clears the static slot only; the next getInstance() builds a new full instance.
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
                    // Maps are merged in list order, so a key repeated by a later filter
                    // overwrites the earlier value.
                    params.putAll(filter.toQueryMap());
                }
            }
        } else if (!TextUtils.isEmpty(workplaceId)) {
            // Used only in workplace-only mode, and only when the id is non-empty.
            params.put("WORKPLACE_LIST", workplaceId);
        }
        return params;
    }

    @Override
    public boolean isFiltered() {
        // Workplace-only mode always reports false, even with a workplace id set.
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
