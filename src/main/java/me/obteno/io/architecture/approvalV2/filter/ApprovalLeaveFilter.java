/*
 * Keeps one shared set of filters for a leave-approval list and turns the user's choices into
 * request parameters. getInstance builds the single instance. Its constructor fills the filters
 * list with a date-range filter, then leave type, managed group and position filters, and a user
 * grade filter when FuncSet.useUserGrade() holds. Screens change selections, call
 * setSelectedPeriod, setSearch or setOwnerType, and then read getParams, getFilteredSummary or
 * isFiltered, which each walk the same list in insertion order. refresh clears the selections, and
 * destroy drops the instance so the next getInstance rebuilds everything from a fresh server time.
 */
package me.obteno.io.architecture.approvalV2.filter;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.datetime.ServerTimeSync;
import app.datetime.DateTimeUtils;

import app.resources2.StringIds;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.DateRangeItem;
import me.obteno.io.architecture.common.filter.data.DateRangeFilter;
import me.obteno.io.architecture.common.filter.data.FilterSummarySource;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.FilterOption;
import me.obteno.io.architecture.common.filter.data.UserGradeFilter;
import me.obteno.io.architecture.common.filter.data.ManagedGroupFilter;
import me.obteno.io.architecture.common.filter.data.LeaveTypeFilter;
import me.obteno.io.architecture.common.filter.data.PositionFilter;
import me.obteno.io.util.FuncSet;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

public class ApprovalLeaveFilter implements FilterGroup, FilterSummarySource, Serializable {

    /**
     * Created lazily inside getInstance while holding sLock.
     */
    private static ApprovalLeaveFilter INSTANCE;

    /**
     * Order matters here, because getParams merges each filter's toQueryMap with putAll, so a
     * later filter's key overwrites an earlier filter's value for the same key.
     */
    private ArrayList<BaseFilter> filters = new ArrayList<>();

    private String ownerType = null;
    private String search = null;

    private String searchType = null;

    private static final Object sLock = new Object();

    // The custom period slot, remembered once found so it stays found after it is named.
    private transient DateRangeItem customPeriodItem = null;

    @Override
    public void refresh() {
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
        boolean finished = false;

        // Only the first filter with a matching id is cleared; once finished is set, any later
        // filter with the same id is left alone.
        for (BaseFilter filter : filters) {
            if (finished) {
                break;
            }

            if (filter.getFilterId() == filterId) {
                filter.clearSelection();
                finished = true;
            }
        }
    }

    private ApprovalLeaveFilter() {
        // All preset ranges share this one server-synced instant, so they end at the same moment.
        // Each start is minusDays(n - 1), so a range covers n days inclusive: the 7-day entry runs
        // from now minus 6 days through now.
        DateTime now = ServerTimeSync.getNow();

        List<FilterOption> time = new ArrayList<>();
        time.add(new DateRangeItem
                (IOApp.getLocalizedContext().getString(R.string.StringToday),
                        now,
                        now));

        time.add(new DateRangeItem
                (IOApp.getLocalizedContext().getString(R.string.StringDay, String.valueOf(7)),
                        now.minusDays(6),
                        now));

        time.add(new DateRangeItem
                (IOApp.getLocalizedContext().getString(R.string.StringDay, String.valueOf(30)),
                        now.minusDays(29),
                        now));

        time.add(new DateRangeItem
                (IOApp.getLocalizedContext().getString(R.string.StringDay, String.valueOf(100)),
                        now.minusDays(99),
                        now));

        time.add(new DateRangeItem
                (IOApp.getLocalizedContext().getString(R.string.StringOneYear),
                        now.minusDays(364),
                        now));

        // The custom period slot has an empty name and no dates; setSelectedPeriod finds it and
        // fills it in.
        time.add(new DateRangeItem("", null, null));
        // A further entry labelled with the set-period string, also created without dates.
        time.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.StringSetPeriod), null, null, false));

        DateRangeFilter timeFilter = new DateRangeFilter(6,
                IOApp.getLocalizedContext().getString(R.string.StringSetPeriod),
                time, 0);

        timeFilter.setFilterType(R.string.StringTimeFilter);

        this.filters.add(timeFilter);
        this.filters.add(new LeaveTypeFilter());
        this.filters.add(new ManagedGroupFilter());
        this.filters.add(new PositionFilter());

        // The list therefore holds four filters, or five when user grades are in use.
        if (FuncSet.useUserGrade()) {
            this.filters.add(new UserGradeFilter());
        }

    }

    public static ApprovalLeaveFilter getInstance() {
        // The lock keeps two threads from each building an instance.
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new ApprovalLeaveFilter();
            }
            return INSTANCE;
        }
    }

    /**
     * The next getInstance call then builds a new instance, with its preset dates taken from the
     * new current time and no selections.
     */
    public void destroy() {
        INSTANCE = null;
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        // An active filter adds its label and id, in list order; if no filter is active the list
        // is empty.
        List<FilterSummary> jobFilteredSummaries = new ArrayList<>();

        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                FilterSummary filterSummary =
                        new FilterSummary(filter.getLabel(), filter.getFilterId());
                jobFilteredSummaries.add(filterSummary);
            }
        }

        return jobFilteredSummaries;
    }

    public String getOwnerType() {
        return ownerType;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> param = new HashMap<>();
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                param.putAll(filter.toQueryMap());
            }
        }

        if (!TextUtils.isEmpty(ownerType)) {
            param.put("OWNER_TYPE", ownerType);
        }

        // These two keys are set on every call, so the map is never empty, even when no filter is
        // active.
        param.put("APRV_PROGRESS", "WAIT");
        param.put("SEARCH_DATE_TYPE", "REQUEST");

        // The search text is sent only when it is non-null and non-empty, and SEARCH_TYPE then
        // takes the fixed value APPLICANT.
        if (!TextUtils.isEmpty(search)) {
            param.put("SEARCH_TYPE", "APPLICANT");
            param.put("SEARCH_NAME", search);
        }

        return param;
    }

    @Override
    public boolean isFiltered() {
        // Returns on the first active filter found; an empty list gives false.
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                return true;
            }
        }
        return false;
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

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    /**
     * Only a filter with id 0 is searched, and only its custom period DateRangeItem, first found
     * by its empty name, is changed. If none exists, nothing happens.
     */
    public void setSelectedPeriod(DateTime start, DateTime end) {
        // The label lets the inner break leave both loops after the first slot is filled.
        filterLoop:
        for (BaseFilter filter : filters) {
            if (filter.getFilterId() == 0) {
                // The unnamed date range item holds the custom period
                for (FilterOption item : (List<FilterOption>) filter.getItems()) {
                    if (item instanceof DateRangeItem
                            && (item == customPeriodItem || TextUtils.isEmpty(item.getName()))) {
                        customPeriodItem = (DateRangeItem) item;
                        ((DateRangeItem) item).setStart(start);
                        ((DateRangeItem) item).setEnd(end);
                        String startDateStr = DateTimeUtils.DOT_DATE_WEEKDAY.print(start) + "~";
                        // The start is printed with the full dot-date pattern followed by "~". The
                        // end uses the month-day pattern when both dates fall in the same year and
                        // the full pattern otherwise, so a range from one December into the next
                        // January shows the year on both ends.
                        String endDateStr = start.getYear() == end.getYear()
                                ? startDateStr + DateTimeUtils.MONTH_DAY_WEEKDAY.print(end) : startDateStr + DateTimeUtils.DOT_DATE_WEEKDAY.print(end);

                        ((DateRangeItem) item).setName(endDateStr);

                        // indexOf gives the slot's position among the filter's items, so the
                        // selection points at the slot just filled, and updateLabel then refreshes
                        // the filter's shown label.
                        filter.setSelectedIndex(filter.getItems().indexOf(item));
                        filter.updateLabel();

                        break filterLoop;
                    }
                }
            }
        }
    }
}
