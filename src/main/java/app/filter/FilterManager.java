package app.filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
import me.obteno.io.util.FuncSet;

/**
 * Process-wide filter group of the attendance screens: the main pager's toolbar filter, the
 * per-day report pages (getParams) and the detail dialog's workplace preselection share it until
 * the attendance screen closes (release).
 */
public class FilterManager implements FilterGroup, FilterSummarySource, Serializable {

    private static final Object sLock = new Object();
    private static FilterManager INSTANCE;
    private final ArrayList<BaseFilter> filters;

    private FilterManager() {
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

    public static FilterManager getInstance() {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new FilterManager();
            }
            return INSTANCE;
        }
    }

    /** Drops the shared instance; the next getInstance() starts with no selections. */
    public void release() {
        synchronized (sLock) {
            INSTANCE = null;
        }
    }

    /** Clears every filter's selection. */
    public void reset() {
        refresh();
    }

    @Override
    public ArrayList<BaseFilter> getFilters() {
        return filters;
    }

    @Override
    public void refresh() {
        for (BaseFilter filter : filters) {
            filter.clearSelection();
        }
    }

    @Override
    public void refresh(int filterId) {
        for (BaseFilter filter : filters) {
            if (filter.getFilterId() == filterId) {
                filter.clearSelection();
                break;
            }
        }
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        List<FilterSummary> summaries = new ArrayList<>();
        for (BaseFilter filter : filters) {
            if (!filter.isActive()) {
                continue;
            }
            String summaryLiteral = "";
            if (filter.getFilterId() == 0) {
                summaryLiteral = filter.getLabel();
            } else if (filter.getCheckedCount() > 0) {
                for (Object o : filter.getItems()) {
                    FilterOption option = (FilterOption) o;
                    if (option.isChecked()) {
                        summaryLiteral = filter.getCheckedCount() > 1
                                ? option.getName() + " +" + (filter.getCheckedCount() - 1)
                                : option.getName().toString();
                        break;
                    }
                }
            }
            summaries.add(new FilterSummary(summaryLiteral, filter.getFilterId()));
        }
        return summaries;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                params.putAll(filter.toQueryMap());
            }
        }
        return params;
    }

    @Override
    public boolean isFiltered() {
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                return true;
            }
        }
        return false;
    }
}
