/*
 * Immutable expandable list section for a WorkplaceState; setExpanded returns a copy that callers
 * must store.
 */
package app.sections

import app.attendance4.WorkplaceState
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Every parameter has a default, so InfoSection() builds a hidden, collapsed entry in Loading
 * state with an empty id.
 */
data class InfoSection(
    override val id: String = "",
    override val isVisible: Boolean = false,
    val titleRes: Int = R.string.infoTitle,
    val uiState: WorkplaceState = WorkplaceState.Loading,
    override val isExpanded: Boolean = false
) : ListEntry, ExpandableItem {
    override val itemType: Int
        get() = titleRes

    override fun setExpanded(isExpanded: Boolean): InfoSection {
        return this.copy(isExpanded = isExpanded)
    }
}
