/*
 * Stores a task's reports on the view model, selects the first one and sets visibility flags from
 * the count. It then either posts the task's work on reportEvent or sets commentsAllowed so that
 * WorkCallback does it later.
 */
package me.obteno.io.architecture.todo.staff

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserReports
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class ReportsCallback(
    private val model: TodoStaffResultViewModel
) : UseCase.UseCaseCallback<GetTodoUserReports.ResponseValue> {

    override fun onSuccess(response: GetTodoUserReports.ResponseValue) {
        handleReportsResponse(response)
    }

    override fun onError(message: String) {
        model.loadState.value = Event(NetworkState.error(message))
    }

    private fun handleReportsResponse(value: GetTodoUserReports.ResponseValue?) {
        value?.let {

            model.reports = value.items

            val reports = value.items
            // A null or empty list clears the selection, and sectionVisible and hasMoreReports
            // keep their earlier values. Two reports make both flags true, and one report makes
            // them false.
            if (reports.isNullOrEmpty()) {
                model.selectReport(null)
                model.mutableSecond.value = Event(false)
            } else {
                model.selectReport(reports[0])
                model.mutableSecond.value = Event(true)
                model.sectionVisible.value = reports.size > 1
                model.hasMoreReports.value = reports.size > 1
            }

            model.task?.let { task ->
                task.tdWorkInfo?.apply {
                    if (this.regUserInfo != null) {
                        model.reportEvent.value = this
                    } else {
                        // Work info without regUserInfo, or no work info at all, sets
                        // commentsAllowed so that WorkCallback posts reportEvent once the work is
                        // fetched.
                        model.commentsAllowed = true
                    }
                } ?: run { model.commentsAllowed = true }
            }
        }

        model.loadState.value = Event(NetworkState.loaded())
    }
}
