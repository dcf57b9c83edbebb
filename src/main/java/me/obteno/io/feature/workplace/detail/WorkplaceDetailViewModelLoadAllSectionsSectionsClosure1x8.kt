/*
 * Wraps the report section load as a suspend function value that ignores its coroutine scope
 * argument.
 */
package me.obteno.io.feature.workplace.detail

import kotlinx.coroutines.CoroutineScope
import app.result.LoadState
import app.sections.ReportSection

// Loads the report section using the already fetched section setting.
internal class WorkplaceDetailViewModelLoadAllSectionsSectionsClosure1x8(
    private val viewModel: WorkplaceDetailViewModel,
    private val workplaceId: String,
    private val workplaceSetting: LoadState<*>
) : suspend (CoroutineScope) -> ReportSection {
    /**
     * Whatever fetchReportSection returns for this workplace id and setting is the result.
     */
    override suspend fun invoke(scope: CoroutineScope): ReportSection =
        viewModel.fetchReportSection(workplaceId, workplaceSetting)
}
