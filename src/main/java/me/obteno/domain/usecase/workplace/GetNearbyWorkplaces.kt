/*
 * Reads the last GPS location and, only if that succeeds, asks GetWorkplaces for workplaces around
 * those coordinates. The result is always Success. A failed location or workplace lookup leaves
 * the list empty instead of returning an error.
 */
package me.obteno.domain.usecase.workplace

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.domain.usecase.location.GetGpsLastLocation
import me.obteno.io.shared.location.IOGpsLocation
import me.obteno.io.shared.workplace.Workplace

class GetNearbyWorkplaces @Inject constructor(
    private val getGpsLastLocation: GetGpsLastLocation,
    private val getWorkplaces: GetWorkplaces
) : UseCase<GetNearbyWorkplaces.NearbyWorkplacesRequest, List<Workplace>>() {

    class NearbyWorkplacesRequest : UseCase.RequestValues

    suspend override fun invoke(request: NearbyWorkplacesRequest): ApiResult<List<Workplace>> {
        val workplaces = mutableListOf<Workplace>()

        val gpsLocationResult = getGpsLastLocation.invoke(GetGpsLastLocation.GpsLastLocationParams())
        if (gpsLocationResult is ApiResult.Success<IOGpsLocation>) {
            val gpsLocation = gpsLocationResult.data

            val workplacesResult = getWorkplaces.invoke(
                GetWorkplaces.WorkplacesQuery(
                    userLatitude = gpsLocation.latitude,
                    userLongitude = gpsLocation.longitude
                )
            )

            // An error from GetWorkplaces is dropped here.
            if (workplacesResult is ApiResult.Success<GetWorkplaces.WorkplacesResult>) {
                workplaces.addAll(workplacesResult.data.workplaces)
            }
        }

        // Callers cannot tell "nothing nearby" from a failed lookup, because both give an empty
        // Success.
        return ApiResult.Success(workplaces)
    }
}
