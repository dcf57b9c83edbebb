/*
 * Applies a picked day or week range as the trend view model's new period, selects the range end,
 * and reloads both the summary and the trend.
 */
package me.obteno.io.architecture.fm.leader.sales

import me.obteno.io.architecture.data.DatePeriod
import me.obteno.io.scheduleV2.dialog.DateRangeListener as RangeSelectListener

import org.joda.time.DateTime

class PeriodPickListener(private val fragment: QuaveTraProductTrendFragment) : RangeSelectListener {
    /**
     * Both dates are unwrapped with !!, so a null from the picker throws NullPointerException
     * before any state changes.
     */
    override fun onDayRangeSelected(startDate: DateTime?, endDate: DateTime?) {
        (fragment.viewModel as QuaveTraProductTrendViewModel).setPeriod(DatePeriod(startDate!!, endDate!!, DatePeriod.PERIOD.DAILY))
        (fragment.viewModel as QuaveTraProductTrendViewModel).setSelectedDate(endDate)
        (fragment.viewModel as QuaveTraProductTrendViewModel).refreshAll()
    }

    /**
     * The WEEKLY type makes setSelectedDate store week-year text instead of ISO day text.
     */
    override fun onWeekRangeSelected(startDate: DateTime?, endDate: DateTime?) {
        (fragment.viewModel as QuaveTraProductTrendViewModel).setPeriod(DatePeriod(startDate!!, endDate!!, DatePeriod.PERIOD.WEEKLY))
        (fragment.viewModel as QuaveTraProductTrendViewModel).setSelectedDate(endDate)
        (fragment.viewModel as QuaveTraProductTrendViewModel).refreshAll()
    }
}
