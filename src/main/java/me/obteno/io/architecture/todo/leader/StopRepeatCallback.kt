package me.obteno.io.architecture.todo.leader

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.FinishTodoTemplateRepeat
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import app.resources2.StringIds
import me.obteno.io.cps.R

class StopRepeatCallback(private val model: TodoManagementDetailViewModel, private val templateId: String) : UseCase.UseCaseCallback<FinishTodoTemplateRepeat.ResponseValue> {

    fun handleResponse(response: FinishTodoTemplateRepeat.ResponseValue?) {
        response?.run {
            model.mutableThird.value = Event(model.context.getString(R.string.repeatStopped))
            model.loadTodoTemplate(templateId)
        }
        // This runs for every success, even a null response that skipped the message and the
        // reload.
        model.mutableFirst.value = Event(NetworkState.FACTORY.success())
    }

    override fun onSuccess(response: FinishTodoTemplateRepeat.ResponseValue?) {
        handleResponse(response)
    }

    override fun onError(message: String) {
        model.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
    }
}
