/*
 * Handles the result of deleting a report. A successful response refreshes the task's report list
 * through the view model and posts the current task on reworkEvent, and a failure posts an error
 * load state.
 */
package me.obteno.io.architecture.todo.staff

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.DeleteTodoReport
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class DeleteReportCallback(
    private val model: TodoStaffResultViewModel
) : UseCase.UseCaseCallback<DeleteTodoReport.ResponseValue> {

    override fun onSuccess(response: DeleteTodoReport.ResponseValue) {
        handleDeleteResponse(response)
    }

    override fun onError(message: String) {
        model.loadState.value = Event(NetworkState.error(message))
    }

    private fun handleDeleteResponse(value: DeleteTodoReport.ResponseValue?) {
        // A null response skips both the refresh and the rework event, but it still clears the
        // loading state below.
        if (value != null) {
            // The task's reports are reloaded only when the current task has an id; the rework
            // event fires regardless.
            val taskId = model.task?.taskId
            if (taskId != null) {
                model.loadTodoReports(taskId)
            }
            model.reworkEvent.value = model.task
        }
        model.loadState.value = Event(NetworkState.loaded())
    }
}
