/*
 * Fetches one user report by id and delivers it to the use-case callback, even when the report is
 * null. A null request makes no repository call.
 */
package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoTaskReport

class GetTodoUserReport @Inject constructor(
    repository: TodoRepository
) : UseCase<GetTodoUserReport.RequestValues, GetTodoUserReport.ResponseValue>() {
    private val repository: TodoRepository =
        Preconditions.checkNotNull(repository, "repository cannot be null")

    class RequestValues(val reportId: String) : UseCase.RequestValues
    /**
     * item is nullable because the repository can load a null report, which is still reported as a
     * success.
     */
    class ResponseValue(val item: TodoTaskReport?) : UseCase.ResponseValue

    override fun executeUseCase(values: RequestValues?) {
        if (values != null) {
            repository.getTodoUserReport(values.reportId, object : TodoDataSource.LoadTodoUserReportCallback {
                override fun onLoaded(report : TodoTaskReport?) {
                    useCaseCallback.onSuccess(ResponseValue(report))
                }

                // The repository's status is not passed on, so on failure callers always receive
                // an empty message.
                override fun onError(status: String?) {
                    useCaseCallback.onError("")
                }
            })
        }
    }
}
