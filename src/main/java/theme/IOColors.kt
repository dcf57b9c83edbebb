package theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the IO design for Compose screens, by what they paint.
 */
object IOColors {
    val Aquamarine: Color = Color(0xFF4FD1C5)
    val Badge: Color = Color(0xFFF04452)
    val BadgeText: Color = Color(0xFFFFFFFF)
    val Gray900: Color = Color(0xFF191F28)
    val Title: Color = Color(0xFFFFFFFF)
    val WarmGreyEight: Color = Color(0xFFB0B8C1)
    val White: Color = Color(0xFFFFFFFF)
    val accent: Color = Color(0xFF1E6FFF)
    val buttonSeparator: Color = Color(0xFFE5E8EB)
    val cardBackground: Color = Color(0xFFFFFFFF)
    val divider: Color = Color(0xFFE5E8EB)
    val highlight: Color = Color(0xFF1E6FFF)
    val iconBackground: Color = Color(0xFFFFFFFF)
    val pinDot: Color = Color(0xFF1E6FFF)
    val rangeBackground: Color = Color(0xFFE8F1FF)
    val rangeBackgroundInactive: Color = Color(0xFFF2F4F6)
    val rangeBackgroundNone: Color = Color(0x00000000)
    val selectedBackground: Color = Color(0xFFE8F1FF)
    val selectedBackgroundInactive: Color = Color(0xFFE8F1FF)
    val textDisabled: Color = Color(0xFFB0B8C1)
    val textOnSelected: Color = Color(0xFFFFFFFF)
    val textPrimary: Color = Color(0xFF191F28)
    val textSecondary: Color = Color(0xFF6B7684)
    val titleText: Color = Color(0xFF191F28)
}
