/*
 * Updates an existing group schedule template by serialising it with CoreNet.toJson2 and sending
 * that JSON to the repository, with none of the trimming TempletSaver does.
 */
package me.obteno.domain.usecase.schedule

import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.io.shared.schedule.SCHTempletData
import javax.inject.Inject

class TempletUpdater @Inject constructor(
    private val repository: ScheduleRepository
) {

    suspend fun updateTemplet(data: SCHTempletData) {
        repository.updateGroupScheduleTemplate(CoreNet.toJson2(data))
    }
}
