/*
 * Takes the start of any picked day or week range as a single selected date, then calls reloadData
 * instead of reloadFiltered.
 */
package me.obteno.io.architecture.fm.leader.sales

import me.obteno.io.scheduleV2.dialog.DateRangeListener

import org.joda.time.DateTime

/**
 * 单日期选择监听器
 */
class SingleDateSelectionListener(
    private val fragment: QuaveTraCategoryTrendFragment
) : DateRangeListener {

    override fun onDayRangeSelected(startDate: DateTime?, endDate: DateTime?) {
        // A null start date does nothing, and the end date is ignored in both callbacks.
        startDate?.let {
            fragment.viewModel.updateSelectedDate(it)
            fragment.viewModel.reloadData()
        }
    }

    override fun onWeekRangeSelected(startDate: DateTime?, endDate: DateTime?) {
        startDate?.let {
            fragment.viewModel.updateSelectedDate(it)
            fragment.viewModel.reloadData()
        }
    }
}
