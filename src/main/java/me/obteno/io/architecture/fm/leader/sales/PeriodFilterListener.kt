/*
 * Applies a day or week range from the date range dialog to the trend fragment's view model as a
 * daily or weekly period. It uses the range's end date as the period date and then reloads
 * everything.
 */
package me.obteno.io.architecture.fm.leader.sales

import me.obteno.io.architecture.data.DatePeriod
import me.obteno.io.scheduleV2.dialog.DateRangeListener
import org.joda.time.DateTime

class PeriodFilterListener(private val fragment: QuaveTraProductGroupTrendFragment) : DateRangeListener {

    override fun onDayRangeSelected(startDate: DateTime?, endDate: DateTime?) {
        // Both dates are forced non-null, so a null from the dialog throws here; the end date, not
        // the start, becomes the period date.
        fragment.viewModel.setDatePeriod(DatePeriod(startDate!!, endDate!!, DatePeriod.PERIOD.DAILY))
        fragment.viewModel.setPeriodDate(endDate)
        fragment.viewModel.reloadAll()
    }

    override fun onWeekRangeSelected(startDate: DateTime?, endDate: DateTime?) {
        fragment.viewModel.setDatePeriod(DatePeriod(startDate!!, endDate!!, DatePeriod.PERIOD.WEEKLY))
        fragment.viewModel.setPeriodDate(endDate)
        fragment.viewModel.reloadAll()
    }
}
