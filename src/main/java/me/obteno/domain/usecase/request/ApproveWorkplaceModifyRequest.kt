/*
 * Approves or rejects a workplace modification request. invoke turns the request values into a
 * JSON body and hands it to the repository, returning nothing of its own.
 */
package me.obteno.domain.usecase.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.WorkplaceModifyDataSourceDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.ext.me.obteno.io.shared.requset.RequestResultCode
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.RequestBody

class ApproveWorkplaceModifyRequest @Inject constructor(
    private val requestRepository: WorkplaceModifyDataSourceDelegate,
) : UseCaseV2<ApproveWorkplaceModifyRequest.RequestValues, Unit>() {

    /**
     * Unlike the ApiResult-based use cases, this returns Unit, so the outcome is only whatever the
     * repository call signals.
     */
    override suspend fun invoke(requestValues: RequestValues) {
        requestRepository.approveWorkplaceModifyRequest(requestValues.toRequestBody())
    }

    data class RequestValues(
        val requestId: String,
        val requestResultCode: RequestResultCode,
        val rejectMemo: String?
    ) : UseCaseV2.RequestValues {

        /**
         * The result code is sent as its enum constant name, and rejectMemo may be null.
         */
        fun toRequestBody(): RequestBody {
            val param = RequestParam(
                requestId = requestId,
                requestResultCode = requestResultCode.name,
                rejectMemo = rejectMemo
            )
            return CoreNet.createJsonBody(CoreNet.toJson2(param))
        }
    }

    /**
     * The SerializedName values fix the JSON keys, and Expose marks each field for Gson instances
     * set to serialize only exposed fields.
     */
    data class RequestParam (
        @SerializedName("requestId") @Expose @JvmField val requestId: String,
        @SerializedName("requestResultCode") @Expose @JvmField val requestResultCode: String,
        @SerializedName("rejectMemo") @Expose @JvmField val rejectMemo: String?
    )
}
