/*
 * Relays a new-client use case result into SignUpAuthViewModel: success or error goes to
 * mutableFirst as a one-shot Event, and a non-null response also pushes its freeTrialDays into
 * navigateEvent.
 */
package me.obteno.io.architecture.account.signup

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.usecase.NewClient
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class NewClientCallback(private val model: SignUpAuthViewModel) :
    UseCase.UseCaseCallback<NewClient.ResponseValue> {
    override fun onSuccess(response: NewClient.ResponseValue?) = handleResponse(response)

    fun handleResponse(value: NewClient.ResponseValue?) {
        model.mutableFirst.value = Event(NetworkState.FACTORY.success())
        value?.let {
            model.navigateEvent.value = it.freeTrialDays
        }
    }

    override fun onError(message: String?) {
        model.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
    }
}
