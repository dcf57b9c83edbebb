/*
 * Wraps the view model's loadInfoSection as a suspend function of a coroutine scope, with the
 * workplace id and setting fixed at construction.
 */
package me.obteno.io.feature.workplace.detail

import kotlinx.coroutines.CoroutineScope
import app.result.LoadState
import app.sections.InfoSection

/** Loads the info section of a workplace. */
internal class WorkplaceDetailViewModelLoadAllSectionsSectionsClosure1x1(
    private val viewModel: WorkplaceDetailViewModel,
    private val workplaceId: String,
    private val workplaceSetting: LoadState<*>
) : suspend (CoroutineScope) -> InfoSection {

    /**
     * Ignores the given scope and passes the same stored id and setting on each call.
     */
    override suspend fun invoke(scope: CoroutineScope): InfoSection {
        return viewModel.loadInfoSection(workplaceId, workplaceSetting)
    }
}
