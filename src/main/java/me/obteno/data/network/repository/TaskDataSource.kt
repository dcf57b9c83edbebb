/*
 * Declares fetching user tasks for a date and submitting undo reasons. The extra flags on getTasks
 * are read by TaskRepository, which implements this interface and uses them to choose between
 * cached and remote results.
 */
package me.obteno.data.network.repository

import okhttp3.RequestBody
import org.joda.time.DateTime
import app.result.ApiResult
import me.obteno.data.network.model.task.RestApiResultUserTaskResponse
import retrofit2.http.Body
import retrofit2.http.QueryMap

interface TaskDataSource {
    suspend fun getTasks(
        @QueryMap queryMap: Map<String, String>,
        selectedDate: DateTime,
        ignoreCache: Boolean,
        isLoadMore: Boolean,
        isRefreshing: Boolean
    ): ApiResult<RestApiResultUserTaskResponse>

    suspend fun submitTasksUndoReasons(
        @QueryMap params: Map<String, String>,
        @Body body: RequestBody
    ): ApiResult<Any?>
}
