/*
 * Chains two use cases. It first reads the last GPS location through GetGpsLastLocation with
 * default params. On success, it passes that location data to ConfirmZallaLinGps, whose outcome
 * becomes this use case's result. RequestValues carries no input, so every call depends only on
 * the current location.
 */
package me.obteno.domain.usecase.workplace

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.domain.usecase.location.GetGpsLastLocation
import me.obteno.io.shared.workplace.ZallaLin

class GetTempWorkplacesByGPSLocation @Inject constructor(
    private val getGpsLastLocation: GetGpsLastLocation,
    private val confirmZallaLinGps: ConfirmZallaLinGps
) : UseCase<GetTempWorkplacesByGPSLocation.RequestValues, List<ZallaLin>>() {

    class RequestValues : UseCase.RequestValues

    override suspend fun invoke(values: RequestValues): ApiResult<List<ZallaLin>> {
        // A location failure is returned as is and ConfirmZallaLinGps is never called.
        return when (val result = getGpsLastLocation.invoke(GetGpsLastLocation.GpsLastLocationParams())) {
            is ApiResult.Success -> {
                // Whatever ConfirmZallaLinGps returns, Success or Error, is passed to the caller
                // directly with no further mapping.
                confirmZallaLinGps.invoke(
                    ConfirmZallaLinGps.ZallaLinGpsParams(
                        result.data
                    )
                )
            }
            is ApiResult.Error -> result
        }
    }
}
