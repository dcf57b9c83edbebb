package palette

import androidx.compose.ui.graphics.Color

/**
 * Colour palette for Compose components, by what they paint.
 */
object Palette {
    val Danger: Color = Color(0xFFF04452)
    val backgroundWeakBase: Color = Color(0xFFF2F4F6)
    val checked: Color = Color(0xFF1E6FFF)
    val errorLowSat: Color = Color(0xFFF04452)
    val surface2: Color = Color(0xFFFFFFFF)
    val tertiary: Color = Color(0xFFD1D6DB)
    val tertiaryDark: Color = Color(0xFFD1D6DB)
    val tertiaryIcon: Color = Color(0xFFD1D6DB)
    val unchecked: Color = Color(0xFFD1D6DB)
}
