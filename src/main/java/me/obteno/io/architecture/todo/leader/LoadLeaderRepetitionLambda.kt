package me.obteno.io.architecture.todo.leader

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.data.todo.usecase.GetTodoWorkLeaderRepetition

internal class LoadLeaderRepetitionLambda(private val tmplId: String,
                                          private val model: TodoResultViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is never used. The use case runs on model.useCaseHandler, and its result arrives
     * through the callback (LeaderRepetitionCallback, which keeps the repetitions on the model).
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        model.useCaseHandler.execute(model.getTodoWorkLeaderRepetition, GetTodoWorkLeaderRepetition.RequestValues(tmplId),
            LeaderRepetitionCallback(model)
        )
    }
}
