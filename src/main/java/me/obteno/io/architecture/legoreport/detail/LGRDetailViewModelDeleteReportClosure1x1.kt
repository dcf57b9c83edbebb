/*
 * Coroutine body that sends a delete request for one report's REPORT_ID through the model's use
 * case handler. DeleteReportCallback receives the same report so it can mark that instance once it
 * is deleted.
 */
package me.obteno.io.architecture.legoreport.detail

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.legoreport.detail.domain.usecase.DeleteLegoReport
import me.obteno.io.net.data.LegoReport

class LGRDetailViewModelDeleteReportClosure1x1(private val report: LegoReport, private val model: LGRDetailViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val requestValue = DeleteLegoReport.DeleteLegoReportRequest(report.REPORT_ID)
        model.useCaseHandler.execute(model.deleteLegoReport, requestValue, DeleteReportCallback(model, report))
    }
}
