package me.obteno.io.architecture.todo.leader

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.GetTodoTemplate
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class LoadTemplateCallback(private val model: TodoManagementDetailViewModel) : UseCase.UseCaseCallback<GetTodoTemplate.ResponseValue> {

    fun handleResponse(response: GetTodoTemplate.ResponseValue?) {
        // A null response skips binding but still posts SUCCESS, so observers cannot tell an empty
        // success from a loaded template.
        response?.run { model.bindTemplate(todoTemplate) }
        model.mutableFirst.value = Event(NetworkState.FACTORY.success())
    }

    override fun onSuccess(response: GetTodoTemplate.ResponseValue?) {
        handleResponse(response)
    }

    override fun onError(message: String) {
        // Errors go to the same first stream as SUCCESS, so one observer handles both
        // outcomes.
        model.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
    }
}
