/*
 * Immutable expandable list section carrying an AttributeUiState; setExpanded returns a changed
 * copy, so callers must keep the result.
 */
package app.sections

import app.attendance4.AttributeUiState
import app.resources2.StringIds
import me.obteno.io.cps.R

data class AdditionalInfoSection(
    override val id: String,
    override val isVisible: Boolean,
    val titleRes: Int = R.string.additionalInfoTitle,
    val uiState: AttributeUiState,
    override val isExpanded: Boolean
) : ListEntry, ExpandableItem {
    /**
     * Item type is the title string id, so it changes only with titleRes.
     */
    override val itemType: Int
        get() = titleRes

    override fun setExpanded(isExpanded: Boolean): AdditionalInfoSection {
        return this.copy(isExpanded = isExpanded)
    }
}
