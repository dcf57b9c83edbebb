/*
 * Turns a schedule request's outcome into view model state: both paths first post Event(false) on
 * mutableFourth, then success posts the requestScheduleSuccess string to scheduleErrors and
 * failure posts the message on mutableThird.
 */
package me.obteno.io.architecture.scheduleV3.dialog

import app.resources2.StringIds
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.schedule.usecase.RequestSchedule
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.cps.R

class RequestScheduleCallback(private val viewModel: ScheduleRequestViewModel) : UseCase.UseCaseCallback<RequestSchedule.ResponseValue> {


    /**
     * The response value is never read, so every success shows the same fixed string.
     */
    fun handleResponse(value: RequestSchedule.ResponseValue) {
        viewModel.mutableFourth.value = Event(false)
        viewModel.scheduleErrors.value =
            viewModel.wrappedContext.getString(R.string.requestScheduleSuccess)
    }

    override fun onError(message: String) {
        viewModel.mutableFourth.value = Event(false)
        // Failure text is posted as the base's message event, not on scheduleErrors.
        viewModel.mutableThird.value = Event(message)
    }

    override fun onSuccess(value: RequestSchedule.ResponseValue) {
        handleResponse(value)
    }

}
