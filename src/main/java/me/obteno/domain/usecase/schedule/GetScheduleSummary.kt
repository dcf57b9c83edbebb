/*
 * Fetches a user's schedule summary for one date from ScheduleRepository and converts it to
 * ScheduleData. Unless the request allows the cache, the repository cache is cleared before the
 * fetch. After conversion, the requested date string is written into the result.
 */
package me.obteno.domain.usecase.schedule

import app.schedule.mapping.toScheduleData
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.schedule.ScheduleData
import javax.inject.Inject

class GetScheduleSummary @Inject constructor(
    private val scheduleRepository: ScheduleRepository
) : UseCaseV2<GetScheduleSummary.ScheduleSummaryRequest, ScheduleData>() {
    override suspend fun invoke(requestValues: ScheduleSummaryRequest): ScheduleData {
        // useCache defaults to false, so a request built with only userId and schDate always
        // clears the cache first.
        if (!requestValues.useCache) scheduleRepository.clearCache()
        val scheduleSummary = scheduleRepository.getScheduleSummary(
            userId = requestValues.userId,
            date = requestValues.schDate
        )
        // apply returns the converted object itself after SCH_DATE is set to the request's date
        // string.
        return scheduleSummary.toScheduleData().apply { SCH_DATE = requestValues.schDate }
    }

    data class ScheduleSummaryRequest(
        val userId: String,
        val schDate: String,
        val useCache: Boolean = false
    ) : UseCaseV2.RequestValues {
        override fun toString(): String =
            "RequestValues(userId=$userId, schDate=$schDate, useCache=$useCache)"
    }
}
