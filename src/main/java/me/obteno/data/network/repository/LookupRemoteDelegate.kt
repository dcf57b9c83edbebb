/*
 * Forwards operator status lookups by id. remoteDataSource is public, so callers can also reach
 * the data source directly.
 */
package me.obteno.data.network.repository

import app.result.ApiResult

class LookupRemoteDelegate(
    val remoteDataSource: OperatorStatusRepository
) : OperatorStatusRepository {

    /**
     * Returns the data source's ApiResult unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getOperatorStatus(id: String): ApiResult<Any?> {
        return remoteDataSource.getOperatorStatus(id) as ApiResult<Any?>
    }
}
