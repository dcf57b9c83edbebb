/*
 * Holds the one shared filter state for an approval history list and turns it into request
 * parameters. The constructor builds one of two ordered filter lists. In user-history mode it adds
 * a date-range filter plus a leave-type filter for menu 3. Otherwise it adds a date-range filter,
 * a request-type filter for menu 6, a leave-type filter for menu 3, then group, position and an
 * optional user-grade filter. Callers set sort type, progress status, cancel status and search
 * text through setters. getParams combines these with each active filter's query map, and when the
 * filter with id 0 is inactive it sends a default range instead: 365 days in user-history mode,
 * 100 days otherwise.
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
import me.obteno.io.architecture.common.filter.data.LeaveTypeFilter;
import me.obteno.io.architecture.common.filter.data.ManagedGroupFilter;
import me.obteno.io.architecture.common.filter.data.PositionFilter;
import me.obteno.io.architecture.common.filter.data.RequestTypeFilter;
import me.obteno.io.architecture.common.filter.data.UserGradeFilter;
import me.obteno.io.util.FuncSet;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

/**
 * @see BaseFilter
 */
public class ApprovalHistoryFilter implements FilterGroup, FilterSummarySource, Serializable {

    /**
     * Created lazily under sLock by either getInstance overload and cleared by destroy; whichever
     * overload creates it fixes menu and mode.
     */
    private static ApprovalHistoryFilter INSTANCE; // singleton
    private static final Object sLock = new Object();

    /**
     * Sort type set by updateFilter and sent as SORT_TYPE when non-empty.
     */
    private String filter;
    private String search;
    private String ownerType;
    private String searchType;

    private int menu;
    /**
     * Set at construction; it selects the filter set, the length of the fallback range and the
     * SEARCH_DATE_TYPE value.
     */
    private boolean isUserHistoryMode;

    /**
     * Sent as APRV_PROGRESS when non-empty; the value CANCEL also enables the cancel-type key.
     */
    private String progressStatus;
    /**
     * Set by updateStatus and sent only while progressStatus is CANCEL.
     */
    private String status;

    private ArrayList<BaseFilter> filters;

    private ApprovalHistoryFilter(int menu, boolean isUserHistoryMode) {

        this.menu = menu;
        this.isUserHistoryMode = isUserHistoryMode;

        filters = new ArrayList<>();

        if (isUserHistoryMode) {

            // The preset ranges are fixed to the server time at construction; getParams computes
            // its fallback range fresh on each call.
            final DateTime today = ServerTimeSync.getNow();
            List<DateRangeItem> userPeriods = new ArrayList<>();
            userPeriods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.TODAY), today, today));
            // Each last-N-days range includes today, so 7 days runs from today minus 6 through
            // today.
            userPeriods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.LAST_N_DAYS, String.valueOf(7)), today.minusDays(6), today));
            userPeriods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.LAST_N_DAYS, String.valueOf(30)), today.minusDays(29), today));
            userPeriods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.LAST_N_DAYS, String.valueOf(100)), today.minusDays(99), today));
            userPeriods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.LAST_YEAR), today.minusDays(364), today));
            // The unnamed item is the slot setSelectedPeriod fills with a custom range; it is
            // found as the last item of the list.
            userPeriods.add(new DateRangeItem("", null, null));
            // The default label is the last-year text, which matches the 365-day range getParams
            // sends in this mode when the id-0 filter is inactive.
            DateRangeFilter userPeriod = new DateRangeFilter(4, IOApp.getLocalizedContext().getString(R.string.LAST_YEAR), userPeriods);
            userPeriod.setFilterType(R.string.REQUEST_PERIOD_TITLE);
            filters.add(userPeriod);

            if (this.menu == 3) {
                filters.add(new LeaveTypeFilter());
            }

        } else {

            final DateTime today = ServerTimeSync.getNow();
            List<DateRangeItem> periods = new ArrayList<>();
            periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.TODAY), today, today));
            periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.LAST_N_DAYS, String.valueOf(7)), today.minusDays(6), today));
            periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.LAST_N_DAYS, String.valueOf(30)), today.minusDays(29), today));
            periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.LAST_N_DAYS, String.valueOf(100)), today.minusDays(99), today));
            periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.LAST_YEAR), today.minusDays(364), today));
            // No all-period item follows, so this unnamed custom slot is also the last item, which
            // is where setSelectedPeriod looks.
            periods.add(new DateRangeItem("", null, null));
            // The default label is the 100-days text, which matches the 100-day range getParams
            // sends in this mode when the id-0 filter is inactive.
            DateRangeFilter period = new DateRangeFilter(3, IOApp.getLocalizedContext().getString(R.string.LAST_N_DAYS, String.valueOf(100)), periods);
            period.setFilterType(R.string.PROCESS_PERIOD_TITLE);
            filters.add(period);

            // Menus 6 and 3 each add one extra filter; because one menu code is kept, at most one
            // of them is added.
            if (this.menu == 6) {
                filters.add(new RequestTypeFilter());
            }

            if (this.menu == 3) {
                filters.add(new LeaveTypeFilter());
            }

            filters.add(new ManagedGroupFilter());
            filters.add(new PositionFilter());

            if (FuncSet.useUserGrade()) {
                filters.add(new UserGradeFilter());
            }
        }
    }

    /**
     * Creates the instance with menu -1 in non-user mode, which adds neither extra filter; if an
     * instance exists, it is returned unchanged.
     */
    public static ApprovalHistoryFilter getInstance() {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new ApprovalHistoryFilter(-1, false);
            }
            return INSTANCE;
        }
    }

    /**
     * The arguments take effect only if no instance exists yet; otherwise the existing instance is
     * returned with its own menu and mode.
     */
    public static ApprovalHistoryFilter getInstance(int menu, boolean isUserHistoryMode) {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new ApprovalHistoryFilter(menu, isUserHistoryMode);
            }
            return INSTANCE;
        }
    }

    public void destroy() {
        INSTANCE = null;
    }

    @Override
    public ArrayList<BaseFilter> getFilters() {
        // Returns the live list, so selection changes made through it show up in getParams and the
        // summaries.
        return filters;
    }

    public String getFilter() {
        return filter;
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

    public String getOwnerType() {
        return ownerType;
    }

    @Override
    public HashMap<String, String> getParams() {

        final HashMap<String, String> map = new HashMap<>();

        for (BaseFilter filter : filters) {

            // Merged in list order, so a later filter's key overwrites the same key from an
            // earlier one.
            if (filter.isActive()) {
                map.putAll(filter.toQueryMap());
            } else {
                // Without a selected period, fall back to the default range
                if (filter.getFilterId() == 0) {
                    // For example, in non-user mode this sends today minus 99 through today, 100
                    // days inclusive, in ISO date form.
                    final DateTime today = ServerTimeSync.getNow();
                    if (isUserHistoryMode) {
                        map.put("START_DATE", DateTimeUtils.ISO_DATE.print(today.minusDays(364)));
                    } else {
                        map.put("START_DATE", DateTimeUtils.ISO_DATE.print(today.minusDays(99)));
                    }
                    map.put("END_DATE", DateTimeUtils.ISO_DATE.print(today));
                }
            }
        }

        // The loop variable is out of scope here, so filter means the sort-type field.
        if (!TextUtils.isEmpty(filter)) {
            map.put("SORT_TYPE", filter);
        }

        if (!TextUtils.isEmpty(progressStatus)) {
            map.put("APRV_PROGRESS", progressStatus);
        }

        // TextUtils.equals handles null, so an unset progressStatus just skips the cancel-type
        // key.
        if (TextUtils.equals(progressStatus, "CANCEL")) {
            if (!TextUtils.isEmpty(status)) {
                map.put("REQUEST_LEAVE_CANCEL_TYPE", status);
            }
        }

        // Always sent as ALL, whatever setOwnerType stored.
        map.put("OWNER_TYPE", "ALL");

        // The date field searched follows the mode: request date for user history, process date
        // otherwise.
        if (isUserHistoryMode) {
            map.put("SEARCH_DATE_TYPE", "REQUEST");
        } else {
            map.put("SEARCH_DATE_TYPE", "PROCESS");
        }

        // Only the search text is checked for emptiness; searchType is sent as stored.
        if (!TextUtils.isEmpty(search)) {
            map.put("SEARCH_TYPE", searchType);
            map.put("SEARCH_NAME", search);
        }

        return map;
    }

    public String getProgressStatus() {
        return progressStatus;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public void setProgressStatus(String progressStatus) {
        this.progressStatus = progressStatus;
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

    @Override
    public boolean isFiltered() {
        // Returns true at the first active filter, the same test that getFilteredSummary uses.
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

    // Stores a custom range in the last (custom) period item and selects it
    public void setSelectedPeriod(DateTime startDate, DateTime endDate) {

        for (BaseFilter filter : filters) {
            // Only a filter with id 0 is searched; if none matches, the call returns without
            // changing anything.
            if (filter.getFilterId() == 0) {
                for (FilterOption item : (List<FilterOption>) filter.getItems()) {
                    // Compares by reference with the last item; with six period items that is
                    // index 5, the unnamed slot.
                    if (item instanceof DateRangeItem && item == filter.getItems().get(filter.getItems().size() - 1)) {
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

    /**
     * An empty or null value leaves SORT_TYPE out of getParams.
     */
    public void updateFilter(String filter) {
        this.filter = filter;
    }

    /**
     * The cancel type is sent only while progressStatus is CANCEL, so it can be set before or
     * after the progress status.
     */
    public void updateStatus(String status) {
        this.status = status;
    }
}
