/*
 * Loads colleague schedules for a date range from the schedule repository and builds a map from
 * each user to their converted schedule entries, paired with a leave-type list. For each entry,
 * the user's maternity info is kept only when its dates overlap the requested range. When the user
 * has no maternity info, the entry's separate maternity list is scanned instead, and an
 * overlapping item is copied onto the user. Entries with no user or no schedule list are left out
 * of the map.
 */
package me.obteno.domain.usecase.schedule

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

class GetColleagueSchedules @Inject constructor(private val repository: ScheduleRepository) :
    UseCaseV2<GetColleagueSchedules.ColleagueSchedulesRequest, Map<User, Pair<List<ScheduleData>, List<LEAVE_TYPE>>>>() {

    /**
     * Makes one repository call with the request's dates and sort type, then handles each response
     * entry on its own. The final toMap keeps the last value when two entries produce an equal
     * User key.
     */
    override suspend fun invoke(params: ColleagueSchedulesRequest): Map<User, Pair<List<ScheduleData>, List<LEAVE_TYPE>>> {
        val schRespList = repository.getColleagueSchedules(params.startDate,
            params.endDate,
            params.sortType)

        return schRespList.mapNotNull {
            it.userInfo?.toUser()?.let { user ->
                var statisticsInfo: List<LEAVE_TYPE> = emptyList()
                // Any of the three overlap tests below can set this, and once true it stays true
                // for this entry.
                var isMaternity = false
                var maternityBabyInfo: MaternityInfo? = null
                if (user.maternityInfo != null) {
                    //Keep the maternity info only when its range overlaps the schedule range
                    user.maternityInfo?.run {
                        // Both ends are set to 1 ms after midnight before being compared with the
                        // request bounds. If either date is null, every overlap test is skipped
                        // and the info is cleared.
                        val maternityStart = START_DATE?.parseDateTime()
                            ?.withTime(0, 0, 0, 1)
                        val maternityStop = END_DATE?.parseDateTime()
                            ?.withTime(0, 0, 0, 1)
                        if (maternityStart != null && maternityStop != null) {
                            // The three strict tests count an overlap when the range start falls
                            // inside the request, the range end falls inside it, or the request
                            // lies wholly within the range. For example, request days 1 to 31
                            // against maternity days 10 to 60 passes the first test.
                            if (params.startDate.isBefore(maternityStart) && params.endDate.isAfter(
                                    maternityStart)) {
                                isMaternity = true
                            }
                            if (params.startDate.isBefore(maternityStop) && params.endDate.isAfter(
                                    maternityStop)) {
                                isMaternity = true
                            }
                            if (params.startDate.isAfter(maternityStart) && params.endDate.isBefore(
                                    maternityStop)) {
                                isMaternity = true
                            }
                        }
                        if (!isMaternity) {
                            // This changes the converted user itself, so the returned key carries
                            // maternity info only when it overlaps.
                            user.maternityInfo = null
                        }
                    }
                } else {
                    //check legacy
                    it.maternityList?.forEach { babyInfo ->
                        val maternityStart =
                            babyInfo.START_DATE?.parseDateTime()?.withTime(0, 0, 0, 1)
                        val maternityStop = babyInfo.END_DATE?.parseDateTime()?.withTime(0, 0, 0, 1)
                        // Each legacy item gets the same three tests. When several items overlap,
                        // the last matching one in list order ends up in maternityBabyInfo.
                        if (maternityStart != null && maternityStop != null) {
                            if (params.startDate.isBefore(maternityStart) && params.endDate.isAfter(
                                    maternityStart)) {
                                isMaternity = true
                                maternityBabyInfo = babyInfo.toMaternityInfo()
                            }
                            if (params.startDate.isBefore(maternityStop) && params.endDate.isAfter(
                                    maternityStop)) {
                                isMaternity = true
                                maternityBabyInfo = babyInfo.toMaternityInfo()
                            }
                            if (params.startDate.isAfter(maternityStart) && params.endDate.isBefore(
                                    maternityStop)) {
                                isMaternity = true
                                maternityBabyInfo = babyInfo.toMaternityInfo()
                            }
                        }
                    }

                    if (!isMaternity) {
                        user.maternityInfo = null //set to null if not satisfied the condition above
                    } else {
                        if (user.maternityInfo == null) {
                            user.maternityInfo = maternityBabyInfo
                        }
                    }
                }

                // A null schedule list stays null, so the let below does nothing and this user is
                // dropped.
                val schList = it.schList?.map { schedule -> schedule.toScheduleData() }

                schList?.let { list ->
                    return@mapNotNull user to Pair<List<ScheduleData>, List<LEAVE_TYPE>>(list,
                        statisticsInfo)
                }
            }
            // Reached when userInfo or its conversion is null, or when the schedule list is null.
            return@mapNotNull null
        }.toMap()
    }

    /**
     * The date bounds serve both the repository query and the maternity overlap tests. The sort
     * value is passed to the repository unchanged.
     */
    data class ColleagueSchedulesRequest(
        val startDate: DateTime,
        val endDate: DateTime,
        val sortType: String,
    ) : UseCaseV2.RequestValues {
        override fun toString(): String =
            "RequestValues(startDate=$startDate, endDate=$endDate, sortType=$sortType)"
    }
}
