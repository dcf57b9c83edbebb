/*
 * Fetches the pending location-check calls that are awaiting a reply and maps each list entry to a
 * LocationCheckCall through ReplyWaitLineMapper, keeping the repository's order.
 */
package me.obteno.domain.usecase.attendance.locationverification

import app.attendance.trace2.LocationCheckCall
import mapper.ReplyWaitLineMapper
import me.obteno.data.network.repository.AttendanceRepository
import javax.inject.Inject

class GetLocationReplyWaitList @Inject constructor(private val attendanceRepository: AttendanceRepository) {
    suspend fun getReplyWaitList(): List<LocationCheckCall>{
        return attendanceRepository.getLocationReplyWaitList().list.map { ReplyWaitLineMapper.toItem(it) }
    }
}
