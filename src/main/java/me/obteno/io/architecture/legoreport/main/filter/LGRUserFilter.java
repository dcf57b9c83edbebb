/*
 * Holds a single shared collection of report filter selections and converts it into query
 * parameters for a request. The private constructor fills an ordered filter list once: a date
 * range with preset spans, a template filter also kept in its own field, location filters, and
 * region, managed group, user grade and writer filters chosen by feature and account checks at
 * build time. getInstance returns the one instance under a lock, and destroy releases it so the
 * next call constructs a new one. getParams joins each active filter's query map with ids kept in
 * separate fields.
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
 * The separate string fields are not part of the filter list, so isFiltered and getFilteredSummary
 * ignore them; getParams and the getters are their only readers.
 */
public class LGRUserFilter implements FilterGroup, FilterSummarySource, Serializable {
    private String reportGroupId;
    private String reportGroupName;
    private String searchName;
    /**
     * -1 is the initial value and also the value refresh and destroy restore.
     */
    private int searchType =-1;
    private String reportStatusId;
    private String workplaceId;
    private String specificUserId;
    private int sort;

    public boolean fromInitTemplate = false;

    /**
     * getParams merges query maps in this list's order, so a key produced by two active filters
     * takes the value of the later one.
     */
    private ArrayList<BaseFilter> filters;
    /**
     * Points at the same object that is stored in filters, letting the template methods use it
     * directly instead of scanning the list.
     */
    private BaseFilter templateFilter;

    private LGRUserFilter() {
        Context context = IOApp.getLocalizedContext();

        filters = new ArrayList<>();

        // All preset spans come from this single server-time reading; the instance persists until
        // destroy, so "today" remains the build day.
        DateTime currentTime = ServerTimeSync.getNow();
        List<DateRangeItem> dateRangeOptions = new ArrayList<>();
        dateRangeOptions.add(new DateRangeItem(context.getString(R.string.today), currentTime, currentTime));
        // minusDays(6) covers seven days including today: built on day 20, the span is day 14
        // through day 20.
        dateRangeOptions.add(new DateRangeItem(context.getString(R.string.lastDays, String.valueOf(7)),currentTime.minusDays(6), currentTime));
        dateRangeOptions.add(new DateRangeItem(context.getString(R.string.lastDays, String.valueOf(30)), currentTime.minusDays(29), currentTime));
        dateRangeOptions.add(new DateRangeItem(context.getString(R.string.lastDays, String.valueOf(100)), currentTime.minusDays(99), currentTime));
        // The null start with the current time as end leaves the beginning of the period for the
        // user to pick.
        dateRangeOptions.add(new DateRangeItem(context.getString(R.string.period), null, currentTime));
        dateRangeOptions.add(new DateRangeItem("", null, null));
        filters.add(new DateRangeFilter(4, context.getString(R.string.period), dateRangeOptions));
        templateFilter =new LgrTemplateFilter();
        filters.add(templateFilter);
        filters.add(new RetailerFilter());
        filters.add(new StateFilter());
        filters.add(new CityFilter());
        // Evaluated only when the instance is built, so later changes to feature flags or account
        // role appear only after destroy and a fresh getInstance.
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
    private static LGRUserFilter INSTANCE = null;
    /**
     * Holding the lock across the null check and construction ensures concurrent callers all get
     * one object.
     */
    public static LGRUserFilter getInstance() {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new LGRUserFilter();
            }
            return INSTANCE;
        }
    }

    /**
     * Resets the ids and search fields and releases the shared reference; anyone still holding the
     * old object keeps its filters and selections.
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
     * Builds one summary per active filter in list order, carrying its id so that filter alone can
     * be cleared later through refresh(int).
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
     * Clears all filters and the search and status fields, leaving reportGroupId, workplaceId,
     * specificUserId and sort as they were.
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
     * Stops at the first filter with a matching id; if none matches, nothing is cleared.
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
     * Separate-field values go in after the filter maps and override any same key;
     * TextUtils.isEmpty keeps null and empty strings out.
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
     * Returns an empty list if the template filter is inactive; otherwise each checked option is
     * cast to LegoReport, which requires the filter's items to be LegoReport objects.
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
     * Any single active filter makes this true; sort and the separate id fields are not
     * considered.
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
        // Zero, the default, means no sort is chosen.
        return sort != 0;
    }

    public void setReportGroupId(String reportGroupId) {
        // The null-aware comparison means repeating the current id, or null over null, leaves the
        // selected templates alone.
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
            // updateLabel follows so the summary label matches the newly assigned templates.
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
