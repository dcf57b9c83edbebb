/*
 * Builds a statistics table from schedules that arrive already grouped into lists, and returns two
 * parts: the column types and one row per user. Each schedule is counted under a header type for
 * its SCH_TYPE. Unless SCH_TYPE is "0", it is also counted under a sub-type keyed by its template,
 * or by SCH_TYPE when it has no template. Both types and users are built up by searching the lists
 * collected so far. The types are then sorted with TypeOrderComparator so that each header comes
 * before its sub-types.
 */
package me.obteno.domain.usecase.schedule

import app.schedule.stats.ScheduleStatisticType
import app.schedule.stats.ScheduleStatisticUser
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import javax.inject.Inject

class GetUsersSchedulesUserStatistics @Inject constructor() : UseCaseV2<GetUsersSchedulesUserStatistics.RequestValues, Pair<List<ScheduleStatisticType>, List<ScheduleStatisticUser>>>() {

    override suspend fun invoke(request: RequestValues): Pair<List<ScheduleStatisticType>, List<ScheduleStatisticUser>> {
        val types = mutableListOf<ScheduleStatisticType>()
        val users = mutableListOf<ScheduleStatisticUser>()

        // Each inner list must be non-empty, because first() throws NoSuchElementException on an
        // empty list; its first schedule supplies the user and group details.
        request.schedules.forEach { schedules ->
            val firstSchedule = schedules.first()
            val user = User()
            user.userId = firstSchedule.USER_ID
            user.userName = firstSchedule.USER_NAME
            user.userRegImg = firstSchedule.USER_REG_IMG
            user.userRoleType = firstSchedule.ROLE_TYPE
            user.groupInfo = Group().apply {
                groupId = firstSchedule.GROUP_ID
                groupName = firstSchedule.GROUP_NAME
            }
            user.maternityInfo = firstSchedule.MaternityInfo
            schedules.forEach { schedule ->
                val userStatistics = users.find { it.user.userId == schedule.USER_ID } ?: ScheduleStatisticUser(user)

                // Header types are shared by every user, with one per SCH_TYPE, and they are
                // matched only among entries whose isHeader is true.
                val typeStatistics = types.find { it.isHeader && it.schType == schedule.SCH_TYPE }
                        ?: ScheduleStatisticType(true, schedule.SCH_TYPE)

                if (!types.contains(typeStatistics)) {
                    types.add(typeStatistics)
                }

                if (userStatistics.typeSchedules[typeStatistics] == null) {
                    userStatistics.typeSchedules[typeStatistics] = mutableListOf()
                }

                // Every schedule lands in its header bucket, including those with SCH_TYPE "0".
                userStatistics.typeSchedules[typeStatistics]!!.add(schedule)

                if (!users.contains(userStatistics)) {
                    users.add(userStatistics)
                }

                // Type "0" gets only a header column; any other type also gets a sub-type column.
                if (schedule.SCH_TYPE != "0") {

                    // When the schedule has a template, the sub-type is matched by TMPL_ID;
                    // otherwise it is matched by SCH_TYPE among sub-types that have no template.
                    val typeStatistics2 = schedule.TEMPLET_INFO?.let { templateInfo ->
                        types.find { !it.isHeader && it.template?.TMPL_ID == templateInfo.TMPL_ID }
                                ?: run {
                                    // Writes the schedule's GROUP_NAME into the template info
                                    // object, only when a new template sub-type is created.
                                    templateInfo.GROUP_NAME = schedule.GROUP_NAME
                                    ScheduleStatisticType(
                                            false,
                                            templateInfo.SCH_TYPE,
                                            templateInfo
                                    )
                                }
                    } ?: types.find { !it.isHeader && it.template == null && it.schType == schedule.SCH_TYPE }
                            ?: ScheduleStatisticType(false, schedule.SCH_TYPE)

                    if (!types.contains(typeStatistics2)) {
                        types.add(typeStatistics2)
                    }

                    if (userStatistics.typeSchedules[typeStatistics2] == null) {
                        userStatistics.typeSchedules[typeStatistics2] = mutableListOf()
                    }

                    userStatistics.typeSchedules[typeStatistics2]!!.add(schedule)

                    if (!users.contains(userStatistics)) {
                        users.add(userStatistics)
                    }
                }
            }
        }

        if (types.size > 1) {
            // sortWith on a MutableList is stable, so types with equal rank keep the order in
            // which they were first seen.
            types.sortWith(TypeOrderComparator())
        }

        return types to users
    }

    data class RequestValues(val schedules: List<List<ScheduleData>>) : UseCaseV2.RequestValues

    class TypeOrderComparator : Comparator<ScheduleStatisticType> {

        override fun compare(first: ScheduleStatisticType, second: ScheduleStatisticType): Int {
            // Rank is the type's base value plus 0 for a header, 1 for a template sub-type and 2
            // for a plain sub-type, e.g. header "2" is 20, template "2" is 21 and plain "9" is 62;
            // "0" and unknown types both rank 70 or more, so they sort last.
            val firstType = when (first.schType) {
                "1" -> 10
                "2" -> 20
                "3" -> 30
                "4" -> 40
                "5" -> 50
                "9" -> 60
                "0" -> 70
                else -> 70
            } + if (first.isHeader) {
                0
            } else if (first.template != null) {
                1
            } else 2

            val secondType = when (second.schType) {
                "1" -> 10
                "2" -> 20
                "3" -> 30
                "4" -> 40
                "5" -> 50
                "9" -> 60
                "0" -> 70
                else -> 70
            } + if (second.isHeader) 0 else if (second.template != null) 1 else 2

            return compareValues(firstType, secondType)
        }
    }
}
