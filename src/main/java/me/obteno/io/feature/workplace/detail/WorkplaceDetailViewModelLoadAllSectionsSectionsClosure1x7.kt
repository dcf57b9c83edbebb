/*
 * Wraps the TAM section load as a suspend function value that ignores its coroutine scope
 * argument.
 */
package me.obteno.io.feature.workplace.detail

import kotlinx.coroutines.CoroutineScope
import app.result.LoadState
import app.sections.TamSection

// Loads the TAM section using the already fetched section setting.
internal class WorkplaceDetailViewModelLoadAllSectionsSectionsClosure1x7(
    private val viewModel: WorkplaceDetailViewModel,
    private val workplaceId: String,
    private val workplaceSetting: LoadState<*>
) : suspend (CoroutineScope) -> TamSection {
    /**
     * Whatever fetchTamSection returns for this workplace id and setting is the result.
     */
    override suspend fun invoke(scope: CoroutineScope): TamSection =
        viewModel.fetchTamSection(workplaceId, workplaceSetting)
}
