/*
 * Saves the leader main menu order by serializing title/status pairs into a JSON body under an
 * "order" key. The body is sent to the dashboard repository, and the call returns the result
 * string from a successful response.
 */
package me.obteno.domain.usecase.leader

import app.result.ApiResult
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import me.obteno.data.network.repository.DashboardRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody

class UpdateLeaderMainOrder @Inject constructor(
    private val repository: DashboardRepository
) : UseCase<UpdateLeaderMainOrder.RequestValues, String>() {
    /**
     * One menu entry. Its place in the list given to RequestValues is its place in the JSON array.
     */
    data class RequestParam(
        @Expose
        @SerializedName("title")
        @JvmField
        val title: String,
        @Expose
        @SerializedName("status")
        @JvmField
        val status: String,
    )

    data class RequestParams(
        @Expose
        @SerializedName("order")
        @JvmField
        val order: List<RequestParam>,
    )

    data class RequestValues(
        val params: List<RequestParam>,
    ) : UseCase.RequestValues {
        /**
         * Wraps the params so the body has the shape {"order":[{"title":…,"status":…}]} rather
         * than a bare array.
         */
        fun toRequestBody(): RequestBody = CoreNet.createJsonBody(
            CoreNet.toJson2(
                RequestParams(order = params)
            )
        )
    }

    override suspend fun invoke(requestValues: RequestValues): ApiResult<String> {
        val requestBody = requestValues.toRequestBody()
        val result = repository.saveLeaderMainOrder(requestBody)

        // On success only the response's result string is kept. Errors are returned as they came.
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(result.data.result)
            is ApiResult.Error -> result
        }
    }
}
