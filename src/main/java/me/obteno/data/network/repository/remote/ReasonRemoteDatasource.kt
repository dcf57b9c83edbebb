/*
 * Sends two kinds of punch reason, auto punch-out and no-show, to the server and reports the
 * outcome as an ApiResult<Unit> instead of throwing. Each call gets a service from
 * ApiClientProvider, turns the reply into a result with ResponseHandler.toResult, then drops the
 * body with toUnit. An IOException becomes an Error value.
 */
package me.obteno.data.network.repository.remote

import java.io.IOException

import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.repository.PunchReasonRepository

import okhttp3.RequestBody

import app.api.ApiClientProvider
import app.result.ApiResult

class ReasonRemoteDatasource : PunchReasonRepository {
    override suspend fun submitAutoPunchOutReason(requestBody: RequestBody): ApiResult<Unit> {
        return try {
            val api = ApiClientProvider.createApiService()
            val response = api.submitAutoPunchOutReason(requestBody)
            ResponseHandler.toResult(response).toUnit()
        } catch (exception: IOException) {
            // Only IOException is caught here, so any other exception reaches the caller. The
            // error body holds the exception's class name and its toString text, under the fixed
            // "EXCEPTION" code.
            ApiResult.Error(REASON_EXCEPTION_ERROR_CODE, ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    override suspend fun submitNoShowReason(requestBody: RequestBody): ApiResult<Unit> {
        return try {
            val api = ApiClientProvider.createApiService()
            val response = api.submitNoShowReason(requestBody)
            ResponseHandler.toResult(response).toUnit()
        } catch (exception: IOException) {
            ApiResult.Error(REASON_EXCEPTION_ERROR_CODE, ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    /** The reply's body carries nothing the callers read: a success is a Unit success. */
    private fun ApiResult<Any>.toUnit(): ApiResult<Unit> = when (this) {
        is ApiResult.Success -> ApiResult.Success(Unit)
        is ApiResult.Error -> this
    }

    companion object {
        private const val REASON_EXCEPTION_ERROR_CODE = "EXCEPTION"
    }
}
