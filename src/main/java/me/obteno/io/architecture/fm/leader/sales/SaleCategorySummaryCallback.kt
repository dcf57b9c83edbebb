/*
 * Feeds the category summary use case into the view model. The formatted total goes into
 * salesTotal, and an error message is wrapped in an Event and posted to mutableFirst.
 */
package me.obteno.io.architecture.fm.leader.sales

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategorySummary
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

/**
 * Puts the formatted summary total into salesTotal; a null response leaves it unchanged.
 */
class SaleCategorySummaryCallback(private val model : QuaveTraCategoryTrendViewModel) : UseCase.UseCaseCallback<GetQuaveTraCategorySummary.CategorySummaryResponse> {
    override fun onSuccess(response : GetQuaveTraCategorySummary.CategorySummaryResponse?) {
        response?.apply {
            model.salesTotal.value = app.text.AppUtils.formatInt(total)
        }
    }

    override fun onError(message: String) {
        // Only mutableFirst changes on error, so salesTotal keeps its last value.
        model.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
    }
}
