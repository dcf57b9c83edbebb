package me.obteno.io.architecture.todo.leader

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.ResendTodoPush
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import app.resources2.StringIds
import me.obteno.io.cps.R

internal class ResendPushCallback(private val model: TodoResultViewModel): UseCase.UseCaseCallback<ResendTodoPush.ResponseValue> {
    fun handleResponse(value: ResendTodoPush.ResponseValue?) {
        // The response value is not read. A null response still shows the success label and sets
        // the success state.
        model.mutableThird.value = Event(model.wrappedContext.getString(R.string.resendPushSuccess))
        model.mutableFirst.value = Event(NetworkState.FACTORY.success())
    }

    override fun onError(message: String) {
        // Unlike a success, a failure leaves the status label unchanged.
        model.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
    }

    override fun onSuccess(response: ResendTodoPush.ResponseValue?) {
        handleResponse(response)
    }
}
