/*
 * Keeps one shared set of report-list filter choices and turns it into request parameters. The
 * private constructor builds an ordered list of filter objects once: a date range with preset
 * spans, a template filter also held in its own field, location filters, and (depending on feature
 * and account checks made at that moment) region, managed group, user grade and writer filters.
 * getInstance hands out the single instance under a lock, and destroy drops it so the next call
 * builds a fresh one. getParams merges every active filter's query map with the extra ids stored
 * in plain fields.
 */
package me.obteno.io.architecture.legoreport.main.filter;

import android.content.Context;
import android.text.TextUtils;

import text.AttendanceFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.datetime.ServerTimeSync;

import app.resources2.StringIds;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.filter.data.RegionFilter;
import me.obteno.io.architecture.common.filter.data.RetailerFilter;
import me.obteno.io.architecture.common.filter.data.StateFilter;
import me.obteno.io.architecture.common.filter.data.WriterFilter;
import me.obteno.io.architecture.common.filter.data.WorkplaceFilter;
import me.obteno.io.architecture.common.filter.data.CityFilter;
import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.DateRangeItem;
import me.obteno.io.architecture.common.filter.data.FilterOption;
import me.obteno.io.architecture.common.filter.data.FilterSummarySource;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.UserGradeFilter;
import me.obteno.io.architecture.common.filter.data.ManagedGroupFilter;
import me.obteno.io.architecture.common.filter.data.LgrTemplateFilter;
import me.obteno.io.architecture.common.filter.data.DateRangeFilter;
import me.obteno.io.architecture.common.filter.data.PositionFilter;
import me.obteno.io.data.Account;
import me.obteno.io.net.data.LegoReport;
import me.obteno.io.util.FuncSet;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

/**
 * The plain string fields sit outside the filter list, so isFiltered and getFilteredSummary never
 * see them; only getParams and their own getters read them.
 */
public class LGRFilter implements FilterGroup, FilterSummarySource, Serializable {
    private String reportGroupId;
    private String reportGroupName;
    private String searchName;
    /**
     * -1 is both the starting value and what refresh and destroy put back.
     */
    private int searchType =-1;
    private String reportStatusId;
    private String workplaceId;
    private String specificUserId;
    private int sort;

    public boolean fromInitTemplate = false;

    /**
     * The order of this list is the order in which getParams merges query maps, so when two active
     * filters produce the same key, the one added later wins.
     */
    private ArrayList<BaseFilter> filters;
    /**
     * This is a second reference to the same object stored in filters, so the template methods can
     * reach it without searching the list.
     */
    private BaseFilter templateFilter;

    private LGRFilter() {
        Context context = IOApp.getLocalizedContext();

        filters = new ArrayList<>();

        // Every preset span is fixed from this one server-time reading, and since the instance
        // lives until destroy, "today" stays the day it was built.
        DateTime currentTime = ServerTimeSync.getNow();
        List<DateRangeItem> dateRangeOptions = new ArrayList<>();
        dateRangeOptions.add(new DateRangeItem(context.getString(R.string.today), currentTime, currentTime));
        // minusDays(6) gives seven days counting today: built on day 10, the span runs from day 4
        // through day 10.
        dateRangeOptions.add(new DateRangeItem(context.getString(R.string.lastDays, String.valueOf(7)),currentTime.minusDays(6), currentTime));
        dateRangeOptions.add(new DateRangeItem(context.getString(R.string.lastDays, String.valueOf(30)), currentTime.minusDays(29), currentTime));
        dateRangeOptions.add(new DateRangeItem(context.getString(R.string.lastDays, String.valueOf(100)), currentTime.minusDays(99), currentTime));
        // The start is null and the end is the current time, leaving the start open for the user
        // to choose.
        dateRangeOptions.add(new DateRangeItem(context.getString(R.string.period), null, currentTime));
        dateRangeOptions.add(new DateRangeItem("", null, null));
        filters.add(new DateRangeFilter(4, context.getString(R.string.period), dateRangeOptions));
        templateFilter =new LgrTemplateFilter();
        filters.add(templateFilter);
        filters.add(new RetailerFilter());
        filters.add(new StateFilter());
        filters.add(new CityFilter());
        // These checks run once per instance, so a change of feature flag or account role shows in
        // the list only after destroy and a new getInstance.
        if (FuncSet.useRegion()) {
            filters.add(new RegionFilter());
        }
        filters.add(new WorkplaceFilter());
        if (Account.isManagement()) {
            filters.add(new ManagedGroupFilter());
        }

        filters.add(new PositionFilter());

        if (FuncSet.useUserGrade()) {
            filters.add(new UserGradeFilter());
        }

        if (Account.isManagement()) {
            filters.add(new WriterFilter());
        }
    }


    private static final Object sLock = new Object();
    private static LGRFilter INSTANCE = null;
    /**
     * The lock makes the null check and the creation one step, so two threads calling at once
     * receive the same object.
     */
    public static LGRFilter getInstance() {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new LGRFilter();
            }
            return INSTANCE;
        }
    }

    /**
     * Clears the stored ids and search fields, then drops the shared reference; callers still
     * holding the old object keep its filter list and selections.
     */
    public void destroy() {
        reportGroupId = null;
        reportGroupName = null;
        searchName = null;
        searchType = -1;
        reportStatusId = null;
        workplaceId = null;
        INSTANCE = null;
    }

    @Override
    public ArrayList<BaseFilter> getFilters() { return filters; }

    /**
     * Gives one summary per active filter, in list order, pairing its label with its id so that
     * single filter can later be cleared through refresh(int).
     */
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
     * Clears every filter plus the search and status fields; reportGroupId, workplaceId,
     * specificUserId and sort keep their values.
     */
    @Override
    public void refresh() {
        for (BaseFilter filter : filters) {
            filter.clearSelection();
        }
        searchName = null;
        searchType = -1;
        reportStatusId = null;
    }

    /**
     * Clears only the first filter whose id matches; an unknown id changes nothing.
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

    /**
     * Plain-field values are put after the filter maps, so they replace any same key a filter
     * produced; null or empty strings are left out.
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

        if (!TextUtils.isEmpty(reportStatusId)) {
            params.put("STATUS_ID", reportStatusId);
        }

        if (!TextUtils.isEmpty(workplaceId)) {
            params.put("WORKPLACE_ID", workplaceId);
        }

        if (!TextUtils.isEmpty(specificUserId)) {
            params.put("WRITER_LIST", specificUserId);
        }

        return params;
    }

    public String getReportGroupId() {
        return reportGroupId;
    }

    public String getReportGroupName() {
        return reportGroupName;
    }

    public String getReportStatusId() {
        return reportStatusId;
    }

    public String getSearchName() {
        return searchName;
    }

    public int getSearchType() {
        return searchType;
    }

    /**
     * Returns an empty list when the template filter is inactive; otherwise each checked option is
     * cast to LegoReport, so the filter's items must be LegoReport objects.
     */
    public List<LegoReport> getSelectedTemplates() {
        List<LegoReport> list = new ArrayList<>();
        if (templateFilter != null && templateFilter.isActive()) {
            for (FilterOption option : (List<FilterOption>) templateFilter.getItems()) {
                if (option.isChecked()) {
                    list.add((LegoReport) option);
                }
            }
        }
        return  list;
    }

    public int getSort() {
        return sort;
    }

    public String getSpecificUserId() {
        return specificUserId;
    }

    public String getWorkplaceId() {
        return workplaceId;
    }

    /**
     * Returns true at the first active filter; sort and the plain id fields do not count.
     */
    @Override
    public boolean isFiltered() {
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                return true;
            }
        }
        return false;
    }

    public boolean isSorted() {
        // The default 0 means no sort is set.
        return sort != 0;
    }

    public void setReportGroupId(String reportGroupId) {
        // The comparison is null-aware, so setting the same id again, or null over null, keeps the
        // chosen templates.
        if (!AttendanceFormatter.equalsNullable(this.reportGroupId, reportGroupId)) {
            //每次更换Group时重置所选模板
            templateFilter.assignItems(null);
        }
        this.reportGroupId = reportGroupId;
    }

    public void setReportGroupName(String reportGroupName) {
        this.reportGroupName = reportGroupName;
    }

    public void setReportStatusId(String reportStatusId) {
        this.reportStatusId = reportStatusId;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setSelectedTemplates(List<LegoReport> templates) {
        if (templateFilter != null) {
            // The label is rebuilt after the items change so the summary shows the new template
            // choice.
            templateFilter.assignItems(templates);
            templateFilter.updateLabel();
        }
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSpecificUserId(String specificUserId) {
        this.specificUserId = specificUserId;
    }

    public void setWorkplaceId(String workplaceId) {
        this.workplaceId = workplaceId;
    }
}
