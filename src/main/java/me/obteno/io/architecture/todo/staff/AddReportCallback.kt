/*
 * Receives the result of the add-report use case and applies it to the detail view model. Each
 * path first clears the processing flag. A non-null response refreshes state and republishes
 * saveResult, while a null response posts a default error event. Errors containing "M0604" go to
 * the view model's retry handler; any other error sets errorFlag and posts an error built from the
 * message.
 */
package me.obteno.io.architecture.todo.staff

import me.obteno.io.architecture.UseCase.UseCaseCallback
import me.obteno.io.architecture.data.todo.usecase.AddTodoReport
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.util.AnalysisLegacy
import util.Analysis

class AddReportCallback(private val viewModel: TodoStaffDetailViewModel) : UseCaseCallback<AddTodoReport.ResponseValue> {


    /**
     * Exceptions thrown while refreshing or publishing are caught here, logged under Case2 and
     * turned into a default error event, so they never leave the callback.
     */
    fun handleResponse(value: AddTodoReport.ResponseValue?) {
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
            AnalysisLegacy.sendLog(AnalysisLegacy.LogType.TODO, "AddTodoReport Failed : " + e.message)
            Analysis.TodoTracker.log(Analysis.Todo.Action.UploadError, Analysis.Todo.SubAction.Case2,
                                     e.message)
            viewModel.mutableFirst.value = Event(NetworkState.FACTORY.defaultError())
        }
    }


    override fun onSuccess(response: AddTodoReport.ResponseValue?) {
        handleResponse(response)
    }


    override fun onError(message: String) {
        viewModel.processing.set(false)
        // Every error is logged under Case1 after this branch, whether it was retried or shown.
        if (message.contains("M0604")) {
            viewModel.retryHandler.handle()
        } else {
            viewModel.errorFlag.value = true
            viewModel.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
        }
        AnalysisLegacy.sendLog(AnalysisLegacy.LogType.TODO, "AddTodoReport Failed : $message")
        Analysis.TodoTracker.log(Analysis.Todo.Action.UploadError, Analysis.Todo.SubAction.Case1, message)
    }

}
