/*
 * Collapsible report entry that holds its count UI state, a template flag and a total count.
 */
package app.sections

import app.attendance4.ReportCountState
import app.resources2.StringIds
import me.obteno.io.cps.R

data class ReportSection(
    override val id: String,
    override val isVisible: Boolean,
    val titleRes: Int = R.string.reportSectionTitle,
    val uiState: ReportCountState,
    val hasAuthorTemplates: Boolean,
    val totalCount: Int,
    override val isExpanded: Boolean,
) : ListEntry, ExpandableItem {

    override val itemType: Int get() = titleRes

    /**
     * Returns a new copy and leaves the receiver unchanged, so callers must keep the result.
     */
    override fun setExpanded(expanded: Boolean): ReportSection =
        copy(isExpanded = expanded)
}
