/*
 * Loads the history entries for a template id and passes them to the use-case callback. The
 * repository's empty case becomes an error with an empty message, and a null request makes no
 * repository call.
 */
package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoHistory

class GetTodoTemplateHistories @Inject constructor(
    repository: TodoRepository
) : UseCase<GetTodoTemplateHistories.RequestValues, GetTodoTemplateHistories.ResponseValue>() {
    private val repository: TodoRepository =
        Preconditions.checkNotNull(repository, "repository cannot be null")

    class RequestValues(val templateId: String) : UseCase.RequestValues
    class ResponseValue(val histories: List<TodoHistory>) : UseCase.ResponseValue

    override fun executeUseCase(values: RequestValues?) {
        if (values != null) {
            // The template id is passed unchanged to the repository's by-task history lookup.
            repository.getTodoHistoriesByTask(values.templateId, object : TodoDataSource.LoadTodoHistoriesCallback {
                override fun onLoaded(histories: List<TodoHistory>) {
                    useCaseCallback.onSuccess(ResponseValue(histories))
                }

                // An empty history is surfaced through onError rather than as a success with an
                // empty list.
                override fun onEmpty() {
                    useCaseCallback.onError("")
                }
            })
        }
    }
}
