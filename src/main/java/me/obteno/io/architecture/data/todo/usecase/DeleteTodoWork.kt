package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions.checkNotNull
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository

/**
 * 刪除任務
 */
class DeleteTodoWork @Inject constructor(repository: TodoRepository) :
        UseCase<DeleteTodoWork.RequestValues, DeleteTodoWork.ResponseValue>() {
    private val repository: TodoRepository = checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        // A null request makes this a no-op with no callback.
        values?.apply {
            repository.deleteTodoTask(values.workId, object : CommonDataSource.RequestCallback {
                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }

                override fun onSuccess() {
                    useCaseCallback.onSuccess(ResponseValue(values.workId))
                }
            })
        }
    }

    class RequestValues(val workId: String) : UseCase.RequestValues

    /**
     * Built from values.workId in onSuccess, so it matches the id that was sent.
     */
    class ResponseValue(private val workId: String) : UseCase.ResponseValue
}
