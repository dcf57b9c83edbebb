/*
 * A suspend block that asks the view model to load other schedules between start and end. It then
 * passes showLoadDate and false to updateDateRangePickerVisible.
 */
package me.obteno.io.feature.schedule.excel.edit

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.feature.schedule.excel.ScheduleExcelViewModel
import org.joda.time.DateTime

internal class ScheduleExcelEditScreenScheduleExcelEditScreenClosure15x1x1(
    private val viewModel: ScheduleExcelViewModel,
    private val start: DateTime,
    private val end: DateTime,
    private val showLoadDate: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadOtherSchedules(start, end)
        // Runs only after loadOtherSchedules returns.
        updateDateRangePickerVisible(showLoadDate, false)
    }
}
