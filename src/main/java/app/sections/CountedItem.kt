package app.sections

import androidx.compose.ui.graphics.Color

/**
 * A section header that shows a count on a coloured icon: timestamp is the icon's background colour
 * (a Compose Color, a long in the first commit's compiled form).
 */
interface CountedItem : BaseItem {
    val count: Int

    val timestamp: Color
}
