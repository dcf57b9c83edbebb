/*
 * Fetches day-off type codes from the remote API as an ApiResult.
 */
package me.obteno.data.network.repository.remote

import me.obteno.data.network.model.code.DayOffTypeResponse
import app.result.ApiResult
import app.api.ApiClientProvider
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.repository.DayOffTypeRepository
import java.io.IOException

internal class CodeRemoteDataSource : DayOffTypeRepository {

    override suspend fun getDayOffType(
    ): ApiResult<DayOffTypeResponse> {
        return try {
            ApiClientProvider.createApiService()
                .getDayOffType().toResult()
        } catch (e: IOException) {
            // Only IOException is caught. For example, a timeout becomes Error("EXCEPTION",
            // ErrorBody("SocketTimeoutException", e.toString(), "")), and any other exception
            // propagates.
            ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
        }
    }
}
