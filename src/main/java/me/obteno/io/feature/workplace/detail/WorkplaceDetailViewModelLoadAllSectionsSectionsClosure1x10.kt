/*
 * Wraps the view model's loadPriceSection as a suspend function of a coroutine scope, with the
 * setting state fixed at construction.
 */
package me.obteno.io.feature.workplace.detail

import kotlinx.coroutines.CoroutineScope
import app.result.LoadState
import app.sections.PriceSection

/** Builds the price section of a workplace. */
internal class WorkplaceDetailViewModelLoadAllSectionsSectionsClosure1x10(
    private val viewModel: WorkplaceDetailViewModel,
    private val workplaceSetting: LoadState<*>
) : suspend (CoroutineScope) -> PriceSection {

    /**
     * Ignores the given scope; only the stored setting is passed on, with no workplace id.
     */
    override suspend fun invoke(scope: CoroutineScope): PriceSection {
        return viewModel.loadPriceSection(workplaceSetting)
    }
}
