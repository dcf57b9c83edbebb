/*
 * Applies the result of a report detail request: a non-null response marks mutableFirst as LOADED
 * and then binds the returned report into the model, while a null response raises the load error.
 */
package me.obteno.io.architecture.legoreport.detail

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.legoreport.detail.domain.usecase.GetLegoReportDetail

class LoadReportDetailCallback(private val model: LGRDetailViewModel) :
    UseCase.UseCaseCallback<GetLegoReportDetail.GetLegoReportDetailResponse> {
    override fun onSuccess(result: GetLegoReportDetail.GetLegoReportDetailResponse?) {
        handleDetailResult(result)
    }

    override fun onError(message: String) {
        val errNotAvailable = "F0101"
        // The error code F0101 is handled apart from all other errors: it triggers templateForm
        // instead of the load error.
        if (message == errNotAvailable) {
            model.templateForm.call()
        } else {
            model.emitLoadError()
        }
    }

    private fun handleDetailResult(response: GetLegoReportDetail.GetLegoReportDetailResponse?) {
        if (response != null) {
            model.mutableFirst.value = Event(NetworkState.LOADED)
            val report = response.report

            model.bindReportDetail(report)
        } else {
            model.emitLoadError()
        }
    }
}
