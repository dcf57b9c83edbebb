/*
 * Applies the result of the product group summary request to the trend view model. A success
 * writes the formatted collected value into pageIndex, and an error posts an error network state,
 * wrapped in an Event, to mutableFirst.
 */
package me.obteno.io.architecture.fm.leader.sales

import app.text.AppUtils
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductGroupSummary
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class TrendSummaryCallback(val viewModel: QuaveTraProductGroupTrendViewModel) : UseCase.UseCaseCallback<GetQuaveTraProductGroupSummary.ResponseValue> {
    fun applySummary(value: GetQuaveTraProductGroupSummary.ResponseValue?) {
        if (value != null) {
            // COLLECT_VALUE passes through Double to Int, so a fraction is cut off before
            // formatting: 12.9 becomes 12.
            viewModel.pageIndex.value = AppUtils.formatInt(value.productGroup.COLLECT_VALUE.toDouble().toInt())
        }
    }

    override fun onError(message: String?) {
        viewModel.mutableFirst.value = Event(NetworkState.error(message))
    }

    override fun onSuccess(response: GetQuaveTraProductGroupSummary.ResponseValue?) {
        // A null response is allowed and changes nothing.
        applySummary(response)
    }

}
