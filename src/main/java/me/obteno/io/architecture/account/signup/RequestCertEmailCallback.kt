package me.obteno.io.architecture.account.signup

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.account.usecase.RequestCertEmail

/**
 * Use case callback for requesting a certification email.
 */
class RequestCertEmailCallback(private val model: SignUpAuthViewModel) :
    UseCase.UseCaseCallback<RequestCertEmail.ResponseValue> {
    /**
     * Called when the request is successful.
     *
     * @param response the response object from the use case
     */
    override fun onSuccess(response: RequestCertEmail.ResponseValue?) = handleResponse(response)

    /**
     * Handles the response from the use case.
     *
     * @param value the response value from the use case
     */
    fun handleResponse(value: RequestCertEmail.ResponseValue?) {
        // A null response leaves any earlier certId in the model unchanged.
        value?.let {
            model.certId = it.certId
        }
    }

    /**
     * Called when an error occurs.
     *
     * @param message the error message
     */
    override fun onError(message: String?) {
    }
}
