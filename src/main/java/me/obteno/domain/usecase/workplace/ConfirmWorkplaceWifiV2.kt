/*
 * Sends the scanned Wi-Fi access point addresses to the remote delegate and returns the workplaces
 * they match. WifiParams reduces each IOWifiLocation to its bssid, wraps that list and two flags
 * in RequestParam, and serialises the result to a JSON body. Invoke maps each returned entry to a
 * Workplace and attaches the caller's Wi-Fi list to it.
 */
package me.obteno.domain.usecase.workplace

import app.mapper3.toWorkplaceFromInfoDefault
import app.result.ApiResult
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.workplace.WorkplaceWifiResponse
import me.obteno.data.network.repository.WorkplaceRemoteDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.location.IOWifiLocation
import me.obteno.io.shared.workplace.Workplace
import okhttp3.RequestBody
import javax.inject.Inject
import kotlin.jvm.JvmField

class ConfirmWorkplaceWifiV2 @Inject constructor(
    private val repository: WorkplaceRemoteDelegate
) : UseCase<ConfirmWorkplaceWifiV2.WifiParams, List<Workplace>>() {

    override suspend fun invoke(params: WifiParams): ApiResult<List<Workplace>> {
        val requestBody = params.toRequestBody()

        return when (val result = repository.confirmWorkplaceWifiV2(requestBody)) {
            is ApiResult.Success -> {
                // Assumes the success payload is WorkplaceWifiResponse.Match; a null or empty list
                // becomes error 54001.
                val list = (result.data as WorkplaceWifiResponse.Match).list

                if (list != null && list.isNotEmpty()) {
                    ApiResult.Success(list.map { dto ->
                        dto.toWorkplaceFromInfoDefault().apply {
                            // Every mapped workplace gets the full scanned list, not only the
                            // entries that matched it.
                            this.wifiBssidList = params.wifiBssidList
                        }
                    })
                } else {
                    ApiResult.Error("54001")
                }
            }
            is ApiResult.Error -> {
                // When the error body carries code 54001, a new Error holding only that code
                // replaces result. Any other code, or a missing error body or code, returns result
                // unchanged.
                result.errorBody?.errorCode?.let {
                    if (it == "54001") {
                        return ApiResult.Error("54001")
                    } else {
                        return result
                    }
                }
                result
            }
        }
    }

    data class RequestParam (
        @SerializedName("macList")
        @Expose
        @JvmField
        val macList: List<String>?,

        @SerializedName("containWorkplaceWithQRAuth")
        @Expose
        @JvmField
        val containWorkplaceWithQRAuth: Boolean?,

        @SerializedName("isCheck")
        @Expose
        @JvmField
        val isCheck: Boolean
    )

    class WifiParams(
        val wifiBssidList: List<IOWifiLocation>,
        val containWorkplaceWithQRAuth: Boolean,
        val isCheck: Boolean
    ) : RequestValues {
        fun toRequestBody(): RequestBody {
            val macList: List<String> = wifiBssidList.map { it.bssid }
            val requestParam = RequestParam(macList, containWorkplaceWithQRAuth, isCheck)
            return CoreNet.createJsonBody(CoreNet.toJson2(requestParam))
        }
    }

}
