package app.attendance4

import app.attendance2.WorkplaceReport
import app.collections.PersistentSubList
import app.collections.toPersistentList
import app.resources2.StringIds
import app.result.ApiResult
import app.sections.EmptyItem
import app.sections.HeaderItem
import app.sections.ListRow
import me.obteno.io.cps.R

/**
 * Screen state for a workplace's report count and list, built from a load result.
 */
sealed interface ReportCountState {
    data object Loading : ReportCountState

    data object Error : ReportCountState

    data class Success(
        val count: Int,
        val reports: PersistentSubList<WorkplaceData.ReportData>,
        val tooltipTitleRes: Int = R.string.reportTooltipTitle,
        val descriptionRes: Int = R.string.reportDescription
    ) : ReportCountState, HeaderItem, EmptyItem, ListRow.TimedRow {
        /**
         * startHour and endHour return string resource ids, not hours, so a TimedRow consumer
         * receives the tooltip title and description ids.
         */
        override val startHour: Int
            get() = tooltipTitleRes
        override val endHour: Int
            get() = descriptionRes
    }

    fun ApiResult.LoadState.toState(): ReportCountState =
        when (this) {
            is ApiResult.LoadState.Error -> Error
            ApiResult.LoadState.Loading -> Loading
            is ApiResult.LoadState.Success -> {
                // Throws ClassCastException if the Success data is not a WorkplaceReport.
                val report = this.data as WorkplaceReport
                Success(
                    count = report.count,
                    reports = report.reports.toPersistentList()
                )
            }
        }

    /**
     * Loading and error both give 0, so a failed load reads the same as no reports.
     */
    fun ApiResult.LoadState.countOf(): Int =
        if (this is ApiResult.LoadState.Success) {
            (this.data as WorkplaceReport).count
        } else {
            0
        }

    /**
     * Loading and error both give false.
     */
    fun ApiResult.LoadState.isFlagged(): Boolean =
        if (this is ApiResult.LoadState.Success) {
            (this.data as WorkplaceReport).hasAuthorTemplates
        } else {
            false
        }
}
