/*
 * Coroutine body that requests one page of reports using the current filter parameters from
 * LGRFilter. When showLoadingUI is set, it first posts a loading state. The same flag is handed to
 * LoadReportsCallback, which posts LOADED only in that case, so loading and loaded states stay
 * paired.
 */
package me.obteno.io.architecture.legoreport.detail

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.legoreport.main.domain.usecase.GetLegoReports
import me.obteno.io.architecture.legoreport.main.filter.LGRFilter

class LGRDetailViewModelLoadReportsClosure(private val showLoadingUI: Boolean, private val model: LGRDetailViewModel, private val page: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (showLoadingUI) {
            model.reportLoadState.value = Event(NetworkState.loading())
        }

        // The filter params are read when the block runs, not when it is built.
        val requestValue = GetLegoReports.LegoReportsParams(page, LGRFilter.getInstance().params)
        model.useCaseHandler.execute(model.getLegoReports, requestValue, LoadReportsCallback(model, showLoadingUI, page))
    }
}
