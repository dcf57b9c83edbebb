package me.obteno.io.architecture.todo.leader

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.DeleteTodoTemplate
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import app.resources2.StringIds
import me.obteno.io.cps.R

class RemoveTemplateCallback(private val model: TodoManagementDetailViewModel) : UseCase.UseCaseCallback<DeleteTodoTemplate.ResponseValue> {

    fun handleResponse(response: DeleteTodoTemplate.ResponseValue?) {
        // SUCCESS is posted for every success. The deleted message and the pendingData signal are
        // sent only when the response is non-null.
        model.mutableFirst.value = Event(NetworkState.FACTORY.success())
        response?.run {
            model.mutableThird.value = Event(model.context.getString(R.string.templateDeleted))
            model.pendingData.call()
        }
    }

    override fun onSuccess(response: DeleteTodoTemplate.ResponseValue?) {
        handleResponse(response)
    }

    /**
     * The message is passed on unchanged, and the third stream and pendingData are left alone on
     * failure.
     */
    override fun onError(message: String) {
        model.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
    }
}
