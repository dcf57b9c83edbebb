/*
 * Handles the sign-in result issued during sign-up and routes each response status to a different
 * view model signal.
 */
package me.obteno.io.architecture.account.signup

import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.account.signin.SignInViewModel
import me.obteno.io.architecture.data.account.usecase.regacy.SignIn
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import prefs.PreferenceStore
internal class LoginListener(private val userId: String, private val password: String, private val model: SignUpAccountViewModel) : UseCase.UseCaseCallback<SignIn.ResponseValue> {
    override fun onSuccess(response: SignIn.ResponseValue?) {
        // This runs before the null check, so the stored deep-link entry is removed even when the
        // response is null. In debug mode the credentials are also saved.
        PreferenceStore.getInstance().remove("DB_KEY_DEEP_LINK_URI")
        if (IOApp.debugMode) {
            PreferenceStore.getInstance().put("DB_KEY_USER_ID", userId)
            PreferenceStore.getInstance().put("DB_KEY_USER_PS", password)
        }

        if (response == null) return

        // Status 20000 fires the login-completed event without touching the network state. The
        // other two groups clear loading first, then publish either sign-in or account data. Any
        // other status publishes nothing.
        when (response.status) {
            "20000" -> {
                model.loginCompletedEvent.call()
            }

            "50203", "50204" -> {
                model.networkStateChanged.value = Event(NetworkState.loaded())
                model.signInResultUpdateProvider.value = SignInViewModel.SignInResult(response.status, response.itemList, response.clientDisplayName)
            }

            "50005", "50006" -> {
                model.networkStateChanged.value = Event(NetworkState.loaded())
                model.accountCreatedUpdateProvider.value = Event(response.data)
            }
        }
    }

    override fun onError(message: String?) {
        model.networkStateChanged.value = Event(NetworkState.error(message))
    }
}
