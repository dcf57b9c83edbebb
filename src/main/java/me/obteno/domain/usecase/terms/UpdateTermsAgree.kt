/*
 * Sends the user's agreement to terms and marketing types as a JSON body and returns the server's
 * result string, or an error carrying only the status code. The request object turns its enum
 * lists into name strings, serializes them through CoreNet and wraps the JSON as the request body.
 */
package me.obteno.domain.usecase.terms

import app.result.ApiResult
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.data.network.repository.CommonRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.terms.MarketingType
import me.obteno.io.shared.terms.TermsType
import okhttp3.RequestBody
import javax.inject.Inject

class UpdateTermsAgree @Inject constructor(
    private val repository: CommonRepository
) : UseCase<UpdateTermsAgree.TermsAgreeRequest, String>() {

    class TermsAgreeRequest(val termsAgreeList: List<TermsType>, val marketingAgreeList: List<MarketingType>) : RequestValues {

        fun toRequestBody(): RequestBody {
            // Constants are sent by name, so renaming a TermsType or MarketingType constant
            // changes what the server receives.
            val reqParams = RequestParams(termsAgreeList.map { it.name }, marketingAgreeList.map { it.name })
            val jsonRequest = CoreNet.toJson2(reqParams)

            return CoreNet.createJsonBody(jsonRequest)
        }

        data class RequestParams (
            @Expose @SerializedName("termsAgreeList") @JvmField val termsAgreeList: List<String>,
            @Expose @SerializedName("marketingAgreeList") @JvmField val marketingAgreeList: List<String>
        )
    }

    override suspend fun invoke(requestValues: TermsAgreeRequest): ApiResult<String> {
        return when(val result = repository.updateTermsAgree(requestValues.toRequestBody())) {
            is ApiResult.Success -> {
                ApiResult.Success(result.data.result)
            }
            is ApiResult.Error -> {
                // Only the status code is kept from the repository error.
                ApiResult.Error(result.statusCode)
            }
        }
    }
}
