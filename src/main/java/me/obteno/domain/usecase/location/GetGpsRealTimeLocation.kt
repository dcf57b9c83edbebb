/*
 * Gets a GPS location through repository.fetchFirst(), the same source GetCurrentLocation reads,
 * but exposes it as a UseCase run through invoke. A Success is mapped to IOGpsLocation. An Error
 * is returned as is, after a MOCK_LOCATION error has been logged through LogDevice.
 */
package me.obteno.domain.usecase.location

import app.mapper3.toGpsLocation
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.GpsRepository
import me.obteno.domain.usecase.UseCase
import me.obteno.domain.usecase.common.LogDevice
import me.obteno.io.shared.location.IOGpsLocation

class GetGpsRealTimeLocation @Inject constructor(
    private val repository: GpsRepository,
    private val logDevice: LogDevice
) : UseCase<GetGpsRealTimeLocation.GpsRealTimeLocationParams, IOGpsLocation>() {

    class GpsRealTimeLocationParams : RequestValues

    override suspend fun invoke(params: GpsRealTimeLocationParams): ApiResult<IOGpsLocation> {
        // The when handles only Success and Error, so the repository outcome alone picks the
        // branch, and params plays no part.
        return when (val result = repository.fetchFirst()) {
            is ApiResult.Success -> ApiResult.Success(result.data.toGpsLocation())
            is ApiResult.Error -> {
                // A mocked location is reported to the device log before the error is returned
                if (result.errorBody?.errorCode == "MOCK_LOCATION") {
                    logDevice.invoke(
                        LogDevice.LogDeviceRequest(
                            "99",
                            result.errorBody?.errorMessage ?: "MOCK_LOCATION"
                        )
                    )
                }
                result
            }
        }
    }
}
