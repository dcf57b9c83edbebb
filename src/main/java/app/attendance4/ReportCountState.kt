/*
 * Turns a `LoadState` of `WorkplaceReport` into a three-case UI state. It also offers two helpers
 * that read the report count and its author-template flag, falling back to 0 or false until a
 * report has loaded. `Success` also serves as a header, empty item and timed row for the section
 * list.
 */
package app.attendance4

import app.attendance2.WorkplaceReport
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import app.resources2.StringIds
import app.result.LoadState
import app.sections.EmptyItem
import app.sections.HeaderItem
import app.sections.ListRow
import me.obteno.io.cps.R

sealed interface ReportCountState {
    data object Loading : ReportCountState

    data object Error : ReportCountState

    data class Success(
        val count: Int,
        val reports: ImmutableList<WorkplaceReport.Report>,
        val tooltipTitleRes: Int = R.string.reportTooltipTitle,
        val descriptionRes: Int = R.string.reportDescription
    ) : ReportCountState, HeaderItem, EmptyItem, ListRow.TimedRow {
        /**
         * `startHour` returns `tooltipTitleRes` and `endHour` returns `descriptionRes`, so any
         * code reading these row properties receives the two resource ids.
         */
        override val startHour: Int
            get() = tooltipTitleRes
        override val endHour: Int
            get() = descriptionRes
    }

    fun LoadState<WorkplaceReport>.toState(): ReportCountState =
        when (this) {
            is LoadState.Error -> Error
            LoadState.Loading -> Loading
            is LoadState.Success -> {
                val report = this.data
                // The report list is copied into a persistent list so the state holds an immutable
                // collection, and the tooltip and description resources keep their default values.
                Success(
                    count = report.count,
                    reports = report.reports.toPersistentList()
                )
            }
        }

    /**
     * Loading and Error both give 0, so callers cannot tell a report with zero entries from one
     * that has not loaded.
     */
    fun LoadState<WorkplaceReport>.countOf(): Int =
        if (this is LoadState.Success) {
            this.data.count
        } else {
            0
        }

    /**
     * Only a loaded report can be flagged, and Loading or Error always gives false.
     */
    fun LoadState<WorkplaceReport>.isFlagged(): Boolean =
        if (this is LoadState.Success) {
            this.data.hasAuthorTemplates
        } else {
            false
        }
}
