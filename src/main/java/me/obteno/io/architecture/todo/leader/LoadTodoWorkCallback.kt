package me.obteno.io.architecture.todo.leader

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.GetTodoWork
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

internal class LoadTodoWorkCallback(
    private val model: TodoResultViewModel,
    private val refreshing: Boolean
) : UseCase.UseCaseCallback<GetTodoWork.ResponseValue> {
    fun handleResponse(value: GetTodoWork.ResponseValue?) {
        // A null response makes no change at all. The refreshing flag is passed on so showWork can
        // tell a refresh from a first load.
        value?.also {
            model.showWork(it.work, refreshing)
        }
    }

    override fun onError(message: String) {
        // Only the load state reports the failure. The work already bound stays as it is.
        model.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
    }

    override fun onSuccess(response: GetTodoWork.ResponseValue?) {
        handleResponse(response)
    }
}
