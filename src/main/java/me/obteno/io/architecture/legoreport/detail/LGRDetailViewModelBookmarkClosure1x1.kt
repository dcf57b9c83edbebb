/*
 * Coroutine body that requests a bookmark toggle for one report. It computes the opposite flag,
 * sends it with the report id through the model's use case handler, and lets BookmarkCallback
 * apply the value once the request succeeds.
 */
package me.obteno.io.architecture.legoreport.detail

import text.AttendanceFormatter
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.legoreport.main.domain.usecase.BookMarkLegoReport
import me.obteno.io.net.data.LegoReport

class LGRDetailViewModelBookmarkClosure1x1(private val report: LegoReport, private val model: LGRDetailViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // toggles the bookmark flag: "1" becomes "0", anything else becomes "1"
        val bookmarkValue = if (AttendanceFormatter.isStringOne(report.IS_BOOKMARK)) {
            "0"
        } else {
            "1"
        }

        val params = BookMarkLegoReport.BookmarkParams(report.REPORT_ID, bookmarkValue)
        // The chosen value is also passed to the callback, because the report itself is only
        // changed after success.
        model.useCaseHandler.execute(model.bookMarkLegoReport, params, BookmarkCallback(model, report, bookmarkValue))
    }
}
