/*
 * Deletes one group schedule template by passing the group id and template id straight to the
 * schedule repository.
 */
package me.obteno.domain.usecase.schedule

import me.obteno.data.network.repository.ScheduleRepository
import javax.inject.Inject

class ScheduleRemover @Inject constructor(
    private val repository: ScheduleRepository
) {
    suspend fun remove(groupId : String, templetId: String) {
        repository.deleteGroupScheduleTemplate(groupId, templetId)
    }
}
