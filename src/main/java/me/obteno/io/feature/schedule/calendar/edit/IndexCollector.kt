/*
 * Flow collector that hands each emitted Int index to the view model's onClickTab as a tab click.
 */
package me.obteno.io.feature.schedule.calendar.edit

import kotlinx.coroutines.flow.FlowCollector

class IndexCollector(val viewModel: ScheduleCalendarBottomEditContentViewModel) : FlowCollector<Int> {
    suspend fun setIndex(value: Int) {
        viewModel.onClickTab(value)
    }

    override suspend fun emit(value: Int) {
        setIndex(value)
    }
}
