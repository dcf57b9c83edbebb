/*
 * Immutable expandable list section for a BoardState that also carries hasAuthorCategories and
 * totalCount; setExpanded copies every other field unchanged.
 */
package app.sections

import app.attendance4.BoardState
import app.resources2.StringIds
import me.obteno.io.cps.R

data class BoardSection(
    override val id: String,
    override val isVisible: Boolean,
    val titleRes: Int = R.string.boardTitle,
    val uiState: BoardState,
    val hasAuthorCategories: Boolean,
    val totalCount: Int,
    override val isExpanded: Boolean,
) : ListEntry, ExpandableItem {
    /**
     * Item type is the title string id.
     */
    override val itemType: Int
        get() = titleRes

    override fun setExpanded(isExpanded: Boolean): BoardSection {
        return this.copy(isExpanded = isExpanded)
    }
}
