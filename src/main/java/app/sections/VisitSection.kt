/*
 * Collapsible visit entry that wraps a VisitState2 and tracks whether it is expanded.
 */
package app.sections

import app.attendance4.VisitState2
import app.resources2.StringIds
import me.obteno.io.cps.R

data class VisitSection(
    override val id: String,
    override val isVisible: Boolean,
    val titleRes: Int = R.string.visitSectionTitle,
    val uiState: VisitState2,
    override val isExpanded: Boolean,
) : ListEntry, ExpandableItem {

    /**
     * The item type is the title string resource id, which defaults to the visit title.
     */
    override val itemType: Int get() = titleRes

    override fun setExpanded(expanded: Boolean): VisitSection = copy(isExpanded = expanded)
}
