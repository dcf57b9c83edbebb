/*
 * Forwards workplace setup requests to a WorkplaceSetupService, covering categories, defaults, GPS
 * and Wi-Fi checks, detail edits and bookmarks. Every method but getTempWorkplaces returns the
 * service's ApiResult; that one returns a bare Any.
 */
package me.obteno.data.network.repository

import app.result.ApiResult
import me.obteno.data.network.model.workplace.WorkplaceChannel
import me.obteno.data.network.model.workplace.WorkplaceCity
import me.obteno.data.network.model.workplace.WorkplaceRegion
import okhttp3.RequestBody

class WorkplaceRemoteDelegate(
    private val remoteDataSource: WorkplaceSetupService
) : WorkplaceSetupService {

    /**
     * Categories come back as ApiResult<WorkplaceRegion>, defaults as WorkplaceChannel and the GPS
     * list as WorkplaceCity, as the service declares them.
     */
    override suspend fun getWorkplaceCategories(): ApiResult<WorkplaceRegion> {
        return remoteDataSource.getWorkplaceCategories()
    }

    override suspend fun addWorkplace(body: RequestBody): ApiResult<Any> {
        return remoteDataSource.addWorkplace(body)
    }

    override suspend fun getWorkplaceWifi(id: String): ApiResult<Any> {
        return remoteDataSource.getWorkplaceWifi(id)
    }

    override suspend fun updateWorkplaceWifi(body: RequestBody): ApiResult<Any> {
        return remoteDataSource.updateWorkplaceWifi(body)
    }

    /**
     * The params values are non-null Any, so a caller cannot put null into the map; the keys are
     * passed unchecked.
     */
    override suspend fun confirmZallaLinGps(params: Map<String, Any>): ApiResult<Any> {
        return remoteDataSource.confirmZallaLinGps(params)
    }

    /**
     * Key names and values of params reach the data source unchecked.
     */
    override suspend fun confirmWorkplaceGps(params: Map<String, Any>): ApiResult<Any> {
        return remoteDataSource.confirmWorkplaceGps(params)
    }

    override suspend fun confirmWorkplaceWifiV2(body: RequestBody): ApiResult<Any> {
        return remoteDataSource.confirmWorkplaceWifiV2(body)
    }

    override suspend fun getWorkplaceDefaults(): ApiResult<WorkplaceChannel> {
        return remoteDataSource.getWorkplaceDefaults()
    }

    override suspend fun getWorkplaceGpsList(): ApiResult<WorkplaceCity> {
        return remoteDataSource.getWorkplaceGpsList()
    }

    override suspend fun editWorkplaceDetail(body: RequestBody): ApiResult<Any> {
        return remoteDataSource.editWorkplaceDetail(body)
    }

    /**
     * Unlike its neighbours, this returns Any rather than ApiResult, so the caller must work out
     * the shape of the answer itself.
     */
    override suspend fun getTempWorkplaces(params: Map<String, Any>): Any {
        return remoteDataSource.getTempWorkplaces(params)
    }

    override suspend fun getWorkplaceAttrInfos(id: String): ApiResult<Any> {
        return remoteDataSource.getWorkplaceAttrInfos(id)
    }

    /**
     * Bookmarking takes a params map, like the GPS checks, rather than a RequestBody.
     */
    override suspend fun setWorkplaceBookMark(params: Map<String, Any>): ApiResult<Any> {
        return remoteDataSource.setWorkplaceBookMark(params)
    }

}
