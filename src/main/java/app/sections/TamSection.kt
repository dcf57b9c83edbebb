/*
 * Collapsible entry that wraps a TamState; its expansion changes by copying rather than mutating.
 */
package app.sections

import app.attendance4.TamState
import app.resources2.StringIds
import me.obteno.io.cps.R

data class TamSection(
    override val id: String,
    override val isVisible: Boolean,
    val titleRes: Int = R.string.tamSectionTitle,
    val uiState: TamState,
    override val isExpanded: Boolean,
) : ListEntry, ExpandableItem {

    override val itemType: Int get() = titleRes

    /**
     * Only isExpanded differs in the returned copy.
     */
    override fun setExpanded(expanded: Boolean): TamSection = copy(isExpanded = expanded)
}
