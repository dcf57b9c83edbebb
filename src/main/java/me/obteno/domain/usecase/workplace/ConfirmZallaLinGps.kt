/*
 * Looks up the ZallaLin entries for a GPS fix through the remote delegate and maps the reply into
 * ZallaLin objects. ZallaLinGpsParams builds the query map, and invoke unwraps the success
 * payload. Delegate errors are passed back unchanged.
 */
package me.obteno.domain.usecase.workplace

import app.mapper3.toZallaLin
import app.result.ApiResult
import me.obteno.data.network.model.ZallaLinConfirm
import me.obteno.data.network.repository.WorkplaceRemoteDelegate
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.location.IOGpsLocation
import me.obteno.io.shared.workplace.ZallaLin
import javax.inject.Inject

class ConfirmZallaLinGps @Inject constructor(
    private val repository: WorkplaceRemoteDelegate
) : UseCase<ConfirmZallaLinGps.ZallaLinGpsParams, List<ZallaLin>>() {

    override suspend fun invoke(params: ZallaLinGpsParams): ApiResult<List<ZallaLin>> {
        return when (val result = repository.confirmZallaLinGps(params.buildParams())) {
            is ApiResult.Success -> {
                val bodyList = (result.data as ZallaLinConfirm).body
                // Only a null body gives error 54001; an empty body becomes a successful empty
                // list.
                if (bodyList != null) {
                    ApiResult.Success(bodyList.map { it.toZallaLin() })
                } else {
                    ApiResult.Error("54001")
                }
            }
            is ApiResult.Error -> {
                result
            }
        }

    }

    class ZallaLinGpsParams(
        val gpsLocation: IOGpsLocation
    ): RequestValues {
        fun buildParams(): HashMap<String, String> {
            val params = HashMap<String, String>()
            params["USER_LAT"] = gpsLocation.latitude.toString()
            params["USER_LNG"] = gpsLocation.longitude.toString()
            // Unlike ConfirmWorkplaceGps, accuracy is not capped and is truncated to a whole
            // number: 37.9 is sent as "37" and 150.6 as "150".
            params["ACCURACY"] = gpsLocation.accuracy.toInt().toString()

            return params
        }
    }

}
