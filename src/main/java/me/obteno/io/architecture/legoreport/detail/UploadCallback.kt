/*
 * Applies the result of a report upload. A non-null response posts LOADED to submitState and then
 * runs processUploadSuccess on the model. An error message or a null response is passed to
 * handleSubmitError.
 */
package me.obteno.io.architecture.legoreport.detail

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.legoreport.detail.domain.usecase.UploadLegoReport

class UploadCallback(private val model: LGRDetailViewModel) :
    UseCase.UseCaseCallback<UploadLegoReport.ResponseValue> {
    override fun onSuccess(result: UploadLegoReport.ResponseValue?) {
        handleUploadResult(result)
    }

    override fun onError(message: String) {
        model.handleSubmitError(message)
    }

    private fun handleUploadResult(response: UploadLegoReport.ResponseValue?) {
        if (response != null) {
            model.submitState.value = Event(NetworkState.LOADED)
            model.processUploadSuccess()
        } else {
            model.handleSubmitError("")
        }
    }
}
