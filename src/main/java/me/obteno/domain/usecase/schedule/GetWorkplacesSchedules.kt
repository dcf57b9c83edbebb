/*
 * Loads schedules for the given workplaces over whole days and returns, per user, their schedules
 * and leave types. Each repository entry becomes a User whose maternity info is kept only if it
 * overlaps the requested range. When the user has no maternity info, it is taken from the entry's
 * maternity list instead. Entries without user info or without a schedule list are dropped. Each
 * schedule is stamped with the user's name, image and role before it is returned.
 */
package me.obteno.domain.usecase.schedule

import app.mapper3.toLeaveType
import app.mapper3.toUser
import util2.parseDateTime
import app.schedule.mapping.toMaternityInfo
import app.schedule.mapping.toScheduleData
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.leave.LEAVE_TYPE
import me.obteno.io.shared.maternity.MaternityInfo
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import org.joda.time.DateTime
import javax.inject.Inject

class GetWorkplacesSchedules @Inject constructor(private val repository: ScheduleRepository) : UseCaseV2<GetWorkplacesSchedules.RequestValues, Map<User, Pair<List<ScheduleData>, List<LEAVE_TYPE>>>>() {

    override suspend fun invoke(request: RequestValues): Map<User, Pair<List<ScheduleData>, List<LEAVE_TYPE>>> {
        // Start and end are widened to 00:00:00.000 of the first day and 23:59:59.999 of the last,
        // so the range covers both days in full.
        val startDate = request.startDate.withTime(0, 0, 0, 0)
        val endDate = request.endDate.withTime(23, 59, 59, 999)
        val usersSchedules = repository.getWorkplacesSchedules(request.workplaceIdList, startDate, endDate, request.sortType)
                .mapNotNull { schedules ->
                    schedules.userInfo?.toUser()?.let { user ->
                        when {
                            user.maternityInfo != null -> {
                                var isMe = false
                                // Maternity dates are set to 00:00:00.001. A maternity starting on
                                // the first requested day is then strictly after startDate, so the
                                // isBefore check still counts it.
                                val maternityStart = user.maternityInfo?.START_DATE?.let { it.parseDateTime() }?.withTime(0, 0, 0, 1)
                                val maternityEnd = user.maternityInfo?.END_DATE?.let { it.parseDateTime() }?.withTime(0, 0, 0, 1)
                                if (maternityStart != null && maternityEnd != null) {
                                    // Counts as overlapping when the maternity start or end falls
                                    // strictly inside the range, or when the range lies strictly
                                    // inside the maternity. For example, a range from the 1st to
                                    // the 7th and a maternity from the 3rd to the 10th match on
                                    // the start.
                                    if (startDate.isBefore(maternityStart) && endDate.isAfter(maternityStart)) {
                                        isMe = true
                                    }
                                    if (startDate.isBefore(maternityEnd) && endDate.isAfter(maternityEnd)) {
                                        isMe = true
                                    }
                                    if (startDate.isAfter(maternityStart) && endDate.isBefore(maternityEnd)) {
                                        isMe = true
                                    }
                                }
                                // Maternity info that does not overlap, or that lacks a start or
                                // end date, is cleared, so callers only see info relevant to the
                                // range.
                                if (!isMe) {
                                    user.maternityInfo = null
                                }
                            }
                            else -> {
                                var isMe = false
                                // the last maternity period overlapping the requested range wins
                                var maternityInfo: MaternityInfo? = null
                                // A null maternity list leaves isMe false, so the user ends up
                                // with no maternity info.
                                schedules.maternityList?.forEach { maternity ->
                                    val maternityStart = maternity.START_DATE?.let { it.parseDateTime() }?.withTime(0, 0, 0, 1)
                                    val maternityEnd = maternity.END_DATE?.let { it.parseDateTime() }?.withTime(0, 0, 0, 1)
                                    if (maternityStart != null && maternityEnd != null) {
                                        if (startDate.isBefore(maternityStart) && endDate.isAfter(maternityStart)) {
                                            isMe = true
                                            maternityInfo = maternity.toMaternityInfo()
                                        }
                                        if (startDate.isBefore(maternityEnd) && endDate.isAfter(maternityEnd)) {
                                            isMe = true
                                            maternityInfo = maternity.toMaternityInfo()
                                        }
                                        if (startDate.isAfter(maternityStart) && endDate.isBefore(maternityEnd)) {
                                            isMe = true
                                            maternityInfo = maternity.toMaternityInfo()
                                        }
                                    }
                                }
                                // Only a maternity that overlaps the range is attached; otherwise
                                // maternity info stays null.
                                if (!isMe) {
                                    user.maternityInfo = null
                                } else if (user.maternityInfo == null) {
                                    user.maternityInfo = maternityInfo
                                }
                            }
                        }
                        // set user info in schedule info
                        schedules.schList?.let { schList ->
                            val schedulesList = schList.map { it.toScheduleData().apply { this.USER_NAME = user.userName; this.USER_REG_IMG = user.userRegImg; this.ROLE_TYPE = user.userRoleType } }
                            // A missing leave list becomes empty rather than dropping the user,
                            // whereas a missing schList drops the user through mapNotNull.
                            val leaveTypeList = schedules.leaveTypeList?.map { it.toLeaveType() } ?: emptyList()
                            user to (schedulesList to leaveTypeList)
                        }
                    }
                }
        // If two entries yield equal User keys, toMap keeps the later entry.
        return usersSchedules.toMap()
    }

    /**
     * sortType is passed to the repository unchanged; the dates only need the right day, since
     * their time of day is overwritten.
     */
    data class RequestValues(val workplaceIdList: List<String>, val startDate: DateTime, val endDate: DateTime, val sortType: String) : UseCaseV2.RequestValues
}
