/*
 * Fills the sign-up view model's country and country-code lists from the common-code lookup,
 * passing the same country data to both updates.
 */
package me.obteno.io.architecture.account.signup

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.usecase.GetCommonCodeCountry
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

internal class LoadCommonCodeListener(
        private val model: SignUpAccountViewModel) : UseCase.UseCaseCallback<GetCommonCodeCountry.ResponseValue> {
    override fun onSuccess(response: GetCommonCodeCountry.ResponseValue?) {
        // A null response leaves the network state untouched, so loading is never marked finished
        // on that path.
        response?.run {
            model.updateCountryList(countries)
            model.updateCountryCodeList(countries)
            model.networkStateChanged.value = Event(NetworkState.loaded())
        }
    }

    override fun onError(message: String) {
        model.networkStateChanged.value = Event(NetworkState.error(message))
    }
}
