/*
 * Applies the outcome of a bookmark request to the detail view model. A non-null success writes
 * the new flag onto the report and onto its copy in the model's list. It then publishes the
 * bookmark state as a plain value and as a one-shot Event, while errors and null results go to
 * mutableThird as an Event.
 */
package me.obteno.io.architecture.legoreport.detail

import text.AttendanceFormatter
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.legoreport.main.domain.usecase.BookMarkLegoReport
import me.obteno.io.net.data.LegoReport

class BookmarkCallback(private val model: LGRDetailViewModel, private val report: LegoReport, private val bookmarkValue: String):
    UseCase.UseCaseCallback<BookMarkLegoReport.BookmarkResult> {
    override fun onSuccess(result: BookMarkLegoReport.BookmarkResult?) {
        handleBookmarkResult(result)
    }

    override fun onError(message: String) {
        model.mutableThird.value = Event(message)
    }

    private fun handleBookmarkResult(response: BookMarkLegoReport.BookmarkResult?) {
        if (response != null) {
            report.IS_BOOKMARK = bookmarkValue
            var foundReport: LegoReport? = null
            // Only the first list entry with the same REPORT_ID is updated; if none matches,
            // foundReport stays null and the list is left unchanged.
            for (it in model.reportList) {
                if (it.REPORT_ID == report.REPORT_ID) {
                    foundReport = it
                    break
                }
            }

            foundReport?.IS_BOOKMARK = bookmarkValue

            model.bookmarked.value = AttendanceFormatter.isStringOne(bookmarkValue)
            model.marker.value = Event(AttendanceFormatter.isStringOne(bookmarkValue))
        } else {
            model.mutableThird.value = Event("")
        }
    }
}
