package palette

import androidx.compose.ui.graphics.Color

/**
 * Colours of the IO design for Compose components, by what they paint.
 */
object IOColors {
    val bodyText: Color = Color(0xFF6B7684)
    val primaryText: Color = Color(0xFF191F28)
    val ripple: Color = Color(0x1F000000)
    val secondaryText: Color = Color(0xFF6B7684)
    val titleText: Color = Color(0xFF191F28)
}
