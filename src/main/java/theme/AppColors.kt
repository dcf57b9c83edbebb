package theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the app for Compose screens, by what they paint.
 */
object AppColors {
    val Default: Color = Color(0xFF6B7684)
    @get:JvmName("getIconTintUpper")
    val IconTint: Color = Color(0xFF6B7684)
    @get:JvmName("getPrimaryUpper")
    val Primary: Color = Color(0xFF1E6FFF)
    val Scrim: Color = Color(0x66000000)
    val SectionBackground: Color = Color(0xFFF2F4F6)
    val accent: Color = Color(0xFF1E6FFF)
    val background: Color = Color(0xFFFFFFFF)
    val bookmarkActive: Color = Color(0xFF1E6FFF)
    val bookmarkInactive: Color = Color(0xFFD1D6DB)
    val cardBackground: Color = Color(0xFFFFFFFF)
    val circlePrimary: Color = Color(0xFF1E6FFF)
    val circleSecondary: Color = Color(0xFF6B7684)
    val deptText: Color = Color(0xFF6B7684)
    val dim: Color = Color(0x66000000)
    val disabled: Color = Color(0xFFD1D6DB)
    val divider: Color = Color(0xFFE5E8EB)
    val emptyText: Color = Color(0xFFB0B8C1)
    val fabContainer: Color = Color(0xFFFFFFFF)
    val gray: Color = Color(0xFFB0B8C1)
    val homeBackground: Color = Color(0xFFF2F4F6)
    val iconBackground: Color = Color(0xFFFFFFFF)
    val iconTint: Color = Color(0xFF6B7684)
    val naviBarBackground: Color = Color(0xFFFFFFFF)
    val primary: Color = Color(0xFF1E6FFF)
    val primaryText: Color = Color(0xFF191F28)
    val reasonBackground: Color = Color(0xFFFFFFFF)
    val requiredColor: Color = Color(0xFFF04452)
    val ripple: Color = Color(0x1F000000)
    val secondaryText: Color = Color(0xFF6B7684)
    val selectedBorder: Color = Color(0xFFE5E8EB)
    val sheetBackground: Color = Color(0xFFFFFFFF)
    val surface: Color = Color(0xFFFFFFFF)
    val textPrimary: Color = Color(0xFF191F28)
    val textSecondary: Color = Color(0xFF6B7684)
    val textTertiary: Color = Color(0xFFB0B8C1)
}
