/*
 * A suspend block that, when run in a scope, checks one user's edited schedules through
 * viewModel.checkValidSchedules and records the result in the shared map under that user's id.
 */
package me.obteno.io.feature.schedule.excel

import kotlinx.coroutines.CoroutineScope
import me.obteno.domain.usecase.schedule.CheckValidSchedules
import me.obteno.io.feature.schedule.calendar.EditSchedule
import me.obteno.io.shared.schedule.valid.ScheduleValidCheckResult

class ScheduleExcelViewModelCheckSchedulesClosure1x1x1(
    private val viewModel: ScheduleExcelViewModel,
    private val userId: String,
    private val editSchedules: List<EditSchedule>,
    private val validResults: HashMap<String, ScheduleValidCheckResult>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the first edit per SCH_DATE is sent; edits dated A, A and B send two schedules.
        val validResult = viewModel.checkValidSchedules(
            CheckValidSchedules.RequestValues(
                "1",
                userId,
                "SCHEDULE",
                editSchedules.map { it.editSchedule }.distinctBy { it.SCH_DATE },
            )
        )
        validResults[userId] = validResult
    }
}
