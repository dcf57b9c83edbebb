/*
 * Converts the report model into WorkplaceReport and maps each group through toGroupResultModel.
 * That function defaults missing strings to empty and a missing idx or count to 0.
 */
package app.workplace.mapper2

import app.attendance2.WorkplaceReport
import me.obteno.data.network.model.workplace.WorkplaceLgrResponse
import me.obteno.data.network.model.workplace.WorkplaceReportModel

/**
 * count and hasAuthorTemplates pass through unchanged, unlike the per-report counts, which are
 * defaulted.
 */
fun WorkplaceReportModel.toReportModel(): WorkplaceReport {
    return WorkplaceReport(
        count = this.count,
        hasAuthorTemplates = this.hasAuthorTemplates,
        reports = this.reports.map { it.toGroupResultModel() }
    )
}

fun WorkplaceLgrResponse.GroupResultResponse.toGroupResultModel(): WorkplaceReport.Report {
    return WorkplaceReport.Report(
        id = this.id.orEmpty(),
        name = this.name.orEmpty(),
        idx = this.idx ?: 0,
        isDisable = this.isDisable.orEmpty(),
        newCount = this.newCount ?: 0,
        totalCount = this.totalCount ?: 0,
        isOperator = this.isOperator.orEmpty()
    )
}
