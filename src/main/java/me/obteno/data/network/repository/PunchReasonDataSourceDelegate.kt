package me.obteno.data.network.repository

import okhttp3.RequestBody
import retrofit2.Response

/**
 * Implements PunchReasonRepository by forwarding each call unchanged to dataSource. It adds no
 * retry, caching or error mapping.
 */
class PunchReasonDataSourceDelegate(
    val dataSource: PunchReasonRepository
) : PunchReasonRepository {

    /**
     * Returns the data source's Response as is, so callers must check it for success.
     */
    override suspend fun submitAutoPunchOutReason(body: RequestBody): Response<Unit> {
        return dataSource.submitAutoPunchOutReason(body)
    }

    override suspend fun submitNoShowReason(body: RequestBody): Response<Unit> {
        return dataSource.submitNoShowReason(body)
    }
}
