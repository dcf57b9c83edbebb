/*
 * Fetches a group's schedule templates from the repository and converts each one to the shared
 * template type. The repository's Boolean is returned unchanged alongside the converted list.
 */
package me.obteno.domain.usecase.schedule

import app.schedule.mapping.toSchTempletData
import javax.inject.Inject
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.schedule.SCHTempletData

class GetGroupScheduleTemplates @Inject constructor(private val repository: ScheduleRepository) :
    UseCaseV2<
            GetGroupScheduleTemplates.GroupScheduleTemplatesRequest,
            Pair<Boolean, List<SCHTempletData>>>() {

    /**
     * The refresh flag goes straight to the repository. map keeps the list order, and an empty
     * list gives an empty result paired with the same Boolean.
     */
    override suspend fun invoke(params: GroupScheduleTemplatesRequest): Pair<Boolean, List<SCHTempletData>> {
        val tempListInfo = repository.getGroupTemplate(params.groupId, params.refresh)
        val tempList =
            tempListInfo.second.map { it.toSchTempletData() }
        return Pair(tempListInfo.first, tempList)
    }

    data class GroupScheduleTemplatesRequest(
        val groupId: String,
        val refresh: Boolean,
    ) : UseCaseV2.RequestValues {
        override fun toString(): String =
            "RequestValues(groupId=$groupId, refresh=$refresh)"
    }
}
