package me.obteno.data.network.repository.remote

import java.io.IOException

import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.repository.PunchReasonRepository

import okhttp3.RequestBody

import app.api.ApiClientProvider
import app.result.ApiResult

class ReasonRemoteDatasource : PunchReasonRepository {
    override suspend fun submitAutoPunchOutReason(requestBody: RequestBody): ApiResult<Unit, ErrorBody> {
        return try {
            val api = ApiClientProvider.createApiService()
            val response = api.submitAutoPunchOutReason(requestBody)
            ResponseHandler.toResult(response)
        } catch (exception: IOException) {
            ApiResult.Error(REASON_EXCEPTION_ERROR_CODE, ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    override suspend fun submitNoShowReason(requestBody: RequestBody): ApiResult<Unit, ErrorBody> {
        return try {
            val api = ApiClientProvider.createApiService()
            val response = api.submitNoShowReason(requestBody)
            ResponseHandler.toResult(response)
        } catch (exception: IOException) {
            ApiResult.Error(REASON_EXCEPTION_ERROR_CODE, ErrorBody(exception.javaClass.simpleName, exception.toString(), ""))
        }
    }

    companion object {
        /**
         * Error code reported for caught I/O failures, distinct from any status-based code the
         * response handler produces.
         */
        private const val REASON_EXCEPTION_ERROR_CODE = "EXCEPTION"
    }
}
