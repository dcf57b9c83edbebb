package reorderstate

import androidx.annotation.DrawableRes
import me.obteno.io.ui.reorder.model.ReorderItem

/**
 * A row of the reorder screen: the item and whether it is selected (shown, in the ordered block)
 * or not (after it). The list keeps a "dummy" row first, which is drawn as space and never saved.
 */
data class CategoryInfo(
    val id: String,
    val name: String,
    @DrawableRes val iconResId: Int? = null,
    val hasToggle: Boolean = false,
    val isSelected: Boolean = true,
) {
    companion object {
        fun dummy(): CategoryInfo = CategoryInfo(id = "dummy", name = "")
    }
}

/** A row of the screen's state from the item the caller handed in; its enable flag is the selection. */
fun ReorderItem.map(): CategoryInfo =
    CategoryInfo(id = id, name = name, iconResId = iconResId, hasToggle = hasToggle, isSelected = enable)

/** The item handed back to the caller, its enable flag from the row's selection. */
fun CategoryInfo.map(): ReorderItem =
    ReorderItem(id = id, name = name, iconResId = iconResId, enable = isSelected, hasToggle = hasToggle)
