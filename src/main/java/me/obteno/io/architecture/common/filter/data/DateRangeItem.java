/*
 * Filter option for a date range with a display name. Its id is built from both ends printed with
 * DateTimeUtils.ISO_DATE and joined by a tilde, and it flags ranges with no ends at all as
 * unbounded.
 */
package me.obteno.io.architecture.common.filter.data;

import org.joda.time.DateTime;

import app.datetime.DateTimeUtils;

public class DateRangeItem extends FilterOption {

    public boolean unbounded;

    public String name;

    public DateTime start;

    public DateTime end;

    /**
     * Unbounded is true only when both ends are null; a range missing just one end still counts as
     * bounded.
     */
    public DateRangeItem(String name, DateTime start, DateTime end) {
        unbounded = false;
        this.name = name;
        this.start = start;
        this.end = end;

        if (start == null && end == null) {
            unbounded = true;

        }
    }

    /**
     * The given unbounded flag is stored as is, with no check against start and end.
     */
    public DateRangeItem(String name, DateTime start, DateTime end, boolean unbounded) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.unbounded = unbounded;
    }

    public DateTime getEnd() {
        return end;
    }

    public void setEnd(DateTime end) {
        this.end = end;
    }

    @Override
    public String getId() {
        // If either end is missing, the id is empty, so a half-open range has no usable id.
        if (start == null || end == null) {
            return "";
        }

        // Result has the form start~end, each end printed by ISO_DATE.
        return DateTimeUtils.ISO_DATE.print(start) + "~" + DateTimeUtils.ISO_DATE.print(end);
    }

    @Override
    public String getLogo() {
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getParentName() {
        return null;
    }

    public DateTime getStart() {
        return start;
    }

    public void setStart(DateTime start) {
        this.start = start;
    }

    public boolean isUnbounded() {
        return unbounded;
    }

}
