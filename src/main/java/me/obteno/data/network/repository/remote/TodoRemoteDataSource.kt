/*
 * Fetches an operator status by passing id to the API service's getTdLeaderAnswerSummary call and
 * converting the response with toResult. An IOException becomes ApiResult.Error with statusCode
 * EXCEPTION, and other exceptions propagate.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import app.result.ApiResult
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.repository.OperatorStatusRepository
import java.io.IOException

class TodoRemoteDataSource : OperatorStatusRepository {

    override suspend fun getOperatorStatus(id: String): ApiResult<Any?> {
        return try {
            // A new API service is created for each request.
            ApiClientProvider.createApiService().getTdLeaderAnswerSummary(id).toResult()
        } catch (e: IOException) {
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
    }
}
