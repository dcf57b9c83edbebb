package me.obteno.domain.usecase.attendance.locationverification

import mapper.ReplyWaitLineMapper
import me.obteno.data.network.repository.AttendanceRepository

class GetLocationReplyWaitList(private val attendanceRepository: AttendanceRepository) {
    suspend fun getReplyWaitList(): List<ReplyWaitItem>{
        // Maps each line of the repository's list; an empty list yields an empty result.
        return attendanceRepository.getLocationReplyWaitList().list.map { ReplyWaitLineMapper.toItem(it) }
    }
}
