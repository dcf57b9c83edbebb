package me.obteno.io.architecture.legoreport.simple.filter;

import android.content.Context;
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
import me.obteno.io.architecture.common.filter.data.LgrTemplateFilter;
import me.obteno.io.architecture.common.filter.data.PositionFilter;
import me.obteno.io.architecture.common.filter.data.UserGradeFilter;
import me.obteno.io.architecture.common.filter.data.WriterFilter;
import me.obteno.io.data.Account;
import me.obteno.io.util.FuncSet;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

/**
 * Filter state of the report list of one place (the simple report dialog of a workplace, a user's
 * reports), shared through getInstance(). It works like LGRFilter, but the place is fixed by
 * workplaceId, so the filters that pick places (retailer, state, city, region, workplace, managed
 * group) are not offered.
 */
public class LGRPlaceFilter implements FilterGroup, FilterSummarySource, Serializable {
    private String reportGroupId;
    private String reportGroupName;
    private String workplaceId;

    private final ArrayList<BaseFilter> filters;

    private LGRPlaceFilter() {
        Context context = IOApp.getLocalizedContext();

        filters = new ArrayList<>();

        // The same date ranges as LGRFilter, anchored to the server time when the instance is built.
        DateTime currentTime = ServerTimeSync.getNow();
        List<DateRangeItem> dateRangeOptions = new ArrayList<>();
        dateRangeOptions.add(new DateRangeItem(context.getString(R.string.today), currentTime, currentTime));
        dateRangeOptions.add(new DateRangeItem(context.getString(R.string.lastDays, String.valueOf(7)), currentTime.minusDays(6), currentTime));
        dateRangeOptions.add(new DateRangeItem(context.getString(R.string.lastDays, String.valueOf(30)), currentTime.minusDays(29), currentTime));
        dateRangeOptions.add(new DateRangeItem(context.getString(R.string.lastDays, String.valueOf(100)), currentTime.minusDays(99), currentTime));
        dateRangeOptions.add(new DateRangeItem(context.getString(R.string.period), null, currentTime));
        dateRangeOptions.add(new DateRangeItem("", null, null));
        filters.add(new DateRangeFilter(4, context.getString(R.string.period), dateRangeOptions));
        filters.add(new LgrTemplateFilter());
        filters.add(new PositionFilter());
        if (FuncSet.useUserGrade()) {
            filters.add(new UserGradeFilter());
        }
        if (Account.isManagement()) {
            filters.add(new WriterFilter());
        }
    }

    private static final Object sLock = new Object();
    private static LGRPlaceFilter INSTANCE = null;

    public static LGRPlaceFilter getInstance() {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new LGRPlaceFilter();
            }
            return INSTANCE;
        }
    }

    /**
     * Drops the shared instance; the next getInstance() starts with no group, place or selection.
     */
    public void destroy() {
        reportGroupId = null;
        reportGroupName = null;
        workplaceId = null;
        INSTANCE = null;
    }

    @Override
    public ArrayList<BaseFilter> getFilters() {
        return filters;
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        List<FilterSummary> summaryList = new ArrayList<>();
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                summaryList.add(new FilterSummary(filter.getLabel(), filter.getFilterId()));
            }
        }
        return summaryList;
    }

    /**
     * Clears every filter's selection; the group and the place stay.
     */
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

    /**
     * The active filters' query maps, then the group and the place; null or empty ids are left out.
     */
    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                params.putAll(filter.toQueryMap());
            }
        }
        if (!TextUtils.isEmpty(reportGroupId)) {
            params.put("LGRG_ID", reportGroupId);
        }
        if (!TextUtils.isEmpty(workplaceId)) {
            params.put("WORKPLACE_ID", workplaceId);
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

    public String getReportGroupId() {
        return reportGroupId;
    }

    public void setReportGroupId(String reportGroupId) {
        this.reportGroupId = reportGroupId;
    }

    public String getReportGroupName() {
        return reportGroupName;
    }

    public void setReportGroupName(String reportGroupName) {
        this.reportGroupName = reportGroupName;
    }

    public String getWorkplaceId() {
        return workplaceId;
    }

    public void setWorkplaceId(String workplaceId) {
        this.workplaceId = workplaceId;
    }
}
