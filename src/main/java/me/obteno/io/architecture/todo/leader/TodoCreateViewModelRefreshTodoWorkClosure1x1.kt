/*
 * Suspend lambda that runs the model's getTodoWork use case for workId through its useCaseHandler,
 * with RefreshWorkCallback getting the result. The scope argument goes unused.
 */
package me.obteno.io.architecture.todo.leader

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.data.todo.usecase.GetTodoWork

internal class TodoCreateViewModelRefreshTodoWorkClosure1x1(
        private val workId: String,
        private val model: TodoCreateViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.useCaseHandler.execute(model.getTodoWork,
                GetTodoWork.RequestValues(workId), RefreshWorkCallback(model))
    }
}
