/*
 * Looks up the parent identifiers of a task through the repository and forwards them, or the
 * repository's error status, to the use case callback. A null request starts no lookup, so no
 * callback fires.
 */
package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions

import javax.inject.Inject

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository

/**
 * taskId로 상위 tmplId, workId, taskId를 가져온다.
 */
class GetTodoParent @Inject constructor(repository : TodoRepository) : UseCase<GetTodoParent.RequestValues, GetTodoParent.ResponseValue>() {
    private val repository : TodoRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        values?.apply {
            repository.getTodoParent(values.taskId, object : TodoDataSource.LoadTodoParentCallback {
                override fun onLoaded(tmplId: String?, workId: String?, taskId: String?) {
                    useCaseCallback.onSuccess(ResponseValue(tmplId, workId, taskId))
                }

                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }
            })
        }
    }

    class RequestValues(val taskId : String) : UseCase.RequestValues

    /**
     * Any of the three ids may be null, as the repository reports them. Callers can read only
     * workId, because the other two are private.
     */
    class ResponseValue(private val tmplId : String?, val workId : String?, private val taskId : String?) : UseCase.ResponseValue
}
