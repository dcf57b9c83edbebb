/*
 * Attaches fetched work details to the held task and, if commentsAllowed was set, posts them once
 * on reportEvent; errors post an error load state.
 */
package me.obteno.io.architecture.todo.staff

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserWork
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class WorkCallback(
    private val model: TodoStaffResultViewModel
) : UseCase.UseCaseCallback<GetTodoUserWork.ResponseValue> {

    override fun onSuccess(response: GetTodoUserWork.ResponseValue) {
        handleWorkResponse(response)
    }

    override fun onError(message: String) {
        model.loadState.value = Event(NetworkState.error(message))
    }

    private fun handleWorkResponse(value: GetTodoUserWork.ResponseValue?) {
        value?.let {
            model.task?.tdWorkInfo = it.item
            if (model.commentsAllowed) {

                // Clearing the flag first means a later work response does not post reportEvent
                // again until the flag is set again.
                model.commentsAllowed = false
                model.reportEvent.setValue(model.task?.tdWorkInfo)
            }
        }

        model.loadState.value = Event(NetworkState.loaded())
    }
}
