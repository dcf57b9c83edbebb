package reorderstate

import kotlinx.collections.immutable.PersistentList

/** What the reorder screen shows: its texts, the rows in order, and whether they changed. */
data class ReorderUiState(
    val title: String,
    val description: String?,
    val items: PersistentList<CategoryInfo>,
    val isModified: Boolean,
    val isResetEnabled: Boolean,
)
