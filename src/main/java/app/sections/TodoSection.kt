package app.sections

import app.attendance4.TodoState
import app.resources2.StringIds
import me.obteno.io.cps.R

data class TodoSection(
    override val id: String,
    override val isVisible: Boolean,
    val totalCount: Int,
    val titleRes: Int = R.string.todoSectionTitle,
    val uiState: TodoState,
    val workplaceId: String,
    override val isExpanded: Boolean,
) : ListEntry, ExpandableItem {

    override val itemType: Int get() = titleRes

    /**
     * Returns a copy with only isExpanded changed, and the original keeps its state.
     */
    override fun setExpanded(expanded: Boolean): TodoSection = copy(isExpanded = expanded)
}
