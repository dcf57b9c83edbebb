/*
 * Passes a use-case result on to StaffTaskViewModel. Success and failure both set mutableFourth to
 * Event(false). After that, success opens the detail activity with the task data and the returned
 * report, and failure posts a prefixed error message to mutableThird.
 */
package me.obteno.io.architecture.staff.task

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.legoreport.detail.domain.usecase.GetLegoReportDetail
import me.obteno.io.shared.task.LGRTaskDetailData
import app.resources2.StringIds
import me.obteno.io.cps.R

class LegoReportDetailCallback(private val model: StaffTaskViewModel, private val data: LGRTaskDetailData) : UseCase.Callback<Any> {
    override fun onSuccess(result: Any?) {
        // A result of any type other than GetLegoReportDetailResponse throws ClassCastException
        // here; null passes through.
        onDetailLoaded(result as GetLegoReportDetail.GetLegoReportDetailResponse?)
    }

    override fun onError(message: String) {
        model.mutableFourth.value = Event(false)
        // The message is the prefix string, a newline, then the raw message, e.g.
        // "<prefix>\nTimeout".
        model.mutableThird.value =
            Event("${model.wrappedContext.getString(R.string.errorMessagePrefix)}\n$message")
    }

    fun onDetailLoaded(resp: GetLegoReportDetail.GetLegoReportDetailResponse?) {
        model.mutableFourth.value = Event(false)
        // A null response only clears the flag and opens nothing.
        resp?.run {
            model.openLegoReportDetailActivity(data, report)
        }
    }
}
