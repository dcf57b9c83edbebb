package me.obteno.io.architecture.fm.leader.sales

import formatter.formatInt
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductGroupSummary
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

/**
 * Puts the summary's COLLECT_VALUE on the trend view model's pageIndex, as formatted text.
 */
class TrendSummaryCallback(val viewModel: QuaveTraProductGroupTrendViewModel) : UseCase.Callback {
    fun applySummary(value: GetQuaveTraProductGroupSummary.ResponseValue?) {
        if (value != null) {
            // toInt() drops the fraction, so 12.7 shows as 12 if the field is fractional.
            viewModel.pageIndex.value = value.productGroup.COLLECT_VALUE.toInt().formatInt()
        }
    }

    override fun onError(message: String) {
        viewModel.networkState.value = Event(NetworkState.error(message))
    }

    override fun onSuccess(response: Any?) {
        // A null response is allowed and changes nothing; any other type makes the cast throw.
        applySummary(response as GetQuaveTraProductGroupSummary.ResponseValue?)
    }

}
