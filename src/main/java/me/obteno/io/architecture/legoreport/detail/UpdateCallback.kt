/*
 * Applies the result of a report update. A non-null response posts LOADED to submitState and then
 * signals update success. An error message or a null response goes to handleSubmitError, the null
 * case with an empty message.
 */
package me.obteno.io.architecture.legoreport.detail

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.legoreport.detail.domain.usecase.UpdateLegoReport

class UpdateCallback(private val model: LGRDetailViewModel) :
    UseCase.UseCaseCallback<UpdateLegoReport.UpdateLegoReportResponse> {
    override fun onSuccess(result: UpdateLegoReport.UpdateLegoReportResponse?) {
        handleUpdateResult(result)
    }

    override fun onError(message: String) {
        model.handleSubmitError(message)
    }

    private fun handleUpdateResult(response: UpdateLegoReport.UpdateLegoReportResponse?) {
        if (response != null) {
            model.submitState.value = Event(NetworkState.LOADED)
            model.emitUpdateSuccess()
        } else {
            model.handleSubmitError("")
        }
    }
}
