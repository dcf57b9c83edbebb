/*
 * Fetches billing plan and feature usage and edits a feature's usage by function code and an add
 * flag. Both calls go unchanged to the wrapped FeatureUsageDataSource, and its ApiResult is
 * returned as is.
 */
package me.obteno.data.network.repository

import app.result.ApiResult
import me.obteno.data.network.model.feature.BillingAndOptions

class FeatureUsageRepository(
    private val remoteDataSource: FeatureUsageDataSource
): FeatureUsageDataSource {

    override suspend fun getPlanAndFeaturesUsage(): ApiResult<BillingAndOptions> {
        return remoteDataSource.getPlanAndFeaturesUsage()
    }

    override suspend fun editFeatureUsage(functionCode: String, add: Boolean): ApiResult<Any?> {
        return remoteDataSource.editFeatureUsage(functionCode, add)
    }
}
