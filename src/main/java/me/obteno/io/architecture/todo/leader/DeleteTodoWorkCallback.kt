package me.obteno.io.architecture.todo.leader

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.DeleteTodoWork
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import app.resources2.StringIds
import me.obteno.io.cps.R

internal class DeleteTodoWorkCallback(private val model: TodoResultViewModel): UseCase.UseCaseCallback<DeleteTodoWork.ResponseValue> {
    fun handleResponse(value: DeleteTodoWork.ResponseValue?) {
        // A success posts the label and the success state, then fires the chip-select event. The
        // response value itself is never read, so a null response still counts as success.
        model.mutableThird.value = Event(model.wrappedContext.getString(R.string.deleteTodoWorkSuccess))
        model.mutableFirst.value = Event(NetworkState.FACTORY.success())
        model.chipSelectEvent.call()
    }

    override fun onError(message: String) {
        // A failure only posts an error state. The status label stays as it was, and no
        // chip-select event is fired.
        model.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
    }

    override fun onSuccess(response: DeleteTodoWork.ResponseValue?) {
        handleResponse(response)
    }
}
