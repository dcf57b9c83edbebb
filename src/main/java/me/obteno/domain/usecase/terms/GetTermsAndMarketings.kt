/*
 * Fetches the terms list for a country, language and view type and, except for new-client and
 * sign-up views, the user's marketing agreement info, then merges both into one result. A failed
 * terms fetch ends the call and is returned as the error. The marketing step can only fill its
 * fields or leave them at their defaults.
 */
package me.obteno.domain.usecase.terms

import app.result.ApiResult
import app.terms.toTerms
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.obteno.data.network.repository.CommonRepository
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.terms.MarketingType
import me.obteno.io.shared.terms.Terms
import me.obteno.io.shared.terms.TermsViewType
import javax.inject.Inject

class GetTermsAndMarketings @Inject constructor(
    private val repository: CommonRepository
) : UseCase<GetTermsAndMarketings.TermsRequest, GetTermsAndMarketings.TermsResult>() {

    class TermsRequest(val countryCode: String, val language: String?, val termsViewType: TermsViewType) : RequestValues
    class TermsResult(val terms: List<Terms>, val agreeMarketings: List<MarketingType>, val agreeDate: String?)

    override suspend fun invoke(requestValues: TermsRequest): ApiResult<TermsResult> {

        /**
         * Both repository calls run one after the other on Dispatchers.IO inside this block.
         */
        return withContext(Dispatchers.IO) {
            // These defaults stay in the result whenever the marketing step is skipped or fails.
            var terms: List<Terms> = emptyList()
            var agreeMarketings: List<MarketingType> = emptyList()
            var agreeDate: String?  = null

            when (val result = repository.getTerms(requestValues.countryCode, requestValues.language, requestValues.termsViewType.name)) {
                is ApiResult.Success -> {
                    // Terms are ordered by the declaration order of their TermsType constants, not
                    // by the order the server sends them.
                    terms = result.data.content.map { it.toTerms() }.sortedWith { p1, p2 -> compareValues(p1.termsType.ordinal, p2.termsType.ordinal) }
                }
                is ApiResult.Error -> {
                    // A failed terms fetch is returned as the error.
                    val error = result.statusCode
                    // return@withContext leaves only the withContext block, so the marketing call
                    // is never made after a terms failure.
                    return@withContext result
                }
            }

            // Marketing agreement info is not loaded for new clients or sign-up
            if(requestValues.termsViewType != TermsViewType.NEW_CLIENT && requestValues.termsViewType != TermsViewType.SIGN_UP) {

                when (val result = repository.getTermsMarketingAgreeInfo()) {
                    is ApiResult.Success -> {
                        // Names that the MarketingType enum does not declare are skipped.
                        agreeMarketings = result.data.marketingAgreeList.mapNotNull { name -> MarketingType.values().firstOrNull { it.name == name } }
                        // With an empty agree list the disagree date goes into agreeDate instead;
                        // the check uses the raw name list, so names all unknown to MarketingType
                        // still select agreeDate.
                        agreeDate = if(result.data.marketingAgreeList.isEmpty()) result.data.disagreeDate else result.data.agreeDate
                    }
                    is ApiResult.Error -> {
                    }
                }
            }

            // A failed marketing info call shows up only as an empty list and a null date.
            ApiResult.Success(TermsResult(terms, agreeMarketings, agreeDate))
        }
    }
}
