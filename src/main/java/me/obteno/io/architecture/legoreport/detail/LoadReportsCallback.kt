/*
 * Applies one page of the report list to the detail view model. It adjusts the paging counters,
 * then hands the reports, total count, requested page and prior page to onReportsLoaded. Errors
 * and null results raise the report load error.
 */
package me.obteno.io.architecture.legoreport.detail

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.legoreport.main.domain.usecase.GetLegoReports

class LoadReportsCallback(private val model: LGRDetailViewModel, private val showLoadingUI: Boolean, private val page: Int) :
    UseCase.UseCaseCallback<GetLegoReports.LegoReportsResult> {
    override fun onSuccess(result: GetLegoReports.LegoReportsResult?) {
        handleListResult(result)
    }

    override fun onError(message: String) {
        model.emitReportLoadError()
    }

    private fun handleListResult(response: GetLegoReports.LegoReportsResult?) {
        if (response != null) {
            if (showLoadingUI) {
                model.reportLoadState.value = Event(NetworkState.LOADED)
            }
            // This value is captured before the counters change, so onReportsLoaded sees the page
            // index as it was.
            val previousPage = model.pageIndex

            // A page below the current index lowers remainCount by 20 and keeps pageIndex. For
            // example, with pageIndex 3, page 2 leaves pageIndex at 3, while page 4 moves it to 4.
            if (page < model.pageIndex) {
                model.remainCount -= 20
            } else {
                model.pageIndex = page
            }

            val reports = response.reports
            val totalCount = response.totalCount
            model.onReportsLoaded(reports, totalCount.toInt(), page, previousPage)
        } else {
            model.emitReportLoadError()
        }
    }
}
