/*
 * Holds a list of date-range options and turns the selected one into START_DATE and END_DATE query
 * values. getStartDate and getEndDate read the selected DateRangeItem, and setDateRange writes a
 * caller-chosen range into the first unbounded item and selects it. toQueryMap parses the selected
 * option's id rather than its dates. When nothing usable is selected, toQueryMap falls back to a
 * window ending at the server's current time, so both keys are always present.
 */
package me.obteno.io.architecture.common.filter.data;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.datetime.DateTimeUtils;
import app.datetime.ServerTimeSync;
import org.joda.time.DateTime;
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import me.obteno.io.cps.R;

public class DateRangeFilter extends BaseFilter {
    /**
     * Span in days passed by the four-argument constructor and returned by getDays; the other
     * constructors keep 365.
     */
    public int days = 365;
    /**
     * Stays -1 until withSelectedTime sets it.
     */
    public long selectedTime = -1;
    /**
     * Resource id returned by getHintRes; a constructor or setFilterType can swap it for another
     * hint.
     */
    public int filterType = R.string.dateRangeFilterHint;

    public DateTime getStartDate() {
        // Returns null unless items exist, the filter is active, the selected index lies inside
        // the list and the selected option is a DateRangeItem.
        if (this.getItems() != null && this.isActive()) {
            int idx = this.getSelectedIndex();
            if (idx >= 0 && this.getItems().size() > idx) {
                FilterOption option = (FilterOption) this.getItems().get(idx);
                if (option instanceof DateRangeItem) {
                    return ((DateRangeItem) option).getStart();
                }
            }
        }
        return null;
    }

    public DateRangeFilter(int count, String title, List values, int days) {
        super(0, 0, count, title);
        this.days = days;
        this.assignItems(values);
    }

    public DateRangeFilter(int count, String title, List values) {
        super(0, 0, count, title);
        this.assignItems(values);
    }

    public DateRangeFilter(int filterType, int count, String title, List values) {
        super(0, 0, count, title);
        this.filterType = filterType;
        this.assignItems(values);
    }

    public DateRangeFilter(int count, String title) {
        super(0, 0, count, title);
    }

    public long getSelectedTime() {
        return this.selectedTime;
    }

    public int getDays() {
        return this.days;
    }

    public DateTime getEndDate() {
        // Same guards as getStartDate, but reads the end date.
        if (this.getItems() != null && this.isActive()) {
            int idx = this.getSelectedIndex();
            if (idx >= 0 && this.getItems().size() > idx) {
                FilterOption option = (FilterOption) this.getItems().get(idx);
                if (option instanceof DateRangeItem) {
                    return ((DateRangeItem) option).getEnd();
                }
            }
        }

        return null;
    }

    // Applies the range to the first custom item and selects it.
    public void setDateRange(DateTime start, DateTime end) {
        if (this.getItems() != null && !this.getItems().isEmpty()) {
            Iterator iterator = this.getItems().iterator();

            while (iterator.hasNext()) {
                FilterOption option = (FilterOption) iterator.next();
                if (option instanceof DateRangeItem) {
                    DateRangeItem item = (DateRangeItem) option;
                    // Only an unbounded item takes the caller's dates and bounded items keep
                    // theirs; if no item is unbounded, nothing changes and no selection is made.
                    if (item.isUnbounded()) {
                        item.setStart(start);
                        item.setEnd(end);
                        StringBuilder title = new StringBuilder();
                        title.append(DateTimeUtils.DOT_DATE_WEEKDAY.print(start));
                        title.append("~");
                        // Within one year the end is printed with the shorter month-day pattern,
                        // so the year appears once; across years both ends carry the full dotted
                        // date.
                        if (start.getYear() == end.getYear()) {
                            title.append(DateTimeUtils.MONTH_DAY_WEEKDAY.print(end));
                        } else {
                            title.append(DateTimeUtils.DOT_DATE_WEEKDAY.print(end));
                        }

                        item.setName(title.toString());
                        // The break below leaves any later unbounded items untouched.
                        this.setSelectedIndex(this.getItems().indexOf(option));
                        this.updateLabel();
                        break;
                    }
                }
            }
        }
    }

    public DateRangeFilter withSelectedTime(long selectedTime) {
        this.selectedTime = selectedTime;
        return this;
    }

    @Override
    public int getTitleRes() {
        return R.string.dateRangeFilter;
    }

    public void setFilterType(int type) {
        this.filterType = type;
    }

    @Override
    public HashMap toQueryMap() {
        HashMap map = new HashMap<>();
        if (this.getItems() != null) {
            if (this.isActive()) {
                int idx = this.getSelectedIndex();
                if (idx >= 0 && this.getItems().size() > idx) {
                    FilterOption option = (FilterOption) this.getItems().get(idx);
                    // The range is carried as two parts split on a tilde. An id without a tilde,
                    // with two tildes, or ending in one gives other than two parts, because split
                    // drops trailing empty strings, and then the map stays empty here.
                    String[] dates = option.getId().split("~");
                    if (dates.length == 2) {
                        map.put("START_DATE", dates[0]);
                        map.put("END_DATE", dates[1]);
                    }
                }
            }
        }

        // Defaults to the last 365 days ending today.
        if (!map.containsKey("START_DATE")) {
            // Going back 364 days and counting today gives 365 inclusive dates; this fallback also
            // runs when the filter is inactive.
            DateTime now = ServerTimeSync.getNow();
            map.put("START_DATE", DateTimeUtils.ISO_DATE.print(now.minusDays(364)));
            map.put("END_DATE", DateTimeUtils.ISO_DATE.print(now));
        }

        return map;
    }

    @Override
    public C2ECategoryUseCases.C2ECategoryRequest createSearchParams() {
        return new C2ECategoryUseCases.C2ECategoryRequest();
    }

    @Override
    public int getHintRes() {
        return this.filterType;
    }
}
