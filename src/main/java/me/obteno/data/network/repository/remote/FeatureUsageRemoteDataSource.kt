package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import app.result.ApiResult
import java.io.IOException
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.model.feature.BillingAndOptions
import me.obteno.data.network.repository.FeatureUsageDataSource

/**
 * The client's plan and feature switches over the REST API, in the pattern of the other remote
 * data sources: call the service, convert with toResult(), map I/O failures to ApiResult.Error.
 */
class FeatureUsageRemoteDataSource : FeatureUsageDataSource {
    override suspend fun getPlanAndFeaturesUsage(): ApiResult<BillingAndOptions> =
        try {
            ApiClientProvider.createApiService().getPlanAndFeaturesUsage().toResult()
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }

    override suspend fun editFeatureUsage(code: String, active: Boolean): ApiResult<Any?> =
        try {
            ApiClientProvider.createApiService().editFeatureUsage(code, active).toResult()
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
}
