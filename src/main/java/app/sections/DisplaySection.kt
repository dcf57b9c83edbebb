/*
 * Non-expandable list header holding a title, icon and icon background colour, exposed through the
 * SelectableItem, CountedItem, HeaderItem and SectionItem contracts.
 */
package app.sections

import androidx.compose.ui.graphics.Color
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

data class DisplaySection(
    override val id: String,
    override val isVisible: Boolean,
    val titleRes: Int = R.string.displayTitle,
    val iconRes: Int = R.drawable.displayIcon,
    val iconBackgroundColor: Color = ColorPalette.displayIconBackground(),
) : ListEntry, SelectableItem, CountedItem, HeaderItem, SectionItem {
    override val itemType: Int
        get() = titleRes

    /**
     * count reports the drawable id, not a tally.
     */
    override val count: Int
        get() = iconRes

    /**
     * timestamp yields the icon background Color.
     */
    override val timestamp: Color
        get() = iconBackgroundColor
}
