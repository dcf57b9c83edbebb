/*
 * Receives the result of the date stats use case and writes it to a QuaveTraProductGroupViewModel.
 * On success each count is formatted to a string and stored in a view model field, and the model
 * is then marked loaded; on error the message is wrapped in an error NetworkState event.
 */
package me.obteno.io.architecture.fm.leader.sales

import app.text.AppUtils
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.sales.usecase.GetLeaderQuaveTraStatsDate
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

/**
 * Copies date stats onto the view model's fields and always clears the loading flag at the end.
 */
class SalesStatsDateCallback(val viewModel: QuaveTraProductGroupViewModel) : UseCase.UseCaseCallback<GetLeaderQuaveTraStatsDate.ResponseValue> {
    fun applyStats(value: GetLeaderQuaveTraStatsDate.ResponseValue?) {
        // A null response changes no stats field and skips setLoaded, but mutableFourth is still
        // set below.
        if (value != null) {
            viewModel.itemCount.value = AppUtils.formatInt(value.totalSalesCnt)
            viewModel.amountTotal.value = AppUtils.formatInt(value.collectWorkplaceCnt)
            viewModel.quantityTotal.value = AppUtils.formatInt(value.salesZeroWorkplaceCnt)
            // salesAvg is the only fractional value, formatted to one decimal place.
            viewModel.discountTotal.value = AppUtils.formatFloatOneDecimal(value.salesAvg)
            viewModel.taxTotal.value = AppUtils.formatInt(value.maxSalesCnt)
            viewModel.netTotal.value = AppUtils.formatInt(value.minSalesCnt)
            viewModel.setLoaded(true)
        }
        viewModel.mutableFourth.value = Event(false)
    }

    override fun onError(message: String?) {
        viewModel.mutableFirst.value = Event(NetworkState.error(message))
        viewModel.mutableFourth.value = Event(false)
    }

    override fun onSuccess(response: GetLeaderQuaveTraStatsDate.ResponseValue?) {
        applyStats(response)
    }

}
