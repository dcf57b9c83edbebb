package me.obteno.io.architecture.data.todo.usecase

import javax.inject.Inject

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoWorkRepetition

class GetTodoWorkRepetition @Inject
constructor(private val repository: TodoRepository) : UseCase<GetTodoWorkRepetition.RequestValues, GetTodoWorkRepetition.ResponseValue>() {

    override fun executeUseCase(values: RequestValues?) {
        if (values != null) repository.getTodoWorkRepetitions(values.tmplId, object : TodoDataSource.LoadTodoWorkRepetitionCallback {
            override fun onLoaded(list: MutableList<TodoWorkRepetition>?) = ResponseValue(list).run {
                useCaseCallback.onSuccess(this)
            }

            // The repository's error text is dropped, and the callback gets an empty message.
            override fun onError(string: String?) = useCaseCallback.onError("")
        })
    }

    class RequestValues(val tmplId: String) : UseCase.RequestValues

    class ResponseValue(val items: MutableList<TodoWorkRepetition>?) : UseCase.ResponseValue
}
