package me.obteno.io.architecture.fm.leader.sales

import formatter.formatFloatOneDecimal
import formatter.formatInt
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.sales.usecase.GetLeaderQuaveTraStatsDate
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

/**
 * Copies date stats onto the view model's fields and always clears statsDateState at the end.
 */
class SalesStatsDateCallback(val viewModel: QuaveTraProductGroupViewModel) : UseCase.Callback {
    fun applyStats(value: GetLeaderQuaveTraStatsDate.ResponseValue?) {
        if (value != null) {
            viewModel.itemCount.value = value.totalSalesCnt.formatInt()
            viewModel.amountTotal.value = value.collectWorkplaceCnt.formatInt()
            viewModel.quantityTotal.value = value.salesZeroWorkplaceCnt.formatInt()
            // The average is the only field formatted with one decimal.
            viewModel.discountTotal.value = value.salesAvg.formatFloatOneDecimal()
            viewModel.taxTotal.value = value.maxSalesCnt.formatInt()
            viewModel.netTotal.value = value.minSalesCnt.formatInt()
            viewModel.setLoaded(true)
        }
        // This runs even when value is null, so the date-loading flag is cleared either way.
        viewModel.statsDateState.value = Event(false)
    }

    override fun onError(message: String) {
        viewModel.networkState.value = Event(NetworkState.error(message))
        // The flag is cleared on error too, so its observers are not left waiting.
        viewModel.statsDateState.value = Event(false)
    }

    override fun onSuccess(response: Any?) {
        applyStats(response as GetLeaderQuaveTraStatsDate.ResponseValue?)
    }

}
