package me.obteno.data.network.repository

import app.result.ApiResult

/**
 * Forwards both calls unchanged; the add flag's meaning is left to the data source.
 */
class FeatureUsageRepository(
    private val remoteDataSource: FeatureUsageDataSource
): FeatureUsageDataSource {

    override suspend fun getPlanAndFeaturesUsage(): ApiResult<Any?> {
        return remoteDataSource.getPlanAndFeaturesUsage()
    }

    override suspend fun editFeatureUsage(functionCode: String, add: Boolean): ApiResult<Any?> {
        return remoteDataSource.editFeatureUsage(functionCode, add)
    }
}
