/*
 * Handles the reply to a bookmark use case for one report. A non-null result stores the new
 * bookmark value on the item and posts an event to the view model's reportClickState. A null
 * result or an error calls model.refresh() instead.
 */
package me.obteno.io.architecture.legoreport.main

import app.text.AppUtils
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.legoreport.main.domain.usecase.BookMarkLegoReport
import me.obteno.io.net.data.LegoReport

class BookmarkCallback(
    private val model: LGRSearchViewModel,
    private val item: Any,
    private val bookmark: String
) :
    UseCase.UseCaseCallback<BookMarkLegoReport.BookmarkResult?> {

    override fun onSuccess(response: BookMarkLegoReport.BookmarkResult?) {
        // The item must be a LegoReport here; any other type makes the cast throw inside
        // onSuccess.
        response?.let {
            (item as LegoReport).IS_BOOKMARK = bookmark
            model.reportClickState.value = Event(AppUtils.isStringOne(bookmark))
        } ?: model.refresh()
    }

    override fun onError(message: String) {
        model.refresh()
    }
}
