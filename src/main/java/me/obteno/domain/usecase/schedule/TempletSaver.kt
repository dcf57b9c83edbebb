/*
 * Adds a new group schedule template. It trims the name and memo, serialises the data with
 * CoreNet.toJson2 and hands the JSON to the repository.
 */
package me.obteno.domain.usecase.schedule

import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.io.shared.schedule.SCHTempletData
import javax.inject.Inject

class TempletSaver @Inject constructor(
    private val repository: ScheduleRepository
) {
    suspend fun saveTemplet(data: SCHTempletData) {
        // Mutates the caller's object in place, so the trimmed values remain after the call.
        data.TMPL_NAME = data.TMPL_NAME.trim()
        // A null memo stays null.
        data.SCH_ETC_MEMO = data.SCH_ETC_MEMO?.trim()

        repository.addGroupScheduleTemplate(CoreNet.toJson2(data))
    }
}
