package me.obteno.io.architecture.approvalV2.filter;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.datetime.ServerTimeSync;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.DateRangeFilter;
import me.obteno.io.architecture.common.filter.data.DateRangeItem;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.common.filter.data.FilterSummarySource;
import me.obteno.io.architecture.common.filter.data.ManagedGroupFilter;
import me.obteno.io.architecture.common.filter.data.PositionFilter;
import me.obteno.io.architecture.common.filter.data.RequestTypeFilter;
import me.obteno.io.architecture.common.filter.data.UserGradeFilter;
import me.obteno.io.util.FuncSet;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

/**
 * Process-wide filter state for the pending attendance record (trace modification) approval list,
 * held as a single lazily built instance like ApprovalLeaveFilter. Its params feed
 * AttendanceRecordApprovalDataSource: START_DATE/END_DATE, requestType, GROUP_LIST, POSITION_LIST,
 * USER_GRADE_LIST, OWNER_TYPE and SEARCH_NAME.
 */
public class ApprovalAttendanceTraceFilter implements FilterGroup, FilterSummarySource, Serializable {

    private static ApprovalAttendanceTraceFilter INSTANCE;

    private static final Object sLock = new Object();

    private ArrayList<BaseFilter> filters = new ArrayList<>();

    private String ownerType = null;

    private String search = null;

    /**
     * Period presets count today as one of the days, as in the other approval filters.
     */
    private ApprovalAttendanceTraceFilter() {
        final DateTime today = ServerTimeSync.getNow();
        List<DateRangeItem> periods = new ArrayList<>();
        periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.TODAY), today, today));
        periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.LAST_N_DAYS, String.valueOf(7)), today.minusDays(6), today));
        periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.LAST_N_DAYS, String.valueOf(30)), today.minusDays(29), today));
        periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.LAST_N_DAYS, String.valueOf(100)), today.minusDays(99), today));
        periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.LAST_YEAR), today.minusDays(364), today));
        periods.add(new DateRangeItem("", null, null));
        DateRangeFilter period = new DateRangeFilter(3, IOApp.getLocalizedContext().getString(R.string.LAST_N_DAYS, String.valueOf(100)), periods);
        period.setFilterType(R.string.REQUEST_PERIOD_TITLE);
        filters.add(period);

        filters.add(new RequestTypeFilter());
        filters.add(new ManagedGroupFilter());
        filters.add(new PositionFilter());

        if (FuncSet.useUserGrade()) {
            filters.add(new UserGradeFilter());
        }
    }

    public static ApprovalAttendanceTraceFilter getInstance() {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new ApprovalAttendanceTraceFilter();
            }
            return INSTANCE;
        }
    }

    /**
     * The next getInstance rebuilds the presets with a fresh "now".
     */
    public void destroy() {
        INSTANCE = null;
    }

    @Override
    public void refresh() {
        for (BaseFilter filter : filters) {
            filter.clearSelection();
        }
    }

    /**
     * Clears only the first filter whose id matches.
     */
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
    public ArrayList<BaseFilter> getFilters() {
        return filters;
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        List<FilterSummary> summaries = new ArrayList<>();

        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                summaries.add(new FilterSummary(filter.getLabel(), filter.getFilterId()));
            }
        }

        return summaries;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> param = new HashMap<>();
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                param.putAll(filter.toQueryMap());
            }
        }

        // Null and empty owner types and searches both leave their keys out.
        if (!TextUtils.isEmpty(ownerType)) {
            param.put("OWNER_TYPE", ownerType);
        }

        if (!TextUtils.isEmpty(search)) {
            param.put("SEARCH_NAME", search);
        }

        return param;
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

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
