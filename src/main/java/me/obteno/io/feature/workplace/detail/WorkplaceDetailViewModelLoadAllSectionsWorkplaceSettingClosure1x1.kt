/*
 * Wraps the section setting request for one workplace as a suspend function value.
 */
package me.obteno.io.feature.workplace.detail

import kotlinx.coroutines.CoroutineScope
import app.result.LoadState

// Fetches which sections are configured for the workplace.
internal class WorkplaceDetailViewModelLoadAllSectionsWorkplaceSettingClosure1x1(
    private val viewModel: WorkplaceDetailViewModel,
    private val workplaceId: String
) : suspend (CoroutineScope) -> LoadState {
    /**
     * Returns the use case's LoadState as is; Loading and Error are not handled here.
     */
    override suspend fun invoke(scope: CoroutineScope): LoadState =
        viewModel.sectionSettingUseCase.fetchSectionSetting(workplaceId)
}
