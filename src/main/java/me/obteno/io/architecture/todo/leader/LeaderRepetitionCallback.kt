package me.obteno.io.architecture.todo.leader

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.GetTodoWorkLeaderRepetition
import me.obteno.io.architecture.kotlin.Event

internal class LeaderRepetitionCallback(private val model: TodoResultViewModel) : UseCase.UseCaseCallback<GetTodoWorkLeaderRepetition.ResponseValue> {
    fun handleResponse(value: GetTodoWorkLeaderRepetition.ResponseValue?) {
        // A null response or null items list is skipped silently, and the existing repetitions are
        // kept. The first list is kept; the shown work's place in it is found each time.
        value?.items?.let {
            model.selectRepetition(it)
        }
    }

    override fun onError(message: String) {
        // Errors go to the status label as raw text, and the load state is left untouched.
        model.mutableThird.value = Event(message)
    }

    override fun onSuccess(response: GetTodoWorkLeaderRepetition.ResponseValue?) {
        handleResponse(response)
    }
}
