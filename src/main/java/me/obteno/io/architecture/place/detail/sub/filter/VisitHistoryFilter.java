/*
 * Holds one shared set of visit-list filters (a date range, a managed group and a position filter)
 * and turns the active ones into summaries and request parameters. getInstance builds the set once
 * under a lock and keeps it until destroy drops the reference. The default date window is computed
 * from server time only during that build. refresh clears selections, while getFilteredSummary and
 * getParams walk the filters in list order, and setType feeds a TYPE value into every parameter
 * map.
 */
package me.obteno.io.architecture.place.detail.sub.filter;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.datetime.ServerTimeSync;

import app.resources2.StringIds;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.DateRangeItem;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.common.filter.data.FilterSummarySource;
import me.obteno.io.architecture.common.filter.data.DateRangeFilter;
import me.obteno.io.architecture.common.filter.data.ManagedGroupFilter;
import me.obteno.io.architecture.common.filter.data.PositionFilter;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

/**
 * 방문 리스트 필터
 */
public class VisitHistoryFilter implements FilterGroup, FilterSummarySource, Serializable {

    /**
     * Null until the first getInstance call, and null again after destroy.
     */
    private static VisitHistoryFilter INSTANCE;

    private static final Object sLock = new Object();


    @Override
    public void refresh() {
        // 모든 필터 초기화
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
        // 선택된 필터만 초기화
        for (BaseFilter filter : filters) {
            // Stops at the first match, so if two filters share an id only the earlier one is
            // cleared.
            if (filter.getFilterId() == filterId) {
                filter.clearSelection();
                break;
            }
        }
    }

    private ArrayList<BaseFilter> filters = new ArrayList<>();

    private DateRangeFilter periodFilter; // 조회기간


    /**
     * Zero-based; getParams sends it plus one.
     */
    private int type = 0;

    private VisitHistoryFilter() {
        Context context = IOApp.getLocalizedContext();

        // The window is fixed here, so a long-lived instance keeps this moment until destroy and a
        // later getInstance rebuild it.
        DateTime now = ServerTimeSync.getNow();
        List<DateRangeItem> periodItems = new ArrayList<>();
        // The default period item runs from now minus 29 days up to now.
        periodItems.add(new DateRangeItem(context.getString(R.string.periodTitle), now.minusDays(29), now));
        periodItems.add(new DateRangeItem("", null, null));
        periodFilter = new DateRangeFilter(0, context.getString(R.string.periodTitle), periodItems);

        filters.add(periodFilter);

        filters.add(new ManagedGroupFilter());
        filters.add(new PositionFilter());
    }

    public static VisitHistoryFilter getInstance() {
        // Construction happens inside the lock, so concurrent first callers cannot each create a
        // separate instance.
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new VisitHistoryFilter();
            }

            return INSTANCE;
        }
    }

    /**
     * Only the shared reference is dropped; this object's selections are left as they are, and the
     * next getInstance builds fresh filters.
     */
    public void destroy() {
        INSTANCE = null;
    }



    public DateTime getEndDate() {
        return periodFilter.getStartDate();
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        List<FilterSummary> summaryList = new ArrayList<>();

        for (BaseFilter filter : filters) {
            // Inactive filters add nothing, so with no selection the list comes back empty.
            if (filter.isActive()) {
                summaryList.add(new FilterSummary(filter.getLabel(), filter.getFilterId()));
            }
        }

        return summaryList;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                // Maps are merged in list order, so when two filters produce the same key the
                // later filter's value wins.
                params.putAll(filter.toQueryMap());
            }
        }

        // Put after the merge, so it overrides any TYPE key a filter produced; for example
        // setType(0) yields TYPE=1 and setType(2) yields TYPE=3.
        params.put("TYPE", String.valueOf(type + 1));

        return params;
    }

    public DateTime getStartDate() {
        return periodFilter.getEndDate();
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

    public void setType(int type) {
        this.type = type;
    }
}
