/*
 * Handles the result of a duplicate-account lookup for one phone number and reports it to
 * SignUpAccountViewModel. Every path ends by either clearing the view model's network state or
 * setting it to an error.
 */
package me.obteno.io.architecture.account.signup

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.usecase.CheckDuplicatedAccount
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class CheckValidPhoneNumberListener(
        private val model: SignUpAccountViewModel,
        private val phone: String) : UseCase.UseCaseCallback<CheckDuplicatedAccount.ResponseValue> {
    fun onDuplicateChecked(responseValue: CheckDuplicatedAccount.ResponseValue?) {
        // A null response skips the account update, but loading is still marked finished below.
        responseValue?.run {
            account.forEach {
                it.phone = phone
            }
            model.accountDataUpdateProvider = account
        }
        model.networkStateChanged.value = Event(NetworkState.loaded())
    }

    override fun onSuccess(response: CheckDuplicatedAccount.ResponseValue?) {
        onDuplicateChecked(response)
    }

    override fun onError(message: String) {
        // Only the error code 52001 lets sign-up go ahead: loading is cleared and sign-up
        // continues instead of an error being shown.
        if (message == "52001") {
            model.networkStateChanged.value = Event(NetworkState.loaded())
            model.continueSignUp()
            return
        }
        model.networkStateChanged.value = Event(NetworkState.error(message))
    }
}
