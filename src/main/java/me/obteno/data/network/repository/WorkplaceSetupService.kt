package me.obteno.data.network.repository

import app.result.ApiResult
import me.obteno.data.network.model.workplace.WorkplaceChannel
import me.obteno.data.network.model.workplace.WorkplaceCity
import me.obteno.data.network.model.workplace.WorkplaceRegion
import okhttp3.RequestBody

/**
 * Workplace setup calls. Most return the server's payload untyped as an ApiResult (callers cast
 * it to the model they expect); the region, city and channel lists come typed, as their callers read them,
 * and getTempWorkplaces returns the response body itself.
 */
interface WorkplaceSetupService {

    suspend fun getWorkplaceCategories(): ApiResult<WorkplaceRegion>

    suspend fun addWorkplace(request: RequestBody): ApiResult<Any>

    suspend fun getWorkplaceWifi(workplaceId: String): ApiResult<Any>

    suspend fun updateWorkplaceWifi(request: RequestBody): ApiResult<Any>

    suspend fun confirmZallaLinGps(params: Map<String, Any>): ApiResult<Any>

    suspend fun confirmWorkplaceGps(params: Map<String, Any>): ApiResult<Any>

    suspend fun confirmWorkplaceWifiV2(request: RequestBody): ApiResult<Any>

    suspend fun getWorkplaceDefaults(): ApiResult<WorkplaceChannel>

    suspend fun getWorkplaceGpsList(): ApiResult<WorkplaceCity>

    suspend fun editWorkplaceDetail(request: RequestBody): ApiResult<Any>

    suspend fun getTempWorkplaces(params: Map<String, Any>): Any

    suspend fun getWorkplaceAttrInfos(workplaceCategoryId: String): ApiResult<Any>

    suspend fun setWorkplaceBookMark(body: Map<String, Any>): ApiResult<Any>

}
