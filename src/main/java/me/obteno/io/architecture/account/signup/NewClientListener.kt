/*
 * Reacts to client creation during sign-up by clearing the loading state. When a response arrives,
 * it signs in with the same email and password.
 */
package me.obteno.io.architecture.account.signup

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.usecase.NewClient
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

internal class NewClientListener(private val model: SignUpAccountViewModel, private val email: String, private val password: String) : UseCase.UseCaseCallback<NewClient.ResponseValue> {
    override fun onSuccess(response: NewClient.ResponseValue?) {
        model.networkStateChanged.value = Event(NetworkState.loaded())
        // With a null response no login starts, although loading was already cleared.
        response?.run {
            model.login(email, password)
        }
    }

    override fun onError(message: String) {
        model.networkStateChanged.value = Event(NetworkState.error(message))
    }
}
