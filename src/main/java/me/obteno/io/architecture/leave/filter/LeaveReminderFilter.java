/*
 * Keeps one shared filter group that holds either managed group, position, optional user-grade and
 * workplace filters, or only a workplace id, and exposes it as query parameters, summary entries
 * and an is-filtered flag. getInstance() creates the shared instance, getInstance(String) replaces
 * it with a workplace-only one, copy refills it from a BelteLixSSFilter, and destroy drops it.
 * With a null list, only getParams produces anything, from the workplace id.
 */
package me.obteno.io.architecture.leave.filter;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.FilterOption;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.common.filter.data.FilterSummarySource;
import me.obteno.io.architecture.common.filter.data.ManagedGroupFilter;
import me.obteno.io.architecture.common.filter.data.PositionFilter;
import me.obteno.io.architecture.common.filter.data.UserGradeFilter;
import me.obteno.io.architecture.common.filter.data.WorkplaceFilter;
import me.obteno.io.architecture.fm.leader.shelfshare.filter.BelteLixSSFilter;
import me.obteno.io.util.FuncSet;

public class LeaveReminderFilter implements FilterGroup, FilterSummarySource, Serializable {

    /**
     * Guards both getInstance overloads, so lazy creation and replacement of INSTANCE happen one
     * thread at a time.
     */
    private static final Object sLock = new Object();
    private static LeaveReminderFilter INSTANCE;
    private ArrayList<BaseFilter> filters;
    private String workplaceId;

    /**
     * The workplace filter is added last, after the optional user-grade filter. It therefore comes
     * last in summaries, and its query values replace any earlier filter's values for the same
     * key.
     */
    private LeaveReminderFilter() {
        filters = new ArrayList<>();
        filters.add(new ManagedGroupFilter());
        filters.add(new PositionFilter());
        if (FuncSet.useUserGrade()) {
            filters.add(new UserGradeFilter());
        }
        filters.add(new WorkplaceFilter());
    }

    /**
     * Returns the existing instance if there is one, even a workplace-only instance set by
     * getInstance(String). Only a null INSTANCE leads to a new full list.
     */
    public static LeaveReminderFilter getInstance() {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new LeaveReminderFilter();
            }
            return INSTANCE;
        }
    }

    @Override
    public void refresh() {
        // A workplace-only instance has a null list, so there is nothing to clear and its
        // workplace id stays.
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
                // Only the first filter with a matching id is cleared; an id that no filter has
                // changes nothing.
                if (filter.getFilterId() == filterId) {
                    filter.clearSelection();
                    break;
                }
            }
        }
    }

    public static LeaveReminderFilter getInstance(String workplaceId) {
        synchronized (sLock) {
            INSTANCE = new LeaveReminderFilter(workplaceId);
            return INSTANCE;
        }
    }

    private LeaveReminderFilter(String workplaceId) {
        this.workplaceId = workplaceId;
    }

    /**
     * Clears the current list before checking the source; a source with no filters and no
     * workplace id leaves an empty list. Calling this on a workplace-only instance starts from a
     * new empty list, because the list is null.
     */
    public void copy(BelteLixSSFilter filter) throws CloneNotSupportedException {
        if (filter != null) {
            if (filters == null) {
                filters = new ArrayList<>();
            }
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

    /**
     * Clears only the static reference. This object keeps its state, and the next getInstance()
     * builds a new full list.
     */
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
                        if (filter.getCheckedCount() > 0) {
                            // getItems is cast to a list of FilterOption without a check, so each
                            // filter's items must be FilterOption objects for this loop to run.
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
        // Returns true once any filter is active. A workplace-only instance returns false even
        // though getParams still sends its workplace id.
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
