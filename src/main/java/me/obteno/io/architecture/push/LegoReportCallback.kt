/*
 * Handles a lego report detail lookup: both outcomes clear mutableFourth, success hands the report
 * to function, and an error sets staffDetailMutable instead of posting a message.
 */
package me.obteno.io.architecture.push

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.legoreport.detail.domain.usecase.GetLegoReportDetail
import me.obteno.io.net.data.LegoReport

class LegoReportCallback(
    private val model: PushViewModel,
    private val function: (LegoReport) -> Unit
) : UseCase.UseCaseCallback<GetLegoReportDetail.GetLegoReportDetailResponse> {
    override fun onSuccess(response: GetLegoReportDetail.GetLegoReportDetailResponse?) {
        model.mutableFourth.value = Event(false)
        // A null response only clears the flag; function is not called.
        response?.let { function(it.report) }
    }

    override fun onError(message: String) {
        model.mutableFourth.value = Event(false)
        model.staffDetailMutable.value = true
    }
}
