/*
 * Immutable sales entry for the sections list; the title, icon and icon background default to the
 * sales resources, and unlike the price entry it also implements SectionItem.
 */
package app.sections

import androidx.compose.ui.graphics.Color
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

data class SalesSection(
    override val id: String,
    override val isVisible: Boolean,
    val titleRes: Int = R.string.salesSectionTitle,
    val iconRes: Int = R.drawable.salesSectionIcon,
    val iconBackgroundColor: Color = ColorPalette.salesSectionIconBackground,
) : ListEntry, SelectableItem, CountedItem, HeaderItem, SectionItem {

    override val count: Int get() = iconRes
    override val timestamp: Color get() = iconBackgroundColor

    /**
     * The item type is the title string resource id.
     */
    override val itemType: Int get() = titleRes
}
