/*
 * Works as a suspend lambda over a CoroutineScope that sends one report's flipped bookmark flag
 * through the view model's use case executor, with BookmarkCallback receiving the outcome.
 */
package me.obteno.io.architecture.legoreport.main

import app.text.AppUtils
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.legoreport.main.domain.usecase.BookMarkLegoReport
import me.obteno.io.net.data.LegoReport

internal class LGRSearchViewModelOnClickBookmarkClosure(
    private val item: Any?,
    private val model: LGRSearchViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Toggles the bookmark flag of the report
        val state =
            if (AppUtils.isStringOne((item as LegoReport).IS_BOOKMARK)) "0" else "1"
        // The same computed state goes into both the request and BookmarkCallback, so the callback
        // sees exactly the value that was sent.
        val params = BookMarkLegoReport.BookmarkParams((item as LegoReport).REPORT_ID, state)
        model.useCaseHandler.execute(
            model.bookMarkLegoReport,
            params,
            BookmarkCallback(model, item, state)
        )
    }
}
