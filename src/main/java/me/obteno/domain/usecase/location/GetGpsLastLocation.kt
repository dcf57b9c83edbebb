/*
 * Gets a GPS location through repository.fetchSecond() and, on success, maps the data to
 * IOGpsLocation. As a UseCase subclass, it runs through invoke with an empty
 * GpsLastLocationParams. Errors come back as the same Error object, and one coded MOCK_LOCATION is
 * first logged through LogDevice.
 */
package me.obteno.domain.usecase.location

import app.mapper3.toGpsLocation
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.GpsRepository
import me.obteno.domain.usecase.UseCase
import me.obteno.domain.usecase.common.LogDevice
import me.obteno.io.shared.location.IOGpsLocation

class GetGpsLastLocation @Inject constructor(
    private val repository: GpsRepository,
    private val logDevice: LogDevice
) : UseCase<GetGpsLastLocation.GpsLastLocationParams, IOGpsLocation>() {

    class GpsLastLocationParams : RequestValues

    override suspend fun invoke(params: GpsLastLocationParams): ApiResult<IOGpsLocation> {
        return when (val result = repository.fetchSecond()) {
            is ApiResult.Success -> ApiResult.Success(result.data.toGpsLocation())
            is ApiResult.Error -> {
                // A mocked location is reported to the device log before the error is returned
                if (result.errorBody?.errorCode == "MOCK_LOCATION") {
                    // If the error body has no message, the text MOCK_LOCATION is logged as the
                    // message instead.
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
