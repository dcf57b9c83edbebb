/*
 * List header holding a title, icon and icon background colour, exposed as SelectableItem,
 * CountedItem and HeaderItem but, unlike DisplaySection, not SectionItem.
 */
package app.sections

import androidx.compose.ui.graphics.Color
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

data class InventorySection(
    override val id: String,
    override val isVisible: Boolean,
    val titleRes: Int = R.string.inventoryTitle,
    val iconRes: Int = R.drawable.inventoryIcon,
    val iconBackgroundColor: Color = ColorPalette.inventoryIconBackground(),
) : ListEntry, SelectableItem, CountedItem, HeaderItem {
    override val itemType: Int
        get() = titleRes

    /**
     * count returns the drawable id.
     */
    override val count: Int
        get() = iconRes

    /**
     * timestamp returns the background Color.
     */
    override val timestamp: Color
        get() = iconBackgroundColor
}
