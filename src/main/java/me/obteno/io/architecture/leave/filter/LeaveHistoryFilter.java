/*
 * Keeps one shared filter group that holds either an ordered list of retailer, state, city,
 * optional region, workplace, managed group, position and optional user-grade filters, or only a
 * workplace id, and turns it into query parameters, summary entries and an is-filtered flag.
 * getInstance() builds the full list once, getInstance(String) swaps in a workplace-only instance,
 * copy loads cloned filters from a BelteLixSSFilter, and destroy drops the shared reference. The
 * summary, parameter and is-filtered methods skip a null list, and in that case only getParams
 * falls back to the workplace id.
 */
package me.obteno.io.architecture.leave.filter;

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
import me.obteno.io.architecture.common.filter.data.ManagedGroupFilter;
import me.obteno.io.architecture.common.filter.data.PositionFilter;
import me.obteno.io.architecture.common.filter.data.RegionFilter;
import me.obteno.io.architecture.common.filter.data.RetailerFilter;
import me.obteno.io.architecture.common.filter.data.StateFilter;
import me.obteno.io.architecture.common.filter.data.UserGradeFilter;
import me.obteno.io.architecture.common.filter.data.WorkplaceFilter;
import me.obteno.io.architecture.fm.leader.shelfshare.filter.BelteLixSSFilter;
import me.obteno.io.util.FuncSet;

public class LeaveHistoryFilter implements FilterGroup, FilterSummarySource, Serializable {

    private static final Object sLock = new Object();
    private static LeaveHistoryFilter INSTANCE;
    /**
     * Null on a workplace-only instance. The order sets the summary order, and in getParams it
     * lets a later filter's value replace an earlier one's for the same key.
     */
    private ArrayList<BaseFilter> filters;
    private String workplaceId;

    private LeaveHistoryFilter() {
        IOApp.getLocalizedContext();
        // Region and user-grade filters are added only if the FuncSet checks are true when this
        // runs. The shared instance is built once, so later changes to those checks do not reach
        // it.
        filters = new ArrayList<>();
        filters.add(new RetailerFilter());
        filters.add(new StateFilter());
        filters.add(new CityFilter());
        if (FuncSet.useRegion()) {
            filters.add(new RegionFilter());
        }
        filters.add(new WorkplaceFilter());
        filters.add(new ManagedGroupFilter());
        filters.add(new PositionFilter());
        if (FuncSet.useUserGrade()) {
            filters.add(new UserGradeFilter());
        }
    }

    public static LeaveHistoryFilter getInstance() {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new LeaveHistoryFilter();
            }
            return INSTANCE;
        }
    }

    @Override
    public void refresh() {
        if (filters != null) {
            for (BaseFilter filter : filters) {
                filter.clearSelection();
            }
        }
    }

    @Override
    public ArrayList<BaseFilter> getFilters() {
        return filters;
    }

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
     * Unlike getInstance(), this always builds a new workplace-only instance and replaces any
     * shared one. Callers still holding the old instance no longer see the one getInstance()
     * returns.
     */
    public static LeaveHistoryFilter getInstance(String workplaceId) {
        synchronized (sLock) {
            INSTANCE = new LeaveHistoryFilter(workplaceId);
            return INSTANCE;
        }
    }

    /**
     * Leaves filters null on purpose; copy creates a new list when called on this instance.
     */
    private LeaveHistoryFilter(String workplaceId) {
        this.workplaceId = workplaceId;
    }

    public void copy(BelteLixSSFilter filter) throws CloneNotSupportedException {
        if (filter != null) {
            if (filters == null) {
                filters = new ArrayList<>();
            }
            // Clearing in place also empties any list a caller got earlier from getFilters. Each
            // source filter is added as its clone, not as the source's own object.
            filters.clear();
            if (filter.getFilters() != null) {
                for (BaseFilter f : filter.getFilters()) {
                    filters.add((BaseFilter) f.clone());
                }
            } else if (!TextUtils.isEmpty(filter.getWorkplaceId())) {
                this.workplaceId = filter.getWorkplaceId();
                this.filters = null;
            }
        }
    }

    public void destroy() {
        INSTANCE = null;
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        List<FilterSummary> summaries = new ArrayList<>();
        if (filters != null) {
            for (BaseFilter filter : filters) {
                if (filter.isActive()) {
                    String summaryLiteral;
                    // Filter id 0 shows its own label instead of the checked options
                    if (filter.getFilterId() == 0) {
                        summaryLiteral = filter.getLabel();
                    } else {
                        summaryLiteral = "";
                        // Otherwise the text is the first checked option's name plus a count of
                        // the others: three checked with Sales first gives 'Sales +2', and one
                        // checked gives 'Sales'. If no checked option is found, the text stays
                        // empty.
                        if (filter.getCheckedCount() > 0) {
                            for (FilterOption option : (List<FilterOption>) filter.getItems()) {
                                if (option.isChecked()) {
                                    summaryLiteral = filter.getCheckedCount() > 1 ?
                                            option.getName() + " +" + (filter.getCheckedCount() - 1) :
                                            option.getName().toString();
                                    break;
                                }
                            }
                        }
                    }

                    summaries.add(new FilterSummary(summaryLiteral, filter.getFilterId()));

                }
            }
        }
        return summaries;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        if (filters != null) {
            for (BaseFilter filter : filters) {
                if (filter.isActive()) {
                    params.putAll(filter.toQueryMap());
                }
            }
        } else if (!TextUtils.isEmpty(this.workplaceId)) {
            params.put("WORKPLACE_LIST", this.workplaceId);
        }
        return params;
    }

    @Override
    public boolean isFiltered() {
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
