/*
 * Sends a template id to the repository's restoreTodo request and relays the outcome to the use
 * case callback: the error status passes through as is, and success yields an empty ResponseValue.
 */
package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions.checkNotNull
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository

class DeleteTodoTemplate @Inject constructor(repository: TodoRepository) :
        UseCase<DeleteTodoTemplate.RequestValues, DeleteTodoTemplate.ResponseValue>() {
    private val repository: TodoRepository = checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        // templateId resolves against the receiver of apply, the non-null request; when values is
        // null neither callback runs.
        values?.apply {
            repository.restoreTodo(templateId, object : CommonDataSource.RequestCallback {
                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }

                override fun onSuccess() {
                    useCaseCallback.onSuccess(ResponseValue())
                }
            })
        }
    }

    /**
     * tmplId is the constructor value and templateId is a read-only view of it.
     */
    class RequestValues(private val tmplId: String) : UseCase.RequestValues {

        val templateId: String
            get() = tmplId
    }

    class ResponseValue : UseCase.ResponseValue
}
