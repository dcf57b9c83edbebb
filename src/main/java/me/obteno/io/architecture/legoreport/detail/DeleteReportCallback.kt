/*
 * Applies the outcome of a delete request: a non-null response marks the passed report as removed
 * and fires deleteSuccessEvent, while an error message or a null response is posted to
 * mutableThird.
 */
package me.obteno.io.architecture.legoreport.detail

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.legoreport.detail.domain.usecase.DeleteLegoReport
import me.obteno.io.net.data.LegoReport

class DeleteReportCallback(private val model: LGRDetailViewModel, private val report: LegoReport):
    UseCase.UseCaseCallback<DeleteLegoReport.DeleteLegoReportResponse> {
    override fun onSuccess(result: DeleteLegoReport.DeleteLegoReportResponse?) {
        handleDeleteResult(result)
    }

    override fun onError(message: String) {
        model.mutableThird.value = Event(message)
    }

    private fun handleDeleteResult(response: DeleteLegoReport.DeleteLegoReportResponse?) {
        if (response != null) {
            // The flag is set on the same LegoReport object the request was built from, so every
            // holder of that instance sees the removal.
            report.isRemoved = true
            model.deleteSuccessEvent.value = Event(Unit)

        } else {
            model.mutableThird.value = Event("")
        }
    }

}
