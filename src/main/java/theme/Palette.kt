package theme

import androidx.compose.ui.graphics.Color

/**
 * Colour palette for Compose screens, by what they paint.
 */
object Palette {
    val background: Color = Color(0xFFFFFFFF)
    val buttonPrimary: Color = Color(0xFF1E6FFF)
    val buttonSecondary: Color = Color(0xFF6B7684)
    val inverseBackground: Color = Color(0xFFFFFFFF)
    val lighterGrey: Color = Color(0xFFD1D6DB)
    val surface: Color = Color(0xFFFFFFFF)
    val text: Color = Color(0xFF191F28)
    val textPrimary: Color = Color(0xFF191F28)
    val textSecondary: Color = Color(0xFF6B7684)
}
