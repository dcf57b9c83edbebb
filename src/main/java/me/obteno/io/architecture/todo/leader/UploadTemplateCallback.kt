package me.obteno.io.architecture.todo.leader

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.CreateTodoTemplate
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class UploadTemplateCallback(private val model: TodoCreateViewModel, private val flag: Boolean): UseCase.UseCaseCallback<CreateTodoTemplate.ResponseValue> {

    fun handleResponse(response: CreateTodoTemplate.ResponseValue?) {
        // SUCCESS is posted before the null check, so the loading ends even when the response is
        // null and no template id is stored.
        model.mutableFirst.value = Event(NetworkState.SUCCESS)
        response?.run {
            model.templateId = tmplId
            // Fires only after the template id has been set, so observers of this event can read
            // the new id.
            model._basicChangeEvent.value = flag
        }
    }

    override fun onSuccess(response: CreateTodoTemplate.ResponseValue?) {
        handleResponse(response)
    }

    override fun onError(message: String) {
        model.mutableFirst.value = Event(NetworkState.error(message))
    }
}
