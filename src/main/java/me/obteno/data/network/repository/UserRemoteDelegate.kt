package me.obteno.data.network.repository

import com.google.common.base.Preconditions
import retrofit2.Response

/**
 * Implements WorkplaceLocationService by forwarding each call to a non-null data source.
 */
class UserRemoteDelegate(dataSource: WorkplaceLocationService) : WorkplaceLocationService {

    /**
     * The checked field shadows the constructor parameter.
     */
    private val dataSource: WorkplaceLocationService = Preconditions.checkNotNull(dataSource, "DataSource cannot be null")

    override suspend fun getWorkplaceCheckStatus(id: String): Response<WorkplaceCheckStatus> {
        return dataSource.getWorkplaceCheckStatus(id)
    }

    /**
     * lat and lng are forwarded as Strings. Their format and range are not validated here.
     */
    override suspend fun saveWorkplaceLocation(id: String, lat: String, lng: String): Response<Unit> {
        return dataSource.saveWorkplaceLocation(id, lat, lng)
    }
}
