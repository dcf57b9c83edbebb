package theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the app theme for Compose screens, by what they paint.
 */
object ThemeColors {
    /** The object itself, for callers that reach the colours through an instance. */
    val instance: ThemeColors get() = this

    val PRIMARY: Color = Color(0xFF1E6FFF)
    val PageBackground: Color = Color(0xFFFFFFFF)
    val RIPPLE: Color = Color(0x1F000000)
    val STROKE: Color = Color(0xFFE5E8EB)
    val SURFACE: Color = Color(0xFFFFFFFF)
    val TEXT_SUB: Color = Color(0xFF6B7684)
    val accent: Color = Color(0xFF1E6FFF)
    fun accentColor(): Color = Color(0xFF1E6FFF)
    val arrowColor: Color = Color(0xFF191F28)
    val background: Color = Color(0xFFFFFFFF)
    fun background(): Color = background
    fun backgroundColor(): Color = Color(0xFFFFFFFF)
    fun badgeBackground(): Color = Color(0xFFE8F1FF)
    fun badgeText(): Color = Color(0xFF191F28)
    fun baseColor(): Color = Color(0xFFFFFFFF)
    val baseForeground: Color = Color(0xFF191F28)
    val black: Color = Color(0xFF000000)
    val blue_004A98: Color = Color(0xFF004A98)
    val border: Color = Color(0xFFE5E8EB)
    fun boxBackground(): Color = Color(0xFFFFFFFF)
    val boxShadow: Color = Color(0x66000000)
    val bulletColor: Color = Color(0xFF191F28)
    val cardBackground: Color = Color(0xFFFFFFFF)
    fun cardBackground(): Color = cardBackground
    val cardBackgroundAlt: Color = Color(0xFFF2F4F6)
    fun cardBackgroundColor(): Color = Color(0xFFFFFFFF)
    fun closed(): Color = Color(0xFFB0B8C1)
    fun closedBadge(): Color = Color(0xFFB0B8C1)
    fun completed(): Color = Color(0xFF16A34A)
    fun completedBadge(): Color = Color(0xFF16A34A)
    fun contentColor(): Color = Color(0xFF191F28)
    fun deadlineText(): Color = Color(0xFF191F28)
    fun descColor(): Color = Color(0xFF6B7684)
    fun descText(): Color = Color(0xFF6B7684)
    val disabled: Color = Color(0xFFD1D6DB)
    val disabled_textColor: Color = Color(0xFFB0B8C1)
    val divider: Color = Color(0xFFE5E8EB)
    fun divider(): Color = divider
    val dividerColor: Color = Color(0xFFE5E8EB)
    val dividerLine: Color = Color(0xFFE5E8EB)
    val dividerThick: Color = Color(0xFFE5E8EB)
    val dotColor: Color = Color(0xFF1E6FFF)
    fun errorBackground(): Color = Color(0xFFFFEEF0)
    fun errorLine(): Color = Color(0xFFF04452)
    val footerBg: Color = Color(0xFFFFFFFF)
    fun goEarlyColor(): Color = Color(0xFF191F28)
    val helpBackgroundColor: Color = Color(0xFFFFFFFF)
    val helpColor: Color = Color(0xFF6B7684)
    val highlight: Color = Color(0xFF1E6FFF)
    fun highlight(): Color = highlight
    fun hintText(): Color = Color(0xFFB0B8C1)
    val iconBackground: Color = Color(0xFFFFFFFF)
    val iconTint: Color = Color(0xFF6B7684)
    val inactive: Color = Color(0xFFD1D6DB)
    val inputBackground: Color = Color(0xFFF2F4F6)
    fun inputBackground(): Color = inputBackground
    val itemRipple: Color = Color(0x1F000000)
    val labelText: Color = Color(0xFF191F28)
    val loadingIndicator: Color = Color(0xFF1E6FFF)
    val mCard_02_BODY: Color = Color(0xFF6B7684)
    fun marginColor(): Color = Color(0xFFE5E8EB)
    val menuBackground: Color = Color(0xFFFFFFFF)
    val mutedColor: Color = Color(0xFFD1D6DB)
    val naviIconTint: Color = Color(0xFF6B7684)
    fun outline(): Color = Color(0xFFE5E8EB)
    fun pendingBackground(): Color = Color(0xFFFFF4E5)
    val primary: Color = Color(0xFF1E6FFF)
    fun primary(): Color = primary
    fun primaryColor(): Color = Color(0xFF1E6FFF)
    fun primaryText(): Color = Color(0xFF191F28)
    fun progressIndicatorColor(): Color = Color(0xFF1E6FFF)
    val ripple: Color = Color(0x1F000000)
    fun ripple(): Color = ripple
    val rippleColor: Color = Color(0x1F000000)
    val secondary: Color = Color(0xFF6B7684)
    fun secondary(): Color = secondary
    fun secondaryBackground(): Color = Color(0xFFF2F4F6)
    fun secondaryText(): Color = Color(0xFF6B7684)
    val sectionDivider: Color = Color(0xFFE5E8EB)
    fun selectedBackground(): Color = Color(0xFFE8F1FF)
    fun selectedText(): Color = Color(0xFF1E6FFF)
    fun stroke(): Color = Color(0xFFE5E8EB)
    val surface: Color = Color(0xFFFFFFFF)
    fun surface(): Color = surface
    fun surfaceBackground(): Color = Color(0xFFFFFFFF)
    val taskItemBg: Color = Color(0xFFF2F4F6)
    val text: Color = Color(0xFF191F28)
    fun text(): Color = text
    val textColor: Color = Color(0xFF191F28)
    fun textColor(): Color = textColor
    val textDisabled: Color = Color(0xFFB0B8C1)
    val textFieldBg: Color = Color(0xFFF2F4F6)
    val textPrimary: Color = Color(0xFF191F28)
    fun textPrimary(): Color = textPrimary
    val textSecondary: Color = Color(0xFF6B7684)
    fun textSecondary(): Color = textSecondary
    val textTitle: Color = Color(0xFF191F28)
    val title: Color = Color(0xFF191F28)
    val titleColor: Color = Color(0xFF191F28)
    fun titleColor(): Color = titleColor
    val titleText: Color = Color(0xFF191F28)
    fun trackBackground(): Color = Color(0xFFF2F4F6)
    val white: Color = Color(0xFFFFFFFF)
}
