/*
 * Passes a report id to the repository's deleteTodo request and reports back through the use case
 * callback, forwarding the error status unchanged or an empty ResponseValue on success.
 */
package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions.checkNotNull
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository

class DeleteTodoReport @Inject constructor(repository: TodoRepository) :
        UseCase<DeleteTodoReport.RequestValues, DeleteTodoReport.ResponseValue>() {
    private val repository: TodoRepository = checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        // Inside apply, this.reportId reads the request's own id; a null request skips the call
        // and leaves the callback silent.
        values?.apply {
            repository.deleteTodo(this.reportId, object : CommonDataSource.RequestCallback {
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
     * The id is held privately and exposed read-only through reportId.
     */
    class RequestValues(private val _reportId: String) : UseCase.RequestValues {

        val reportId: String
            get() = _reportId
    }

    class ResponseValue : UseCase.ResponseValue
}
