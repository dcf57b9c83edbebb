/*
 * Forwards workplace check and location save requests to a WorkplaceLocationService. A null data
 * source is refused at construction with Guava's checkNotNull.
 */
package me.obteno.data.network.repository

import app.result.ApiResult
import com.google.common.base.Preconditions

class UserRemoteDelegate(dataSource: WorkplaceLocationService) : WorkplaceLocationService {

    private val dataSource: WorkplaceLocationService = Preconditions.checkNotNull(dataSource, "DataSource cannot be null")

    override suspend fun getWorkplaceCheckStatus(id: String): ApiResult<Any?> {
        return dataSource.getWorkplaceCheckStatus(id)
    }

    override suspend fun saveWorkplaceLocation(id: String, lat: String, lng: String): ApiResult<Any?> {
        // lat and lng stay strings; they are not parsed or range-checked here.
        return dataSource.saveWorkplaceLocation(id, lat, lng)
    }
}
