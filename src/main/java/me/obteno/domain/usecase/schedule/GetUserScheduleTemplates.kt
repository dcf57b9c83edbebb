/*
 * Loads a user's schedule templates from the repository and maps each one to SCHTempletData in the
 * order returned, so an empty result gives an empty list.
 */
package me.obteno.domain.usecase.schedule

import app.schedule.mapping.toSchTempletData
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.schedule.SCHTempletData
import javax.inject.Inject

class GetUserScheduleTemplates @Inject constructor(
    private val repository: ScheduleRepository,
) : UseCaseV2<GetUserScheduleTemplates.TemplatesRequestValues, List<SCHTempletData>>() {
    override suspend fun invoke(requestValues: TemplatesRequestValues): List<SCHTempletData> {
        // The refresh flag is passed on unchanged; this class makes no other use of it.
        val templates = repository.getUserTemplate(requestValues.userId, requestValues.refresh)
        return templates.map { it.toSchTempletData() }
    }

    data class TemplatesRequestValues(val userId: String, val refresh: Boolean) : UseCaseV2.RequestValues {
        override fun toString(): String = "RequestValues(userId=$userId, refresh=$refresh)"
    }
}
