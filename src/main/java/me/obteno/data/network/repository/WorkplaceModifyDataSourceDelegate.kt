/*
 * Forwards workplace modify requests to a WorkplaceModifyRepository. Only
 * getWorkplaceModifyRequest returns data; the others return Unit.
 */
package me.obteno.data.network.repository

import me.obteno.data.network.model.request.RestRequestWorkplaceModifyResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody

class WorkplaceModifyDataSourceDelegate(
    val remoteDataSource: WorkplaceModifyRepository
) : WorkplaceModifyRepository {

    override suspend fun approveWorkplaceModifyRequest(body: RequestBody) {
        return remoteDataSource.approveWorkplaceModifyRequest(body)
    }

    override suspend fun getWorkplaceModifyRequest(id: String): RestRequestWorkplaceModifyResponse.Detail {
        return remoteDataSource.getWorkplaceModifyRequest(id)
    }

    override suspend fun requestAlternateDate(body: RequestBody) {
        return remoteDataSource.requestAlternateDate(body)
    }

    /**
     * The params map and the single file part are both required and non-null, and they are passed
     * through together.
     */
    override suspend fun requestWorkplaceModify(
        params: HashMap<String, RequestBody>,
        part: MultipartBody.Part
    ) {
        return remoteDataSource.requestWorkplaceModify(params, part)
    }

    /**
     * Returns nothing, so the caller can learn that a date is rejected only through an exception
     * from the data source.
     */
    override suspend fun validAlternateDate(date: String) {
        return remoteDataSource.validAlternateDate(date)
    }
}
