/*
 * Serves user tasks for a selected date either from a per-instance DateKeyedCache or from the
 * wrapped TaskDataSource, choosing by flags checked in a fixed order: isRefreshing first, then
 * isLoadMore, then cache expiry. Every remote result is written back to the cache before it is
 * returned, whatever ApiResult it is. ignoreCache picks which side of the cache is used: true
 * reads with getReplacedEntry and writes with replaceEntry, false reads with getEntry and writes
 * with updateEntry. Undo reason submission bypasses the cache.
 */
package me.obteno.data.network.repository

import javax.inject.Singleton
import okhttp3.RequestBody
import org.joda.time.DateTime
import app.result.ApiResult
import me.obteno.data.network.model.task.RestApiResultUserTaskResponse
import retrofit2.http.QueryMap

@Singleton
class TaskRepository(
    val remoteDataSource: TaskDataSource,
) : TaskDataSource {

    /**
     * One cache per repository instance, so every caller sharing this instance sees the same
     * entries.
     */
    private val taskCache: DateKeyedCache = DateKeyedCache()

    override suspend fun getTasks(
        @QueryMap queryMap: Map<String, String>,
        selectedDate: DateTime,
        ignoreCache: Boolean,
        isLoadMore: Boolean,
        isRefreshing: Boolean
    ): ApiResult<RestApiResultUserTaskResponse> {
        // 每次下拉都必须刷新，强制请求接口
        if (isRefreshing) {
            // 使用新数据替换缓存
            if (ignoreCache) {
                // This branch is checked first, so a refresh calls the remote even when isLoadMore
                // is also true.
                val taskList = remoteDataSource.getTasks(
                    queryMap,
                    selectedDate,
                    ignoreCache,
                    isLoadMore,
                    isRefreshing
                )
                taskCache.replaceEntry(selectedDate, taskList)
                return taskList
            }
            // 使用新数据更新缓存
            return remoteDataSource.getTasks(
                queryMap,
                selectedDate,
                ignoreCache,
                isLoadMore,
                isRefreshing
            ).let { taskList ->
                taskCache.updateEntry(selectedDate, taskList)
                taskList
            }
        }
        // 上拉加载
        if (isLoadMore) {
            // With ignoreCache, load more returns a replaced entry for the date when one exists
            // and calls the remote only on a miss. Expiry is not checked on this path.
            if (ignoreCache) {
                val cache = taskCache.getReplacedEntry(selectedDate)
                if (cache != null) {
                    return cache
                }
                // 用新数据来替换缓存
                val taskList = remoteDataSource.getTasks(
                    queryMap,
                    selectedDate,
                    ignoreCache,
                    isLoadMore,
                    isRefreshing
                )
                taskCache.replaceEntry(selectedDate, taskList)
                return taskList
            }
            // 直接读取缓存
            val cache = taskCache.getEntry(selectedDate)
            if (cache != null) {
                return cache
            } else {
                // 缓存没数据，直接请求,并添加缓存
                val taskList = remoteDataSource.getTasks(
                    queryMap,
                    selectedDate,
                    ignoreCache,
                    isLoadMore,
                    isRefreshing
                )
                taskCache.updateEntry(selectedDate, taskList)
                return taskList
            }
        }

        // isExpired takes no date, so expiry is judged for the cache as a whole. For example, an
        // expired cache with date D and ignoreCache false ends in updateEntry(D, result).
        if (taskCache.isExpired()) {
            // 过期则请求刷新，并存入缓存
            val freshTaskListResult = remoteDataSource.getTasks(
                queryMap,
                selectedDate,
                ignoreCache,
                isLoadMore,
                isRefreshing
            )
            if (ignoreCache) {
                // 用新数据来替换缓存
                taskCache.replaceEntry(selectedDate, freshTaskListResult)
            } else {
                taskCache.updateEntry(selectedDate, freshTaskListResult)
            }
            return freshTaskListResult
        } else {
            // Not expired: same read-then-fetch order as load more. For example, ignoreCache true
            // with getReplacedEntry(D) null leads to one remote call, then replaceEntry(D,
            // result), then that result is returned.
            if (ignoreCache) {
                val cache = taskCache.getReplacedEntry(selectedDate)
                if (cache != null) {
                    return cache
                }
                // 缓存没数据，请求后用新数据来替换缓存
                val freshTaskListResult = remoteDataSource.getTasks(
                    queryMap,
                    selectedDate,
                    ignoreCache,
                    isLoadMore,
                    isRefreshing
                )
                taskCache.replaceEntry(selectedDate, freshTaskListResult)
                return freshTaskListResult
            }
            // 没过期直接读取缓存
            return taskCache.getEntry(selectedDate)
                ?: remoteDataSource.getTasks(
                    queryMap,
                    selectedDate,
                    ignoreCache,
                    isLoadMore,
                    isRefreshing
                ).let { taskListResult ->
                    taskCache.updateEntry(selectedDate, taskListResult)
                    taskListResult
                }
        }
    }

    override suspend fun submitTasksUndoReasons(
        params: Map<String, String>,
        body: RequestBody,
    ): ApiResult<Any?> {
        // Passed straight through without touching taskCache, so cached task lists stay as they
        // were after a submission.
        return remoteDataSource.submitTasksUndoReasons(params, body)
    }
}
