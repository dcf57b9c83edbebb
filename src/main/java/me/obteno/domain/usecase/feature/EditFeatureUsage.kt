/*
 * Toggles one named feature's enabled flag through FeatureUsageRepository and returns the success
 * payload as text. Errors pass through unchanged.
 */
package me.obteno.domain.usecase.feature

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.FeatureUsageRepository
import me.obteno.domain.usecase.UseCase

class EditFeatureUsage @Inject constructor(
    private val repository: FeatureUsageRepository
) : UseCase<EditFeatureUsage.EditFeatureUsageRequest, String>() {
    override suspend fun invoke(values: EditFeatureUsageRequest): ApiResult<String> {
        return when(val result = repository.editFeatureUsage(values.feature, values.enabled)) {
            is ApiResult.Success -> ApiResult.Success(data = result.data.toString())
            is ApiResult.Error -> result
        }
    }

    class EditFeatureUsageRequest(
        val feature: String,
        val enabled: Boolean
    ) : RequestValues
}
