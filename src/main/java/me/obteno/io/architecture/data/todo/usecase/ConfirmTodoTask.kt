package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions.checkNotNull
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository

/**
 * 確認任務
 */
class ConfirmTodoTask @Inject constructor(repository: TodoRepository) :
        UseCase<ConfirmTodoTask.RequestValues, ConfirmTodoTask.ResponseValue>() {
    /**
     * Guava's checkNotNull throws NullPointerException with this message if the injected
     * repository is null, so a bad injection fails at construction rather than on the first
     * execute.
     */
    private val repository: TodoRepository = checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        // With null values nothing is requested and no callback fires.
        values?.apply {
            repository.deleteTodoWork(values.taskId, object : CommonDataSource.RequestCallback {
                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }

                override fun onSuccess() {
                    useCaseCallback.onSuccess(ResponseValue(values.taskId))
                }
            })
        }
    }

    class RequestValues(val taskId: String) : UseCase.RequestValues

    class ResponseValue(private val taskId: String) : UseCase.ResponseValue
}
