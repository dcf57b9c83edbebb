/*
 * Gets a GPS location from repository.fetchFirst() and maps a success to IOGpsLocation with
 * toGpsLocation. Errors pass through, but one coded MOCK_LOCATION is first sent to LogDevice.
 * Unlike the other location classes here, this class does not extend UseCase, so callers use
 * fetchCurrentLocation rather than invoke.
 */
package me.obteno.domain.usecase.location

import app.mapper3.toGpsLocation
import app.result.ApiResult
import me.obteno.data.network.repository.GpsRepository
import me.obteno.domain.usecase.UseCase
import me.obteno.domain.usecase.common.LogDevice
import me.obteno.io.shared.location.IOGpsLocation
import javax.inject.Inject

class GetCurrentLocation @Inject constructor(
    private val repository: GpsRepository,
    private val logDevice: LogDevice
) {

    class CurrentLocationParams : UseCase.RequestValues

    suspend fun fetchCurrentLocation(params: CurrentLocationParams): ApiResult<IOGpsLocation> {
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
                // Any other error code skips the logging, and the same Error object is returned.
                result
            }
        }
    }
}
