/*
 * Forwards the two punch reason submissions to a PunchReasonRepository. dataSource is public, so
 * callers can bypass this class.
 */
package me.obteno.data.network.repository

import app.result.ApiResult
import okhttp3.RequestBody

class PunchReasonDataSourceDelegate(
    val dataSource: PunchReasonRepository
) : PunchReasonRepository {

    /**
     * Returns the data source's result as is (ReasonRemoteDatasource's ApiResult, read so by
     * SubmitReason).
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun submitAutoPunchOutReason(body: RequestBody): ApiResult<Unit> {
        return dataSource.submitAutoPunchOutReason(body) as ApiResult<Unit>
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun submitNoShowReason(body: RequestBody): ApiResult<Unit> {
        // As with the auto punch-out call, the cast to ApiResult<Unit> is unchecked, so a
        // different payload type is not caught here.
        return dataSource.submitNoShowReason(body) as ApiResult<Unit>
    }
}
