package me.obteno.io.architecture.fm.leader.sales

import app.text.AppUtils
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategorySummary
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class SaleCategorySummaryCallback(private val model: QuaveTraCategoryViewModel)
    : UseCase.UseCaseCallback {

    fun handleSummary(response: GetQuaveTraCategorySummary.CategorySummaryResponse?) {

        response?.let {

            // The total is written to the stock count field, the same field the stats-date
            // callback fills.
            model.getStockCountLive().value = AppUtils.formatInt(it.total)
        }
    }

    override fun onError(error: String?) {

        // An error only posts the network state; the shown stock count keeps its last value.
        model.getNetworkStateLive().value = Event(NetworkState.FACTORY.error(error))
    }

    override fun onSuccess(response: Any?) {

        handleSummary(response as GetQuaveTraCategorySummary.CategorySummaryResponse?)
    }
}
