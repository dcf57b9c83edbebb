/*
 * Immutable price entry for the sections list; the title, icon and icon background default to the
 * price resources and colour palette unless a caller overrides them.
 */
package app.sections

import androidx.compose.ui.graphics.Color
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

data class PriceSection(
    override val id: String,
    override val isVisible: Boolean,
    val titleRes: Int = R.string.priceSectionTitle,
    val iconRes: Int = R.drawable.priceSectionIcon,
    val iconBackgroundColor: Color = ColorPalette.priceSectionIconBackground,
) : ListEntry, SelectableItem, CountedItem, HeaderItem {

    override val count: Int get() = iconRes
    override val timestamp: Color get() = iconBackgroundColor

    /**
     * The item type is the title string resource id.
     */
    override val itemType: Int get() = titleRes
}
