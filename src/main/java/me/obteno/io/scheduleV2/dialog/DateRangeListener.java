/*
 * Callback interface that receives a confirmed day range or week range.
 */
package me.obteno.io.scheduleV2.dialog;

import org.joda.time.DateTime;

public interface DateRangeListener {
    void onDayRangeSelected(DateTime from, DateTime to);
    void onWeekRangeSelected (DateTime from, DateTime to);
}
