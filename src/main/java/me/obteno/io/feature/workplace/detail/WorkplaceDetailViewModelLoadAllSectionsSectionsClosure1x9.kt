package me.obteno.io.feature.workplace.detail

import kotlinx.coroutines.CoroutineScope
import app.result.LoadState
import app.sections.SalesSection

// Builds the sales section from the section setting; does not suspend.
internal class WorkplaceDetailViewModelLoadAllSectionsSectionsClosure1x9(
    private val viewModel: WorkplaceDetailViewModel,
    private val workplaceSetting: LoadState<*>
) : suspend (CoroutineScope) -> SalesSection {
    /**
     * The scope is unused and nothing here suspends; it is a suspend function only to share the
     * loader type.
     */
    override suspend fun invoke(scope: CoroutineScope): SalesSection =
        viewModel.buildSalesSection(workplaceSetting)
}
