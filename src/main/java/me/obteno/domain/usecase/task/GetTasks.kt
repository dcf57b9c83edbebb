/*
 * Loads the task bundle for a date. First it asks GetUserState for the user's last attendance time
 * and allows cached data only when that time falls on the same calendar day as the requested date.
 * It then calls the repository with a query map built from Params, the date, and the cache,
 * refresh and completed flags. On success the response body is mapped with toTask, and on error
 * the repository's error is returned unchanged.
 */
package me.obteno.domain.usecase.task

import android.text.TextUtils
import app.mapper3.toTask
import app.result.ApiResult
import me.obteno.data.network.repository.TaskRepository
import me.obteno.domain.usecase.UseCase
import me.obteno.domain.usecase.attendance.GetUserState
import me.obteno.io.shared.task.Task
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import unnamed.ShopLogger
import javax.inject.Inject

class GetTasks @Inject constructor(
    private val repository: TaskRepository,
    private val getUserState: GetUserState
) : UseCase<GetTasks.Params, Task?>() {

    /**
     * Parses the attendance timestamp string, which must match this date-and-time pattern or the
     * parse throws.
     */
    private val dateFormatterServer: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")

    class Params(
        val currentDate: DateTime,
        val forceRefresh: Boolean,
        val includeCompleted: Boolean
    ) : RequestValues {
        private val dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

        // If formatting throws, the exception is logged and an empty string is returned, so the
        // query map still gets a TASK_DATE entry.
        private fun formatDate(time: DateTime): String {
            return try {
                dateFormatter.print(time)
            } catch (e: IllegalArgumentException) {
                ShopLogger.instance.logException(e)
                ""
            }
        }

        fun toQueryMap(): Map<String, String> {
            return HashMap<String, String>().apply {
                put("TASK_DATE", formatDate(currentDate))
            }
        }
    }

    /**
     * Compares only the year, month and day fields of each DateTime and ignores time of day. A
     * null on either side gives false.
     */
    private fun equalsDay(time: DateTime?, time2: DateTime?): Boolean {
        return time != null && time2 != null && time.year == time2.year && time.monthOfYear == time2.monthOfYear && time.dayOfMonth == time2.dayOfMonth
    }

    private fun equalsDay(time: DateTime?, timeServer: String?): Boolean {
        var result = false
        // A null or empty server string gives false without parsing. A parse failure is logged and
        // also leaves the result false.
        if (!TextUtils.isEmpty(timeServer)) {
            try {
                val serverTime = dateFormatterServer.parseDateTime(timeServer)
                result = equalsDay(time, serverTime)
            } catch (e: IllegalArgumentException) {
                ShopLogger.instance.logException(e)
            }
        }
        return result
    }

    override suspend fun invoke(params: Params): ApiResult<Task?> {
        val getAttendanceResult = getUserState.invoke(GetUserState.RequestValues(false))
        // Only a successful user-state lookup whose attendance day matches the requested date
        // permits cached tasks. An error always forces false.
        val isAllowToFetchCached = when (getAttendanceResult) {
            is ApiResult.Success -> {
                equalsDay(
                    params.currentDate,
                    getAttendanceResult.data.lastState.attendanceTime
                )
            }
            is ApiResult.Error -> false
        }

        return when (val tasks = repository.getTasks(
            params.toQueryMap(),
            params.currentDate,
            isAllowToFetchCached,
            params.forceRefresh,
            params.includeCompleted
        )) {
            is ApiResult.Success -> {
                // A null body yields Success(null), which CheckTaskState treats as finished.
                ApiResult.Success(tasks.data.body?.toTask())
            }
            is ApiResult.Error -> tasks
        }

    }

}
