/*
 * Wraps the view model's loadTodoSection as a suspend function of a coroutine scope, with the
 * workplace id and setting fixed at construction.
 */
package me.obteno.io.feature.workplace.detail

import kotlinx.coroutines.CoroutineScope
import app.result.LoadState
import app.sections.TodoSection

/** Loads the todo section of a workplace. */
internal class WorkplaceDetailViewModelLoadAllSectionsSectionsClosure1x6(
    private val viewModel: WorkplaceDetailViewModel,
    private val workplaceId: String,
    private val workplaceSetting: LoadState<*>
) : suspend (CoroutineScope) -> TodoSection {

    /**
     * Ignores the given scope and passes the same stored id and setting on each call.
     */
    override suspend fun invoke(scope: CoroutineScope): TodoSection {
        return viewModel.loadTodoSection(workplaceId, workplaceSetting)
    }
}
