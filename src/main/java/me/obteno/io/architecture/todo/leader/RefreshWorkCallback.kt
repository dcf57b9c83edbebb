package me.obteno.io.architecture.todo.leader

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.GetTodoWork
import me.obteno.io.architecture.kotlin.Event

class RefreshWorkCallback(private val model: TodoCreateViewModel) : UseCase.UseCaseCallback<GetTodoWork.ResponseValue> {

    override fun onError(message: String) {
        model.mutableThird.value = Event(message)
    }

    /**
     * A null response is ignored: no error is shown and workLoaded stays unchanged.
     */
    override fun onSuccess(response: GetTodoWork.ResponseValue?) {
        if (response != null) {
            // The flag is set before loadWork so the loaded event sees it.
            model.workLoaded = true
            model.loadWork(response.work)
        }
    }
}
