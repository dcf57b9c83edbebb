/*
 * Fetches the allocated workplaces the attendance repository returns for a position. It uses the
 * caller's coordinates when all three are given and otherwise a live GPS fix. The list and its
 * managing total are mapped into ResponseValues. A failed GPS lookup throws instead of returning
 * an error, so callers must catch it.
 */
package me.obteno.domain.usecase.workplace

import app.mapper3.toWorkplaceList
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.domain.usecase.location.GetGpsRealTimeLocation
import me.obteno.io.shared.location.IOGpsLocation
import me.obteno.io.shared.workplace.Workplace

class GetAssignWorkplaces @Inject constructor(
    private val attendanceRepository: AttendanceRepository,
    private val getGpsRealTimeLocation: GetGpsRealTimeLocation
) : UseCaseV2<GetAssignWorkplaces.RequestValues, GetAssignWorkplaces.ResponseValues>() {

    override suspend fun invoke(
        requestValues: RequestValues
    ): ResponseValues {
        // Use the given coordinates only when all three are present, otherwise take a live GPS fix
        val location = if (requestValues.hasCoordinates()) {
            // The elvis defaults cannot apply, because hasCoordinates already ruled out null. The
            // timestamp and provider are placeholders that are never sent to the repository.
            IOGpsLocation(
                latitude = requestValues.latitude ?: 0.0,
                longitude = requestValues.longitude ?: 0.0,
                accuracy = requestValues.accuracy ?: 0f,
                timestamp = 0L,
                provider = null
            )
        } else {
            getGPSRealTime()
        }

        val response = attendanceRepository.getWorkplaces(
            location.latitude,
            location.longitude,
            location.accuracy.toDouble()
        )

        return ResponseValues(
            workplaces = response.allocatedWorkplace.toWorkplaceList(),
            managingWorkplaceCount = response.allocatedWorkplace.managingTotalCount
        )
    }

    /**
     * Returns the fix on success. An ApiResult.Error is wrapped in FoundFailGpsException and
     * thrown, which ends invoke before the repository is called.
     */
    private suspend fun getGPSRealTime(): IOGpsLocation {
        val result = getGpsRealTimeLocation.invoke(
            GetGpsRealTimeLocation.GpsRealTimeLocationParams()
        )
        return when (result) {
            is ApiResult.Success -> result.data
            is ApiResult.Error -> throw GetWorkplacesByLocation.FoundFailGpsException(result)
        }
    }

    data class RequestValues(
        val latitude: Double?,
        val longitude: Double?,
        val accuracy: Float?
    ) : UseCaseV2.RequestValues {

        /**
         * A partial set, such as latitude and longitude without accuracy, counts as no coordinates
         * and falls back to GPS.
         */
        fun hasCoordinates(): Boolean =
            latitude != null && longitude != null && accuracy != null
    }

    data class ResponseValues(
        val workplaces: List<Workplace>,
        val managingWorkplaceCount: Int
    )
}
