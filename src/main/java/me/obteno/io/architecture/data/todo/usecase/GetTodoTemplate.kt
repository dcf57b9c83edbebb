/*
 * Fetches a template by id from the repository, runs its component list through a MoveRuleResolver
 * and delivers the updated template to the use-case callback. Repository errors are forwarded with
 * their status unchanged, and a null request sends nothing.
 */
package me.obteno.io.architecture.data.todo.usecase

import com.google.common.base.Preconditions
import javax.inject.Inject
import me.obteno.domain.usecase.todo.MoveRuleResolver
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoTemplate

class GetTodoTemplate @Inject constructor(
    repository: TodoRepository
) : UseCase<GetTodoTemplate.RequestValues, GetTodoTemplate.ResponseValue>() {
    private val repository: TodoRepository =
        Preconditions.checkNotNull(repository, "repository cannot be null")
    /**
     * A single resolver is created with the use case and reused for every template it loads.
     */
    private val updateTodoComponentMoveRuleInfo: MoveRuleResolver = MoveRuleResolver()

    class RequestValues(val tmplId: String) : UseCase.RequestValues
    class ResponseValue(val todoTemplate: TodoTemplate) : UseCase.ResponseValue

    override fun executeUseCase(values: RequestValues?) {
        if (values != null) {
            repository.getTodoTemplate(values.tmplId, object : TodoDataSource.LoadTodoTemplateCallback {
                override fun onLoaded(todoTemplate : TodoTemplate) {
                    // A null component list is treated as empty, so the template always comes back
                    // with a mutable list rather than null. The resolved list replaces the
                    // template's own list before success is reported.
                    todoTemplate.cpntList = updateTodoComponentMoveRuleInfo.resolveMoveRules(todoTemplate.cpntList ?: emptyList()).toMutableList()
                    useCaseCallback.onSuccess(ResponseValue(todoTemplate))
                }

                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }
            })
        }
    }
}
