/*
 * Passes a day or week pick from the date range dialog to the trend fragment's view model, using
 * only the start date as the period date before resetting and reloading.
 */
package me.obteno.io.architecture.fm.leader.sales

import me.obteno.io.scheduleV2.dialog.DateRangeListener
import org.joda.time.DateTime

class DateFilterListener(private val fragment: QuaveTraProductGroupTrendFragment) : DateRangeListener {

    override fun onDayRangeSelected(startDate: DateTime?, endDate: DateTime?) {
        // A null start date is ignored, and the end date is never read, so day and week picks act
        // the same.
        startDate?.let {
            fragment.viewModel.setPeriodDate(it)
            fragment.viewModel.resetAndReload()
        }
    }

    override fun onWeekRangeSelected(startDate: DateTime?, endDate: DateTime?) {
        startDate?.let {
            fragment.viewModel.setPeriodDate(it)
            fragment.viewModel.resetAndReload()
        }
    }
}
