/*
 * Wraps the view model's loadInventorySection as a suspend function of a coroutine scope, with the
 * setting state fixed at construction.
 */
package me.obteno.io.feature.workplace.detail

import kotlinx.coroutines.CoroutineScope
import app.result.LoadState
import app.sections.InventorySection

/** Builds the inventory section of a workplace. */
internal class WorkplaceDetailViewModelLoadAllSectionsSectionsClosure1x11(
    private val viewModel: WorkplaceDetailViewModel,
    private val workplaceSetting: LoadState<*>
) : suspend (CoroutineScope) -> InventorySection {

    /**
     * Ignores the given scope; only the stored setting is passed on, with no workplace id.
     */
    override suspend fun invoke(scope: CoroutineScope): InventorySection {
        return viewModel.loadInventorySection(workplaceSetting)
    }
}
