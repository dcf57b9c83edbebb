/*
 * Loads schedules for a set of groups over a date range and reshapes them into one entry per user:
 * the user, their schedule entries stamped with that user's name, image and role, and their leave
 * types. The request dates are widened to whole days and passed to
 * ScheduleRepository.getGroupsSchedules, and each returned item is mapped on its own. Maternity
 * info is kept only if it overlaps the widened range; when the user carries none, the item's
 * maternityList is searched instead. Items without userInfo or schList are dropped, and because
 * results pass through toMap, a later item for an equal User replaces an earlier one.
 */
package me.obteno.domain.usecase.schedule

import app.mapper3.toLeaveType
import app.mapper3.toUser
import app.schedule.mapping.toMaternityInfo
import app.schedule.mapping.toScheduleData
import javax.inject.Inject
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.leave.LEAVE_TYPE
import me.obteno.io.shared.maternity.MaternityInfo
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import org.joda.time.DateTime
import util2.parseDateTime

class GetGroupsSchedules @Inject constructor(
    private val repository: ScheduleRepository
) : UseCaseV2<GetGroupsSchedules.GroupSchedulesRequest, Map<User, Pair<List<ScheduleData>, List<LEAVE_TYPE>>>>() {

    override suspend fun invoke(requestValues: GroupSchedulesRequest): Map<User, Pair<List<ScheduleData>, List<LEAVE_TYPE>>> {

        // Start moves to midnight and end to the last second of its day, so both end days are
        // fully covered in the request and in the overlap tests below; a 10:30 start becomes 00:00
        // the same day.
        val s = requestValues.startDate.withTime(0, 0, 0, 0)
        val e = requestValues.endDate.withTime(23, 59, 59, 59)

        val result =
            repository.getGroupsSchedules(
                requestValues.groupIdList,
                s,
                e,
                requestValues.sortType
            )

        // pair stays null unless both userInfo and schList are present, so mapNotNull filters
        // those items out.
        return result.mapNotNull { scheduleList ->
            var pair: Pair<User, Pair<List<ScheduleData>, List<LEAVE_TYPE>>>? = null


            scheduleList.userInfo?.let { userInfo ->

                userInfo.toUser().let { user ->
                    // Maternity info is kept only when its period overlaps the requested range.
                    var b = false

                    // Existing user-level info is only tested, never replaced; b records whether
                    // any overlap test matched.
                    if (user.maternityInfo != null) {
                        // Both ends are set to one millisecond past midnight; if either comes out
                        // null, b stays false and the info is cleared.
                        val startDate = user.maternityInfo?.START_DATE
                            ?.let { it.parseDateTime() }
                            ?.withTime(0, 0, 0, 1)

                        val endDate = user.maternityInfo?.END_DATE
                            ?.let { it.parseDateTime() }
                            ?.withTime(0, 0, 0, 1)

                        if (startDate != null && endDate != null) {

                            // The three tests match when the range contains the start, contains
                            // the end, or lies inside the period; for a request of 1–10 June and a
                            // period of 5–20 June, the first test matches.
                            if (s.isBefore(startDate) && e.isAfter(startDate)) {
                                b = true
                            }

                            if (s.isBefore(endDate) && e.isAfter(endDate)) {
                                b = true
                            }

                            if (s.isAfter(startDate) && e.isBefore(endDate)) {
                                b = true
                            }
                        }

                        if (!b) {
                            user.maternityInfo = null
                        }

                    } else {
                        // Each legacy record is tested the same way, and info ends up holding the
                        // last overlapping record in list order.
                        var info: MaternityInfo? = null

                        scheduleList.maternityList
                            ?.forEach { legacyMaternity ->

                                val startDate = legacyMaternity.START_DATE
                                    ?.let { it.parseDateTime() }
                                    ?.withTime(0, 0, 0, 1)

                                val endDate = legacyMaternity.END_DATE
                                    ?.let { it.parseDateTime() }
                                    ?.withTime(0, 0, 0, 1)

                                if (startDate != null && endDate != null) {

                                    if (s.isBefore(startDate) && e.isAfter(startDate)) {
                                        b = true
                                        info = legacyMaternity.toMaternityInfo()
                                    }

                                    if (s.isBefore(endDate) && e.isAfter(endDate)) {
                                        b = true
                                        info = legacyMaternity.toMaternityInfo()
                                    }

                                    if (s.isAfter(startDate) && e.isBefore(endDate)) {
                                        b = true
                                        info = legacyMaternity.toMaternityInfo()
                                    }
                                }
                            }


                        // user.maternityInfo is already null in this branch, so a match always
                        // assigns info.
                        if (!b) {
                            user.maternityInfo = null
                        } else if (user.maternityInfo == null) {
                            user.maternityInfo = info
                        }
                    }


                    // An empty schList still yields an entry for the user.
                    scheduleList.schList
                        ?.map { legacyData ->

                            val data = legacyData.toScheduleData()
                            // Each entry gets the user's display fields copied onto it.
                            data.USER_NAME = user.userName
                            data.USER_REG_IMG = user.userRegImg
                            data.ROLE_TYPE = user.userRoleType

                            data
                        }
                        ?.also { list ->

                            val type = scheduleList.leaveTypeList?.map {
                                it.toLeaveType()
                            } ?: emptyList()

                            pair = Pair(user, Pair(list, type))
                        }

                }
            }
            pair
        }
            .toMap()
    }


    /**
     * The dates may carry any time of day, since invoke normalizes them; groupIdList and sortType
     * reach the repository unchanged.
     */
    data class GroupSchedulesRequest(
        val groupIdList: List<String>,
        val startDate: DateTime,
        val endDate: DateTime,
        val sortType: String
    ) : UseCaseV2.RequestValues {

        override fun toString(): String =
            "RequestValues(groupIdList=$groupIdList, startDate=$startDate, endDate=$endDate, sortType=$sortType)"
    }
}
