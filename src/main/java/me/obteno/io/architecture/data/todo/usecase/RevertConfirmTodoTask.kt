/*
 * Use case that asks the repository to revert the confirmation of one task by id and relays the
 * outcome to the use case callback: an error passes its status string through, and success reports
 * a response carrying the same task id.
 */
package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions

import javax.inject.Inject

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository

class RevertConfirmTodoTask @Inject constructor(repository : TodoRepository)
    : UseCase<RevertConfirmTodoTask.RequestValues, RevertConfirmTodoTask.ResponseValue>() {
    private val repository: TodoRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    /**
     * A null request makes no repository call, so no callback fires at all.
     */
    override fun executeUseCase(values: RequestValues?) {
        values?.let { requestValues ->
            repository.revertConfirmTask(requestValues.taskId, object : CommonDataSource.RequestCallback {
                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }

                override fun onSuccess() {
                    val taskId = requestValues.taskId
                    val responseValue = ResponseValue(taskId)
                    useCaseCallback.onSuccess(responseValue)
                }
            })
        }
    }

    class RequestValues(val taskId: String) : UseCase.RequestValues

    class ResponseValue(private val taskId: String) : UseCase.ResponseValue
}
