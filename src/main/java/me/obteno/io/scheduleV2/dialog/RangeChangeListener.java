/*
 * Callback carrying the start and end of a changed range.
 */
package me.obteno.io.scheduleV2.dialog;

import org.joda.time.DateTime;

public interface RangeChangeListener {
    void onRangeChanged(DateTime start, DateTime end);
}
