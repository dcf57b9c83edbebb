/*
 * Process-wide filter set for the leader main screen that turns filter selections into summary
 * entries and request query parameters. getInstance() lazily builds one shared instance with a
 * fixed, ordered filter list, two of whose entries depend on FuncSet switches. getInstance(String)
 * replaces that instance with one holding only a workplace id and no list. With a list, refresh
 * clears selections, and getFilteredSummary, getParams and isFiltered read only active filters.
 * Without one, getParams falls back to the workplace id. copy refills the list from another
 * filter's clones, and destroy drops the shared instance.
 */
package me.obteno.io.architecture.ot.leader.filter;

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

public class OTLeaderMainFilter implements FilterGroup, FilterSummarySource, Serializable {

    /**
     * Shared instance; both getInstance overloads read or replace it under sLock.
     */
    private static OTLeaderMainFilter INSTANCE = null;
    private static final Object sLock = new Object();
    /**
     * Read by getParams only when filters is null.
     */
    private String workplaceId;
    /**
     * Null for workplace-only instances or after copy takes its workplace branch; every method
     * that iterates checks for null first.
     */
    private ArrayList<BaseFilter> filters;

    private OTLeaderMainFilter() {
        IOApp.getLocalizedContext();

        filters = new ArrayList<>();

        // The order fixes list positions: region takes index 3 only when enabled, which shifts
        // every later filter by one.
        filters.add(new RetailerFilter()); //브랜드 0
        filters.add(new StateFilter());
        filters.add(new CityFilter()); //도시 2

        if(FuncSet.useRegion()){ //리전 3
            filters.add(new RegionFilter());
        }
        filters.add(new WorkplaceFilter());
        filters.add(new ManagedGroupFilter());
        filters.add(new PositionFilter());

        // When enabled, the user grade filter is always last in the list.
        if (FuncSet.useUserGrade()) {
            filters.add(new UserGradeFilter());
        }
    }

    public static OTLeaderMainFilter getInstance() {
        synchronized (sLock) {
            // Created only on the first call; later calls return the same object, including one
            // installed by getInstance(String).
            if (INSTANCE == null) {
                INSTANCE = new OTLeaderMainFilter();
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
                // Clears only the first filter with a matching id; an unknown id changes nothing.
                if (filter.getFilterId() == filterId) {
                    filter.clearSelection();
                    break;
                }
            }
        }
    }

    public static OTLeaderMainFilter getInstance(String workplaceId) {
        synchronized (sLock) {
            // Always replaces the shared instance, so the list built by getInstance() is discarded
            // and later getInstance() calls return this workplace-only object.
            INSTANCE = new OTLeaderMainFilter(workplaceId);

            return INSTANCE;
        }
    }

    private OTLeaderMainFilter(String workplaceId) {
        this.workplaceId = workplaceId;
    }

    public void copy(BelteLixSSFilter src) throws CloneNotSupportedException {
        if (src != null) {
            // Recreates the list if an earlier workplace copy set it to null.
            if (filters == null) {
                filters = new ArrayList<>();
            }
            filters.clear();
            if (src.getFilters() != null) {
                // Each source filter is cloned rather than shared; a filter that cannot be cloned
                // throws after the list has already been cleared.
                for (BaseFilter filter : src.getFilters()) {
                    filters.add((BaseFilter) filter.clone());
                }
            } else if (!TextUtils.isEmpty(src.getWorkplaceId())) {
                // With no source filters, only a non-empty workplace id is taken and the list is
                // dropped, so getParams sends just that id; with an empty id the list stays
                // cleared but present.
                workplaceId = src.getWorkplaceId();
                filters = null;
            }
        }
    }

    public void destroy() {
        // Clears only the shared reference; objects already handed out keep their state, and the
        // next getInstance() builds a fresh list.
        INSTANCE = null;
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        List<FilterSummary> summaries = new ArrayList<>();
        String summaryName;

        if (filters != null) {
            for (BaseFilter filter : filters) {
                if (filter.isActive()) {
                    // The filter with id 0 is summarized by its label rather than by its checked
                    // options.
                    if (filter.getFilterId() == 0) {
                        summaryName = filter.getLabel();
                    } else {
                        // Stays empty when an active filter has nothing checked, yet a summary
                        // entry is still added for it.
                        summaryName = "";
                        if (filter.getCheckedCount() > 0) {
                            for (FilterOption option : (List<FilterOption>) filter.getItems()) {
                                if (option.isChecked()) {
                                    // Example: three checked options, the first named A, give "A
                                    // +2"; a single checked option gives just its name.
                                    if (filter.getCheckedCount() > 1) {
                                        summaryName = option.getName() + " +" + (filter.getCheckedCount() - 1);
                                    } else {
                                        summaryName = option.getName().toString();
                                    }

                                    break;
                                }
                            }
                        }
                    }

                    summaries.add(new FilterSummary(summaryName, filter.getFilterId()));
                }
            }
        }

        return summaries;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> retMap = new HashMap<>();
        if (filters != null) {
            for (BaseFilter filter : filters) {
                if (filter.isActive()) {
                    // Query maps are merged in list order, so a later active filter overwrites an
                    // earlier one that uses the same key.
                    retMap.putAll(filter.toQueryMap());
                }
            }
        } else if (!TextUtils.isEmpty(workplaceId)) {
            // A workplace-only instance sends its id under this single key.
            retMap.put("WORKPLACE_LIST", workplaceId);
        }

        return retMap;
    }

    @Override
    public boolean isFiltered() {
        // True as soon as one filter is active; a null list counts as unfiltered even when a
        // workplace id is set.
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
