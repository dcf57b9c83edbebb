/*
 * Applies a fetched report's component list to the view model, then asks the model to reload the
 * task; errors become an error load state.
 */
package me.obteno.io.architecture.todo.staff

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserReport
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class ReportComponentsCallback(
    private val model: TodoStaffResultViewModel
) : UseCase.UseCaseCallback<GetTodoUserReport.ResponseValue> {

    override fun onSuccess(response: GetTodoUserReport.ResponseValue) {
        handleReportResponse(response)
    }

    override fun onError(message: String) {
        model.loadState.value = Event(NetworkState.error(message))
    }

    private fun handleReportResponse(value: GetTodoUserReport.ResponseValue?) {
        if (value != null) {
            // The list is published to components and copied onto the held report, if there is
            // one; a null item skips both, but reloadTask still runs.
            value.item?.let {
                model.components.value = it.reportCpntList
                model.report?.reportCpntList = it.reportCpntList
            }
            model.reloadTask()
        }
        model.loadState.value = Event(NetworkState.loaded())
    }
}
