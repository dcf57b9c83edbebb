/*
 * Handles a picked day or week by moving the trend view model's selected date to the range start
 * and reloading only the summary. The period range stays unchanged, and a null start is ignored.
 */
package me.obteno.io.architecture.fm.leader.sales

import me.obteno.io.scheduleV2.dialog.DateRangeListener as RangeSelectListener

import org.joda.time.DateTime

class DateRangeListener(private val fragment: QuaveTraProductTrendFragment) : RangeSelectListener {
    override fun onDayRangeSelected(
        startDate: DateTime?,
        endDate: DateTime?,
    ) {
        startDate?.let {
            (fragment.viewModel as QuaveTraProductTrendViewModel).setSelectedDate(it)
            (fragment.viewModel as QuaveTraProductTrendViewModel).refreshSummary()
        }
    }

    /**
     * Handled the same as a day pick; the view model formats the date by its current period type,
     * not by which callback fired.
     */
    override fun onWeekRangeSelected(
        startDate: DateTime?,
        endDate: DateTime?,
    ) {
        startDate?.let {
            (fragment.viewModel as QuaveTraProductTrendViewModel).setSelectedDate(it)
            (fragment.viewModel as QuaveTraProductTrendViewModel).refreshSummary()
        }
    }
}
