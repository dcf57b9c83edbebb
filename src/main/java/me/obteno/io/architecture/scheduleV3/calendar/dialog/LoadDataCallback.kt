/*
 * Receives the result of a month load for FlexibleWorkTimeViewModel and copies it into the model's
 * fields. On failure it posts an error state instead.
 */
package me.obteno.io.architecture.scheduleV3.calendar.dialog

import app.datetime.DateTimeUtils
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.schedule.usecase.GetScheduleUserFixed
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import org.joda.time.DateTime
import app.text.AppUtils

internal class LoadDataCallback(
    private val model: FlexibleWorkTimeViewModel,
    private val time: DateTime
) : UseCase.UseCaseCallback<GetScheduleUserFixed.ResponseValue> {

    /**
     * A null response returns before anything is written, so the network state and every field
     * keep their earlier values. Overtime of zero or less shows "-", while hours of zero or less
     * go through formatDurationOrZeroHours.
     */
    private fun handleResponse(res: GetScheduleUserFixed.ResponseValue?) {
        res ?: return
        model.loadState.value = Event(NetworkState.success())
        model.scheduleList = res.list
        model.overtimeText.value = when {
            res.totalFixedWorkingTime > 0 -> AppUtils.formatDuration(res.totalFixedWorkingTime)
            else -> "-"
        }
        model.hours.value = when {
            res.totalSchWorkingTime > 0 -> AppUtils.formatDuration(res.totalSchWorkingTime)
            else -> DateTimeUtils.formatDurationOrZeroHours(res.totalSchWorkingTime)
        }
        // Set last, after the list and totals, to the date the load was started for.
        model.selectedDate.value = time
    }

    override fun onError(message: String) {
        model.loadState.value = Event(NetworkState.error(message))
    }

    override fun onSuccess(response: GetScheduleUserFixed.ResponseValue?) = handleResponse(response)
}
