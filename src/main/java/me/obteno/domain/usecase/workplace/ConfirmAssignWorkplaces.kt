/*
 * Resolves a location, either from the request or from a live GPS fix, and asks the attendance
 * repository for workplaces near it. The within-radius workplaces become the main result,
 * optionally narrowed to GPS-authenticated ones. The allocated workplaces come from a second
 * repository call with the same coordinates. A failed GPS fix is thrown as an exception rather
 * than returned.
 */
package me.obteno.domain.usecase.workplace

import app.mapper3.toWorkplaceFromAttList
import app.mapper3.toWorkplaceList
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.core.config.enums.AttWorkplaceAuth
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.domain.ext.me.obteno.io.shared.workplace.AssignType
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.domain.usecase.location.GetGpsRealTimeLocation
import me.obteno.io.shared.location.IOGpsLocation
import me.obteno.io.shared.workplace.Workplace

/**
 * 직장 정보 목록(배정받은 직장 포함)을 가져옴
 * 1. request 에 위치 정보가 없는 경우는 내부에서 현재 위치를 가져오고
 * 2. request 에 위치 정보가 있는 경우는 해당 정보에 기반하여 위치 정보를 사용
 * containWorkplaceWithQRAuth 가 false 이면 GPS 인증 직장만 남김
 */
class ConfirmAssignWorkplaces @Inject constructor(
    private val attendanceRepository: AttendanceRepository,
    private val getGpsRealTimeLocation: GetGpsRealTimeLocation
) : UseCaseV2<ConfirmAssignWorkplaces.RequestValues, ConfirmAssignWorkplaces.ResponseValues>() {

    override suspend fun invoke(params: RequestValues): ResponseValues {
        val location = if (params.hasLocation()) {
            // hasLocation already checked all three values, so the zero fallbacks never apply
            // here; the time is fixed at 0L.
            IOGpsLocation(
                params.latitude ?: 0.0,
                params.longitude ?: 0.0,
                params.accuracy ?: 0f,
                0L,
                null
            )
        } else {
            // This runs when any of latitude, longitude or accuracy is null, and it can throw.
            getGPSRealTime()
        }

        // Only the within-radius lists (allocated and not allocated) are kept from this call; each
        // entry gets UNKNOWN_ASSIGN_TYPE.
        val withinRadiusWorkplaces = attendanceRepository.getWorkplaces(
            location.latitude,
            location.longitude,
            location.accuracy.toDouble()
        ).workplacesWithInRadius.let { it.allocated + it.notAllocated }.map {
            it.toWorkplaceFromAttList(AssignType.UNKNOWN_ASSIGN_TYPE)
        }

        // When the flag is false, any workplace whose auth is not AttWorkplaceAuth.GPS is dropped;
        // when it is true, the list is kept whole.
        val result = if (!params.containWorkplaceWithQRAuth) {
            withinRadiusWorkplaces.filter {
                it.attWorkplaceAuth == AttWorkplaceAuth.GPS
            }
        } else {
            withinRadiusWorkplaces
        }

        // The repository is queried again with the same location, and only the allocated list is
        // taken from this response.
        val rolesWorkplaces = attendanceRepository.getWorkplaces(
            location.latitude,
            location.longitude,
            location.accuracy.toDouble()
        ).allocatedWorkplace

        val allocatedWorkplaces = rolesWorkplaces.toWorkplaceList()

        return ResponseValues(
            result,
            allocatedWorkplaces
        )
    }

    /**
     * An Error result is rethrown as GetWorkplacesByLocation.FoundFailGpsException wrapping that
     * result, so callers of invoke must catch it.
     */
    private suspend fun getGPSRealTime(): IOGpsLocation {
        return when (val r = getGpsRealTimeLocation(GetGpsRealTimeLocation.GpsRealTimeLocationParams())) {
            is ApiResult.Error -> throw GetWorkplacesByLocation.FoundFailGpsException(r)
            is ApiResult.Success -> {
                r.data
            }
        }
    }

    data class ResponseValues(
        val result: List<Workplace>,
        val allocatedWorkplaces: List<Workplace>
    )

    data class RequestValues(
        val latitude: Double?,
        val longitude: Double?,
        val accuracy: Float?,
        val containWorkplaceWithQRAuth: Boolean
    ) : UseCaseV2.RequestValues {

        /**
         * For example, a latitude and longitude with a null accuracy still returns false and
         * triggers a live GPS fix.
         */
        fun hasLocation() = (latitude != null && longitude != null && accuracy != null)
    }
}
