/*
 * Sends the given marketing types, by enum name, with one agree flag to the repository and unwraps
 * the reply. Success yields the response's result string; an error is rebuilt keeping only its
 * status code.
 */
package me.obteno.domain.usecase.terms

import app.result.ApiResult
import me.obteno.data.network.repository.CommonRepository
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.terms.MarketingType
import javax.inject.Inject

class UpdateMarketingAgree @Inject constructor(
    private val repository: CommonRepository
) : UseCase<UpdateMarketingAgree.MarketingAgreeRequest, String>() {

    class MarketingAgreeRequest(val marketingTypes: List<MarketingType>, val agree: Boolean) : RequestValues

    override suspend fun invoke(requestValues: MarketingAgreeRequest): ApiResult<String> {
        // Every listed type gets the same agree value, so mixing agree and disagree takes two
        // calls.
        return when(val result = repository.updateTermsMarketingAgreeInfo(requestValues.marketingTypes.map { it.name }, requestValues.agree)) {
            is ApiResult.Success -> {
                ApiResult.Success(result.data.result)
            }
            is ApiResult.Error -> {
                ApiResult.Error(result.statusCode)
            }
        }
    }
}
