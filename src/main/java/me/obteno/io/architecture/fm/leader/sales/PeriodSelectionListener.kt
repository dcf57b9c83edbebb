/*
 * Applies a picked date range to the fragment's view model as a daily or weekly period, marks the
 * range end as the selected date, then reloads the filtered data.
 */
package me.obteno.io.architecture.fm.leader.sales

import me.obteno.io.architecture.data.DatePeriod
import me.obteno.io.scheduleV2.dialog.DateRangeListener

import org.joda.time.DateTime

/**
 * 周期选择监听器
 */
class PeriodSelectionListener(
    private val fragment: QuaveTraCategoryTrendFragment
) : DateRangeListener {

    override fun onDayRangeSelected(startDate: DateTime?, endDate: DateTime?) {
        // Both dates are forced with !!, so a null from the dialog throws NullPointerException
        // before any state changes.
        fragment.viewModel.setDatePeriod(DatePeriod(startDate!!, endDate!!, DatePeriod.PERIOD.DAILY))
        fragment.viewModel.updateSelectedDate(endDate)
        fragment.viewModel.reloadFiltered()
    }

    override fun onWeekRangeSelected(startDate: DateTime?, endDate: DateTime?) {
        // Same steps as the daily case; only the period kind differs.
        fragment.viewModel.setDatePeriod(DatePeriod(startDate!!, endDate!!, DatePeriod.PERIOD.WEEKLY))
        fragment.viewModel.updateSelectedDate(endDate)
        fragment.viewModel.reloadFiltered()
    }
}
