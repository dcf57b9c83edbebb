/*
 * Holds the one shared filter state for the delegate approval list and turns it into request
 * parameters. The private constructor builds the ordered filter list once: a date-range filter
 * with preset periods, then group, position, an optional user-grade filter and a workplace filter.
 * Callers read and change selections through getFilters, refresh and setSelectedPeriod. getParams
 * merges each active filter's query map with the owner type, the search text and fixed
 * waiting-progress keys. getFilteredSummary and isFiltered apply the same isActive test, so the
 * summary is empty exactly when isFiltered returns false.
 */
package me.obteno.io.architecture.approvalV2.filter;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.datetime.DateTimeUtils;
import app.datetime.ServerTimeSync;

import app.resources2.StringIds;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.filter.data.BaseFilter;
import me.obteno.io.architecture.common.filter.data.DateRangeFilter;
import me.obteno.io.architecture.common.filter.data.DateRangeItem;
import me.obteno.io.architecture.common.filter.data.FilterGroup;
import me.obteno.io.architecture.common.filter.data.FilterOption;
import me.obteno.io.architecture.common.filter.data.FilterSummary;
import me.obteno.io.architecture.common.filter.data.FilterSummarySource;
import me.obteno.io.architecture.common.filter.data.ManagedGroupFilter;
import me.obteno.io.architecture.common.filter.data.PositionFilter;
import me.obteno.io.architecture.common.filter.data.UserGradeFilter;
import me.obteno.io.architecture.common.filter.data.WorkplaceFilter;
import me.obteno.io.util.FuncSet;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

/**
 * @see BaseFilter
 */
public class ApprovalDelegateFilter implements FilterGroup, FilterSummarySource, Serializable {

    /**
     * Created lazily under sLock by getInstance and cleared by destroy; every caller shares this
     * instance and its filter selections.
     */
    private static ApprovalDelegateFilter INSTANCE; // singleton
    private static final Object sLock = new Object();

    /**
     * Sent as OWNER_TYPE only when non-empty.
     */
    private String ownerType;
    /**
     * Applicant name; when non-empty, getParams sends it with SEARCH_TYPE fixed to APPLICANT.
     */
    private String search;
    private String searchType;

    /**
     * Order matters: getParams merges query maps in this order, so a later filter overwrites a key
     * that an earlier one also produced.
     */
    private ArrayList<BaseFilter> filters = new ArrayList<>();

    private ApprovalDelegateFilter() {

        // The preset ranges are fixed to the server time at construction and are not recomputed
        // while this instance lives.
        final DateTime today = ServerTimeSync.getNow();

        List<DateRangeItem> periods = new ArrayList<>();
        periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.TODAY), today, today));
        // Spans 30 days on each side of today, so it covers 61 calendar days inclusive.
        periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.AROUND_30_DAYS), today.minusDays(30), today.plusDays(30)));
        // The unnamed item is the slot setSelectedPeriod fills with a custom range; it is found by
        // its place just before the all-period item.
        periods.add(new DateRangeItem("", null, null));
        periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.ALL_PERIOD), null, null, false));
        // The default label reuses the around-30-days text.
        DateRangeFilter period = new DateRangeFilter(1, IOApp.getLocalizedContext().getString(R.string.AROUND_30_DAYS), periods, 370);
        period.setFilterType(R.string.DELEGATE_PERIOD_TITLE);

        filters.add(period);
        filters.add(new ManagedGroupFilter());
        filters.add(new PositionFilter());

        // The user-grade filter depends on the feature flag at construction, so the workplace
        // filter's position shifts by one between flag settings.
        if (FuncSet.useUserGrade()) {
            filters.add(new UserGradeFilter());
        }

        filters.add(new WorkplaceFilter());
    }

    /**
     * Returns the existing instance if there is one; the lock keeps two threads from building
     * separate instances.
     */
    public static ApprovalDelegateFilter getInstance() {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new ApprovalDelegateFilter();
            }
            return INSTANCE;
        }
    }

    /**
     * The next getInstance call builds a fresh instance with no selections and newly computed
     * preset dates; references already handed out keep the old object.
     */
    public void destroy() {
        INSTANCE = null;
    }

    @Override
    public ArrayList<BaseFilter> getFilters() {
        // Returns the live list, so selection changes made through it show up in getParams and the
        // summaries.
        return filters;
    }

    @Override
    public List<FilterSummary> getFilteredSummary() {
        // Collects the label and id of each active filter in list order; an id can be passed to
        // refresh(int) to clear that one selection.
        List<FilterSummary> summaries = new ArrayList<>();
        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                summaries.add(new FilterSummary(filter.getLabel(), filter.getFilterId()));
            }
        }

        return summaries;
    }

    public String getOwnerType() {
        return ownerType;
    }
    
    @Override
    public HashMap<String, String> getParams() {

        final HashMap<String, String> map = new HashMap<>();

        for (BaseFilter filter : filters) {
            if (filter.isActive()) {
                map.putAll(filter.toQueryMap());
            }
        }

        // Put after the filter maps, so these values override any same key that a filter produced.
        if (!TextUtils.isEmpty(ownerType)) {
            map.put("OWNER_TYPE", ownerType);
        }

        map.put("APRV_PROGRESS", "WAIT");
        map.put("SEARCH_DATE_TYPE", "REQUEST");

        if (!TextUtils.isEmpty(search)) {
            map.put("SEARCH_TYPE", "APPLICANT");
            map.put("SEARCH_NAME", search);
        }

        return map;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }
    
    public void setSearch(String search) {
        this.search = search;
    }
    
    public void setSearchType(String searchType) {
        this.searchType = searchType;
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
    
    @Override
    public void refresh() {

        for (BaseFilter filter : filters) {
            filter.clearSelection();
        }
    }

    @Override
    public void refresh(int filterId) {

        // Clears only the first filter with the given id; an unknown id changes nothing.
        for (BaseFilter filter : filters) {
            if (filter.getFilterId() == filterId) {
                filter.clearSelection();
                break;
            }
        }
    }
    
    // Stores a custom range in the custom period slot and selects it
    public void setSelectedPeriod(DateTime startDate, DateTime endDate) {

        // Only a filter with id 0 is searched; if none matches, the call returns without changing
        // anything.
        for (BaseFilter filter : filters) {
            if (filter.getFilterId() == 0) {
                for (FilterOption item : (List<FilterOption>) filter.getItems()) {
                    // With the four period items the target index is 4 - 2 = 2, the unnamed slot;
                    // indexOf locates each item by equals.
                    if (item instanceof DateRangeItem && filter.getItems().indexOf(item) == filter.getItems().size() - 2) {
                        DateRangeItem range = (DateRangeItem) item;
                        range.setStart(startDate);
                        range.setEnd(endDate);

                        String startStr = DateTimeUtils.DOT_DATE_WEEKDAY.print(startDate);
                        startStr += "~";
                        String endStr;
                        // In the same year the end date uses the shorter month-day pattern; across
                        // years both ends get the full dotted date.
                        if (startDate.getYear() == endDate.getYear()) {
                            endStr = DateTimeUtils.MONTH_DAY_WEEKDAY.print(endDate);
                        } else {
                            endStr = DateTimeUtils.DOT_DATE_WEEKDAY.print(endDate);
                        }
                        range.setName(startStr + endStr);

                        // The range is selected by index, and updateLabel then makes the filter's
                        // label show the new range name.
                        filter.setSelectedIndex(filter.getItems().indexOf(range));
                        filter.updateLabel();
                        return;
                    }
                }
            }
        }
    }
}
