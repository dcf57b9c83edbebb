/*
 * Hands each edited ScheduleData it receives straight to the view model's onEditSchedule, so it
 * can serve as a one-argument callback.
 */
package me.obteno.io.feature.schedule.excel.edit

import me.obteno.io.feature.schedule.excel.ScheduleExcelViewModel
import me.obteno.io.shared.schedule.ScheduleData

internal class ScheduleExcelEditScreenScheduleExcelEditScreenClosure18x1x1(
    private val viewModel: ScheduleExcelViewModel
) : Function1<ScheduleData, Unit> {

    override fun invoke(editedSchedule: ScheduleData) {
        viewModel.onEditSchedule(editedSchedule)
    }
}
