/*
 * Applies the result of a template info request the same way as a detail load. A non-null response
 * marks mutableFirst as LOADED and binds the returned report, while an error or a null response
 * raises the load error.
 */
package me.obteno.io.architecture.legoreport.detail

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.legoreport.detail.domain.usecase.GetLegoReportTemplateInfo

class LoadTemplateInfoCallback(private val model: LGRDetailViewModel) :
    UseCase.UseCaseCallback<GetLegoReportTemplateInfo.GetLegoReportTemplateInfoResponse> {
    override fun onSuccess(result: GetLegoReportTemplateInfo.GetLegoReportTemplateInfoResponse?) {
        handleTemplateResult(result)
    }

    override fun onError(message: String) {
        model.emitLoadError()
    }

    private fun handleTemplateResult(response: GetLegoReportTemplateInfo.GetLegoReportTemplateInfoResponse?) {
        if (response != null) {
            // The loaded state is posted before binding, the same order LoadReportDetailCallback
            // uses.
            model.mutableFirst.value = Event(NetworkState.LOADED)
            val report = response.report

            model.bindReportDetail(report)
        } else {
            model.emitLoadError()
        }
    }
}
