/*
 * Builds, for a date range, a map from each user to that user's schedules and leave types, all
 * fetched in one repository call. invoke widens the dates to whole days and converts each returned
 * record's user info to a User. It keeps or fills in maternity info only when a maternity period
 * overlaps the range, stamps the user's details onto each schedule, and pairs the schedules with
 * the converted leave types.
 */
package me.obteno.domain.usecase.schedule

import app.mapper3.toLeaveType
import app.mapper3.toUser
import app.schedule.mapping.toMaternityInfo
import app.schedule.mapping.toScheduleData
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.leave.LEAVE_TYPE
import me.obteno.io.shared.maternity.MaternityInfo
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import util2.parseDateTime
import javax.inject.Inject
import org.joda.time.DateTime

class GetUsersSchedules @Inject constructor(
    private val repository: ScheduleRepository
) : UseCaseV2<GetUsersSchedules.RequestValues, Map<User, Pair<List<ScheduleData>, List<LEAVE_TYPE>>>>() {
    data class RequestValues(
        val userIdList: List<String>,
        val startDate: DateTime,
        val endDate: DateTime,
        val sortType: String
    ) : UseCaseV2.RequestValues

    override suspend operator fun invoke(request: RequestValues): Map<User, Pair<List<ScheduleData>, List<LEAVE_TYPE>>> {
        // Start moves to midnight and end to 23:59:59 (with 59 ms), so a Mar 1 to Mar 31 request
        // covers both end days when sent to the repository and in the overlap tests below.
        val startDate = request.startDate.withTime(0, 0, 0, 0)
        val endDate = request.endDate.withTime(23, 59, 59, 59)
        val userSchedules = repository.getUsersSchedules(
            request.userIdList, startDate, endDate, request.sortType
        )
        // mapNotNull drops records whose userInfo is null or whose block returns null; toMap keeps
        // the later pair when two records give equal User keys.
        return userSchedules.mapNotNull { userSchedule ->
            userSchedule.userInfo?.let { userInfoOld ->
                userInfoOld.toUser().let { u ->
                    var hasMaternityInfo = false
                    if (u.maternityInfo != null) {
                        // Maternity bounds are set to 00:00:00.001, so a maternity starting on the
                        // range's first day is still after startDate (00:00:00.000) and passes the
                        // first test.
                        val startDateMaternity =
                            u.maternityInfo?.START_DATE?.parseDateTime()?.withTime(0, 0, 0, 1)
                        val endDateMaternity =
                            u.maternityInfo?.END_DATE?.parseDateTime()?.withTime(0, 0, 0, 1)
                        if (startDateMaternity != null && endDateMaternity != null) {
                            // Three strict tests count as overlap: the range contains the
                            // maternity start, the range contains its end, or the range lies
                            // inside the maternity period. Example: range Mar 1–31 with maternity
                            // Mar 10–Apr 20 passes the first test.
                            if (startDate.isBefore(startDateMaternity) && endDate.isAfter(
                                    startDateMaternity
                                )
                            ) {
                                hasMaternityInfo = true
                            }
                            if (startDate.isBefore(endDateMaternity) && endDate.isAfter(endDateMaternity)) {
                                hasMaternityInfo = true
                            }
                            if (startDate.isAfter(startDateMaternity) && endDate.isBefore(
                                    endDateMaternity
                                )
                            ) {
                                hasMaternityInfo = true
                            }
                        }
                        // Maternity info that fails every test, or whose start or end comes out
                        // null, is removed from the returned User.
                        if (!hasMaternityInfo) {
                            u.maternityInfo = null
                        }
                    } else {
                        // The user has no maternity info here, so the record's maternity list is
                        // searched with the same three tests.
                        var maternityInfo: MaternityInfo? = null
                        userSchedule.maternityList?.let { maternityList ->
                            maternityList.forEach { m ->
                                val startDateMaternity =
                                    m.START_DATE?.parseDateTime()?.withTime(0, 0, 0, 1)
                                val endDateMaternity =
                                    m.END_DATE?.parseDateTime()?.withTime(0, 0, 0, 1)
                                if (startDateMaternity != null && endDateMaternity != null) {
                                    if (startDate.isBefore(startDateMaternity) && endDate.isAfter(
                                            startDateMaternity
                                        )
                                    ) {
                                        hasMaternityInfo = true
                                        // A later overlapping entry overwrites an earlier one, so
                                        // the last match in list order is kept.
                                        maternityInfo = m.toMaternityInfo()
                                    }
                                    if (startDate.isBefore(endDateMaternity) && endDate.isAfter(
                                            endDateMaternity
                                        )
                                    ) {
                                        hasMaternityInfo = true
                                        maternityInfo = m.toMaternityInfo()
                                    }
                                    if (startDate.isAfter(startDateMaternity) && endDate.isBefore(
                                            endDateMaternity
                                        )
                                    ) {
                                        hasMaternityInfo = true
                                        maternityInfo = m.toMaternityInfo()
                                    }
                                }
                            }
                        }

                        // u.maternityInfo is already null in this branch, so the else-if always
                        // assigns the found entry.
                        if (!hasMaternityInfo) {
                            u.maternityInfo = null
                        } else if (u.maternityInfo == null) {
                            u.maternityInfo = maternityInfo
                        }
                    }
                    // Users without a schedule list are left out of the result
                    val schedules = userSchedule.schList?.let { schList ->
                        schList.map { s ->
                            s.toScheduleData().apply {
                                // Each schedule carries its owner's name, image and role, so it
                                // can be shown without the User.
                                USER_NAME = u.userName
                                USER_REG_IMG = u.userRegImg
                                ROLE_TYPE = u.userRoleType
                            }
                        }
                    } ?: return@let null
                    // A missing leave type list becomes an empty list instead of dropping the
                    // user.
                    val leaveTypes = userSchedule.leaveTypeList?.let { leaveTypeList ->
                        leaveTypeList.map { lt ->
                            lt.toLeaveType()
                        }
                    } ?: run {
                        listOf()
                    }
                    u to (schedules to leaveTypes)
                }
            }
        }.toMap()
    }
}
