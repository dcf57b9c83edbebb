/*
 * Receives the result of the update-report use case and applies it to the detail view model, in
 * the same way for success as the add-report callback. Unlike that callback, every error sets
 * errorFlag and posts an error event with no retry path. Exceptions in handleResponse go only to
 * the legacy logger.
 */
package me.obteno.io.architecture.todo.staff

import me.obteno.io.architecture.UseCase.UseCaseCallback
import me.obteno.io.architecture.data.todo.usecase.UpdateTodoReport
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.util.AnalysisLegacy
import util.Analysis

class UpdateReportCallback(private val viewModel: TodoStaffDetailViewModel) : UseCaseCallback<UpdateTodoReport.ResponseValue> {

    fun handleResponse(value: UpdateTodoReport.ResponseValue?) {
        // The processing flag is cleared before anything can throw, so the screen never stays
        // busy.
        viewModel.processing.set(false)
        try {
            if (value != null) {
                viewModel.refreshState()
                viewModel.saveResultLive.value = viewModel.saveResult
            } else {
                viewModel.mutableFirst.value = Event(NetworkState.FACTORY.defaultError())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AnalysisLegacy.sendLog(AnalysisLegacy.LogType.TODO, "UpdateTodoReport Failed : " + e.message)
            viewModel.mutableFirst.value = Event(NetworkState.FACTORY.defaultError())
        }
    }

    override fun onSuccess(response: UpdateTodoReport.ResponseValue?) {
        handleResponse(response)
    }

    override fun onError(message: String) {
        viewModel.processing.set(false)
        viewModel.errorFlag.value = true
        AnalysisLegacy.sendLog(AnalysisLegacy.LogType.TODO, "UpdateTodoReport Failed : $message")
        // No subAction is passed here, unlike the add-report logs, which carry a case tag.
        Analysis.TodoTracker.log(Analysis.Todo.Action.UploadError, data = message)
        viewModel.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
    }
}
