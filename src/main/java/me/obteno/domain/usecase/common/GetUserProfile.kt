/*
 * Fetches the user's profile for an app version code through CommonRepository and reshapes the
 * reply body into a GetUserProfileResponse. invoke reads the body once, converts its schedule info
 * to ScheduleData, passes both workplace lists through as they are, and folds client and
 * permission flags into two booleans. Any missing part of the body leaves the matching nullable
 * field null, and the response's two name lists then fall back to empty lists.
 */
package me.obteno.domain.usecase.common

import app.schedule.mapping.toScheduleData
import javax.inject.Inject
import me.obteno.data.network.model.TEMP_WORKPLACE
import me.obteno.data.network.model.legacy.WorkplaceLegacy
import me.obteno.data.network.repository.CommonRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.schedule.ScheduleData
import util2.parseBoolean

class GetUserProfile @Inject constructor(
    private val repository: CommonRepository,
) : UseCaseV2<GetUserProfile.GetUserProfileRequest, GetUserProfile.GetUserProfileResponse>() {

    override suspend fun invoke(request: GetUserProfileRequest): GetUserProfileResponse {
        val profileInfo = repository.fetchByCode(request.appVersionCode).body
        // A null body or null schInfo skips the conversion and leaves todaySchedule null.
        val todaySchedule = profileInfo?.schInfo?.toScheduleData()

        return GetUserProfileResponse(
            todaySchedule = todaySchedule,
            tempWorkplaces = profileInfo?.tempWorkplaces,
            managingWorkplaces = profileInfo?.managingWorkplaces,
            isZallaLinAttendanceAllowed = profileInfo?.clientInfo?.isZallaLinAttendanceEnabled.parseBoolean()
                && profileInfo?.permissionInfo?.isEligibleForZallaLinAttendance.parseBoolean(),
            isUseUserGrade = profileInfo?.clientInfo?.isUseUserGrade.parseBoolean()
        )
    }

    data class GetUserProfileRequest(val appVersionCode: Int) : RequestValues {
        override fun toString(): String {
            return "RequestValues(appVersionCode=$appVersionCode)"
        }
    }

    data class GetUserProfileResponse(
        val todaySchedule: ScheduleData?,
        val tempWorkplaces: List<TEMP_WORKPLACE>?,
        val managingWorkplaces: List<WorkplaceLegacy>?,
        val isZallaLinAttendanceAllowed: Boolean,
        val isUseUserGrade: Boolean
    ) {
        /**
         * A null list gives an empty list, and an entry without a name becomes an empty string, so
         * the size still matches managingWorkplaces: two workplaces with one unnamed give [name,
         * ""].
         */
        val managingWorkplaceNames: List<String>
            get() = managingWorkplaces?.map { it.WORKPLACE_NAME ?: "" } ?: emptyList()

        /**
         * Follows the same rule for tempWorkplaces, keeping one entry per workplace.
         */
        val zallaLinNames: List<String>
            get() = tempWorkplaces?.map { it.TEMP_WORKPLACE_NAME ?: "" } ?: emptyList()

        override fun toString(): String {
            return "ResponseValues(todaySchedule=$todaySchedule, tempWorkplaces=$tempWorkplaces, managingWorkplaces=$managingWorkplaces, isZallaLinAttendanceAllowed=$isZallaLinAttendanceAllowed, isUseUserGrade=$isUseUserGrade)"
        }
    }
}
