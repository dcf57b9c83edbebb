package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.shared.todo.TodoWork
import javax.inject.Inject

class GetTodoUserWork@Inject
constructor(
        repository: TodoRepository
) : UseCase<GetTodoUserWork.RequestValues,
        GetTodoUserWork.ResponseValue>() {

    private val repository: TodoRepository

    init {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null")
    }

    override fun executeUseCase(values: RequestValues?) {
        // A null request makes no repository call and fires no callback.
        values?.let {
            repository.getTodoWork(values.workId, object : TodoDataSource.LoadTodoWorkCallback {
                override fun onLoaded(work: TodoWork?) {
                    val responseValue = ResponseValue(work)
                    useCaseCallback.onSuccess(responseValue)
                }

                // The repository's error text is replaced by an empty message before it reaches
                // the caller.
                override fun onError(error: String?) {
                    useCaseCallback.onError("")
                }
            })
        }

    }

    // workId is passed to the repository unchanged.
    class RequestValues(val workId: String) : UseCase.RequestValues

    class ResponseValue(val item: TodoWork?) : UseCase.ResponseValue

}
