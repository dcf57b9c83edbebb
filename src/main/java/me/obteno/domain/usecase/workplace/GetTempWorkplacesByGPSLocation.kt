package me.obteno.domain.usecase.workplace

import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.domain.usecase.location.GetGpsLastLocation
import me.obteno.io.shared.workplace.ZallaLin
import result.DataResult

/**
 * Looks up temporary workplaces for the device's last known GPS location.
 */
class GetTempWorkplacesByGPSLocation @Inject constructor(
    private val getGpsLastLocation: GetGpsLastLocation,
    private val confirmZallaLinGps: ConfirmZallaLinGps
) : UseCase<GetTempWorkplacesByGPSLocation.RequestValues, DataResult<List<ZallaLin>>>() {

    class RequestValues : UseCase.RequestValues

    override suspend fun invoke(values: RequestValues): DataResult<List<ZallaLin>> {
        // A location failure is returned as is and ConfirmZallaLinGps is never called.
        return when (val result = getGpsLastLocation.invoke(GetGpsLastLocation.RequestValues())) {
            is DataResult.Success -> {
                // Its result, success or error, becomes this use case's result directly.
                confirmZallaLinGps.invoke(
                    ConfirmZallaLinGps.RequestValues(
                        result.value
                    )
                )
            }
            is DataResult.Error -> result
        }
    }
}
