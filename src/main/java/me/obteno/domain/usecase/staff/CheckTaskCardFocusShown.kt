/*
 * Reports whether the task-card tooltip time stored under a fixed key falls on the caller's
 * current day. invoke treats a failed read as no record and passes the result to calDateTime,
 * which always returns Success.
 */
package me.obteno.domain.usecase.staff

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.CheckedDataSource
import me.obteno.domain.usecase.UseCase
import org.joda.time.DateTime

class CheckTaskCardFocusShown @Inject constructor(
    private val repository: CheckedDataSource
) : UseCase<CheckTaskCardFocusShown.RequestValues, Boolean>() {

    override suspend fun invoke(requestValues: RequestValues): ApiResult<Boolean> {
        val taskShownDate = when (val result = repository.getValue2(
            "DB_KEY_TASK_CARD_TOOLTIP_SHOWN_TIME", DateTime::class.java
        )) {
            is ApiResult.Success -> result.data
            is ApiResult.Error -> null
        }
        return calDateTime(taskShownDate, requestValues.getCurrentTime())
    }

    data class RequestValues(
        private val currentTime: DateTime
    ) : UseCase.RequestValues {
        fun getCurrentTime() = currentTime
    }

    /**
     * Compares year, then month, then day on their own: any later field in currentTime gives
     * false, else true. Shown 2024-05-20 with now 2024-05-20 gives true; now 2024-06-01 gives
     * false at the month step.
     */
    private fun calDateTime(taskShownDate: DateTime?, currentTime: DateTime): ApiResult<Boolean> {
        if (taskShownDate != null) {
            if (currentTime.year - taskShownDate.year > 0) {
                return ApiResult.Success(false)
            } else if (currentTime.monthOfYear - taskShownDate.monthOfYear > 0) {
                return ApiResult.Success(false)
            } else if (currentTime.dayOfMonth - taskShownDate.dayOfMonth > 0) {
                return ApiResult.Success(false)
            } else {
                return ApiResult.Success(true)
            }
        } else {
            return ApiResult.Success(false)
        }
    }

}
