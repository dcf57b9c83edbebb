/*
 * Keeps one shared set of place-file filters plus a free-text search, and converts them into
 * summaries and request parameters. The list always holds date range, recent-file, retailer,
 * state, city, managed-group and position filters; region and user-grade filters are added only
 * when FuncSet enables them at build time. getInstance builds the set once under a lock. destroy
 * resets the search fields and drops the instance, so the next call rebuilds it.
 */
package me.obteno.io.architecture.place.file.filter;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources2.StringIds;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.CityFilter;
import me.obteno.io.architecture.common.filter.data.DateRangeFilter;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.common.filter.data.FilterSummarySource;
import me.obteno.io.architecture.common.filter.data.ManagedGroupFilter;
import me.obteno.io.architecture.common.filter.data.PositionFilter;
import me.obteno.io.architecture.common.filter.data.RecentFileFilter;
import me.obteno.io.architecture.common.filter.data.RegionFilter;
import me.obteno.io.architecture.common.filter.data.RetailerFilter;
import me.obteno.io.architecture.common.filter.data.StateFilter;
import me.obteno.io.architecture.common.filter.data.UserGradeFilter;
import me.obteno.io.util.FuncSet;
import me.obteno.io.cps.R;

public class PlaceFileFilter implements FilterGroup, FilterSummarySource, Serializable {
    private static PlaceFileFilter INSTANCE;

    private static final Object sLock = new Object();

    @Override
    public void refresh() {
        // 모든 필터 초기화
        for (BaseFilter filter : filters) {
            filter.clearSelection();
        }

        // Clears the search text too, but searchType keeps its value, so text set again later
        // reuses the old type.
        search = null;
    }

    @Override
    public ArrayList<BaseFilter> getFilters() {
        return filters;
    }

    @Override
    public void refresh(int filterId) {
        // 선택된 필터만 초기화
        for (BaseFilter filter : filters) {
            if (filter.getFilterId() == filterId) {
                filter.clearSelection();
                break;
            }
        }
    }

    /**
     * Order matters: getParams merges maps in this order, so a later filter's key overrides an
     * earlier one with the same name.
     */
    private ArrayList<BaseFilter> filters;
    private BaseFilter fileFilter;

    private String search;
    /**
     * A negative value means no search type is chosen, and getParams omits the search keys while
     * it stays negative.
     */
    private int searchType = -1;

    private PlaceFileFilter() {

        Context context = IOApp.getLocalizedContext();

        filters = new ArrayList<>();

        filters.add(new DateRangeFilter(3, context.getString(R.string.fileDateTitle)));
        filters.add(fileFilter = new RecentFileFilter(context));

        filters.add(new RetailerFilter());
        filters.add(new StateFilter());
        filters.add(new CityFilter());
        // Decided once at construction; a later change in FuncSet takes effect only after destroy
        // and a new getInstance.
        if(FuncSet.useRegion()) {
            filters.add(new RegionFilter());
        }

        filters.add(new ManagedGroupFilter());
        filters.add(new PositionFilter());

        if(FuncSet.useUserGrade()) {
            filters.add(new UserGradeFilter());
        }
    }

    public static PlaceFileFilter getInstance() {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new PlaceFileFilter();
            }

            return INSTANCE;
        }
    }

    public void destroy() {
        search = null;
        searchType = -1;
        fileFilter = null;
        INSTANCE = null;
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        List<FilterSummary> summaryList = new ArrayList<>();

        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                String summary;
                // Filters with id 0 or 13 show their own label. Every other active filter shows
                // its hint text with the checked count appended: hint H with three checked items
                // gives "H +3", and with none checked just "H".
                if(0 == filter.getFilterId()) {
                    summary = filter.getLabel();
                } else if(13 == filter.getFilterId()){
                    summary = filter.getLabel();
                } else {
                    summary = IOApp.getLocalizedContext().getString(filter.getHintRes());
                    if (filter.getCheckedCount() > 0) {
                        summary += " +" + filter.getCheckedCount();
                    }
                }
                summaryList.add(new FilterSummary(summary, filter.getFilterId()));
            }
        }

        return summaryList;
    }

    @Override
    public HashMap<String, String> getParams() {

        HashMap<String, String> params = new HashMap<>();

        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                params.putAll(filter.toQueryMap());
            }
        }

        // Both parts are required: searchType 2 with text "abc" adds SEARCH_TYPE=2 and
        // SEARCH_NAME=abc, while null or empty text adds neither. These keys are added after the
        // filter maps, so they win over filter keys of the same name.
        if (searchType >= 0 && !TextUtils.isEmpty(search)) {
            params.put("SEARCH_TYPE", String.valueOf(searchType));
            params.put("SEARCH_NAME", search);
        }

        return params;
    }

    public String getSearch() {
        return search;
    }

    public int getSearchType() {
        return searchType;
    }

    @Override
    public boolean isFiltered() {
        for (BaseFilter filter : filters) {
            // Only the filters count here; a search text on its own does not make this return
            // true.
            if (filter.isActive()) {
                return true;
            }
        }

        return false;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
