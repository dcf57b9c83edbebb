/*
 * Finds one group schedule template by id, fetching the group's templates with the refresh flag
 * off and converting the first match, or returning null when no id matches.
 */
package me.obteno.domain.usecase.schedule

import app.schedule.mapping.toSchTempletData
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.io.shared.schedule.SCHTempletData
import javax.inject.Inject

class GetGroupScheduleTemplate @Inject constructor(val repository: ScheduleRepository) {

    suspend fun fetchTemplate(groupId: String, templetId: String): SCHTempletData? {
        return repository.getGroupTemplate(groupId, false)
            .second.firstOrNull { it.TMPL_ID == templetId }?.toSchTempletData()
    }
}
