/*
 * Receives summary results for the view model. Errors go to its first loading state, and a
 * successful response has its COLLECT_VALUE parsed as an integer and stored formatted in
 * summaryValue.
 */
package me.obteno.io.architecture.fm.leader.sales

import app.text.AppUtils

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductSummary
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class SummaryCallback(private val model: QuaveTraProductTrendViewModel) : UseCase.UseCaseCallback<GetQuaveTraProductSummary.ResponseValue> {

    override fun onError(message: String?) {
        model.firstStateEvent().value = Event(NetworkState.error(message))
    }

    override fun onSuccess(response: GetQuaveTraProductSummary.ResponseValue?) {
        handleSummary(response)
    }

    /**
     * A null response keeps the previous value, and text that is not an integer makes parseInt
     * throw NumberFormatException.
     */
    private fun handleSummary(response: GetQuaveTraProductSummary.ResponseValue?) {
        response?.let {
            val value = Integer.parseInt(it.product.COLLECT_VALUE)
            model.getSummaryValue().value = AppUtils.formatInt(value)
        }
    }
}
