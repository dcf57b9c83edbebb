/*
 * Loads the result of one task through the repository and delivers it, wrapped in ResponseValue,
 * to the use case callback. A null request starts no load, so no callback fires.
 */
package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions

import javax.inject.Inject

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoTaskResult

/**
 * 할일 결과를 조회 한다.
 */
class GetTodoTaskResult @Inject constructor(repository : TodoRepository) : UseCase<GetTodoTaskResult.RequestValues, GetTodoTaskResult.ResponseValue>() {
    private val repository : TodoRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        values?.apply {
            repository.getTodoTaskResult(values.taskId, object : TodoDataSource.LoadTodoTaskResultCallback {
                override fun onLoaded(todoTaskResult: TodoTaskResult) {
                    useCaseCallback.onSuccess(ResponseValue(todoTaskResult))
                }

                // The repository status is dropped here, so every failure reaches the caller with
                // the same empty message.
                override fun onError(status: String?) {
                    useCaseCallback.onError("")
                }

            })
        }
    }

    class RequestValues(val taskId : String) : UseCase.RequestValues

    /**
     * Declared nullable, although the loaded result passed in is non-null.
     */
    class ResponseValue(val result : TodoTaskResult?) : UseCase.ResponseValue
}
