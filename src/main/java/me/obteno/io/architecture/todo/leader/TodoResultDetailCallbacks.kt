package me.obteno.io.architecture.todo.leader

import android.os.Bundle
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.ConfirmTodoTask
import me.obteno.io.architecture.data.todo.usecase.GetTodoTaskResult
import me.obteno.io.architecture.data.todo.usecase.GetTodoTaskResults
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserReport
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserReports
import me.obteno.io.architecture.data.todo.usecase.GetTodoWork
import me.obteno.io.architecture.data.todo.usecase.RevertConfirmTodoTask
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

/*
 * The result detail screen's request callbacks. Each ends the load state it started (SUCCESS, or
 * FAILED with the message) and hands the response to TodoResultDetailViewModel.
 */

/** The next page of workers' results: appended to the loaded list; the last page ends paging. */
internal class LoadMoreResultsCallback(
    private val model: TodoResultDetailViewModel
) : UseCase.UseCaseCallback<GetTodoTaskResults.ResponseValue> {

    override fun onSuccess(response: GetTodoTaskResults.ResponseValue?) {
        model.pageLoading = false
        response?.let {
            model.loadedResults.addAll(it.tasks)
            model.page = if (it.last) -1 else model.page + 1
            model.resultListData.value = model.loadedResults
        }
        model.mutableFirst.value = Event(NetworkState.SUCCESS)
    }

    override fun onError(message: String) {
        model.pageLoading = false
        model.mutableFirst.value = Event(NetworkState.error(message))
    }
}

/** One report in full: shown with its components. */
internal class LoadReportCallback(
    private val model: TodoResultDetailViewModel
) : UseCase.UseCaseCallback<GetTodoUserReport.ResponseValue> {

    override fun onSuccess(response: GetTodoUserReport.ResponseValue?) {
        response?.item?.let {
            model.reportEvent.value = it
            model.showReportComponents(it)
        }
        model.mutableFirst.value = Event(NetworkState.SUCCESS)
    }

    override fun onError(message: String) {
        model.mutableFirst.value = Event(NetworkState.error(message))
    }
}

/** The reports of a worker's task: the latest one is selected. */
internal class LoadReportsCallback(
    private val model: TodoResultDetailViewModel,
    private val taskResult: TodoTaskResult
) : UseCase.UseCaseCallback<GetTodoUserReports.ResponseValue> {

    override fun onSuccess(response: GetTodoUserReports.ResponseValue?) {
        model.taskReports = response?.items
        model.updateTaskState(taskResult)
        model.selectReport(response?.items?.lastOrNull())
        model.mutableFirst.value = Event(NetworkState.SUCCESS)
    }

    override fun onError(message: String) {
        model.mutableFirst.value = Event(NetworkState.error(message))
    }
}

/** A worker's task result opened by id: it becomes the selected result. */
internal class LoadTaskResultCallback(
    private val model: TodoResultDetailViewModel
) : UseCase.UseCaseCallback<GetTodoTaskResult.ResponseValue> {

    override fun onSuccess(response: GetTodoTaskResult.ResponseValue?) {
        response?.result?.let { model.selectTaskResult(it) }
        model.mutableFirst.value = Event(NetworkState.SUCCESS)
    }

    override fun onError(message: String) {
        model.mutableFirst.value = Event(NetworkState.error(message))
    }
}

/** The work opened by id: applied with the screen's arguments, as a work passed in would be. */
internal class LoadWorkCallback(
    private val model: TodoResultDetailViewModel,
    private val arguments: Bundle
) : UseCase.UseCaseCallback<GetTodoWork.ResponseValue> {

    override fun onSuccess(response: GetTodoWork.ResponseValue?) {
        response?.let { model.applyWork(arguments, it.work) }
        model.mutableFirst.value = Event(NetworkState.SUCCESS)
    }

    override fun onError(message: String) {
        model.mutableFirst.value = Event(NetworkState.error(message))
    }
}

/** The selected result fetched again: its state is redrawn. */
internal class RefreshTaskResultCallback(
    private val model: TodoResultDetailViewModel
) : UseCase.UseCaseCallback<GetTodoTaskResult.ResponseValue> {

    override fun onSuccess(response: GetTodoTaskResult.ResponseValue?) {
        response?.result?.let {
            model.taskResult = it
            model.updateTaskState(it)
        }
        model.mutableFirst.value = Event(NetworkState.SUCCESS)
    }

    override fun onError(message: String) {
        model.mutableFirst.value = Event(NetworkState.error(message))
    }
}

/** The confirmation taken back: the screen is told (false) and the result is fetched again. */
internal class RevertConfirmCallback(
    private val model: TodoResultDetailViewModel
) : UseCase.UseCaseCallback<RevertConfirmTodoTask.ResponseValue> {

    override fun onSuccess(response: RevertConfirmTodoTask.ResponseValue?) {
        model.mutableFirst.value = Event(NetworkState.SUCCESS)
        model.confirmedEvent.value = Event(false)
        model.refreshTodoTaskResult()
    }

    override fun onError(message: String) {
        model.mutableFirst.value = Event(NetworkState.error(message))
    }
}

/** The task confirmed: the screen is told (true) and the result is fetched again. */
internal class ConfirmTaskCallback(
    private val model: TodoResultDetailViewModel
) : UseCase.UseCaseCallback<ConfirmTodoTask.ResponseValue> {

    override fun onSuccess(response: ConfirmTodoTask.ResponseValue?) {
        model.mutableFirst.value = Event(NetworkState.SUCCESS)
        model.confirmedEvent.value = Event(true)
        model.refreshTodoTaskResult()
    }

    override fun onError(message: String) {
        model.mutableFirst.value = Event(NetworkState.error(message))
    }
}
