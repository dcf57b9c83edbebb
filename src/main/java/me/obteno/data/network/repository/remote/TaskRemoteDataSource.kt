/*
 * Fetches tasks and submits undo reasons through a new API service created for each call, and
 * converts the responses with toResult. Only IOException is caught. It becomes an ApiResult.Error
 * with statusCode EXCEPTION and the exception's class name as errorCode, while other exceptions
 * propagate.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import app.result.ApiResult
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.model.task.RestApiResultUserTaskResponse
import me.obteno.data.network.repository.TaskDataSource
import okhttp3.RequestBody
import org.joda.time.DateTime
import retrofit2.http.QueryMap
import java.io.IOException

class TaskRemoteDataSource : TaskDataSource {

    override suspend fun getTasks(
        @QueryMap filters: Map<String, String>,
        lastSelectedDate: DateTime,
        isFullLoad: Boolean,
        isLatestQueryNoContent: Boolean,
        restoreSelectedDate: Boolean
    ): ApiResult<RestApiResultUserTaskResponse> {
        return try {
            ApiClientProvider.createApiService().getTasks(filters).toResult()
        } catch (e: IOException) {
            // Example: a SocketTimeoutException yields errorCode SocketTimeoutException, the
            // exception's toString as errorMessage, and an empty string as errorData.
            ApiResult.Error(
                "EXCEPTION",
                ErrorBody(e.javaClass.simpleName, e.toString(), "")
            )
        }
    }

    /**
     * Maps IOException the same way getTasks does, using named arguments; the filter map and body
     * are handed to the API call unchanged.
     */
    override suspend fun submitTasksUndoReasons(
        patientIdFilter: Map<String, String>,
        requestBody: RequestBody
    ): ApiResult<Any?> {
        return try {
            ApiClientProvider.createApiService().submitTasksUndoReasons(patientIdFilter, requestBody).toResult()
        } catch (e: IOException) {
            ApiResult.Error(
                statusCode = "EXCEPTION",
                errorBody = ErrorBody(
                    errorCode = e.javaClass.simpleName,
                    errorMessage = e.toString(),
                    errorData = ""
                )
            )
        }
    }
}
