/*
 * Asks the remote delegate which workplaces match a GPS fix and maps the reply into Workplace
 * objects. WorkplaceGpsParams turns the location and QR-auth flag into a string map, and invoke
 * sends it and unwraps the success payload. Errors from the delegate are passed back unchanged.
 */
package me.obteno.domain.usecase.workplace

import app.mapper3.toWorkplaceFromConfirm
import app.result.ApiResult
import me.obteno.data.network.model.WorkplaceConfirm
import me.obteno.data.network.repository.WorkplaceRemoteDelegate
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.location.IOGpsLocation
import me.obteno.io.shared.workplace.Workplace
import javax.inject.Inject

class ConfirmWorkplaceGps @Inject constructor(
    private val repository: WorkplaceRemoteDelegate
) : UseCase<ConfirmWorkplaceGps.WorkplaceGpsParams, List<Workplace>>() {

    override suspend fun invoke(params: WorkplaceGpsParams): ApiResult<List<Workplace>> {
        return when (val result = repository.confirmWorkplaceGps(params.buildParams())) {
            is ApiResult.Success -> {
                // The cast assumes the success payload is a WorkplaceConfirm; any other type
                // throws ClassCastException instead of yielding an ApiResult.
                val body = (result.data as WorkplaceConfirm).body
                body?.let {
                    // The early return leaves invoke with the mapped list, so an empty list still
                    // counts as success here.
                    body.list?.let { list: List<WorkplaceConfirm.Info> ->
                        return ApiResult.Success(list.map { workplace ->
                            workplace.toWorkplaceFromConfirm()
                        })
                    }
                }
                // Reached only when the body or its list is null.
                ApiResult.Error("54001")
            }
            is ApiResult.Error -> {
                result
            }
        }
    }

    class WorkplaceGpsParams(
        val gpsLocation: IOGpsLocation,
        val containWorkplaceWithQrAuth: Boolean
    ): RequestValues {
        fun buildParams(): HashMap<String, String> {
            val params = HashMap<String, String>()
            params["USER_LAT"] = gpsLocation.latitude.toString()
            params["USER_LNG"] = gpsLocation.longitude.toString()
            // Accuracy is capped at 100: a reading of 250.0 is sent as "100.0", while 42.5 stays
            // "42.5".
            params["ACCURACY"] = if (gpsLocation.accuracy > 100f) 100f.toString() else gpsLocation.accuracy.toString()
            params["CONTAIN_WORKPLACE_WITH_QR_AUTH"] = containWorkplaceWithQrAuth.toString()

            return params
        }
    }

}
