package me.obteno.data.network.repository

import okhttp3.RequestBody
import retrofit2.Response

/**
 * Implements WorkplaceSetupService by forwarding every call unchanged to remoteDataSource. It adds
 * no state, caching or error handling.
 */
class WorkplaceRemoteDelegate(
    private val remoteDataSource: WorkplaceSetupService
) : WorkplaceSetupService {

    override suspend fun getWorkplaceCategories(): Response<List<WorkplaceCategory>> {
        return remoteDataSource.getWorkplaceCategories()
    }

    override suspend fun addWorkplace(body: RequestBody): Response<Unit> {
        return remoteDataSource.addWorkplace(body)
    }

    override suspend fun getWorkplaceWifi(id: String): Response<List<WorkplaceWifiInfo>> {
        return remoteDataSource.getWorkplaceWifi(id)
    }

    override suspend fun updateWorkplaceWifi(body: RequestBody): Response<WorkplaceWifiInfo> {
        return remoteDataSource.updateWorkplaceWifi(body)
    }

    /**
     * Unlike confirmWorkplaceGps, this returns a result object instead of Unit.
     */
    override suspend fun confirmZallaLinGps(params: Map<*, *>): Response<ZallaLinResultResponse> {
        return remoteDataSource.confirmZallaLinGps(params)
    }

    /**
     * params is an untyped Map. Key names and value types reach the data source unchecked.
     */
    override suspend fun confirmWorkplaceGps(params: Map<*, *>): Response<Unit> {
        return remoteDataSource.confirmWorkplaceGps(params)
    }

    /**
     * Confirms by request body, whereas the GPS confirmations take a params map.
     */
    override suspend fun confirmWorkplaceWifiV2(body: RequestBody): Response<Unit> {
        return remoteDataSource.confirmWorkplaceWifiV2(body)
    }

    override suspend fun getWorkplaceDefaults(): Response<WorkplaceDefaults> {
        return remoteDataSource.getWorkplaceDefaults()
    }

    override suspend fun getWorkplaceGpsList(): Response<List<WorkplaceGps>> {
        return remoteDataSource.getWorkplaceGpsList()
    }

    override suspend fun editWorkplaceDetail(body: RequestBody): Response<Unit> {
        return remoteDataSource.editWorkplaceDetail(body)
    }

    /**
     * Filtering depends entirely on the contents of params.
     */
    override suspend fun getTempWorkplaces(params: Map<*, *>): Response<List<Workplace>> {
        return remoteDataSource.getTempWorkplaces(params)
    }

    override suspend fun getWorkplaceAttrInfos(id: String): Response<List<WorkplaceAttrInfo>> {
        return remoteDataSource.getWorkplaceAttrInfos(id)
    }

    /**
     * params is passed through without validation.
     */
    override suspend fun setWorkplaceBookMark(params: Map<*, *>): Response<Unit> {
        return remoteDataSource.setWorkplaceBookMark(params)
    }

}
