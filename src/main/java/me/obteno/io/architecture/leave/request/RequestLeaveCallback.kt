/*
 * Routes the RequestLeave outcome into LeaveRequestViewModel's streams. On both success and error
 * the second stream receives false. Success also posts a success state and a Unit event, while
 * error posts the message as an error state.
 */
package me.obteno.io.architecture.leave.request

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.leave.domain.usecase.RequestLeave

class RequestLeaveCallback(private val model: LeaveRequestViewModel) :
    UseCase.UseCaseCallback<RequestLeave.RequestLeaveResult> {
    override fun onSuccess(response: RequestLeave.RequestLeaveResult?) {
        handleLeaveRequested(response)
    }

    private fun handleLeaveRequested(result: RequestLeave.RequestLeaveResult?) {
        // A null result posts no event at all, leaving every stream at its previous value.
        result?.let {
            model.mutableFirst.value = Event(NetworkState.FACTORY.success())
            // Success posts false to the second stream, then the request's Unit signal.
            model.mutableSecond.value = Event(false)
            model.requestLeaveResultData.value = Event(Unit)
        }
    }

    override fun onError(message: String) {
        model.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
        model.mutableSecond.value = Event(false)
    }
}
