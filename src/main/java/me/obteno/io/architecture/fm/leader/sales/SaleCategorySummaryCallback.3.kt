package me.obteno.io.architecture.fm.leader.sales

import formatter.formatInt
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductGroupSummary
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

/**
 * Same as the trend callback, but the summary value goes into itemCount.
 */
class SaleCategorySummaryCallback(val viewModel: QuaveTraProductGroupViewModel) : UseCase.Callback {
    fun applySummary(value: GetQuaveTraProductGroupSummary.ResponseValue?) {
        if (value != null) {
            viewModel.itemCount.value = (value.productGroup.COLLECT_VALUE.toInt()).formatInt()
        }
    }

    override fun onError(message: String) {
        viewModel.networkState.value = Event(NetworkState.error(message))
    }

    override fun onSuccess(response: Any?) {
        // A null response changes nothing; a response of another type makes the cast throw.
        applySummary(response as GetQuaveTraProductGroupSummary.ResponseValue?)
    }

}
