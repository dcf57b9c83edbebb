/*
 * Fetches plan and feature usage and reduces it to the remaining free-trial period. Repository
 * errors are passed through unchanged.
 */
package me.obteno.domain.usecase.leader

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.FeatureUsageRepository
import me.obteno.domain.usecase.UseCase

class GetFreeRemainingPeriod @Inject constructor(
    private val repository: FeatureUsageRepository
) : UseCase<GetFreeRemainingPeriod.RequestValues, Int?>() {
    class RequestValues : UseCase.RequestValues

    override suspend fun invoke(requestValues: RequestValues): ApiResult<Int?> = when (val result = repository.getPlanAndFeaturesUsage()) {
        is ApiResult.Success -> {
            // A null billing info fails the rate-plan check below, so the result is success with
            // null rather than an error. Any plan other than FREE_TRIAL also gives null.
            val billingInfo = result.data.clientBillingInfo
            // The remaining period is only reported while on the free trial plan.
            ApiResult.Success(if (billingInfo?.ratePlan == "FREE_TRIAL") result.data.clientBillingInfo?.remainExpireDate else null)
        }
        is ApiResult.Error -> result
    }
}
