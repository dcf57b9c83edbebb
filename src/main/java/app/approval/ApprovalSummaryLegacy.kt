/*
 * Holds the data for one approval summary item: request details, a title and value, a day total
 * and before/after schedule summaries, with a fixed viewType.
 */
package app.approval

import app.resources2.ViewIds
import me.obteno.io.net.data.SchHistorySummaryData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.cps.R

data class ApprovalSummaryLegacy(
    val requestTitle: String,
    val requestDate: String?,
    val requestUser: UserLegacy?,
    val title : String,
    val value : CharSequence,
    val totalDay : String,
    val beforeSummary: SchHistorySummaryData,
    val afterSummary: SchHistorySummaryData
) {
    val viewType: Int
        get() = R.id.approvalSummary
}
