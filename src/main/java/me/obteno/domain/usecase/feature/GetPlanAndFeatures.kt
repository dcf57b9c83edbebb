/*
 * Fetches plan and feature usage from FeatureUsageRepository and maps the success data to
 * PlanAndFeatures with toPlanAndFeatures. Errors pass through unchanged.
 */
package me.obteno.domain.usecase.feature

import app.mapper.toPlanAndFeatures
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.FeatureUsageRepository
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.feature.PlanAndFeatures

class GetPlanAndFeatures @Inject constructor(
    private val repository: FeatureUsageRepository
) : UseCase<GetPlanAndFeatures.PlanAndFeaturesRequest, PlanAndFeatures>() {

    override suspend fun invoke(values: PlanAndFeaturesRequest): ApiResult<PlanAndFeatures> {
        return when(val result = repository.getPlanAndFeaturesUsage()) {
            is ApiResult.Success -> ApiResult.Success(data = result.data.toPlanAndFeatures())
            is ApiResult.Error -> result
        }
    }

    /**
     * This carries no fields and only satisfies the UseCase request type, so callers pass an empty
     * instance.
     */
    class PlanAndFeaturesRequest : RequestValues
}
