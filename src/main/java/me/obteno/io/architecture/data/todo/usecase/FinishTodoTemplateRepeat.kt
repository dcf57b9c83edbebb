/*
 * Sends a template id to the repository's completeTodo request and relays the result to the use
 * case callback, passing an error status through unchanged or an empty ResponseValue on success.
 */
package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions.checkNotNull
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.TodoRepository

/**
 * 完成範本重複
 */
class FinishTodoTemplateRepeat @Inject constructor(repository: TodoRepository) :
        UseCase<FinishTodoTemplateRepeat.RequestValues, FinishTodoTemplateRepeat.ResponseValue>() {
    private val repository: TodoRepository = checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(values: RequestValues?) {
        // With null values the call is skipped and neither callback runs.
        values?.apply {
            repository.completeTodo(values.templateId, object : CommonDataSource.RequestCallback {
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
     * Keeps the id in tmplId and exposes it read-only as templateId, which the repository call
     * reads.
     */
    class RequestValues(private val tmplId: String) : UseCase.RequestValues {
        val templateId: String
            get() = tmplId
    }

    /**
     * Has no fields; success is signalled by its delivery alone.
     */
    class ResponseValue : UseCase.ResponseValue {
    }
}
