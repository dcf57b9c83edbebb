/*
 * Holds the one shared filter state for an approval list whose variant is chosen by an integer
 * menu code, and turns it into request parameters. The constructor builds the ordered filter list
 * once from that code: a date-range filter whose title depends on menu 5, a leave-type filter for
 * menu 3, then group, position and an optional user-grade filter. getParams merges each active
 * filter's query map and then follows one of two branches. Menus 0 and 4 send a direct-approve
 * flag and the caller's search type. All other menus send the owner type, fixed waiting-progress
 * keys and an applicant search. Selections live in the filter objects returned by getFilters and
 * change through refresh and setSelectedPeriod.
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
import me.obteno.io.architecture.common.filter.data.UserGradeFilter;
import me.obteno.io.util.FuncSet;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

/**
 * @see BaseFilter
 */
public class ApprovalFilter implements FilterGroup, FilterSummarySource, Serializable {

    /**
     * Created lazily under sLock by getInstance and cleared by destroy; the menu code given at
     * creation fixes the filter set for the life of the instance.
     */
    private static ApprovalFilter INSTANCE; // singleton
    private static final Object sLock = new Object();

    private String ownerType;
    private String search;
    private String searchType;
    /**
     * Fixed at construction; it chooses both the filters built and the branch getParams takes.
     */
    private int menu;

    /**
     * Order matters: getParams merges query maps in this order, so a later filter overwrites a key
     * that an earlier one also produced.
     */
    private ArrayList<BaseFilter> filters;

    private ApprovalFilter(int menu) {

        this.menu = menu;
        filters = new ArrayList<>();

        // The preset ranges are fixed to the server time at construction and are not recomputed
        // while this instance lives.
        final DateTime today = ServerTimeSync.getNow();

        List<DateRangeItem> periods = new ArrayList<>();
        periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.TODAY), today, today));
        // Each last-N-days range includes today, so N days start at today minus N-1; for 7 days
        // that is today minus 6 through today.
        periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.LAST_N_DAYS, String.valueOf(7)), today.minusDays(6), today));
        periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.LAST_N_DAYS, String.valueOf(30)), today.minusDays(29), today));
        periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.LAST_N_DAYS, String.valueOf(100)), today.minusDays(99), today));
        // Today minus 364 through today covers 365 days inclusive.
        periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.LAST_YEAR), today.minusDays(364), today));
        // The unnamed item is the slot setSelectedPeriod fills with a custom range; it is found by
        // its place just before the all-period item.
        periods.add(new DateRangeItem("", null, null));
        periods.add(new DateRangeItem(IOApp.getLocalizedContext().getString(R.string.ALL_PERIOD), null, null, false));
        // The default label is the all-period text.
        DateRangeFilter period = new DateRangeFilter(6, IOApp.getLocalizedContext().getString(R.string.ALL_PERIOD), periods, 0);
        if (this.menu == 5) {
            period.setFilterType(R.string.ALTERNATE_PERIOD_TITLE);
        } else {
            period.setFilterType(R.string.REQUEST_PERIOD_TITLE);
        }

        filters.add(period);

        if (this.menu == 3) {
            filters.add(new LeaveTypeFilter());
        }

        filters.add(new ManagedGroupFilter());
        filters.add(new PositionFilter());

        if (FuncSet.useUserGrade()) {
            filters.add(new UserGradeFilter());
        }
    }

    /**
     * The menu argument matters only when no instance exists; later calls return the existing
     * instance even with another menu until destroy is called.
     */
    public static ApprovalFilter getInstance(int menu) {

        // Menu 3 is refused before the lock, whether or not an instance already exists.
        if (menu == 3) {
            throw new IllegalArgumentException("Use ApprovalLeaveFilter");
        }

        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new ApprovalFilter(menu);
            }
            return INSTANCE;
        }
    }

    public void destroy() {
        INSTANCE = null;
    }

    @Override
    public ArrayList<BaseFilter> getFilters() {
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

        // Menus 0 and 4 use the direct-approval parameters; every other menu uses owner type and
        // the fixed waiting-progress parameters.
        if (menu == 0 || menu == 4) {

            // The constant is compared first, so a null ownerType yields FALSE instead of
            // throwing.
            if ("MINE".equals(ownerType)) {
                map.put("IS_DIRECT_APPROVE_LIST", "TRUE");
            } else {
                map.put("IS_DIRECT_APPROVE_LIST", "FALSE");
            }

            // This branch sends the caller's searchType as stored, while the other branch fixes it
            // to APPLICANT.
            if (!TextUtils.isEmpty(searchType)) {
                map.put("SEARCH_TYPE", searchType);
            }

            if (!TextUtils.isEmpty(search)) {
                map.put("SEARCH_NAME", search);
            }

        } else {

            if (!TextUtils.isEmpty(ownerType)) {
                map.put("OWNER_TYPE", ownerType);
            }

            // Put after the filter maps, so these values override any same key that a filter
            // produced.
            map.put("APRV_PROGRESS", "WAIT");
            map.put("SEARCH_DATE_TYPE", "REQUEST");

            if (!TextUtils.isEmpty(search)) {
                map.put("SEARCH_TYPE", "APPLICANT");
                map.put("SEARCH_NAME", search);
            }
        }

        return map;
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

    // Stores a custom range in the custom period slot and selects it
    public void setSelectedPeriod(DateTime startDate, DateTime endDate) {

        for (BaseFilter filter : filters) {
            // Only a filter with id 0 is searched; if none matches, the call returns without
            // changing anything.
            if (filter.getFilterId() == 0) {
                for (FilterOption item : (List<FilterOption>) filter.getItems()) {
                    // With the seven period items the target index is 7 - 2 = 5, the unnamed slot
                    // before the all-period item.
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
