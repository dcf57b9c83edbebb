/*
 * Holds a report count, a template flag and report entries with new and total counts.
 */
package app.attendance2

data class WorkplaceReport(
    val count: Int,
    val hasAuthorTemplates: Boolean,
    val reports: List<Report>
) {
    data class Report(
        val id: String,
        val name: String,
        val idx: Int,
        val isDisable: String,
        val newCount: Int,
        val totalCount: Int,
        val isOperator:String
    )
}
